/*
 * Loads a bottom banner by trying a list of ad unit ids one after another and attaches the first
 * one that loads to a container. handleLoadAndShow() either reuses an existing view or builds a
 * callback and calls loadBottomBanner(), which picks the id and creates the view through
 * requestAd(). The AdMob listener created there forwards to that callback. On failure the callback
 * drops the view and posts a retry with the next id after 1.5 seconds until every id has been
 * tried. The outer callback set by setCallback() hears the final result, and destroy() cancels
 * queued retries and removes the view.
 */
package ads.loader;

import adview.AdViewFactory;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.obralix.ads.models.load_ad_ev_action;
import com.obralix.ads.models.load_ad_ev_type;
import logging.Logger;
import com.obralix.ads.utils.AdUtils;
import com.obralix.ads.utils.FirebaseEvents;

import consent.AdsConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BottomBannerLoader {

    private final Handler handler;
    private final Context context;
    private final List<String> adIds = new ArrayList<>();

    /**
     * attempt counts failures in the current cycle, idIndex picks the id, and idCount caches
     * adIds.size() as set by setIds().
     */
    private int attempt, idIndex, idCount;
    private String currentId;

    private View adView;
    private ViewGroup container;
    private BannerCallback callback;

    /**
     * Defaults to true and no shown method changes it, so requestAd() creates adaptive banners.
     */
    private boolean mBannerAdaptiveMode = true;
    /**
     * needReload marks that the last cycle failed, so the next handleLoadAndShow() logs a reload
     * event.
     */
    private boolean loading, loaded, needReload;
    private final AdSize adsLoader;

    public BottomBannerLoader(Context context, List<String> adIds) {
        this.attempt = 0;
        this.idIndex = 0;
        this.handler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.adsLoader = AdViewFactory.create(context);
        setIds(AdsConfig.filterEnabledIds(adIds));
        Logger.info(String.format("List Ids : %s", Arrays.toString(this.adIds.toArray())));
    }

    /**
     * Leaves currentId unchanged when there are no ids. Otherwise it wraps idIndex to 0 past the
     * end and detaches any earlier view so that requestAd() can replace it.
     */
    private void prepareAdView() {
        if (adIds.isEmpty()) {
            Logger.warn("mAdsIds is EMPTY");
            return;
        }
        if (idIndex >= adIds.size()) idIndex = 0;
        currentId = adIds.get(idIndex);

        if (adView != null) {
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adView = null;
        }
    }

    /**
     * The outer callback is told first, even when there is no view. The view is detached but kept,
     * so a later handleLoadAndShow() reattaches it when loaded instead of loading again.
     */
    private void clearView() {
        if (callback != null) callback.onAdClosed();
        if (adView == null) return;

        if (adView.getParent() != null) {
            ViewGroup parent = (ViewGroup) adView.getParent();
            parent.removeView(adView);
            AdUtils.notifyChildRemoved(parent, 0);
        }
    }

    /**
     * Only creates the view; the listener turns AdMob events into calls on loadCallback, which
     * drives retries and attachment.
     */
    private void requestAd(final BannerCallback loadCallback) {
        AdListener admobListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                int code = adError.getCode();
                String message = adError.getMessage();
                Logger.info("\n[Admob - BottomBanner] onAdFailedToLoad - Code: " + code + message + ", id: " + currentId);
                loadCallback.onAdFailed(code);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Logger.info("\n[Admob - BottomBanner] loaded, id: " + currentId);
                loadCallback.onAdLoaded();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                loadCallback.onAdImpression();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // A click reaches loadCallback as onAdClosed, which for the loader's own callback
                // detaches the view through clearView().
                loadCallback.onAdClosed();
            }
        };

        String adUnitID;
        if (AdsConfig.getInstance().isTestMode()) {
            adUnitID = "ca-app-pub-3940256099942544/6300978111"; //Banner
        } else {
            adUnitID = currentId;
        }

        if (!mBannerAdaptiveMode) {
            adView = AdViewFactory.createBanner(context.getApplicationContext(), adUnitID, admobListener);
        } else {
            adView = AdViewFactory.createAdaptiveBanner(context.getApplicationContext(), adUnitID, admobListener);
        }
    }

    private void loadBottomBanner(BannerCallback loadCallback) {
        Logger.info("loadBottomBanner : " + idIndex);
        prepareAdView();
        requestAd(loadCallback);
    }

    public void destroy() {
        Logger.info("destroy instance adView");
        // Removing queued messages stops a pending retry from creating a new view after destroy.
        handler.removeCallbacksAndMessages(null);
        loading = false;
        loaded = false;
        attempt = 0;
        idIndex = 0;

        if (adView != null) {
            adView.setVisibility(View.GONE);
            if (adView.getParent() != null) {
                ViewGroup parent = (ViewGroup) adView.getParent();
                parent.removeView(adView);
                AdUtils.notifyChildRemoved(parent, 0);
            }
            adView = null;
        }
    }

    public void handleLoadAndShow(final ViewGroup container) {
        Logger.info("handleLoadAndShow BottomBanner");
        this.container = container;
        // An existing view is reused and no new load starts. It is attached here only once loaded;
        // a view still loading is left for onAdLoaded to attach.
        if (adView != null) {
            if (loaded && isLoaded()) {
                AdUtils.attachView(this.container, adView);
                if (callback != null) callback.onAdLoaded();
            }
            Logger.info("mAdView đã khởi tạo, sử dụng tiếp : " + currentId);
            return;
        }

        if (loading) {
            Logger.info("Đang load Banner Ads rồi, không xử lý load thêm Ads nữa :" + currentId);
            return;
        }

        // Each load cycle gets a new callback, and retry() passes this same object to
        // loadBottomBanner, so later attempts keep using it.
        final BannerCallback bannerCallback = new BannerCallback() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                clearView();
            }

            @Override
            public void onAdFailed(int code) {
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    adView = null;
                }
                // With idCount 3, the first two failures post retries with idIndex 1 and then 2.
                // The third failure, with attempt 2, ends the cycle, resets the counters and
                // reports the last code to the outer callback.
                if (attempt < idCount - 1) {
                    Logger.info("Failed load at " + idIndex + ", try next one!");
                    attempt++;
                    idIndex++;
                    //let's try next one.(you can change the delay according to your need)
                    handler.postDelayed(this::retry, 1500);
                } else {
                    Logger.info("Kết thúc quá trình load Bottom Banner, FAILED!");
                    FirebaseEvents.INSTANCE.logLoadAdEvent(context, load_ad_ev_type.banner, load_ad_ev_action.load_failed);
                    attempt = 0;
                    idIndex = 0;
                    loading = false;
                    needReload = true;
                    if (callback != null) callback.onAdFailed(code);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                FirebaseEvents.INSTANCE.logLoadAdEvent(context, load_ad_ev_type.banner, load_ad_ev_action.loaded);
                attempt = 0;
                loaded = true;
                loading = false;
                // Uses the container from the latest handleLoadAndShow() call, which may differ
                // from the one given when the cycle started.
                if (BottomBannerLoader.this.container != null) {
                    BottomBannerLoader.this.container.setVisibility(View.VISIBLE);
                    AdUtils.attachView(BottomBannerLoader.this.container, adView);
                }
                if (callback != null) callback.onAdLoaded();
            }

            private void retry() {
                loadBottomBanner(this);
            }
        };

        //not online
        if (!AdUtils.isOnline(context)) {
            // Setting attempt to idCount sends the failure straight to the final branch, so no
            // retry is posted and the outer callback gets code -1.
            attempt = idCount;
            bannerCallback.onAdFailed(-1);
            return;
        }

        //có internet
        FirebaseEvents.INSTANCE.logLoadAdEvent(context, load_ad_ev_type.banner, needReload ? load_ad_ev_action.reload : load_ad_ev_action.load);
        // Cleared before the load so that isLoaded() stays false until this cycle succeeds.
        loaded = false;
        loading = true;
        needReload = false;
        loadBottomBanner(bannerCallback);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setCallback(BannerCallback callback) {
        this.callback = callback;
    }

    /**
     * A null list leaves the ids and idCount unchanged. Ids passed here are used as given; only
     * the constructor runs them through the filter first.
     */
    public void setIds(List<String> ids) {
        if (ids != null) {
            adIds.clear();
            adIds.addAll(ids);
            idCount = adIds.size();
        }
    }
}
