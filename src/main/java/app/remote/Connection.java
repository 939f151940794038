/*
 * Lifecycle contract for a device link: connect using a Context, then disconnect.
 */
package app.remote;

import android.content.Context;

import java.io.IOException;

public interface Connection {
    void connect(Context context) throws IOException;

    void disconnect();
}
