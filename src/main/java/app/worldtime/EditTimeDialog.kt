/*
 * Shows a dialog where the user adjusts a date and time in one WorldTime's time zone and reports
 * the result to a parent fragment. newInstance stores the WorldTime in the arguments, onCreate
 * reads it back and finds the parent listener, and onViewCreated builds a calendar for that zone
 * along with a snapshot of it. Clicks open date or time pickers, and their callbacks change the
 * calendar and redraw the text. OK reports the new epoch millis only when they differ from the
 * snapshot.
 */
package app.worldtime

import analytics.FirebaseEventLogger
import app.base.BaseFragment
import app.binding.ItemBorderImageBinding
import app.calc.ui.FormatHelper
import app.dialog.DatePickerDialogFragment
import app.dialog.TimePickerDialogFragment
import logging.Logger
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import com.obralix.calculator.R
import com.obralix.calculator.data.models.WorldTime
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class EditTimeDialog : BaseFragment(), View.OnClickListener, DatePickerDialogFragment.OnDateSetListener, TimePickerDialogFragment.OnTimeSetListener {
    private lateinit var binding: ItemBorderImageBinding
    /**
     * Null until onCreate reads the arguments; the picker and setup code use !! on it, so it must
     * be set before the view is created.
     */
    private var worldTime: WorldTime? = null
    /**
     * Working value that the picker callbacks change and the text views display.
     */
    private lateinit var calendar: Calendar
    /**
     * Snapshot taken in setupViews, compared with calendar on OK to decide whether to notify the
     * listener.
     */
    private lateinit var originalCalendar: Calendar
    private var listener: OnListener? = null
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("EEEE, MMM dd, yyyy")
    /**
     * A var because setupViews replaces it with the format chosen by FormatHelper for the current
     * context.
     */
    private var timeFormat: SimpleDateFormat = SimpleDateFormat("hh:mm a")
    private val zoneFormat: SimpleDateFormat = SimpleDateFormat("ZZZZ")


    /**
     * Redraws zone, date and time from calendar; each format carries the WorldTime zone, so the
     * text shows local time there rather than device time.
     */
    private fun updateDateTimeViews() {
        binding.tvSub.text = zoneFormat.format(calendar.time)
        binding.tvMain.text = dateFormat.format(calendar.time)
        binding.tvMain2.text = timeFormat.format(calendar.time)
    }

    private fun showDatePicker() {
        // Gives the picker the current millis and the zone name so it opens on the value shown in
        // this dialog.
        DatePickerDialogFragment.newInstance(calendar.timeInMillis, titleRes = R.string.date, timeZoneId = worldTime!!.name).run {
            setParentTag("WorldTime")
            show(this@EditTimeDialog.childFragmentManager, DatePickerDialogFragment::class.java.simpleName)
        }
    }

    private fun showTimePicker() {
        TimePickerDialogFragment.newInstance(calendar.timeInMillis, titleRes = R.string.time, timeZoneId = worldTime!!.name).run {
            setParentTag("WorldTime")
            show(this@EditTimeDialog.childFragmentManager, TimePickerDialogFragment::class.java.simpleName)
        }
    }

    private fun setupViews() {
        // The WorldTime name serves as the zone id; TimeZone.getTimeZone falls back to GMT for an
        // id it does not recognise.
        val tz: TimeZone = TimeZone.getTimeZone(worldTime!!.name)
        // Must come before the timeZone assignments, because replacing the format object
        // afterwards would drop its zone.
        timeFormat = FormatHelper.getTimeFormat(requireContext())
        timeFormat.timeZone = tz
        dateFormat.timeZone = tz
        zoneFormat.timeZone = tz
        // Starts from the current moment in that zone, and the clone freezes it as the baseline
        // for the change check.
        calendar = Calendar.getInstance(tz)
        originalCalendar = calendar.clone() as Calendar
        binding.tvMain3.setOnClickListener(this)
        binding.tvMain2.setOnClickListener(this)
        binding.tvMain.setOnClickListener(this)
        binding.tvMain4.setOnClickListener(this)

        worldTime?.let {
            binding.tvBarCalcTitle.text = it.mainCity
            updateDateTimeViews()
            binding.tvSub.text = it.rawFormat
        }
    }

    private fun afterSetup() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog?.window
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The binding is created here and is used by onViewCreated and every later method.
        binding = ItemBorderImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val width = FrameLayout.LayoutParams.MATCH_PARENT
            val height = FrameLayout.LayoutParams.WRAP_CONTENT
            // Stretches the dialog to full width while its height follows the content.
            dialog!!.window!!.setLayout(width, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreate, so worldTime and the listener are already resolved.
        setupViews()
        afterSetup()
    }

    /**
     * Arguments arrive minute first, then hour; seconds and milliseconds left over from setup are
     * kept.
     */
    override fun onTimeSet(minute: Int, hour: Int, typeInput: Int) {
        Logger.log("Log time: $minute $hour")
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        updateDateTimeViews()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dlg = super.onCreateDialog(savedInstanceState)
        val window = dlg.window
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        return dlg
    }

    /**
     * The month value goes straight into Calendar.MONTH, which counts from zero, so January is 0.
     */
    override fun onDateSet(days: Int, months: Int, years: Int, typeInput: Int) {
        Logger.log("Log date: $years $months $days")
        calendar.set(Calendar.YEAR, years)
        calendar.set(Calendar.MONTH, months)
        calendar.set(Calendar.DAY_OF_MONTH, days)
        updateDateTimeViews()
    }

    override fun onClick(view: View?) {
        // Ignores a click that FormatHelper treats as a repeat tap.
        if (!FormatHelper.isNotDoubleClick()) {
            return
        }
        when (view?.id) {
            binding.tvMain2.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTime_EditTimeDlg_SelectTime)
                showTimePicker()
            }

            binding.tvMain.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTime_EditTimeDlg_SelectDate)
                showDatePicker()
            }

            binding.tvMain3.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTime_EditTimeDlg_Cancel)
                dismiss()
            }

            binding.tvMain4.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTime_EditTimeDlg_OK)
                dismiss()
                // If the user picks the same hour and minute, the untouched seconds keep the
                // millis equal to the snapshot, so no callback is sent.
                if (calendar.timeInMillis != originalCalendar.timeInMillis) {
                    listener?.onTimeEdited(calendar.timeInMillis)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a parent that implements OnListener, OK only closes the dialog and the edit is
        // lost.
        if (parentFragment is OnListener) {
            listener = parentFragment as OnListener
        }
        worldTime = arguments?.getParcelable(ArgKeys.getWorldTimeKey())
        Logger.log("Alex: WorldTime: $worldTime")
    }

    interface OnListener {
        fun onTimeEdited(editedTime: Long)
    }

    companion object {
        /**
         * Passes the WorldTime through the arguments so onCreate can restore it when the fragment
         * is re-created.
         */
        fun newInstance(worldTime: WorldTime): EditTimeDialog {
            val fragment = EditTimeDialog()
            val args = Bundle()
            args.putParcelable(ArgKeys.getWorldTimeKey(), worldTime)
            fragment.arguments = args
            return fragment
        }
    }

}
