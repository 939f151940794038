/*
 * Integer IDs for two menu resources, activity_main_drawer and main.
 */
package smart.tv.wifi.remote.control.samcontrol;

public final class R$menu {
   public static int activity_main_drawer = 2131689472;
   public static int main = 2131689473;
}
