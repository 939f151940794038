/*
 * Integer IDs for the app's string resources, one public static int per name, with values rising
 * in field order. The fields are static but not final, so assigning one changes it for every later
 * reader.
 */
package smart.tv.wifi.remote.control.samcontrol;

public final class R$string {
   /**
    * The capitalised names Cancel, Help and ManualIP come first and hold the lowest values,
    * 2132017152 to 2132017155; no field here holds 2132017153.
    */
   public static int Cancel = 2132017152;
   public static int Help = 2132017154;
   public static int ManualIP = 2132017155;
   public static int about = 2132017183;
   public static int about_dialog_title = 2132017184;
   public static int action_about = 2132017185;
   public static int action_settings = 2132017186;
   public static int app_title = 2132017190;
   public static int app_widget_description = 2132017191;
   public static int button_rate = 2132017198;
   public static int close = 2132017213;
   public static int connect = 2132017232;
   public static int connect_error = 2132017233;
   public static int connect_error_with_detail = 2132017234;
   public static int connection_failed = 2132017235;
   public static int devicedialog_title = 2132017240;
   public static int error_failed_to_connect = 2132017259;
   public static int extend_trial = 2132017263;
   public static int help_message = 2132017269;
   public static int is_land = 2132017273;
   public static int loading = 2132017275;
   public static int maybe_later = 2132017321;
   public static int menu_about = 2132017369;
   public static int menu_add_tv = 2132017370;
   public static int menu_remote = 2132017371;
   public static int menu_remove_popup_ads = 2132017372;
   public static int menu_settings = 2132017373;
   public static int menu_share_link = 2132017374;
   public static int menu_toucpad_keyboard = 2132017375;
   public static int menu_tv_apps = 2132017376;
   public static int nav_header_subtitle = 2132017448;
   public static int nav_header_title = 2132017449;
   public static int no_pin_dispalyed = 2132017452;
   public static int no_pin_on_tv = 2132017453;
   public static int not_connected = 2132017454;
   public static int not_samsung_tv = 2132017455;
   public static int one_time_payment = 2132017468;
   public static int paired = 2132017469;
   public static int pairing_failed = 2132017470;
   public static int premium_lifetime = 2132017477;
   public static int rate_dialog_title = 2132017478;
   public static int rate_request = 2132017479;
   public static int remove_ads = 2132017480;
   public static int remove_ads_subtitle = 2132017481;
   public static int remove_popup_ads = 2132017482;
   public static int renews_annually = 2132017483;
   public static int review_text = 2132017484;
   public static int review_unicorn = 2132017485;
   public static int search_again = 2132017493;
   public static int search_for_new_tv = 2132017494;
   public static int searching = 2132017497;
   public static int send = 2132017500;
   public static int settings_audio = 2132017501;
   /**
    * Several names come in pairs with a _long variant one higher, as settings_audio is 2132017501
    * and settings_audio_long is 2132017502. settings_gdpr, settings_haptic,
    * settings_hide_notificationbar and settings_remove_paired follow the same pattern.
    */
   public static int settings_audio_long = 2132017502;
   public static int settings_fir_long = 2132017503;
   public static int settings_fit = 2132017504;
   public static int settings_gdpr = 2132017505;
   public static int settings_gdpr_long = 2132017506;
   public static int settings_haptic = 2132017507;
   public static int settings_haptic_long = 2132017508;
   public static int settings_hide_notificationbar = 2132017509;
   public static int settings_hide_notificationbar_long = 2132017510;
   public static int settings_remove_paired = 2132017511;
   public static int settings_remove_paired_long = 2132017512;
   public static int showcase_hello = 2132017513;
   public static int showcase_swipe_right = 2132017514;
   public static int text_input_not_in_focus = 2132017519;
   public static int touchpad = 2132017520;
   public static int trial_ended_content = 2132017521;
   public static int trial_ended_title = 2132017522;
   public static int try_again = 2132017523;
   public static int try_button = 2132017524;
   /**
    * A large gap separates try_button at 2132017524 from tv_ip_address at 2132017657. No string ID
    * can be computed from its neighbour.
    */
   public static int tv_ip_address = 2132017657;
   public static int tv_pin_code = 2132017658;
   public static int tv_remote_control = 2132017659;
   public static int whats_new_body = 2132017663;
   public static int wifi_not_connected_message = 2132017664;
   public static int wifi_not_connected_title = 2132017665;
   public static int wrong_pin = 2132017666;
   public static int yearly_subscription = 2132017667;
}
