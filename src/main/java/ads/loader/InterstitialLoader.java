/*
 * Loads a Google Mobile Ads interstitial by trying an ordered list of enabled ad unit ids, and
 * shows it while it is under one hour old. load() installs a BannerCallback in loadCallback, and
 * loadAd's SDK callback forwards into it. On failure that handler advances adIndex and calls
 * loadAd again until the ids run out, then reports onLoadFailed. The loading and failed flags, the
 * ad, and the stored activity and LoadListener are shared by load, the SDK callbacks and the
 * full-screen callback. After an ad is dismissed or fails to show, adCallback clears it and calls
 * load again with the stored activity and listener.
 */
package ads.loader;

import consent.AdsConfig;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.obralix.ads.models.load_ad_ev_action;
import com.obralix.ads.models.load_ad_ev_type;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import logging.Logger;
import com.obralix.ads.utils.FirebaseEvents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InterstitialLoader {
    /**
     * Enabled ids in try order; adIndex points at the one being requested.
     */
    private final List<String> adIds = new ArrayList<>();
    private final Context appContext;
    private AppCompatActivity activity;
    /**
     * Wall-clock time of the last successful load; while it is still 0, isExpired is true.
     */
    private long loadedAt = 0L;
    private InterstitialAd interstitialAd;
    /**
     * True from the start of a round until it loads or every id fails; load() returns early while
     * it is set.
     */
    private boolean loading = false;
    /**
     * Set when the last round exhausted all ids, so the next round is logged as reload rather than
     * load.
     */
    private boolean failed = false;
    private ShowListener showListener;
    private LoadListener loadListener;
    /**
     * Round-level handler that loadAd's SDK callback forwards to; replaced on each new round and
     * cleared by reset().
     */
    private BannerCallback loadCallback;
    private int adIndex = 0;

    /**
     * The passed context is kept as is and used for every SDK load request; disabled ids are
     * dropped once, here.
     */
    public InterstitialLoader(Context context, List<String> listIds) {
        this.appContext = context;
        adIds.addAll(AdsConfig.filterEnabledIds(listIds));
        Logger.log(String.format("List Ids : %s", Arrays.toString(adIds.toArray())));
    }

    /**
     * Requests the ad at adIndex and routes the SDK result into loadCallback, which load() must
     * already have set. With an empty list and debug off it fails at once with code -1, and the
     * handler then ends the round because adIndex + 1 < 0 is false.
     */
    private void loadAd() {
        if (adIds.isEmpty() && !AdsConfig.getInstance().isDebugEnabled()) {
            loadCallback.onAdFailed(-1);
            return;
        }
        // Keeps adIndex within the list; with an empty list in debug mode it becomes 0, and the
        // fixed debug id is used instead of get().
        if (adIndex < 0 || adIndex >= adIds.size()) {
            adIndex = 0;
        }
        String adId;
        // In debug mode every request uses this fixed id regardless of adIndex, so retries repeat
        // the same request.
        if (AdsConfig.getInstance().isDebugEnabled()) {
            adId = "ca-app-pub-3940256099942544/1033173712";
        } else {
            adId = adIds.get(adIndex);
        }
        // Effectively final copy, so the anonymous callback can log which id it was for.
        String id = adId;
        InterstitialAdLoadCallback callback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                int errorCode = adError.getCode();
                String message = adError.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    message = "\nErrorMessage: " + message;
                }
                Logger.log("\n---\n[Admob - Interstitial] adsId: " + id + "\nError Code: " + errorCode + message + "\n---");

                // After reset() the round has no callback left to tell.
                if (loadCallback != null) {
                    loadCallback.onAdFailed(errorCode);
                }
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                super.onAdLoaded(ad);
                Logger.log("\n---\n[Admob - Interstitial] onAdLoaded - adsId: " + id + "\n---");

                // The ad and its timestamp are stored even after reset(), so a late result still
                // makes isLoaded() true.
                interstitialAd = ad;
                loadedAt = System.currentTimeMillis();
                if (loadCallback != null) {
                    loadCallback.onAdLoaded();
                }
            }
        };

        AdRequest request = new AdRequest.Builder()
                .build();
        InterstitialAd.load(appContext, adId, request, callback);
    }

    /**
     * Drops the ad and detaches the current round's handler; adIndex, failed and both listeners
     * are left as they are.
     */
    public void reset() {
        interstitialAd = null;
        loadCallback = null;
        // A request still in flight reaches no callback, so the next load() may start a new one.
        loading = false;
    }

    public boolean isExpired() {
        // One hour in milliseconds; with loadedAt still 0 this is true, so a never-loaded instance
        // counts as expired.
        return System.currentTimeMillis() - loadedAt >= 3600_000L;
    }

    public boolean isLoaded() {
        return interstitialAd != null;
    }

    /**
     * Stores the activity and listener before any early return, so a later reload from adCallback
     * uses them. A fresh ad answers onLoadSuccess at once. A round already in progress only has
     * its listener replaced, so the new listener gets that round's result. Otherwise it logs load
     * or reload, marks loading, registers a stop observer and starts at the first id.
     */
    public void load(final AppCompatActivity activity, LoadListener listener) {
        this.activity = activity;
        this.loadListener = listener;
        // Test mode stores the arguments but neither loads nor calls the listener.
        if (AdsConfig.getInstance().isTestMode()) {
            return;
        }
        if (isLoaded() && !isExpired()) {
            Logger.log("Quảng cáo đã sẵn sàng, trả về OnLoadInterstitialListener:success()");
            if (loadListener != null) {
                loadListener.onLoadSuccess();
            }
            return;
        }
        if (loading) {
            return;
        }
        loadCallback = new BannerCallback() {

            @Override
            public void onAdFailed(int errorCode) {
                super.onAdFailed(errorCode);
                // Tries the next id; for example, with ids A, B and C, a failure of A loads B, a
                // failure of B loads C, and a failure of C ends the round because 2 + 1 < 3 is
                // false.
                if (adIndex + 1 < adIds.size()) {

                    adIndex++;
                    loadAd();
                    Logger.log("Try load InterstitialAd: " + adIndex);
                } else {

                    FirebaseEvents.INSTANCE.logLoadAdEvent(activity, load_ad_ev_type.interstitial, load_ad_ev_action.load_failed);

                    // Ends the round: clearing loading lets load() run again, and failed makes
                    // that round's event reload.
                    adIndex = 0;
                    interstitialAd = null;
                    loading = false;
                    failed = true;

                    if (loadListener != null) {
                        loadListener.onLoadFailed();
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // Clearing loading lets a later load() start a new round once this ad is gone or
                // expired.
                loading = false;

                FirebaseEvents.INSTANCE.logLoadAdEvent(activity, load_ad_ev_type.interstitial, load_ad_ev_action.loaded);

                if (loadListener != null) {
                    loadListener.onLoadSuccess();
                }
            }
        };

        FirebaseEvents.INSTANCE.logLoadAdEvent(activity, load_ad_ev_type.interstitial,
                failed ? load_ad_ev_action.reload : load_ad_ev_action.load);

        loading = true;
        failed = false;
        if (loadListener != null) {
            loadListener.onLoadStart();
        }
        // Each started round adds its own observer to the stored activity's lifecycle.
        if (this.activity != null) {
            this.activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {

                @Override
                public void onResume(LifecycleOwner owner) {
                    DefaultLifecycleObserver.super.onResume(owner);
                }

                @Override
                public void onCreate(LifecycleOwner owner) {
                    DefaultLifecycleObserver.super.onCreate(owner);
                }

                @Override
                public void onPause(LifecycleOwner owner) {
                    DefaultLifecycleObserver.super.onPause(owner);
                }

                @Override
                public void onDestroy(LifecycleOwner owner) {
                    DefaultLifecycleObserver.super.onDestroy(owner);
                }

                @Override
                public void onStart(LifecycleOwner owner) {
                    DefaultLifecycleObserver.super.onStart(owner);
                }

                @Override
                public void onStop(LifecycleOwner owner) {
                    // Only a stop during loading detaches the listener, so that round then
                    // finishes without notifying anyone.
                    if (loading) {
                        Logger.log("Đang loading Ads, nhưng ngắt Activity, hủy instance LoadListener.");
                        loadListener = null;
                    }
                }
            });
        }
        // Each new round begins at the first id.
        adIndex = 0;
        loadAd();
    }

    /**
     * Without a non-expired ad the listener gets onShowStart and show(activity) is not called.
     */
    public void show(Activity activity, ShowListener listener) {
        // Stored before the check, so the shared adCallback reports to the most recent caller.
        this.showListener = listener;
        if (isLoaded() && !isExpired()) {
            // The shared adCallback is attached before show so dismissal and show results reach
            // showListener.
            interstitialAd.setFullScreenContentCallback(adCallback);
            interstitialAd.show(activity);
        } else if (listener != null) {
            listener.onShowStart();
        }
    }

    /**
     * Dismissed and failed-to-show clear the ad and at once start a new load with the stored activity and
     * loadListener. Failed-to-show reports onShowStart and showed reports onShowFailed.
     */
    private final FullScreenContentCallback adCallback = new FullScreenContentCallback() {

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();

            interstitialAd = null;
            if (showListener != null) {
                showListener.onShowSuccess();
            }
            // Reloads with the activity stored by the last load(), not the one passed to show();
            // loadListener may be null if that activity stopped mid-load.
            load(activity, loadListener);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);

            interstitialAd = null;
            if (showListener != null) {
                showListener.onShowStart();
            }
            load(activity, loadListener);
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();

            if (showListener != null) {
                showListener.onShowFailed();
            }
        }
    };

    /**
     * Load outcome callbacks; onLoadStart fires once per new round, and onLoadSuccess also fires
     * at once when a fresh ad is already held.
     */
    public interface LoadListener {
        void onLoadStart();

        void onLoadSuccess();

        void onLoadFailed();

    }

    public interface ShowListener {
        void onShowStart();

        void onShowSuccess();

        void onShowFailed();
    }
}
