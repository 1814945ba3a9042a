/*
 * Robolectric test of the GPA screen. It starts the main activity, opens the GPA calculator and
 * adds three courses through the editor dialog and its keypad popup. It then checks the total
 * credits, the weighted GPA, the stored row count, and the order after sorting by grade,
 * descending. The helpers read the act and screen fields, so the test sets both before any helper
 * runs. Every tap advances the main looper's clock by 400 ms before and after the click.
 */
package app.gpa.ui

import android.os.Looper
import android.view.View
import app.calc.ui.FormatHelper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.calculator.popup.InputDialogFragment
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.concurrent.thread

/** The GPA screen from the app's start: three courses typed in its editor → total credits and weighted GPA; sorted from the menu. */
@RunWith(RobolectricTestRunner::class)
class GpaTest {
    private lateinit var act: MainActivity
    private lateinit var screen: GpaFragment

    /**
     * idleFor moves the paused looper's clock forward as well as running due tasks, which lets
     * delayed posts and the double-click guard pass.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    private fun tap(v: View) { idle(); v.performClick(); idle() }
    /**
     * A real-time loop is used because the computation and the database writes run on other
     * threads, and advancing the looper clock alone would not wait for them.
     */
    private fun settle() { val until = System.currentTimeMillis() + 1000; while (System.currentTimeMillis() < until) { Thread.sleep(20); idle() } }

    /**
     * Flattens a view tree depth-first, each parent listed before its children.
     */
    private fun views(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)
    private fun editor() = ShadowDialog.getLatestDialog() as AlertDialog
    /**
     * The editor's tappable rows are found by the label text they start with.
     */
    private fun row(label: Int) = views(editor().window!!.decorView).filterIsInstance<TextView>().first { it.text.startsWith(act.getString(label)) }

    private fun enter(digit: Int) {
        val pad = (act.supportFragmentManager.findFragmentById(R.id.container) as InputDialogFragment).requireView()
        // One digit, then the formula key that confirms the popup, so this can enter only
        // single-digit values.
        tap(pad.findViewById(digit)); tap(pad.findViewById(R.id.bt_formula))
    }

    private fun addCourse(name: String, creditKey: Int, gradeKey: Int) {
        tap(screen.binding.floatingButton)
        // The first EditText in the editor is taken as the course name field.
        views(editor().window!!.decorView).filterIsInstance<EditText>().first().setText(name)
        tap(row(R.string.number_credits)); enter(creditKey)
        tap(row(R.string.grades)); enter(gradeKey)
        tap(editor().getButton(AlertDialog.BUTTON_POSITIVE)); settle()
    }

    @Test
    fun weightedGpaOfThreeCoursesSortedByTheMenu() {
        BaseApplication.preferencesHelper.isShowIntroFirstTime = false
        // the double-click guard keeps the last click time across tests while the clock restarts
        FormatHelper::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        act.openFragment(UIName.GPA_CALCULATOR)
        settle()
        screen = act.supportFragmentManager.findFragmentById(R.id.container) as GpaFragment

        // 3 credits A (4), 2 credits B (3), 4 credits C (2): (12 + 6 + 8) / 9
        addCourse("Math", R.id.bDigit3, R.id.bDigit4)
        addCourse("Art", R.id.bDigit2, R.id.bDigit3)
        addCourse("Biology", R.id.bDigit4, R.id.bDigit2)
        assertEquals("9", screen.binding.label1.text.toString())
        // 26 / 9 is 2.888…, shown to two decimals as 2.89.
        assertEquals("2.89", screen.binding.label3.text.toString())
        var saved = 0
        // Room rejects queries on the main thread by default, so the count is read on a worker
        // thread and joined.
        thread { saved = BaseApplication.database.gpaDetailDao().getAll().size }.join()
        assertEquals(3, saved)

        shadowOf(act).clickMenuItem(R.id.action_sort); idle()
        val sort = ShadowDialog.getLatestDialog()
        // Sorting by grade, descending, puts A (Math) first, then B (Art), then C (Biology).
        tap(sort.findViewById(R.id.opt_sort_grades)); tap(sort.findViewById(R.id.opt_sort_desc)); tap(sort.findViewById(R.id.btn_ok))
        assertEquals(listOf("Math", "Art", "Biology"), screen.gpaAdapter.items.map { it.subjectName })
    }
}
