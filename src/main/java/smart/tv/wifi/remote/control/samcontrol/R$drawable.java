/*
 * Integer IDs for the app's drawable resources, one public static int per name. The values rise
 * with field order. The fields are not final, so assigning one changes the value that every later
 * reader sees.
 */
package smart.tv.wifi.remote.control.samcontrol;

public final class R$drawable {
   public static int app_widget_background = 2131230845;
   public static int app_widget_inner_view_background = 2131230846;
   public static int baseline_monetization_on_24 = 2131230849;
   public static int baseline_remove_circle_24 = 2131230850;
   public static int baseline_share_24 = 2131230851;
   public static int bg_badge = 2131230852;
   public static int bg_bottom_sheet_rounded = 2131230853;
   public static int bg_close_button = 2131230854;
   public static int bg_handle = 2131230855;
   public static int bg_header_gradient = 2131230856;
   public static int bg_plan_card = 2131230857;
   public static int border = 2131230858;
   /**
    * The numbering has gaps: border is 2131230858 and iap_remote_bottom is 2131230894. So no ID
    * can be found by adding an offset to its neighbour.
    */
   public static int iap_remote_bottom = 2131230894;
   public static int iap_remote_top = 2131230895;
   public static int ic_baseline_add_24 = 2131230898;
   public static int ic_baseline_apps_24 = 2131230899;
   public static int ic_baseline_arrow_back_24 = 2131230900;
   public static int ic_baseline_help_outline_24 = 2131230901;
   public static int ic_baseline_keyboard_24 = 2131230902;
   public static int ic_baseline_live_tv_24 = 2131230903;
   public static int ic_baseline_search_24 = 2131230904;
   public static int ic_baseline_settings_24 = 2131230905;
   public static int ic_baseline_settings_ethernet_24 = 2131230906;
   public static int ic_baseline_settings_remote_24 = 2131230907;
   public static int ic_baseline_touch_app_24 = 2131230908;
   public static int ic_baseline_tv_24 = 2131230909;
   public static int ic_baseline_undo_24 = 2131230910;
   public static int ic_launcher_background = 2131230922;
   public static int ic_premium_logo = 2131230931;
   public static int ic_side = 2131230933;
   public static int new_sam_remote = 2131231151;
   public static int new_sam_remote_bg = 2131231152;
   public static int new_sam_remote_bg_orig = 2131231153;
   public static int new_sam_remote_dlna = 2131231154;
   public static int new_sam_remote_orig = 2131231155;
   public static int new_sam_remote_ttx = 2131231156;
   public static int rounded_button_background = 2131231173;
   public static int rounded_card_background = 2131231174;
   public static int sam_remote = 2131231175;
   public static int sam_remote_bg = 2131231176;
   public static int side_nav_bar = 2131231177;
   public static int touch = 2131231181;
   public static int touchpad_border = 2131231182;
   public static int touchpad_input_border = 2131231183;
   public static int touchpad_submit_border = 2131231184;
   /**
    * Another gap: touchpad_submit_border is 2131231184 and unicorn jumps to 2131231283, so keep
    * any new value unique rather than assuming a free next number.
    */
   public static int unicorn = 2131231283;
   public static int widget_background_preview = 2131231284;
   public static int widget_button_selected = 2131231285;
   public static int widget_button_selector = 2131231286;
}
