/*
 * Shows a list of saved city clocks, lets the user add, delete, sort and share them, and lets them
 * convert every city to one edited instant. The ViewModel publishes the list through LiveData into
 * the adapter. Taps on the action button, taps on items, EventBus events and dialog results all
 * call back into the ViewModel, which publishes the updated list in turn. The adapter's selection
 * mode and edit mode are the shared state that decides the button's icon, what a tap does and what
 * Back does. A time-change receiver is tied to the view's lifetime, and EventBus is tied to
 * onStart and onStop.
 */
package app.worldtime

import app.dialog.AlertDialog
import analytics.FirebaseEventLogger
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.base.BaseFragment2
import app.binding.RadioGroupScreenBinding
import app.binding.RecyclerScreenBinding2
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import app.receiver.TimeChangeReceiver
import com.blankj.utilcode.util.IntentUtils
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.WorldTime
import com.obralix.calculator.data.models.event.Event
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import calc.fragment.CalculatorFragment2.BorderStyle
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Acts as the adapter's selection listener, the action button's click listener and the edit-time
 * dialog's callback, so all of them report back into this one instance.
 */
class WorldTimeFragment : BaseFragment2(), WorldTimeAdapter.SelectionListener, View.OnClickListener, EditTimeDialog.OnListener {
    private lateinit var binding : RecyclerScreenBinding2

    private lateinit var worldTimeViewModel: WorldTimeViewModel
    private lateinit var worldTimeAdapter: WorldTimeAdapter
    private lateinit var timeFormat: SimpleDateFormat
    private val timeReceiver = TimeChangeReceiver()
    /**
     * Holds the instant the list is converted to. It is the current time unless an edit is active,
     * and exitEditMode resets it to now.
     */
    private var editedTime: Date = Date()

    init {
        borderType = BorderStyle.WITH_BORDER
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecyclerScreenBinding2.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters. The adapter must exist before setupViewModel hands it the format and the
     * data. Both the adapter and the ViewModel must exist before the receiver's listener can fire.
     * applyPreferences needs the ViewModel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupViewModel()
        registerTimeReceiver()
        applyPreferences()
    }

    override fun onContentReady() {
        FirebaseEventLogger.logScreenView(screen_view_ev_screen_name.WorldTimeConverter, getElapsedSeconds())
    }

    /**
     * Unregisters the receiver that onViewCreated registered, so each view lifetime has exactly
     * one registration.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timeReceiver.unregisterIfRegistered(requireActivity())
    }

    private fun setupRecyclerView() {
        worldTimeAdapter = WorldTimeAdapter(requireActivity())
        worldTimeAdapter.listener = this
        binding.actionButton.setOnClickListener(this)
        val mLayoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.adapter = worldTimeAdapter
        updateFabIcon()
    }

    /**
     * Returns false when the press was used to leave a mode, and true when the caller may go ahead
     * with normal back handling. Selection mode is checked first, so if both modes are on, one
     * press leaves only selection.
     */
    fun handleBackPress(): Boolean {
        if (worldTimeAdapter.selectionMode) {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTime_BackExitSelection)
            worldTimeAdapter.clearSelection()
            updateFabIcon()
            return false
        }
        if (worldTimeAdapter.editMode) {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTime_BackExitEdit)
            exitEditMode()
            return false
        }
        return true
    }

    private fun setupViewModel() {
        worldTimeViewModel = ViewModelProvider(this).get(WorldTimeViewModel::class.java)
        timeFormat = worldTimeViewModel.getTimeFormat(requireContext())
        worldTimeAdapter.setTimeFormat(timeFormat)
        // Both "start" and "end" hide the list and the empty text, and any other status is
        // ignored. "end" uses INVISIBLE, which keeps the spinner's space in the layout. The
        // saved-list observer below restores the visibility through applyEmptyState.
        worldTimeViewModel.statusLiveData.observe(viewLifecycleOwner) { status: String? ->
            if (("start" == status)) {
                binding.recyclerView.visibility = View.GONE
                binding.emptyText.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            } else if (("end" == status)) {
                binding.recyclerView.visibility = View.GONE
                binding.emptyText.visibility = View.GONE
                binding.progressBar.visibility = View.INVISIBLE
            }
        }
        // The Date reference passed here is the one held at setup. Later edits reach the ViewModel
        // through updateDaylightSavingTime instead.
        worldTimeViewModel.getSavedWorldTimeLiveData(editedTime).observe(viewLifecycleOwner) { worldTimes: List<WorldTime> ->
            applyEmptyState(worldTimes.isEmpty())
            Logger.log("Data: " + worldTimes.size)
            worldTimeAdapter.setWorldTimes(worldTimes)
            // Edit mode is switched off when the list becomes empty, so the screen cannot stay in
            // a mode that has no rows to show.
            if (worldTimes.isEmpty() && worldTimeAdapter.editMode) {
                worldTimeAdapter.editMode = false
            }
            // Every new list ends selection mode, because the selected ids may refer to rows that
            // no longer exist.
            if (worldTimeAdapter.selectionMode) {
                worldTimeAdapter.clearSelection()
            } else {
                worldTimeAdapter.notifyDataSetChanged()
            }
            updateFabIcon()
        }
    }

    private fun registerTimeReceiver() {
        // When the receiver fires, the adapter is emptied, daylight saving is recomputed for the
        // current time, and the search query is reset. The ViewModel then publishes a fresh list
        // to the observer in setupViewModel.
        timeReceiver.setListener { context, intent ->
            worldTimeAdapter.clearAll()
            worldTimeViewModel.updateDaylightSavingTime()
            worldTimeViewModel.setSearchQuery("")
        }
        timeReceiver.register(requireActivity())
    }

    override fun onStart() {
        super.onStart()
        // The exception is caught and printed, so a registration failure does not crash the
        // screen.
        try {
            EventBus.getDefault().register(this)
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            // Releases the adapter's registration made in onResume, then stops this fragment from
            // receiving EventBus events.
            worldTimeAdapter.unregister()
            EventBus.getDefault().unregister(this)
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        worldTimeAdapter.register()

        // Update time format if changed
        val format = timeFormat
        // The check uses SimpleDateFormat equality, so a new instance with the same pattern and
        // symbols does not cause a rebind. Only a changed format updates the adapter and redraws
        // the rows.
        if (format != worldTimeViewModel.getTimeFormat(requireContext())) {
            timeFormat = worldTimeViewModel.getTimeFormat(requireContext())
            worldTimeAdapter.setTimeFormat(timeFormat)
            worldTimeAdapter.notifyDataSetChanged()
        }
    }

    override fun onPause() {
        super.onPause()
        // Logs a screen view with the elapsed seconds on every pause.
        onContentReady()
    }

    /**
     * Delivered on the main thread, so each branch can touch views and the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        when (event) {
            Event.WORLD_TIME_SORT -> {
                showSortDialog()
            }
            Event.WORLD_TIME_EDIT -> {
                // When there are no rows, a message is shown and selection mode is not entered.
                if (worldTimeAdapter.itemCount == 0) {
                    Toast.makeText(requireContext(), context?.getString(R.string.no_items), Toast.LENGTH_SHORT).show()
                    return
                }
                worldTimeAdapter.startSelection()
                updateFabIcon()
            }
            Event.ACTION_SHARE -> {
                shareWorldTimes()
            }
            Event.STOP_CONVERT_EDITED_WORLD_TIME -> {
                exitEditMode()
            }
            // In edit mode the rows show the edited instant, so clock ticks do not redraw them.
            Event.CHANGE_TIME -> if (!worldTimeAdapter.editMode) {
                worldTimeAdapter.notifyDataSetChanged()
            }
            else -> TODO("cần xử lý event $event")
        }
    }

    /**
     * The button icon is refreshed first, because the adapter may have just changed the selection.
     * In selection mode the tap does nothing more here.
     */
    override fun onItemClicked(worldTime: WorldTime) {
        updateFabIcon()
        if (worldTimeAdapter.selectionMode) {
            return
        }
        if (!worldTimeAdapter.editMode) {
            EditTimeDialog.newInstance(worldTime).show(childFragmentManager, EditTimeDialog::class.java.simpleName)
            FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTime_ShowEditTimeDialog)
        } else {
            exitEditMode()
            FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTime_ClickEditTimeModeItem)
        }
    }

    override fun onItemLongClicked(worldTime: WorldTime) {
        updateFabIcon()
    }

    override fun onFilterResults(listWorldTime: List<WorldTime>) {}
    /**
     * The action button deletes in selection mode and adds a city otherwise, matching the icon set
     * by updateFabIcon.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        if (v.id == binding.actionButton.id) {
            if (worldTimeAdapter.selectionMode) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTime_DeleteItem)
                // A delete needs at least one selected city. An empty selection only shows a
                // message.
                if (worldTimeAdapter.selectedIds.isEmpty()) {
                    Toast.makeText(requireActivity(), getString(R.string.world_time_at_least_one_city), Toast.LENGTH_SHORT).show()
                    return
                }
                showDeleteConfirm()
            } else {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTime_AddItem)
                showAddCityDialog()
            }
        }
    }

    /**
     * A value of 0 means no time was chosen and is ignored, the same value exitEditMode writes to
     * the adapter. Any other value, for example 1000, becomes the Date one second after the epoch.
     * The adapter enters edit mode with that time, and daylight saving is recomputed for that
     * instant.
     */
    override fun onTimeEdited(editedTime: Long) {
        Logger.log("Alex: $editedTime")
        if (editedTime != 0L) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = editedTime
            this.editedTime = calendar.time
            worldTimeAdapter.editMode = true
            worldTimeAdapter.editedTime = editedTime
            worldTimeViewModel.updateDaylightSavingTime(this.editedTime)
        }
    }

    /**
     * Asks for confirmation, then deletes the selected cities.
     */
    private fun showDeleteConfirm() {
        // The lambda reads selectedIds only when OK is pressed, so it deletes whatever is selected
        // at that moment.
        DialogHelper.getInstance().showOkDialogFromResource(requireActivity(),
                R.string.world_time_delete,
                R.string.all_text_are_you_sure,
                { worldTimeViewModel.deleteWorldTimeSelected(worldTimeAdapter.selectedIds) },
                click_btn_ev_name.WorldTime_DeleteWorldTimeDlg_OK,
                click_btn_ev_name.WorldTime_DeleteWorldTimeDlg_Cancel)
    }

    private fun showSortDialog() {
        // These local copies are changed only by the radio buttons. Cancel discards them, and only
        // OK writes them back to preferences.
        var sortBy = BaseApplication.preferencesHelper.worldTimeSort
        var orderByAsc = BaseApplication.preferencesHelper.isWorldTimeOrdered
        // This local binding hides the fragment's binding field inside this method.
        val binding = RadioGroupScreenBinding.inflate(requireActivity().layoutInflater)

        // Each button's checked state is set before its listener is attached, so restoring the
        // saved choice logs no click events. Buttons 3 and 4 choose the sort field, and buttons 1
        // and 2 choose ascending or descending order.
        binding.radioButton3.isChecked = sortBy == WorldTimeAdapter.SortType.NAME
        binding.radioButton3.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)   {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTimeCalculator_SortDlg_SortByName)
                sortBy = WorldTimeAdapter.SortType.NAME
            }
        }

        binding.radioButton4.isChecked = sortBy == WorldTimeAdapter.SortType.TIME
        binding.radioButton4.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)  {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTimeCalculator_SortDlg_SortByTime)
                sortBy = WorldTimeAdapter.SortType.TIME
            }
        }

        binding.radioButton1.isChecked = orderByAsc
        binding.radioButton1.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)  {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTimeCalculator_SortDlg_SortByAsc)
                orderByAsc = true
            }
        }

        binding.radioButton2.isChecked = !orderByAsc
        binding.radioButton2.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)  {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTimeCalculator_SortDlg_SortByDesc)
                orderByAsc = false
            }
        }

        val dialog = AlertDialog.AlertDialogBuilder(requireActivity())
            .setView(binding.root, false)
            .create()
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        binding.panel.cancelButton.setOnClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTimeCalculator_SortDlg_Cancel)
            dialog.dismiss()
        }
        binding.panel.okButton.setOnClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTimeCalculator_SortDlg_Ok)
            BaseApplication.preferencesHelper.worldTimeSort = sortBy
            BaseApplication.preferencesHelper.isWorldTimeOrdered = orderByAsc
            // Re-sorts immediately with the values just saved.
            applyPreferences()
            dialog.dismiss()
        }
    }

    /**
     * Shares a summary of the world times after confirmation.
     */
    private fun shareWorldTimes() {
        // An empty list shows a message and opens no dialog.
        if (worldTimeAdapter.isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.world_time_empty_share_message), Toast.LENGTH_SHORT)
                    .show()
            return
        }
        val shareText = StringBuilder()
        // The text is a title line, the adapter's summary, a blank line, and then the common share
        // footer.
        shareText.append(getString(R.string.world_time)).append("\n").append(worldTimeAdapter.buildSummary())
        shareText.append("\n")
                .append("\n")
                .append(FormatHelper.getShareText(requireContext()))
        DialogHelper.getInstance()
                .showOkDialog(requireActivity(),
                        R.string.world_time,
                        shareText.toString(),
                        R.string.all_share,
                        {
                            // Start share time feature
                            (requireActivity() as BaseActivity).setNetworkFlag(true)
                            startActivity(IntentUtils.getShareTextIntent(shareText.toString()))
                        },
                        click_btn_ev_name.WorldTimeCalculator_ShareDlg_Ok,
                        click_btn_ev_name.WorldTimeCalculator_ShareDlg_Cancel)
    }

    /**
     * Does nothing unless edit mode is on. Otherwise it puts the screen back on the current time:
     * a fresh now, a 0 edited time in the adapter, and a daylight-saving update with no instant
     * given.
     */
    private fun exitEditMode() {
        if (worldTimeAdapter.editMode) {
            editedTime = Date()
            worldTimeAdapter.editMode = false
            worldTimeAdapter.editedTime = 0
            worldTimeViewModel.updateDaylightSavingTime()
        }
    }

    /**
     * Sorts the list by the saved sort preferences.
     */
    private fun applyPreferences() {
        // Called both when the view is created and after OK in the sort dialog. The ViewModel
        // applies the sort and publishes the list to the observer.
        val sort = BaseApplication.preferencesHelper.worldTimeSort
        val isAsc = BaseApplication.preferencesHelper.isWorldTimeOrdered
        worldTimeViewModel.sortWorldTimes(sort, isAsc)
    }

    private fun showAddCityDialog() {
        val fragments = childFragmentManager.fragments
        // Checks only the most recently added child fragment. A dialog that is already showing on
        // top is not opened a second time by a repeat tap.
        if (fragments.lastOrNull() !is AddWorldTimeDialog) {
            AddWorldTimeDialog.newInstance()
                    .show(childFragmentManager, AddWorldTimeDialog::class.java.name)
        }
    }

    /**
     * When isShow is true, the empty message replaces the list. When it is false, the list
     * replaces the message.
     */
    private fun applyEmptyState(isShow: Boolean) {
        binding.recyclerView.visibility = if (isShow) View.GONE else View.VISIBLE
        binding.emptyText.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun updateFabIcon() {
        val fab = binding.actionButton
        if (worldTimeAdapter.selectionMode) {
            fab.setImageResource(R.drawable.ic_delete)
            // A single state spec with a single color gives the button one tint in every state:
            // red for delete, and the theme accent for add.
            fab.backgroundTintList = ColorStateList(
                arrayOf(intArrayOf(0)),
                intArrayOf(Color.RED)
            )
        } else {
            fab.setImageResource(R.drawable.ic_world_time_add)
            fab.backgroundTintList = ColorStateList(
                arrayOf(intArrayOf(0)),
                intArrayOf(FormatHelper.getThemeAttrColor(R.attr.colorAccent, requireContext()))
            )
        }
    }

    companion object Factory {
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): WorldTimeFragment {
            val args = Bundle()
            val fragment = WorldTimeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
