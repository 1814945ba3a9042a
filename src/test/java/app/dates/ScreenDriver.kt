package app.dates

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.calc.ui.FormatHelper
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.main.MainActivity
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Drives the app as a user would: start, open a screen, tap, pick, wait for the background work. */
class ScreenDriver {
    val activity: MainActivity = run {
        // The app's double-tap guard keeps the last tap time in a static across tests (the clock restarts): clear it.
        FormatHelper::class.java.getDeclaredField("lastClickTime").run { isAccessible = true; setLong(null, -1_000_000L) }
        BaseApplication.preferencesHelper.isShowIntroFirstTime = false
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Runs the main looper until [check] holds (background work included) or ~3 s pass. */
    fun idleUntil(check: () -> Boolean = { true }) {
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (check()) return; Thread.sleep(30) }
    }

    /** Runs the main looper for ~300 ms of real time: each pick or tap recomputes on one shared result object in the background. */
    fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }

    /** Lets the clock pass the app's double-tap guard, then taps. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        view.performClick(); settle()
    }

    @Suppress("UNCHECKED_CAST")
    /** Goes back from the screen shown (if any), then opens [name] from the launcher. */
    fun <T : Fragment> open(name: UIName): T {
        activity.supportFragmentManager.popBackStackImmediate()
        activity.openFragment(name)
        idleUntil()
        return activity.supportFragmentManager.findFragmentById(R.id.container) as T
    }

    inline fun <reified T : Fragment> shown(host: Fragment): T = host.childFragmentManager.fragments.filterIsInstance<T>().last()

    /** Taps [field], then sets and confirms the picker that opens on [screen]'s child fragment manager. */
    fun pickDate(screen: Fragment, field: View, y: Int, month0: Int, d: Int) {
        tap(field)
        val picker = (screen.childFragmentManager.fragments.last() as DialogFragment).dialog as DatePickerDialog
        picker.updateDate(y, month0, d)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); settle()
    }

    fun pickTime(screen: Fragment, field: View, h: Int, min: Int) {
        tap(field)
        val picker = (screen.childFragmentManager.fragments.last() as DialogFragment).dialog as TimePickerDialog
        picker.updateTime(h, min)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); settle()
    }

    /** Opens the history shown on [host] as the toolbar's menu does, then taps its newest row. */
    inline fun <reified D : DialogFragment> pickNewestFromHistory(host: Fragment, list: (D) -> RecyclerView) {
        EventBus.getDefault().post(Event.ACTION_SHOW_HISTORY)
        idleUntil()
        tapFirstRow(list(shown<D>(host)))
    }

    /** Waits for the list to fill, lays it out and taps its first row. */
    fun tapFirstRow(list: RecyclerView) {
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        tap(list.getChildAt(0))
    }
}
