package app.base

import android.os.Bundle
import android.view.ViewGroup

/**
 * An Activity based on [BaseActivity] that records when it was created and reports
 * the elapsed time in seconds.
 */
open class TimedActivity : BaseActivity() {

    private var startTime: Long = 0

    override fun getBannerContainer(): ViewGroup? {
        return null
    }

    override fun trackScreenStart() {
        // This also resets the timer, so the elapsed time counts from the latest call after
        // onCreate.
        startTime = System.currentTimeMillis()
    }


    /**
     * Calculates the time since the start time in seconds.
     * @return The elapsed time in seconds as an integer.
     */
    fun getElapsedSeconds(): Int {
        // Truncated to whole seconds: 1500 ms gives 1.
        return ((System.currentTimeMillis() - startTime) / 1000).toInt()
    }

    /**
     * Called when the activity is first created.
     * Starts the timer to begin tracking the elapsed time.
     * @param savedInstanceState If the activity is being re-initialized, this Bundle
     * contains the data it most recently supplied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
    }

}
