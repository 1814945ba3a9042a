package ads.loader;

import consent.AdsConfig;

import U1.f_2;
import U1.k_2;
import U1.l_2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.d_2;
import androidx.lifecycle.A_2;
import androidx.lifecycle.g_2;
import androidx.lifecycle.h_2;

import com.obralix.ads.models.load_ad_ev_action;
import com.obralix.ads.models.load_ad_ev_type;
import logging.Logger;
import com.obralix.ads.utils.FirebaseEvents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InterstitialLoader {
    private final List<String> adIds = new ArrayList<>();
    private final Context appContext;
    /**
     * Activity from the last load(); adCallback reuses it to reload.
     */
    private d_2 activity;
    private long loadedAt = 0L;
    private f2.a_2 interstitialAd;
    private boolean loading = false;
    private boolean failed = false;
    private ShowListener showListener;
    private LoadListener loadListener;
    private BannerCallback loadCallback;
    private int adIndex = 0;

    public InterstitialLoader(Context context, List<String> listIds) {
        this.appContext = context;
        adIds.addAll(AdsConfig.filterEnabledIds(listIds));
        Logger.log(String.format("List Ids : %s", Arrays.toString(adIds.toArray())));
    }

    /**
     * Debug swaps in a fixed id but adIndex still advances, so fallback makes adIds.size()
     * attempts.
     */
    private void loadAd() {
        if (adIndex < 0 || adIndex >= adIds.size()) {
            adIndex = 0;
        }
        String adId;
        if (AdsConfig.getInstance().isDebugEnabled()) {
            adId = "ca-app-pub-3940256099942544/1033173712";
        } else {
            adId = adIds.get(adIndex);
        }
        String id = adId;
        f2.b_2 callback = new f2.b_2() {
            @Override
            public void a(l_2 adError) {
                super.a(adError);
                int errorCode = adError.a();
                String message = adError.c();
                if (!TextUtils.isEmpty(message)) {
                    message = "\nErrorMessage: " + message;
                }
                Logger.log("\n---\n[Admob - Interstitial] adsId: " + id + "\nError Code: " + errorCode + message + "\n---");

                loadCallback.onAdFailed(errorCode);
            }

            @Override
            public void b(f2.a_2 ad) {
                super.b(ad);
                Logger.log("\n---\n[Admob - Interstitial] onAdLoaded - adsId: " + id + "\n---");

                interstitialAd = ad;
                loadedAt = System.currentTimeMillis();
                loadCallback.onAdLoaded();
            }
        };

        f_2 request = new f_2.a_2()
                .c();
        f2.a_2.b(appContext, adId, request, callback);
    }

    public void reset() {
        interstitialAd = null;
        loadCallback = null;
    }

    public boolean isExpired() {
        // Fixed one-hour window, inclusive. loadedAt starts at 0, so this is true before any load.
        return System.currentTimeMillis() - loadedAt >= 3600_000L;
    }

    public boolean isLoaded() {
        return interstitialAd != null;
    }

    /**
     * Activity and listener are stored even in test mode. During a running load this returns
     * without a callback, but the listener is already replaced.
     */
    public void load(final d_2 activity, LoadListener listener) {
        this.activity = activity;
        this.loadListener = listener;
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
                // Tries the next id; after the last one the failure is reported once.
                if (adIndex + 1 < adIds.size()) {

                    adIndex++;
                    loadAd();
                    Logger.log("Try load InterstitialAd: " + adIndex);
                } else {

                    FirebaseEvents.INSTANCE.logLoadAdEvent(activity, load_ad_ev_type.interstitial, load_ad_ev_action.load_failed);

                    adIndex = 0;
                    interstitialAd = null;
                    loading = false;
                    // Makes the next load() log reload.
                    failed = true;

                    if (loadListener != null) {
                        loadListener.onLoadFailed();
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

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
        // Adds a new observer on each load that starts a request. If the activity stops mid-load,
        // loadListener is dropped and the result reaches no listener.
        if (this.activity != null) {
            this.activity.getLifecycle().a(new h_2() {

                @Override
                public void c(A_2 owner) {
                    g_2.d(this, owner);
                }

                @Override
                public void d(A_2 owner) {
                    g_2.a(this, owner);
                }

                @Override
                public void l(A_2 owner) {
                    g_2.c(this, owner);
                }

                @Override
                public void onDestroy(A_2 owner) {
                    g_2.b(this, owner);
                }

                @Override
                public void onStart(A_2 owner) {
                    g_2.e(this, owner);
                }

                @Override
                public void onStop(A_2 owner) {
                    if (loading) {
                        Logger.log("Đang loading Ads, nhưng ngắt Activity, hủy instance LoadListener.");
                        loadListener = null;
                    }
                }
            });
        }
        // Each request round starts from the first id.
        adIndex = 0;
        loadAd();
    }

    /**
     * Without a non-expired ad the listener gets onShowStart and e(activity) is not called.
     */
    public void show(Activity activity, ShowListener listener) {
        this.showListener = listener;
        if (isLoaded() && !isExpired()) {
            interstitialAd.c(adCallback);
            interstitialAd.e(activity);
        } else if (listener != null) {
            listener.onShowStart();
        }
    }

    /**
     * b() and c() clear the ad and at once start a new load with the stored activity and
     * loadListener. c() reports onShowStart and e() reports onShowFailed.
     */
    private final k_2 adCallback = new k_2() {

        @Override
        public void b() {
            super.b();

            interstitialAd = null;
            if (showListener != null) {
                showListener.onShowSuccess();
            }
            load(activity, loadListener);
        }

        @Override
        public void c(U1.a_2 adError) {
            super.c(adError);

            interstitialAd = null;
            if (showListener != null) {
                showListener.onShowStart();
            }
            load(activity, loadListener);
        }

        @Override
        public void e() {
            super.e();

            if (showListener != null) {
                showListener.onShowFailed();
            }
        }
    };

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
