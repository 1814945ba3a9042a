/*
 * Edits a period-start reminder (its on/off state, time of day and message) and hands a new
 * ReminderPeriod to the parent fragment. onCreate reads the optional ReminderPeriod argument and
 * the parent listener. setupViews, run from onViewCreated, fills the fields from that argument or
 * else from preferences, then records a snapshot of the starting values. Every later change goes
 * through updateSaveButton, which enables the save label only while the state differs from that
 * snapshot. Saving checks the trimmed text, reports the result and dismisses, while cancelling
 * only dismisses.
 */
package app.ovulation

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import app.binding.ConverterScreenBinding
import app.calc.ui.FormatHelper
import analytics.FirebaseEventLogger
import analytics.ReminderAlarmManager
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.period.ReminderPeriod
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import java.util.Calendar
import logging.Logger

/**
 * Dialog to configure a ReminderPeriod
 */
class ReminderDialog : DialogFragment(), View.OnClickListener {
    // view
    private lateinit var binding: ConverterScreenBinding

    private var listener : OnListener? = null

    // variable
    private var reminderPeriod: ReminderPeriod? = null
    /**
     * This holds the chosen time and starts at the current moment. When applyTime sets only the
     * hour and minute, the date, seconds and milliseconds stay those of the moment of opening.
     */
    private var calendar = Calendar.getInstance()
    private var enabled = false
    private var note: String? = ""
    private lateinit var reminderScheduler : ReminderAlarmManager

    private val preferences = BaseApplication.getInstance().preferencesHelper
    /**
     * These hold the starting state, recorded at the end of setupViews and compared by
     * updateSaveButton.
     */
    private var savedEnabled = false
    private var savedNote: String? = ""
    private var savedTime: Long = 0

    /**
     * The toggle tap flips only the local flag, dims or restores the rows and re-checks the save
     * label. Nothing is stored until the save label is tapped.
     */
    private fun onEnableToggled() {
        enabled = !enabled
        if (enabled) {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Ovulation_ReminderDlg_StartOfPeriodOn)
        } else {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Ovulation_ReminderDlg_StartOfPeriodOff)
        }
        updateToggleViews()
        updateSaveButton()
    }

    private fun setupViews() {
        reminderScheduler = ReminderAlarmManager(requireContext())
        binding.toggle.setOnClickListener(this)
        binding.panel.setOnClickListener(this)

        // block header
        binding.headerBlock.tvLabelTwo.setOnClickListener(this)
        binding.headerBlock.tvLabelOne.setOnClickListener(this)
        binding.toggle.setOnClickListener(this)

        binding.input.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.input.setRawInputType(InputType.TYPE_CLASS_TEXT)

        // A passed ReminderPeriod takes priority over stored preferences, and a time of 0 means
        // none was set.
        val inputTime = if (reminderPeriod != null) {
            reminderPeriod!!.timeReminder
        } else {
            preferences.hourMinuteReminderStart
        }

        Logger.log("Alex  time: " + FormatHelper.formatDateWithPattern(requireContext(), inputTime, "dd MMMM yyyy HH:mm aa"))
        applyTime(inputTime)
        // With no stored time, 09:00 on the current date is written to preferences right away,
        // even if the dialog is then cancelled.
        if (inputTime == 0L) {
            preferences.hourMinuteReminderStart = calendar.timeInMillis
        }

        enabled = if (reminderPeriod != null) reminderPeriod!!.isEnable else preferences.isReminderPeriodStartEnabled
        note = reminderPeriod?.note ?: preferences.getReminderPeriodStartText()
        // A null or empty note falls back to a default string, so the input never opens empty.
        if (note.isNullOrEmpty()) {
            note = requireContext().getString(R.string.watermark)
        }

        binding.input.setText(note)
        binding.input.setSelection(note?.length ?: 0)

        // The snapshot is read back from the input after setText, so the later comparison uses the
        // same text the field actually holds.
        savedEnabled = enabled
        savedNote = binding.input.getText().toString()
        savedTime = calendar.timeInMillis

        val maxLen = binding.input.length()
        // Each edit re-checks the save label. The watcher is added after setText, so filling the
        // field here does not trigger it.
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSaveButton()
            }
        })

        binding.labelD.text = FormatHelper.formatDateWithPattern(requireContext(), calendar.timeInMillis, " HH:mm")
        binding.toggle.setChecked(enabled)
        updateToggleViews()
        updateSaveButton()
    }

    private fun saveReminder() {
        // Text made only of whitespace counts as empty: it puts an error on the input and the
        // dialog stays open. Otherwise a ReminderPeriod is built from the trimmed text, the toggle
        // state and the calendar time, and the dialog closes whether or not a listener is set.
        val strMessage = binding.input.getText().toString().trim()
        if (TextUtils.isEmpty(strMessage)) {
            binding.input.error = getString(R.string.default_overview)
            return
        }

        if (listener != null) {
            listener?.onReminderSaved(ReminderPeriod(strMessage, enabled, calendar.timeInMillis))
        }
        dismiss()

    }


    /**
     * The label is enabled when the state, the time or the text differs from the snapshot. For
     * example, if the dialog opens enabled at 09:00, turning the toggle off enables the label and
     * turning it back on disables it again. The text check uses the untrimmed field.
     */
    private fun updateSaveButton() {
        FormatHelper.setEnabledWithAlpha075(binding.headerBlock.tvLabelTwo,
            !(savedEnabled == enabled && savedTime == calendar.timeInMillis && TextUtils.equals(savedNote, binding.input.text)))
    }

    private fun showTimePicker() {
        // The picker uses 24-hour mode and starts from the calendar. On confirm only the hour and
        // minute change, then the time label and the save state refresh.
        val picker = TimePickerDialog(requireContext(),
            { timePicker, hour, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                binding.labelD.text = FormatHelper.formatDateWithPattern(requireContext(), calendar.timeInMillis, " HH:mm")
                updateSaveButton()
                FirebaseEventLogger.logClickButton(click_btn_ev_name.OvulationCalculator_SettingsDlg_ReminderDlg_TimeDlg_Ok)
            },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            true)
        picker.setOnCancelListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.OvulationCalculator_SettingsDlg_ReminderDlg_TimeDlg_Cancel)
        }
        picker.show()

        // The button colours are set after show because the dialog's buttons are available only
        // once it has been shown.
        val color = FormatHelper.getThemeAttrColor(R.attr.colorAccent, requireContext())
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color)
    }

    /**
     * Dims and disables the time row, the time panel and the message input while the reminder is
     * off.
     */
    private fun updateToggleViews() {
        Logger.log("AlexisEnableReminder: $enabled")
        FormatHelper.setEnabledWithAlpha075(binding.rowC, enabled)
        FormatHelper.setEnabledWithAlpha075(binding.panel, enabled)
        FormatHelper.setEnabledWithAlpha075(binding.input, enabled)
    }

    private fun applyTime(inputTime: Long) {
        // A value of 0 means no stored time and gives 09:00 on the current date. Any other value
        // is used as it is, date included.
        if (inputTime == 0L) {
            calendar.set(Calendar.HOUR_OF_DAY, 9)
            calendar.set(Calendar.MINUTE, 0)
        } else {
            calendar.timeInMillis = inputTime
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (parentFragment is OnListener)  {
            listener = parentFragment as OnListener
        }
        // This stays null when no argument was passed, and setupViews then reads every field from
        // preferences.
        reminderPeriod = arguments?.getParcelable("REMINDER_PERIOD")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        binding = ConverterScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Stretches the dialog window to the screen width once it exists, with the height
            // following the content.
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onClick(v: View?) {
        // Taps that follow too soon after the previous one are ignored, except on the toggle,
        // whose checked state has already changed.
        if (v?.id != binding.toggle.id && !FormatHelper.isNotDoubleClick()) return
        // The toggle changes the on/off state, the panel opens the time picker, tvLabelTwo saves
        // and tvLabelOne cancels. Each of the last three logs its event first.
        when (v?.id) {
            binding.toggle.id -> {
                onEnableToggled()
            }
            binding.panel.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.OvulationCalculator_SettingsDlg_ReminderDlg_Time)
                showTimePicker()
            }
            binding.headerBlock.tvLabelTwo.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.OvulationCalculator_SettingsDlg_ReminderDlg_Ok)
                saveReminder()
            }
            binding.headerBlock.tvLabelOne.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.OvulationCalculator_SettingsDlg_ReminderDlg_Cancel)
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Stores the reminder under REMINDER_PERIOD, the key onCreate reads back.
         */
        fun newInstance(reminderPeriod: ReminderPeriod) : ReminderDialog {
            val reminderDialog = ReminderDialog()
            val bundle = Bundle()
            bundle.putParcelable("REMINDER_PERIOD", reminderPeriod)
            reminderDialog.arguments = bundle
            return reminderDialog
        }
    }

    /**
     * The parent fragment implements this to receive the edited reminder. It is called only after
     * a non-empty message passes the check in saveReminder.
     */
    interface OnListener {
        fun onReminderSaved(reminderPeriod: ReminderPeriod)
    }
}
