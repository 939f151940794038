/*
 * Builds a SamsungRemoteConnection for a saved SDevice with the given context. The class has no
 * instances and holds only this factory method.
 */
package remote;

import android.content.Context;

import app.remote.SamsungRemoteConnection;

import smart.tv.wifi.remote.control.samcontrol.ui.main.sony.SDevice;

/**
 * Makes the connection to a saved TV.
 */
public final class ConnectionFactory {
    private ConnectionFactory() {
    }

    public static SamsungRemoteConnection create(Context context, SDevice device) {
        return new SamsungRemoteConnection(context, device);
    }
}
