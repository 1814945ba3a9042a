package app.money

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.CalculatorKeypadFragment
import app.calculator.popup.CurrencyInputDialog
import app.calc.ui.FormatHelper
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.toh_calculator.view.CalculatorEditText
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Drives a money screen as a user would: opened from the app's start, typed into, its history menu clicked. */
class MoneyScreen(name: UIName) {
    val activity: MainActivity
    val screen: Fragment

    init {
        // the double-click guard keeps the last click time across tests while the clock restarts
        FormatHelper::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        BaseApplication.preferencesHelper.isShowIntroFirstTime = false
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openFragment(name)
        idle(1000)
        screen = activity.supportFragmentManager.findFragmentById(R.id.container)!!
    }

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits (main looper and Room's own threads) until [done] holds. */
    fun waitFor(what: String, done: () -> Boolean) {
        repeat(100) {
            idle(100)
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out: $what")
    }

    fun field(id: Int): CalculatorEditText = screen.requireView().findViewById(id)

    fun type(id: Int, text: String) {
        val f = field(id)
        f.requestFocus()
        idle()
        f.setText(text)
        idle()
    }

    fun text(id: Int) = field(id).text.toString()

    fun click(view: View) {
        idle(400)
        view.performClick()
        idle(400)
    }

    /** Clicks one of the screen's rows and answers the input dialog it opens: types [value], presses OK. */
    fun enter(row: View, value: String) {
        click(row)
        answer(value)
    }

    /** Answers the input dialog on top: types [value] into its field, presses its OK key. */
    fun answer(value: String) {
        val dialog = activity.supportFragmentManager.fragments.last { it is CalculatorKeypadFragment && it !== screen }
            as CalculatorKeypadFragment
        val input = dialog.getEditTexts()!!.first()!!.get()!!
        input.requestFocus()
        idle()
        input.setText(value)
        idle()
        // the people/distance and value+unit dialogs have an OK key, the amount dialog takes the keypad's =
        click(dialog.requireView().findViewById(if (dialog is CurrencyInputDialog) R.id.bEqual else R.id.bt_formula))
    }

    /** Clicks one of the screen's rows and picks item [position] of the list dialog it opens. */
    fun choose(row: View, position: Int) {
        click(row)
        val list = firstOf<ListView>(ShadowDialog.getLatestDialog().window!!.decorView)!!
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        idle(400)
    }

    /** Opens the screen's history from the toolbar menu (as the user does) and waits for its first row. */
    fun openHistory(): DialogFragment {
        idle(2500) // results reach the history 2 s after the last edit
        waitFor("saved row") {
            shadowOf(activity).clickMenuItem(R.id.action_history)
            idle(200)
            val d = screen.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()
            val ok = d?.view?.let { firstRecycler(it) }?.childCount ?: 0 > 0
            if (!ok) d?.dismiss()
            ok
        }
        return screen.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
    }

    fun rows(dialog: DialogFragment): RecyclerView = firstRecycler(dialog.requireView())!!

    /** Picks the first history row (the newest). */
    fun pickFirstRow(dialog: DialogFragment, clickId: Int = View.NO_ID) {
        val row = rows(dialog).getChildAt(0)
        click(if (clickId == View.NO_ID) row else row.findViewById(clickId))
        idle(500)
    }

    /** The history row on screen that shows [text] (grouping commas ignored), if any. */
    fun rowWith(dialog: DialogFragment, text: String): View? {
        val list = rows(dialog)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).replace(",", "").contains(text) }
    }

    /** Picks the history row that shows [text]. */
    fun pickRow(dialog: DialogFragment, text: String): String {
        val list = rows(dialog)
        val all = (0 until list.childCount).map { list.getChildAt(it) }
        click(rowWith(dialog, text)
            ?: throw AssertionError("no row with $text: " + all.joinToString(" | ") { texts(it) }))
        idle(500)
        return all.joinToString(" | ") { texts(it) }
    }

    companion object {
        fun firstRecycler(v: View): RecyclerView? = when (v) {
            is RecyclerView -> v
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstRecycler(v.getChildAt(it)) }
            else -> null
        }

        inline fun <reified T : View> firstOf(v: View): T? = firstOf(v, T::class.java)

        fun <T : View> firstOf(v: View, type: Class<T>): T? = when {
            type.isInstance(v) -> type.cast(v)
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstOf(v.getChildAt(it), type) }
            else -> null
        }

        fun texts(v: View): String = when (v) {
            is TextView -> v.text.toString() + " "
            is ViewGroup -> (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) }
            else -> ""
        }
    }
}
