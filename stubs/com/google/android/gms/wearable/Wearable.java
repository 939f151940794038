/* Stand-in for the Wear OS data layer of Google Play services, which needs Play services and a watch: the connected watches and the messages sent to them are held here, where a test or a run reads and sets them. Tasks are the real play-services-tasks ones. */
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Wearable {
    /** The watches that are connected now. */
    public static final List<Node> connectedNodes = Collections.synchronizedList(new ArrayList<>());
    /** Every message sent, in order: node id, path and data. */
    public static final List<SentMessage> sentMessages = Collections.synchronizedList(new ArrayList<>());

    private static final NodeClient NODE_CLIENT = new NodeClient();
    private static final MessageClient MESSAGE_CLIENT = new MessageClient();

    private Wearable() {
    }

    public static NodeClient getNodeClient(Context context) {
        return NODE_CLIENT;
    }

    public static MessageClient getMessageClient(Context context) {
        return MESSAGE_CLIENT;
    }

    public static class NodeClient {
        public Task<List<Node>> getConnectedNodes() {
            // Answers the static list as a test set it, rather than asking Play services for the
            // watches that are reachable.
            return Tasks.forResult(new ArrayList<>(connectedNodes));
        }
    }

    public static class MessageClient {
        /** Answers the request id, or fails when no such watch is connected. */
        public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
            synchronized (connectedNodes) {
                for (Node node : connectedNodes) {
                    if (node.getId().equals(nodeId)) {
                        // Nothing reaches a watch: the message is only recorded, and its request
                        // id is the list's new size, so the first send answers 1.
                        sentMessages.add(new SentMessage(nodeId, path, data));
                        return Tasks.forResult(sentMessages.size());
                    }
                }
            }
            return Tasks.forException(new IllegalStateException("Node is not connected: " + nodeId));
        }
    }

    public static final class SentMessage {
        public final String nodeId;
        public final String path;
        public final byte[] data;

        SentMessage(String nodeId, String path, byte[] data) {
            this.nodeId = nodeId;
            this.path = path;
            this.data = data;
        }
    }
}
