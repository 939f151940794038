/*
 * Sets up ACRA crash reporting as soon as a base context is attached, and keeps a static reference
 * to itself for app-wide context access. Reports are JSON, sent by HTTP POST with basic auth, and
 * are sent in dev mode too.
 */
package smart.tv.wifi.remote.control.samcontrol;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import cipher.StringCipher;

import org.acra.ACRA;
import org.acra.config.CoreConfigurationBuilder;
import org.acra.config.HttpSenderConfigurationBuilder;
import org.acra.data.StringFormat;
import org.acra.sender.HttpSender;

public class SamWiFiControlApplication extends MultiDexApplication {
   /**
    * Assigned in onCreate; getAppContext throws NullPointerException if it is called before then.
    */
   private static SamWiFiControlApplication instance;
   private int startupStage = 1;

   public static Context getAppContext() {
      return instance.getApplicationContext();
   }

   @Override
   protected void attachBaseContext(Context base) {
      super.attachBaseContext(base);

      try {
         // StringCipher.decode produces the endpoint URI, login and password at runtime. Any
         // exception from building the config or from ACRA.init is printed and swallowed, so
         // startup carries on.
         ACRA.init(this, new CoreConfigurationBuilder().withBuildConfigClass(BuildConfig.class).withReportFormat(StringFormat.JSON).withSendReportsInDevMode(true).withPluginConfigurations(new HttpSenderConfigurationBuilder().withUri(StringCipher.decode(5673925081746601804L)).withHttpMethod(HttpSender.Method.POST).withBasicAuthLogin(StringCipher.decode(5673924832638498636L)).withBasicAuthPassword(StringCipher.decode(5673924759624054604L)).withEnabled(true).build()));
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         this.startupStage = 0;
      }

   }

   @Override
   public void onCreate() {
      // Assigned before super.onCreate, so the instance is already set while the superclass code
      // runs.
      instance = this;
      super.onCreate();
      if (this.startupStage == 2) {
         this.startupStage = 3;
      }

   }
}
