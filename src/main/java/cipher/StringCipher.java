/*
 * Maps a numeric id to "x" followed by the id in lowercase hex, so 255 gives "xff" and -1 gives
 * "x" plus sixteen f's; decrypt returns the same text as decode.
 */
package cipher;

/**
 * The app's hidden strings. Each call names a string by its id; what comes back is a placeholder
 * made from that id alone (the same for the same id, different for different ids), never the
 * hidden text.
 */
public final class StringCipher {
    private StringCipher() {
    }

    public static String decode(long id) {
        return "x" + Long.toHexString(id);
    }

    public static String decrypt(long id) {
        return decode(id);
    }
}
