/*
 * Robolectric tests of the day information dialog that opens when a day cell on the ovulation
 * calendar is tapped. Each test records a five-day period starting nine days ago through
 * OvulationScreen.open, taps a day cell and looks up the InformationDialog by its tag. The first
 * test reads the status label for a bleeding day and for day 14, tapping the subtitle view after
 * each read. The second steps the main looper one task at a time to catch the dialog before the
 * day's note has loaded.
 */
package app.note

import android.view.View
import android.widget.TextView
import app.ovulation.ui.OvulationScreen
import com.obralix.calculator.R
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class DayInformationTest {
    @Test
    fun tappingABleedingDayReadsPeriodAndTheOvulationDayReadsFertile() {
        // Nine days ago keeps the recorded period and its predictions relative to today; open
        // records the days from start to start+4 as the period.
        val start = LocalDate.now().minusDays(9)
        val act = OvulationScreen.open(start)

        fun statusOf(day: LocalDate): String {
            OvulationScreen.cell(act, day).performClick(); OvulationScreen.idle()
            val dialog = act.supportFragmentManager.findFragmentByTag("InformationDialog") as InformationDialog
            val label = dialog.requireView().findViewById<TextView>(R.id.label_text).text.toString()
            // The subtitle view is tapped after each label is read, before the next cell is
            // tapped.
            dialog.requireView().findViewById<View>(R.id.subtitle_text).performClick(); OvulationScreen.idle()
            return label
        }
        assertEquals(act.getString(R.string.CarePeriodPeriod), statusOf(start.plusDays(2)))
        // start+14 is the day the calendar test marks with the white circle, and its dialog must
        // read fertile.
        assertEquals(act.getString(R.string.CarePeriodFertile), statusOf(start.plusDays(14)))
    }

    @Test
    fun theNoteActionsShowOnlyOnceTheDaysNoteHasLoaded() {
        val day = LocalDate.now().minusDays(9)
        val act = OvulationScreen.open(day)
        OvulationScreen.cell(act, day).performClick()
        val looper = shadowOf(Looper.getMainLooper())
        var dialog: InformationDialog? = null
        // runOneTask runs one posted task per step, so the loop stops as soon as the dialog's view
        // exists, before the later work that loads the note can run.
        while (dialog?.view == null) {
            looper.runOneTask()
            dialog = act.supportFragmentManager.findFragmentByTag("InformationDialog") as InformationDialog?
        }
        // The note is still being read: neither add nor update may be tapped yet.
        fun shown(id: Int) = dialog!!.requireView().findViewById<View>(id).visibility == View.VISIBLE
        assertFalse(shown(R.id.title_text) || shown(R.id.footer_text))
        assertTrue(OvulationScreen.until { shown(R.id.title_text) })   // an empty note offers "add note"
        assertFalse(shown(R.id.footer_text))
    }
}
