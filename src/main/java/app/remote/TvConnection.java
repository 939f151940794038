/*
 * A contract for a connection bound to a single TV, letting callers match it against a device and
 * check whether it is live.
 */
package app.remote;

import smart.tv.wifi.remote.control.samcontrol.ui.main.sony.SDevice;

/**
 * A connection to one TV: it can tell which TV it is for and whether it is up.
 */
public interface TvConnection extends Connection {
    boolean isFor(SDevice device);

    boolean isConnected();
}
