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
            Intent intent1 = new Intent(context, WidgetCommandService.class);
            intent1.putExtra("keypress", intent.getStringExtra("keypress"));
            // A random action keeps each forwarded intent distinct from earlier ones.
            intent1.setAction(UUID.randomUUID().toString());
            try {
                context.startService(intent1);
            } catch (Exception e) {
                Intent open_main = new Intent(context, LaunchActivity.class);
                open_main.putExtra("keypress", intent.getSerializableExtra("keypress"));
                open_main.setAction(UUID.randomUUID().toString());
                open_main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(open_main);
            }
        }
    }
}
