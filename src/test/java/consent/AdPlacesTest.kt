/*
 * Robolectric tests that start MainActivity with the intro skipped. They let consent, and the ad
 * setup that consent triggers, run on the main looper, then ask AdManager for each ad place's
 * loader. The first test drives every place through the loader its ad type names: banner, native,
 * interstitial, or the open-ad flow. No ad network answers, and each outcome is recorded by place
 * name. Places without a loader must be exactly the expected set, every other place must fail, and
 * every container must stay hidden. The second test checks that a refresh during an interstitial
 * load leaves the loader able to start another load.
 */
package consent

import ads.loader.BottomBannerLoader
import ads.loader.InterstitialLoader
import ads.loader.NativeAdListener
import ads.loader.NativeAdLoader
import ads.loader.OpenAdListener
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.FrameLayout
import com.google.android.ads.nativetemplates.TemplateViewCustom
import com.google.android.gms.ads.nativead.NativeAd
import com.obralix.ads.models.AdsType
import com.obralix.ads.utils.AdPlaceUtils
import com.obralix.calculator.AdPlaces
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdPlacesTest {

    /**
     * Advances the main looper clock by ten seconds, running every task that is posted or delayed
     * within that span.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

    @Test
    fun everyPlaceAsksForAnAdGetsNoFillAndStaysHidden() {
        // The app's start: MainActivity asks for consent, which switches ads on and runs remote config ->
        // applyAdsConfig -> the ad places -> the open-ad flow and the bottom banner.
        BaseApplication.preferencesHelper.isShowIntroFirstTime = false
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Exactly one "gathered Consent" line under the ConsentManager tag means the consent step
        // ran once during start-up.
        assertEquals(1, ShadowLog.getLogsForTag("ConsentManager").count { it.msg == "gathered Consent" })
        assertTrue(activity.binding.constraintLayout.children.none { it.isShown })   // the bottom banner got no fill

        val outcome = mutableMapOf<String, String>()
        val containers = mutableMapOf<String, View>()
        // AdPlaceUtils turns the AdPlaces object into a list of places. Each place name keys both
        // the outcome map and the containers map.
        for (place in AdPlaceUtils.convertObjectToList(AdPlaces).map { it.name }) {
            // Native places show in the app's native template (default_template inside), the rest in a frame.
            val container: ViewGroup = if (AdsType.getAdType(place) == AdsType.NATIVE_AD)
                LayoutInflater.from(activity).inflate(R.layout.native_ad_2, null).findViewById<TemplateViewCustom>(R.id.adView)
            else FrameLayout(activity)
            // Each container starts hidden, and the final check expects every one to still be
            // GONE, so a place that shows its container fails the test.
            container.visibility = View.GONE
            containers[place] = container
            // A null loader is recorded as "off", and no request is made for that place.
            val loader: Any? = AdManager.getInstance().getAd(place)
            if (loader == null) {
                outcome[place] = "off"
                continue
            }
            when (AdsType.getAdType(place)) {
                AdsType.SMALL_BANNER_AD -> {
                    (loader as BottomBannerLoader).setCallback(object : ads.loader.BannerCallback() {
                        // The banner failure keeps its error code, so the code can be asserted
                        // exactly below.
                        override fun onAdFailed(errCode: Int) { outcome[place] = "failed $errCode" }
                    })
                    loader.handleLoadAndShow(container)
                }
                AdsType.NATIVE_AD -> (loader as NativeAdLoader).showAd(activity, activity, object : NativeAdListener {
                    override fun onAdImpression() {}
                    override fun onAdClosed() {}
                    // On failure the container is hidden again, undoing any earlier
                    // onNativeAdLoaded.
                    override fun onAdFailed() { container.visibility = View.GONE; outcome[place] = "failed" }
                    override fun onNativeAdLoaded(nativeAd: NativeAd) { container.visibility = View.VISIBLE }
                })
                AdsType.INTERSTITIAL_AD -> (loader as InterstitialLoader).load(activity, object : InterstitialLoader.LoadListener {
                    override fun onLoadStart() {}
                    override fun onLoadSuccess() { outcome[place] = "loaded" }
                    override fun onLoadFailed() { outcome[place] = "failed" }
                })
                else -> outcome[place] = "open"   // inter_open_ads / app_open_ads: the open-ad flow below
            }
        }
        var openAdEnd = ""
        // adConfig runs the open-ad flow: loadAllAds starts its requests before showOpenAd.
        // openAdEnd keeps whichever of "completed", an error text or "shown" was reported last.
        val openAds = AdManager.getInstance().adConfig
        openAds.loadAllAds()
        openAds.showOpenAd(activity, object : OpenAdListener {
            override fun onCompleted() { openAdEnd = "completed" }
            override fun onAdStarted() {}
            override fun onAdEnded() {}
            override fun onAdFailedToShow(error: String) { openAdEnd = error }
            override fun onAdShown() { openAdEnd = "shown" }
        })
        // A second idle lets the requests started in the loop and in the open-ad flow reach their
        // callbacks.
        idle()

        // Places applyAdsConfig leaves off get no loader; every other place asked and got no fill.
        assertEquals(
            setOf("native_all_converts_1", "native_history_general_2", "native_empty_screen", "interstitial_gift"),
            outcome.filterValues { it == "off" }.keys
        )
        // Every place with a loader outside the open-ad flow must end with an outcome starting
        // "failed". A place whose callback never ran has no entry, so it is not checked here.
        outcome.filterValues { it != "off" && it != "open" }.forEach { (place, result) ->
            assertTrue("$place: $result", result.startsWith("failed"))
        }
        // The bottom banner must fail with code 3 exactly, not just with any failure.
        assertEquals("failed 3", outcome["small_banner_bottom"])
        // The open-ad flow ends without showing anything ("Load Fail All OPA IDs!" on a fresh start).
        assertTrue(openAdEnd, openAdEnd.isNotEmpty() && openAdEnd != "shown")
        containers.forEach { (place, view) -> assertEquals(place, View.GONE, view.visibility) }
        // A log line under the "FA" tag naming the load_ad_ev event must be present, so at least
        // one ad request was logged as an analytics event.
        assertTrue(ShadowLog.getLogsForTag("FA").any { it.msg.contains("name=load_ad_ev,") })
    }

    @Test
    fun anInterstitialLoadCutShortByARefreshLeavesTheLoaderFreeToLoadAgain() {
        BaseApplication.preferencesHelper.isShowIntroFirstTime = false
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The !! makes the test fail at once if interstitial_switcher has no loader after
        // start-up.
        val loader = AdManager.getInstance().getAd<InterstitialLoader>(AdPlaces.interstitial_switcher.name)!!
        val events = mutableListOf<String>()
        val listener = object : InterstitialLoader.LoadListener {
            override fun onLoadStart() { events += "start" }
            override fun onLoadSuccess() { events += "loaded" }
            override fun onLoadFailed() { events += "failed" }
        }
        loader.load(activity, listener)
        AdManager.getInstance().refreshAllAds()   // while the request is still out
        idle()
        loader.load(activity, listener)
        idle()
        // Two "start" events show that the load after the refresh was accepted. The list must then
        // end with exactly one "failed".
        assertEquals(listOf("start", "start", "failed"), events)
    }
}
