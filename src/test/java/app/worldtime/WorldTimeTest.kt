/*
 * Checks the world time converter with the default zone set to Ho Chi Minh, restored afterwards.
 * The test empties the world time table, opens the screen and waits for at least three seeded
 * cities, adds Tokyo through the search dialog, then sets a date and time on the local city in the
 * edit dialog and reads each row's text. The rows helper lays the list out at a fixed size so its
 * children exist, and joins each row's title and type name into the line the checks match.
 */
package app.worldtime

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCheckBoxBinding
import app.dates.ScreenDriver
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import java.time.Duration
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorldTimeTest {
    private val zone = TimeZone.getDefault()

    @After fun restoreZone() = TimeZone.setDefault(zone)

    private fun rows(list: RecyclerView): List<String> {
        // Measure and layout at 1000 by 4000 so the RecyclerView creates views for its rows before
        // they are read.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { ItemCheckBoxBinding.bind(list.getChildAt(it)).run { "${tvTitle.text} ${tvTypeName.text}" } }
    }

    @Test
    fun addedCityAndSeededCitiesShowTheirOwnOffsetForTheTimeSet() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"))
        // the database outlives a test in this process: an earlier screen may have seeded the cities under another zone
        BaseApplication.database.openHelper.writableDatabase.execSQL("DELETE FROM tb_world_time")
        val app = ScreenDriver()
        val screen = app.open<WorldTimeFragment>(UIName.WORLD_TIME_CONVERTER)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView3)
        app.idleUntil { (list.adapter?.itemCount ?: 0) >= 3 }

        app.tap(screen.requireView().findViewById(R.id.actionButton))
        val search = app.shown<AddWorldTimeDialog>(screen).requireView()
        search.findViewById<EditText>(R.id.editText).setText("Tokyo")
        // Advances the main looper by 300 ms so delayed work posted by the search field runs
        // before the first result is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        app.tapFirstRow(search.findViewById(R.id.searchRecyclerView))
        app.idleUntil { (list.adapter?.itemCount ?: 0) >= 4 }

        // Set 2024-07-01 12:00 on the local city; every city shows that instant in its own zone.
        app.tap(list.getChildAt(rows(list).indexOfFirst { it.startsWith("Ho Chi Minh") }))
        val edit = app.shown<EditTimeDialog>(screen)
        fun v(id: Int) = edit.requireView().findViewById<View>(id)
        app.pickDate(edit, v(R.id.tvMain), 2024, 6, 1)
        app.pickTime(edit, v(R.id.tvMain2), 12, 0)
        app.tap(v(R.id.tvMain4))
        // A row matches when it starts with the city, shows the time in either 24 h or 12 h form,
        // and contains the offset.
        fun shows(city: String, h24: String, h12: String, zone: String) = rows(list).any {
            it.startsWith(city) && (it.contains(h24) || it.contains(h12)) && it.contains(zone)
        }
        // Noon at +07 is 05:00 UTC, so Tokyo at +09 shows 14:00, London at +01 06:00 and New York
        // at -04 01:00.
        app.idleUntil { shows("Tokyo ", "14:00", "02:00 PM", "+09") }
        val all = rows(list).joinToString("\n")
        assertTrue(all, shows("Ho Chi Minh City ", "12:00", "12:00 PM", "+07"))
        assertTrue(all, shows("Tokyo ", "14:00", "02:00 PM", "+09"))
        assertTrue(all, shows("New York City (DST) ", "01:00", "01:00 AM", "-04"))
        assertTrue(all, shows("London (DST) ", "06:00", "06:00 AM", "+01"))
    }
}
