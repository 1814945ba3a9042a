package app.percentage

import android.os.Looper
import android.view.View
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.toh_calculator.view.CalculatorEditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Draft (branch percent): waits for BaseApplication, AppDatabase and the screens to build.
@RunWith(RobolectricTestRunner::class)
class PercentageCalculatorTest {

    private fun openScreen(mode: Int): View {
        BaseApplication.preferencesHelper.isShowIntroFirstTime = false
        BaseApplication.preferencesHelper.calculatorMode = mode
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openFragment(UIName.PERCENTAGE_CALCULATOR)
        shadowOf(Looper.getMainLooper()).idle()
        return (activity.getCurrentFragment() as PercentageCalculatorFragment).requireView()
    }

    private fun type(root: View, id: Int, text: String) {
        val field = root.findViewById<CalculatorEditText>(id)
        field.requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        field.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(root: View, id: Int) = root.findViewById<CalculatorEditText>(id).text.toString()

    @Test
    fun tenPercentOf200Is20() {
        val root = openScreen(0)
        type(root, R.id.blockEdit1, "200")
        type(root, R.id.blockEdit2, "10")
        assertEquals("20", text(root, R.id.blockEdit5))
    }

    @Test
    fun aTenPercentRiseOf200Ends220() {
        val root = openScreen(1)
        type(root, R.id.blockEdit1, "200")
        type(root, R.id.blockEdit3, "10")
        assertEquals("20", text(root, R.id.blockEdit4))
        assertEquals("220", text(root, R.id.blockEdit5))
    }
}
