package cn.com.pelnofen.device.service;

/**
 * <p/>
 * The {@code ServiceConnectionListener} interface provides callback method to inform of service connection
 * and disconnection events.
 */
public interface ServiceConnectionListener {
    /**
     * Called when service connected
     */
    void onServiceConnected();

    /**
     * Called when service disconnected
     */
    void onServiceDisconnected();
}
