/*
 * Wraps an OkHttp WebSocket in the app's WebSocketListener. connect() builds the request and
 * translates OkHttp's callbacks into onOpen, onMessage and onClose with the listener's codes. The
 * open flag, set on OkHttp's thread, decides both which close code a failure reports and whether
 * send() passes text on. close() starts a normal close handshake that ends in
 * onClose(CLOSE_NORMAL).
 */
package websocket;

import de.tavendo.autobahn.WebSocketException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;

/**
 * A text WebSocket on OkHttp. Listener calls come on OkHttp's thread.
 */
public class WebSocketClient {
    /**
     * One client per instance, shared by every connect() on it.
     */
    private final OkHttpClient httpClient = new OkHttpClient();
    private volatile WebSocket webSocket;
    /**
     * Written on OkHttp's thread and read by callers, hence volatile.
     */
    private volatile boolean open;

    /**
     * Starts connecting; onOpen or onClose(CLOSE_CANNOT_CONNECT) follows.
     *
     * @throws WebSocketException when the URL is not a ws:// or wss:// URL
     */
    public void connect(String url, WebSocketListener listener) throws WebSocketException {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            throw new WebSocketException("Cannot connect to " + url, e);
        }
        // The handle is stored before the handshake ends, so close() can act while still
        // connecting.
        webSocket = httpClient.newWebSocket(request, new okhttp3.WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                open = true;
                listener.onOpen();
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                listener.onMessage(text);
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                // Answers the peer's close with status 1000 so that onClosed follows.
                socket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                open = false;
                // Every clean close is reported as CLOSE_NORMAL, whatever code the peer sent.
                listener.onClose(WebSocketListener.CLOSE_NORMAL, reason);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                // A failure before onOpen gives CLOSE_CANNOT_CONNECT. After onOpen it gives
                // CLOSE_CONNECTION_LOST.
                int code = open ? WebSocketListener.CLOSE_CONNECTION_LOST : WebSocketListener.CLOSE_CANNOT_CONNECT;
                open = false;
                // String.valueOf turns a null message into the text "null".
                listener.onClose(code, String.valueOf(t.getMessage()));
            }
        });
    }

    /** Queues the text; dropped when the socket is not open. */
    public void send(String message) {
        // The field is read once, so the null check and the send use the same socket.
        WebSocket socket = webSocket;
        if (socket != null && open && message != null) {
            socket.send(message);
        }
    }

    public boolean isConnected() {
        return open;
    }

    public void close() {
        WebSocket socket = webSocket;
        if (socket != null) {
            // Status 1000 is a normal closure. This does nothing before connect().
            socket.close(1000, null);
        }
    }
}
