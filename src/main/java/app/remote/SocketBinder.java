/*
 * Builds Wake-on-LAN magic packets and sends them as UDP datagrams to a configurable broadcast
 * address on port 2014, and can tie a datagram socket to a Wi-Fi network. normalizeMac is the
 * gate: sendWakePacket runs every MAC through it, so a bad MAC throws IllegalArgumentException
 * before any socket is opened. bind and sendWakePacket share no state. sendWakePacket opens its
 * own socket and never calls bind, so a caller that wants Wi-Fi routing has to bind a socket of
 * its own.
 */
package app.remote;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Locale;

/**
 * Wake-on-LAN helpers: MAC addresses in one form, sockets on the Wi-Fi network, magic packets.
 */
public final class SocketBinder {
    /** The port the TV listens on for Wake-on-LAN. */
    public static final int WAKE_PORT = 2014;
    /** The broadcast address Wake-on-LAN goes to; runs and tests may point it elsewhere. */
    public static final String BROADCAST_PROPERTY = "samcontrol.broadcast.address";

    private SocketBinder() {
    }

    public static String broadcastAddress() {
        return System.getProperty(BROADCAST_PROPERTY, "255.255.255.255");
    }

    /**
     * Any MAC written with ':', '-', '.' or no separators, as "AA:BB:CC:DD:EE:FF".
     *
     * @throws IllegalArgumentException when it is not six bytes of hex
     */
    public static String normalizeMac(String mac) {
        // Separators and whitespace are stripped first, so "aa-bb-cc-dd-ee-ff", "aabb.ccdd.eeff"
        // and "AABBCCDDEEFF" all reduce to the same twelve hex digits. A null MAC becomes empty
        // and then fails the check below.
        String hex = mac == null ? "" : mac.replaceAll("[:\\-.\\s]", "");
        if (!hex.matches("[0-9a-fA-F]{12}")) {
            throw new IllegalArgumentException("Not a MAC address: " + mac);
        }
        StringBuilder out = new StringBuilder();
        // Copies two digits per step for i = 0, 2, … 10 and puts a colon before every pair but the
        // first, which gives six pairs and five colons.
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) {
                out.append(':');
            }
            out.append(hex, i, i + 2);
        }
        return out.toString().toUpperCase(Locale.US);
    }

    /** Sends the socket's traffic over the Wi-Fi network when there is one. */
    public static void bind(Context context, DatagramSocket socket) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        // Only the first network that reports Wi-Fi transport is tried. The method returns after
        // it whether or not binding worked, so later networks are never tried.
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                try {
                    network.bindSocket(socket);
                } catch (IOException | RuntimeException ignored) {
                    // The packet then goes out on the default network.
                }
                return;
            }
        }
    }

    /** A standard magic packet (six 0xFF bytes, then the MAC sixteen times) to address:WAKE_PORT. */
    public static void sendWakePacket(String mac, String address) throws IOException {
        String[] parts = normalizeMac(mac).split(":");
        // 6 + 16 * 6 = 102 bytes: a six-byte header, then sixteen copies of the six MAC bytes.
        byte[] packet = new byte[6 + 16 * 6];
        for (int i = 0; i < 6; i++) {
            packet[i] = (byte) 0xFF;
        }
        for (int i = 6; i < packet.length; i++) {
            // The index (i - 6) % 6 cycles through the MAC bytes: byte 6 gets parts[0], byte 11
            // gets parts[5], and byte 12 gets parts[0] again. Values above 127 become negative in
            // the byte cast but keep their bit pattern.
            packet[i] = (byte) Integer.parseInt(parts[(i - 6) % 6], 16);
        }
        try (DatagramSocket socket = new DatagramSocket()) {
            // Broadcast has to be enabled, or sending to a broadcast address can be refused.
            socket.setBroadcast(true);
            socket.send(new DatagramPacket(packet, packet.length, InetAddress.getByName(address), WAKE_PORT));
        }
    }
}
