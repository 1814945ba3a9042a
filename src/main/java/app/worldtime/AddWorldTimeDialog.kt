/*
 * Shows a searchable list of world times from WorldTimeViewModel and lets the user pick one to
 * save. onViewCreated runs setupViews, which creates the adapter, before observeViewModel, which
 * feeds it the view model's list and time format. Each edit to the search box freezes the list
 * and, after a 200 ms pause, filters the adapter with the trimmed text. Both the full list and the
 * filter results toggle the empty-state label. Tapping an item marks it saved, passes it to the
 * view model, hides the keyboard and dismisses the dialog.
 */
package app.worldtime

import analytics.FirebaseEventLogger
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchPanelBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.FormatHelper
import com.blankj.utilcode.util.KeyboardUtils
import com.obralix.calculator.R
import com.obralix.calculator.data.models.WorldTime
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import java.text.SimpleDateFormat

/**
 * A dialog's fragment for user to pick his desired world times to add into the list
 */
class AddWorldTimeDialog : DialogFragment(),
    WorldTimeAdapter.SelectionListener, View.OnClickListener {
    companion object Factory {
        /**
         * Builds the dialog with an empty arguments bundle, so it needs no input from the caller.
         */
        fun newInstance(): AddWorldTimeDialog {
            val args = Bundle()
            val fragment = AddWorldTimeDialog().apply {
                arguments = args
            }

            return fragment
        }
    }

    private lateinit var worldTimeViewModel: WorldTimeViewModel
    private lateinit var timeFormat: SimpleDateFormat
    private lateinit var binding: SearchPanelBinding

    private lateinit var worldTimeAdapter: WorldTimeAdapter
    /**
     * Runs on the main thread and serves only as the search debounce queue, so clearing all of its
     * callbacks affects nothing else.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The empty-state label text2 is shown when the list is null or has no items, and hidden
     * otherwise.
     */
    private fun updateEmptyState(listWorldTime: List<WorldTime>?) {
        if (!listWorldTime.isNullOrEmpty()) {
            CalculatorViewHelpers.hideView(binding.text2)
        } else {
            CalculatorViewHelpers.showView(binding.text2)
        }
    }

    private fun setupViews() {
        binding.icon2.setOnClickListener(this)
        binding.text1.text = getString(R.string.lbl_app_name_add_world_time)

        this.worldTimeAdapter = WorldTimeAdapter(requireActivity()).apply {
            // Long clicks are turned off because this dialog only adds entries.
            longClickEnabled = false
        }
        binding.text1.text = getString(R.string.lbl_search_location)

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            worldTimeAdapter.listener = this@AddWorldTimeDialog
            adapter = worldTimeAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Dragging the list counts as the user leaving the search box, so the keyboard
                    // is hidden to show more rows.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        FormatHelper.hideKeyboard(requireContext(), binding.editText)
                    }
                }
            })
        }

        binding.text3.setOnClickListener { onCancelClick(it) }
        binding.editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(v, hasFocus)
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The list stays frozen until the delayed filter below runs, so it does not redraw
                // on every keystroke.
                binding.recyclerView.suppressLayout(true)
                binding.icon2.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                // Cancels the filter still pending from the previous keystroke. For example,
                // typing "Par" quickly runs a single filter for "Par" 200 ms after the last
                // letter.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    binding.recyclerView.suppressLayout(false)
                    // The text is read when the delayed block runs, so it is the latest text, with
                    // surrounding spaces trimmed.
                    worldTimeAdapter.filter?.filter(s.toString().trim())
                }, 200)
            }
        })
    }

    private fun onCancelClick(view: View) {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTime_AddWorldTimeDlg_Cancel)
        dismiss()
    }

    private fun onSearchFocusChanged(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTime_AddWorldTimeDlg_SearchClick)
        }
    }

    private fun observeViewModel() {
        // The view model is scoped to this dialog fragment, so it lives only as long as the
        // dialog.
        worldTimeViewModel = ViewModelProvider(this).get(WorldTimeViewModel::class.java)
        timeFormat = worldTimeViewModel.getTimeFormat(requireContext())

        worldTimeAdapter.setTimeFormat(timeFormat)
        worldTimeViewModel.getWorldTimes().observe(viewLifecycleOwner) {
            worldTimeAdapter.setWorldTimes(it!!, true)
            updateEmptyState(it)
        }

        worldTimeViewModel.worldTimeUpdateLiveData.observe(viewLifecycleOwner) {
            // A toast is shown only when the second value of the update pair is false. It names
            // the entry's main city between the two message strings.
            if (!it.second) {
                val message =
                    getString(R.string.msg_world_time_1) + " " + "${it.first.mainCity} ${
                        getString(R.string.msg_world_time_2)
                    }"
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }

        // An empty query is set after the observers are attached, so the full unfiltered list is
        // loaded first.
        worldTimeViewModel.setSearchQuery("")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The title feature must be requested before the content view is attached. The transparent
        // background lets the layout's own shape show.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = SearchPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            worldTimeAdapter.unregister()
        } catch (e: UninitializedPropertyAccessException) {
            // the adapter is only created once the view has been set up
        }
    }

    override fun onItemLongClicked(worldTime: WorldTime) {
        super.onItemLongClicked(worldTime)
    }

    override fun onResume() {
        super.onResume()
        // timeFormat was set in onViewCreated, which runs before onResume. If the view model now
        // returns a different format, every row is rebound so the shown times use it.
        if (timeFormat != worldTimeViewModel.getTimeFormat(requireContext())) {
            timeFormat = worldTimeViewModel.getTimeFormat(requireContext())
            worldTimeAdapter.setTimeFormat(timeFormat)
            worldTimeAdapter.notifyDataSetChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val window = dialog!!.window!!
            // The dialog fills the screen width but is only as tall as its content.
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    /**
     * Saves the clicked world time and closes the dialog
     */
    override fun onItemClicked(worldTime: WorldTime) {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTime_AddWorldTimeDlg_ItemClick)
        // The saved flag is set on the clicked object itself before it is handed to the view
        // model.
        worldTimeViewModel.updateWorldTime(worldTime.apply { saved = true })
        KeyboardUtils.hideSoftInputByToggle(requireActivity())
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    override fun onFilterResults(listWorldTime: List<WorldTime>) {
        updateEmptyState(listWorldTime)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The keyboard stays hidden when the dialog opens, until the user taps the search field.
        dialog.window!!.apply {
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            }
        return dialog
    }

    override fun onClick(v: View?) {
        // Rapid repeated taps are ignored. The only button handled here is the clear icon, icon2.
        if (FormatHelper.isNotDoubleClick()) {
            when (v?.id) {
                binding.icon2.id -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTime_AddWorldTimeDlg_SearchClear)
                    // Clearing the text goes through afterTextChanged, which hides the clear icon
                    // and re-filters with an empty query after the delay.
                    binding.editText.setText("")
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The search text is cleared before the dismissal finishes, so the text watcher runs its
        // usual reset.
        binding.editText.setText("")
        super.onDismiss(dialog)
    }
}
