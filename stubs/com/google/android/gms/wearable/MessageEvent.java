/* Stand-in for the Wear OS data layer of Google Play services, which needs Play services and a watch: the connected watches and the messages sent to them are held here, where a test or a run reads and sets them. Tasks are the real play-services-tasks ones. */
package com.google.android.gms.wearable;

public interface MessageEvent {
    String getPath();

    byte[] getData();

    String getSourceNodeId();

    int getRequestId();
}
