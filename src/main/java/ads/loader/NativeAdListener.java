/*
 * Callbacks reporting a native ad's impression, close, failure and loaded NativeAd.
 */
package ads.loader;

import com.google.android.gms.ads.nativead.NativeAd;

public interface NativeAdListener {
    void onAdImpression();

    void onAdClosed();

    void onAdFailed();

    /**
     * Receives the loaded NativeAd.
     */
    void onNativeAdLoaded(NativeAd nativeAd);
}
