/*
 * Integer IDs for three widget attributes; R$styleable.AppWidgetAttrs lists these same three
 * values in this order.
 */
package smart.tv.wifi.remote.control.samcontrol;

public final class R$attr {
   public static int appWidgetInnerRadius = 2130968642;
   public static int appWidgetPadding = 2130968643;
   public static int appWidgetRadius = 2130968644;
}
