/*
 * Integer IDs for two XML resources, preferences and widget_info.
 */
package smart.tv.wifi.remote.control.samcontrol;

public final class R$xml {
   public static int preferences = 2132213766;
   public static int widget_info = 2132213767;
}
