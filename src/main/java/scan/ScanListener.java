/*
 * Receives discovery events on the main thread: devices added or removed, and raw answers for
 * logging.
 */
package scan;

import com.connectsdk.service.config.ServiceDescription;

/**
 * Hears what a scan finds, on the main thread.
 */
public interface ScanListener {
    /**
     * DiscoveryScanner calls this once per new uuid.
     */
    void onServiceAdded(ScanProvider manager, ServiceDescription device);

    void onServiceRemoved(ScanProvider manager, ServiceDescription device);

    /** Each answer as it came, for the log. */
    void onMessage(ScanProvider manager, String message);
}
