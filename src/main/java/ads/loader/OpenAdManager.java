/*
 * Chooses which open ad to show and passes its outcome on to the caller's OpenAdListener.
 * showOpenAd first checks the show interval. It then uses the interstitial loader unless that
 * loader is absent or reports completion, in which case it falls back to the app-open ad through
 * showAppOpenAd. On the interstitial path it both waits for the load with a timeout and registers
 * show callbacks. Failures and completion call reloadAll, which releases the app-open ad. Both ads
 * are fetched from AdManager once, at construction.
 */
package ads.loader;

import androidx.appcompat.app.AppCompatActivity;

import consent.AdManager;
import consent.AdsConfig;

import logging.Logger;

public class OpenAdManager {
    private final OpaInterstitialLoader interOpenAd;
    private final AppOpenManager appOpenAd;

    public OpenAdManager(String interOpenIds, String appOpenIds) {
        // A null from AdManager stays null and marks that ad as disabled; an object of another
        // type makes the cast throw.
        this.interOpenAd = ((OpaInterstitialLoader) AdManager.getInstance().getAd(interOpenIds));
        this.appOpenAd = ((AppOpenManager) AdManager.getInstance().getAd(appOpenIds));
    }

    /**
     * listener must be non-null, since every path calls it.
     */
    private void showAppOpenAd(AppCompatActivity activity, OpenAdListener listener) {
        if (appOpenAd == null) {
            Logger.log("AppOpenAds is disable, finish show Inter/Open Ads logic.");
            listener.onCompleted();
            return;
        }

        appOpenAd.show(activity, new OpenAdListener() {
            @Override
            public void onCompleted() {
                Logger.log("completed AOA");
                // Released before the caller hears onCompleted.
                appOpenAd.release();
                listener.onCompleted();
            }

            @Override
            public void onAdStarted() {
                OpenAdCallbacks.onAdEnded(this);
            }

            @Override
            public void onAdEnded() {
                OpenAdCallbacks.onAdStarted(this);
            }

            @Override
            public void onAdFailedToShow(String error) {
                Logger.log("onAdFailedToShow AOA:" + error);
                // A new load starts only when the error text does not contain "Loading"; the
                // caller hears of the failure either way.
                if (!error.contains("Loading")) {
                    appOpenAd.load();
                }
                listener.onAdFailedToShow(error);
            }

            @Override
            public void onAdShown() {
                Logger.log("show AOA");
                listener.onAdShown();
            }
        });
    }

    public void reloadAll() {
        Logger.log("forceReloadAds : load lại toàn bộ Ads!");
        // Only the app-open ad is released here; the interstitial loader is not touched.
        if (appOpenAd != null) {
            appOpenAd.release();
        }
    }

    public void loadAllAds() {
        Logger.log("load All Open Ads");
        // Only the interstitial loader is loaded here.
        if (interOpenAd != null) {
            interOpenAd.load();
        }
    }

    public void showOpenAd(AppCompatActivity activity, OpenAdListener listener) {
        Logger.log("call show Open Ads");

        // When the interval check fails, the call completes at once without showing any ad.
        if (!AdsConfig.getInstance().canShowOpaAd()) {
            Logger.log("Interval Time not enough!!!");
            listener.onCompleted();
            return;
        }

        if (interOpenAd == null) {
            Logger.log("InterOpenAds is disable, show AppOpenAds logic.");
            showAppOpenAd(activity, listener);
            return;
        }

        // An interstitial loader that reports completion is passed over in favour of the app-open
        // ad.
        if (interOpenAd.isCompleted()) {
            Logger.log("InterOpenAds is not need anymore, show AppOpenAds logic.");
            showAppOpenAd(activity, listener);
            return;
        }

        interOpenAd.awaitLoadWithTimeout(activity, new InterOpenAdListener() {
            @Override
            public void onTimeout() {
                Logger.log("IOA load timeout! return UI Main");
                listener.onAdFailedToShow("IOA|Timeout");
                reloadAll();
            }

            @Override
            public void onLoadFailed(String reason) {
                Logger.log("IOA load failed! return UI Main");
                listener.onAdFailedToShow(reason);
                reloadAll();
            }

            @Override
            public void onPreload() {
                InterOpenAdCallbacks.onDismiss(this);
            }

            @Override
            public void onReady() {
                Logger.log("IOA ready! show Ad now!");
                // Runs showOpenAd again from the interval check onward with the same activity and
                // listener.
                showOpenAd(activity, listener);
            }

            @Override
            public void onDismiss() {
                InterOpenAdCallbacks.onPreload(this);
            }

            @Override
            public void onLoadStarted() {
                Logger.log("start load IOA and wait 4s for load success!");
                listener.onAdStarted();
            }
        });

        // Registered right after the wait begins, not from inside onReady.
        interOpenAd.show(activity, new OpenAdListener() {
            @Override
            public void onCompleted() {
                Logger.log("completed IOA");
                reloadAll();
                listener.onCompleted();
            }

            @Override
            public void onAdStarted() {
                OpenAdCallbacks.onAdEnded(this);
            }

            @Override
            public void onAdEnded() {
                OpenAdCallbacks.onAdStarted(this);
            }

            @Override
            public void onAdFailedToShow(String error) {
                Logger.log("onAdFailedToShow IOA:" + error);
                listener.onAdFailedToShow(error);
                reloadAll();
            }

            @Override
            public void onAdShown() {
                Logger.log("shown IOA");
                listener.onAdShown();
            }
        });
    }
}
