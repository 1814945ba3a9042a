package app.utils

/** Whether the device has a network, as BaseActivity's network callback last reported. */
object NetworkState {
    @Volatile
    private var connected: Boolean = false

    fun setConnected(connected: Boolean) {
        this.connected = connected
    }
}
