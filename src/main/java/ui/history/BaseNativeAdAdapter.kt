/*
 * Base RecyclerView adapter that requests two native ads, one for each fixed place name, and
 * stores them in nativeAdOne and nativeAdTwo for subclasses to bind. Both listeners write the same
 * hasAd flag, so its value reflects whichever ad event came last. Each event calls
 * notifyDataSetChanged, so every row is rebound. Closing either ad starts loadNativeAds again for
 * both slots.
 */
package ui.history

import ads.loader.NativeAdListener
import ads.loader.NativeAdLoader
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import consent.AdManager

abstract class BaseNativeAdAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var mContext: Context
    var nativeAdOne: NativeAd? = null
    var nativeAdTwo: NativeAd? = null
    var hasAd = false
    var adIndex = 0

    private val firstAdListener = object : NativeAdListener {
        override fun onNativeAdLoaded(nativeAd: NativeAd) {
            nativeAdOne = nativeAd
            hasAd = true
            notifyDataSetChanged()
        }

        override fun onAdImpression() {
            hasAd = false
            notifyDataSetChanged()
        }

        override fun onAdClosed() {
            loadNativeAds()
        }

        override fun onAdFailed() {
            hasAd = false
            notifyDataSetChanged()
        }
    }

    private val secondAdListener = object : NativeAdListener {
        override fun onNativeAdLoaded(nativeAd: NativeAd) {
            nativeAdTwo = nativeAd
            hasAd = true
            notifyDataSetChanged()
        }

        override fun onAdImpression() {
            hasAd = false
            notifyDataSetChanged()
        }

        override fun onAdClosed() {
            loadNativeAds()
        }

        override fun onAdFailed() {
            hasAd = false
            notifyDataSetChanged()
        }
    }

    /**
     * mContext must be set, and must be an AppCompatActivity, before this is called; otherwise
     * reading the lateinit field or the cast throws. A place with no registered loader is skipped,
     * and its slot keeps its previous ad.
     */
    fun loadNativeAds() {
        // Load first native ad
        val adNativeFirst = AdManager.getInstance().getAd("native_history_converters_1") as? NativeAdLoader
        adNativeFirst?.showAd(mContext, mContext as AppCompatActivity, firstAdListener)

        // Load second native ad
        val adNativeSecond = AdManager.getInstance().getAd("native_history_converters_2") as? NativeAdLoader
        adNativeSecond?.showAd(mContext, mContext as AppCompatActivity, secondAdListener)
    }
}
