/*
 * Pairs a service id with the SSDP search target. DiscoveryScanner sends the target as ST and
 * copies the id into each device it finds.
 */
package scan;

/**
 * One SSDP search: the service it finds (serviceId) and the search target sent for it.
 */
public class ScanFilter {
    private final String serviceId;
    private final String serviceFilter;

    /**
     * The target must equal the ST of the answers exactly, or they are ignored.
     */
    public ScanFilter(String serviceId, String serviceFilter) {
        this.serviceId = serviceId;
        this.serviceFilter = serviceFilter;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceFilter() {
        return serviceFilter;
    }
}
