package app.salestax

import android.os.Looper
import android.view.View
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.toh_calculator.view.CalculatorEditText
import history.SalesTaxHistoryDialog
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Draft (branch percent): waits for BaseApplication, AppDatabase and the screens to build.
@RunWith(RobolectricTestRunner::class)
class SalesTaxTest {

    private fun type(root: View, id: Int, text: String) {
        val field = root.findViewById<CalculatorEditText>(id)
        field.requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        field.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(root: View, id: Int) = root.findViewById<CalculatorEditText>(id).text.toString()

    @Test
    fun eightPercentOn100IsTax8Total108AndComesBackFromHistory() {
        BaseApplication.preferencesHelper.isShowIntroFirstTime = false
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openFragment(UIName.SALES_TAX_CALCULATOR)
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.getCurrentFragment() as SalesTaxFragment
        val root = screen.requireView()
        type(root, R.id.blockEditRow1, "8")
        type(root, R.id.blockEditRow2, "100")
        assertEquals("8", text(root, R.id.blockEditRow3))
        assertEquals("108", text(root, R.id.blockEditRow4))

        // the record is written 2 s after the last edit; the history dialog hands a pick back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        EventBus.getDefault().post(Event.ACTION_SHOW_HISTORY)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.childFragmentManager.fragments.filterIsInstance<SalesTaxHistoryDialog>().single()
        root.findViewById<CalculatorEditText>(R.id.blockEditRow2).setText("")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding.recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("100", text(root, R.id.blockEditRow2))
    }
}
