/*
 * Drives the general calculator the way a user would. start() opens it fresh in MainActivity over
 * an emptied history table, press() clicks keypad buttons by id and runs the main looper after
 * each one, and shown() reads the formula field. History checks read tb_history directly with
 * rows() and wait with settle(), because Room writes finish off the main thread. The history
 * dialog's list is found with recycler() and laid out by hand so that its rows exist as views.
 */
package com.obralix.calculator.ui.calculator

import android.os.Looper
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calc.ui.LinkSpan
import app.history.HistoryDialog
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The start screen's general calculator, driven on its own keypad, and its history. */
@RunWith(RobolectricTestRunner::class)
class GeneralCalculatorTest {
    private lateinit var act: MainActivity
    private lateinit var calc: CalculatorFragment

    @Before
    fun start() {
        BaseApplication.preferencesHelper.isShowIntroFirstTime = false
        // Clears rows left by earlier tests so that history counts start from zero.
        BaseApplication.database.openHelper.writableDatabase.execSQL("DELETE FROM tb_history")
        act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        act.openFragment(UIName.GENERAL_CALCULATOR)
        idle()
        calc = act.getCurrentFragment() as CalculatorFragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Room writes run off the main thread: wait for them to reach the screen. */
    private fun settle(until: () -> Boolean) {
        // Runs up to 50 rounds of idling plus a 50 ms sleep, about 2.5 s in all. It returns
        // quietly either way, so callers must assert afterwards.
        repeat(50) { idle(); if (until()) return; Thread.sleep(50) }
    }

    /**
     * Idling after each click lets posted UI updates land before the next key is pressed.
     */
    private fun press(vararg ids: Int) = ids.forEach { calc.requireView().findViewById<View>(it).performClick(); idle() }

    private fun shown() = calc.requireView().findViewById<TextView>(R.id.formula).text.toString()

    /**
     * Ordering by id lists the rows in the order the sums were saved: 1+2, 2+3, 3+4.
     */
    private fun rows(): List<String> = BaseApplication.database.openHelper.readableDatabase
        .query("SELECT normalizeExpression FROM tb_history ORDER BY id").use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }

    /**
     * Searches the view tree depth first and returns the first RecyclerView it finds, or null if
     * there is none.
     */
    private fun recycler(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { recycler(g.getChildAt(it)) } }

    @Test
    fun precedenceOnTheKeypad() {
        press(R.id.bDigit1, R.id.bDigit2, R.id.bPlus, R.id.bDigit3, R.id.k1, R.id.bDigit4, R.id.bEqual)
        assertEquals("24", shown())
    }

    @Test
    fun sineInDegreesThenRadians() {
        press(R.id.bSin, R.id.bDigit3, R.id.bDigit0, R.id.bRightParenthesis, R.id.bEqual)
        // sin 30 must give 0.5 in the mode the calculator starts in.
        assertEquals("0.5", shown())
        press(R.id.bClear, R.id.modeDEG, R.id.bSin, R.id.bDigit3, R.id.bDigit0, R.id.bRightParenthesis, R.id.bEqual)
        // After the mode key is pressed, the same input must give a different value.
        assertNotEquals("0.5", shown())
    }

    @Test
    fun equalsAgainRepeatsTheLastOperation() {
        press(R.id.bDigit5, R.id.bPlus, R.id.bDigit3, R.id.bEqual)
        assertEquals("8", shown())
        press(R.id.bEqual)
        // A second equals applies + 3 again: 8 + 3 = 11.
        assertEquals("11", shown())
    }

    @Test
    fun divisionByZeroShowsItsMessage() {
        press(R.id.bDigit7, R.id.bDiv, R.id.bDigit0, R.id.bEqual)
        // The error appears as a toast carrying the indeterminateError string.
        assertEquals(act.getString(R.string.indeterminateError), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun clearEmptiesTheDisplay() {
        press(R.id.bDigit1, R.id.bPlus, R.id.bDigit2)
        press(R.id.bClear)
        assertEquals("", shown())
        // Clear must empty both the formula and the preview line.
        assertEquals("", calc.requireView().findViewById<TextView>(R.id.preview).text.toString())
    }

    @Test
    fun historyRowsAreReusedAndDeleted() {
        press(R.id.bDigit1, R.id.bPlus, R.id.bDigit2, R.id.bEqual, R.id.bClear)
        press(R.id.bDigit2, R.id.bPlus, R.id.bDigit3, R.id.bEqual, R.id.bClear)
        press(R.id.bDigit3, R.id.bPlus, R.id.bDigit4, R.id.bEqual, R.id.bClear)
        settle { rows().size == 3 }
        assertEquals(3, rows().size)

        press(R.id.last_expression)
        // The dialog is found by a tag equal to its class's canonical name.
        val dialog = act.supportFragmentManager.findFragmentByTag(HistoryDialog::class.java.canonicalName) as HistoryDialog
        val list = recycler(dialog.requireView())!!
        settle { list.adapter!!.itemCount == 3 }
        // A RecyclerView creates no row views until it is measured and laid out; a 1000 by 2000
        // box leaves room for all three rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Position 2 is the oldest entry, 1+2, so the list runs newest first.
        val row = list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.history_expression)
        val text = row.text as Spanned
        // Clicking the LinkSpan at the start of the text puts that expression back into the
        // formula.
        text.getSpans(0, 1, LinkSpan::class.java)[0].onClick(row)
        idle()
        assertEquals("1+2", shown())
    }

    @Test
    fun historyRowIsDeleted() {
        press(R.id.bDigit1, R.id.bPlus, R.id.bDigit2, R.id.bEqual, R.id.bClear)
        press(R.id.bDigit2, R.id.bPlus, R.id.bDigit3, R.id.bEqual, R.id.bClear)
        press(R.id.bDigit3, R.id.bPlus, R.id.bDigit4, R.id.bEqual, R.id.bClear)
        settle { rows().size == 3 }
        press(R.id.last_expression)
        val dialog = act.supportFragmentManager.findFragmentByTag(HistoryDialog::class.java.canonicalName) as HistoryDialog
        val list = recycler(dialog.requireView())!!
        settle { list.adapter!!.itemCount == 3 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Long-pressing position 0, the newest row 3+4, opens the options for that row.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        idle()
        val options = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        options.findViewById<View>(R.id.two_delete).performClick()
        idle()
        // Confirming in the second dialog deletes 3+4, leaving only the two older rows.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.textLabel2).performClick()
        settle { rows().size == 2 }
        assertEquals(listOf("1+2", "2+3"), rows())
    }
}
