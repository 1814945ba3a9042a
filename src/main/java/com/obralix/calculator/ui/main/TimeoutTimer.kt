/*
 * Counts down two minutes in one-second ticks, then enables MainActivity's exit dialog; ticks do
 * nothing.
 */
package com.obralix.calculator.ui.main

import app.calc.ui.PausableCountDownTimer

class TimeoutTimer(val activity: MainActivity) : PausableCountDownTimer(120000, 1000) {
    override fun onFinish() {
        activity.setExitDialogEnabled(true)
    }

    override fun onTick(millisUntilFinished: Long) {
    }
}
