/*
 * Holds the argument key under which EditTimeDialog stores and reads its WorldTime.
 */
package app.worldtime

object ArgKeys {
    private val worldTimeKey = "WORLD_TIME"
    fun getWorldTimeKey(): String = worldTimeKey

}
