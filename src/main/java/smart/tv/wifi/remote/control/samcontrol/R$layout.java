/*
 * Integer IDs for the app's layout resources, one static, non-final int per layout name, with
 * values rising in field order.
 */
package smart.tv.wifi.remote.control.samcontrol;

public final class R$layout {
   public static int about = 2131558428;
   public static int activity_main = 2131558429;
   public static int app_bar_main = 2131558435;
   public static int content_main = 2131558438;
   public static int devices_dialog_layout = 2131558455;
   public static int dialog_remove_ads = 2131558456;
   public static int fragment_about = 2131558458;
   public static int fragment_apps = 2131558459;
   public static int fragment_preferences = 2131558460;
   public static int fragment_touchpad = 2131558461;
   public static int ip_dialog = 2131558465;
   public static int item_app = 2131558466;
   public static int list_single = 2131558467;
   public static int menu_dialog_layout = 2131558538;
   public static int nav_header_main = 2131558571;
   public static int no_pin_dialog = 2131558572;
   public static int pin_dialog = 2131558589;
   public static int prefs = 2131558606;
   /**
    * samsung_widget is the layout that SamsungWidget.updateWidget loads into new RemoteViews, so
    * renaming it needs the same change there.
    */
   public static int samsung_widget = 2131558607;
   public static int w_failed_dialog = 2131558612;
   public static int whatsnew = 2131558613;
   public static int with_scrollbars = 2131558614;
   public static int without_scrollbars = 2131558615;
}
