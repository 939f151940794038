/*
 * Holds one integer ID, for the raw resource named keep.
 */
package smart.tv.wifi.remote.control.samcontrol;

public final class R$raw {
   public static int keep = 2131951618;
}
