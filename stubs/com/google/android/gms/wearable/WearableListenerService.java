/* Stand-in for the Wear OS data layer of Google Play services, which needs Play services and a watch: the connected watches and the messages sent to them are held here, where a test or a run reads and sets them. Tasks are the real play-services-tasks ones. */
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so nothing can bind, unlike the Wear OS service, which returns its binder.
        return null;
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }
}
