/*
 * Stand-in for the Samsung TV pairing crypto (PIN handshake and message decryption), which would
 * outgrow all its callers: every value is a plain digest of its inputs, so the same PIN always
 * gives the same hello and a client hello made for another PIN is refused.
 */
package com.ironsource.adapters.admob;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Https {
    private Https() {
    }

    public static ServerHelloResult generateServerHello(String pin) {
        String hashHex = sha256(pin);
        String aesKeyHex = sha256("key:" + pin).substring(0, 32);
        return new ServerHelloResult(sha256(hashHex + aesKeyHex), hashHex, aesKeyHex);
    }

    /** Null when the client hello was not made for this hash (another PIN). */
    public static ClientHelloResult parseClientHello(String clientHello, String hashHex, String aesKeyHex) {
        if (clientHello == null || !clientHello.equals(sha256("client:" + hashHex))) {
            return null;
        }
        return new ClientHelloResult(sha256(clientHello + aesKeyHex), clientHello, sha256("ack:" + aesKeyHex));
    }

    /** XORs the hex message with the key's bytes, cycling the key. */
    public static String decryptReceiveCommon(String messageHex, String key) {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[messageHex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int value = Integer.parseInt(messageHex.substring(2 * i, 2 * i + 2), 16);
            out[i] = (byte) (value ^ keyBytes[i % keyBytes.length]);
        }
        return new String(out, StandardCharsets.UTF_8);
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class ServerHelloResult {
        public final String serverHelloHex;
        public final String hashHex;
        public final String aesKeyHex;

        ServerHelloResult(String serverHelloHex, String hashHex, String aesKeyHex) {
            this.serverHelloHex = serverHelloHex;
            this.hashHex = hashHex;
            this.aesKeyHex = aesKeyHex;
        }
    }

    public static final class ClientHelloResult {
        public final String ctx;
        public final String encryptedKeys;
        public final String serverAcknowledge;

        ClientHelloResult(String ctx, String encryptedKeys, String serverAcknowledge) {
            this.ctx = ctx;
            this.encryptedKeys = encryptedKeys;
            this.serverAcknowledge = serverAcknowledge;
        }
    }
}
