/*
 * Holds a filtered list of banner ad unit ids, a main-looper Handler and an AdView slot. destroy()
 * cancels anything queued on that Handler, resets the load flags, and detaches and drops the view.
 */
package ads.loader;

import com.google.android.gms.ads.AdView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import consent.AdsConfig;

import logging.Logger;

import java.util.Arrays;
import java.util.List;

public class BannerAdHolder {

    private final Handler handler;

    private final Context context;
    private final List<String> adIds;

    private int retryCount;

    private AdView adView;

    private boolean loading, loaded;

    public BannerAdHolder(Context context, List<String> adIds) {
        this.retryCount = 0;
        // Bound to the main looper so that posted work runs on the UI thread, where views may be
        // touched.
        this.handler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.adIds = AdsConfig.filterEnabledIds(adIds);
        Logger.info(String.format("List Ids : %s", Arrays.toString(this.adIds.toArray())));
    }

    public void destroy() {
        Logger.info("destroy instance adView");
        handler.removeCallbacksAndMessages(null);
        loading = false;
        loaded = false;
        retryCount = 0;

        if (adView != null) {
            adView.setVisibility(View.GONE);
            // The view is detached from its parent before the reference is dropped, so no layout
            // keeps holding it.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adView = null;
        }
    }
}
