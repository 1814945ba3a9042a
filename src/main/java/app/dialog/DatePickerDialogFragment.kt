/*
 * Wraps the platform DatePickerDialog in a DialogFragment that keeps its settings in the arguments
 * bundle. newInstance writes time, input type, title and zone there; onCreateDialog reads them
 * back and opens the picker on pickerCalendar's date. The argument keys and pickerCalendar are
 * shared with TimePickerDialogFragment.
 */
package app.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.TimeZone

/**
 * Picks a date and hands it (day, 0-based month, year, typeInput) to the fragment that shows this
 * dialog on its child fragment manager, or else to the activity.
 */
class DatePickerDialogFragment : DialogFragment() {

    interface OnDateSetListener {
        fun onDateSet(days: Int, months: Int, years: Int, typeInput: Int)
    }


    /**
     * Writes only into an existing bundle; on an instance not made by newInstance, arguments is
     * null and the tag is dropped.
     */
    fun setParentTag(tag: String) {
        arguments?.putString(ARG_PARENT_TAG, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val calendar = pickerCalendar(args.getLong(ARG_TIME), args.getString(ARG_TIME_ZONE))
        val typeInput = args.getInt(ARG_TYPE_INPUT)
        // The picker reports year, month, day; the listener gets them reversed, as day, month,
        // year.
        val dialog = DatePickerDialog(
            requireContext(),
            { _, year, month, day -> listener()?.onDateSet(day, month, year, typeInput) },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        val titleRes = args.getInt(ARG_TITLE)
        if (titleRes != 0) dialog.setTitle(titleRes)
        return dialog
    }

    /**
     * Looked up at pick time; a host implementing neither interface gets no callback, so the pick
     * is lost.
     */
    private fun listener(): OnDateSetListener? =
        parentFragment as? OnDateSetListener ?: activity as? OnDateSetListener

    companion object {
        internal const val ARG_TIME = "time"
        internal const val ARG_TYPE_INPUT = "type_input"
        internal const val ARG_TITLE = "title"
        internal const val ARG_TIME_ZONE = "time_zone"
        internal const val ARG_PARENT_TAG = "parent_tag"

        /** A time of 0 (nothing picked yet) opens on today. */
        internal fun pickerCalendar(time: Long, timeZoneId: String?): Calendar {
            // A null id uses the device zone; an unknown id gives GMT, as TimeZone.getTimeZone
            // does.
            val calendar = if (timeZoneId != null) Calendar.getInstance(TimeZone.getTimeZone(timeZoneId)) else Calendar.getInstance()
            if (time != 0L) calendar.timeInMillis = time
            return calendar
        }

        /**
         * calendar is epoch milliseconds; newInstance(0L) opens on today, with type 0 and no
         * title.
         */
        fun newInstance(calendar: Long, typeInput: Int = 0, titleRes: Int = 0, timeZoneId: String? = null): DatePickerDialogFragment =
            DatePickerDialogFragment().apply {
                arguments = bundleOf(
                    ARG_TIME to calendar, ARG_TYPE_INPUT to typeInput, ARG_TITLE to titleRes, ARG_TIME_ZONE to timeZoneId
                )
            }
    }
}
