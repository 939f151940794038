/*
 * Holds integer IDs for three array resources in static fields that are not final.
 */
package smart.tv.wifi.remote.control.samcontrol;

public final class R$array {
   public static int Image = 2130903040;
   public static int ImageLabel = 2130903041;
   public static int android_wear_capabilities = 2130903042;
}
