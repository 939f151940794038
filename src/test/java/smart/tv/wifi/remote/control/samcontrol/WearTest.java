/*
 * Hands WearMessageListenerService hand-built MessageEvents, as the Wear data layer would, and
 * checks what reaches a TvStandIn or goes back to the watch through Wearable's connectedNodes and
 * sentMessages lists. saveTv writes the saved device into preferences before the service is built,
 * so it is in place for the first message. The service keeps its connection in static fields
 * shared by every instance. The @After hook therefore waits for pending work, then stops the TV
 * and clears those statics and the Wearable lists, so no connection carries into the next test.
 */
package smart.tv.wifi.remote.control.samcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.preference.PreferenceManager;

import cipher.StringCipher;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import smart.tv.wifi.remote.control.samcontrol.ui.main.sony.SDevice;
import standin.Await;
import standin.TvStandIn;

/** Watch messages as the Wear data layer hands them to the service, against the TV stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WearTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TvStandIn tv = new TvStandIn();

    @After
    public void forget() throws Exception {
        // What the test left running ends here, not in the next test.
        Await.settle();
        // Settling first lets pending requests finish before the TV they talk to is stopped.
        tv.stop();
        Wearable.connectedNodes.clear();
        Wearable.sentMessages.clear();
        WearMessageListenerService.connection = null;
        WearMessageListenerService.connected = false;
    }

    /**
     * The path is StringCipher.decrypt of pathId and the data is the UTF-8 bytes of data. Every
     * event comes from node "watch" with request id 1.
     */
    private static MessageEvent message(long pathId, String data) {
        return new MessageEvent() {
            @Override
            public String getPath() {
                return StringCipher.decrypt(pathId);
            }

            @Override
            public byte[] getData() {
                return data.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public String getSourceNodeId() {
                return "watch";
            }

            @Override
            public int getRequestId() {
                return 1;
            }
        };
    }

    private static WearMessageListenerService service() {
        // Each call builds a fresh service that is created but never started, so only
        // onMessageReceived drives it.
        return Robolectric.buildService(WearMessageListenerService.class).create().get();
    }

    /** The watch's VOLUP button. */
    private static final String VOLUP = "-16739481";

    private void saveTv(String yearAndUrl) {
        // The JSON uses TvStandIn.UUID and the loopback address, plus the given year and optional
        // url fields. The device hash is stored under two fixed keys and the serialized device
        // under the hash itself, and the device's own preferences file, named by the hash, gets
        // one boolean set true.
        SDevice device = SDevice.create("{\"uuid\":\"" + TvStandIn.UUID + "\",\"ipAddress\":\"127.0.0.1\"," + yearAndUrl + "}");
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(StringCipher.decrypt(5673937262273853260L), device.getHash())
                .putString(StringCipher.decrypt(5673937180669474636L), device.getHash())
                .putString(device.getHash(), device.serialize()).commit();
        app.getSharedPreferences(device.getHash(), 0).edit().putBoolean(StringCipher.decrypt(5673954257459443532L), true).commit();
    }

    @Test
    public void aWatchButtonReachesTheSavedTv() throws Exception {
        tv.start(0);
        saveTv("\"year\":2019,\"url\":\"http://127.0.0.1:9197/dmr\"");
        // The first press connects, one while connected reaches the TV.
        WearMessageListenerService service = service();
        service.onMessageReceived(message(5673938108382410572L, VOLUP));
        // The test waits for the static connected flag before the second press, which must raise
        // the TV's volume above 10.
        Await.until(() -> WearMessageListenerService.connected);
        service.onMessageReceived(message(5673938108382410572L, VOLUP));
        Await.until(() -> tv.volume > 10);
    }

    @Test
    public void aPressIsSentOnceWhateverTheStatusCheckAnswersAndTheChecksLeaveNoThreads() throws Exception {
        tv.start(0);
        saveTv("\"year\":2019,\"url\":\"http://127.0.0.1:9197/dmr\"");
        // This counts the live Volley dispatcher threads before the service runs, so the end of
        // the test can show that the status checks left none behind.
        long dispatchers = WidgetTest.volleyDispatchers();
        WearMessageListenerService service = service();
        // A button id with no key: the status check answers with nothing to send.
        service.onMessageReceived(message(5673938108382410572L, "12345"));
        // requesting false means the status check has finished, and only then is VOLUP sent, so
        // the two do not overlap.
        Await.until(() -> WearMessageListenerService.connected && !service.requesting);
        service.onMessageReceived(message(5673938108382410572L, VOLUP));
        // Exactly 11 means one step, so the id 12345 sent nothing.
        Await.until(() -> tv.volume == 11);
        // Ten seconds without a key, then the idle check five minutes on closes the connection;
        // the next press opens it again.
        Thread.sleep(10_500);
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        assertFalse(WearMessageListenerService.connected);
        service.onMessageReceived(message(5673938108382410572L, VOLUP));
        // After reconnecting, exactly one more step is expected. Settling and then checking for 12
        // shows that no late status answer delivered the press a second time.
        Await.until(() -> WearMessageListenerService.connected && !service.requesting && tv.volume >= 12);
        Await.settle();
        assertEquals(12, tv.volume);
        // Dispatcher threads may take time to end, so the test polls until the count is back at or
        // below the starting count.
        Await.until(() -> WidgetTest.volleyDispatchers() <= dispatchers);
    }

    @Test
    public void onAnOlderTvThePressesBeforeTheConnectionWaitForOneConnect() throws Exception {
        tv.start(0);
        // The device has year 2015 and no url field.
        saveTv("\"year\":2015");
        WearMessageListenerService service = service();
        // Two presses are sent back to back before any connection exists. The TV must end at 11
        // with its description read once, so the second press does not open a connection of its
        // own.
        service.onMessageReceived(message(5673938108382410572L, VOLUP));
        service.onMessageReceived(message(5673938108382410572L, VOLUP));
        Await.until(() -> WearMessageListenerService.connected && tv.volume == 11);
        Await.settle();
        assertEquals(1, tv.descriptionReads.get());
    }

    @Test(expected = NumberFormatException.class)
    public void aKeyPayloadThatIsNotANumberIsRefused() {
        // The key payload is parsed as a number, so text like "mute" is expected to throw
        // NumberFormatException out of onMessageReceived.
        service().onMessageReceived(message(5673938108382410572L, "mute"));
    }

    @Test
    public void theDeviceInfoRequestAnswersEveryConnectedWatch() {
        // One nearby node is registered so the reply has a target.
        Wearable.connectedNodes.add(new Node() {
            @Override
            public String getId() {
                return "watch-1";
            }

            @Override
            public String getDisplayName() {
                return "Watch";
            }

            @Override
            public boolean isNearby() {
                return true;
            }
        });
        service().onMessageReceived(message(5673938211461625676L, ""));
        // The reply is sent asynchronously, so the test polls until sentMessages holds one; it
        // must go to watch-1 with a fixed path and payload.
        Await.until(() -> !Wearable.sentMessages.isEmpty());
        Wearable.SentMessage sent = Wearable.sentMessages.get(0);
        assertEquals("watch-1", sent.nodeId);
        assertEquals(StringCipher.decrypt(5673924678019675980L), sent.path);
        assertEquals(StringCipher.decrypt(5673937803439732556L), new String(sent.data, StandardCharsets.UTF_8));
    }

    @Test
    public void theOpenRequestOpensTheApp() {
        // MainActivity must be started at once, with no idling, as the application shadow records
        // it.
        service().onMessageReceived(message(5673937992418293580L, ""));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
