/*
 * Runs as a started service that turns widget button presses into remote key codes for the active
 * device. Each start stores the button name as the pending key, and SendKeyTask sends it once the
 * static connection exists; a connect that finishes later sends whatever key is still pending. A
 * power press on a device newer than 2015 first pings the device URL. A reply sends the key, while
 * no reply sends wake-on-LAN packets to each candidate MAC and reconnects two seconds later. The
 * service disconnects and stops itself 30 seconds after it is created.
 */
package smart.tv.wifi.remote.control.samcontrol;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.mopub.volley.DefaultRetryPolicy;
import com.mopub.volley.Request;
import com.mopub.volley.RequestQueue;
import com.mopub.volley.Response;
import com.mopub.volley.VolleyError;
import com.mopub.volley.toolbox.StringRequest;
import com.mopub.volley.toolbox.Volley;

import app.remote.Connection;
import remote.ConnectionFactory;
import app.remote.KeySender;
import app.remote.SocketBinder;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import smart.tv.wifi.remote.control.samcontrol.ui.main.RemoteFragment;
import smart.tv.wifi.remote.control.samcontrol.ui.main.sony.SDevice;

public class WidgetCommandService extends Service {

    /**
     * Name of the last pressed widget button, looked up in keyCodes; it is reset to the empty
     * string once sent, and the empty string maps to no code.
     */
    private String pendingKey = "";
    private SharedPreferences prefs;
    private SDevice device = null;
    private final Handler handler = new Handler();
    /**
     * Set only by a successful ping; sendWakeOnLan does nothing while it is true.
     */
    private boolean requestOk;
    private Vibrator vibrator;
    /**
     * Keeps scheduleConnect to one queued connect; cleared when the connect task finishes.
     */
    private boolean scheduled = false;
    /**
     * True while a ping request is in flight, so overlapping pings are skipped.
     */
    boolean requesting=false;
    /**
     * Static, so the connection and its flag live in the process beyond one service instance;
     * openConnection replaces them.
     */
    public static Connection connection;
    public static boolean connected = false;

    private AsyncTask task;

    /**
     * Widget button names mapped to key codes. A key not listed here yields null.
     */
    private static Map<String, Integer> keyCodes = new HashMap<>();

    static {
        // The codes are passed unchanged to the key sender; only these six buttons produce a key.
        keyCodes.put("button_power", 501);
        keyCodes.put("button_ch_up", 18);
        keyCodes.put("button_ch_down", 16);
        keyCodes.put("button_vol_up", 7);
        keyCodes.put("button_vol_down", 11);
        keyCodes.put("button_vol_mute", 15);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void pingDevice(final boolean wakeOnFail) {
        // Reset first, so a ping that cannot start or is skipped still counts as not reachable.
        requestOk = false;
        // Without a usable URL no request goes out, so this method sends neither the key nor a
        // wake.
        if (device == null || device.getUrl() == null || device.getUrl().length() < 6) {
            return;
        }
        try {
            if(!requesting) {
                requesting=true;
                // A fresh queue is built per ping and stopped in whichever callback runs.
                RequestQueue requestQueue = Volley.newRequestQueue(SamWiFiControlApplication.getAppContext(), null);
                StringRequest request = new StringRequest(Request.Method.GET, device.getUrl(), new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestOk = true;
                        requesting=false;
                        requestQueue.stop();
                        // The device answered, so the pending key is sent; an empty or unknown key
                        // maps to null and nothing goes out.
                        sendKeyCode(keyCodes.get(pendingKey));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestOk = false;
                        requesting=false;
                        requestQueue.stop();
                        if (wakeOnFail) {
                            sendWakeOnLan();
                        }
                    }
                });
                // The first attempt waits 1500 ms, and the one retry has its timeout grown by the
                // multiplier 1 to 3000 ms, so about 4.5 s pass before the error listener runs.
                request.setRetryPolicy(new DefaultRetryPolicy(1500, 1, 1f));
                requestQueue.add(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.out.print("err: WIDGET");
        }
    }

    private void connectDevice() {
        if (prefs.getString("active_device_uuid", null) != null) {
            // The active-device preference holds a uuid, and the device description is stored
            // under that uuid as its own key.
            device = SDevice.create(prefs.getString(prefs.getString("active_device_uuid", null), null));
            updateWidgets(this, "Connecting...");
            // Newer devices get a ping without wake, so a reply can also send the pending key.
            if (device.getYear() > 2015)
                pingDevice(false);
            task = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... voids) {
                    // Runs on the thread pool because connecting blocks.
                    return openConnection();

                }

                @Override
                protected void onPostExecute(Boolean result) {
                    // Runs on the main thread; from here on, scheduleConnect can queue a connect
                    // again.
                    scheduled = false;
                    connected = result;
                    // A key pressed before there was a connection goes out now.
                    if (result)
                        sendKeyCode(keyCodes.get(pendingKey));
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else{
            // No active device is chosen, so the app opens instead.
            Intent i=new Intent(this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }

    private void disconnect() {
        Log.d("WIDGET", "DISSCONNECT");
        try {
            // The static flag gates this, so a connection object left after a failed connect is
            // not disconnected here.
            if (connected && connection != null) {
                connection.disconnect();
                connected = false;
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private boolean openConnection() {
        // Any earlier connection is dropped before a new one is built for the current device.
        if (connection != null) {
            connection.disconnect();
            connected=false;
        }
        connection = null;

        connection = ConnectionFactory.create(getApplicationContext(), device);

        long startTime = SystemClock.uptimeMillis();
        boolean connected = false;
        // Ends after a successful connect or once 3000 ms have passed; an IOException returns
        // false right away instead of retrying.
        while (!connected && SystemClock.uptimeMillis() - startTime < 3000) {
            try {
                connection.connect(getApplicationContext());
                connected = true;
                // The local variable shadows the static field, so this.connected sets the shared
                // flag.
                this.connected=true;
                // Clears the status text that connectDevice set.
                updateWidgets(this, "");
            } catch (IOException e) {
                return false;
            }
        }

        return connected;

    }

    private class SendKeyTask extends AsyncTask<Integer, Void, Void> {

        @Override
        protected Void doInBackground(Integer... keyCodes) {


            try {
                // Connects on demand when the shared flag says not connected; a connection that is
                // not a KeySender gets no keys.
                if (connection == null) return null;
                if (!connected)
                    connection.connect(getApplicationContext());
                if (connection instanceof KeySender) {
                    ((KeySender)connection).sendKeys(unboxInts(keyCodes));
                }
            } catch (InterruptedException ie) {
                Log.e("WIDGET", "", ie);
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }


    }

    private class WakeOnLanTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            // params[0] is the MAC and params[1] the destination address, in the order
            // sendWakeOnLan passes them.
            RemoteFragment.wakeDevice(params[0], params[1]);
            return null;
        }


    }

    /**
     * Wraps one code as the varargs array that executeOnExecutor takes for SendKeyTask.
     */
    private static Integer[] boxInt(int keyCode) {
        Integer[] boxed = new Integer[1];

        boxed[0] = keyCode;

        return boxed;
    }

    private static int[] unboxInts(Integer[] array) {
        int[] ret = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            ret[i] = array[i];
        }
        return ret;
    }

    /**
     * Any failure yields null, which the isEmpty checks in sendWakeOnLan skip.
     */
    private static String normalizeMac(String raw) {
        try {
            return SocketBinder.normalizeMac(raw).toLowerCase(Locale.US);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends the pending key once: it is cleared when sent. Without a connection yet it stays
     * pending, and the connect sends it.
     */
    private void sendKeyCode(Integer key) {
        if (key == null || connection == null)
            return;
        // After this, keyCodes.get(pendingKey) is null, so a ping reply or connect completion that
        // follows sends nothing again.
        pendingKey = "";
        Integer[] bKeys = boxInt(key);
        new SendKeyTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bKeys);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        requestOk = false;
        if (prefs.getString("active_device_uuid", null) != null) {
            // Same two-step lookup as connectDevice; without an active device, device stays null
            // and the ping below returns at once.
            device = SDevice.create(prefs.getString(prefs.getString("active_device_uuid", null), null));
        }
        // Runs before any key is pending, so a reply sends nothing, while no reply wakes the
        // device.
        pingDevice(true);
        // The service lives 30 s from creation whatever presses come later, then drops the
        // connection and stops.
        handler.postDelayed(new Runnable() {
            public void run() {
                disconnect();
                WidgetCommandService.this.stopSelf();
            }
        }, 30000L);
    }

    private void handleKeyPress() {
        // Connecting is queued first, and the key below may then wait for it as pending.
        if (!connected)
            scheduleConnect();
        if ("button_power".equals(pendingKey)) {
            try {
                // Power presses on newer devices go through a ping with wake, so the reply path
                // sends the key; if device is null, the exception falls through to a direct send.
                if (device.getYear() > 2015) {
                    pingDevice(true);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // An unknown key has no code, so nothing is sent.
            sendKeyCode(keyCodes.get(pendingKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleConnect() {
        if (!scheduled) {
            scheduled = true;
            // Waits 100 ms, and repeated presses in between add no second connect.
            handler.postDelayed(() -> connectDevice(), 100L);
        }
    }


    private void sendWakeOnLan() {
        // A successful ping means the device is already awake.
        if (requestOk)
            return;
        // The wake answers a pending power press, so the reconnect after it does not send it.
        if ("button_power".equals(pendingKey))
            pendingKey = "";
        // Any exception here, such as a null device, skips both the packets and the reconnect.
        try {
            String ip = device.getIpAddress();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(SamWiFiControlApplication.getAppContext());
            String wifiMac = pref.getString("wifiMac", null);
            String p2pMac = pref.getString("P2PMAC", null);
            // A LinkedHashSet keeps the first-seen order of these sources and drops duplicates
            // after normalising.
            LinkedHashSet<String> macCandidates = new LinkedHashSet<>();

            if (!TextUtils.isEmpty(wifiMac)) {
                String normalized = normalizeMac(wifiMac);
                if (!TextUtils.isEmpty(normalized)) macCandidates.add(normalized);
            }
            if (!TextUtils.isEmpty(p2pMac)) {
                String normalized = normalizeMac(p2pMac);
                if (!TextUtils.isEmpty(normalized)) macCandidates.add(normalized);
            }
            String legacyMac = prefs.getString("wol", null);
            if (!TextUtils.isEmpty(legacyMac)) {
                String normalized = normalizeMac(legacyMac);
                if (!TextUtils.isEmpty(normalized)) macCandidates.add(normalized);
            }
            if (!TextUtils.isEmpty(device.getDeviceMac())) {
                String normalized = normalizeMac(device.getDeviceMac());
                if (!TextUtils.isEmpty(normalized)) macCandidates.add(normalized);
            }
            Set<String> savedMacs = prefs.getStringSet("wol_macs_" + device.getHash(), new HashSet<>());
            if (savedMacs != null) {
                for (String savedMac : savedMacs) {
                    String normalized = normalizeMac(savedMac);
                    if (!TextUtils.isEmpty(normalized)) macCandidates.add(normalized);
                }
            }

            LinkedHashSet<String> wolAddresses = new LinkedHashSet<>();
            if (!TextUtils.isEmpty(ip)) {
                List<String> octets = new ArrayList<>(Arrays.asList(ip.split("[.]")));
                if (octets.size() == 4) {
                    octets.set(3, "255");
                    wolAddresses.add(TextUtils.join(".", octets));
                }
                wolAddresses.add(SocketBinder.broadcastAddress());
            }

            // One task per MAC and address pair, so two MACs and two addresses start four tasks;
            // with no IP there are no addresses and no packets.
            for (String mac : macCandidates) {
                for (String dstAddr : wolAddresses) {
                    new WakeOnLanTask().execute(mac, dstAddr);
                }
            }
            // Connects directly rather than through scheduleConnect, two seconds after the packets
            // are queued.
            handler.postDelayed(() -> connectDevice(), 2000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or no active device opens the app instead of handling a key.
        if (intent != null && prefs.getString("active_device_uuid", null) != null) {
            String key = intent.getStringExtra("keypress");

            if (key != null) {
                pendingKey = key;
                handleKeyPress();
            }
            // Vibrates on every start with an active device, with or without a key.
            if (vibrator != null && vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                else
                    vibrator.vibrate(100);
            }
            // Redirect to MainActivity if trial is over and no purchase was made
            Date now = new Date();
            // With no stored trial time the default 0 is the epoch, so the redirect happens unless
            // the noads flag is set.
            if (new Date(prefs.getLong("trial",0)).before(now) && !prefs.getBoolean("noads",false)) {
                Intent activityIntent = new Intent(this, MainActivity.class);
                activityIntent.putExtra("trial_ended", true);
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(activityIntent);
            }
        }
        else {
            Intent i=new Intent(this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }

        // If the process is killed, the service is not restarted with a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        disconnect();
        super.onDestroy();
    }

    /**
     * Every placed widget gets the same status text.
     */
    private void updateWidgets(Context context, String status) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        ComponentName widget = new ComponentName(context, SamsungWidget.class);
        int[] appWidgetIds = manager.getAppWidgetIds(widget);
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.samsung_widget);
            views.setTextViewText(R.id.widget_status_text, status);
            // The new views replace the old ones whole, so the buttons are bound again.
            new SamsungWidget().bindButtons(context, views);
            manager.updateAppWidget(appWidgetId, views);
        }
    }
}
