package ads.loader;

/**
 * Every hook is a no-op, so subclasses override only the events they need.
 */
public abstract class BannerCallback {
    /**
     * ad loaded success, show ad view
     */
    public void onAdLoaded() {
    }

    /**
     * Ad load failed
     */
    public void onAdFailed(int errCode) {
    }

    /**
     * Universal close ad
     */
    public void onAdClosed() {
    }

    /**
     * Called when the ad records an impression
     */
    public void onAdImpression() {
    }

}
