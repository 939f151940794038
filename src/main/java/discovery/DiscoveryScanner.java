/*
 * Runs SSDP discovery in one cycle. start() opens a socket, starts a daemon reader thread on it,
 * and sends one M-SEARCH per filter. The reader parses each answer, matches its ST to a filter,
 * reads the description at LOCATION, and stores a ServiceDescription under its uuid. Listener
 * calls always go through the main looper. stop() closes the socket, which ends the reader.
 * Because the services map survives restart(), devices already known are not announced again.
 */
package discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.config.ServiceDescription;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import scan.ScanFilter;
import scan.ScanListener;
import scan.ScanProvider;

/**
 * Finds devices by SSDP: one M-SEARCH per filter to the SSDP group, then every answer's LOCATION
 * is fetched and read. Found devices are kept by uuid; the listener hears of each on the main
 * thread.
 */
public class DiscoveryScanner implements ScanProvider {
    /** The SSDP group as host:port; runs and tests may point it elsewhere. */
    public static final String ADDRESS_PROPERTY = "samcontrol.ssdp.address";

    /**
     * Copy-on-write because start() iterates it on the calling thread while onAnswer iterates it
     * on the reader thread.
     */
    private final List<ScanFilter> filters = new CopyOnWriteArrayList<>();
    /**
     * Written by the reader thread and handed out live by getServices(). The key is the
     * description's uuid, or the sender's IP address when the description has none.
     */
    private final Map<String, ServiceDescription> services = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile ScanListener listener;
    /**
     * Non-null exactly while a scan runs. start() and stop() use it to tell whether a scan runs.
     */
    private volatile DatagramSocket socket;

    /**
     * The context is not used, so the tests pass null.
     */
    public DiscoveryScanner(Context context) {
    }

    public void addFilter(ScanFilter filter) {
        filters.add(filter);
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    public Map<String, ServiceDescription> getServices() {
        return services;
    }

    /** Sends the searches and reads answers on a thread of its own until stop(). */
    public synchronized void start() {
        // A second start() while scanning sends nothing. Use restart() to resend the searches.
        if (socket != null) {
            return;
        }
        try {
            DatagramSocket searchSocket = new DatagramSocket();
            socket = searchSocket;
            // The reader is given this socket object rather than the field, so after stop() and a
            // new start() the old thread still sees its own closed socket and exits.
            Thread reader = new Thread(() -> receive(searchSocket), "ssdp-scan");
            reader.setDaemon(true);
            reader.start();
            InetSocketAddress group = groupAddress();
            for (ScanFilter filter : filters) {
                byte[] search = ("M-SEARCH * HTTP/1.1\r\n"
                        + "HOST: " + group.getHostString() + ":" + group.getPort() + "\r\n"
                        + "MAN: \"ssdp:discover\"\r\n"
                        + "MX: 2\r\n"
                        + "ST: " + filter.getServiceFilter() + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                searchSocket.send(new DatagramPacket(search, search.length, group));
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Closing here clears the field, so a later start() can try again.
            stop();
        }
    }

    public synchronized void stop() {
        DatagramSocket current = socket;
        // The field is cleared before the close, so a concurrent start() already sees the scanner
        // stopped.
        socket = null;
        if (current != null) {
            current.close();
        }
    }

    public void restart() {
        stop();
        start();
    }

    private static InetSocketAddress groupAddress() {
        String[] hostPort = System.getProperty(ADDRESS_PROPERTY, "239.255.255.250:1900").split(":");
        return new InetSocketAddress(hostPort[0], Integer.parseInt(hostPort[1]));
    }

    private void receive(DatagramSocket searchSocket) {
        // The one buffer is reused for every packet. That works because the text is copied out
        // before the next receive. Answers longer than 4096 bytes are cut at that length.
        byte[] buffer = new byte[4096];
        while (!searchSocket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                searchSocket.receive(packet);
            } catch (SocketException closed) {
                // stop() closing the socket makes the blocked receive throw this, which ends the
                // thread.
                return;
            } catch (IOException e) {
                e.printStackTrace();
                // Any other read error loses only that packet, and the loop keeps reading.
                continue;
            }
            String answer = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
            // Every answer reaches onMessage, including ones later dropped for having no LOCATION
            // or an unknown ST.
            tell(l -> l.onMessage(this, answer));
            try {
                onAnswer(answer, packet.getAddress().getHostAddress());
            } catch (Exception e) {
                // An answer whose description cannot be read is dropped, and the scan goes on.
                e.printStackTrace();
            }
        }
    }

    private void onAnswer(String answer, String sender) throws Exception {
        String location = header(answer, "LOCATION");
        String searchTarget = header(answer, "ST");
        if (location == null) {
            return;
        }
        ScanFilter filter = null;
        // If two filters share a search target, the later one in the list wins.
        for (ScanFilter candidate : filters) {
            if (candidate.getServiceFilter().equals(searchTarget)) {
                filter = candidate;
            }
        }
        if (filter == null) {
            return;
        }
        description.ServiceDescription read = new description.ServiceDescription(location, searchTarget);
        String uuid = read.uuid != null ? read.uuid : sender;
        ServiceDescription found = new ServiceDescription(filter.getServiceId(), filter.getServiceFilter(), sender,
                uuid, read.friendlyName, read.modelName, read.manufacturer, read.deviceInfo);
        // Only the first answer for a uuid is stored and announced. Repeat answers from the same
        // device change nothing.
        if (services.putIfAbsent(uuid, found) == null) {
            tell(l -> l.onServiceAdded(this, found));
        }
    }

    private static String header(String answer, String name) {
        for (String line : answer.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().toUpperCase(Locale.US).equals(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    private void tell(Consumer<ScanListener> call) {
        mainHandler.post(() -> {
            // The listener is read when the post runs on the main thread, not when it is queued. A
            // listener cleared in between therefore gets nothing, and the call is dropped.
            ScanListener current = listener;
            if (current != null) {
                call.accept(current);
            }
        });
    }
}
