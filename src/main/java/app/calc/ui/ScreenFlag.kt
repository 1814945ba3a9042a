/*
 * Holds a global mutable Boolean in a singleton, starting as false.
 */
package app.calc.ui

object ScreenFlag {
    var flag: Boolean = false
}
