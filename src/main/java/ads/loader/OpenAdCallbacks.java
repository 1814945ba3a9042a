package ads.loader;

// No-op default handlers for OpenAdListener
public final class OpenAdCallbacks {
    /**
     * These bodies are empty, so calling them has no effect.
     */
    static public void onAdStarted(OpenAdListener listener) {
    }

    static public void onAdEnded(OpenAdListener listener) {
    }
}
