/*
 * Home-screen widget provider that draws the samsung_widget layout and makes six of its buttons
 * send broadcasts to WidgetCommandReceiver. onUpdate rebuilds the RemoteViews for each widget ID.
 * bindButtons gives each button its own PendingIntent, which carries the command name in the
 * "keypress" extra.
 */
package smart.tv.wifi.remote.control.samcontrol;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class SamsungWidget extends AppWidgetProvider {
    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }

    /**
     * Intents that differ only in extras share one PendingIntent unless their request codes
     * differ.
     */
    private void setButtonIntent(Context context, RemoteViews remoteViews, String commandName, int id, int requestCode) {
        ComponentName receiver = new ComponentName(context, WidgetCommandReceiver.class);
        Intent intent = new Intent();
        intent.putExtra("keypress", commandName);
        intent.setComponent(receiver);
        // setComponent makes the intent explicit, so the broadcast goes to WidgetCommandReceiver
        // alone; FLAG_IMMUTABLE keeps the sent intent from being altered.
        remoteViews.setOnClickPendingIntent(id, PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * The request codes 0 to 5 must stay distinct. If mute also used code 0, getBroadcast would
     * hand back the volume-up PendingIntent, and mute would send "button_vol_up".
     */
    void bindButtons(Context context, RemoteViews remoteViews) {
        this.setButtonIntent(context, remoteViews, "button_vol_up", R.id.button_vol_up, 0);
        this.setButtonIntent(context, remoteViews, "button_vol_down", R.id.button_vol_down, 1);
        this.setButtonIntent(context, remoteViews, "button_vol_mute", R.id.button_vol_mute, 2);
        this.setButtonIntent(context, remoteViews, "button_ch_up", R.id.button_ch_up, 3);
        this.setButtonIntent(context, remoteViews, "button_ch_down", R.id.button_ch_down, 4);
        this.setButtonIntent(context, remoteViews, "button_power", R.id.button_power, 5);
    }

    void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // A new RemoteViews is built on every update, so all six buttons are bound again each
        // time.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.samsung_widget);
        this.bindButtons(context, views);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // An empty ID array updates nothing.
        for (int appWidgetId : appWidgetIds) {
            this.updateWidget(context, appWidgetManager, appWidgetId);
        }

    }
}
