/*
 * Holds one integer ID, for the isXlarge boolean resource, in a static field that is not final.
 */
package smart.tv.wifi.remote.control.samcontrol;

public final class R$bool {
   public static int isXlarge = 2131034120;
}
