/*
 * Loads one native ad with the Mobile Ads AdLoader, trying a list of ad unit ids in turn until one
 * succeeds, and hands the result to a single current NativeAdListener. showAd is the entry point:
 * it stores the listener, answers at once from the cached ad or a failure, or starts loading at
 * the first id. loadAd sends the request, and its callbacks advance the index, cache the ad or
 * report failure. These calls share the state, index, listener and cached ad, and retries run on a
 * main-thread Handler so reset can cancel them.
 */
package ads.loader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import consent.AdsConfig;

import com.google.android.gms.ads.nativead.NativeAd;
import com.obralix.ads.models.load_ad_ev_action;
import com.obralix.ads.models.load_ad_ev_type;
import logging.Logger;
import com.obralix.ads.utils.AdUtils;
import com.obralix.ads.utils.FirebaseEvents;

import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class NativeAdLoader {
    private final String name;
    private final List<String> adIds;
    /**
     * Goes from INIT to LOADING in showAd, then to SUCCESS or FAILED from the load callbacks;
     * reset, and therefore an ad close, sets it back to INIT.
     */
    private LoadState state;
    /**
     * Position in adIds of the id being tried.
     */
    private int index = 0;

    private NativeAdListener listener;
    private NativeAd nativeAd;
    /**
     * Bound to the main looper, so delayed retries run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int adChoicesPlacement = 1;

    public NativeAdLoader(String name, List<String> adIds) {
        this.name = name;
        this.adIds = AdsConfig.filterEnabledIds(adIds);
        Logger.log(String.format("%s list Ids : %s", name, Arrays.toString(this.adIds.toArray())));
        state = LoadState.INIT;
    }

    /**
     * Cancels every pending retry and destroys the cached ad, so afterwards the loader holds
     * neither.
     */
    private void releaseResources() {
        handler.removeCallbacksAndMessages(null);
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    /**
     * Caches the ad before notifying, so a later showAd in SUCCESS state can replay it to a new
     * listener.
     */
    private void onLoadSuccess(Context context, NativeAd nativeAd) {
        FirebaseEvents.INSTANCE.logLoadAdEvent(context, load_ad_ev_type.nativeAd, load_ad_ev_action.loaded);
        state = LoadState.SUCCESS;
        Logger.log(name + " loading Ads Success!");
        this.nativeAd = nativeAd;
        if (listener != null) listener.onNativeAdLoaded(this.nativeAd);
    }

    /**
     * Also drops the listener, so a caller must pass one to showAd again after a reset to hear
     * results.
     */
    public void reset() {
        state = LoadState.INIT;
        releaseResources();
        index = 0;
        nativeAd = null;
        listener = null;
    }

    public void loadAd(Context context) {
        // An index past the end falls back to the first id; showAd returns early on an empty list,
        // so a load started through it always has at least one id.
        String adId = adIds.get(index >= adIds.size() ? 0 : index);
        // Google's sample native ad unit, used while debugging
        if (AdsConfig.getInstance().isDebugEnabled()) {
            adId = "ca-app-pub-3940256099942544/2247696110";
        }
        new AdLoader.Builder(context, adId)
                .forNativeAd(nativeAd -> onLoadSuccess(context, nativeAd))
                .withNativeAdOptions(
                        new NativeAdOptions.Builder()
                                .setAdChoicesPlacement(adChoicesPlacement)
                                .setVideoOptions(
                                        new VideoOptions.Builder().setStartMuted(true).build()
                                ).build()
                )
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Logger.log(name + " onAdClosed");
                        // Kept before reset, which clears the field, so the closing listener still
                        // hears onAdClosed after a fresh load with no listener has started.
                        NativeAdListener adListener = listener;
                        reset();
                        showAd(context, null, null);
                        if (adListener != null) adListener.onAdClosed();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        Logger.log(name + " onAdClicked");
                        if (listener != null) {
                            listener.onAdImpression();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Logger.error(name + " failed to load native ad: " + loadAdError.getCode());
                        // Try the next ad id after a short delay
                        if (index + 1 < adIds.size()) {
                            index++;
                            handler.postDelayed(() -> retryLoad(context), 1500);
                        } else {
                            FirebaseEvents.INSTANCE.logLoadAdEvent(context, load_ad_ev_type.nativeAd, load_ad_ev_action.load_failed);
                            state = LoadState.FAILED;
                            // Cancels pending callbacks before the listener hears onAdFailed.
                            releaseResources();
                            if (listener != null) listener.onAdFailed();
                        }
                    }

                    private void retryLoad(Context context) {
                        loadAd(context);
                    }

                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public void showAd(Context context, LifecycleOwner lifecycleOwner, NativeAdListener listener) {
        // Test mode or an empty id list returns without calling any listener.
        if (AdsConfig.getInstance().isTestMode() || adIds.size() == 0) {
            return;
        }

        // A null listener leaves the current one in place.
        if (listener != null) {
            this.listener = listener;
        }

        if (lifecycleOwner != null && listener != null) {
            lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(LifecycleOwner owner) {
                    DefaultLifecycleObserver.super.onDestroy(owner);
                    // Cleared only if no newer listener has replaced this one in the meantime.
                    if (NativeAdLoader.this.listener == listener) {
                        NativeAdLoader.this.listener = null;
                    }
                }
            });
        }

        if (state == LoadState.SUCCESS) {
            if (this.listener != null) {
                // Throws if the state is SUCCESS while no ad is cached.
                this.listener.onNativeAdLoaded(Objects.requireNonNull(nativeAd));
            }
            return;
        }

        // The listener stored above gets the result when the running load finishes.
        if (state == LoadState.LOADING) {
            return;
        }

        if (!AdUtils.isNetworkAvailable(context)) {
            state = LoadState.FAILED;
            if (this.listener != null) {
                this.listener.onAdFailed();
            }
            return;
        }

        FirebaseEvents.INSTANCE.logLoadAdEvent(context, load_ad_ev_type.nativeAd,
                state == LoadState.FAILED ? load_ad_ev_action.reload : load_ad_ev_action.load);

        Logger.log(name + " start loading Ads!");
        state = LoadState.LOADING;
        // Every fresh load starts from the first id.
        index = 0;
        loadAd(context);
    }

    enum LoadState {
        INIT, LOADING, SUCCESS, FAILED
    }
}
