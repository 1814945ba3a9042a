package ads.loader;

import com.google.android.gms.ads.nativead.a_2;

public interface NativeAdListener {
    void onAdImpression();

    void onAdClosed();

    void onAdFailed();

    /**
     * Receives the a_2 instance from the nativead package.
     */
    void onNativeAdLoaded(a_2 nativeAd);
}
