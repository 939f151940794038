/*
 * Exercises the remote screen inside MainActivity: hit-map touches, key sending through
 * SamsungRemoteConnection in both modes savedTv selects, the PIN and help dialogs, broadcasts that
 * reach the screen, and the first-start tutorial. savedTv builds a device at the loopback address
 * for TvStandIn and sets one boolean in that device's own preferences. That boolean is what the
 * DLNA-mode and socket-mode tests vary. MainActivity holds the connection, the connected flag and
 * the pairing flag in static fields, so the @After hook resets them and stops the TV.
 */
package smart.tv.wifi.remote.control.samcontrol.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.remote.KeySender;
import app.remote.SamsungRemoteConnection;

import cipher.StringCipher;

import com.getkeepsafe.taptargetview.TapTargetView;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import smart.tv.wifi.remote.control.samcontrol.AppStartTest;
import smart.tv.wifi.remote.control.samcontrol.MainActivity;
import smart.tv.wifi.remote.control.samcontrol.R;
import smart.tv.wifi.remote.control.samcontrol.network.Key;
import smart.tv.wifi.remote.control.samcontrol.ui.main.sony.SDevice;
import standin.Await;
import standin.TvStandIn;

/** The remote screen as MainActivity hosts it. */
@RunWith(RobolectricTestRunner.class)
public class RemoteTest {
    private final TvStandIn tv = new TvStandIn();

    @After
    public void stopTv() throws Exception {
        tv.stop();
        MainActivity.connection = null;
        MainActivity.connected = false;
        MainActivity.pairingInProgress = false;
    }

    /** A TV saved as an earlier pairing leaves it: in the device set and in its own preferences. */
    static SDevice savedTv(boolean dlna) {
        SDevice device = SDevice.create("{\"uuid\":\"" + TvStandIn.UUID + "\",\"friendlyName\":\"" + TvStandIn.FRIENDLY_NAME
                + "\",\"ipAddress\":\"127.0.0.1\",\"year\":2019,\"url\":\"http://127.0.0.1:9197/dmr\"}");
        // The flag goes into the preferences file named by the device hash, not into the default
        // preferences, and the device itself is not saved anywhere, so callers assign it to the
        // fragment directly.
        RuntimeEnvironment.getApplication().getSharedPreferences(device.getHash(), 0).edit()
                .putBoolean(StringCipher.decrypt(5673954257459443532L), dlna).commit();
        return device;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now and there is no meta state; the tests send only
        // ACTION_DOWN, never a matching ACTION_UP.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Native graphics give the hit-map picture real pixels for the touch to read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTouchOnAKeyCellReadsItsHitMapColourAndElsewhereNothing() {
        MainActivity activity = AppStartTest.launch();
        View remote = activity.findViewById(R.id.fg_img);
        View mark = activity.findViewById(R.id.touch_img);
        // The MUTE cell: column 3, row 5 of the 60 px grid.
        touch(remote, MotionEvent.ACTION_DOWN, 210, 330);
        assertEquals(View.VISIBLE, mark.getVisibility());
        // Letting the mark's timed work run first means hiding it by hand is not undone, so the
        // second touch starts from GONE.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        mark.setVisibility(View.GONE);
        // Below the last row the picture is blank: no key.
        touch(remote, MotionEvent.ACTION_DOWN, 330, 570);
        assertEquals(View.GONE, mark.getVisibility());
    }

    @Test
    public void theSavedTvInDlnaModeGetsVolumeMutePlayAndPauseFromTheConnection() throws Exception {
        tv.start(0);
        MainActivity activity = AppStartTest.launch();
        RemoteFragment remote = (RemoteFragment) AppStartTest.screen(activity);
        remote.currentDevice = savedTv(true);
        // connectDevice must return true and leave a KeySender in MainActivity.connection. Each
        // assertion below follows its send with no waiting, so the sends are expected to finish
        // before returning.
        assertTrue(remote.connectDevice());
        KeySender keys = (KeySender) MainActivity.connection;
        // Three codes go in one call, and the TV must end at volume 11.
        keys.sendKeys(7, 7, 11);
        assertEquals(11, tv.volume);
        keys.sendKeys(15);
        assertTrue(tv.muted);
        keys.sendKeys(71);
        assertEquals("PLAYING", tv.transportState);
        keys.sendKeys(74);
        assertEquals("PAUSED_PLAYBACK", tv.transportState);
        // isFor must tie the connection to the device the fragment holds.
        assertTrue(((SamsungRemoteConnection) MainActivity.connection).isFor(remote.currentDevice));
    }

    @Test
    public void withNoTvAnsweringKeysAreDroppedAndTheConnectionSaysSo() throws Exception {
        MainActivity activity = AppStartTest.launch();
        RemoteFragment remote = (RemoteFragment) AppStartTest.screen(activity);
        remote.currentDevice = savedTv(true);
        // tv.start is never called here, so nothing answers. sendKeys must return without
        // throwing, and the connection must then report not connected.
        remote.connectDevice();
        ((KeySender) MainActivity.connection).sendKeys(7, 15);
        assertFalse(((SamsungRemoteConnection) MainActivity.connection).isConnected());
    }

    @Test
    public void inSocketModeEachDigitIsSentWithTheCodeStoredForItsColour() throws Exception {
        SDevice device = savedTv(false);
        SharedPreferences devicePrefs = RuntimeEnvironment.getApplication().getSharedPreferences(device.getHash(), 0);
        // Per-colour codes are stored under a fixed prefix followed by the colour as a signed
        // decimal int, as the two keys written here show.
        String prefix = StringCipher.decrypt(5673953669048923980L);
        devicePrefs.edit().putString(prefix + "-12779007", "code-one").putString(prefix + "-7993339", "code-four").commit();
        SamsungRemoteConnection connection = new SamsungRemoteConnection(RuntimeEnvironment.getApplication(), device);
        // pendingCommand is private, so it is read by reflection to see which code each digit
        // queued.
        Field queued = SamsungRemoteConnection.class.getDeclaredField("pendingCommand");
        queued.setAccessible(true);
        connection.sendKey(Key.KEY_1);
        assertTrue(String.valueOf(queued.get(connection)).contains("code-one"));
        connection.sendKey(Key.KEY_4);
        assertTrue(String.valueOf(queued.get(connection)).contains("code-four"));
        assertFalse("not connected without a pairing token", connection.isConnected());
    }

    @Test
    public void thePinDialogLeadsToHelpAndHelpBackToThePin() {
        MainActivity activity = AppStartTest.launch();
        // Each step idles the main looper so the dialog it opens becomes the newest dialog.
        activity.showPinDialog();
        ShadowLooper.idleMainLooper();
        Dialog pin = ShadowDialog.getLatestDialog();
        assertNotNull(pin.findViewById(R.id.pin_code));
        pin.findViewById(R.id.noPin).performClick();
        ShadowLooper.idleMainLooper();
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.no_pin_on_tv), ((TextView) help.findViewById(R.id.noPinTextView)).getText().toString());
        // noPinSend leads back, so the newest dialog must again hold pin_code and be showing.
        help.findViewById(R.id.noPinSend).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.pin_code));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** What the TV connection reports to the remote screen. */
    private static void report(long textId) {
        // Sends a local broadcast whose action and one string extra are decrypted from fixed ids;
        // the idle delivers it to the screen's receiver.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(
                new Intent(StringCipher.decrypt(5673836098614163276L))
                        .putExtra(StringCipher.decrypt(5673922247068186444L), StringCipher.decrypt(textId)));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPairingRequestAsksForThePinAndAnyPinEndsInHelpWhileTheTvCannotBeReached() {
        MainActivity activity = AppStartTest.launch();
        // The same flow runs twice, once with a typed PIN and once empty. Each round must reach
        // help and clear pairingInProgress before the next report, so the second round starts with
        // no pairing under way.
        for (String typed : new String[]{"1234", ""}) {
            report(5673922079564461900L);
            // The PIN dialog appears asynchronously, so the test polls until the newest dialog has
            // pin_code.
            Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pin_code) != null);
            Dialog pin = ShadowDialog.getLatestDialog();
            ((TextView) pin.findViewById(R.id.pin_code)).setText(typed);
            pin.findViewById(R.id.pinOK).performClick();
            Await.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.noPinTextView) != null);
            // Dismissing help by hand ends the round.
            ShadowDialog.getLatestDialog().dismiss();
            Await.until(() -> !MainActivity.pairingInProgress);
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aHeldButtonShowsTheWaitDialog() {
        AppStartTest.launch();
        report(5673921877700998988L);
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // The wait dialog's title must be the searching string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.searching),
                shadowOf(wait).getTitle().toString());
    }

    @Test
    public void theFirstStartShowsTheTutorialOverTheMenuIcon() {
        MainActivity activity = AppStartTest.launch();
        View decor = activity.getWindow().getDecorView();
        boolean shown = false;
        // Only direct children of the decor view are checked for a TapTargetView.
        for (int i = 0; i < ((android.view.ViewGroup) decor).getChildCount(); i++) {
            shown |= ((android.view.ViewGroup) decor).getChildAt(i) instanceof TapTargetView;
        }
        assertTrue(shown);
        // showTutorial is static and must be false once the tutorial has been shown.
        assertFalse(MainActivity.showTutorial);
    }
}
