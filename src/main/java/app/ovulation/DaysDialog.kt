/*
 * Shows a scrollable list of whole-day counts for one of three ovulation settings and reports the
 * picked count to the parent fragment. newInstance packs a type code and the current value into
 * the arguments, and onCreate reads them back and looks up the parent listener. onViewCreated then
 * runs setupContent, which needs the binding made in onCreateView and builds the title, the number
 * range and the adapter. A pick dismisses the dialog and forwards a key and a number, while the
 * cancel label only logs an event and dismisses.
 */
package app.ovulation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.binding.RecyclerPanelBinding
import app.calc.ui.FormatHelper
import analytics.FirebaseEventLogger
import com.obralix.calculator.R
import com.obralix.library.theme.models.analytics.click_btn_ev_name

/**
 * Dialog contain content config who need configure numberDay ( pick day )
 */
class DaysDialog : BaseFragment(), View.OnClickListener {
    // view
    private lateinit var binding: RecyclerPanelBinding

    // variable
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: CycleDayAdapter
    private var dialogType = DialogType.AVERAGE_CYCLE
    private var selectedNumberDay = 0
    private var listener : CycleDayAdapter.OnDaySelectedListener? = null

    enum class DialogType {
        AVERAGE_CYCLE, AVERAGE_PERIOD, AVERAGE_LUTEAL_PHASE_LENGTH
    }

    private fun setupContent() {
        binding.text1.setOnClickListener(this)
        binding.text2.text = when(dialogType) {
            DialogType.AVERAGE_CYCLE -> {
                getString(R.string.ovulation_your_average_cycle)
            }
            DialogType.AVERAGE_PERIOD -> {
                getString(R.string.ovulation_your_average_period)
            }
            DialogType.AVERAGE_LUTEAL_PHASE_LENGTH -> {
                getString(R.string.ovulation_luteal_phase_length)
            }
        }
        // The key uses the same 0/1/2 codes that onCreate maps from TYPE_DIALOG, so the value
        // given to the adapter matches the type code the caller passed to newInstance.
        val key = when(dialogType) {
            DialogType.AVERAGE_CYCLE -> {
                0
            }
            DialogType.AVERAGE_PERIOD -> {
                1
            }
            else -> {
                2
            }
        }
        // The callback dismisses first and then forwards whatever key and number the adapter
        // reports; with no listener the pick only closes the dialog.
        adapter = CycleDayAdapter(requireContext(), key, object : CycleDayAdapter.OnDaySelectedListener {
            override fun onNumberSelected(key: Int, numberDay: Int) {
                dismiss()
                listener?.onNumberSelected(key, numberDay)
            }
        })
        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(adapter)
        // The ranges are inclusive: cycle 20..45 gives 26 entries, period 1..15 gives 15 and
        // luteal phase 8..17 gives 10. The event-name prefix chosen alongside the range goes to
        // the adapter with the list.
        var start = 0
        var end = 0
        val data = arrayListOf<Int>()

        var nameClickResumeEvents = ""
        when(dialogType) {
            DialogType.AVERAGE_CYCLE -> {
                start = 20
                end = 45
                nameClickResumeEvents = "OvulationCalculator_SettingsDlg_AverageCycleDlg_"
            }
            DialogType.AVERAGE_PERIOD -> {
                start = 1
                end = 15
                nameClickResumeEvents = "OvulationCalculator_SettingsDlg_AveragePeriodDlg_"
            }
            DialogType.AVERAGE_LUTEAL_PHASE_LENGTH -> {
                start = 8
                end = 17
                nameClickResumeEvents = "OvulationCalculator_SettingsDlg_LutealPhaseLengthDlg_"
            }
        }

        for (i in start..end) {
            data.add(i)
        }
        adapter.submit(data, selectedNumberDay, nameClickResumeEvents)
        // This brings the current value to the top of the list. For a cycle of 28 the index is 28
        // - 20 = 8. A value outside the range makes indexOf return -1.
        layoutManager.scrollToPositionWithOffset(data.indexOf(selectedNumberDay), 0)
    }

    companion object {
        /**
         * A typeDialog of 0 or 1 selects cycle or period, and any other int selects the luteal
         * phase. selectedNumberDay marks the current entry and is scrolled to.
         */
        fun newInstance(typeDialog: Int, selectedNumberDay: Int): DaysDialog {
            val daysDialog = DaysDialog()
            val bundle = Bundle()
            bundle.putInt("TYPE_DIALOG", typeDialog)
            bundle.putInt("SELECTED_NUMBER_DAY", selectedNumberDay)
            daysDialog.arguments = bundle
            return daysDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set only when the parent fragment implements the interface. Otherwise a pick is not forwarded anywhere.
        if (parentFragment is CycleDayAdapter.OnDaySelectedListener) {
            listener =  parentFragment as CycleDayAdapter.OnDaySelectedListener
        }
        // This needs the arguments set by newInstance, because the !! throws when the fragment has
        // none. A missing key reads as 0.
        selectedNumberDay = arguments?.getInt("SELECTED_NUMBER_DAY")!!
        dialogType = when(arguments?.getInt("TYPE_DIALOG"))  {
            0 -> DialogType.AVERAGE_CYCLE
            1 -> DialogType.AVERAGE_PERIOD
            else -> DialogType.AVERAGE_LUTEAL_PHASE_LENGTH
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Title removal and the transparent background are set before inflating, because a window
        // feature has to be requested before the dialog's content is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = RecyclerPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // The window is widened in onStart, when the dialog window exists; its width fills the
            // screen and its height follows the content.
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }

    override fun onClick(v: View?) {
        // Taps that come too soon after the previous one are dropped. Only text1 is handled: it
        // logs a cancel event for the current type and dismisses without notifying the listener.
        if (!FormatHelper.isNotDoubleClick()) return
        when (v?.id) {
            binding.text1.id -> {
                when(dialogType) {
                    DialogType.AVERAGE_CYCLE -> {
                        FirebaseEventLogger.logClickButton(click_btn_ev_name.OvulationCalculator_SettingsDlg_AverageCycleDlg_Cancel)

                    }
                    DialogType.AVERAGE_PERIOD -> {
                        FirebaseEventLogger.logClickButton(click_btn_ev_name.OvulationCalculator_SettingsDlg_AveragePeriodDlgCancel)
                    }
                    DialogType.AVERAGE_LUTEAL_PHASE_LENGTH -> {
                        FirebaseEventLogger.logClickButton(click_btn_ev_name.OvulationCalculator_SettingsDlg_LutealPhaseLengthDlgCancel)
                    }
                }
                dismiss()
            }
        }
    }
}
