/*
 * Base fragment that applies the saved locale when it attaches, keeps a coroutine scope alive
 * until onDestroy, and stamps a start time when its view is created so getElapsedSeconds can
 * measure from it. When it resumes, it asks a BaseActivity host to load the bottom banner.
 * loadNativeAd checks a remote flag first, then asks AdManager for a loader. AdLoadCallback then
 * shows or hides the ad view and starts a new load when an ad closes.
 */
package app.base

import ads.loader.NativeAdListener
import ads.loader.NativeAdLoader
import analytics.AdsRemoteConfig
import app.calc.ui.CalculatorViewHelpers
import app.locale.LocaleManager
import com.blankj.utilcode.util.FragmentUtils
import com.google.android.ads.nativetemplates.TemplateViewCustom
import com.google.android.gms.ads.nativead.NativeAd
import consent.AdManager
import calc.fragment.CalculatorFragment2
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

/**
 * Base fragment that records when its view was created, applies the saved locale on attach
 * and loads native ads.
 * */
abstract class BaseFragment2 : Fragment(), CoroutineScope {

    var borderType: CalculatorFragment2.BorderStyle = CalculatorFragment2.BorderStyle.NO_BORDER

    var startTime: Long = 0

    protected lateinit var mContext: Context

    private var mParentActivity: BaseActivity? = null

    private val scope = CoroutineScope(Dispatchers.Default)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onAttach(context: Context) {
        // The locale-applied context goes to super, but the host check below tests the original
        // context.
        val newContext = LocaleManager.applySavedLanguage(context)
        super.onAttach(newContext)


        if (context is BaseActivity) {
            mParentActivity = context
        }
    }

    override fun onDestroy() {
        // Cancelling here stops coroutines started through this fragment's scope once it is
        // destroyed.
        scope.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mContext is lateinit, so reading it before onCreate throws
        // UninitializedPropertyAccessException.
        mContext = requireActivity()
        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is reset on every view creation, so elapsed time counts from the latest view.
        startTime = System.currentTimeMillis()
    }

    /** Hook for subclasses; does nothing by default. */
    open fun onContentReady() {
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        if (activity is BaseActivity) {
            activity.loadBottomBanner()
        }
    }

    fun getElapsedSeconds(): Int {
        // Integer division truncates, so 2,999 ms gives 2.
        return ((System.currentTimeMillis() - startTime) / 1000).toInt()
    }

    /** Returns true when the hosting [BaseActivity] is not paused. */
    fun isActivityOpen(): Boolean {
        // The cast throws ClassCastException if the host is not a BaseActivity.
        val baseActivity = requireActivity() as BaseActivity
        return !baseActivity.isPaused
    }

    fun loadNativeAd(adPlace: String, adView: TemplateViewCustom, nativeAdDetail: String) {
        // With the flag unset, the view is hidden and no loader is requested.
        if (!AdsRemoteConfig.getInstance().isFlagSet(nativeAdDetail)) {
            CalculatorViewHelpers.hideView(adView)
            return
        }
        // This cast passes null through, but an object of another type throws.
        val nativeAdLoader = AdManager.getInstance().getAd(adPlace) as NativeAdLoader?
        if (nativeAdLoader != null) {
            // The fragment's context is used as an AppCompatActivity, so the host must be one.
            nativeAdLoader.showAd(context, context as AppCompatActivity,
                AdLoadCallback(adView, nativeAdDetail, this, adPlace))

        } else {
            CalculatorViewHelpers.hideView(adView)
        }
    }

    fun popBackStack() {
        FragmentUtils.pop(requireActivity().supportFragmentManager)
    }

    /** Shows the loaded native ad in [adView] and hides the view when no ad can be shown. */
    class AdLoadCallback(
        private val adView: TemplateViewCustom,
        private val nativeAdDetail: String,
        private val fragment: BaseFragment2,
        private val adPlace: String
    ) : NativeAdListener {

        override fun onNativeAdLoaded(nativeAd: NativeAd) {
            adView.setNativeAd(nativeAd)
            CalculatorViewHelpers.showView(adView)
        }

        override fun onAdFailed() {
            CalculatorViewHelpers.hideView(adView)
        }

        override fun onAdImpression() {
            if (AdsRemoteConfig.getInstance().isTurnOffAdClickEnabled()) {
                // Clearing the flag makes the next loadNativeAd call for this detail hide the view
                // instead of loading.
                AdsRemoteConfig.getInstance().clearFlag(nativeAdDetail)
            }
            CalculatorViewHelpers.hideView(adView)
        }

        override fun onAdClosed() {
            // Reloading with the same arguments re-checks the flag before another ad is shown.
            fragment.loadNativeAd(adPlace, adView, nativeAdDetail)
        }

    }
}
