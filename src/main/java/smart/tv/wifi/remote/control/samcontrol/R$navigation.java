/*
 * Holds one integer ID, for the mobile_navigation navigation resource.
 */
package smart.tv.wifi.remote.control.samcontrol;

public final class R$navigation {
   public static int mobile_navigation = 2131820544;
}
