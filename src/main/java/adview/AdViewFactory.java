/*
 * Creates Google Mobile Ads banner views whose ad request has already started when they are
 * returned. Both public builders go through load and differ only in the size: the fixed standard
 * banner, or an anchored adaptive size derived from the screen width. Ad events reach the caller
 * through the listener passed in.
 */
package adview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/** Builds the bottom banner views and starts their loads. */
public final class AdViewFactory {
    private AdViewFactory() {
    }

    /** The anchored adaptive banner size for the screen width. */
    public static AdSize create(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels over density gives dp, and the cast truncates: 1080 px at density 2.625 gives
        // 411, not 411.43.
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, widthDp);
    }

    public static View createBanner(Context context, String adUnitId, AdListener listener) {
        return load(context, AdSize.BANNER, adUnitId, listener);
    }

    public static View createAdaptiveBanner(Context context, String adUnitId, AdListener listener) {
        return load(context, create(context), adUnitId, listener);
    }

    private static View load(Context context, AdSize size, String adUnitId, AdListener listener) {
        AdView adView = new AdView(context);
        adView.setAdSize(size);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(listener);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }
}
