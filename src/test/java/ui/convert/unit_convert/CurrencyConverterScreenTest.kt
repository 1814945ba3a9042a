/*
 * Robolectric tests that open the currency converter inside MainActivity and drive it through its
 * views: the on-screen keypad, the currency list dialog opened from the second unit label, and the
 * history menu. The first test serves rates from a local CurrencyRateServer and checks the
 * converted values and the rate line. The second saves a conversion to history and restores it
 * from there. Waits poll the main looper with real sleeps between rounds rather than idling once.
 */
package ui.convert.unit_convert

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.BlockSectionBinding
import app.calc.ui.FormatHelper
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import service.CurrencyRateServer
import service.ServiceProvider

@RunWith(RobolectricTestRunner::class)
class CurrencyConverterScreenTest {

    /** The double-tap guard keeps its last tap time across tests while the sandbox clock starts anew. */
    @Before
    fun freshTapGuard() = FormatHelper::class.java.getDeclaredField("lastClickTime").run { isAccessible = true; setLong(null, -1_000_000L) }


    /** Lets the app's background work finish until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 100 rounds of a 100 ms real sleep plus a main-looper drain, about ten seconds in
        // all, before failing.
        repeat(100) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); if (done()) return }
        throw AssertionError("timed out")
    }

    /**
     * Searches depth-first for a shown TextView ending with suffix and clicks its nearest
     * clickable ancestor. If no ancestor is clickable, it clicks the topmost one. The click's own
     * result is returned, so a row that is found but does not handle the click counts as a miss.
     */
    private fun tapRow(root: View, suffix: String): Boolean {
        if (root is TextView && root.isShown && root.text.toString().endsWith(suffix)) {
            var v: View = root
            while (!v.isClickable && v.parent is View) v = v.parent as View
            return v.performClick()
        }
        return root is ViewGroup && (0 until root.childCount).any { tapRow(root.getChildAt(it), suffix) }
    }

    /** Picks a currency in the list the second field's label opens, scrolling to it. */
    private fun pickSecondCurrency(act: MainActivity, b: BlockSectionBinding, code: String) {
        // Clicking the second unit label opens the currency list in a DialogFragment under the
        // activity's fragment manager.
        b.tvUnit2.performClick()
        waitFor {
            val dialog = act.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().singleOrNull()
            val list = dialog?.dialog?.window?.decorView?.let { findList(it) }
            // singleOrNull keeps the wait going while no dialog, or more than one, is open. Each
            // row is scrolled to so the RecyclerView binds it before tapRow searches it, and the
            // wait ends once a tap lands.
            list != null && (0 until list.adapter!!.itemCount).any { list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle(); tapRow(list, "($code)") }
        }
    }

    /**
     * Returns the first RecyclerView under v in depth-first order, or null.
     */
    private fun findList(v: View): RecyclerView? =
        v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findList(g.getChildAt(it)) } }

    @Test
    fun ratesFromTheRateServerConvertOnScreen() {
        val server = CurrencyRateServer(0, mapOf("USD" to 1.0, "EUR" to 0.92, "JPY" to 150.0))
        server.start()
        try {
            ServiceProvider.baseUrl = server.baseUrl
            BaseApplication.preferencesHelper.isShowIntroFirstTime = false
            val act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            act.openFragment(UIName.CURRENCY_CONVERTER)
            // Stored rates are older than 4 h, so the screen fetches them at once.
            waitFor { BaseApplication.preferencesHelper.serverExchangeRateTime > 0 }
            val frag = act.supportFragmentManager.findFragmentById(R.id.container)!!
            // The binding field is private to UnitConvertFragment, so it is read by reflection.
            val b = UnitConvertFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(frag) as BlockSectionBinding
            pickSecondCurrency(act, b, "EUR")
            b.edtValueUnit1.requestFocus()
            // Keys 1, 0, 0 enter 100, which at 0.92 EUR per USD must show 92 in the second field.
            for (key in listOf(R.id.bDigit1, R.id.bDigit0, R.id.bDigit0)) b.root.findViewById<View>(key).performClick()
            waitFor { b.edtValueUnit2.text.toString() == "92" }
            assertEquals("* 1 USD =  0.92 EUR", b.textOne.text.lines().last()) // rates keep their double precision
            pickSecondCurrency(act, b, "JPY")
            // 100 USD at 150 JPY is 15000, shown with grouping as 15,000.
            waitFor { b.edtValueUnit2.text.toString() == "15,000" }
            assertEquals("* 1 USD =  150 JPY", b.textOne.text.lines().last())
        } finally {
            server.stop()
            // The default URL is restored in finally, so a failed step does not leave later code
            // pointed at the stopped server.
            ServiceProvider.baseUrl = ServiceProvider.DEFAULT_BASE_URL
        }
    }

    @Test
    fun aConversionLandsInTheCurrencyHistoryAndRefillsTheScreen() {
        BaseApplication.preferencesHelper.isShowIntroFirstTime = false
        val act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        act.openFragment(UIName.CURRENCY_CONVERTER)
        shadowOf(Looper.getMainLooper()).idle()
        val frag = act.supportFragmentManager.findFragmentById(R.id.container)!!
        val b = UnitConvertFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(frag) as BlockSectionBinding
        // A filled first unit label marks the screen as loaded before a currency is picked.
        waitFor { b.tvUnit1.text.isNotEmpty() }
        pickSecondCurrency(act, b, "EUR")
        b.edtValueUnit1.requestFocus()
        // The rates come from whatever the app holds, so the converted text is read back rather
        // than fixed.
        b.root.findViewById<View>(R.id.bDigit5).performClick()
        waitFor { b.edtValueUnit2.text.isNotEmpty() }
        val result = b.edtValueUnit2.text.toString()
        // The row is saved 2 s after the last keystroke.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        // Clearing first means the later refill of 5 and the result can only come from the history
        // row.
        b.root.findViewById<View>(R.id.bClear).performClick()
        shadowOf(act).clickMenuItem(R.id.action_history)
        // This history dialog sits under the fragment's child fragment manager, and its row is
        // found by the converted value.
        waitFor { frag.childFragmentManager.fragments.filterIsInstance<DialogFragment>().singleOrNull()?.dialog?.window?.decorView?.let { tapRow(it, result) } == true }
        waitFor { b.edtValueUnit1.text.toString() == "5" && b.edtValueUnit2.text.toString() == result }
    }
}
