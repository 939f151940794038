/*
 * Drives the touchpad screen under Robolectric with a Recorder installed as the app's connection,
 * then checks which keys, moves and text reach it. open stores a device of a given year in the
 * default preferences, launches the app, installs the recorder and opens the touchpad from the
 * drawer. gesture feeds DOWN, MOVE and UP touches into the pad view. awaitKeys or Await.until then
 * pump the main looper until the recorder has caught up. forget clears the static connection
 * fields after each test.
 */
package smart.tv.wifi.remote.control.samcontrol.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.remote.KeySender;
import app.remote.TextSender;

import cipher.StringCipher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import smart.tv.wifi.remote.control.samcontrol.AppStartTest;
import smart.tv.wifi.remote.control.samcontrol.MainActivity;
import smart.tv.wifi.remote.control.samcontrol.R;
import smart.tv.wifi.remote.control.samcontrol.ui.main.sony.SDevice;
import standin.Await;

/** The touchpad screen, opened from the drawer, sending to the app's connection. */
@RunWith(RobolectricTestRunner.class)
public class TouchpadTest {
    /** Records what reaches the connection. */
    static class Recorder implements KeySender, TextSender {
        /**
         * Synchronized so the test thread can poll its size while the app appends. sendKeys adds
         * each code separately, so one call with two codes gives two entries.
         */
        final List<Integer> keys = Collections.synchronizedList(new ArrayList<>());
        /**
         * Moves and text both land here, tagged "move" or "text". The value argument of sendEvent
         * is dropped, so only type and code can be checked.
         */
        final List<String> sent = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void connect(Context context) {
        }

        @Override
        public void disconnect() {
        }

        @Override
        public void sendEvent(int type, int code, long value) {
            // In the mouse test a drag from (100,100) to (140,90) arrives as "move 40,-10", the x
            // and y deltas.
            sent.add("move " + type + "," + code);
        }

        @Override
        public void sendKeys(int... keyCodes) {
            for (int code : keyCodes) {
                keys.add(code);
            }
        }

        @Override
        public void sendText(String text) {
            sent.add("text " + text);
        }
    }

    private final Recorder tv = new Recorder();
    private View pad;

    @After
    public void forget() {
        // These fields are static and outlive the test instance, so without this reset the next
        // test would still see this recorder.
        MainActivity.connection = null;
        MainActivity.connected = false;
    }

    private View open(int year) {
        // The year goes into the device JSON. The tests use 2019 and 2014 to reach the two key
        // schemes asserted below.
        SDevice device = SDevice.create("{\"uuid\":\"u1\",\"ipAddress\":\"127.0.0.1\",\"year\":" + year + "}");
        // Before launch, the device's hash is stored under a decoded key, and its serialized form
        // is stored under the hash itself.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(StringCipher.decrypt(5673920383052379980L), device.getHash())
                .putString(device.getHash(), device.serialize()).commit();
        MainActivity activity = AppStartTest.launch();
        // Installed after launch and before the touchpad is picked, so the screen opens with the
        // recorder in place.
        MainActivity.connection = tv;
        MainActivity.connected = true;
        AppStartTest.pick(activity, R.id.fragment_touchpad);
        // pad receives the touches. The returned view holds the buttons and the text field.
        pad = activity.findViewById(R.id.touchpad_view);
        return activity.findViewById(R.id.touchpad);
    }

    private void gesture(float fromX, float fromY, float toX, float toY) {
        // All three events carry this same down and event time. The gaps between them exist only
        // as real sleeps.
        long now = SystemClock.uptimeMillis();
        sleep(130);
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        sleep(30);
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, toY, 0));
        // A finger rests a moment before it lifts.
        sleep(150);
        // Runs posted main-thread work before UP is dispatched.
        ShadowLooper.idleMainLooper();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private void awaitKeys(int count) {
        // Waits for at least count keys, then pauses and drains the looper again. This lets a
        // surplus key land before the whole list is compared.
        Await.until(() -> tv.keys.size() >= count);
        sleep(100);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void swipesTapBackAppsAndTextReachTheConnectionForANewTv() {
        View screen = open(2019);
        // Swipes of 100 px right, left, down and up give 98, 101, 97 and 96 in the assertion
        // below. The fifth gesture moves only 5 px each way and gives 104.
        gesture(100, 100, 200, 100);
        gesture(200, 100, 100, 100);
        gesture(100, 100, 100, 200);
        gesture(100, 200, 100, 100);
        gesture(100, 100, 105, 105);
        screen.findViewById(R.id.touchpad_back).performClick();
        // Waiting for the sixth key before clicking apps keeps back's 88 ahead of apps' 121.
        awaitKeys(6);
        screen.findViewById(R.id.touchpad_apps).performClick();
        awaitKeys(7);
        assertEquals(List.of(98, 101, 97, 96, 104, 88, 121), tv.keys);
        ((EditText) screen.findViewById(R.id.editText)).setText("news");
        screen.findViewById(R.id.sendButton).performClick();
        Await.until(() -> !tv.sent.isEmpty());
        assertEquals("text news", tv.sent.get(0));
    }

    @Test
    public void anOldTvGetsPressAndReleaseCodesAndNoStrayKeysOnLaterSwipes() {
        View screen = open(2014);
        // On a 2014 device each swipe gives two codes: right gives 907 then 908, left gives 905
        // then 906.
        gesture(100, 100, 200, 100);
        awaitKeys(2);
        gesture(200, 100, 100, 100);
        awaitKeys(4);
        // The extra pause and drain give any delayed key time to arrive, so the exact four-item
        // list proves that no stray code follows.
        sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(907, 908, 905, 906), tv.keys);
        // For this device year the apps button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.touchpad_apps).getVisibility());
    }

    @Test
    public void inMouseModeMovesGoAsPointerEvents() {
        open(2019);
        // A local broadcast, whose action and extra are decoded by StringCipher, switches the pad
        // so that moves go to sendEvent.
        Intent mouse = new Intent(StringCipher.decrypt(5673920279973164876L))
                .putExtra(StringCipher.decrypt(5673827663298393932L), StringCipher.decrypt(5673827628938655564L));
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(mouse);
        ShadowLooper.idleMainLooper();
        gesture(100, 100, 140, 90);
        Await.until(() -> !tv.sent.isEmpty());
        assertEquals("move 40,-10", tv.sent.get(0));
        // The move also produced no key, so it was not read as a swipe or tap.
        assertTrue(tv.keys.isEmpty());
    }
}
