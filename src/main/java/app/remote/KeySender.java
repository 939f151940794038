/*
 * A Connection that can also push raw input events and sequences of key codes.
 */
package app.remote;

import java.io.IOException;

public interface KeySender extends Connection {
    void sendEvent(int type, int code, long value) throws IOException;

    void sendKeys(int... keyCodes) throws IOException, InterruptedException;
}
