/*
 * Callbacks reporting an open ad's start, end, display, failure and completion.
 */
package ads.loader;

public interface OpenAdListener {
    void onCompleted();
    void onAdStarted();
    void onAdEnded();
    void onAdFailedToShow(String error);
    void onAdShown();
}
