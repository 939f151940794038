/*
 * Drives the home-screen widget and WidgetCommandService against a TvStandIn. Input comes either
 * from clicks on a widget view built by ShadowAppWidgetManager or from intents with a "keypress"
 * extra handed straight to the service. saveTv puts the active device, its serialized form and a
 * trial end time into default preferences before the service runs. The service keeps its
 * connection in static fields, which the @After hook clears after pending work settles.
 * volleyDispatchers counts Volley worker threads, and WearTest uses it for the same
 * leftover-thread check.
 */
package smart.tv.wifi.remote.control.samcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import cipher.StringCipher;

import com.mopub.volley.NetworkDispatcher;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import smart.tv.wifi.remote.control.samcontrol.ui.main.LaunchActivity;
import smart.tv.wifi.remote.control.samcontrol.ui.main.sony.SDevice;
import standin.Await;
import standin.TvStandIn;

/** The home-screen widget as the host starts it, against the TV stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TvStandIn tv = new TvStandIn();

    @After
    public void stopTv() throws Exception {
        // What the test left running ends here, not in the next test.
        Await.settle();
        tv.stop();
        WidgetCommandService.connection = null;
        WidgetCommandService.connected = false;
    }

    /** The saved TV as the widget reads it, in DLNA mode, inside its trial. */
    private void saveTv() {
        saveTv("\"year\":2019,\"url\":\"http://127.0.0.1:9197/dmr\"");
    }

    /** The saved TV with the given year and, where it has one, ping URL. */
    private void saveTv(String yearAndUrl) {
        // The trial key is set 3,600,000 ms (one hour) ahead, and
        // afterTheTrialTheServiceSendsTheUserToTheApp removes it to reach the other branch.
        SDevice device = SDevice.create("{\"uuid\":\"" + TvStandIn.UUID + "\",\"ipAddress\":\"127.0.0.1\"," + yearAndUrl + "}");
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("active_device_uuid", device.getHash())
                .putString(device.getHash(), device.serialize())
                .putLong("trial", System.currentTimeMillis() + 3_600_000L).commit();
        app.getSharedPreferences(device.getHash(), 0).edit().putBoolean(StringCipher.decrypt(5673954257459443532L), true).commit();
    }

    /**
     * The first press builds this and later presses reuse it, so several presses go to one service
     * instance; it stays null until then.
     */
    private ServiceController<WidgetCommandService> service;

    /** Clicks a widget button and hands the service the intent that the receiver started it with. */
    private Intent press(View widget, int button) {
        // The click fires the widget's pending intent, and one idle lets the receiver start the
        // service. Robolectric only records that start and does not run the service.
        widget.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WidgetCommandService.class.getName(), started.getComponent().getClassName());
        if (service == null) {
            service = Robolectric.buildService(WidgetCommandService.class, started).create();
        }
        // Each press is delivered with its own intent, passing flags 0 and start id 1 every time.
        service.withIntent(started).startCommand(0, 1);
        return started;
    }

    @Test
    public void aWidgetButtonReachesTheTvThroughTheServiceAndKeepsWorkingAfterAStatus() throws Exception {
        tv.start(0);
        saveTv();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // With views recreated on every update, getViewFor returns the current views after each
        // widget update.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        int id = widgets.createWidget(SamsungWidget.class, R.layout.samsung_widget);
        // The keypress extra names the pressed button by its view id name.
        assertEquals("button_vol_up", press(widgets.getViewFor(id), R.id.button_vol_up).getStringExtra("keypress"));
        // The first press connects; a press while connected goes straight to the TV.
        Await.until(() -> WidgetCommandService.connected);
        press(widgets.getViewFor(id), R.id.button_vol_up);
        Await.until(() -> tv.volume > 10);
        assertEquals("button_vol_mute", press(widgets.getViewFor(id), R.id.button_vol_mute).getStringExtra("keypress"));
        Await.until(() -> tv.muted);
    }

    /** Live threads of Volley request queues. */
    static long volleyDispatchers() {
        // This scans every live thread in the JVM, so callers compare it with a count taken
        // earlier rather than with zero.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof NetworkDispatcher && t.isAlive()).count();
    }

    private static WidgetCommandService start(ServiceController<WidgetCommandService> service, String key) {
        // Delivers one keypress to an existing controller and returns its service instance.
        return service.withIntent(new Intent().putExtra("keypress", key)).startCommand(0, 1).get();
    }

    private static ServiceController<WidgetCommandService> newService() {
        // The service is created with an empty intent and gets no keypress until start is called.
        return Robolectric.buildService(WidgetCommandService.class, new Intent()).create();
    }

    @Test
    public void onAnOlderTvThePressesBeforeTheConnectionWaitForOneConnect() throws Exception {
        tv.start(0);
        saveTv("\"year\":2015");
        ServiceController<WidgetCommandService> service = newService();
        start(service, "button_vol_up");
        start(service, "button_vol_up");
        Await.until(() -> WidgetCommandService.connected && tv.volume == 11);
        // Settling first means a late second description read would already be counted when the
        // check runs.
        Await.settle();
        assertEquals(1, tv.descriptionReads.get());
    }

    @Test
    public void aPressIsSentOnceWhateverPingsAnswerAndThePingsLeaveNoThreads() throws Exception {
        tv.start(0);
        saveTv();
        long dispatchers = volleyDispatchers();
        // Started with no key: its ping answers with nothing to send.
        WidgetCommandService first = newService().startCommand(0, 1).get();
        // The test waits for that ping to finish before any key is pressed.
        Await.until(() -> !first.requesting);
        // This is a second service instance, but the connected flag is static, so all instances
        // share it.
        start(newService(), "button_vol_up");
        Await.until(() -> WidgetCommandService.connected && tv.volume == 11);
        // After 30 s the service disconnects and stops; the next press starts a new one.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertFalse(WidgetCommandService.connected);
        // After the first service stops, this press goes to a third instance, which must reconnect
        // and send exactly one more step.
        WidgetCommandService second = start(newService(), "button_vol_up");
        Await.until(() -> WidgetCommandService.connected && !second.requesting && tv.volume >= 12);
        Await.settle();
        assertEquals(12, tv.volume);
        Await.until(() -> volleyDispatchers() <= dispatchers);
    }

    @Test
    public void withoutASavedTvTheServiceOpensTheApp() {
        // There is no saveTv here, so no active device exists and the service is expected to start
        // MainActivity.
        Robolectric.buildService(WidgetCommandService.class, new Intent().putExtra("keypress", "button_power"))
                .create().startCommand(0, 1);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterTheTrialTheServiceSendsTheUserToTheApp() {
        saveTv();
        // Only the trial key is removed and the saved TV stays, so the opened activity must carry
        // trial_ended set to true.
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("trial").commit();
        Robolectric.buildService(WidgetCommandService.class, new Intent().putExtra("keypress", "button_ch_up"))
                .create().startCommand(0, 1);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertTrue(opened.getBooleanExtra("trial_ended", false));
    }

    @Test
    public void theLaunchActivityForwardsTheKeypressAndCloses() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class,
                new Intent().putExtra("keypress", "button_ch_down")).setup().get();
        // The forwarded service gets the same keypress extra, and the activity finishes.
        assertEquals("button_ch_down", shadowOf(launch).getNextStartedService().getStringExtra("keypress"));
        assertTrue(launch.isFinishing());
        // A null second started service shows that exactly one service was started.
        assertNull(shadowOf(launch).getNextStartedService());
    }
}
