package app.convert.days

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.date.history.DateHistoryDialog
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.main.MainActivity
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DateCalculatorTest {

    private fun idleUntil(check: () -> Boolean) {
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); if (check()) return; Thread.sleep(30) }
    }

    @Test
    fun pickedDatesGiveTheDifferenceAndAHistoryRowRefillsTheScreen() {
        BaseApplication.preferencesHelper.isShowIntroFirstTime = false
        val act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        act.openFragment(UIName.DATE_DIFFERENCE)
        idleUntil { true }
        var screen = act.supportFragmentManager.findFragmentById(R.id.container) as DateCalculatorFragment

        fun pick(header: View, y: Int, m: Int, d: Int) {
            header.performClick()
            idleUntil { true }
            val picker = (screen.childFragmentManager.fragments.last() as DialogFragment).dialog as DatePickerDialog
            picker.updateDate(y, m, d)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idleUntil { true }
        }
        pick(screen.binding.layoutFooter.headerLayout, 2024, 0, 15)
        pick(screen.binding.layoutCurrent.compatContainer, 2024, 2, 20)
        idleUntil { screen.binding.viewCalendar.subTitle.toString().contains("65") }
        val shown = screen.binding.viewCalendar.subTitle.toString()
        assertTrue(shown, shown.startsWith("0 year 2 months 5 days") && shown.contains("65 days"))

        // A fresh screen, then the history's row fills it again.
        act.openFragment(UIName.DATE_DIFFERENCE)
        idleUntil { true }
        screen = act.supportFragmentManager.findFragmentById(R.id.container) as DateCalculatorFragment
        EventBus.getDefault().post(Event.ACTION_SHOW_HISTORY)
        idleUntil { true }
        val dialog = screen.childFragmentManager.fragments.filterIsInstance<DateHistoryDialog>().single()
        val list: RecyclerView = dialog.binding.recycler
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performClick()
        idleUntil { screen.binding.viewCalendar.subTitle.toString() == shown }
        assertEquals(shown, screen.binding.viewCalendar.subTitle.toString())
        assertEquals("15", screen.binding.layoutFooter.dayLabel.text.toString())
    }
}
