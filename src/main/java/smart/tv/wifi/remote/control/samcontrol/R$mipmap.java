/*
 * Integer IDs for four mipmap resources: three ic_launcher variants and widget_background.
 */
package smart.tv.wifi.remote.control.samcontrol;

public final class R$mipmap {
   public static int ic_launcher = 2131755008;
   public static int ic_launcher_foreground = 2131755009;
   public static int ic_launcher_round = 2131755010;
   public static int widget_background = 2131755011;
}
