/*
 * Stand-in for a Samsung TV on this machine (127.0.0.1), for runs and tests: it answers an SSDP
 * search with its description's LOCATION, serves that description (also the DMR ping URL; it
 * counts the reads) and DLNA on port 9197 (RenderingControl and AVTransport over SOAP, with real
 * volume, mute and transport state), lists and launches apps on port 8001, and receives
 * Wake-on-LAN packets on port 2014.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TvStandIn {
    public static final String HOST = "127.0.0.1";
    public static final String UUID = "0ee6b5d6-1f2c-4a51-9c3e-6e2f0d7a1b21";
    public static final String FRIENDLY_NAME = "[TV] Living Room";

    public volatile int volume = 10;
    public volatile boolean muted;
    public volatile String transportState = "STOPPED";
    public volatile int track = 1;
    public final List<String> launchedApps = Collections.synchronizedList(new ArrayList<>());
    public final List<String> wokenMacs = Collections.synchronizedList(new ArrayList<>());
    public final AtomicInteger descriptionReads = new AtomicInteger();

    private final List<AutoCloseable> running = new ArrayList<>();

    /** Starts every part; SSDP listens on ssdpPort (0 for any free port). Returns that port. */
    public int start(int ssdpPort) throws IOException {
        HttpServer dlna = HttpServer.create(new InetSocketAddress(HOST, 9197), 0);
        dlna.createContext("/dmr", exchange -> {
            descriptionReads.incrementAndGet();
            reply(exchange, 200, "text/xml", description());
        });
        dlna.createContext("/upnp/control/", this::soap);
        dlna.start();
        running.add(() -> dlna.stop(0));
        HttpServer apps = HttpServer.create(new InetSocketAddress(HOST, 8001), 0);
        apps.createContext("/api/v2/applications", this::applications);
        apps.start();
        running.add(() -> apps.stop(0));
        DatagramSocket wake = new DatagramSocket(new InetSocketAddress(HOST, 2014));
        running.add(wake);
        daemon(() -> receiveWake(wake));
        DatagramSocket ssdp = new DatagramSocket(new InetSocketAddress(HOST, ssdpPort));
        running.add(ssdp);
        daemon(() -> answerSearches(ssdp));
        return ssdp.getLocalPort();
    }

    public void stop() throws Exception {
        for (AutoCloseable part : running) {
            part.close();
        }
        running.clear();
    }

    private static String description() {
        return "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
                + "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>"
                + "<friendlyName>" + FRIENDLY_NAME + "</friendlyName><manufacturer>Samsung Electronics</manufacturer>"
                + "<modelName>UE55RU7400</modelName><UDN>uuid:" + UUID + "</UDN><serviceList>"
                + "<service><serviceType>urn:schemas-upnp-org:service:RenderingControl:1</serviceType>"
                + "<controlURL>/upnp/control/RenderingControl1</controlURL></service>"
                + "<service><serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType>"
                + "<controlURL>/upnp/control/AVTransport1</controlURL></service>"
                + "</serviceList></device></root>";
    }

    private void soap(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // The action comes from the first "<u:Name " element in the body, so only that prefix with
        // an attribute after the name is recognised; UPnP names the action in the SOAPACTION
        // header, which this stub never reads.
        Matcher action = Pattern.compile("<u:(\\w+) ").matcher(body);
        String name = action.find() ? action.group(1) : "";
        String out = "";
        // InstanceID and Channel are never read, so any value is accepted, where a UPnP renderer
        // checks them.
        switch (name) {
            case "GetVolume":
                out = "<CurrentVolume>" + volume + "</CurrentVolume>";
                break;
            case "SetVolume":
                volume = Math.max(0, Math.min(100, Integer.parseInt(value(body, "DesiredVolume"))));
                break;
            case "GetMute":
                out = "<CurrentMute>" + (muted ? 1 : 0) + "</CurrentMute>";
                break;
            case "SetMute":
                muted = "1".equals(value(body, "DesiredMute"));
                break;
            case "Play":
                transportState = "PLAYING";
                break;
            case "Pause":
                transportState = "PAUSED_PLAYBACK";
                break;
            case "Stop":
                transportState = "STOPPED";
                break;
            case "Next":
                track++;
                break;
            case "Previous":
                track = Math.max(1, track - 1);
                break;
            default:
                // The fault holds only this text, with no UPnPError element or error code as UPnP
                // sends.
                reply(exchange, 500, "text/xml", "<s:Envelope><s:Body><s:Fault>Invalid Action</s:Fault></s:Body></s:Envelope>");
                return;
        }
        reply(exchange, 200, "text/xml", "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<s:Body><u:" + name + "Response>" + out + "</u:" + name + "Response></s:Body></s:Envelope>");
    }

    private static String value(String xml, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(xml);
        return m.find() ? m.group(1).trim() : "";
    }

    private void applications(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("GET".equals(exchange.getRequestMethod()) && path.equals("/api/v2/applications")) {
            reply(exchange, 200, "application/json", "{\"result\":[[{\"appId\":\"111299001912\",\"name\":\"YouTube\"},"
                    + "{\"appId\":\"3201907018807\",\"name\":\"Netflix\"}],[{\"appId\":\"3201910019365\",\"name\":\"Prime Video\"}]]}");
        } else if ("POST".equals(exchange.getRequestMethod()) && path.startsWith("/api/v2/applications/")) {
            launchedApps.add(path.substring("/api/v2/applications/".length()));
            reply(exchange, 200, "application/json", "{\"ok\":true}");
        } else {
            reply(exchange, 404, "application/json", "{}");
        }
    }

    private void receiveWake(DatagramSocket socket) {
        byte[] buffer = new byte[512];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException closed) {
                return;
            }
            byte[] data = packet.getData();
            // Only the length and the six leading 0xFF bytes are checked, and only the first
            // address copy is kept; a standard magic packet repeats the target address sixteen
            // times, and a receiver matching its own address checks them.
            boolean magic = packet.getLength() >= 102;
            for (int i = 0; i < 6 && magic; i++) {
                magic = data[i] == (byte) 0xFF;
            }
            if (magic) {
                StringBuilder mac = new StringBuilder();
                for (int i = 6; i < 12; i++) {
                    mac.append(mac.length() > 0 ? ":" : "").append(String.format(Locale.US, "%02x", data[i]));
                }
                wokenMacs.add(mac.toString());
            }
        }
    }

    private void answerSearches(DatagramSocket socket) {
        byte[] buffer = new byte[2048];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                String search = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                Matcher st = Pattern.compile("(?im)^ST:\\s*(.*?)\\s*$").matcher(search);
                // Any M-SEARCH with an ST line gets one answer echoing that target, whereas a UPnP
                // device answers only targets it matches, such as ssdp:all, upnp:rootdevice, its
                // uuid or its types.
                if (!search.startsWith("M-SEARCH") || !st.find()) {
                    continue;
                }
                byte[] answer = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\n"
                        + "LOCATION: http://" + HOST + ":9197/dmr\r\nSERVER: SHP, UPnP/1.0, Samsung UPnP SDK/1.0\r\n"
                        + "ST: " + st.group(1) + "\r\nUSN: uuid:" + UUID + "::" + st.group(1) + "\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
            } catch (IOException closed) {
                return;
            }
        }
    }

    static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "tv-stand-in");
        thread.setDaemon(true);
        thread.start();
    }
}
