/*
 * Wraps the platform TimePickerDialog like the date fragment does, reusing its argument keys and
 * pickerCalendar, and adds a 12-hour flag. onCreateDialog opens on the hour and minute of the
 * stored time and, on a pick, converts the hour through toShownHour before calling the listener,
 * which is looked up at that moment.
 */
package app.dialog

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * Picks a time and hands it (minute, hour, typeInput) to the fragment that shows this dialog on its
 * child fragment manager, or else to the activity. With isPatternChanged the picker shows 12-hour
 * time and the hour arrives as 1..12, after onAmPmSet has told whether AM or PM was picked; otherwise
 * as 0..23.
 */
class TimePickerDialogFragment : DialogFragment() {

    interface OnTimeSetListener {
        fun onTimeSet(minute: Int, hour: Int, typeInput: Int)
        fun onAmPmSet(isPm: Boolean, typeInput: Int) {}
    }


    /**
     * Uses the date fragment's key and only writes when arguments already exist.
     */
    fun setParentTag(tag: String) {
        arguments?.putString(DatePickerDialogFragment.ARG_PARENT_TAG, tag)
    }

    fun setResultKey(key: String) {
        arguments?.putString(ARG_RESULT_KEY, key)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val calendar = DatePickerDialogFragment.pickerCalendar(
            args.getLong(DatePickerDialogFragment.ARG_TIME),
            args.getString(DatePickerDialogFragment.ARG_TIME_ZONE)
        )
        val typeInput = args.getInt(DatePickerDialogFragment.ARG_TYPE_INPUT)
        // A missing flag reads as false, which means 24-hour mode.
        val isPatternChanged = args.getBoolean(ARG_PATTERN_CHANGED)
        // The last constructor argument is is24HourView, so isPatternChanged true gives a 12-hour
        // picker.
        val dialog = TimePickerDialog(
            requireContext(),
            { _, hourOfDay, minute ->
                if (isPatternChanged) listener()?.onAmPmSet(hourOfDay >= 12, typeInput)
                // In 12-hour mode onAmPmSet comes just before onTimeSet, so a listener can pair
                // them; e.g. 13:05 gives onAmPmSet(true, t) then onTimeSet(5, 1, t).
                listener()?.onTimeSet(minute, toShownHour(hourOfDay, isPatternChanged), typeInput)
            },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            !isPatternChanged
        )
        val titleRes = args.getInt(DatePickerDialogFragment.ARG_TITLE)
        if (titleRes != 0) dialog.setTitle(titleRes)
        return dialog
    }

    /**
     * Looked up per call, so a host implementing neither interface gets nothing and the pick is
     * lost.
     */
    private fun listener(): OnTimeSetListener? =
        parentFragment as? OnTimeSetListener ?: activity as? OnTimeSetListener

    companion object {
        private const val ARG_PATTERN_CHANGED = "pattern_changed"
        private const val ARG_RESULT_KEY = "result_key"

        /** In 12-hour form 0 and 12 read 12, 13..23 read 1..11. */
        internal fun toShownHour(hourOfDay: Int, isPatternChanged: Boolean): Int =
            if (!isPatternChanged) hourOfDay else if (hourOfDay % 12 == 0) 12 else hourOfDay % 12

        /**
         * calendar is epoch milliseconds; 0 opens on the current time in the given zone or the
         * device zone.
         */
        fun newInstance(
            calendar: Long,
            typeInput: Int = 0,
            titleRes: Int = 0,
            isPatternChanged: Boolean = false,
            timeZoneId: String? = null
        ): TimePickerDialogFragment = TimePickerDialogFragment().apply {
            arguments = bundleOf(
                DatePickerDialogFragment.ARG_TIME to calendar,
                DatePickerDialogFragment.ARG_TYPE_INPUT to typeInput,
                DatePickerDialogFragment.ARG_TITLE to titleRes,
                DatePickerDialogFragment.ARG_TIME_ZONE to timeZoneId,
                ARG_PATTERN_CHANGED to isPatternChanged
            )
        }
    }
}
