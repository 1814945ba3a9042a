/*
 * End-to-end Robolectric test of a day's note: it is written through the add dialog, shown as an
 * underlined day number, found by the note search and removed by saving blank text. writeNote
 * fills the AddNoteDialog input and taps its confirm view. The note lambda reads the stored row
 * for the day, with 901, on a separate thread through OvulationScreen.db. Saves and the calendar
 * refresh finish after the tap, so each check polls with OvulationScreen.until rather than
 * asserting at once.
 */
package app.note

import android.graphics.Paint
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calc.ui.FormatHelper
import app.event.NoteSearchDialog
import app.ovulation.ui.OvulationScreen
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class NoteTest {
    private fun writeNote(act: MainActivity, text: String) {
        val add = act.supportFragmentManager.findFragmentByTag("AddNoteDialog") as AddNoteDialog
        add.requireView().findViewById<EditText>(R.id.input).setText(text)
        add.requireView().findViewById<View>(R.id.labelC).performClick(); OvulationScreen.idle()
    }

    @Test
    fun aNoteIsAddedFoundBySearchingAndDeletedWhenEmptied() {
        val start = LocalDate.now().minusDays(9)
        val day = start.plusDays(2)
        // The row is matched by the day's millisecond date and 901, and the lambda queries afresh
        // on each call.
        val note = { OvulationScreen.db { BaseApplication.database.eventDataDao().getEventByDate(FormatHelper.toMillis(day), 901) } }
        val act = OvulationScreen.open(start)

        OvulationScreen.cell(act, day).performClick(); OvulationScreen.idle()
        val info = act.supportFragmentManager.findFragmentByTag("InformationDialog") as InformationDialog
        // title_text is the add action that the dialog shows for a day without a note, as
        // DayInformationTest expects.
        info.requireView().findViewById<View>(R.id.title_text).performClick(); OvulationScreen.idle()
        writeNote(act, "cramps")
        OvulationScreen.until { note() != null }
        assertEquals("cramps", note()!!.value)
        // A day with a note gets the underline paint flag on its day-number label; the lambda is
        // re-evaluated on each poll.
        val underlined = { OvulationScreen.cell(act, day).findViewById<TextView>(R.id.label).paintFlags and Paint.UNDERLINE_TEXT_FLAG != 0 }
        assertEquals(true, OvulationScreen.until(underlined))

        // The screen's options menu opens the note search; its hit opens that day's information.
        shadowOf(act).clickMenuItem(R.id.action_search); OvulationScreen.idle()
        val search = act.supportFragmentManager.findFragmentByTag("NoteSearchDialog") as NoteSearchDialog
        search.requireView().findViewById<EditText>(R.id.search_input).setText("cra")
        // tvLabelTwo runs the search for "cra", a prefix of the saved note, so the one saved note
        // must be the only hit.
        search.requireView().findViewById<View>(R.id.tvLabelTwo).performClick(); OvulationScreen.idle()
        val list = search.requireView().findViewById<RecyclerView>(R.id.list)
        OvulationScreen.until { list.adapter!!.itemCount > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        // Tapping the first hit opens that day's InformationDialog, which is looked up by tag
        // again instead of reusing info.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick(); OvulationScreen.idle()

        val found = act.supportFragmentManager.findFragmentByTag("InformationDialog") as InformationDialog
        val shown = found.requireView().findViewById<TextView>(R.id.note_text)
        OvulationScreen.until { shown.text.isNotEmpty() }
        assertEquals("cramps", shown.text.toString())
        // footer_text is the update action shown once a note exists; saving only spaces must
        // remove the row, so the test polls until the lookup returns null.
        found.requireView().findViewById<View>(R.id.footer_text).performClick(); OvulationScreen.idle()
        writeNote(act, "  ")
        OvulationScreen.until { note() == null }
        assertNull(note())
    }
}
