/*
 * Shows one day's details in a dialog and lets the user add or update that day's note.
 * onViewCreated first has InformationViewModel parse the arguments that newInstance packs, then
 * binds LiveData observers that fill the date, cycle status and note views as the view model
 * publishes them. The add and update note views stay hidden until the note arrives, and stay
 * hidden for days the view model reports as locked. Tapping either one opens AddNoteDialog with
 * the day's loaded event and closes this dialog, while the subtitle view only closes it.
 */
package app.note

import analytics.FirebaseEventLogger
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import app.base.BaseFragment
import app.binding.DayCellBinding
import logging.Logger
import com.obralix.calculator.R
import com.obralix.calculator.data.models.period.PeriodItem
import com.obralix.library.theme.models.analytics.click_btn_ev_name

class InformationDialog : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView, and every other method reads it, so none of them may run before
     * the view is inflated.
     */
    private lateinit var binding: DayCellBinding
    private val viewModel: InformationViewModel by viewModels()
    private var note: String = ""

    private fun openNoteDialog() {
        // userDataByDay is lateinit, but it is only reached from the note views, which showNote
        // reveals after the view model has assigned it. The new dialog goes on the activity's
        // fragment manager, so dismissing this one right after does not take it down.
        AddNoteDialog.newInstance(viewModel.userDataByDay)
            .show(requireActivity().supportFragmentManager,
                  AddNoteDialog::class.java.simpleName)
        dismiss()
    }

    private fun showNote(note: String) {
        binding.noteText.text = note
        // Exactly one of the two note actions ends up visible: an empty note "" shows titleText
        // (add), while a note such as "Headache" shows footerText (update).
        binding.titleText.visibility = if (note.isEmpty()) View.VISIBLE else View.GONE
        binding.footerText.visibility = if (note.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun setButtonsVisible(isAvailable: Boolean) {
        binding.cellSix.visibility = if (isAvailable) View.VISIBLE else View.GONE
        // The note actions wait for the note: showNote shows one once the day's note has loaded.
        binding.titleText.visibility = View.GONE
        binding.footerText.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun bindObservers() {
        // isDayLocked reads the selected day that loadArguments sets, so this must run after
        // readArguments.
        setButtonsVisible(!viewModel.isDayLocked())
        binding.subtitleText.setOnClickListener(this)
        binding.footerText.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)

        viewModel.cycleText.observe(viewLifecycleOwner) {
            Logger.log("Alex onDatePeriod")
            // cycleText and dateText both write into the same dateText view, and whichever path
            // loadArguments took decides which one fills it.
            binding.dateText.text = it
        }

        viewModel.status.observe(viewLifecycleOwner) {
            Logger.log("Alex onStatusDate")
            // first is the status code 1 to 4 from showPeriodInfo, and second is the position in
            // the cycle. For example, Pair(2, 9) shows "9D" with the remaining-days label.
            val position = it.second.toString()
            when (it.first) {
                1 -> {
                    binding.valueText.text = getString(R.string.CarePeriodDefaultChartStatus)
                    binding.timeText.text = getString(R.string.CarePeriodPeriod)
                    binding.labelText.text = getString(R.string.CarePeriodPeriod)
                }
                2  -> {
                    binding.valueText.text = getString(R.string.CarePeriodOvulation)
                    binding.timeText.text = "${position}D"
                    binding.labelText.text = getString(R.string.CarePeriodViewChartRemaining)
                }
                3 -> {
                    binding.valueText.text = getString(R.string.CarePeriodDefaultChartStatus)
                    binding.timeText.text = "${position}D"
                    binding.labelText.text = getString(R.string.CarePeriodFineStatus)
                }
                4 -> {
                    binding.valueText.text = getString(R.string.CarePeriodOvulation)
                    binding.timeText.text = getString(R.string.CarePeriodFertile)
                    binding.labelText.text = getString(R.string.CarePeriodFertile)
                }
                else -> {
                    binding.labelText.text = getString(R.string.CarePeriodPregnant)
                }
            }
        }
        viewModel.dateText.observe(viewLifecycleOwner) {
            Logger.log("Alex onDateCommon")
            // Only the plain-date path (cycle position 0) publishes dateText, and that path hides
            // these two cells.
            binding.cellOne.visibility = View.GONE
            binding.cellFive.visibility = View.GONE
            binding.dateText.text = it
        }

        viewModel.noteText.observe(viewLifecycleOwner) {
            Logger.log("Alex onNote $it")
            note = it
            // On a locked day the note is kept but never shown, so both note actions stay hidden.
            if (!viewModel.isDayLocked()) {
                showNote(it)
            }
        }
    }

    private fun readArguments() {
        viewModel.loadArguments(requireArguments(), requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The window is set up before any content is returned, because requestFeature must come
        // before content is added. The transparent background lets the layout's root supply the
        // dialog's look.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = DayCellBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must be parsed before the observers bind, because setButtonsVisible needs
        // the selected day.
        readArguments()
        bindObservers()
    }

    override fun onClick(v: View) {
        when (v.id) {
            binding.subtitleText.id -> {
                dismiss()
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Ovulation_InfoDayDlg_Cancel)
            }
            binding.titleText.id -> {
                openNoteDialog()
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Ovulation_InfoDayDlg_AddNote)
            }
            binding.footerText.id -> {
                openNoteDialog()
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Ovulation_InfoDayDlg_UpdateNote)
            }
        }
    }

    companion object Factory {
        /**
         * The bundle keys must match the ones InformationViewModel.loadArguments reads. status is
         * stored as a boxed Int, so getInt can read it back.
         */
        fun newInstance(periodItem: PeriodItem, status: Int): InformationDialog {
            return InformationDialog().apply {
                arguments = Bundle().also { bundle ->
                    bundle.putSerializable("information_data_day", periodItem)
                    bundle.putSerializable("status_day", status)
                }
            }
        }
    }
}
