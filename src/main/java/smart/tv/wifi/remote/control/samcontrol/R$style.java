/*
 * Integer IDs for the app's themes and widget styles, each held in a static int field that is not
 * final.
 */
package smart.tv.wifi.remote.control.samcontrol;

public final class R$style {
   public static int AppPreferenceFragmentCompatStyle = 2132082700;
   public static int AppPreferenceTheme = 2132082701;
   public static int AppTheme = 2132082702;
   public static int AppTheme_AppBarOverlay = 2132082703;
   public static int AppTheme_NoActionBar = 2132082704;
   public static int AppTheme_PopupOverlay = 2132082705;
   /**
    * Theme_AppCompat_Light_NoActionBar_FullScreen is 2132083345, far from the AppTheme group at
    * 2132082700 to 2132082705. The style values are not contiguous.
    */
   public static int Theme_AppCompat_Light_NoActionBar_FullScreen = 2132083345;
   public static int Theme_WidgetTest_AppWidgetContainer = 2132083431;
   public static int Theme_WidgetTest_AppWidgetContainerParent = 2132083432;
   public static int Widget_WidgetTest_AppWidget_Container = 2132083966;
   public static int Widget_WidgetTest_AppWidget_InnerView = 2132083967;
}
