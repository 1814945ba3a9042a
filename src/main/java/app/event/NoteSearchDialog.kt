/*
 * Runs a note search inside a dialog and shows the outcome in the same popup. The user types text,
 * then starts the search with the confirm label or the keyboard's search action.
 * SearchNoteViewModel answers through two LiveData streams: one carries the found items for the
 * adapter, the other a (loading, hasData) pair that dispatchViewState maps onto what is visible.
 * setupViews needs binding, which onCreateView assigns before onViewCreated calls it. Picking a
 * result posts an EventNote on the default EventBus and dismisses the dialog.
 */
package app.event

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.blankj.utilcode.util.KeyboardUtils
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.EventNote
import com.obralix.calculator.data.models.period.EventData
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import org.greenrobot.eventbus.EventBus
import app.calc.ui.CalculatorViewHelpers.hideView
import app.calc.ui.CalculatorViewHelpers.showView
import app.calc.ui.FormatHelper
import analytics.FirebaseEventLogger
import app.binding.HistoryScreenBinding

/**
 * Search popup that finds notes matching the trimmed text of searchInput. Tapping a result posts that
 * result's date and closes the popup.
 */
class NoteSearchDialog : DialogFragment(),
        View.OnClickListener,
        TextView.OnEditorActionListener,
        EventAdapter.OnEventClickListener,
        View.OnFocusChangeListener {
    companion object Factory {
        /**
         * Creates a plain instance with no arguments, because the dialog reads nothing from a
         * Bundle.
         */
        fun create(): NoteSearchDialog = NoteSearchDialog()
    }

    /**
     * Assigned in onCreateView, and the members here read it only from lifecycle points that come
     * after that.
     */
    private lateinit var binding: HistoryScreenBinding
    private var adapter: EventAdapter? = null
    /**
     * Scoped to this fragment through viewModels, so search results and state outlive
     * configuration changes for as long as the fragment lives.
     */
    private val viewModel by viewModels<SearchNoteViewModel>()

    /**
     * The text is trimmed, so input made only of spaces yields an empty string, which searchNote
     * rejects.
     */
    private val noteText: String get() = binding.searchInput.text.toString().trim()

    // Switches between the loading, results and empty-search layouts
    private fun dispatchViewState(loading: Boolean, hasData: Boolean) {
        // loading takes precedence over hasData. An empty result falls to the else branch, which
        // shows searchInput and tvConfirm again so the user can search again.
        binding.run {
            when {
                loading -> {
                    hideView(list)
                    hideView(searchInput)

                    showView(rowA)
                    showView(progress)
                    showView(emptyLabel)

                    // emptyLabel doubles as the loading message while the progress row is shown.
                    emptyLabel.setText(getString(R.string.txt_loading_search))
                    hideView(headerBlock.tvLabelTwo)
                }
                hasData -> {
                    showView(list)
                    hideView(rowA)
                    hideView(searchInput)
                    hideView(headerBlock.tvLabelTwo)
                    // searchInput is hidden in this branch as well, so the soft keyboard is
                    // dismissed along with it.
                    KeyboardUtils.hideSoftInput(searchInput)
                }
                else -> {
                    showView(rowA)
                    // progress is hidden explicitly only here, because the hasData branch hides
                    // the whole of rowA instead.
                    hideView(progress)
                    hideView(list)

                    showView(searchInput)

                    showView(emptyLabel)
                    showView(headerBlock.tvLabelTwo)
                    emptyLabel.setText(getString(R.string.txt_search_empty_state))
                }
            }
        }
    }

    private fun setupViews() {
        binding.run {
            adapter = EventAdapter()
            list.adapter = adapter
            // setupViews runs once per created view, so each new list gets a single divider
            // decoration.
            list.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

            adapter?.setOnEventClickListener(this@NoteSearchDialog)
            searchInput.setOnEditorActionListener(this@NoteSearchDialog)
            searchInput.onFocusChangeListener = this@NoteSearchDialog
            headerBlock.tvLabelOne.setOnClickListener(this@NoteSearchDialog)
            headerBlock.tvLabelTwo.setOnClickListener(this@NoteSearchDialog)

            // LiveData hands the latest value to a new observer, so results from an earlier search
            // reappear when the view is created again.
            viewModel.notesLiveData.observe(this@NoteSearchDialog) {
                // toMutableList gives the adapter a new list rather than the one stored in the
                // LiveData.
                adapter?.updateEvents(it.toMutableList())
                // Reads searchInput when the results arrive, so the label shows the field's current
                // text, which may differ from the text that was searched.
                binding.countLabel.text = noteText
            }
            viewModel.stateLiveData.observe(this@NoteSearchDialog) {
                // first is the loading flag and second says whether any result was found.
                dispatchViewState(it.first, it.second)
            }
        }
    }

    private fun searchNote() {
        // Reads the trimmed text once, so the value that is checked is the same value that is
        // searched.
        val noteText = noteText
        if (noteText.isEmpty()) {
            Toast.makeText(requireContext(), R.string.blank_key_search, Toast.LENGTH_SHORT).show()
            return
        }
        viewModel.searchNote(noteText)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Called before the dialog receives its content view, as requestFeature requires.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = HistoryScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // binding still holds the old views at this point, so the keyboard is hidden for the field
        // that is going away.
        FormatHelper.hideKeyboard(binding.searchInput.context, binding.searchInput)
    }

    override fun onResume() {
        super.onResume()
        // Asks for the keyboard 200 ms after every resume, including a return from the background.
        Handler(Looper.getMainLooper()).postDelayed({ FormatHelper.showKeyboard(binding.searchInput.context, binding.searchInput) }, 200)
    }

    override fun onEventClick(eventData: EventData) {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.OvulationCalculator_OptionPopup_SearchDlg_ItemClick)
        // Only the tapped item's date is sent, and subscribers on the default bus receive it as an
        // EventNote.
        EventBus.getDefault().post(EventNote(eventData.date))
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onClick(view: View?) {
        // Taps that FormatHelper rejects as repeats are dropped before any logging or action.
        if (!FormatHelper.isNotDoubleClick()) return

        binding.run {
            // The match is on view IDs, so a click from any other view does nothing.
            when (view?.id) {
                headerBlock.tvLabelTwo.id -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.OvulationCalculator_OptionPopup_SearchDlg_Ok)
                    searchNote()
                }
                headerBlock.tvLabelOne.id -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.OvulationCalculator_OptionPopup_SearchDlg_Cancel)
                    dismiss()
                }
            }
        }
    }

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchNote()
            // Clearing and then requesting focus keeps searchInput focused after the search action.
            // Returning true consumes the action so the IME does not handle it.
            view.clearFocus()
            view.requestFocus()
            view.isFocusable = true
            return true
        }
        // Any other editor action returns false and is left to default handling.
        return false
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // After gaining focus, the field checks again 200 ms later and requests focus if it lost
        // it in the meantime. Losing focus schedules nothing.
        if (hasFocus) view.postDelayed({
            if (!view.hasFocus()) {
                view.requestFocus()
            }
        }, 200)
    }
}
