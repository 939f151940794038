/*
 * Declares the callback that receives the address typed in for a TV that was not found.
 */
package lookup;

/**
 * Finding a TV by hand, from the address the user types.
 */
public interface DeviceLookup {
    interface Callback {
        void onLookupResult(String deviceIp);
    }
}
