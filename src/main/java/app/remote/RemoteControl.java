/*
 * Device remote operations: teardown, connection state, raw events, single keys and text input.
 */
package app.remote;

import java.io.IOException;

import smart.tv.wifi.remote.control.samcontrol.network.Key;

public interface RemoteControl {
    void destroy();

    boolean isConnected();

    void sendEvent(int category, int button, long key);

    void sendKey(Key key) throws IOException;

    void sendText(String text) throws IOException;
}
