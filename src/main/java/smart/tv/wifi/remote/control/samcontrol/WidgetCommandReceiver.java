/*
 * Forwards a widget broadcast's "keypress" string extra to WidgetCommandService and tags the
 * intent with a random UUID action. If starting the service throws, it opens LaunchActivity in a
 * fresh task with the same extra instead; a null intent does nothing.
 */
package smart.tv.wifi.remote.control.samcontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

import smart.tv.wifi.remote.control.samcontrol.ui.main.LaunchActivity;

public class WidgetCommandReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {


        if (intent != null) {
            Intent serviceIntent = new Intent(context, WidgetCommandService.class);
            serviceIntent.putExtra("keypress", intent.getStringExtra("keypress"));
            serviceIntent.setAction(UUID.randomUUID().toString());
            try {
                // startService can throw IllegalStateException when the app may not start
                // background services; any exception falls through to the activity launch.
                context.startService(serviceIntent);
            } catch (Exception e) {
                Intent launchIntent = new Intent(context, LaunchActivity.class);
                launchIntent.putExtra("keypress", intent.getSerializableExtra("keypress"));
                launchIntent.setAction(UUID.randomUUID().toString());
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(launchIntent);
            }
        }
    }
}
