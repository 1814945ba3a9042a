package ads.loader;

// No-op default handlers for InterOpenAdListener
public final class InterOpenAdCallbacks {
    /**
     * Does nothing, and the listener argument is ignored.
     */
    static public void onPreload(InterOpenAdListener listener) {

    }

    static public void onDismiss(InterOpenAdListener listener) {

    }
}
