/*
 * Robolectric tests of the general calculator's history dialog. Before each test the history table
 * is emptied and two calculations, 1+2 and 2+3, are keyed in. The dialog is then opened from the
 * last-expression view, and its list is found and laid out so that its rows have view holders.
 * Each test acts on the newest row, through the row's options or icons, and checks the table with
 * a raw SQL query. That query turns each row into one string of expression, result, note and lock
 * flag, ordered by id.
 */
package app.history

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.calculator.popup.CalculatorPadFragment
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.calculator.CalculatorFragment
import com.obralix.calculator.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The general calculator's history dialog: the actions on a row and delete-all, on tb_history. */
@RunWith(RobolectricTestRunner::class)
class GeneralHistoryTest {
    private lateinit var act: MainActivity
    private lateinit var calc: CalculatorFragment
    private lateinit var list: RecyclerView

    @Before
    fun start() {
        BaseApplication.preferencesHelper.isShowIntroFirstTime = false
        // A raw delete, so each test starts with exactly the two rows it enters.
        BaseApplication.database.openHelper.writableDatabase.execSQL("DELETE FROM tb_history")
        act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        act.openFragment(UIName.GENERAL_CALCULATOR)
        idle()
        calc = act.getCurrentFragment() as CalculatorFragment
        press(calc.requireView(), R.id.bDigit1, R.id.bPlus, R.id.bDigit2, R.id.bEqual, R.id.bClear)
        press(calc.requireView(), R.id.bDigit2, R.id.bPlus, R.id.bDigit3, R.id.bEqual, R.id.bClear)
        // Both rows must be stored before the dialog opens, or its list could load with fewer.
        settle { rows().size == 2 }
        press(calc.requireView(), R.id.last_expression)
        // The dialog is looked up by the tag it was shown with, its class's canonical name.
        val dialog = act.supportFragmentManager.findFragmentByTag(HistoryDialog::class.java.canonicalName) as HistoryDialog
        list = find(dialog.requireView())!!
        settle { list.adapter!!.itemCount == 2 }
        // Without an explicit measure and layout the RecyclerView has no children, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Room writes run off the main thread: wait for them to land. */
    private fun settle(until: () -> Boolean) {
        // Up to 50 rounds of 50 ms, about 2.5 s; on timeout it simply returns, and the assertion
        // that follows fails.
        repeat(50) { idle(); if (until()) return; Thread.sleep(50) }
    }

    private fun press(root: View, vararg ids: Int) = ids.forEach { root.findViewById<View>(it).performClick(); idle() }

    /**
     * Ordered by id, so index 1 is the newer 2+3 row while the list shows it at position 0; an
     * unlocked 2+3 with no note reads 2+3=5::0.
     */
    private fun rows(): List<String> = BaseApplication.database.openHelper.readableDatabase
        .query("SELECT normalizeExpression || '=' || result || ':' || note || ':' || is_protected FROM tb_history ORDER BY id")
        .use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }

    /**
     * Depth-first search that returns the first RecyclerView under v, or null.
     */
    private fun find(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    /** The newest row (2+3) is on top. */
    private fun row(): View = list.findViewHolderForAdapterPosition(0)!!.itemView

    /**
     * The most recently shown dialog, which is whichever one the last press opened.
     */
    private fun dialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

    private fun openOptions() {
        row().performLongClick(); idle()
    }

    @Test
    fun theListHasRoomForItsRows() {
        list.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10)) // the ad load fails (no fill) and the dialog lays itself out again
        val shown = (0 until list.childCount).map { list.getChildAt(it) }
        // The message lists the list height and each row's top and bottom, so a failure shows
        // which row overflows.
        assertTrue("list ${list.height} px, rows ${shown.map { it.top to it.bottom }}",
            shown.size == 2 && shown.all { it.height > 0 && it.bottom <= list.height })
    }

    @Test
    fun copyPutsTheResultOnTheClipboard() {
        openOptions()
        press(dialogView(), R.id.two_copy)
        press(dialogView(), R.id.tv_cal_result)
        val clip = (act.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // 2+3 gives 5, and only the result is copied.
        assertEquals("5", clip.getItemAt(0).text.toString())
    }

    @Test
    fun shareSendsTheCalculation() {
        openOptions()
        press(dialogView(), R.id.two_share)
        press(dialogView(), R.id.textLabel2)
        // If a chooser was started, the share intent sits in its EXTRA_INTENT; otherwise the
        // started intent is the share itself.
        val sent = shadowOf(act).nextStartedActivity.let { it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: it }
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("2+3=5"))
    }

    @Test
    fun noteIsSavedOnTheRow() {
        press(row(), R.id.history_note_icon)
        dialogView().findViewById<TextView>(R.id.tv_note_edit).text = "rent"
        press(dialogView(), R.id.tv_edit_ok)
        settle { rows()[1].contains("rent") }
        // The newer row now reads expression, result, the note "rent", and 0 for unlocked.
        assertEquals("2+3=5:rent:0", rows()[1])
    }

    @Test
    fun lockedRowSurvivesDeleteAll() {
        press(row(), R.id.history_protect_icon)
        press(dialogView(), R.id.layout_locked)
        settle { rows()[1].endsWith(":1") }
        press(list.rootView, 2131362358) // delete all
        press(dialogView(), R.id.textLabel2)
        // Only the unlocked 1+2 row goes.
        settle { rows().size == 1 }
        assertEquals(listOf("2+3=5::1"), rows())
    }

    @Test
    fun formulaIsEditedInThePopupCalculator() {
        openOptions()
        press(dialogView(), R.id.three_save)
        press(dialogView(), R.id.two_use)
        val history = act.supportFragmentManager.findFragmentByTag(HistoryDialog::class.java.canonicalName)!!
        val pad = allFragments(history).first { it is CalculatorPadFragment }
        // Clear, then 4+4= replaces the formula in the pad nested inside the history dialog.
        press(pad.requireView(), R.id.bClear, R.id.bDigit4, R.id.bPlus, R.id.bDigit4, R.id.bEqual)
        press(dialogView(), R.id.tv_edit_ok)
        settle { rows()[1].startsWith("4+4=8") }
        // The note stays empty and the row stays unlocked.
        assertEquals("4+4=8::0", rows()[1])
    }

    /**
     * Collects nested child fragments depth-first, since the pad sits below the history dialog's
     * own children.
     */
    private fun allFragments(f: Fragment): List<Fragment> =
        f.childFragmentManager.fragments.flatMap { listOf(it) + allFragments(it) }
}
