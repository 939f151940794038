/*
 * Exercises DlnaRenderer, DiscoveryScanner, SocketBinder's wake packet and AppManager against
 * TvStandIn on loopback. Before each test TvStandIn is started on a port it returns. The SSDP
 * address property is set to that port, so the scanner's M-SEARCH reaches TvStandIn directly
 * instead of the multicast group. After each test TvStandIn is stopped. Assertions read
 * TvStandIn's public fields to see what each request changed.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import appcontrol.AppManager;

import com.connectsdk.service.config.ServiceDescription;

import discovery.DiscoveryScanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import scan.ScanFilter;
import scan.ScanListener;
import scan.ScanProvider;

import smart.tv.wifi.remote.control.samcontrol.ui.main.sony.SDevice;
import standin.Await;
import standin.TvStandIn;

/** The TV-side classes against the TV stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class TvSideTest {
    private final TvStandIn tv = new TvStandIn();

    @Before
    public void startTv() throws Exception {
        // tv.start(0) returns the port in use, and the property becomes "HOST:port" for
        // DiscoveryScanner.groupAddress().
        System.setProperty(DiscoveryScanner.ADDRESS_PROPERTY, TvStandIn.HOST + ":" + tv.start(0));
    }

    @After
    public void stopTv() throws Exception {
        tv.stop();
    }

    @Test
    public void dlnaRendererChangesTheTvsVolumeMuteAndTransport() throws Exception {
        DlnaRenderer renderer = new DlnaRenderer(TvStandIn.HOST);
        renderer.volumeUp();
        renderer.volumeUp();
        renderer.volumeDown();
        // Two ups and one down leave a net single step up, which the test expects to end at 11.
        assertEquals(11, tv.volume);
        renderer.toggleMute();
        assertTrue(tv.muted);
        renderer.toggleMute();
        assertFalse(tv.muted);
        renderer.play();
        assertEquals("PLAYING", tv.transportState);
        renderer.pause();
        assertEquals("PAUSED_PLAYBACK", tv.transportState);
        renderer.next();
        // next() moves TvStandIn to track 2.
        assertEquals(2, tv.track);
    }

    @Test
    public void scannerFindsTheTvAndReadsItsDescription() {
        // The constructor ignores its context, so null is accepted.
        DiscoveryScanner scanner = new DiscoveryScanner(null);
        // The filter's "DLNA" id comes back as the found device's service id, checked below.
        scanner.addFilter(new ScanFilter("DLNA", "urn:schemas-upnp-org:device:MediaRenderer:1"));
        List<ServiceDescription> found = new ArrayList<>();
        scanner.setListener(new ScanListener() {
            @Override
            public void onServiceAdded(ScanProvider manager, ServiceDescription device) {
                found.add(device);
            }

            @Override
            public void onServiceRemoved(ScanProvider manager, ServiceDescription device) {
            }

            @Override
            public void onMessage(ScanProvider manager, String message) {
            }
        });
        scanner.start();
        // onServiceAdded is posted to the main looper, so the test waits until it has run.
        Await.until(() -> !found.isEmpty());
        // Stopping closes the socket, which ends the reader thread.
        scanner.stop();
        ServiceDescription device = found.get(0);
        assertEquals(TvStandIn.FRIENDLY_NAME, device.getFriendlyName());
        assertEquals(TvStandIn.UUID, device.getUUID());
        assertEquals("DLNA", device.getServiceID());
        assertEquals("http://127.0.0.1:9197/dmr", device.getDmr());
        assertTrue(device.getLocationXML().contains("Samsung Electronics"));
        // The announced object is the one stored in getServices() under the description's uuid.
        assertEquals(device, scanner.getServices().get(TvStandIn.UUID));
    }

    @Test
    public void magicPacketReachesTheTvInAnyMacNotation() throws Exception {
        // Dashes and mixed case are given. TvStandIn records the MAC from the packet in lower case
        // with colons.
        SocketBinder.sendWakePacket("AA-BB-CC-00-11-2f", SocketBinder.broadcastAddress());
        Await.until(() -> !tv.wokenMacs.isEmpty());
        assertEquals("aa:bb:cc:00:11:2f", tv.wokenMacs.get(0));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aMacThatIsNotSixBytesIsRefused() {
        // Five groups are not six bytes, so normalizeMac refuses them.
        SocketBinder.normalizeMac("aa:bb:cc:dd:ee");
    }

    @Test
    public void appManagerListsTheTvsAppsAndLaunchesOne() {
        // The device is built from JSON carrying TvStandIn's uuid and the loopback address.
        SDevice device = SDevice.create("{\"uuid\":\"" + TvStandIn.UUID + "\",\"ipAddress\":\"127.0.0.1\"}");
        AppManager apps = new AppManager();
        RecyclerView.Adapter<?> adapter = apps.createAdapter(device);
        apps.loadAll();
        // TvStandIn lists three apps. startApp sends the given id, which TvStandIn records.
        assertEquals(3, adapter.getItemCount());
        apps.startApp("3201907018807");
        assertEquals(List.of("3201907018807"), tv.launchedApps);
    }
}
