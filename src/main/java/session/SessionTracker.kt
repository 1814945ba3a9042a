/*
 * Counts started activities between start and stop. When the count falls to zero outside a
 * configuration change, the app is marked as backgrounded, and the next start from zero calls
 * markWarmStart.
 */
package session

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.obralix.calculator.BaseApplication

/** Watches the app's activities: coming back to the foreground after all were stopped is a warm start. */
class SessionTracker private constructor() : Application.ActivityLifecycleCallbacks {
    private var application: BaseApplication? = null
    private var startedActivities = 0
    private var wentToBackground = false

    fun start(application: BaseApplication) {
        this.application = application
        application.registerActivityLifecycleCallbacks(this)
    }

    fun stop() {
        application?.unregisterActivityLifecycleCallbacks(this)
        application = null
    }

    override fun onActivityStarted(activity: Activity) {
        // The post-increment tests the count before this start, so only the step from 0 to 1 is
        // checked. The first launch, with wentToBackground false, is not warm.
        if (startedActivities++ == 0 && wentToBackground) {
            application?.markWarmStart()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // isChangingConfigurations keeps a rotation's stop and restart from counting as a trip to
        // the background.
        if (--startedActivities == 0 && !activity.isChangingConfigurations) {
            wentToBackground = true
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val instance = SessionTracker()

        fun getInstance(): SessionTracker = instance
    }
}
