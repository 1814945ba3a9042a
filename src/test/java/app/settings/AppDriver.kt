package app.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.calc.ui.FormatHelper
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.calculator.ui.main.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Drives the app as a user does: start from the launcher, open screens, tap, follow restarts. */
object AppDriver {
    /** Idles the main looper 0.4 s (posted work, short delays). */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    /** A user's tap: the app's double-click guard (whose last time outlives each test's clock, which starts near 0) lets it pass. */
    fun tap(view: View) {
        FormatHelper::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1_000_000L)
        assertTrue("tap on $view", view.performClick())
        idle()
    }

    fun start(intent: Intent? = null, intro: Boolean = false): ActivityController<MainActivity> {
        BaseApplication.preferencesHelper.isShowIntroFirstTime = intro
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }
    }

    fun open(c: ActivityController<MainActivity>, name: UIName): Fragment {
        c.get().openFragment(name)
        idle()
        return c.get().supportFragmentManager.findFragmentById(R.id.container)!!
    }

    /** A restartToSplash: the activity finishes, SplashActivity shows, MainActivity comes back 1 s after. */
    fun restart(c: ActivityController<MainActivity>): ActivityController<MainActivity> {
        assertTrue(c.get().isFinishing)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(SplashActivity::class.java.name, app.nextStartedActivity.component!!.className)
        c.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        val next = app.nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return start(next)
    }

    /** Lays the list out tall enough to hold every row and returns the row of adapter position [pos]. */
    fun row(list: RecyclerView, pos: Int): View {
        waitFor { (list.adapter?.itemCount ?: 0) > pos } // lists filled from the database or a diff come later
        list.scrollToPosition(pos)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** The first view under [root] showing exactly [text]. */
    fun textView(root: View, text: String): TextView? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) textView(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Waits (off the main thread work such as list diffs and database writes) until [done] holds. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }
}
