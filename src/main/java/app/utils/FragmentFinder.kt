/*
 * Looks up fragments by class. Each finder scans one FragmentManager's current fragments and
 * returns the first of the wanted type, or null if none is attached. Main-screen pages are
 * searched in the activity's manager; theme tabs are searched in the picker fragment's child
 * manager.
 */
package app.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.converter.ui.AllConvertersFragment
import app.themes.PhotoThemeFragment
import app.themes.SpecialThemeFragment
import com.obralix.calculator.ui.calculator.CalculatorFragment
import app.theme.ThemesFragment as ThemePickerFragment
import app.themes.ThemesFragment as ThemeListFragment

/** Finds the main screen's pages among the activity's fragments and the theme tabs among the picker's children. */
object FragmentFinder {
    fun findConvertersFragment(activity: FragmentActivity): AllConvertersFragment? =
        find(activity.supportFragmentManager.fragments)

    fun findCalculatorFragment(activity: FragmentActivity): CalculatorFragment? =
        find(activity.supportFragmentManager.fragments)

    fun findBasicThemeFragment(activity: FragmentActivity, themesFragment: ThemePickerFragment): ThemeListFragment? =
        find(themesFragment.childFragmentManager.fragments)

    fun findSpecialThemeFragment(activity: FragmentActivity, themesFragment: ThemePickerFragment): SpecialThemeFragment? =
        find(themesFragment.childFragmentManager.fragments)

    fun findPhotoThemeFragment(activity: FragmentActivity, themesFragment: ThemePickerFragment): PhotoThemeFragment? =
        find(themesFragment.childFragmentManager.fragments)

    /**
     * Because T is reified, `as? T` checks the real class at run time, and fragments of other
     * types give null and are skipped. If two fragments match, the one earlier in the manager's
     * list wins.
     */
    private inline fun <reified T : Fragment> find(fragments: List<Fragment>): T? =
        fragments.firstNotNullOfOrNull { it as? T }
}
