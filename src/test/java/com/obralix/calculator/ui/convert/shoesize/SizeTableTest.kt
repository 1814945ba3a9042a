/*
 * Opens the size converter from MainActivity, picks Men and Shoes, chooses US 9 in the size
 * dialog, and checks the value each country row then shows. Waiting combines real time, for the
 * background read of the size table, with idleFor, which moves the main looper's clock forward 400
 * ms per call.
 */
package com.obralix.calculator.ui.convert.shoesize

import android.os.Looper
import android.view.View
import app.calc.ui.FormatHelper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.calculator.widget.TohSelectBox2
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The size converter from the app's start: Men · Shoes, pick US 9 in its size dialog → every country shows that row. */
@RunWith(RobolectricTestRunner::class)
class SizeTableTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    @Test
    fun menShoesUs9RowAcrossCountries() {
        BaseApplication.preferencesHelper.isShowIntroFirstTime = false
        // the double-click guard keeps the last click time across tests while the clock restarts
        FormatHelper::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        val act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        act.openFragment(UIName.SIZE_CONVERTER)
        // the size table is read on a background thread
        val until = System.currentTimeMillis() + 3000
        // Waits about three seconds of real time, idling the looper every 20 ms so results posted
        // back from the background thread are applied.
        while (System.currentTimeMillis() < until) { Thread.sleep(20); idle() }
        val root = act.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        root.findViewById<View>(R.id.firstText).performClick(); idle()   // Men
        root.findViewById<View>(R.id.valueTwo).performClick(); idle()    // Shoes

        val list = root.findViewById<RecyclerView>(R.id.rclItemsTable)
        // Laying out the list creates its child rows, which rows() reads directly.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) as TohSelectBox2 }
        // Fails with the list of titles if there is no US row; otherwise opens the size dialog for
        // that row.
        rows().firstOrNull { it.title == "US" }.let { assertTrue(rows().map { it.title }.toString(), it != null); it!!.performClick() }; idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Finds the index of the entry 9 in the dialog's list; first() throws if there is none.
        val nine = (0 until dialog.listView.adapter.count).first { dialog.listView.adapter.getItem(it) == "9" }
        dialog.listView.performItemClick(null, nine, 0L); idle()
        // The list is laid out again so the rows show the values for the new choice.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)

        assertEquals(listOf("US: 9", "UK: 8", "EU: 42.5", "JP: 27", "(cm): 27"), rows().map { "${it.title}: ${it.subTitle}" })
        // The converted table must have been stored in Hawk under this key.
        assertTrue(Hawk.contains("KEY_SIZE_CAL_DATA_V3"))
    }
}
