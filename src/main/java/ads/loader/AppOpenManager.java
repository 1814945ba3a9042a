/*
 * Loads and shows one AdMob app-open ad at a time, trying a list of ad unit ids in order until one
 * loads. load() starts a cycle by resetting idIndex and calling loadAd(), whose failure callback
 * moves to the next id and calls loadAd() again; a success stores the ad and its load time. show()
 * gives the stored ad to an activity only when nothing is loading or showing and the ad is still
 * fresh. It clears the ad once it is dismissed or fails to show, so callers must call load() or
 * release() again before the next show.
 */
package ads.loader;

import com.google.android.gms.ads.appopen.AppOpenAd;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import android.app.Activity;
import android.content.Context;

import com.obralix.ads.models.load_ad_ev_action;
import com.obralix.ads.models.load_ad_ev_type;
import logging.Logger;
import com.obralix.ads.utils.FirebaseEvents;

import consent.AdsConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppOpenManager {

    /**
     * Ad unit ids in the order they are tried, filled once by the constructor from the result of
     * AdsConfig.filterEnabledIds.
     */
    private final List<String> adIds = new ArrayList<>();
    private AppOpenAd appOpenAd = null;

    /**
     * The application context is kept so that loads started long after construction do not hold on
     * to the caller's Activity.
     */
    private final Context appContext;

    /**
     * Position in adIds of the unit being requested during a load cycle; load() sets it back to 0.
     */
    private int idIndex = 0;
    private boolean loading = false;
    /**
     * Set when the last cycle ran out of ids, so the next load() logs a reload event instead of a
     * load event.
     */
    private boolean needReload = false;
    private boolean showing = false;
    /**
     * Wall-clock time of the last successful load; it is 0 at start and after release(), so any ad
     * counts as stale.
     */
    private long loadTimeMillis = 0;


    public AppOpenManager(Context context, List<String> adIds) {
        this.appContext = context.getApplicationContext();
        this.adIds.addAll(AdsConfig.filterEnabledIds(adIds));
        Logger.info(String.format("List Ids : %s", Arrays.toString(this.adIds.toArray())));
    }

    /**
     * The window is numHours units of one hour, or of one minute in test mode. For numHours 4, an
     * ad loaded 3 hours ago gives 10,800,000 < 14,400,000 ms and is fresh; at 4 hours or more it
     * is stale.
     */
    private boolean isFresh(long numHours) {
        long duration = AdsConfig.getInstance().isTestMode() ? 60000 : 3600000;
        long dateDifference = (System.currentTimeMillis() - loadTimeMillis);
        long maxDuration = duration * numHours;
        return dateDifference < maxDuration;
    }


    /**
     * Clears the ad and all flags without starting a new load; loadTimeMillis keeps its value.
     */
    public void reset() {
        appOpenAd = null;
        idIndex = 0;
        loading = false;
        needReload = false;
        showing = false;
    }

    /**
     * Dropping the ad and zeroing its load time makes isAvailable() false, so the load() below is
     * not skipped.
     */
    public void release() {
        loading = false;
        showing = false;
        loadTimeMillis = 0;
        appOpenAd = null;
        load();
    }

    public boolean isAvailable() {
        return appOpenAd != null && isFresh(4);
    }

    /**
     * A null ad gives false here, so isAvailable() and isExpired() are never both true.
     */
    public boolean isExpired() {
        return appOpenAd != null && !isFresh(4);
    }

    public boolean hasAd() {
        return appOpenAd != null;
    }

    public void load() {
        // A running cycle or a fresh ad skips the load; a stale ad does not block a new one.
        if (loading || isAvailable()) return;

        FirebaseEvents.INSTANCE.logLoadAdEvent(appContext, load_ad_ev_type.appOpen, needReload ? load_ad_ev_action.reload : load_ad_ev_action.load);
        loading = true;
        needReload = false;
        idIndex = 0;
        loadAd();
    }

    public void show(Activity activity, OpenAdListener listener) {
        // The checks run in this order; a show while already showing returns without calling the
        // listener, while the other three cases report a reason string.
        if (showing) {
            Logger.info("AppOpenAd:state: SHOWING");
            return;
        }
        if (loading) {
            Logger.info("AppOpenAd:state: Loading");
            listener.onAdFailedToShow("AOA|Loading");
            return;
        }
        if (!hasAd()) {
            Logger.info("AppOpenAd:state: NotLoaded");
            listener.onAdFailedToShow("AOA|NotLoaded");
            return;
        }

        if (isExpired()) {
            Logger.info("AppOpenAd:state: EXPIRED");
            listener.onAdFailedToShow("AOA|Expired");
            return;
        }

        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Logger.info("AppOpenAd:state: COMPLETED");
                // With the ad cleared, the next show() reports NotLoaded until another load
                // finishes.
                appOpenAd = null;
                showing = false;
                listener.onCompleted();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Logger.info("onAdFailedToShowFullScreenContent -> " + adError.getMessage());
                appOpenAd = null;
                showing = false;
                listener.onAdFailedToShow("AOA|FailedToShow");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Logger.info("AppOpenAd:state: SHOWING");
                listener.onAdShown();
            }
        });
        // showing is set before show(activity) so that a show call made during presentation returns
        // early.
        showing = true;
        listener.onAdEnded();
        appOpenAd.show(activity);
    }

    public void loadAd() {
        // Keeps the index inside adIds before it is used below.
        if (idIndex < 0 || idIndex >= adIds.size()) idIndex = 0;
        // With no ids outside test mode the cycle ends at once, with no failure event and
        // needReload unchanged.
        if (!AdsConfig.getInstance().isTestMode() && adIds.isEmpty()) {
            loading = false;
            return;
        }
        // In test mode the fixed test unit is requested on every attempt, while the failure path
        // still counts through adIds.
        String adUnitID = AdsConfig.getInstance().isTestMode() ? "ca-app-pub-3940256099942544/9257395921" : adIds.get(idIndex);
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(appContext, adUnitID, request, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Logger.info(loadAdError.getMessage());
                // With three ids, failures at 0 and 1 move on to 1 and 2; a failure at 2 fails
                // 2+1<3 and ends the cycle, logging load_failed and setting needReload. With an
                // empty list in test mode the first failure ends it.
                if (idIndex + 1 < adIds.size()) {
                    idIndex++;
                    loadAd();
                } else {
                    FirebaseEvents.INSTANCE.logLoadAdEvent(appContext, load_ad_ev_type.appOpen, load_ad_ev_action.load_failed);
                    idIndex = 0;
                    needReload = true;
                    loading = false;
                }
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                Logger.info("Ad was loaded.");
                FirebaseEvents.INSTANCE.logLoadAdEvent(appContext, load_ad_ev_type.appOpen, load_ad_ev_action.loaded);
                appOpenAd = ad;
                loading = false;
                loadTimeMillis = System.currentTimeMillis();
            }
        });
    }

}
