package websocket;

/**
 * What a {@link WebSocketClient} reports. Close codes are Autobahn's: see the constants.
 */
public interface WebSocketListener {
    /**
     * WebSocketClient reports NORMAL after a clean close, CANNOT_CONNECT for a failure before
     * opening, and CONNECTION_LOST for a failure after opening.
     */
    int CLOSE_NORMAL = 1;
    int CLOSE_CANNOT_CONNECT = 2;
    int CLOSE_CONNECTION_LOST = 3;

    void onOpen();

    void onMessage(String message);

    void onClose(int code, String reason);
}
