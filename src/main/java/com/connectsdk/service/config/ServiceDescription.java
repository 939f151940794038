/*
 * Immutable record of one discovered device: the service id and search filter that found it, its
 * address, uuid, names and the location of its description. toJSONObject writes every field but
 * locationXML, and getDmr derives a URL from the address alone.
 */
package com.connectsdk.service.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A device that a scan found: which search found it, where it is, and its description.
 */
public class ServiceDescription {
    private final String serviceID;
    private final String serviceFilter;
    private final String ipAddress;
    private final String UUID;
    private final String friendlyName;
    private final String modelName;
    private final String manufacturer;
    private final String locationXML;

    public ServiceDescription(String serviceID, String serviceFilter, String ipAddress, String uuid,
                              String friendlyName, String modelName, String manufacturer, String locationXML) {
        this.serviceID = serviceID;
        this.serviceFilter = serviceFilter;
        this.ipAddress = ipAddress;
        this.UUID = uuid;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.manufacturer = manufacturer;
        this.locationXML = locationXML;
    }

    public String getServiceID() {
        return serviceID;
    }

    public String getServiceFilter() {
        return serviceFilter;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getUUID() {
        return UUID;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getLocationXML() {
        return locationXML;
    }

    /** The TV's DLNA media renderer description, which DlnaRenderer reads too. */
    public String getDmr() {
        return "http://" + ipAddress + ":9197/dmr";
    }

    public JSONObject toJSONObject() {
        // A null field is left out of the JSON, because JSONObject.put with a null value removes
        // the key.
        JSONObject json = new JSONObject();
        try {
            json.put("serviceId", serviceID);
            json.put("filter", serviceFilter);
            json.put("ipAddress", ipAddress);
            json.put("uuid", UUID);
            json.put("friendlyName", friendlyName);
            json.put("modelName", modelName);
            json.put("manufacturer", manufacturer);
        } catch (JSONException e) {
            // The keys are fixed literals and the values are strings, so put has nothing here to
            // reject. The checked exception is rethrown unchecked, so callers need not declare it.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
