/*
 * Robolectric tests of the unit converter screen inside MainActivity, driven as a user would. They
 * use the unit lists opened from the two unit labels, the keypad, the swap button and the history
 * menu. They also cover a restart with the keep-last-values preference on, and an activity
 * recreation while a list is open. Helpers walk the view tree to find rows, and the fragment's
 * private binding is read by reflection. Dialogs are gathered from both the fragment's child
 * fragment manager and the activity's fragment manager.
 */
package ui.convert.unit_convert

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.binding.BlockSectionBinding
import app.calc.ui.FormatHelper
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class UnitConverterScreenTest {

    /** The double-tap guard keeps its last tap time across tests while the sandbox clock starts anew. */
    @Before
    fun freshTapGuard() = FormatHelper::class.java.getDeclaredField("lastClickTime").run { isAccessible = true; setLong(null, -1_000_000L) }


    /**
     * Runs main-looper work that is already due, without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the (clickable parent of the) first shown view under [root] whose text ends with [text]. */
    private fun tapText(root: View, text: String): Boolean {
        if (root is TextView && root.isShown && root.text.toString().endsWith(text)) {
            var v: View = root
            while (!v.isClickable && v.parent is View) v = v.parent as View
            v.performClick()
            return true
        }
        if (root is ViewGroup) for (i in 0 until root.childCount) if (tapText(root.getChildAt(i), text)) return true
        return false
    }

    /** Scrolls the dialog's shown list until a row reads [text], and taps it. */
    private fun pick(dialog: DialogFragment, text: String): Boolean {
        val root = dialog.dialog!!.window!!.decorView
        // Only the shown RecyclerView is searched; first throws if none is shown.
        val rv = allViews(root).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first { it.isShown }
        for (i in 0 until rv.adapter!!.itemCount) {
            // Each position is scrolled to in turn so its row is bound before tapText looks for
            // the text. The helper returns false if no row matches.
            rv.scrollToPosition(i)
            idle()
            if (tapText(rv, text)) return true
        }
        return false
    }

    /**
     * Returns the view and all its descendants, each parent before its children.
     */
    private fun allViews(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else emptyList()

    /**
     * The tests call single() on this list, so exactly one dialog may be open across both fragment
     * managers.
     */
    private fun dialogs(f: Fragment): List<DialogFragment> =
        f.childFragmentManager.fragments.filterIsInstance<DialogFragment>() +
            f.requireActivity().supportFragmentManager.fragments.filterIsInstance<DialogFragment>()

    /**
     * The controller is returned rather than the activity, so tests can later pause, destroy or
     * recreate it.
     */
    private fun startApp(): ActivityController<MainActivity> {
        BaseApplication.preferencesHelper.isShowIntroFirstTime = false
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private fun converter(act: MainActivity): Pair<Fragment, BlockSectionBinding> {
        val frag = act.supportFragmentManager.findFragmentById(R.id.container)!!
        return frag to UnitConvertFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(frag) as BlockSectionBinding
    }

    /**
     * By default this starts a new app. Tests pass an existing activity to open the screen in it.
     */
    private fun openConverter(act: MainActivity = startApp().get()): Pair<Fragment, BlockSectionBinding> {
        act.openFragment(UIName.UNIT_CONVERTER)
        idle()
        return converter(act)
    }

    @Test
    fun unitsPickedFromTheListsConvertAndSwap() {
        val (frag, b) = openConverter()
        b.tvUnit1.performClick()
        idle()
        // Kilometre goes in the first list and Metre in the second, so a typed 1 converts to 1,000
        // m.
        assertTrue(pick(dialogs(frag).single(), "Kilometre (km)"))
        b.tvUnit2.performClick()
        idle()
        assertTrue(pick(dialogs(frag).single(), "Metre (m)"))
        b.edtValueUnit1.requestFocus()
        b.root.findViewById<View>(R.id.bDigit1).performClick()
        idle()
        assertEquals("1,000", b.edtValueUnit2.text.toString())
        assertEquals("* 1 km =  1,000 m", b.textOne.text.toString())
        // The swap exchanges the units and keeps the typed 1, so the same 1 now in metres shows as
        // 0.001 km.
        b.root.findViewById<View>(R.id.swap_btn).performClick()
        idle()
        assertEquals("Metre / Kilometre", "${b.tvUnit1.text} / ${b.tvUnit2.text}")
        assertEquals("0.001", b.edtValueUnit2.text.toString())
    }

    @Test
    fun aConversionLandsInTheHistoryAndRefillsTheScreen() {
        val (frag, b) = openConverter()
        b.edtValueUnit1.requestFocus()
        b.root.findViewById<View>(R.id.bDigit2).performClick()
        // The row is saved 2 s after the last keystroke.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        val result = b.edtValueUnit2.text.toString()
        b.root.findViewById<View>(R.id.bClear).performClick()
        idle()
        // Clear empties the result, so the later refill must come from history.
        assertEquals("", b.edtValueUnit2.text.toString())
        shadowOf(frag.requireActivity()).clickMenuItem(R.id.action_history)
        var rows: View
        // Loops with real sleeps until the single history dialog holds a row ending with the
        // result and that row is tapped.
        do { Thread.sleep(100); idle(); rows = dialogs(frag).single().dialog!!.window!!.decorView } while (!tapText(rows, result))
        idle()
        assertEquals("2 / $result", "${b.edtValueUnit1.text} / ${b.edtValueUnit2.text}")
    }

    @Test
    fun withKeepLastValuesOnTheLastInputComesBackWhenTheAppStartsAgain() {
        // With this preference on, the last input is expected back on the next start.
        BaseApplication.preferencesHelper.isKeepCalculatorRecord = true
        val first = startApp()
        val (_, b) = openConverter(first.get())
        // Typing into the second field makes the first field the computed one. Focus on the second
        // field is also expected to return after the restart.
        b.edtValueUnit2.requestFocus()
        b.root.findViewById<View>(R.id.bDigit7).performClick()
        idle()
        val converted = b.edtValueUnit1.text.toString()
        // The first activity goes through its full shutdown before a new app starts.
        first.pause().stop().destroy()
        val (_, again) = openConverter()
        // Waits up to 100 rounds of 50 ms for the restored values; the assert below fails if they
        // never arrive.
        repeat(100) { if (again.edtValueUnit1.text.isEmpty()) { Thread.sleep(50); idle() } }
        assertEquals("7 / $converted", "${again.edtValueUnit2.text} / ${again.edtValueUnit1.text}")
        assertTrue(again.edtValueUnit2.hasFocus())
    }

    @Test
    fun aUnitPickedAfterTheScreenIsRecreatedStillLands() {
        val c = startApp()
        val before = openConverter(c.get()).second
        // The second unit reads Foot before anything is picked.
        assertEquals("Foot", before.tvUnit2.text.toString())
        before.tvUnit2.performClick()
        idle()
        // Recreating with the list open rebuilds the fragment and its dialog. The pick goes to the
        // new dialog and must reach the new fragment's binding.
        c.recreate()
        idle()
        val (frag, b) = converter(c.get())
        assertTrue(pick(dialogs(frag).single(), "Yard (yd)"))
        idle()
        assertEquals("Yard", b.tvUnit2.text.toString())
    }
}
