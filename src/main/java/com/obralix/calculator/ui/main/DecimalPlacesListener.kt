/*
 * Receives decimal-place changes from BaseActivity's listener and takes no action on them.
 */
package com.obralix.calculator.ui.main

import app.base.BaseActivity

class DecimalPlacesListener : BaseActivity.DecimalPlacesListener {
    override fun onPrecisionChanged(decimalPlaces: Int) {
    }
}
