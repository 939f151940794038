/*
 * Controls a DLNA media renderer on the given host over UPnP SOAP. The constructor reads the
 * device description from port 9197 at /dmr and records the control URLs of the RenderingControl
 * and AVTransport services. Every later command posts a SOAP envelope to one of those URLs through
 * one shared OkHttp client. Volume and mute changes read the current state first and then write a
 * new value, so each costs two round trips. Discovery does its network I/O synchronously on the
 * constructing thread.
 */
package app.remote;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DlnaRenderer {
    private final OkHttpClient httpClient;
    private final String host;
    /**
     * This field and the next stay null until discovery finds a matching service in the
     * description.
     */
    private String renderingUrl;
    private String avTransportUrl;

    public DlnaRenderer(String host) {
        this.renderingUrl = null;
        this.avTransportUrl = null;
        this.httpClient = new OkHttpClient();
        this.host = host;
        // I/O and parse errors inside discovery are printed, not thrown, so construction finishes
        // even when the device cannot be reached.
        discoverServices();
    }

    private void discoverServices() {
        try (InputStream inputStream = new URL("http://" + this.host + ":9197/dmr").openStream()) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Do not resolve entities coming from the device's description.
            factory.setExpandEntityReferences(false);
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // Not every parser supports these features.
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            // The lookup searches all descendants, so nested service entries are found at any
            // depth.
            NodeList services = builder.parse(inputStream).getElementsByTagName("service");
            for (int i = 0; i < services.getLength(); i++) {
                Element service = (Element) services.item(i);
                String serviceType = service.getElementsByTagName("serviceType").item(0).getTextContent();
                String controlUrl = service.getElementsByTagName("controlURL").item(0).getTextContent();
                if (serviceType.contains("RenderingControl")) {
                    this.renderingUrl = "http://" + this.host + ":9197" + controlUrl;
                } else if (serviceType.contains("AVTransport")) {
                    this.avTransportUrl = "http://" + this.host + ":9197" + controlUrl;
                }
            }
        } catch (IOException | ParserConfigurationException | SAXException e) {
            e.printStackTrace();
        }
    }

    /**
     * The action becomes an element in the service's namespace. innerXml is inserted verbatim, so
     * callers must pass well-formed XML. The HTTP status is not inspected, and whatever body
     * arrives is returned as text, or null when there is none.
     */
    private String sendSoap(String url, String serviceType, String action, String innerXml) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">" +
                "<s:Body><u:" + action + " xmlns:u=\"" + serviceType + "\">" +
                innerXml +
                "</u:" + action + "></s:Body></s:Envelope>";

        RequestBody body = RequestBody.create(xml, MediaType.get("text/xml"));
        Request request = new Request.Builder()
                .url(url)
                .addHeader("SOAPACTION", "\"" + serviceType + "#" + action + "\"")
                .addHeader("Content-Type", "text/xml; charset=\"utf-8\"")
                .post(body)
                .build();

        // try-with-resources closes the response after the body has been read into a string.
        try (Response response = httpClient.newCall(request).execute()) {
            return response.body() != null ? response.body().string() : null;
        }
    }

    public String getRenderingUrl() {
        return renderingUrl;
    }

    public int getVolume() throws IOException {
        String response = sendSoap(renderingUrl, "urn:schemas-upnp-org:service:RenderingControl:1", "GetVolume", "<InstanceID>0</InstanceID><Channel>Master</Channel>");
        if (response == null) throw new IOException("No volume reply");

        // parse "<CurrentVolume>x</CurrentVolume>"
        int start = response.indexOf("<CurrentVolume>");
        int end = response.indexOf("</CurrentVolume>");
        // The opening tag must come before the closing tag. For example, a reply containing
        // <CurrentVolume> 25 </CurrentVolume> yields " 25 ", which trims to 25.
        if (start != -1 && end != -1 && start < end) {
            String sub = response.substring(start + "<CurrentVolume>".length(), end).trim();
            return Integer.parseInt(sub);
        }
        throw new IOException("No volume in the reply");
    }

    /**
     * This is a plain substring test, so a reply holding any other value or form for CurrentMute
     * reads as not muted.
     */
    public boolean isMuted() throws IOException {
        String response = sendSoap(renderingUrl, "urn:schemas-upnp-org:service:RenderingControl:1", "GetMute", "<InstanceID>0</InstanceID><Channel>Master</Channel>");
        return response.contains("<CurrentMute>1</CurrentMute>");
    }

    public void next() throws IOException {
        sendSoap(avTransportUrl, "urn:schemas-upnp-org:service:AVTransport:1", "Next", "<InstanceID>0</InstanceID>");
    }

    public void pause() throws IOException {
        sendSoap(avTransportUrl, "urn:schemas-upnp-org:service:AVTransport:1", "Pause", "<InstanceID>0</InstanceID>");
    }

    public void play() throws IOException {
        // Speed 1 requests normal playback rate.
        sendSoap(avTransportUrl, "urn:schemas-upnp-org:service:AVTransport:1", "Play", "<InstanceID>0</InstanceID><Speed>1</Speed>");
    }

    public void previous() throws IOException {
        sendSoap(avTransportUrl, "urn:schemas-upnp-org:service:AVTransport:1", "Previous", "<InstanceID>0</InstanceID>");
    }

    public void setVolume(int volume) throws IOException {
        String body = "<InstanceID>0</InstanceID><Channel>Master</Channel><DesiredVolume>" + volume + "</DesiredVolume>";
        sendSoap(renderingUrl, "urn:schemas-upnp-org:service:RenderingControl:1", "SetVolume", body);
    }

    public void toggleMute() throws IOException {
        boolean currentMute = isMuted();
        // The current state is flipped: muted sends 0 and unmuted sends 1.
        String body = "<InstanceID>0</InstanceID><Channel>Master</Channel><DesiredMute>" + (currentMute ? 0 : 1) + "</DesiredMute>";
        sendSoap(renderingUrl, "urn:schemas-upnp-org:service:RenderingControl:1", "SetMute", body);
    }

    /**
     * This reads and then writes, with no bounding here. A volume of 25 becomes 24, and 0 becomes
     * a request for -1.
     */
    public void volumeDown() throws IOException {
        int volume = getVolume();
        this.setVolume(volume - 1);
    }

    public void volumeUp() throws IOException {
        int volume = getVolume();
        this.setVolume(volume + 1);
    }
}
