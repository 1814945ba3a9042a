package app.note

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.calc.ui.FormatHelper
import app.event.NoteSearchDialog
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.period.EventData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NoteTest {
    private fun idle() {
        // Lets the database coroutines finish and spaces taps past the 300 ms double-click guard.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    @Test
    fun aNoteIsAddedFoundBySearchAndDeletedWhenEmptied() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val day = FormatHelper.toMillis(LocalDate.now().minusDays(7))
        val dao = BaseApplication.database.eventDataDao()

        val add = AddNoteDialog.newInstance(EventData(901, day, "", 0))
        add.show(activity.supportFragmentManager, "add"); idle()
        add.requireView().findViewById<android.widget.EditText>(R.id.input).setText("cramps")
        add.requireView().findViewById<android.view.View>(R.id.labelC).performClick(); idle()
        assertEquals("cramps", dao.getEventByDate(day, 901)!!.value)

        val search = NoteSearchDialog.create()
        search.show(activity.supportFragmentManager, "search"); idle()
        search.requireView().findViewById<android.widget.EditText>(R.id.searchInput).setText("cra")
        search.requireView().findViewById<android.view.View>(R.id.tvLabelTwo).performClick(); idle()
        val list = search.requireView().findViewById<RecyclerView>(R.id.list)
        assertEquals(1, list.adapter!!.itemCount)

        val edit = AddNoteDialog.newInstance(dao.getEventByDate(day, 901)!!)
        edit.show(activity.supportFragmentManager, "edit"); idle()
        edit.requireView().findViewById<android.widget.EditText>(R.id.input).setText("  ")
        edit.requireView().findViewById<android.view.View>(R.id.labelC).performClick(); idle()
        assertNull(dao.getEventByDate(day, 901))
    }
}
