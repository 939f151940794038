/*
 * Integer IDs for five dimension resources: two activity margins, fab_margin, and two nav_header
 * sizes.
 */
package smart.tv.wifi.remote.control.samcontrol;

public final class R$dimen {
   public static int activity_horizontal_margin = 2131165265;
   public static int activity_vertical_margin = 2131165266;
   public static int fab_margin = 2131165346;
   public static int nav_header_height = 2131166220;
   public static int nav_header_vertical_spacing = 2131166221;
}
