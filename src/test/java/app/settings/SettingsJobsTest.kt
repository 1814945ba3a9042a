/*
 * Drives the main activity through the settings screens under Robolectric and checks that each
 * choice takes effect, often across a restart. The private helpers open the settings screen, reach
 * the latest dialog's views, pick a radio option and confirm it with the done button, and key a
 * sum into the general calculator to read back its formula line. Each test starts the activity,
 * acts through tap and row, then uses restart or a full pause-stop-destroy and fresh start to show
 * the choice was stored and not only displayed. The @After method resets the number format held in
 * statics so later tests see the default.
 */
package app.settings

import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintIconsBinding
import app.binding.ListScreenBinding
import app.binding.PagerScreenBinding
import app.binding.SearchTemplateBinding
import app.binding.SettingsBinding2
import app.binding.SettingsScreenBinding4
import app.calc.LocaleSymbols
import app.converter.ui.AllConvertersFragment
import app.converter.ui.FavoriteAdapter
import app.converter.ui.UIDetailAdapter
import app.locale.LocaleManager
import app.onboarding.OnboardingFragment
import app.settings.AppDriver.idle
import app.settings.AppDriver.open
import app.settings.AppDriver.restart
import app.settings.AppDriver.row
import app.settings.AppDriver.start
import app.settings.AppDriver.tap
import app.settings.AppDriver.textView
import app.settings.AppDriver.waitFor
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIData
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    /**
     * Opens the settings screen through AppDriver.open and binds its view, so each call returns a
     * binding for the screen currently shown.
     */
    private fun settings(c: ActivityController<MainActivity>) =
        SettingsScreenBinding4.bind(open(c, UIName.SETTINGS).requireView())

    /**
     * Root view of the most recently shown dialog; it throws if no dialog has been shown or the
     * dialog has no window.
     */
    private fun dialogRoot(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /**
     * Clicks the index-th RadioButton among the group's direct children, skipping any non-radio
     * children so the index counts radio buttons only, then confirms with the dialog's done
     * button, which applies the choice.
     */
    private fun pickRadio(group: RadioGroup, index: Int) {
        (0 until group.childCount).map { group.getChildAt(it) }.filterIsInstance<RadioButton>()[index].performClick()
        tap(dialogRoot().findViewById(R.id.doneButton))
    }

    /**
     * Opens the general calculator, taps each key id in order on its view and returns the formula
     * line's text; an id not found in that view fails the tap.
     */
    private fun calculator(c: ActivityController<MainActivity>, vararg keys: Int): String {
        c.get().openFragment(UIName.GENERAL_CALCULATOR)
        idle()
        val calc = c.get().getCurrentFragment()!!
        keys.forEach { tap(calc.requireView().findViewById(it)) }
        return calc.requireView().findViewById<TextView>(R.id.formula).text.toString()
    }

    @Test
    fun languageSwitchRestartsTheAppInIt() {
        val c = start()
        assertEquals(Locale.US, LocaleManager.getCurrentLocale(c.get().resources))
        tap(settings(c).settingFour)
        val list = dialogRoot().findViewById<RecyclerView>(R.id.list)
        assertEquals("English", textView(row(list, 1), "English")!!.text)
        // Row 1 is the plain English entry; selecting it and tapping subtitleText applies it,
        // after which the restarted activity reports a language-only locale instead of Locale.US
        // and the settings row names the language.
        tap(row(list, 1))
        tap(dialogRoot().findViewById(R.id.subtitleText))
        val again = restart(c)
        assertEquals(Locale("en"), LocaleManager.getCurrentLocale(again.get().resources))
        assertEquals("English", settings(again).settingFour.getSubTitle())
    }

    /** The number format lives in statics (LocaleSymbols) that outlive the test: back to the default start's. */
    @After
    fun restoreNumberFormat() {
        // Null clears both stored symbols, so the initialize call below falls back to the
        // application locale's symbols.
        BaseApplication.preferencesHelper.setDecimalPoint(null)
        BaseApplication.preferencesHelper.setDecimalSeparator(null)
        LocaleSymbols.initialize(BaseApplication.getInstance().getLocale(), null, null)
    }

    @Test
    fun aDecimalCommaFormatIsUsedByTheCalculatorAfterTheRestart() {
        val c = start()
        tap(settings(c).settingSeven)
        pickRadio(dialogRoot().findViewById(R.id.rgNumberFormat), 2) // 1.234,5
        val again = restart(c)
        // 1234.5 + 1 = 1235.5, shown with a dot for grouping and a comma for the decimal point
        // after the restart, so the format is read back when the app starts again.
        assertEquals("1.235,5", calculator(again, R.id.bDigit1, R.id.bDigit2, R.id.bDigit3, R.id.bDigit4, R.id.bDigitPoint, R.id.bDigit5, R.id.bPlus, R.id.bDigit1, R.id.bEqual))
    }

    @Test
    fun twoDecimalPlacesRoundOneThird() {
        val c = start()
        c.get().openFragment(UIName.GENERAL_CALCULATOR)
        idle()
        // The decimal-places option is a menu item of the calculator screen, so the calculator
        // must be open and idle before it is clicked.
        shadowOf(c.get()).clickMenuItem(R.id.action_decimal_places)
        idle()
        pickRadio(dialogRoot().findViewById(R.id.rgDecimalPlaces), 2)
        // 1 ÷ 3 = 0.333… cut to two places reads 0.33.
        assertEquals("0.33", calculator(c, R.id.bDigit1, R.id.bDiv, R.id.bDigit3, R.id.bEqual))
    }

    @Test
    fun lastUsedStartupScreenReopensTheLoanCalculator() {
        val c = start()
        val s = settings(c)
        tap(s.settingTwelve)
        // The startup dialog may sit in the activity's fragment manager or in a child one, so both
        // levels are searched for the first StartupCalDialog.
        val dialog = c.get().supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .first { it is app.settings.startup.StartupCalDialog }
        val last = c.get().getString(UIData.findCalculatorItemByName(UIName.LAST_USED_CALCULATOR)!!.displayNameId)
        // Row 2 of the dialog list must carry the last-used label; the assert checks it before the
        // row is tapped.
        val choice = row(ListScreenBinding.bind(dialog.requireView()).listFirst, 2)
        assertEquals(last, textView(choice, last)?.text)
        tap(choice)
        assertEquals(last, s.settingTwelve.getSubTitle())
        open(c, UIName.LOAN_CALCULATOR)
        // A full teardown and a new start, not restart, checks the app reopens the screen last
        // opened, the loan calculator, by comparing the current fragment's tag with that screen's
        // descriptor.
        c.pause().stop().destroy()
        val again = start()
        assertEquals(UIName.LOAN_CALCULATOR.descriptor, again.get().getCurrentFragment()!!.tag)
    }

    @Test
    fun keepScreenOnSetsTheWindowFlag() {
        val c = start()
        tap(settings(c).settingOne)
        // Tapping the switch sets the flag on the live window at once; the second check on a fresh
        // activity shows the setting is applied again on creation.
        assertTrue(shadowOf(c.get().window).getFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON))
        c.pause().stop().destroy()
        assertTrue(shadowOf(start().get().window).getFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON))
    }

    @Test
    fun everyFaqEntryOpensItsAnswer() {
        val c = start()
        val list = SettingsBinding2.bind(open(c, UIName.FAQ).requireView()).recyclerView
        assertEquals(6, list.adapter!!.itemCount)
        // Questions sit at even rows with each answer in the row after: q takes 0, 2 and 4, and
        // each answer row must go from GONE to VISIBLE when its question is tapped.
        for (q in 0 until 6 step 2) {
            assertEquals(View.GONE, row(list, q + 1).visibility)
            tap(row(list, q))
            assertEquals(View.VISIBLE, row(list, q + 1).visibility)
        }
    }

    @Test
    fun feedbackSendIntentCarriesTheTicksAndTheText() {
        val c = start()
        tap(settings(c).settingEleven)
        // The feedback screen is found by its fragment tag; its first list shows the
        // feedback_array_content entries in order, ticked by tapping their text.
        val b = ListScreenBinding.bind(c.get().supportFragmentManager.findFragmentByTag("Feedback")!!.requireView())
        val items = c.get().resources.getStringArray(R.array.feedback_array_content)
        tap(textView(row(b.listFirst, 0), items[0])!!)
        tap(textView(row(b.listFirst, 2), items[2])!!)
        b.subtitleText.text = "The keys are too small"
        // titleText acts as send: it starts a chooser whose wrapped intent carries the message
        // text.
        tap(b.titleText)
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // Ticked entries 0 and 2 and the typed text must appear in the message, and the unticked
        // entry 1 must not.
        assertTrue(text, text.contains(items[0]) && text.contains(items[2]) && text.contains("The keys are too small"))
        assertFalse(text, text.contains(items[1]))
    }

    @Test
    fun onboardingShowsOnTheFirstRunOnly() {
        val c = start(intro = true)
        val intro = c.get().supportFragmentManager.findFragmentById(R.id.main_content) as OnboardingFragment
        val pages = PagerScreenBinding.bind(intro.requireView())
        // Next turns the page; only Done, on the last of the four, ends the intro.
        repeat(3) { tap(pages.button) }
        // Three taps move from page 0 to page 3, the last of the four.
        assertEquals(3, pages.pager.currentItem)
        tap(pages.button)
        // After Done nothing sits in the container and the first-run flag is cleared, so a plain
        // fresh activity must also show no intro.
        assertNull(c.get().supportFragmentManager.findFragmentById(R.id.container))
        assertFalse(BaseApplication.preferencesHelper.isShowIntroFirstTime)
        c.pause().stop().destroy()
        val again = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertNull(again.supportFragmentManager.findFragmentById(R.id.container))
    }

    @Test
    fun favouritesSearchAndOrderAreKeptAfterReopening() {
        val c = start()
        // Opens the all-converters screen in the given activity and binds it, so the same lookups
        // work before and after the restart.
        fun page(a: MainActivity): SearchTemplateBinding {
            a.openFragment(UIName.ALL_CONVERTS)
            idle()
            return SearchTemplateBinding.bind((a.getCurrentFragment() as AllConvertersFragment).requireView())
        }
        val b = page(c.get())
        val all = b.listTwo.adapter as UIDetailAdapter
        val loan = c.get().getString(UIData.findCalculatorItemByName(UIName.LOAN_CALCULATOR)!!.displayNameId)
        // search
        b.searchInput.setText(loan)
        // Search results arrive asynchronously; waitFor polls until the list holds only the loan
        // calculator, and clearing the text must bring more than one item back.
        waitFor { all.currentList.isNotEmpty() && all.currentList.all { it.uiName == UIName.LOAN_CALCULATOR } }
        b.searchInput.setText("")
        waitFor { all.currentList.size > 1 }
        // add two favourites in edit mode
        tap(b.imageFour)
        for (name in listOf(UIName.LOAN_CALCULATOR, UIName.MONEY_TIP_CALCULATOR)) {
            val pos = all.currentList.indexOfFirst { it.uiName == name }
            tap(ConstraintIconsBinding.bind(row(b.listTwo, pos)).icon1)
        }
        val fav = b.listOne.adapter as FavoriteAdapter
        waitFor { fav.currentList.takeLast(2).map { it.uiName } == listOf(UIName.LOAN_CALCULATOR, UIName.MONEY_TIP_CALCULATOR) }
        // drag the tip calculator before the loan calculator
        val n = fav.currentList.size
        // Moving the last favourite to the position before it swaps the two newest, putting the
        // tip calculator first; the fresh start checks that order was saved.
        fav.onItemMove(n - 1, n - 2)
        idle()
        c.pause().stop().destroy()
        val fav2 = page(start().get()).listOne.adapter as FavoriteAdapter
        waitFor { fav2.currentList.size == n }
        assertEquals(listOf(UIName.MONEY_TIP_CALCULATOR, UIName.LOAN_CALCULATOR), fav2.currentList.takeLast(2).map { it.uiName })
    }
}
