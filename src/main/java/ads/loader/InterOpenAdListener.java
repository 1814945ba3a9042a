/*
 * Callbacks for an awaited ad load: start, timeout, failure, readiness, dismissal.
 */
package ads.loader;

public interface InterOpenAdListener {
    void onTimeout();

    void onLoadFailed(String reason);

    void onPreload();

    void onReady();

    void onDismiss();

    void onLoadStarted();
}
