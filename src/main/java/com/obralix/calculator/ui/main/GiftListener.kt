/*
 * Handles interstitial show callbacks for MainActivity: start and failure each log a line, only
 * failure calls setNetworkFlag(true), and success does nothing.
 */
package com.obralix.calculator.ui.main

import ads.loader.InterstitialLoader
import logging.Logger

class GiftListener(val activity: MainActivity) : InterstitialLoader.ShowListener {

    override fun onShowStart() {
        Logger.log("Hiển thị Gift thất bại!")
    }

    override fun onShowFailed() {
        Logger.log("Hiển thị Gift thành công!")
        activity.setNetworkFlag(true)
    }

    override fun onShowSuccess() {
    }
}
