/*
 * A Connection that can also type a text string on the device.
 */
package app.remote;

import java.io.IOException;

public interface TextSender extends Connection {
    void sendText(String text) throws IOException;
}
