/*
 * Index table for AppWidgetAttrs. The array holds the three R$attr IDs, and each index field gives
 * a position in it: AppWidgetAttrs[1] is 2130968643, appWidgetPadding.
 */
package smart.tv.wifi.remote.control.samcontrol;

public final class R$styleable {
   public static int[] AppWidgetAttrs = new int[]{2130968642, 2130968643, 2130968644};
   public static int AppWidgetAttrs_appWidgetInnerRadius = 0;
   public static int AppWidgetAttrs_appWidgetPadding = 1;
   public static int AppWidgetAttrs_appWidgetRadius = 2;
}
