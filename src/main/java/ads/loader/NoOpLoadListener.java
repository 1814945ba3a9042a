/*
 * Holds a static accept method that ignores the given LoadListener.
 */
package ads.loader;

public final class NoOpLoadListener {

    public static void accept(InterstitialLoader.LoadListener listener) {
    }
}
