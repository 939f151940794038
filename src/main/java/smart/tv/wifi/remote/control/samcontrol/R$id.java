/*
 * Integer IDs for views, fragments, dialogs and navigation items, one static field per name, with
 * values rising in field order. The fields are not final, so assigning one changes the ID for
 * every later reader in the process.
 */
package smart.tv.wifi.remote.control.samcontrol;

public final class R$id {
   public static int aboutScroll = 2131361806;
   public static int about_body = 2131361807;
   public static int about_rate = 2131361808;
   public static int about_view = 2131361809;
   /**
    * The values are not dense: about_view is 2131361809 and addTV jumps to 2131361876. An ID
    * therefore cannot be worked out from the one before it.
    */
   public static int addTV = 2131361876;
   public static int apps = 2131361890;
   public static int apps_layout = 2131361891;
   public static int banner_status = 2131361903;
   public static int banner_view = 2131361904;
   public static int btnClose = 2131361922;
   /**
    * The six button_ IDs share their names with the views that SamsungWidget.bindButtons wires to
    * key commands. There the request codes 0 to 5 follow the order vol_up, vol_down, vol_mute,
    * ch_up, ch_down, power, not the order of these fields.
    */
   public static int button_ch_down = 2131361924;
   public static int button_ch_up = 2131361925;
   public static int button_power = 2131361926;
   public static int button_vol_down = 2131361927;
   public static int button_vol_mute = 2131361928;
   public static int button_vol_up = 2131361929;
   public static int cancel = 2131361932;
   public static int cardLifetime = 2131361935;
   public static int cardYearly = 2131361936;
   public static int devices_dialog_list = 2131361985;
   public static int devices_dialog_loading = 2131361986;
   public static int dpad = 2131361995;
   public static int dpad_section = 2131361996;
   public static int drawer_layout = 2131362005;
   public static int editText = 2131362012;
   public static int fg_img = 2131362028;
   /**
    * fragment_about through fragment_touchpad also appear as names in R$layout with other values:
    * fragment_about is 2131362042 here and 2131558458 there. An ID from one class cannot stand in
    * for the same name in the other.
    */
   public static int fragment_about = 2131362042;
   public static int fragment_apps = 2131362043;
   public static int fragment_preferences = 2131362045;
   public static int fragment_remote = 2131362046;
   public static int fragment_settings = 2131362047;
   public static int fragment_touchpad = 2131362048;
   public static int frame = 2131362049;
   public static int headerIcon = 2131362060;
   public static int headerTitle = 2131362061;
   public static int house_banner_layout = 2131362071;
   public static int info_fragment = 2131362084;
   public static int ip = 2131362087;
   public static int ipCancel = 2131362088;
   public static int ipOK = 2131362089;
   public static int is_banner_frame = 2131362090;
   public static int keyboard = 2131362096;
   public static int main_content = 2131362111;
   public static int menu_dialog_list = 2131362325;
   public static int menu_settings = 2131362326;
   public static int menyy = 2131362327;
   /**
    * mobile_navigation is also a field of R$navigation, with 2131820544 instead of 2131362331; the
    * two are separate values.
    */
   public static int mobile_navigation = 2131362331;
   public static int nav_host_fragment = 2131362364;
   public static int nav_view = 2131362366;
   public static int negativeButton = 2131362377;
   public static int noPin = 2131362381;
   public static int noPinCancel = 2131362382;
   public static int noPinSend = 2131362383;
   public static int noPinTextView = 2131362384;
   public static int paired_tvs = 2131362420;
   public static int pinOK = 2131362432;
   public static int pin_code = 2131362433;
   public static int positiveButton = 2131362435;
   public static int priceLifetime = 2131362441;
   public static int priceYearly = 2131362442;
   public static int purchases = 2131362446;
   public static int rectangle_view = 2131362449;
   public static int remote_scroll = 2131362452;
   public static int remove_popup_ads = 2131362453;
   public static int rv_progress_bar = 2131362464;
   public static int sendButton = 2131362490;
   public static int share_link = 2131362491;
   public static int side_icon = 2131362498;
   public static int textView = 2131362560;
   public static int toolbar = 2131362575;
   public static int touch_img = 2131362579;
   public static int touchpad = 2131362581;
   public static int touchpad_apps = 2131362582;
   public static int touchpad_back = 2131362583;
   public static int touchpad_keyboard = 2131362584;
   public static int touchpad_view = 2131362585;
   public static int ttext = 2131362597;
   public static int tv_app_description = 2131362598;
   public static int tv_app_icon = 2131362599;
   public static int txt = 2131362600;
   public static int wFailedCancel = 2131362617;
   public static int wFailedClose = 2131362618;
   public static int wFailedRetry = 2131362619;
   public static int wFailedTextView = 2131362620;
   public static int whatsnew_body = 2131362622;
   public static int whatsnew_rate = 2131362623;
   public static int whatsnew_view = 2131362624;
   public static int widget_status_text = 2131362626;
}
