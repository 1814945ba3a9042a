package app.calc.ui

import android.os.CountDownTimer

abstract class PausableCountDownTimer(
    private val millisInFuture: Long,
    //the time interval between onTick() events
    private val countDownInterval: Long
) {
    /**
     * Assigned only by start(), so calling reset() before the first start() throws.
     */
    private lateinit var countDownTimer: CountDownTimer
    private var millisRemaining: Long = millisInFuture //store time remaining as we pause so it can be resumed later
    private var isStopped = true

    /**
     * Remaining time is the value from the last tick, so resuming restarts up to one interval
     * earlier.
     */
    fun pause() {
        if (!isStopped) {
            countDownTimer.cancel() //stop timer
        }
        isStopped = true
    }

    fun reset() {
        countDownTimer.cancel() //stop timer
        millisRemaining = millisInFuture //reset stored time
        isStopped = true
    }

    @Synchronized //when stopped, creates a new timer that continues from the remaining time
    fun start() {
        // Calling start() while the timer is running does nothing.
        if (isStopped) {
            //create timer
            countDownTimer = object : CountDownTimer(millisRemaining, countDownInterval) {
                //store time remaining as we pause so it can be resumed later
                override fun onTick(millisUntilFinished: Long) {
                    millisRemaining = millisUntilFinished
                    this@PausableCountDownTimer.onTick(millisUntilFinished)
                }

                // The subclass callback runs first. Afterwards the timer is reset, so the next
                // start() begins from millisInFuture.
                override fun onFinish() {
                    this@PausableCountDownTimer.onFinish()
                    reset()
                }
            }.start()
            isStopped = false
        }
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()
}
