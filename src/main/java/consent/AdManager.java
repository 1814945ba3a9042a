/*
 * Keeps one ad object per configured placement, keyed by placement name. init stores the
 * application, starts the Mobile Ads SDK with sound muted and volume zero, initialises the utility
 * library, then builds the loaders. The loader class for each place is chosen from the type that
 * AdsType derives from the place name. getAd hands out a stored object only while AdsConfig allows
 * it, and refreshAllAds resets or destroys each stored object by the same type rule. AdsConfig
 * places must be set before init, because the place map is read only once there.
 */
package consent;

import ads.loader.AppOpenManager;
import ads.loader.BannerAdHolder;
import ads.loader.BottomBannerLoader;
import ads.loader.InterstitialLoader;
import ads.loader.NativeAdLoader;
import ads.loader.OpaInterstitialLoader;
import ads.loader.OpenAdManager;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.google.android.gms.ads.MobileAds;
import com.obralix.ads.models.AdsType;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * AdManager class is a Singleton class that manages all the ads.
 * It loads all the ads and provides a method to get an ad by its name.
 * It also provides a method to refresh all the ads.
 */
public class AdManager {


    /**
     * Created on the first getInstance call and then reused.
     */
    private static AdManager instance;
    /**
     * Values have different classes per place type, so callers must request the class that
     * loadAllAds chose for that name.
     */
    private final HashMap<String, Object> ads = new HashMap<>();
    private Application application;
    private OpenAdManager openAdManager;

    private AdManager() {
    }

    /**
     * requireNonNull throws if a place was registered with a null id list. Place types that reach
     * the default branch get no entry, so getAd returns null for them. Running this again
     * overwrites entries that share a name.
     */
    private void loadAllAds() {
        HashMap<String, List<String>> adsIds = AdsConfig.getInstance().getPlaceIds();
        for (String placeName : AdsConfig.getInstance().getPlaceIds().keySet()) {
            List<String> ids = adsIds.get(placeName);
            Objects.requireNonNull(ids);
            // For example, a COLLAPSIBLE_BANNER_AD place gets a BannerAdHolder, while small and
            // medium banner places both get a BottomBannerLoader.
            switch (AdsType.getAdType(placeName)) {
                case APP_OPEN_AD:
                    ads.put(placeName, new AppOpenManager(application, ids));
                    break;
                case INTER_OPEN_AD:
                    ads.put(placeName, new OpaInterstitialLoader(application, ids));
                    break;
                case INTERSTITIAL_AD:
                    ads.put(placeName, new InterstitialLoader(application, ids));
                    break;
                case NATIVE_AD:
                    // Native loaders take the place name instead of the application.
                    ads.put(placeName, new NativeAdLoader(placeName, ids));
                    break;
                case COLLAPSIBLE_BANNER_AD:
                    ads.put(placeName, new BannerAdHolder(application, ids));
                    break;
                case SMALL_BANNER_AD:
                case MEDIUM_BANNER_AD:
                    ads.put(placeName, new BottomBannerLoader(application, ids));
                    break;
                default:
                    break;
            }
        }
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }


    /**
     * Each cast relies on AdsType giving the same type for a name as it did in loadAllAds. Banner
     * holders are destroyed, while the other loaders are reset.
     */
    public void refreshAllAds() {
        for (String placeName : ads.keySet()) {
            switch (AdsType.getAdType(placeName)) {
                case APP_OPEN_AD:
                    Object openAdManager = ads.get(placeName);
                    Objects.requireNonNull(openAdManager);
                    ((AppOpenManager) openAdManager).reset();
                    break;
                case INTER_OPEN_AD:
                    Object opaLoader = ads.get(placeName);
                    Objects.requireNonNull(opaLoader);
                    ((OpaInterstitialLoader) opaLoader).reset();
                    break;
                case INTERSTITIAL_AD:
                    Object interLoader = ads.get(placeName);
                    Objects.requireNonNull(interLoader);
                    ((InterstitialLoader) interLoader).reset();
                    break;
                case NATIVE_AD:
                    Object nativeAdLoader = ads.get(placeName);
                    Objects.requireNonNull(nativeAdLoader);
                    ((NativeAdLoader) nativeAdLoader).reset();
                    break;
                case COLLAPSIBLE_BANNER_AD:
                    Object collapsibleBanner = ads.get(placeName);
                    Objects.requireNonNull(collapsibleBanner);
                    ((BannerAdHolder) collapsibleBanner).destroy();
                    break;
                case SMALL_BANNER_AD:
                case MEDIUM_BANNER_AD:
                    Object bottomBanner = ads.get(placeName);
                    Objects.requireNonNull(bottomBanner);
                    ((BottomBannerLoader) bottomBanner).destroy();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns null in test mode, when the place is disabled or has no flag at all, or when the
     * switcher is off. For example, an enabled place with the switcher false still yields null.
     * The cast is unchecked, so a wrong T fails only where the caller uses the result.
     */
    public <T> T getAd(String placeName) {
        if (AdsConfig.getInstance().isTestMode() || !AdsConfig.getInstance().isPlaceEnabled(placeName)
        ) return null;
        if (!AdsConfig.getInstance().isSwitcherOn()) return null;
        return (T) ads.get(placeName);
    }

    /**
     * Null until setAdConfig has been called.
     */
    public OpenAdManager getAdConfig() {
        return this.openAdManager;
    }


    /**
     * The application is stored before loadAllAds runs because the loaders are built with it.
     * Returns the singleton, so the calls can be chained.
     */
    public AdManager init(Application application) {
        this.application = application;
        MobileAds.initialize(application);
        MobileAds.setAppMuted(true);
        MobileAds.setAppVolume(0f);
        Utils.init(application);
        loadAllAds();
        return instance;
    }

    /**
     * Only the first call creates the manager; ids passed in later calls are ignored.
     */
    public void setAdConfig(String opaSplashId, String opaInterId) {
        if(openAdManager == null) {
            openAdManager = new OpenAdManager(opaSplashId, opaInterId);
        }
    }
}
