/*
 * Downloads a UPnP device description in the constructor with three-second connect and read
 * timeouts, keeps the raw text in deviceInfo and parses it into a DOM. Names come from the first
 * matching element anywhere in the document, the uuid from UDN and the address from the URL's
 * host. Any network or parse failure propagates out of the constructor, so no half-filled object
 * is ever made.
 */
package description;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * A UPnP device description, fetched from its URL and read: the device's names, its uuid, its
 * address and the control URL of the service of the given type (the description URL when it
 * lists no such service).
 */
public class ServiceDescription {
    public final String deviceInfo;
    public final String friendlyName;
    public final String modelName;
    public final String manufacturer;
    public final String uuid;
    public final String ipAddress;
    public final String url;

    public ServiceDescription(String url, String serviceType) throws IOException, ParserConfigurationException, SAXException {
        URL location = new URL(url);
        URLConnection connection = location.openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            // The body is decoded as UTF-8 whatever charset the server declares, then encoded back
            // to bytes for the parser.
            deviceInfo = out.toString(StandardCharsets.UTF_8.name());
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setExpandEntityReferences(false);
        Document document = factory.newDocumentBuilder()
                .parse(new ByteArrayInputStream(deviceInfo.getBytes(StandardCharsets.UTF_8)));
        friendlyName = text(document.getDocumentElement(), "friendlyName");
        modelName = text(document.getDocumentElement(), "modelName");
        manufacturer = text(document.getDocumentElement(), "manufacturer");
        String udn = text(document.getDocumentElement(), "UDN");
        // The "uuid:" prefix is stripped when present, so "uuid:1234-ab" becomes "1234-ab". A UDN
        // without the prefix is kept as it is, and a missing UDN leaves uuid null.
        uuid = udn != null && udn.startsWith("uuid:") ? udn.substring(5) : udn;
        ipAddress = location.getHost();
        String controlUrl = url;
        NodeList services = document.getElementsByTagName("service");
        // Takes the first service whose serviceType matches exactly and that has a controlURL. A
        // null serviceType matches nothing, so url stays the description URL.
        for (int i = 0; i < services.getLength(); i++) {
            Element service = (Element) services.item(i);
            String control = text(service, "controlURL");
            if (serviceType != null && serviceType.equals(text(service, "serviceType")) && control != null) {
                controlUrl = new URL(location, control).toString();
                break;
            }
        }
        this.url = controlUrl;
    }

    private static String text(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        // Searches all descendants in document order and takes the first match, trimmed; a missing
        // tag gives null.
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : null;
    }
}
