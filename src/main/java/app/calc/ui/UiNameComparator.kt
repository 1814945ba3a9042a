/*
 * Orders items by uiName through compareValues. Although the class is generic, every item must be
 * a UIDetail or the cast throws.
 */
package app.calc.ui

import com.obralix.calculator.data.models.settings.UIDetail
import java.util.Comparator

class UiNameComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val uiDetail1 = o1 as UIDetail
        val uiDetail2 = o2 as UIDetail
        return compareValues(uiDetail1.uiName, uiDetail2.uiName)
    }
}
