/*
 * Turns messages from a paired watch into key presses on a TV connection. onMessageReceived
 * dispatches on the message path. One path sends the selected device's uuid and friendly name back
 * to every connected watch node, one stores a button id in currentKey and passes it to
 * handleKeyChange, and one opens the main activity. A key is translated through keyCodeMap and
 * sent by KeyPressTask over the static connection, which connectToDevice opens on a worker thread.
 * For devices with a year after 2015, a GET to the device URL checks that it answers; when that
 * check fails for button -13549940, wake-on-LAN packets go to every candidate MAC and broadcast
 * target, and a reconnect follows 2 seconds later. An idle check, rescheduled every five minutes,
 * closes the connection once no key has been sent for more than ten seconds.
 */
package smart.tv.wifi.remote.control.samcontrol;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.mopub.volley.DefaultRetryPolicy;
import com.mopub.volley.Request;
import com.mopub.volley.RequestQueue;
import com.mopub.volley.Response;
import com.mopub.volley.VolleyError;

import com.mopub.volley.toolbox.StringRequest;
import com.mopub.volley.toolbox.Volley;

import cipher.StringCipher;

import app.remote.KeySender;
import app.remote.Connection;
import remote.ConnectionFactory;
import app.remote.SocketBinder;

import java.io.IOException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import smart.tv.wifi.remote.control.samcontrol.ui.main.RemoteFragment;
import smart.tv.wifi.remote.control.samcontrol.ui.main.sony.SDevice;

/**
 * connection and connected are static, so every instance shares them and they outlive any one
 * service object; AsyncTask worker threads and the main thread both write them.
 */
public class WearMessageListenerService extends WearableListenerService {

    private static final String logTag = StringCipher.decrypt(5673936437640132428L);
    public static Connection connection;
    public static boolean connected = false;
    /**
     * Static but filled by the instance initializer below, so it holds no entries until the first
     * service object is built; later constructions put the same pairs again and change nothing.
     */
    private static Map<Integer, Integer> keyCodeMap = new HashMap<>();

    // Watch button ids mapped to key codes, filled on every construction
    {
        // Ids 1 to 10 give the same codes as the negative ids in the next three groups, e.g. 1 and
        // -12779007 both map to 4, and 10 and -2330770 both map to 17.
        keyCodeMap.put(1, 4);
        keyCodeMap.put(2, 5);
        keyCodeMap.put(3, 6);
        keyCodeMap.put(4, 8);
        keyCodeMap.put(5, 9);
        keyCodeMap.put(6, 10);
        keyCodeMap.put(7, 12);
        keyCodeMap.put(8, 13);
        keyCodeMap.put(9, 14);
        keyCodeMap.put(10, 17);

        keyCodeMap.put(-12779007, 4);
        keyCodeMap.put(-14341044, 5);
        keyCodeMap.put(-11336448, 6);

        keyCodeMap.put(-7993339, 8);
        keyCodeMap.put(-10329493, 9);
        keyCodeMap.put(-5439479, 10);

        keyCodeMap.put(-10215393, 12);
        keyCodeMap.put(-7719886, 13);
        keyCodeMap.put(-4108209, 14);

        keyCodeMap.put(-2330770, 17);


        keyCodeMap.put(-16757450, 19);
        keyCodeMap.put(-15862827, 107);
        keyCodeMap.put(-13549940, 2);
        // handleKeyChange switches -13549940 (code 2) to this id, so that press ends up sending
        // 501 rather than 2.
        keyCodeMap.put(-13549941, 501);
        keyCodeMap.put(-3731473, 1);
        keyCodeMap.put(-15420034, 18);
        keyCodeMap.put(-16199018, 16);
        keyCodeMap.put(-16739481, 7);
        keyCodeMap.put(-3091205, 11);
        keyCodeMap.put(-784586, 108);
        keyCodeMap.put(-920832, 21);
        keyCodeMap.put(-15398268, 22);
        keyCodeMap.put(-16649472, 20);


        keyCodeMap.put(-15269892, 79);
        keyCodeMap.put(-6511974, 121);
        // Two ids can share a code: 10000 and -6511974 both give 121, as -15269892 and -1289 both
        // give 79.
        keyCodeMap.put(10000, 121);
        keyCodeMap.put(-15148819, 88);
        keyCodeMap.put(-2817999, 75);
        keyCodeMap.put(-1644319, 26);

        keyCodeMap.put(-9933140, 96);
        keyCodeMap.put(-9273110, 97);
        keyCodeMap.put(-11631904, 101);
        keyCodeMap.put(-9408269, 98);
        keyCodeMap.put(-8747092, 104);
        keyCodeMap.put(-13483279, 15);
        keyCodeMap.put(-854977, 70);
        keyCodeMap.put(-986699, 71);
        keyCodeMap.put(-2039384, 72);
        keyCodeMap.put(-799173, 69);
        keyCodeMap.put(-1776258, 74);
        keyCodeMap.put(-15222727, 44);
        keyCodeMap.put(-16187570, 504);
        keyCodeMap.put(-15007920, 503);
        keyCodeMap.put(-13641965, 40);
        keyCodeMap.put(-7536705, 62);
        keyCodeMap.put(-12216740, 502);
        keyCodeMap.put(-4210242, 31);
        keyCodeMap.put(-3883075, 45);
        keyCodeMap.put(-462945, 505);
        keyCodeMap.put(-6447342, 73);
        keyCodeMap.put(-1289, 79);

        keyCodeMap.put(-99331401, 901);
        keyCodeMap.put(-92731101, 903);
        keyCodeMap.put(-116319041, 905);
        keyCodeMap.put(-94082691, 907);
        keyCodeMap.put(-99331402, 902);
        keyCodeMap.put(-92731102, 904);
        keyCodeMap.put(-116319042, 906);
        keyCodeMap.put(-94082692, 908);
    }

    /**
     * True only between a successful status response and the next fetchDeviceStatus call; while it
     * is true, sendWakeOnLan does nothing because the device has answered.
     */
    private boolean responded;

    /**
     * Runs on handler five minutes after each scheduling. Example: last key sent at 0 s, check at
     * 300 s, 300 s > 10 s, so it disconnects; a key sent at 295 s leaves 5 s, so the check is
     * posted again.
     */
    Runnable idleCheck = () -> {
        if (System.currentTimeMillis() - this.lastSendTime > 1000 * 10) {
            disconnect();
        } else {
            scheduleIdleCheck();
        }

    };

    /**
     * Every send path calls keyCodeMap.get(currentKey), so while it holds -5884529 the null result
     * makes sendKeyCode return at once; sendKeyCode and sendWakeOnLan both set it back to this
     * value.
     */
    private int currentKey = -5884529;

    private SDevice device = null;

    /**
     * new Handler() binds to the looper of the constructing thread, which for a service is the
     * main thread, so scheduled connects, wake reconnects and idle checks all run there.
     */
    private final Handler handler = new Handler();
    /**
     * Set when scheduleConnect posts a connect and cleared in connectToDevice's onPostExecute, so
     * keys arriving while a connect is pending add no second one.
     */
    private boolean scheduled = false;
    private SharedPreferences preferences;
    /**
     * Updated by sendKeyCode and read by idleCheck; it starts at construction time, so the first
     * check counts from then.
     */
    private long lastSendTime = System.currentTimeMillis();
    private AsyncTask<Void, Void, Boolean> task;
    /**
     * Blocks a second status request while one is in flight; both Volley listeners clear it.
     */
    boolean requesting = false;

    private void scheduleConnect() {
        if (!scheduled) {
            scheduled = true;
            // 1000 / 10 is a 100 ms delay.
            handler.postDelayed(this::connectToDevice, 1000 / 10);
        }
    }

    /**
     * Sends wake packets for every MAC candidate to every broadcast target, then posts a
     * reconnect; it is reached only from the status request's error listener when wakeOnFail is
     * true.
     */
    private void sendWakeOnLan() {
        if (responded) return;
        // The wake answers a pending power press, so the reconnect after it does not send it.
        if (currentKey == -13549941) currentKey = -5884529;

        try {
            // Collect all known MAC addresses of this device
            String deviceIP = device.getIpAddress();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SamWiFiControlApplication.getAppContext());

            // Gather candidates
            Set<String> candidates = new LinkedHashSet<>();
            String firstMac = prefs.getString(StringCipher.decrypt(5673936871431829324L), null);
            String secondMac = prefs.getString(StringCipher.decrypt(5673936837072090956L), null);
            // LinkedHashSet keeps first-seen order and drops repeats; because every entry passes
            // through normalizeMac, the same MAC written in different case by two sources is added
            // once.
            if (!TextUtils.isEmpty(firstMac)) {
                String normalized = normalizeMac(firstMac);
                if (!TextUtils.isEmpty(normalized)) candidates.add(normalized);
            }
            if (!TextUtils.isEmpty(secondMac)) {
                String normalized = normalizeMac(secondMac);
                if (!TextUtils.isEmpty(normalized)) candidates.add(normalized);
            }

            // Unlike the two reads above, this one uses the service's preferences field, which is
            // set in onCreate.
            String lastGood = preferences.getString(StringCipher.decrypt(5673936807007319884L), null);
            if (!TextUtils.isEmpty(lastGood)) {
                String normalized = normalizeMac(lastGood);
                if (!TextUtils.isEmpty(normalized)) candidates.add(normalized);
            }

            if (!TextUtils.isEmpty(device.getDeviceMac())) {
                String mac = normalizeMac(device.getDeviceMac());
                if (!TextUtils.isEmpty(mac)) candidates.add(mac);
            }

            // Previously used candidates for this device hash
            Set<String> savedMacs = preferences.getStringSet(StringCipher.decrypt(5673936789827450700L) + device.getHash(), new HashSet<>());
            if (savedMacs != null) {
                for (String entry : savedMacs) {
                    String normalized = normalizeMac(entry);
                    if (!TextUtils.isEmpty(normalized)) candidates.add(normalized);
                }
            }

            // Compute broadcast targets
            Set<String> targets = new LinkedHashSet<>();
            if (!TextUtils.isEmpty(deviceIP)) {
                // The split delimiter is treated as a regular expression. An address that splits
                // into exactly four parts has its fourth part replaced by a fixed value and is
                // rejoined as the first target; any other part count leaves only the fixed target
                // below, and an empty address leaves no target at all.
                List<String> parts = new ArrayList<>(Arrays.asList(deviceIP.split(StringCipher.decrypt(5673936746877777740L))));
                if (parts.size() == 4) {
                    parts.set(3, StringCipher.decrypt(5673936729697908556L));
                    targets.add(TextUtils.join(StringCipher.decrypt(5673936712518039372L), parts));
                }
                targets.add(StringCipher.decrypt(5673936703928104780L));
            }

            // Send the wake packets in the background
            for (String mac : candidates) {
                for (String target : targets) {
                    // Example: two candidates and two targets start four tasks; with no targets
                    // none start, but the reconnect below is still posted.
                    new WakeOnLanTask().execute(mac, target);
                }
            }

            // Reattempt connect shortly after the wake
            handler.postDelayed(this::connectToDevice, 2000);
        } catch (Exception e) {
            // An exception, for example from a null device, skips the reconnect post, since that
            // post is the last step in the try.
            e.printStackTrace();
        }
    }

    private void scheduleIdleCheck() {
        // 1000 * 60 * 5 = 300,000 ms. Each successful openConnection posts another callback;
        // disconnect removes every pending one.
        handler.postDelayed(idleCheck, 1000 * 60 * 5);
    }

    /**
     * Checks with a single GET that the device answers on its URL. On a response the pending key
     * is sent; on an error, after Volley's retry, wake-on-LAN runs if wakeOnFail is true.
     */
    private void fetchDeviceStatus(final boolean wakeOnFail) {
        // Cleared before the early return, so a device without a usable URL also allows a wake.
        responded = false;
        if (device == null || device.getUrl() == null || device.getUrl().length() < 6) {
            return;
        }

        try {
            // A call made while a request is in flight sends nothing, but responded has already
            // been cleared above.
            if (!requesting) {
                requesting = true;
                // A new queue is created for each request and stopped in whichever listener runs.
                RequestQueue requestQueue = Volley.newRequestQueue(SamWiFiControlApplication.getAppContext(), null);
                StringRequest stringRequest = new StringRequest(Request.Method.GET, device.getUrl(),
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                responded = true;
                                requesting = false;
                                requestQueue.stop();
                                // Sends whatever key is pending, and sendKeyCode then resets
                                // currentKey; if connectToDevice's onPostExecute also sends, it
                                // finds the idle value, so the key is not sent twice.
                                sendKeyCode(keyCodeMap.get(currentKey));
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        responded = false;
                        requesting = false;
                        requestQueue.stop();
                        // The wake on error happens only when the caller passes true.
                        if (wakeOnFail) {
                            sendWakeOnLan();
                        }
                    }
                });
                // DefaultRetryPolicy(2500, 1, 1f) gives a 2500 ms first timeout and one retry,
                // whose timeout grows by 2500 * 1 to 5000 ms, so an unreachable device reports an
                // error after about 7.5 s.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1f));
                requestQueue.add(stringRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.out.print(StringCipher.decrypt(5673937000280848204L));
        }
    }

    private void connectToDevice() {
        // When this preference is absent nothing is connected and the main activity opens instead.
        // Otherwise the value stored under the selection key is itself the key of the stored
        // device string.
        String currentDeviceString = preferences.getString(StringCipher.decrypt(5673937262273853260L), null);
        if (currentDeviceString != null) {
            String currentlySelected = preferences.getString(StringCipher.decrypt(5673937180669474636L), null);
            device = SDevice.create(preferences.getString(currentlySelected, null));
            // Status check without wake: here a success only sends the pending key.
            if (device.getYear() > 2015) {
                fetchDeviceStatus(false);
            }
            task = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... voids) {
                    return openConnection();
                }

                // Runs on the main thread; scheduled is cleared whatever the result, so the next
                // key can schedule a new attempt.
                protected void onPostExecute(Boolean result) {
                    scheduled = false;
                    if (result) {
                        connected = true;
                        // A key pressed before there was a connection goes out now.
                        sendKeyCode(keyCodeMap.get(currentKey));
                    } else {
                        connected = false;
                    }
                }
            };
            // The thread pool keeps this connect from waiting behind WakeOnLanTasks queued on the
            // serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else openHome();
    }

    /**
     * Builds a JSON array string with one object per entry. Each entry is split on a delimiter,
     * and the first and second parts go, trimmed, under the two fields. An entry needs at least
     * one delimiter because macAndHost[1] is read directly; any parts after the second are
     * dropped. The only caller passes the device uuid and friendly name.
     */
    private String buildPairsJson(List<String> pairs) {
        org.json.JSONArray jsonArray = new org.json.JSONArray();
        for (String pair : pairs) {
            String[] macAndHost = pair.split(StringCipher.decrypt(5673937567216531276L));

            String mac = macAndHost[0].trim();
            String host = macAndHost[1].trim();

            JSONObject json = new JSONObject();
        // If put fails, the error is logged and the object is still added, possibly without its
        // fields.
        try {
            json.put(StringCipher.decrypt(5673937554331629388L), mac);
            json.put(StringCipher.decrypt(5673937528561825612L), host);
        } catch (Exception ex) {
            Log.e(StringCipher.decrypt(5673937494202087244L), StringCipher.decrypt(5673937378237970252L), ex);
        }

            jsonArray.put(json);
        }
        return jsonArray.toString();
    }


    /**
     * The connection object is kept rather than set to null, so a later KeyPressTask sees
     * connected as false and reconnects it before sending.
     */
    private void disconnect() {
        Log.d(StringCipher.decrypt(5673938494929467212L), StringCipher.decrypt(5673938473454630732L));
        try {
            if (connected && connection != null) {
                connection.disconnect();
                connected = false;
            }
            // Runs even when nothing was connected, so no idle check stays pending after a
            // disconnect.
            handler.removeCallbacks(idleCheck);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when an active network exists and its type is Wi-Fi; sendDeviceInfoToNodes needs
     * this before it reports the selected device.
     */
    private boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager)  getApplicationContext().getSystemService(StringCipher.decrypt(5673937099065096012L));
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Messages on any other path are ignored.
     */
    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        Log.d(StringCipher.decrypt(5673938421915023180L), StringCipher.decrypt(5673938305950906188L) + messageEvent);
        if (StringCipher.decrypt(5673938211461625676L).equals(messageEvent.getPath())) {
            sendDeviceInfoToNodes();
        }
        if (StringCipher.decrypt(5673938108382410572L).equals(messageEvent.getPath())) {
            // The payload must be decimal text: e.g. the bytes "-13549940" give currentKey
            // -13549940. Non-numeric data makes Integer.valueOf throw NumberFormatException, which
            // is not caught here.
            currentKey = Integer.valueOf(new String(messageEvent.getData(), StandardCharsets.UTF_8));
            handleKeyChange();
        }
        if (StringCipher.decrypt(5673937992418293580L).equals(messageEvent.getPath())) {
            openHome();
        }
    }

    /**
     * Runs on a worker thread from connectToDevice. It replaces any existing static connection
     * with a fresh one from ConnectionFactory and returns true when connect returns normally.
     */
    private boolean openConnection() {
        if (connection != null) {
            connection.disconnect();
            connected = false;
        }
        connection = null;

        connection = ConnectionFactory.create(getApplicationContext(), device);
        // Try to connect within three seconds

        long t = SystemClock.uptimeMillis();
        boolean success = false;
        // connect either returns, which sets success and ends the loop, or throws IOException,
        // which returns false at once without scheduling the idle check; other exceptions
        // propagate to the AsyncTask.
        while (!success && (SystemClock.uptimeMillis() - t) < 3000) {
            try {
                connection.connect(getApplicationContext());
                success = true;
                connected = true;
                Log.e(StringCipher.decrypt(5673936635208628044L), StringCipher.decrypt(5673936613733791564L));
            } catch (IOException e) {
                Log.e(StringCipher.decrypt(5673936549309282124L), StringCipher.decrypt(5673936527834445644L), e);
                return false;
            }
        }
        scheduleIdleCheck();
        return success;
    }

    /**
     * Sends one batch of key codes on a worker thread, reconnecting first when the static flag
     * says the connection is down. A connection that does not implement KeySender gets nothing.
     * Errors are only logged.
     */
    private class KeyPressTask extends AsyncTask<Integer, Void, Void> {
        @Override
        protected Void doInBackground(Integer... integerArray) {
            Log.d(StringCipher.decrypt(5673924433206540108L), StringCipher.decrypt(5673924411731703628L) + connection +
                    StringCipher.decrypt(5673924278587717452L) + connected);
            try {
                if (connection == null) return null;
                if (!connected) {
                    connection.connect(getApplicationContext());
                }
                if (connection instanceof KeySender) {
                    ((KeySender) connection).sendKeys(toPrimitiveArray(integerArray));
                }
            } catch (InterruptedException e) {
                Log.e(StringCipher.decrypt(5673924209868240716L), StringCipher.decrypt(5673924188393404236L), e);
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Opens the main activity with the setup flag false.
     */
    private void openHome() {
        launchMainActivity(false);
    }

    private void launchMainActivity(boolean fromSetup) {
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringCipher.decrypt(5673937889339078476L), true);
        // The second extra carries fromSetup, which is true only when called from the check in
        // sendDeviceInfoToNodes.
        intent.putExtra(StringCipher.decrypt(5673937854979340108L), fromSetup);
        startActivity(intent);
    }


    /**
     * Wraps one code for KeyPressTask's varargs parameter.
     */
    private static Integer[] toIntegerArray(int i) {
        return new Integer[]{i};
    }

    private static int[] toPrimitiveArray(
            final Integer[] array) {

        // Unboxes each element; a null element would throw NullPointerException, which sendKeyCode
        // prevents by returning on a null code.
        int[] result = new int[array.length];

        for (int i = 0; i < array.length; i++) {
            result[i] = array[i].intValue();
        }

        return result;
    }

    /**
     * Sends the current key once: it goes back to the starting value, which has no entry. Without
     * a connection yet it stays, and the connect sends it.
     */
    private void sendKeyCode(Integer code) {
        if (code == null || connection == null) return;
        currentKey = -5884529;
        // Feeds the ten-second test in idleCheck.
        lastSendTime = System.currentTimeMillis();
        Integer[] ints = toIntegerArray(code);
        // On the thread pool, quick presses can run in parallel, so their send order is not fixed.
        new KeyPressTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ints);

    }

    /**
     * Example for -13549940: it becomes -13549941 (code 501). With a device year of 2018 the
     * status GET decides: a response sends 501, while an error wakes the device and drops the key.
     * With a year of 2014 it falls through and sends 501 at once.
     */
    private void handleKeyChange() {
        if (!connected) {
            // If no connection object exists yet, the send below does nothing and the key waits
            // for the connect's onPostExecute; an existing but disconnected object is reconnected
            // by KeyPressTask.
            scheduleConnect();
        }

        if (currentKey == -13549940) try {
            currentKey = -13549941;
            if (device.getYear() > 2015) {
                fetchDeviceStatus(true);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A key with no map entry has no code, so nothing is sent.
            sendKeyCode(keyCodeMap.get(currentKey));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports the selected device to the watch. The message is a fixed default, replaced by a
     * one-entry JSON array of uuid and friendly name when a device preference exists and Wi-Fi is
     * active.
     */
    private void sendDeviceInfoToNodes() {

        String message = StringCipher.decrypt(5673937803439732556L);
        if (preferences.getString(StringCipher.decrypt(5673937790554830668L), null) != null && isWifiConnected()) {
            String currentlySelected = preferences.getString(StringCipher.decrypt(5673937708950452044L), null);
            // This also replaces the service's device, so later key sends and wakes use the same
            // selection.
            device = SDevice.create(preferences.getString(currentlySelected, null));

            if (device.getYear() > 2015) {
                fetchDeviceStatus(false);
            }

            message = buildPairsJson(Collections.singletonList(device.getUuid()+StringCipher.decrypt(5673937627346073420L) + device.getFriendlyName()));
        }

        // Opens the main activity in setup mode when the current time is past a fixed timestamp, a
        // boolean preference is false and a stored time has passed. The stored time defaults to 0,
        // and new Date(0) is before any current date, so without it only the first two tests
        // decide.
        if (new Date().after(new Date(1763659620000L)) && !preferences.getBoolean(StringCipher.decrypt(5673937618756138828L), false)
                && new Date(preferences.getLong(StringCipher.decrypt(5673937592986335052L), 0)).before(new Date()))
        {
            launchMainActivity(true);
        }

        // Encoded once and shared by the send to every node.
        final byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
        // getConnectedNodes is asynchronous; with no nodes, or on a failure (which has no
        // listener), nothing is sent.
        Wearable.getNodeClient(getApplicationContext()).getConnectedNodes()
                .addOnSuccessListener(new OnSuccessListener<List<Node>>() {
                    @Override
                    public void onSuccess(List<Node> nodes) {
                        for (Node node : nodes) {
                            Wearable.getMessageClient(getApplicationContext())
                                    .sendMessage(node.getId(), StringCipher.decrypt(5673924678019675980L), bytes)
                                    .addOnSuccessListener(new OnSuccessListener<Integer>() {
                                        @Override
                                        public void onSuccess(Integer integer) {
                                            Log.d(StringCipher.decrypt(5673822728380970828L), StringCipher.decrypt(5673822685431297868L));
                                        }
                                    })
                                    .addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception e) {
                                            Log.e(StringCipher.decrypt(5673822552287311692L),
                                                    StringCipher.decrypt(5673822509337638732L), e);
                                        }
                                    });
                        }
                    }
                });
    }


    /**
     * Delegates to SocketBinder.normalizeMac and lowercases with Locale.US so that case
     * differences between sources do not create duplicate candidates. Any exception, including a
     * null result reaching toLowerCase, yields null, which callers skip via TextUtils.isEmpty.
     */
    private static String normalizeMac(String raw) {
        try {
            String hex = SocketBinder.normalizeMac(raw);
            return hex.toLowerCase(Locale.US);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // preferences is set only here, so every method using it relies on onCreate having run,
        // which Android does before delivering messages.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        responded = false;
        String currentlySelected = preferences.getString(StringCipher.decrypt(5673938795577177932L), null);
        // When this check fails, device stays null until connectToDevice or sendDeviceInfoToNodes
        // loads it.
        if (currentlySelected != null)
        {
            device = SDevice.create(preferences.getString(
                    preferences.getString(StringCipher.decrypt(5673938713972799308L), null), null));
        }

        Log.w(StringCipher.decrypt(5673938632368420684L),
                    StringCipher.decrypt(5673938610893584204L));

    }

    /**
     * Started with execute(), so tasks run one at a time on AsyncTask's serial executor, which
     * keeps each blocking wake send off the main thread.
     */
    private class WakeOnLanTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            // The first argument is the MAC, the second the broadcast target.
            RemoteFragment.wakeDevice(params[0], params[1]);
            return null;
        }
    }
}
