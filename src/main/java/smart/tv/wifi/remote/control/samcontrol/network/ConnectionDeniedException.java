/*
 * Checked exception type that declares no fields or constructors of its own.
 */
package smart.tv.wifi.remote.control.samcontrol.network;

public class ConnectionDeniedException extends Exception {
}
