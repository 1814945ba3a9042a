/*
 * Holds a static accept method that ignores the given ShowListener.
 */
package ads.loader;

public final class NoOpShowListener {

    public static void accept(InterstitialLoader.ShowListener listener) {
    }
}
