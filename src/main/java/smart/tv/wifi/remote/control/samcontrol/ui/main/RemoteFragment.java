/*
 * Turns taps on a picture of a remote into TV key codes by reading the colour of the touched pixel
 * in a hidden background bitmap, then sends those codes on worker threads through the shared
 * connection held in MainActivity. Around that sit device discovery feeding a selection dialog,
 * saving the chosen TV in shared preferences, waking it with wake packets sent to every known MAC
 * and address pair, and a PIN-based HTTP pairing handshake whose results go into a preferences
 * file named by the device hash. Local broadcasts received while the fragment is resumed start and
 * steer these flows. The static MainActivity fields connection, connected and pairingInProgress
 * are shared state that every path reads or resets before it starts work. Results come back to the
 * UI through runOnUiThread or Handlers created with the fragment, and most failures are caught and
 * printed rather than shown.
 */
package smart.tv.wifi.remote.control.samcontrol.ui.main;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.connectsdk.CustomList;
import com.connectsdk.DevicesFragment;
import com.connectsdk.service.Util;
import com.connectsdk.service.config.ServiceDescription;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.ads.mediation.ironsource.UiUtil;
import com.ironsource.adapters.admob.Https;
import com.mopub.volley.DefaultRetryPolicy;
import com.mopub.volley.Request;
import com.mopub.volley.RequestQueue;
import com.mopub.volley.Response;
import com.mopub.volley.VolleyError;
import com.mopub.volley.toolbox.JsonObjectRequest;
import com.mopub.volley.toolbox.StringRequest;
import com.mopub.volley.toolbox.Volley;

import cipher.StringCipher;

import dialogs.HelpDialog;
import dialogs.PinDialog;
import dialogs.SearchFailedDialog;
import dialogs.WaitDialog;

import discovery.DiscoveryScanner;

import scan.ScanFilter;
import scan.ScanListener;
import scan.ScanProvider;

import app.remote.Connection;
import remote.ConnectionFactory;
import app.remote.KeySender;
import app.remote.SocketBinder;
import app.remote.TrustAllSsl;
import app.remote.TvConnection;

import util.Sets;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.json.JSONException;
import org.json.JSONObject;

import smart.tv.wifi.remote.control.samcontrol.MainActivity;
import smart.tv.wifi.remote.control.samcontrol.R;
import smart.tv.wifi.remote.control.samcontrol.SamWiFiControlApplication;
import smart.tv.wifi.remote.control.samcontrol.ui.main.sony.SDevice;

/**
 * Network, storage and discovery work runs off the main thread through AsyncTask, plain threads or
 * a single-thread executor. Many methods read currentDevice directly, so most flows expect a
 * device to have been restored or selected first.
 */
public class RemoteFragment extends Fragment {
    private static final String encodedKeyFirst = StringCipher.decrypt(5673828689795577676L);

    private static final String encodedKeySecond = StringCipher.decrypt(5673828633961002828L);
    private static final String encodedKeyThird = StringCipher.decrypt(5673828573831460684L);
    public static final String stateExtraName = StringCipher.decrypt(5673828552356624204L);
    private static final String encodedKeyFourth = StringCipher.decrypt(5673828517996885836L);
    private static final String encodedKeyFifth = StringCipher.decrypt(5673828475047212876L);
    public static final String encodedKeySixth = StringCipher.decrypt(5673828436392507212L);
    /**
     * Public static table filled by the constructor: int keys to strings. Every new instance
     * rewrites the same entries with the same values.
     */
    public static Map<Integer, String> keyCodeNames = new HashMap<>();
    /**
     * Counts pairWithTv runs since the TV's last accepted reply. It goes up at the start of each
     * run and back to 0 once parseClientHello succeeds. fetchServerHello checks it, so on the
     * third failing run in a row (value 3) it pings the TV and ends the process.
     */
    public static int connectFailures = 0;
    /**
     * Maps the ARGB colour returned by getTouchedPixel to the key code sent to the TV. Whether a
     * colour is in this map also decides whether a touch shows the highlight and whether lifting
     * the finger sends anything. Several colours share one code, for example -15269892 and -1289
     * both give 79.
     */
    private static Map<Integer, Integer> keyCodeMap = new HashMap<>();
    private static String logBuffer = StringCipher.decrypt(5673828427802572620L);
    private static String userAgent = StringCipher.decrypt(5673828423507605324L);
    private static int connectionState = 1;
    /**
     * Wake retries driven by the local broadcast handled in localReceiver. Reset to 0 in onResume,
     * when checkDeviceUrl gets any answer from the TV, and by the restart broadcast.
     */
    public static int wakeAttempts = 0;
    /**
     * Set by checkDeviceUrl's callbacks and cleared in onResume. wakeTv returns at once while this
     * is true, and sendKeyCommand only wakes the TV for the remapped key while it is false.
     */
    private boolean tvReachable;
    /**
     * Together with holdStartTime, lets the connected broadcast resend one key 1.2 s later if a
     * hold began less than 15 s before it.
     */
    private boolean holdingButton;
    private long holdStartTime;
    /**
     * The one HTTP connection used by the pairing POSTs. openConnection disconnects the previous
     * one before replacing it, so only one such request can be open per fragment at a time.
     */
    private HttpURLConnection activeConnection;

    /**
     * Fills the two static lookup maps and the two filter sets. Because the map writes are
     * idempotent, building several fragments leaves the maps unchanged. samsungServiceIds and
     * samsungFilters belong to the instance and exist only after this runs, which startDiscovery
     * and onDeviceSelected rely on.
     */
    public RemoteFragment() {
        // Touched background colour -> key code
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
        // Special case in sendKeyCommand: on a device whose year is above 2015, a touch on
        // -13549940 is replaced by -13549941, so the code sent is 501 instead of 2, and the TV is
        // woken first if it is not reachable.
        keyCodeMap.put(-13549940, 2);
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
        keyCodeNames.put(106799, StringCipher.decrypt(5673919962145584972L));
        keyCodeNames.put(2779007, StringCipher.decrypt(5673918987188008780L));
        keyCodeNames.put(4341044, StringCipher.decrypt(5673918055180105548L));
        keyCodeNames.put(336448, StringCipher.decrypt(5673917054452725580L));
        keyCodeNames.put(93339, StringCipher.decrypt(5673916027955541836L));
        keyCodeNames.put(329493, StringCipher.decrypt(5673914937033848652L));
        keyCodeNames.put(439479, StringCipher.decrypt(5673913876176926540L));
        keyCodeNames.put(215393, StringCipher.decrypt(5673912832499873612L));
        keyCodeNames.put(719886, StringCipher.decrypt(5673911698628507468L));
        keyCodeNames.put(108209, StringCipher.decrypt(5673910702196094796L));
        keyCodeNames.put(330770, StringCipher.decrypt(5673909611274401612L));
        keyCodeNames.put(44319, StringCipher.decrypt(5673908511762773836L));
        keyCodeNames.put(867947, StringCipher.decrypt(5673907523920295756L));
        keyCodeNames.put(739481, StringCipher.decrypt(5673906566142588748L));
        keyCodeNames.put(91205, StringCipher.decrypt(5673905531055470412L));
        keyCodeNames.put(5420034, StringCipher.decrypt(5673904581867697996L));
        keyCodeNames.put(6199018, StringCipher.decrypt(5673903606910121804L));
        keyCodeNames.put(1842035, StringCipher.decrypt(5673902619067643724L));
        keyCodeNames.put(356058, StringCipher.decrypt(5673901549620787020L));
        keyCodeNames.put(724354, StringCipher.decrypt(5673900583253145420L));
        keyCodeNames.put(210242, StringCipher.decrypt(5673899724259686220L));
        keyCodeNames.put(3483279, StringCipher.decrypt(5673898023452637004L));
        keyCodeNames.put(5269892, StringCipher.decrypt(5673896305465718604L));
        keyCodeNames.put(883075, StringCipher.decrypt(5673894600363702092L));
        keyCodeNames.put(6757450, StringCipher.decrypt(5673893024110704460L));
        keyCodeNames.put(731473, StringCipher.decrypt(5673891349073459020L));
        keyCodeNames.put(23852, StringCipher.decrypt(5673889665446278988L));
        keyCodeNames.put(5862827, StringCipher.decrypt(5673887913099622220L));
        keyCodeNames.put(511974, StringCipher.decrypt(5673886182227801932L));
        keyCodeNames.put(817999, StringCipher.decrypt(5673884550140229452L));
        keyCodeNames.put(5148819, StringCipher.decrypt(5673882810678474572L));
        keyCodeNames.put(3549940, StringCipher.decrypt(5673881054036850508L));
        keyCodeNames.put(747092, StringCipher.decrypt(5673879340344899404L));
        keyCodeNames.put(84586, StringCipher.decrypt(5673877613768046412L));
        keyCodeNames.put(20832, StringCipher.decrypt(5673875882896226124L));
        keyCodeNames.put(5398268, StringCipher.decrypt(5673874152024405836L));
        keyCodeNames.put(6649472, StringCipher.decrypt(5673872412562650956L));
        keyCodeNames.put(933140, StringCipher.decrypt(5673870694575732556L));
        keyCodeNames.put(273110, StringCipher.decrypt(5673868955113977676L));
        keyCodeNames.put(1631904, StringCipher.decrypt(5673867481940195148L));
        keyCodeNames.put(9408269, StringCipher.decrypt(5673865759658309452L));
        keyCodeNames.put(94398, StringCipher.decrypt(5673864097505965900L));
        keyCodeNames.put(62945, StringCipher.decrypt(5673861511935653708L));
        keyCodeNames.put(631417, StringCipher.decrypt(5673858943545210700L));
        keyCodeNames.put(447342, StringCipher.decrypt(5673856512593721164L));
        keyCodeNames.put(54977, StringCipher.decrypt(5673853978563016524L));
        keyCodeNames.put(39384, StringCipher.decrypt(5673851367222900556L));
        keyCodeNames.put(86699, StringCipher.decrypt(5673848816012326732L));
        keyCodeNames.put(76258, StringCipher.decrypt(5673846333521229644L));
        keyCodeNames.put(99173, StringCipher.decrypt(5673843859620067148L));
        keyCodeNames.put(1, StringCipher.decrypt(5673841295524591436L));
        keyCodeNames.put(2, StringCipher.decrypt(5673840397876426572L));
        keyCodeNames.put(3, StringCipher.decrypt(5673839470163490636L));
        keyCodeNames.put(4, StringCipher.decrypt(5673838400716633932L));
        keyCodeNames.put(5, StringCipher.decrypt(5673837588967814988L));
        // Service IDs that onServiceAdded accepts as matching devices when the location XML
        // contains neither of the markers it checks first.
        samsungServiceIds = Sets.of(StringCipher.decrypt(5673836974787491660L), StringCipher.decrypt(5673836953312655180L), StringCipher.decrypt(5673836931837818700L));
        // Service filters that onDeviceSelected treats as other kinds of device: picking one shows
        // the not_samsung_tv toast and may launch an external intent instead of connecting.
        samsungFilters = Sets.of(StringCipher.decrypt(5673836918952916812L), StringCipher.decrypt(5673836764334094156L), StringCipher.decrypt(5673836583945467724L));
    }

    /**
     * Shows a one-time TapTargetView highlight over the side icon. onResume calls this only while
     * MainActivity.showTutorial is set and then clears that flag. Tapping the target opens the
     * side menu by casting the context to MainActivity, so the host must be a MainActivity.
     */
    private void showShowcase(View rootView) {
        // Tutorial highlight on the side menu icon
        TapTargetView.showFor(getActivity(),
                TapTarget.forView(rootView.findViewById(R.id.side_icon), getString(R.string.showcase_hello), getString(R.string.showcase_swipe_right))
                        .outerCircleColor(android.R.color.holo_blue_light)
                        .outerCircleAlpha(0.85f)
                        .targetCircleColor(android.R.color.white)
                        .titleTextSize(40)
                        .titleTextColor(android.R.color.white)
                        .descriptionTextSize(30)
                        .descriptionTextColor(android.R.color.white)
                        .textColor(android.R.color.white)
                        .textTypeface(Typeface.SANS_SERIF)
                        .dimColor(android.R.color.holo_blue_light)
                        .drawShadow(true)
                        .cancelable(true)
                        .tintTarget(false)
                        .transparentTarget(true)
                        .icon(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.ic_baseline_settings_ethernet_24, null))
                        .targetRadius(60),
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView showcaseView) {
                        super.onTargetClick(showcaseView);
                        ((MainActivity) getContext()).openMenu();
                    }
                });
    }

    /**
     * Created when the fragment is constructed and bound to that thread's looper. It carries the
     * delayed loadSavedDevice calls and the connectToTv retries, and cancelTasks removes
     * everything queued on it.
     */
    final Handler mainHandler = new Handler();

    /**
     * Colour read on ACTION_DOWN or a scroll event. ACTION_UP sends the key for this stored value,
     * not for the point where the finger was lifted. getTouchedPixel gives -1 for points outside
     * the bitmap.
     */
    private int lastKeyCode = -1;
    private Handler touchHandler = new Handler();
    private boolean touchActive;
    private float downX;
    private float downY;
    private float touchX;
    private float touchY;
    /**
     * While true, pollRunnable and KeyCommandTask.onPostExecute keep resending the last key every
     * 250 ms. Once false, the next pass clears pollHandler's queue and the loop ends.
     */
    private boolean searching = false;
    private Handler retryHandler = new Handler();
    private Handler pollHandler = new Handler();
    private int setupState = 1;
    /**
     * Read from preferences in onCreateView to choose between the two remote layouts.
     */
    private boolean withoutScrollbars;
    /**
     * Hides the touch highlight. It is posted 100 ms after release or cancel so the highlight
     * stays visible briefly.
     */
    private Runnable hideTouchRunnable = new Runnable() {
        @Override
        public void run() {
            touchImage.setVisibility(View.GONE);
        }
    };
    /**
     * Decoded copy of the remote's background drawable, used only for colour lookups. It is
     * decoded in the background from onCreateView, or on demand in getTouchedPixel if a touch
     * comes first.
     */
    private Bitmap backgroundBitmap = null;
    private AsyncTask vibrateTask;
    private AsyncTask deviceLoadTask;
    private Vibrator vibrator;
    SharedPreferences prefs;
    private ImageView sideIcon;

    /**
     * Wipes the per-device preferences file named by the device hash, which holds the pairing
     * results, then saves the device entry in the default preferences and schedules
     * ShowDeviceRunnable 250 ms later. commit() writes synchronously, so the wipe is on disk
     * before saveDevice runs. currentDevice must be set.
     */
    void clearDevicePrefs() {
        getContext().getSharedPreferences(currentDevice.getHash(), Context.MODE_PRIVATE).edit().clear().commit();
        saveDevice();
        scheduleRetry();
    }

    /**
     * The TV being controlled. It is rebuilt from preferences in onCreateView and loadSavedDevice,
     * filled field by field in connectToDevice, and set to null only by the forget broadcast.
     */
    SDevice currentDevice = null;
    private boolean receiverRegistered = false;
    private boolean discovering = false;
    private Set samsungServiceIds;
    private Set samsungFilters;
    /**
     * foundUuids records every matching device seen in a scan. deviceUuids holds only those added
     * to deviceAdapter, in the same order, so a position in the dialog indexes it directly in
     * onDeviceSelected.
     */
    private List foundUuids = new ArrayList();
    private List deviceUuids = new ArrayList();
    DiscoveryScanner discoveryManager = null;
    /**
     * Created anew each time discoverDevices starts a scan and released in stopDiscovery if still
     * held. It is reference counted, so each acquire needs its own release.
     */
    private WifiManager.MulticastLock multicastLock = null;
    private BroadcastReceiver networkReceiver = null;
    private DevicesFragment devicesDialog = null;
    private CustomList deviceAdapter = null;
    /**
     * Set by connectToDevice's worker. The next scheduleLoadDevice call skips loading and clears
     * it, so that one call does not reload a freshly selected TV from older stored data.
     */
    private boolean pendingPairing = false;
    /**
     * Future of the task that acquires the multicast lock and starts the scanner.
     * CancelTaskRunnable cancels it if it has not finished.
     */
    Future discoveryFuture = null;
    private Handler discoveryHandler = new Handler();
    /**
     * One step of the repeat loop: pollRunnable calls sendKeyCommand, whose KeyCommandTask reposts
     * pollRunnable 250 ms after it finishes, for as long as searching stays true.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (searching) {
                sendKeyCommand();
            } else {
                pollHandler.removeCallbacksAndMessages(null);
                return;
            }
        }
    };
    /**
     * Cached Wi-Fi state. After isWifiConnected once returns true, sendKeyCommand skips the system
     * query until the network receiver sets this back to false.
     */
    boolean wifiConnected;
    boolean setupFailed;
    AsyncTask connectTask;
    /**
     * Set when the fragment opens with a device argument. The load broadcast then skips its own
     * loadSavedDevice once and clears this flag.
     */
    boolean autoConnect = false;
    private WaitDialog progressDialog;
    private ImageView touchImage;
    private ImageView foregroundImage;

    /**
     * serverBaseUrl and controlBaseUrl are built from the device IP in connectToTv. Every pairing
     * request is built on them, so connectToTv must run before pairWithTv.
     */
    private String serverBaseUrl = null;
    private String controlBaseUrl = null;
    /**
     * Token from the second handshake. Empty or null after pairing means no token was granted, and
     * showPairResult then starts connectToTv again.
     */
    private String pairingToken = null;
    private boolean receiverRegistered2 = false;
    /**
     * IPs already shown in the current scan's list. Reset by every startDiscovery, so a TV that
     * announces several services is listed once.
     */
    private Set<String> knownIps = new HashSet<>();

    /**
     * Persists the current device only when it has an IP. It adds the hash to the stored set,
     * writes the hash as a string value, and stores the serialized device under the hash itself so
     * the device can be looked up by hash. For devices newer than 2015 it also fetches extra
     * device info in the background.
     */
    private void saveDevice() {
        if (currentDevice.getIpAddress() != null) {
            // The set from getStringSet is copied because Android does not allow changing the
            // returned instance in place.
            Set<String> devices = new HashSet<>(prefs.getStringSet(StringCipher.decrypt(5673830042710275916L), new HashSet<>()));
            if (!devices.contains(currentDevice.getHash())) {
                devices.add(currentDevice.getHash());
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putStringSet(StringCipher.decrypt(5673830008350537548L), devices);
            editor.putString(StringCipher.decrypt(5673829973990799180L), currentDevice.getHash());
            editor.putString(currentDevice.getHash(), currentDevice.serialize());
            editor.commit();
            try {
                if (currentDevice.getYear() > 2015)
                    fetchDeviceInfoAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Sends one batch of key codes on a worker thread. It connects the shared connection first if
     * MainActivity.connected is false, then sends only if the connection implements KeySender.
     * Failures are printed and dropped, so a lost key shows no message. Callers pass one code
     * through toIntegerArray.
     */
    private class KeyCommandTask extends AsyncTask<Integer, Void, Void> {
        @Override
        protected Void doInBackground(Integer... keyCodes) {
            try {
                if (MainActivity.connection != null) {
                    if (!MainActivity.connected)
                        MainActivity.connection.connect(getActivity());
                    if (MainActivity.connection instanceof KeySender)
                        ((KeySender) MainActivity.connection).sendKeys(toIntArray(keyCodes));
                }
            } catch (InterruptedException ex) {
                Log.e(StringCipher.decrypt(5673920069519767372L), StringCipher.decrypt(5673920009390225228L), ex);
            } catch (UnknownHostException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                // Runs on every outcome, including after a caught failure.
                connectionState = 3;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Continues the 250 ms repeat loop only while searching is true. Otherwise it clears
            // every pending poll.
            if (searching) {
                pollHandler.postDelayed(pollRunnable, 250);
            } else
                pollHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * First pairing POST. It wraps the hex server hello in fixed text on both sides, posts it to
     * step 1 of the control URL and returns the first token of the reply. Any failure, including a
     * null controlBaseUrl that makes the URL invalid, gives null.
     */
    private String postServerHello(String payload) {
        String inputPayload = StringCipher.decrypt(5673833650482804556L) + payload + StringCipher.decrypt(5673833405669668684L);
        try {
            HttpURLConnection connection = openConnection(buildUrl(1), new HashMap<String, String>());

            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.write(inputPayload.getBytes(StringCipher.decrypt(5673833388489799500L)));
            out.flush();
            out.close();

            try (InputStream inputStream = connection.getInputStream()) {
                return readStream(inputStream);
            } finally {
                // Disconnects the shared connection after the reply is read, so the next
                // openConnection starts clean.
                disconnectConnection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads the saved device 100 ms later on mainHandler unless pendingPairing is set. Either way
     * pendingPairing ends false, so it holds back exactly one call.
     */
    private void scheduleLoadDevice() {
        if (!pendingPairing) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadSavedDevice();
                }
            }, 100);
        }
        pendingPairing = false;
    }

    /**
     * Does nothing unless lastKeyCode is a mapped colour and Wi-Fi is up. When the shared
     * connection is not marked connected, it also schedules a device reload. The key task it
     * starts next connects on its own if needed, so the key is sent without waiting for that
     * reload.
     */
    private void sendKeyCommand() {
        if (keyCodeMap.get(lastKeyCode) != null && (wifiConnected || isWifiConnected())) {
            if (!MainActivity.connected)
                scheduleLoadDevice();
            // The remap changes lastKeyCode itself, so a repeated send in the poll loop keeps
            // using -13549941.
            if (lastKeyCode == -13549940 && currentDevice.getYear() > 2015) {
                lastKeyCode = -13549941;
                if (!tvReachable)
                    wakeTv();
            }
            new KeyCommandTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, toIntegerArray(keyCodeMap.get(lastKeyCode)));
            // Vibration runs on the thread pool so the preference read never blocks the touch
            // handler. It gives a 40 ms pulse only when the preference is true, which is false by
            // default.
            vibrateTask = new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] objects) {
                    if (prefs.getBoolean(StringCipher.decrypt(5673922281427924812L), false)) {
                        vibrator.vibrate(40);
                    }
                    return true;
                }
            };
            vibrateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Wraps only the first argument. Extra values are dropped, and calling it with none throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Integer[] toIntegerArray(int... keyCode) {
        return new Integer[]{keyCode[0]};
    }

    /**
     * Unboxes element by element. A null element would throw NullPointerException.
     */
    private static int[] toIntArray(Integer[] integers) {
        int[] ints = new int[integers.length];
        for (int i = 0; i < integers.length; i++)
            ints[i] = integers[i];
        return ints;
    }

    /**
     * Skips an empty MAC or address. Otherwise it queues a WakeTask with execute(), which uses
     * AsyncTask's serial executor, so the many calls from wakeTv run one after another, each
     * taking at least 300 ms because of the sleeps in sendMagicPacket.
     */
    private void wakeDeviceAsync(String macAddress, String inetAddress) {
        if (!TextUtils.isEmpty(macAddress) && !TextUtils.isEmpty(inetAddress)) {
            new WakeTask().execute(macAddress, inetAddress);
        }
    }

    /**
     * Appends the message and a fixed separator to the static logBuffer shared by all instances.
     * Discovery messages and unmatched devices are recorded here.
     */
    public static void appendLog(String message) {
        logBuffer = logBuffer + message + StringCipher.decrypt(5673829596033677132L);
    }

    /**
     * Shows the text in the activity banner and as a long toast. The toast is wrapped in a try
     * because getContext() can be null once the fragment is detached.
     */
    private void showToast(String text) {
        showStatus(text);
        try {
            Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dedupes discovery results by IP address, not by UUID.
     */
    private boolean isKnownDevice(ServiceDescription service) {
        return this.knownIps.contains(service.getIpAddress());
    }

    /**
     * Adds the normalized form of mac, skipping input that is empty or that
     * SocketBinder.normalizeMac rejects.
     */
    private void addNormalizedToSet(Set<String> set, String mac) {
        String normalized = normalizeMacOrNull(mac);
        if (normalized != null) {
            set.add(normalized);
        }
    }

    /**
     * Non-cancelable dialog whose listener is a DeviceLookupListener on this fragment. It is shown
     * only while an activity is attached.
     */
    private void showSearchFailedDialog() {
        SearchFailedDialog dialog = new SearchFailedDialog();
        dialog.setCancelable(false);
        dialog.setListener(new DeviceLookupListener(this));
        if (this.getActivity() != null) {
            dialog.show(this.getActivity().getSupportFragmentManager(), StringCipher.decrypt(5673834707044759372L));
        }
    }

    /**
     * Collects MAC candidates for wakeTv. variants gets the normalized MAC, and originsByNorm
     * records each source as label, separator and raw text under that normalized value. So two raw
     * spellings from different sources that normalize alike become one variant with both origins
     * listed.
     */
    private void addMacSource(Set<String> variants, Map<String, Set<String>> originalsByNorm, String label, String raw) {
        String norm = normalizeMacOrNull(raw);
        if (norm != null) {
            variants.add(norm);
            Set<String> s = originalsByNorm.get(norm);
            if (s == null) {
                s = new LinkedHashSet<>();
                originalsByNorm.put(norm, s);
            }
            s.add(label + StringCipher.decrypt(5673829716292761420L) + raw);
        }
    }


    /**
     * Asks the TV to start pairing when isPaired says otherwise. It posts a fixed body to a path
     * under serverBaseUrl with a header set to the body's byte length, using the same encoding as
     * the write, and discards the reply.
     */
    private void sendPairingHello() {
        try {
            String param = StringCipher.decrypt(5673833929655678796L);
            Map<String, String> headers = new HashMap<>();
            headers.put(StringCipher.decrypt(5673833908180842316L), Integer.toString(param.getBytes(StringCipher.decrypt(5673833843756332876L)).length));
            HttpURLConnection connection = openConnection(serverBaseUrl + StringCipher.decrypt(5673833817986529100L), headers);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.write(param.getBytes(StringCipher.decrypt(5673833723497248588L)));
            out.flush();
            out.close();
            try (InputStream in = connection.getInputStream()) {
                readStream(in);
            } finally {
                disconnectConnection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds target addresses for wake packets. An address that splits into exactly four parts
     * adds a copy with the fourth part replaced by a fixed value. A fixed address is always added
     * whatever shape ip has. An empty ip adds nothing.
     */
    private void addIpVariants(Set<String> ips, String ip) {
        if (TextUtils.isEmpty(ip)) return;
        List<String> parts = new ArrayList<>(Arrays.asList(ip.split(StringCipher.decrypt(5673829707702826828L))));
        if (parts.size() == 4) {
            parts.set(3, StringCipher.decrypt(5673829690522957644L));
            ips.add(TextUtils.join(StringCipher.decrypt(5673829673343088460L), parts));
        }
        ips.add(StringCipher.decrypt(5673829664753153868L));
    }

    /**
     * Registered only between onResume and onPause. It dispatches on one string extra by exact
     * match and ignores intents without it. Two branches end the process.
     */
    private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String text = intent.getStringExtra(StringCipher.decrypt(5673922247068186444L));
            if (text == null) {
                return;
            }

            // Reload request, acted on only with Wi-Fi and only when the fragment was not opened
            // for auto-connect. autoConnect is cleared either way, so only the first such
            // broadcast after that start is skipped.
            if (text.equals(StringCipher.decrypt(5673922212708448076L))) {
                if (isWifiConnected() && !autoConnect) {
                    scheduleLoadDevice();
                }
                autoConnect = false;
            } else if (text.equals(StringCipher.decrypt(5673922169758775116L))) {
                searchDevices();
            } else if (text.equals(StringCipher.decrypt(5673922139694004044L))) {
                // Sets a flag in the device's preferences file, clears pendingPairing so the
                // following scheduleLoadDevice really loads, and closes the dialog found by
                // dismissDialog's tag.
                SharedPreferences.Editor editor = SamWiFiControlApplication.getAppContext().getSharedPreferences(currentDevice.getHash(), Context.MODE_PRIVATE).edit();
                editor.putBoolean(StringCipher.decrypt(5673921568463353676L), true);
                editor.commit();
                pendingPairing = false;
                scheduleLoadDevice();
                dismissDialog();
            } else if (text.equals(StringCipher.decrypt(5673922079564461900L))) {
                connectToTv();
            } else if (text.equals(StringCipher.decrypt(5673922023729887052L))) {
                // A reason that matches a fixed value, ignoring case, gets a message naming the
                // TV. Any other reason shows the intent's message extra as it is.
                String reason = intent.getStringExtra(StringCipher.decrypt(5673921546988517196L));
                if (reason != null && StringCipher.decrypt(5673921516923746124L).equalsIgnoreCase(reason)) {
                    showToast(StringCipher.decrypt(5673921473974073164L) + currentDevice.getFriendlyName());
                } else {
                    showToast(intent.getStringExtra(StringCipher.decrypt(5673921413844531020L)));
                }
            } else if (text.equals(StringCipher.decrypt(5673921993665115980L))) {
                showToast(StringCipher.decrypt(5673921383779759948L));
            } else if (text.equals(StringCipher.decrypt(5673921937830541132L))) {
                // Forces a fresh wake. tvReachable is cleared first so wakeTv cannot return early,
                // then reachability is checked again and key code 9001 is sent through a serially
                // executed KeyCommandTask.
                tvReachable = false;
                wakeTv();
                checkDeviceUrl();
                new KeyCommandTask().execute(toIntegerArray(9001));
            } else if (text.equals(StringCipher.decrypt(5673921894880868172L))) {
                // Wake retry. Each broadcast with wakeAttempts from 0 to 5 sends another wake and
                // adds one. At value 3 a background scan without a dialog also starts. At value 6
                // the scan stops, the wait dialog appears and no more wakes are sent.
                holdingButton = true;
                holdStartTime = SystemClock.uptimeMillis();
                if (wakeAttempts == 3) {
                    discoverDevices(false);
                }
                if (wakeAttempts == 6) {
                    stopDiscovery();
                    showProgressDialog();
                    return;
                }
                wakeAttempts++;
                wakeTv();
            } else if (text.equals(StringCipher.decrypt(5673921877700998988L))) {
                holdingButton = false;
                showProgressDialog();
            } else if (text.equals(StringCipher.decrypt(5673921804686554956L))) {
                wakeAttempts = 0;
                // Starts a fresh task for the launcher activity and then ends the process, which
                // discards all static state, including MainActivity.connection.
                Intent restartIntent = Intent.makeRestartActivityTask(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent());
                restartIntent.setPackage(context.getPackageName());
                context.startActivity(restartIntent);
                Runtime.getRuntime().exit(0);
            } else if (text.equals(StringCipher.decrypt(5673921761736881996L))) {
                holdingButton = false;
                showProgressDialog();
            } else if (text.equals(StringCipher.decrypt(5673921693017405260L))) {
                // Forgets the device: clears currentDevice, writes an empty set and a null string
                // to preferences, then ends the process.
                currentDevice = null;
                prefs.edit().putStringSet(StringCipher.decrypt(5673920782484338508L), new HashSet<String>()).commit();
                prefs.edit().putString(StringCipher.decrypt(5673920748124600140L), null).commit();
                System.exit(0);
            } else if (text.equals(StringCipher.decrypt(5673921667247601484L))) {
                showToast(StringCipher.decrypt(5673920666520221516L) + currentDevice.getFriendlyName());
                // The foreground picture switches only when this flag in the device file is true;
                // the default is false.
                if (SamWiFiControlApplication.getAppContext().getSharedPreferences(currentDevice.getHash(), Context.MODE_PRIVATE).getBoolean(StringCipher.decrypt(5673920606390679372L), false)) {
                    foregroundImage.setImageResource(R.drawable.new_sam_remote_dlna);
                }
                // Resend once if a button hold started less than 15 s ago
                if (holdingButton && SystemClock.uptimeMillis() - holdStartTime < 15000) {
                    // holdingButton is cleared before the task is scheduled, so later connected
                    // broadcasts do not resend again. The delayed task checks isAdded and
                    // currentDevice again because the fragment may be gone after 1.2 s.
                    holdingButton = false;
                    retryHandler.postDelayed(new Runnable() {
                        public void run() {
                            try {
                                if (isAdded() && currentDevice != null) {
                                    new KeyCommandTask().execute(
                                            RemoteFragment.toIntegerArray(9001)
                                    );
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }, 1200);
                }
            } else if (text.equals(StringCipher.decrypt(5673921624297928524L))) {
                // Marks the shared connection as down and ends any hold, so the connected branch
                // will not resend for it.
                MainActivity.connected = false;
                holdingButton = false;
                if (currentDevice != null) {
                    showStatus(StringCipher.decrypt(5673920584915842892L) + currentDevice.getFriendlyName());
                } else {
                    showStatus(StringCipher.decrypt(5673920503311464268L));
                }
            } else {
                Log.d(StringCipher.decrypt(5673920447476889420L), StringCipher.decrypt(5673920387347347276L));
            }
        }
    };

    /**
     * Finds a fixed marker in the location XML and returns the 17 characters from 22 to 39 past
     * it. For example, a marker at index 100 gives substring(122, 139). A marker at index 0 counts
     * as not found. Input too short after the marker throws StringIndexOutOfBoundsException, which
     * is caught and gives null.
     */
    private String extractDeviceId(String input) {
        if (input == null) return null;
        String result = null;
        try {
            String key = StringCipher.decrypt(5673830480796940108L);
            int index = input.indexOf(key);
            if (index > 0) {
                result = input.substring(index + 22, index + 39);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            setupState = 1;
        }
        return result;
    }

    /**
     * Scans every regex match and keeps the last one. It drops the match's first character and
     * parses the rest as an int. A non-numeric remainder or a null input is caught and gives 0,
     * and saveDeviceInfo treats 0 as no year.
     */
    private int extractYear(String input) {
        int year = 0;
        try {
            String pattern = StringCipher.decrypt(5673830523746613068L);
            Pattern r = Pattern.compile(pattern);
            Matcher m = r.matcher(input);
            while (m.find()) {
                year = Integer.valueOf(m.group().substring(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return year;
    }

    /**
     * Sends a GET to step 0 of the control URL with the stored user agent and discards the reply.
     * Before that it enforces the failure limit traced at connectFailures. System.exit ends the
     * process, so nothing after the check runs once the limit is hit.
     */
    private void fetchServerHello() {
        if (connectFailures > 2) {
            connectFailures = 0;
            pingTv();
            System.exit(0);
        }
        try {
            OkHttpClient client = new OkHttpClient();
            String baseUrl = HttpUrl.get(buildUrl(0)).newBuilder().build().toString();
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(baseUrl)
                    .header(StringCipher.decrypt(5673833697727444812L), userAgent)
                    .build();
            ResponseBody body = client.newCall(request).execute().body();
            readStream(body.byteStream());
            body.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Key under which the MAC set for a device hash is stored. loadKnownMacs and saveDeviceMac
     * both build keys this way.
     */
    private static String prefKeyForHash(String deviceHash) {
        return StringCipher.decrypt(5673829759242434380L) + deviceHash;
    }

    /**
     * Returns null instead of throwing when the text is not valid JSON. pairWithTv relies on this
     * when it checks resultJson.
     */
    private JSONObject parseJson(String input) {
        try {
            return new JSONObject(input);
        } catch (JSONException e) {
            Log.e(StringCipher.decrypt(5673832430712092492L), StringCipher.decrypt(5673832370582550348L), e);
            return null;
        } finally {
            connectionState = 1;
        }
    }

    /**
     * Second pairing POST. It puts the server acknowledgement and the value from parseClientHello
     * into a fixed JSON-like template, posts it to step 2 and returns the first token of the
     * reply, or null if reading fails.
     */
    private String sendSecondHandshake(String token, String deviceId) {
        String payload = StringCipher.decrypt(5673833362719995724L) + token + StringCipher.decrypt(5673833160856532812L) + deviceId + StringCipher.decrypt(5673833079252154188L);
        String response = null;
        try {
            String url = buildUrl(2);
            Map<String, String> emptyMap = new HashMap<>();
            HttpURLConnection connection = openConnection(url, emptyMap);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.write(payload.getBytes(StringCipher.decrypt(5673833062072285004L)));
            out.flush();
            out.close();
            try (InputStream inputStream = connection.getInputStream()) {
                response = readStream(inputStream);
            } catch (Exception e) {
                response = null;
                e.printStackTrace();
            } finally {
                disconnectConnection();
            }
        } catch (IOException e) {
            Log.e(StringCipher.decrypt(5673833036302481228L), StringCipher.decrypt(5673832976172939084L), e);
        } finally {
            connectionState = 2;
        }
        return response;
    }

    /**
     * Endpoint for one handshake step: controlBaseUrl, fixed text, the step number, fixed text.
     * Step 0 is the initial GET, 1 the server hello and 2 the second handshake.
     */
    private String buildUrl(int step) {
        return controlBaseUrl + StringCipher.decrypt(5673834363447375692L) + step + StringCipher.decrypt(5673834333382604620L);
    }

    /**
     * Normalized MACs stored for the current device's hash, in the order the stored set yields
     * them. Entries that do not normalize are dropped. With no current device it returns an empty
     * set.
     */
    private Set<String> loadKnownMacs() {
        LinkedHashSet<String> out = new LinkedHashSet<>();
        if (currentDevice != null) {
            String k = prefKeyForHash(currentDevice.getHash());
            Set<String> ss = prefs.getStringSet(k, new HashSet<>());
            if (ss != null) {
                for (String m : ss) addNormalizedToSet(out, m);
            }
        }
        return out;
    }

    /**
     * Returns capture group 1 of the first match, or a fixed default when nothing matches. The
     * pattern must define at least one group, or group(1) throws.
     */
    public static String findFirstGroup(final String str, final Pattern pat) {
        final Matcher m = pat.matcher(str);
        String result = StringCipher.decrypt(5673835583218087756L);
        if (m.find()) {
            result = m.group(1);
            System.out.format(StringCipher.decrypt(5673835578923120460L), result);
        }
        return result;
    }

    /**
     * Fetches a JSON description from a URL built around the device IP through a new Volley queue,
     * which each callback stops after one reply. Only the first nested field read is stored in the
     * default preferences, and only when it is present. Volley delivers the callbacks on the main
     * thread.
     */
    private void fetchDeviceInfo() {
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(TrustAllSsl.createTrustAllContext("TLS").getSocketFactory());
            RequestQueue queue = Volley.newRequestQueue(getActivity(), null);
            String urlStart = StringCipher.decrypt(5673830386307659596L);
            String urlEnd = StringCipher.decrypt(5673830347652953932L);
            String url = urlStart + currentDevice.getIpAddress() + urlEnd;

            JsonObjectRequest jsonRequest = new JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            queue.stop();
                            String did = null;
                            try {
                                did = response.getJSONObject(StringCipher.decrypt(5673924184098436940L)).getString(StringCipher.decrypt(5673924154033665868L));
                                String buildID = response.getJSONObject(StringCipher.decrypt(5673924119673927500L)).getString(StringCipher.decrypt(5673924089609156428L));
                                String model = response.getString(StringCipher.decrypt(5673924046659483468L));
                                boolean isTv = response.toString().contains(StringCipher.decrypt(5673924016594712396L));
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                setupState = 1;
                            }
                            if (did != null) {
                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SamWiFiControlApplication.getAppContext());
                                SharedPreferences.Editor edit = prefs.edit();
                                edit.putString(StringCipher.decrypt(5673923943580268364L), did);
                                edit.commit();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            queue.stop();
                            error.printStackTrace();
                        }
                    }
            );
            queue.add(jsonRequest);
        } catch (Exception e) {
            e.printStackTrace();
            setupState = 1;
            System.out.print(StringCipher.decrypt(5673830205919033164L));
            return;
        } catch (Error e) {
            setupState = 1;
            System.out.print(StringCipher.decrypt(5673830124314654540L));
            throw e;
        }
        setupState = 1;
        System.out.print(StringCipher.decrypt(5673830287523411788L));
    }

    /**
     * Probes the device URL. Any HTTP reply marks the TV reachable and resets wakeAttempts; any
     * error marks it unreachable. The policy allows one retry: the first attempt waits 2000 ms,
     * and Volley grows the second timeout by the 1.0 multiplier to 4000 ms. Each call makes its
     * own queue and stops it in the callback.
     */
    private void checkDeviceUrl() {
        try {
            RequestQueue queue = Volley.newRequestQueue(SamWiFiControlApplication.getAppContext(), null);
            Request request = new StringRequest(Request.Method.GET, currentDevice.getUrl(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    tvReachable = true;
                    wakeAttempts = 0;
                    queue.stop();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    tvReachable = false;
                    queue.stop();
                }
            });
            request.setRetryPolicy(new DefaultRetryPolicy(2000, 1, 1.0f));
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            setupState = 1;
            System.out.print(StringCipher.decrypt(5673829505839363916L));
            return;
        } catch (Error e) {
            setupState = 1;
            System.out.print(StringCipher.decrypt(5673829424234985292L));
            throw e;
        }
        setupState = 1;
        System.out.print(StringCipher.decrypt(5673829587443742540L));
    }

    /**
     * Creates the scanner with five filters and a listener but does not start it; discoverDevices
     * does that. The autoConnect parameter hides the field of the same name and fixes the
     * listener's mode for this scanner's lifetime. Since discoverDevices only calls this while
     * discoveryManager is null, the first caller decides that mode.
     */
    private void startDiscovery(final boolean autoConnect) {
        try {
            knownIps = new HashSet<String>();
            discoveryManager = new DiscoveryScanner(getContext());
            discoveryManager.addFilter(new ScanFilter(StringCipher.decrypt(5673832366287583052L), StringCipher.decrypt(5673832293273139020L)));
            discoveryManager.addFilter(new ScanFilter(StringCipher.decrypt(5673832104294577996L), StringCipher.decrypt(5673832082819741516L)));
            discoveryManager.addFilter(new ScanFilter(StringCipher.decrypt(5673831911021049676L), StringCipher.decrypt(5673831898136147788L)));
            discoveryManager.addFilter(new ScanFilter(StringCipher.decrypt(5673831717747521356L), StringCipher.decrypt(5673831696272684876L)));
            discoveryManager.addFilter(new ScanFilter(StringCipher.decrypt(5673831541653862220L), StringCipher.decrypt(5673831520179025740L)));
            discoveryManager.setListener(new ScanListener() {
                @Override public void onServiceRemoved(ScanProvider manager, ServiceDescription device) {
                }
                @Override public void onMessage(ScanProvider manager, String devices) {
                    appendLog(StringCipher.decrypt(5673827916701464396L) + devices);
                }

                @Override
                public void onServiceAdded(ScanProvider manager, ServiceDescription device) {
                    SharedPreferences.Editor prefEdit = prefs.edit();
                    prefEdit.putBoolean(StringCipher.decrypt(5673828251708913484L), true);
                    prefEdit.commit();
                    // A device matches if its location XML has the first marker, or has both parts
                    // of the second marker, or its service ID is in samsungServiceIds. In list
                    // mode, matches are added to the dialog only once per IP.
                    if (device.getLocationXML() != null && device.getLocationXML().toLowerCase().contains(StringCipher.decrypt(5673828225939109708L).toLowerCase())) {
                        foundUuids.add(device.getUUID());
                        if (!autoConnect && !isKnownDevice(device)) {
                            deviceAdapter.add(device);
                            deviceUuids.add(device.getUUID());
                            RemoteFragment.this.knownIps.add(device.getIpAddress());
                        }
                    } else if (device.getLocationXML() != null && device.getLocationXML().toLowerCase().contains(StringCipher.decrypt(5673828131449829196L).toLowerCase()) && device.getLocationXML().toLowerCase().contains(StringCipher.decrypt(5673828058435385164L))) {
                        foundUuids.add(device.getUUID());
                        if (!autoConnect && !isKnownDevice(device)) {
                            deviceAdapter.add(device);
                            deviceUuids.add(device.getUUID());
                            RemoteFragment.this.knownIps.add(device.getIpAddress());
                        }
                    } else if (samsungServiceIds.contains(device.getServiceID())) {
                        foundUuids.add(device.getUUID());
                        if (!autoConnect && !isKnownDevice(device)) {
                            deviceAdapter.add(device);
                            deviceUuids.add(device.getUUID());
                            RemoteFragment.this.knownIps.add(device.getIpAddress());
                        }
                    } else {
                        // Non-matching devices are only written to logBuffer together with their
                        // location XML.
                        if (device.getLocationXML() != null) {
                            appendLog(StringCipher.decrypt(5673828024075646796L) + device.toJSONObject().toString() + StringCipher.decrypt(5673827933881333580L) + device.getLocationXML());
                        }
                    }

                    // Auto mode looks for the saved TV by UUID. When it finds it, it updates and
                    // saves a changed IP, then stops scanning. A null currentDevice throws here,
                    // and that is caught and printed.
                    if (autoConnect) {
                        try {
                            if (currentDevice.getUuid().equals(device.getUUID())) {
                                if (!device.getIpAddress().equals(currentDevice.getIpAddress())) {
                                    currentDevice.setIpAddress(device.getIpAddress());
                                    saveDevice();
                                }
                                stopDiscovery();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            setupState = 2;
            System.out.println(StringCipher.decrypt(5673831434279679820L));
            setupState = 1;
            return;
        } catch (Error e) {
            System.out.println(StringCipher.decrypt(5673831387035039564L));
            setupState = 1;
            throw e;
        }
        System.out.println(StringCipher.decrypt(5673831481524320076L));
        setupState = 1;
    }

    /**
     * Records the selected device's MAC candidates first, then on a new thread parses its location
     * XML into preferences and copies the MAC and year back from there. It fills currentDevice and
     * wipes its pairing file, then starts connectDevice. Any exception, including a null
     * currentDevice, sets setupFailed.
     */
    private void connectToDevice(final ServiceDescription dev) {
        try {
            saveDeviceMac(dev);
        } catch (Exception e) {
            e.printStackTrace();
        }

        new Thread(new Runnable() {
            public void run() {
                try {
                    // Set before clearDevicePrefs and its scheduling, so the next
                    // scheduleLoadDevice call is skipped rather than reloading stored data over
                    // this device.
                    pendingPairing = true;
                    saveDeviceInfo(dev.getLocationXML());
                    currentDevice.setDeviceMac(prefs.getString(StringCipher.decrypt(5673920005095257932L), null));
                    currentDevice.setFriendlyName(dev.getFriendlyName());
                    currentDevice.setUuid(dev.getUUID());
                    currentDevice.setModelName(dev.getModelName());
                    currentDevice.setIpAddress(dev.getIpAddress());
                    currentDevice.setYear(prefs.getInt(StringCipher.decrypt(5673919970735519564L), 0));
                    currentDevice.setUrl(dev.getDmr());
                    clearDevicePrefs();
                    connectTask = new AsyncTask() {
                        @Override
                        protected Object doInBackground(Object[] objects) {
                            return connectDevice();
                        }

                        @Override
                        protected void onPostExecute(Object o) {
                            // The result of connectDevice becomes the shared connected flag, so a
                            // cancelled task leaves it unchanged.
                            MainActivity.connected = (Boolean) o;
                        }
                    };
                    connectTask.execute();
                } catch (Exception e) {
                    setupFailed = true;
                } finally {
                    setupState = 2;
                }
            }
        }).start();
    }

    /**
     * With a saved device, it reads the stored key, then the serialized device under it, checks
     * reachability, and connects on the thread pool, putting the result into
     * MainActivity.connected. Without one it opens the device search dialog.
     */
    private void loadSavedDevice() {
        if (prefs.getString(StringCipher.decrypt(5673835351289853772L), null) != null) {
            String dkey = prefs.getString(StringCipher.decrypt(5673835269685475148L), null);
            String devInfo = prefs.getString(dkey, null);
            currentDevice = SDevice.create(devInfo);
            showStatus(StringCipher.decrypt(5673835188081096524L) + currentDevice.getFriendlyName());
            checkDeviceUrl();
            deviceLoadTask = new AsyncTask() {
                protected Object doInBackground(Object[] objects) {
                    return connectDevice();
                }

                protected void onPostExecute(Object result) {
                    MainActivity.connected = (Boolean) result;
                }
            };
            deviceLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            searchDevices();
        }
    }


    /**
     * Power-free sample size taken from the shorter side. For example, a 702×2400 image with
     * target 351×1200 is portrait, so it gives round(702/351) = 2. An image within both targets
     * gives 1.
     */
    private static int calculateSampleSize(BitmapFactory.Options options, int targetW, int targetH) {
        final int imgHeight = options.outHeight;
        final int imgWidth = options.outWidth;
        int inSampleSize = 1;
        if (imgHeight > targetH || imgWidth > targetW) {
            if (imgWidth > imgHeight) {
                inSampleSize = Math.round((float) imgHeight / targetH);
            } else {
                inSampleSize = Math.round((float) imgWidth / targetW);
            }
        }
        return inSampleSize;
    }

    /**
     * Removes every callback queued on mainHandler and cancels the three tracked AsyncTasks with
     * interruption. Tasks not yet created are skipped, and any failure is ignored so lifecycle
     * callbacks always finish.
     */
    private void cancelTasks() {
        try {
            mainHandler.removeCallbacksAndMessages(null);
            if (vibrateTask != null) vibrateTask.cancel(true);
            if (deviceLoadTask != null) deviceLoadTask.cancel(true);
            if (connectTask != null) connectTask.cancel(true);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the wait dialog only when none is attached yet, so repeated wake broadcasts do not
     * stack dialogs. It needs an attached activity.
     */
    private void showProgressDialog() {
        DialogFragment current = progressDialog;
        if (current == null || !current.isAdded()) {
            progressDialog = new WaitDialog();
            progressDialog.setCancelable(false);
            if (!getActivity().isFinishing()) {
                try {
                    progressDialog.show(getActivity().getSupportFragmentManager(), StringCipher.decrypt(5673834767174301516L));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Resets the cached flag, then treats only an active network of TYPE_WIFI as connected.
     * Otherwise it shows an alert whose yes button opens a settings intent, and returns false, so
     * callers must expect a dialog as a side effect.
     */
    private boolean isWifiConnected() {
        wifiConnected=false;
        ConnectivityManager cm = (ConnectivityManager) getContext().getApplicationContext().getSystemService(StringCipher.decrypt(5673831288250791756L));
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
        if (isConnected) {
            wifiConnected=true;
            return true;
        }
        if (getActivity() != null) {
            new android.app.AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.wifi_not_connected_title))
                    .setMessage(getString(R.string.wifi_not_connected_message))
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                        dialog.dismiss();
                        startActivity(new Intent(StringCipher.decrypt(5673829342630606668L)));
                    })
                    .setNegativeButton(android.R.string.no, (dialog, which) -> {
                        // Do nothing
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }

        return false;
    }

    /**
     * Unregisters only if registerNetworkReceiver registered one. The flag is cleared first, so a
     * failed unregister is not retried.
     */
    private void unregisterNetworkReceiver() {
        if (receiverRegistered) {
            receiverRegistered = false;
            try {
                LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(networkReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Disconnects the last connection opened by openConnection but keeps the field, so calling
     * this again disconnects the same object.
     */
    private void disconnectConnection() {
        if (this.activeConnection != null) {
            this.activeConnection.disconnect();
        }
    }

    /**
     * Parses the device id, year and a third value out of the location XML into the default
     * preferences. Only found values are written, so a missing year (0) or id (null) keeps
     * whatever was stored before. connectToDevice reads the year and MAC back right after this
     * returns.
     */
    void saveDeviceInfo(String locationXmlInput) {
        try {
            String deviceId = extractDeviceId(locationXmlInput);
            int year = extractYear(locationXmlInput);
            String anotherRawData = findFirstGroup(locationXmlInput, Pattern.compile(StringCipher.decrypt(5673830790034585420L), Pattern.DOTALL));
            final Context context = SamWiFiControlApplication.getAppContext();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            if (year != 0) {
                editor.putInt(StringCipher.decrypt(5673830665480533836L), year);
            }
            if (deviceId != null) {
                editor.putString(StringCipher.decrypt(5673830656890599244L), deviceId);
            }
            if (anotherRawData != null) {
                editor.putString(StringCipher.decrypt(5673830626825828172L), anotherRawData);
            }
            editor.commit();
        } catch (Exception e) {
            Log.e(StringCipher.decrypt(5673830583876155212L), StringCipher.decrypt(5673830528041580364L), e);
        } finally {
            setupState = 1;
        }
    }

    /**
     * Marks discovery stopped at once, then on a worker thread stops the scanner, clears the lists
     * and the adapter, and releases the multicast lock if held. 500 ms later CancelTaskRunnable
     * cancels a start task that is still running.
     */
    private void stopDiscovery() {
        discovering = false;
        new Thread(new Runnable() {
            public void run() {
                try {
                    if (discoveryManager != null) {
                        discoveryManager.stop();
                        foundUuids.clear();
                        deviceUuids.clear();
                        if (deviceAdapter != null) {
                            deviceAdapter.clear();
                        }
                    }

                    try {
                        if (multicastLock != null && multicastLock.isHeld()) {
                            multicastLock.release();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    discoveryHandler.postDelayed(new CancelTaskRunnable(RemoteFragment.this), 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Clears pairingInProgress before anything else, so a new connectToTv can start even if this
     * request fails. It sends a GET on its own connection to a path under serverBaseUrl with one
     * header and discards the reply.
     */
    private void pingTv() {
        MainActivity.pairingInProgress = false;
        try {
            String pingPath = StringCipher.decrypt(5673832971877971788L);
            URL url = new URL(serverBaseUrl + pingPath);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty(StringCipher.decrypt(5673832860208822092L), StringCipher.decrypt(5673832804374247244L));
            connection.setRequestMethod(StringCipher.decrypt(5673832658345359180L));
            connection.connect();
            try (InputStream ins = connection.getInputStream()) {
                readStream(ins);
            } catch (Exception e) {
                Log.e(StringCipher.decrypt(5673832628280588108L), StringCipher.decrypt(5673832568151045964L), e);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.e(StringCipher.decrypt(5673832563856078668L), StringCipher.decrypt(5673832503726536524L), e);
        } finally {
            connectionState = 2;
        }
    }

    /**
     * Returns only the first token before the delimiter, or a fixed fallback when the stream is
     * empty. The caller keeps ownership of the stream and closes it.
     */
    private static String readStream(InputStream is) {
        Scanner scanner = new Scanner(is).useDelimiter(StringCipher.decrypt(5673829892386420556L));
        final String firstToken;
        if (scanner.hasNext())
            firstToken = scanner.next();
        else firstToken = StringCipher.decrypt(5673829879501518668L);
        return firstToken;
    }

    /**
     * Posts the text to the activity's banner on the UI thread, so it can be called from worker
     * threads. It does nothing when the fragment is detached.
     */
    private void showStatus(final String message) {
        if (getActivity() != null) {
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((MainActivity) getActivity()).setBannerStatus(message);
                    }
                });
            } catch (Exception e) {
                Log.e(StringCipher.decrypt(5673835123656587084L), StringCipher.decrypt(5673835063527044940L), e);
            }
        }
    }

    /**
     * Called from onPause and onDestroy.
     */
    private void resetSetupState() {
        setupState = 0;
    }

    /**
     * Runs ShowDeviceRunnable after 250 ms on retryHandler.
     */
    private void scheduleRetry() {
        retryHandler.postDelayed(new ShowDeviceRunnable(this), 250);
    }

    /**
     * Search started by the user or by a broadcast: the Wi-Fi check applies and the device dialog
     * is shown.
     */
    public void searchDevices() {
        discoverDevices(true);
    }

    /**
     * With showDialog false it runs even without Wi-Fi and creates the scanner in auto-connect
     * mode. A new scan starts only when none is running; otherwise the dialog is just shown again.
     * The start task sets discovering, acquires the lock and starts the scanner on a one-shot
     * executor that shuts down after the task.
     */
    public void discoverDevices(boolean showDialog) {
        if (isWifiConnected() || !showDialog) {
            if (discoveryManager == null) {
                startDiscovery(!showDialog);
            }
            if (!discovering) {
                WifiManager wifi = (WifiManager) getContext().getApplicationContext().getSystemService(StringCipher.decrypt(5673831339790399308L));
                multicastLock = wifi.createMulticastLock(StringCipher.decrypt(5673831318315562828L));
                multicastLock.setReferenceCounted(true);
                if (showDialog) {
                    showDeviceList();
                }
                ExecutorService discoveryExecutor = Executors.newSingleThreadExecutor();
                discoveryFuture = discoveryExecutor.submit(() -> {
                    discovering = true;
                    multicastLock.acquire();
                    discoveryManager.start();
                });
                discoveryExecutor.shutdown();
            } else {
                if (showDialog) {
                    showDeviceList();
                }
            }
        }
    }

    /**
     * Maps the touch point through the inverse of the view's image matrix to bitmap coordinates.
     * For example, if the image is drawn at twice its size, a touch at (200, 400) reads pixel
     * (100, 200). Points outside the bitmap make getPixel throw IllegalArgumentException, which
     * gives -1.
     */
    private int getTouchedPixel(ImageView view, MotionEvent e) {
        if (backgroundBitmap == null) {
            decodeBackground();
        }
        Matrix matrix = new Matrix();
        view.getImageMatrix().invert(matrix);
        float[] point = new float[2];
        point[0] = e.getX();
        point[1] = e.getY();
        matrix.mapPoints(point);
        int currentX = (int) point[0];
        int currentY = (int) point[1];
        try {
            return backgroundBitmap.getPixel(currentX, currentY);
        } catch (IllegalArgumentException ex) {
            return -1;
        }
    }

    /**
     * Builds fresh UUID lists, an empty adapter and a non-cancelable device dialog, then wires the
     * dialog's callbacks to this fragment. The adapter must exist before the scanner starts,
     * because onServiceAdded adds to it in list mode.
     */
    private void showDeviceList() {
        foundUuids = new ArrayList<>();
        deviceUuids = new ArrayList<>();
        deviceAdapter = new CustomList(getActivity());
        deviceAdapter.addAll(new ArrayList<>());
        devicesDialog = new DevicesFragment();
        devicesDialog.setCancelable(false);
        devicesDialog.setAdapter(deviceAdapter);
        devicesDialog.setTitle(StringCipher.decrypt(5673831103567198028L));
        devicesDialog.setListener(new DevicesFragment.DevicesDialogListener() {

            // Returns false instead of failing when no installed app handles the intent.
            private boolean launchIntent(Intent intent) {
                try {
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }

            @Override
            public void onManualLookup() {
                showSearchFailedDialog();
            }

            @Override
            public void onDismiss() {
                stopDiscovery();
            }

            // Finishes the activity when the scanner has no services or nothing was listed.
            // Otherwise it looks up the service by the UUID at position i in deviceUuids, which
            // matches the adapter order.
            @Override
            public void onDeviceSelected(int i) {
                MainActivity.deviceSelected = true;
                if (discoveryManager.getServices() == null) {
                    getActivity().finish();
                    return;
                }

                if (discoveryManager.getServices().isEmpty() || deviceUuids.isEmpty()) {
                    getActivity().finish();
                    return;
                }

                ServiceDescription service = discoveryManager.getServices().get(deviceUuids.get(i));

                // Devices from the other filters are not connected. Depending on the filter, an
                // external intent with fixed data is launched; the third case also requires a
                // device manufacturer containing a fixed text.
                if (samsungFilters.contains(service.getServiceFilter())) {
                    Toast.makeText(getContext(), getString(R.string.not_samsung_tv, service.getFriendlyName()), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(StringCipher.decrypt(5673923909220529996L));
                    if (StringCipher.decrypt(5673923793256413004L).equals(service.getServiceFilter())) {
                        intent.setData(Uri.parse(StringCipher.decrypt(5673923638637590348L)));
                        intent.setPackage(StringCipher.decrypt(5673923372349617996L));
                        launchIntent(intent);
                    }

                    if (StringCipher.decrypt(5673923286450272076L).equals(service.getServiceFilter())) {
                        intent.setData(Uri.parse(StringCipher.decrypt(5673923106061645644L)));
                        intent.setPackage(StringCipher.decrypt(5673922882723346252L));
                        launchIntent(intent);
                    }

                    if (StringCipher.decrypt(5673922796824000332L).equals(service.getServiceFilter()) && Build.MANUFACTURER.toLowerCase().contains(StringCipher.decrypt(5673922758169294668L))) {
                        intent.setData(Uri.parse(StringCipher.decrypt(5673922723809556300L)));
                        launchIntent(intent);
                    }
                    return;
                }

                String location;
                // A service whose location XML has the marker is used directly and leaves the
                // dialog open. Otherwise the first other service on the same IP with a matching
                // location wins. Only when none is found is the selected service used and the
                // dialog dismissed.
                if (service.getLocationXML() != null && service.getLocationXML().toLowerCase().contains(StringCipher.decrypt(5673922448931649356L).toLowerCase())) {
                    connectToDevice(service);
                } else {
                    // prefer another service description with the same IP address
                    for (ServiceDescription toCheck : RemoteFragment.this.discoveryManager.getServices().values()) {
                        if (service.getIpAddress().equals(toCheck.getIpAddress()) && toCheck.getLocationXML() != null) {
                            location = toCheck.getLocationXML().toLowerCase();
                            if (location.contains(StringCipher.decrypt(5673922354442368844L))) {
                                connectToDevice(toCheck);
                                return;
                            }
                        }
                    }
                    connectToDevice(service);
                    devicesDialog.dismiss();
                }
            }

            // Help alert over the device list: Cancel stops discovery through onDismiss, and the
            // positive button runs a new search.
            @Override
            public void onHelp() {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setTitle(getString(R.string.tv_remote_control));
                    builder.setMessage(getString(R.string.help_message));
                    builder.setCancelable(true);
                    builder.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onDismiss();
                        }
                    });
                    builder.setPositiveButton(getString(R.string.search_again), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            searchDevices();
                        }
                    });
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        try {
            devicesDialog.show(getActivity().getSupportFragmentManager(), StringCipher.decrypt(5673830948948375372L));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs wakeDevice with parameter 0 as the MAC and parameter 1 as the target address.
     */
    private class WakeTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            wakeDevice(params[0], params[1]);
            return null;
        }
    }

    /**
     * Sends the wake packets to SocketBinder.WAKE_PORT. This is static and blocking, so callers
     * must be off the main thread.
     */
    public static void wakeDevice(String macAddress, String inetAddress) {
        sendMagicPacket(macAddress, inetAddress, SocketBinder.WAKE_PORT);
    }

    /**
     * Decodes now if attached; otherwise it tries once more after 1 s on mainHandler.
     */
    private void loadBackground() {
        if (this.getActivity() != null)
            decodeBackground();
        else {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    decodeBackground();
                }
            }, 1000);

        }
    }

    /**
     * Splits the text on a fixed separator and parses the first six parts as hex bytes. For
     * example, "ff" gives 255, stored as (byte) -1, and "1a" gives 26. Fewer than six parts throws
     * ArrayIndexOutOfBoundsException, and a non-hex part throws NumberFormatException.
     */
    private static byte[] parseMacBytes(String macStr) {
        String[] macAddressParts = macStr.split(StringCipher.decrypt(5673829767832368972L));
        byte[] macBytes = new byte[6];
        for (int i = 0; i < 6; i++) {
            macBytes[i] = (byte) Integer.parseInt(macAddressParts[i], 16);
        }
        return macBytes;
    }

    /**
     * Needs at least six characters of MAC. It builds a 120-byte payload, sends it by UDP with
     * broadcast enabled through a socket bound by SocketBinder, waits 200 ms, sends SocketBinder's
     * own wake packet, then waits 100 ms. Each send's failure is caught separately, so one failing
     * does not stop the other.
     */
    private static void sendMagicPacket(String macAddress, String inetAddress, int port) {
        if (macAddress != null && macAddress.length() >= 6) {
            try {
                String mac = SocketBinder.normalizeMac(macAddress).toLowerCase(Locale.US);

                // Layout: a 6-byte prefix and the MAC 16 times fill 102 bytes. Then come another
                // 6-byte value, the bytes of a fixed string, a 4-byte zero and one zero byte.
                // Bytes left over stay zero and are sent too, because the whole array goes into
                // the packet.
                ByteBuffer bb = ByteBuffer.allocate(120);
                bb.put(parseMacBytes(StringCipher.decrypt(5673835535973447500L)));
                for (int i = 0; i < 16; i++) {
                    bb.put(parseMacBytes(mac));
                }

                bb.put(parseMacBytes(StringCipher.decrypt(5673835458664036172L)));
                bb.put(StringCipher.decrypt(5673835381354624844L).getBytes());
                bb.putInt(0);
                bb.put((byte) 0);
                byte[] wakeBuf = bb.array();

                DatagramSocket socket = null;
                try {
                    // The socket is closed in finally whether or not the send succeeds.
                    socket = new DatagramSocket();
                    SocketBinder.bind(SamWiFiControlApplication.getAppContext(), socket);

                    socket.setReuseAddress(true);
                    socket.setBroadcast(true);

                    DatagramPacket packet = new DatagramPacket(wakeBuf, wakeBuf.length);
                    packet.setAddress(InetAddress.getByName(inetAddress));
                    packet.setPort(port);
                    socket.send(packet);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    connectionState = 1;
                } finally {
                    if (socket != null)
                        socket.close();
                }

                connectionState = 0;
                Thread.sleep(200);

                try {
                    SocketBinder.sendWakePacket(mac, inetAddress);
                } catch (Exception ex) {
                }

                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                connectionState = 1;
            }
        }
    }

    /**
     * Decodes the remote background at the sample size from calculateSampleSize, so touch lookups
     * in getTouchedPixel read this bitmap. Failures are reported silently to ACRA, and
     * backgroundBitmap stays null until a later call succeeds.
     */
    private void decodeBackground() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = calculateSampleSize(options, 351, 1200);
            options.inJustDecodeBounds = false;
            backgroundBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.new_sam_remote_bg, options);
        } catch (Exception e) {
            ACRA.getErrorReporter().handleSilentException(e);
        }

    }

    /**
     * Non-cancelable help dialog, shown only while an unfinished activity is attached. Show
     * failures are printed and also reported silently to ACRA.
     */
    public void showHelpDialog() {
        HelpDialog dialog = new HelpDialog();
        dialog.setCancelable(false);
        if (this.getActivity() != null && !getActivity().isFinishing()) {
            try {
                dialog.show(getActivity().getSupportFragmentManager(), StringCipher.decrypt(5673836051369523020L));
            } catch (Exception e) {
                e.printStackTrace();
                ACRA.getErrorReporter().handleSilentException(e);
            }
        }
    }

    /**
     * Looks up the dialog by its fixed tag and dismisses it with dismissAllowingStateLoss, so this
     * also works after the activity has saved its state.
     */
    private void dismissDialog() {
        if (getActivity() != null) {
            Fragment frag = getActivity().getSupportFragmentManager().findFragmentByTag(StringCipher.decrypt(5673834629735348044L));
            if (frag instanceof DialogFragment) {
                ((DialogFragment) frag).dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Reads the layout and vibrator settings, wires the touch handling, restores currentDevice
     * from preferences, and acts on the arguments: one opens the device search, the other stores a
     * value and auto-connects. The background bitmap is decoded off the main thread, after the
     * view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        withoutScrollbars = prefs.getBoolean(StringCipher.decrypt(5673836545290762060L), false);
        vibrator = (Vibrator) getContext().getSystemService(StringCipher.decrypt(5673836485161219916L));
        int remoteLayout = R.layout.with_scrollbars;
        if (withoutScrollbars)
            remoteLayout = R.layout.without_scrollbars;
        View view = inflater.inflate(remoteLayout, container, false);
        sideIcon = view.findViewById(R.id.side_icon);
        // Opens the side menu on release and returns false, so the event is not consumed.
        sideIcon.setOnTouchListener((touched, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                ((MainActivity) getActivity()).openMenu();
            }
            return false;
        });

        touchImage = view.findViewById(R.id.touch_img);
        foregroundImage = view.findViewById(R.id.fg_img);
        // ACTION_SCROLL sets touchActive and falls through to the ACTION_DOWN handling on purpose.
        // The listener always returns false.
        foregroundImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_SCROLL:
                        touchActive = true;
                    case MotionEvent.ACTION_DOWN:
                        touchX = e.getX();
                        touchY = e.getY();
                        lastKeyCode = getTouchedPixel((ImageView) view, e);
                        if (keyCodeMap.containsKey(lastKeyCode)) {
                            // Centres the highlight on the finger by shifting it 40 dp up and
                            // left. At density 2.0 that is 80 px, so a touch at (300, 500) puts
                            // the image's corner at (220, 420).
                            touchImage.setX(touchX - getResources().getDisplayMetrics().density * 40);
                            touchImage.setY(touchY - getResources().getDisplayMetrics().density * 40);
                            touchImage.setVisibility(View.VISIBLE);
                            touchImage.bringToFront();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        touchHandler.postDelayed(hideTouchRunnable, 100);
                        break;
                    case MotionEvent.ACTION_UP:
                        touchHandler.postDelayed(hideTouchRunnable, 100);
                        downX = e.getX();
                        downY = e.getY();
                        // The key sent comes from lastKeyCode, the colour saved on touch-down.
                        if (keyCodeMap.containsKey(lastKeyCode)) {
                            sendKeyCommand();
                        }
                        touchActive = false;
                        break;
                }
                return false;
            }
        });

        // Two-step lookup: a stored key (with a fixed default) names the entry that holds the
        // serialized device.
        currentDevice = SDevice.create(prefs.getString(prefs.getString(StringCipher.decrypt(5673836446506514252L), StringCipher.decrypt(5673836364902135628L)), null));

        if (getArguments() != null) {
            // The new-TV argument takes priority. The other argument stores the given value in
            // preferences and sets autoConnect, so the load broadcast will not load a second time.
            if (getArguments().getString(UiUtil.ADD_NEW_TV_KEY) != null) {
                searchDevices();
            } else if (getArguments().getString(StringCipher.decrypt(5673836343427299148L)) != null) {
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString(StringCipher.decrypt(5673836261822920524L), getArguments().getString(StringCipher.decrypt(5673836180218541900L)));
                edit.commit();
                autoConnect = true;
                scheduleLoadDevice();
            }
        }
        Util.runInBackground(() -> {
            loadBackground();
        });


        return view;
    }

    /**
     * Public view callback that only opens the help dialog.
     */
    public void noPin(View view) {
     showHelpDialog();
    }

    /**
     * Clears tvReachable so the next wake really runs, marks this fragment as the active one,
     * hides the action bar, shows the tutorial once, and registers both receivers; onPause undoes
     * the registrations. It also resets wakeAttempts.
     */
    @Override
    public void onResume() {
        super.onResume();
        tvReachable = false;
        UiUtil.ACTIVE_FRAGMENT = RemoteFragment.class.getName();
        try {
            if (((AppCompatActivity) getContext()).getSupportActionBar() != null)
                ((AppCompatActivity) getContext()).getSupportActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (MainActivity.showTutorial) {
            try {
                showShowcase(getView());
            } catch (Exception e) {
                e.printStackTrace();
            }
            MainActivity.showTutorial = false;
        }

        try {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(localReceiver, new IntentFilter(StringCipher.decrypt(5673836098614163276L)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        registerNetworkReceiver();
        wakeAttempts = 0;
    }

    /**
     * Creates a new receiver object every time but registers only when none is marked registered.
     * On CONNECTED it restarts a running scan. On DISCONNECTED it stops the scanner and clears the
     * lists and adapter, catching failures when they are not set up yet. SUSPENDED only clears the
     * Wi-Fi flag.
     */
    private void registerNetworkReceiver() {
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(StringCipher.decrypt(5673827843687020364L))) {
                    NetworkInfo info = intent.getParcelableExtra(StringCipher.decrypt(5673827714838001484L));
                    switch (info.getState()) {
                        case CONNECTED:
                            if (discovering) {
                                discoveryManager.restart();
                            }
                            break;
                        case DISCONNECTED:
                            try {
                                wifiConnected = false;
                                discoveryManager.stop();
                                foundUuids.clear();
                                deviceUuids.clear();
                                deviceAdapter.clear();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case SUSPENDED:
                            wifiConnected = false;
                            break;
                        case CONNECTING:
                            break;
                        case DISCONNECTING:
                            break;
                        case UNKNOWN:
                            break;
                    }
                }
            }
        };
        if (!receiverRegistered) {

            receiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringCipher.decrypt(5673831232416216908L));
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(networkReceiver, filter);
        }
    }

    /**
     * Cancels queued work and tasks, unregisters the local receiver, and closes a visible device
     * dialog and its scan. The network receiver is unregistered last.
     */
    @Override
    public void onPause() {
        cancelTasks();
        resetSetupState();
        try {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(localReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
        if (devicesDialog != null && devicesDialog.getDialog() != null && devicesDialog.getDialog().isShowing()) {
            devicesDialog.dismiss();
            stopDiscovery();
        }
        unregisterNetworkReceiver();
    }

    /**
     * Same cleanup as onPause, plus stopping discovery whether or not the dialog is showing.
     */
    @Override
    public void onDestroy() {
        cancelTasks();
        resetSetupState();
        unregisterNetworkReceiver();
        stopDiscovery();
        super.onDestroy();
    }

    /**
     * Reads ip-to-MAC entries from a separate preferences file. Each entry is split once on a
     * separator, and MACs whose address equals the device's IP are kept, normalized and
     * deduplicated in order. If any exist, the first is saved as the single MAC and all are saved
     * under the key built from the UUID's hash.
     */
    void saveDeviceMac(ServiceDescription dev) {
        if (dev == null || TextUtils.isEmpty(dev.getIpAddress()) || getContext() == null) return;

        SharedPreferences ipToMac = getContext().getSharedPreferences(StringCipher.decrypt(5673830893113800524L), Context.MODE_PRIVATE);
        Set<String> entries = new HashSet<>(ipToMac.getStringSet(StringCipher.decrypt(5673830854459094860L), new HashSet<>()));
        Set<String> normalizedMacs = new LinkedHashSet<>();

        try {
            for (String s : entries) {
                String[] parts = s.split(StringCipher.decrypt(5673830815804389196L), 2);
                if (parts.length == 2 && dev.getIpAddress().equals(parts[0])) {
                    addNormalizedToSet(normalizedMacs, parts[1]);
                }
            }

            if (!normalizedMacs.isEmpty()) {
                SharedPreferences.Editor e = prefs.edit();

                e.putString(StringCipher.decrypt(5673830807214454604L), normalizedMacs.iterator().next());

                String hash = hashToId(dev.getUUID());
                if (hash != null) {
                    e.putStringSet(prefKeyForHash(hash), new HashSet<>(normalizedMacs));
                }
                e.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a UUID into a decimal id with Math.abs of its hashCode, so two UUIDs can share an id.
     * For Integer.MIN_VALUE, Math.abs stays negative and the id starts with a minus sign.
     */
    private static String hashToId(String uuid) {
        if (uuid != null) {
            return String.valueOf(Math.abs(uuid.hashCode()));
        }
        return null;
    }

    /**
     * Lower-cases SocketBinder's normalized form in Locale.US so comparisons do not depend on the
     * device locale. It returns null for empty or rejected input instead of throwing.
     */
    private static String normalizeMacOrNull(String mac) {
        if (TextUtils.isEmpty(mac)) return null;
        try {
            return SocketBinder.normalizeMac(mac).toLowerCase(Locale.US);
        } catch (IllegalArgumentException ignored) {
            return null;
        }
    }

    /**
     * Sends a GET to a path under serverBaseUrl and reports true only when the first token of the
     * reply contains a fixed marker. Any network or parse failure counts as not paired.
     */
    private boolean isPaired() {
        try {
            OkHttpClient client = new OkHttpClient();
            String urlString = HttpUrl.get(serverBaseUrl + StringCipher.decrypt(5673834105749337932L)).newBuilder().build().toString();
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(urlString)
                    .header(StringCipher.decrypt(5673834011260057420L), userAgent)
                    .build();
            ResponseBody body = client.newCall(request).execute().body();
            String input = readStream(body.byteStream());
            body.close();
            String key = StringCipher.decrypt(5673833964015417164L);
            return input.contains(key);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }



    private void attemptPairings(String reason, Set<String> metaLogicalMacs, Set<String> metaBroadcastIps, Map<String, Set<String>> macToOriginsForLog) {
    }

    /**
     * Runs the whole pairing handshake on a new thread. The steps are: check that the TV answers
     * as paired, send the initial GET, send the server hello built from the PIN, and parse the
     * reply, whose result field is itself a JSON string. It then checks the client hello, stores
     * the context and keys in the device file, runs the second handshake for the token, and
     * finally reconnects. pairingInProgress is cleared on every exit.
     */
    private void pairWithTv(String pinCode) {
        new Thread(new Runnable() {
            public void run() {
                connectFailures++;
                String logIt=StringCipher.decrypt(5673829209486620492L);
                // A failed check shows help and stops, yet connectFailures has already been
                // counted for this run.
                if(!isPaired()){
                    if(getActivity()!=null){
                        getActivity().runOnUiThread(()->{
                            showHelpDialog();
                        });
                    }
                    MainActivity.pairingInProgress=false;
                    return;
                }
                pairingToken=null;
                try {
                    fetchServerHello();

                    Https.ServerHelloResult serverHelloResult = Https.generateServerHello(pinCode);
                    String helloRequest = serverHelloResult.serverHelloHex;

                    // --- First Handshake Phase ---
                    String responseData = postServerHello(helloRequest);
                    logIt+=responseData;
                    JSONObject responseJson = parseJson(responseData);
                    // A reply that is not JSON makes responseJson null, so this call throws and
                    // the catch block reports the error and shows the failure result.
                    String resultStr = responseJson.getString(StringCipher.decrypt(5673829205191653196L));
                    JSONObject resultJson = parseJson(resultStr);

                    if (resultJson == null) {

                        pingTv();
                        if(getActivity()!=null){
                            getActivity().runOnUiThread(()->{
                                showHelpDialog();
                            });
                        }
                        MainActivity.pairingInProgress=false;
                        return;
                    }

                    String clientHello = resultJson.optString(StringCipher.decrypt(5673829162241980236L)).trim();
                    String serverAcknowledge = resultJson.optString(StringCipher.decrypt(5673829072047667020L)).trim();

                    // Uses the hash and AES key produced with the server hello, so both phases
                    // must come from the same generateServerHello call.
                    Https.ClientHelloResult clientHelloResult = Https.parseClientHello(clientHello, serverHelloResult.hashHex, serverHelloResult.aesKeyHex);
                    if (clientHelloResult == null || TextUtils.isEmpty(clientHelloResult.ctx)) {
                        MainActivity.pairingInProgress = false;
                        showPairResult(false, logIt);
                        return;
                    }

                    connectFailures = 0;

                    // --- Save encrypted keys ---
                    SharedPreferences devicePrefs = SamWiFiControlApplication.getAppContext().getSharedPreferences(currentDevice.getHash(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = devicePrefs.edit();
                    editor.putString(StringCipher.decrypt(5673829024803026764L), clientHelloResult.ctx);

                    // Splits the keys into pairs on one separator and each pair on another. Pairs
                    // with fewer than two parts are skipped, parts after the second are ignored,
                    // and each value is trimmed and stored under a fixed prefix plus its name.
                    String[] pairs = clientHelloResult.encryptedKeys.split(StringCipher.decrypt(5673829007623157580L));
                    for (String keyVal : pairs) {
                        String[] kv = keyVal.split(StringCipher.decrypt(5673828999033222988L));
                        if (kv.length >= 2) {
                            editor.putString(StringCipher.decrypt(5673828990443288396L) + kv[0], kv[1].trim());
                        }
                    }

                    // --- Second Handshake Phase ---
                    String secondHandshakeResult = sendSecondHandshake(
                            serverAcknowledge,
                            clientHelloResult.serverAcknowledge
                    );
                    logIt+=secondHandshakeResult;

                    JSONObject secondHandshakeJson = parseJson(secondHandshakeResult);
                    String secondResult = secondHandshakeJson.getString(StringCipher.decrypt(5673828968968451916L));
                    JSONObject ackJson = parseJson(secondResult);
                    pairingToken = ackJson.optString(StringCipher.decrypt(5673828926018778956L));

                    // Writes are staged on the same editor as the keys above and committed
                    // together, so a failure before this point leaves the device file untouched.
                    editor.putString(StringCipher.decrypt(5673828878774138700L), null);
                    editor.putString(StringCipher.decrypt(5673828853004334924L), pairingToken);
                    editor.putBoolean(StringCipher.decrypt(5673828805759694668L), false);
                    editor.putBoolean(StringCipher.decrypt(5673828784284858188L), !TextUtils.isEmpty(pairingToken));
                    editor.commit();

                    // The shared connection is dropped so loadSavedDevice's connectDevice builds a
                    // new one with the stored pairing data. That works because pingTv has just
                    // cleared pairingInProgress, which connectDevice checks.
                    pingTv();
                    if (MainActivity.connection != null) {
                        MainActivity.connection.disconnect();
                        MainActivity.connected = false;
                    }
                    loadSavedDevice();

                    showPairResult(true, logIt);

                } catch (Exception e) {
                    // Attaches all default preferences and the collected replies to a silent ACRA
                    // report before showing the failure result.
                    ErrorReporter errorReporter = ACRA.getErrorReporter();
                    errorReporter.putCustomData(StringCipher.decrypt(5673828771399956300L),StringCipher.decrypt(5673828741335185228L)+prefs.getAll().toString()+StringCipher.decrypt(5673828698385512268L)+logIt);
                    errorReporter.handleSilentException(e);
                    showPairResult(false, logIt);

                } finally {
                    MainActivity.pairingInProgress = false;
                }
            }
        }).start();
    }

    /**
     * Runs on the UI thread and does nothing once detached. On success the toast depends on
     * whether a token was granted, and with no token connectToTv starts pairing again. On failure
     * it shows the wrong-PIN toast and starts pairing again.
     */
    private void showPairResult(final boolean success, final String logIt) {

        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            if (success) {
                String msg = getString(!TextUtils.isEmpty(pairingToken) ? R.string.paired : R.string.pairing_failed);
                Toast.makeText(SamWiFiControlApplication.getAppContext(), msg, Toast.LENGTH_LONG).show();
                if (TextUtils.isEmpty(pairingToken)) {
                    connectToTv();
                }
                return;
            }

            if (getActivity() != null && !getActivity().isFinishing()) {
                Toast.makeText(SamWiFiControlApplication.getAppContext(), getString(R.string.wrong_pin), Toast.LENGTH_LONG).show();
                connectToTv();
            }
        });
    }

    /**
     * Runs fetchDeviceInfo on the thread pool so saveDevice's caller is never blocked by the
     * network call.
     */
    private void fetchDeviceInfoAsync() {
        AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
            protected Boolean doInBackground(Void... params) {
                fetchDeviceInfo();
                return true;
            }
        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns at once while the TV is reachable. Otherwise it gathers MAC candidates from three
     * preference entries, the device object and the stored MAC set, and target addresses from the
     * device IP. It sends a wake for every pair, then tries loadSavedDevice after 2 s.
     */
    private void wakeTv() {
        if (tvReachable)
            return;
        showStatus(StringCipher.decrypt(5673836004124882764L) + wakeAttempts + StringCipher.decrypt(5673835918225536844L));
        try {
            String dstIp = currentDevice.getIpAddress();
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(SamWiFiControlApplication.getAppContext());
            Set<String> metaLogicalMacs = new LinkedHashSet<>();
            Map<String, Set<String>> macToOriginsForLog = new LinkedHashMap<>();

            addMacSource(metaLogicalMacs, macToOriginsForLog, StringCipher.decrypt(5673835909635602252L), sp.getString(StringCipher.decrypt(5673835875275863884L), null));
            addMacSource(metaLogicalMacs, macToOriginsForLog, StringCipher.decrypt(5673835840916125516L), sp.getString(StringCipher.decrypt(5673835810851354444L), null));
            addMacSource(metaLogicalMacs, macToOriginsForLog, StringCipher.decrypt(5673835780786583372L), prefs.getString(StringCipher.decrypt(5673835763606714188L), null));
            addMacSource(metaLogicalMacs, macToOriginsForLog, StringCipher.decrypt(5673835746426845004L), currentDevice.getDeviceMac());
            // Insertion order is kept, so MACs from preferences are tried before the stored set.
            // Duplicates after normalization are sent only once.
            for (String devMac : loadKnownMacs()) addMacSource(metaLogicalMacs, macToOriginsForLog, StringCipher.decrypt(5673835703477172044L), devMac);

            Set<String> metaBroadcastIps = new LinkedHashSet<>();
            addIpVariants(metaBroadcastIps, dstIp);

            attemptPairings(StringCipher.decrypt(5673835647642597196L), metaLogicalMacs, metaBroadcastIps, macToOriginsForLog);

            // Every MAC goes to every address. For example, 2 MACs and 2 addresses queue 4
            // WakeTasks, and each sends two packets.
            for (String mac : metaLogicalMacs) {
                for (String broadcastIp : metaBroadcastIps) {
                    wakeDeviceAsync(mac, broadcastIp);
                }
            }

            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadSavedDevice();
                }
            }, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            connectionState = 1;
        }
    }

    /**
     * Blocking connect used by AsyncTasks. It returns false while pairing is in progress, and true
     * without reconnecting when the shared TvConnection already serves this device and reports
     * connected. Otherwise it disconnects the old connection, makes a new one through
     * ConnectionFactory and tries to connect within a 2000 ms window. An IOException posts a toast
     * with its message and returns false at once.
     */
    boolean connectDevice() {
        boolean res = false;
        if (MainActivity.pairingInProgress) return false;
        // Check if already connected
        if (MainActivity.connection instanceof TvConnection && MainActivity.connected && ((TvConnection) MainActivity.connection).isFor(currentDevice) && ((TvConnection) MainActivity.connection).isConnected()) {
            Log.d(StringCipher.decrypt(5673835059232077644L), StringCipher.decrypt(5673834999102535500L));
            showStatus(StringCipher.decrypt(5673834827303843660L) + currentDevice.getFriendlyName());
            return true;
        }

        if (MainActivity.connection != null) {
            MainActivity.connection.disconnect();
            MainActivity.connected = false;
        }
        MainActivity.connection = null;
        MainActivity.connection = ConnectionFactory.create(getContext(), currentDevice);

        long startTime = SystemClock.uptimeMillis();

        while (!res) {
            if (SystemClock.uptimeMillis() - startTime >= 2000) { // timed out
                break;
            }
            try {
                MainActivity.connection.connect(getContext());
                res = true;
            } catch (final IOException ex) {

                retryHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            Toast.makeText(getContext(), getString(R.string.connect_error_with_detail, ex.getMessage()), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
                return false;
            } finally {
                connectionState = 1;
            }
        }

        if (!res) {
            try {
                Toast.makeText(getContext(), getString(R.string.not_connected), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        return res;
    }

    /**
     * Starts pairing unless pairing is already in progress. It drops the shared connection, builds
     * both base URLs from the device IP, and on a new thread sends the pairing hello if the TV is
     * not yet paired. The PIN dialog then opens on the UI thread. If it cannot be shown, the whole
     * attempt repeats after 1 s.
     */
    private void connectToTv() {

        if (MainActivity.pairingInProgress) {
            return;
        }
        // Set before any work so a second caller returns early. The catch below and the detached
        // path clear it again, so a retry can start.
        MainActivity.pairingInProgress = true;
        if (MainActivity.connection != null) {
            MainActivity.connection.disconnect();
            MainActivity.connected = false;
        }
        try {
            String ip = currentDevice.getIpAddress();
            serverBaseUrl = StringCipher.decrypt(5673834543836002124L) + ip + StringCipher.decrypt(5673834509476263756L) + StringCipher.decrypt(5673834500886329164L);
            controlBaseUrl = StringCipher.decrypt(5673834479411492684L) + ip + StringCipher.decrypt(5673834445051754316L) + StringCipher.decrypt(5673834436461819724L) + StringCipher.decrypt(5673834414986983244L);
        } catch (Exception e) {
            MainActivity.pairingInProgress = false;
            return;
        }
        new Thread(()-> {
            if (!isPaired()) {
                sendPairingHello();
            }
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {

                    if (!showPinDialog()) mainHandler.postDelayed(() -> connectToTv(), 1000);
                });

            } else {
                MainActivity.pairingInProgress = false;
                mainHandler.postDelayed(() -> connectToTv(), 1000);
            }
        }).start();
        
        
    }

    /**
     * Prepares a POST with input and output enabled, one fixed header, and then the caller's
     * headers, which can override it. The previous shared connection is disconnected first, and
     * the new one replaces it in activeConnection.
     */
    private HttpURLConnection openConnection(String url, Map<String, String> headersArg) throws IOException {
        disconnectConnection();
        URL requestUrl = new URL(url);
        this.activeConnection = (HttpURLConnection) requestUrl.openConnection();
        this.activeConnection.setDoInput(true);
        this.activeConnection.setDoOutput(true);
        this.activeConnection.setRequestMethod(StringCipher.decrypt(5673832499431569228L));
        this.activeConnection.setRequestProperty(StringCipher.decrypt(5673832477956732748L), StringCipher.decrypt(5673832447891961676L));
        for (Map.Entry<String, String> entry : headersArg.entrySet()) {
            this.activeConnection.setRequestProperty(entry.getKey(), entry.getValue());
        }
        return this.activeConnection;
    }

    /**
     * Returns false, clearing pairingInProgress, when the activity is missing or finishing or the
     * dialog cannot be shown. connectToTv then retries after 1 s.
     */
    private boolean showPinDialog() {
        if (this.getActivity() == null ||getActivity().isFinishing()) {
            MainActivity.pairingInProgress = false;
            return false;
        }
        MainActivity.pairingInProgress = true;
        PinDialog dialog = new PinDialog();
        dialog.setCancelable(false);
        // Each entry runs on its own thread. A non-empty PIN starts pairWithTv, which opens yet
        // another thread. An empty PIN ends pairing, then pings the TV if it reports paired, or
        // shows help if it does not.
        dialog.setOnPinEntered(pin-> {
            new Thread(()-> {
                if(!TextUtils.isEmpty(pin)) {
                    pairWithTv(pin);
                }else {
                    MainActivity.pairingInProgress=false;
                    if(isPaired()){
                        pingTv();
                    }else {
                        if(getActivity()!=null){
                            getActivity().runOnUiThread(()->{
                                showHelpDialog();
                            });
                        }
                    }
                }
            }).start();

        });
        try {
            dialog.show(getActivity().getSupportFragmentManager(), StringCipher.decrypt(5673834586785675084L));
            return true;
        }catch (Exception e){
            MainActivity.pairingInProgress=false;
            return false;
        }
    }


    /**
     * Runs 500 ms after stopDiscovery. It cancels the scan start task if it is still running and
     * clears the adapter again. It reads the outer fragment's fields directly; the stored fragment
     * is not used here.
     */
    private class CancelTaskRunnable implements Runnable {
        RemoteFragment fragment;

        private CancelTaskRunnable(RemoteFragment fragment) {
            this.fragment = fragment;
        }

        public void run() {
            if (discoveryFuture != null) {
                if (!discoveryFuture.isDone())
                    discoveryFuture.cancel(true);
            }
            if (deviceAdapter != null) {
                deviceAdapter.clear();
            }
        }
    }

    /**
     * Runs 250 ms after clearDevicePrefs and posts again through a Handler on the current thread's
     * looper. It creates the scanner in list mode only if none exists, without starting it, and
     * then shows the help dialog.
     */
    private class ShowDeviceRunnable implements Runnable {
        RemoteFragment fragment;

        private ShowDeviceRunnable(RemoteFragment fragment) {
            this.fragment = fragment;
        }

        public void run() {
            new Handler().post(() -> {
                if (discoveryManager == null)
                    this.fragment.startDiscovery(false);
                showHelpDialog();
            });
        }
    }

}
