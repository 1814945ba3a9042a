/*
 * Loads one interstitial by trying enabled ad unit ids in order, and tracks progress in a bit-flag
 * long, state, that every method reads or overwrites. load() sets LOADING and installs a
 * BannerCallback that loadAd's SDK callback forwards to. It moves through the ids and ends in
 * LOADED or FAILED|COMPLETED, or in COMPLETED when a success arrives after loading has stopped.
 * awaitLoadWithTimeout, called while loading, posts a 4-second timeout on a main-thread Handler
 * and turns an activity stop into PENDING|COMPLETED. show() checks the state, attaches a new
 * full-screen callback and displays the ad once.
 */
package ads.loader;

import consent.AdsConfig;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.obralix.ads.models.load_ad_ev_action;
import com.obralix.ads.models.load_ad_ev_type;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import logging.Logger;
import com.obralix.ads.utils.BitFlags;
import com.obralix.ads.utils.FirebaseEvents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * State bits: 0 INIT, 1 LOADING, 4 PENDING, 8 TIMEOUT, 16 FAILED, 32 LOADED,
 * 64 SHOWING, 128 COMPLETED, 256 EXPIRED.
 */
public class OpaInterstitialLoader {

    private final List<String> adIds             = new ArrayList<>();
    private final Context      appContext;
    /**
     * Read once, when the object is built: 60 s in debug mode, 1 h otherwise.
     */
    private final long         expireMillis      = AdsConfig.getInstance().isDebugEnabled() ? 60_000L : 3600_000L;
    /**
     * Delay before onLoadTimeout runs, counted from awaitLoadWithTimeout.
     */
    private final long         timeoutMillis     = 4_000L;
    private final long         retryDelayMillis  = 2_000L;
    /**
     * Main-looper handler carrying the timeout and onReady posts; removeCallbacksAndMessages(null)
     * clears both kinds at once.
     */
    private final Handler      mainHandler;
    private long                        loadedAt         = 0L;
    /**
     * Index into adIds of the id being requested; reset to 0 at each load() and after a final
     * failure or a failed show.
     */
    private int                         adIndex          = 0;
    private InterstitialAd interstitialAd;
    /**
     * Per-load handler that loadAd's SDK callbacks forward to; load() sets it before any request,
     * so those callbacks assume it is non-null.
     */
    private BannerCallback              loadListener;
    /**
     * Receives load progress; it is set only by awaitLoadWithTimeout and cleared after onTimeout
     * or onDismiss.
     */
    private InterOpenAdListener         showListener;
    /**
     * Most transitions assign a whole value rather than one bit, so earlier bits are dropped; for
     * example, 1 becomes 32 on a successful load.
     */
    private long                        state;

    public OpaInterstitialLoader(Context context, List<String> adIds) {
        // The application context is used for SDK requests and event logging in place of the
        // passed context.
        this.appContext = context.getApplicationContext();
        // Only enabled ids are kept. With an empty list, loadCurrent ends the load as failed.
        this.adIds.addAll(AdsConfig.filterEnabledIds(adIds));
        Logger.log(String.format("List Ids : %s", Arrays.toString(this.adIds.toArray())));
        this.state = 0L;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Requests the id at adIndex, or ends the load as FAILED|COMPLETED when no id is configured.
     * That path reports only to showListener and logs no load_failed event.
     */
    private void loadCurrent() {
        if (adIds.isEmpty()) {
            // FAILED | COMPLETED
            state = 144L;
            logState();
            if (showListener != null) {
                showListener.onLoadFailed("Load Fail All OPA IDs!");
            }
            return;
        }
        if (adIndex < 0 || adIndex >= adIds.size()) {
            adIndex = 0;
        }
        loadAd(adIds.get(adIndex));
    }

    private void loadAd(String adId) {
        // In debug mode the passed id is replaced by a fixed id, so retries repeat the same
        // request.
        if (AdsConfig.getInstance().isDebugEnabled()) {
            adId = "ca-app-pub-3940256099942544/1033173712";
        }
        String id = adId;
        InterstitialAdLoadCallback callback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                int    errorCode = adError.getCode();
                String message   = adError.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    message = "\nErrorMessage: " + message;
                }
                Logger.log("\n---\n[Admob - Interstitial OPA] adsId: " + id + "\nError Code: " + errorCode + message + "\n---");

                // Reads the current loadListener field, so a late result from an earlier request
                // goes to the handler of the latest load().
                loadListener.onAdFailed(errorCode);
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                super.onAdLoaded(ad);
                Logger.log("\n---\n[Admob - Interstitial OPA] adsId: " + id + "\nonAdLoaded");

                // The ad is kept whatever the state; for example, after a timeout (136) a late
                // success still stores the ad, and loadListener then moves state to 128.
                interstitialAd = ad;
                loadedAt = System.currentTimeMillis();
                loadListener.onAdLoaded();
            }
        };

        AdRequest request = new AdRequest.Builder()
                .build();
        InterstitialAd.load(appContext, adId, request, callback);
    }

    /**
     * Runs on the main thread 4 s after awaitLoadWithTimeout and does nothing unless state is
     * still LOADING.
     */
    private void onLoadTimeout() {
        if (!BitFlags.hasFlag(state, 1L)) {
            return;
        }
        Logger.log("Quá thời gian loading rồi, hoàn thành việc OPA thôi.");

        // onTimeout is sent once and the listener is dropped, so later results of this load reach
        // no one.
        if (showListener != null && !BitFlags.hasFlag(state, 4L)) {
            showListener.onTimeout();
            showListener = null;
        }
        // TIMEOUT | COMPLETED
        state = 136L;
    }

    /**
     * Starts the countdown only while LOADING, registers an onStop observer, adopts a non-null
     * listener as showListener and tells it onLoadStarted. When not loading it returns before
     * storing the listener.
     */
    void awaitLoadWithTimeout(AppCompatActivity activity, InterOpenAdListener listener) {
        if (!isLoading()) {
            Logger.log("IOA đang không loading, cơ chế đếm ngược 4s không cần thiết!");
            return;
        }
        Logger.log("IOA bắt đầu đếm ngược 4s!");
        Runnable timeoutRunnable = this::onLoadTimeout;
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner a_2) {
                DefaultLifecycleObserver.super.onResume(a_2);
            }

            @Override
            public void onCreate(LifecycleOwner a_2) {
                DefaultLifecycleObserver.super.onCreate(a_2);
            }

            @Override
            public void onPause(LifecycleOwner a_2) {
                DefaultLifecycleObserver.super.onPause(a_2);
            }

            @Override
            public void onDestroy(LifecycleOwner a_2) {
                DefaultLifecycleObserver.super.onDestroy(a_2);
            }

            @Override
            public void onStart(LifecycleOwner a_2) {
                DefaultLifecycleObserver.super.onStart(a_2);
            }

            @Override
            public void onStop(LifecycleOwner a_2) {
                //removeCallbacks
                mainHandler.removeCallbacksAndMessages(null);
                // A stop mid-load ends it as PENDING|COMPLETED; onAdFailed then returns early, and
                // a late success only stores the ad and sets COMPLETED.
                if (BitFlags.hasFlag(state, 1L)) {
                    Logger.log("Sự kiện UI bị ngắt khi đang load OPA, Pending cái OPA đó đợi onResume xử lý tiếp!");
                    if (showListener != null) {
                        showListener.onDismiss();
                        showListener = null;
                    }
                    // PENDING | COMPLETED
                    state = 132L;
                }
                // The observer removes itself on the first stop, whatever the state.
                activity.getLifecycle().removeObserver(this);

            }
        });
        // A null listener keeps the one stored by an earlier call.
        if (listener != null) {
            this.showListener = listener;
        }
        if (this.showListener != null) {
            showListener.onLoadStarted();
        }

        //Post Delay
        mainHandler.postDelayed(timeoutRunnable, timeoutMillis);
    }

    /**
     * Returns to INIT so the next load() skips its state checks; pending handler posts and
     * showListener are kept.
     */
    public void reset() {
        interstitialAd = null;
        this.state = 0L;
    }

    public boolean isCompleted() {
        return BitFlags.hasFlag(state, 128L);
    }

    public boolean isExpired() {
        // False when no ad is held; for example, in debug mode an ad loaded 61 s ago is expired,
        // since 61 000 > 60 000.
        return interstitialAd != null && System.currentTimeMillis() - loadedAt > this.expireMillis;
    }

    public boolean isFailed() {
        return BitFlags.hasFlag(state, 16L);
    }

    public boolean isLoaded() {
        return interstitialAd != null;
    }

    public boolean isLoading() {
        return BitFlags.hasFlag(state, 1L);
    }

    public boolean isShowing() {
        return BitFlags.hasFlag(state, 64L);
    }

    /**
     * Starts a load unless test mode is on, a fresh ad is held, or a load is in progress. Any
     * other state, such as FAILED, TIMEOUT, COMPLETED or an expired LOADED, starts over at the
     * first id.
     */
    public void load() {
        if (AdsConfig.getInstance().isTestMode()) {
            if (showListener != null) {
                showListener.onLoadFailed("VIP Version!");
            }
            return;
        }
        // INIT skips both checks; for example, state 384 after a failed show holds no ad and is
        // not loading, so it falls through.
        if (state != 0L) {
            if (isLoaded() && !isExpired()) {
                return;
            } else if (isLoading()) {
                Logger.log("Inter is Loading");
                // Ads đang load, không cần load
                return;
            }
        }
        // reload is logged only when the FAILED bit (16) is set, so a restart after a timeout
        // (136) or a failed show (384) logs load.
        FirebaseEvents.INSTANCE.logLoadAdEvent(appContext, load_ad_ev_type.interstitial,
                isFailed() ? load_ad_ev_action.reload : load_ad_ev_action.load);
        adIndex = 0;
        // Overwrites the whole state with LOADING alone before the first request.
        state = 1L;
        logState();
        if (showListener != null) {
            showListener.onPreload();
        }

        loadListener = new BannerCallback() {


            @Override
            public void onAdFailed(int errorCode) {
                super.onAdFailed(errorCode);
                logState();
                // A failure arriving after a timeout or a stop does not advance to the next id.
                if (!BitFlags.hasFlag(state, 1L)) {
                    return;
                }

                // For example, with three ids, failures at index 0 and 1 move on, and a failure at
                // index 2 ends the load because 3 < 3 is false.
                if (adIndex + 1 < adIds.size()) {

                    adIndex++;
                    loadCurrent();
                } else {

                    FirebaseEvents.INSTANCE.logLoadAdEvent(appContext, load_ad_ev_type.interstitial, load_ad_ev_action.load_failed);

                    adIndex = 0;
                    // FAILED | COMPLETED
                    state = 144L;
                    logState();
                    // Cancels the pending timeout now that the load has ended.
                    mainHandler.removeCallbacksAndMessages(null);
                    if (showListener != null) {
                        showListener.onLoadFailed("Load Fail All OPA IDs!");
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Logger.log("event onAdLoaded");
                if (BitFlags.hasFlag(state, 1L)) {
                    // LOADED replaces LOADING without COMPLETED; show() accepts this state.
                    state = 32L;
                    FirebaseEvents.INSTANCE.logLoadAdEvent(appContext, load_ad_ev_type.interstitial, load_ad_ev_action.loaded);
                    logState();
                    // Cleared before posting, so the timeout is cancelled while the onReady post
                    // survives.
                    mainHandler.removeCallbacksAndMessages(null);
                    if (showListener != null) {
                        mainHandler.post(showListener::onReady);
                    }
                } else {
                    // The result arrived after loading stopped: the ad stays stored, but state
                    // becomes plain COMPLETED and no listener is called.
                    state = 128L;
                    logState();
                }
            }
        };
        loadCurrent();
    }

    /**
     * Names each set bit in a fixed order; for example, 144 builds "state: | FAILED | COMPLETED",
     * the replace turns it into "state: FAILED | COMPLETED", and 0 logs "state:INIT".
     */
    public void logState() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("state:");
        if (this.state == 0L) {
            stringBuilder.append("INIT");
        }
        if (BitFlags.hasFlag(this.state, 1L)) {
            stringBuilder.append(" | LOADING");
        }
        if (BitFlags.hasFlag(this.state, 4L)) {
            stringBuilder.append(" | PENDING");
        }
        if (BitFlags.hasFlag(this.state, 8L)) {
            stringBuilder.append(" | TIMEOUT");
        }
        if (BitFlags.hasFlag(this.state, 16L)) {
            stringBuilder.append(" | FAILED");
        }
        if (BitFlags.hasFlag(this.state, 32L)) {
            stringBuilder.append(" | LOADED");
        }
        if (BitFlags.hasFlag(this.state, 64L)) {
            stringBuilder.append(" | SHOWING");
        }
        if (BitFlags.hasFlag(this.state, 128L)) {
            stringBuilder.append(" | COMPLETED");
        }
        if (BitFlags.hasFlag(this.state, 256L)) {
            stringBuilder.append(" | EXPIRED");
        }
        Logger.log(stringBuilder.toString().replace(": |", ":"));
    }

    /**
     * Checks in order: already showing, failed, loading, no ad, expired; only a loaded, fresh ad
     * is shown. While loading it returns without any callback.
     */
    public void show(final AppCompatActivity activity, final OpenAdListener openAdListener) {
        // SHOWING is set between onAdShowedFullScreenContent and dismissal, so a second show() in
        // that window gets onCompleted instead.
        if (isShowing()) {
            Logger.log("Inter ad shown before. invoke onAdCompleted prevent Instance Ads destroy, event finish not fire!");
            openAdListener.onCompleted();
            logState();
            return;
        }
        if (isFailed()) {
            // fail rồi
            openAdListener.onAdFailedToShow("Inter|Failed");
            return;
        }
        if (isLoading()) {
            // nếu đang load thì không show ở đây
            return;
        }

        if (!isLoaded()) {
            // chưa load thì dừng lại
            openAdListener.onAdFailedToShow("Inter|NotLoaded");
            return;
        }
        if (isExpired()) {
            // Hết hiệu lực hạn sử dụng, không dùng lại nữa
            openAdListener.onAdFailedToShow("Inter|Expired");
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // The ad is single-use; both dismissal and failed show clear it, so another show needs a new
                // load.
                interstitialAd = null;
                // Plain COMPLETED also clears SHOWING, and with the ad gone, the next load()
                // starts a fresh request.
                state = 128L;
                logState();
                openAdListener.onCompleted();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError a_2) {
                super.onAdFailedToShowFullScreenContent(a_2);
                Logger.log("onAdFailedToShowFullScreenContent -> " + a_2.getMessage());
                interstitialAd = null;
                // COMPLETED | EXPIRED
                state = 384L;
                // State 384 has no FAILED bit, so the next load() logs load, not reload.
                adIndex = 0;
                openAdListener.onAdFailedToShow("Inter|FailedToShow");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // The show time is saved when the ad is displayed, not when show() is called.
                AdsConfig.getInstance().saveOpaShowTime();
                // SHOWING is the only bit OR-ed in, so LOADED (32) becomes 96 and a late-loaded
                // COMPLETED (128) becomes 192.
                state = state | 64L;
                logState();
                openAdListener.onAdShown();
            }
        });
        // onAdEnded fires before show(activity), ahead of any callback registered above.
        openAdListener.onAdEnded();
        interstitialAd.show(activity);
    }
}
