package tasks

import com.obralix.calculator.BaseApplication

/** Work done once per cold start: count the opening for the rate prompts. */
object StartupTasks {
    fun run() {
        val prefs = BaseApplication.preferencesHelper
        prefs.setOpenAppRateCount(prefs.getOpenAppRateCount() + 1)
        prefs.setOpenAppRateIconCount(prefs.getOpenAppRateIconCount() + 1)
    }
}
