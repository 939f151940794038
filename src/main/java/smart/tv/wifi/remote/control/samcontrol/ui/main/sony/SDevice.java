/*
 * Holds one saved TV as a Gson-mapped record that is stored as JSON text through serialize and
 * rebuilt by create. Null or unparseable input to create yields an empty device, whose fields are
 * null, false or 0. getHash turns the uuid into a numeric identifier used to pick devices.
 */
package smart.tv.wifi.remote.control.samcontrol.ui.main.sony;

import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

@Keep
public class SDevice {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("friendlyName")
    private String friendlyName;

    @SerializedName("modelName")
    private String modelName;

    @SerializedName("url")
    private String url;

    @SerializedName("deviceMac")
    private String deviceMac;

    @SerializedName("ipAddress")
    private String ipAddress;

    @SerializedName("year")
    private int year;

    @SerializedName("paired")
    private boolean paired;

    @SerializedName("token")
    private String token;

    public static SDevice create(String deviceSerialized){

        // The serialized device carries the pairing token, so only the event is logged.
        Log.d("","Create from JSON");

        // A null string skips Gson and gives an empty device, whose getHash is "1".
        if (deviceSerialized == null) {
            return new SDevice();
        }


        try {
            return new Gson().fromJson(deviceSerialized, SDevice.class);
        } catch (Exception e) {
            e.printStackTrace();
            return new SDevice();
        }

    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    /**
     * Decimal text of getHashInt; the preferences screen uses it both as a list entry value and as
     * the stored device choice.
     */
    public String getHash(){
        return String.valueOf(getHashInt());
    }

    /**
     * Math.abs of the uuid's hashCode, or 1 with no uuid; an Integer.MIN_VALUE hashCode stays
     * negative after Math.abs.
     */
    public int getHashInt() {
        int res = 1;

        if (getUuid() != null) {
            res = Math.abs(getUuid().hashCode());
        }

        return res;
    }

    public String getIpAddress() { return ipAddress; }

    public String getModelName() {
        return modelName;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public int getYear() {
        return year;
    }

    public boolean isPaired() {
        return paired;
    }

    /**
     * Gson omits null fields by default and writes the token along with everything else.
     */
    public String serialize() {
        return new Gson().toJson(this);
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setPaired(boolean paired) {
        this.paired = paired;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        // A uuid over 80 characters keeps its first 79 (the substring end is exclusive), while
        // exactly 80 stays whole; Gson fills fields directly, so create bypasses this limit.
        if (uuid != null && uuid.length()>80){
            uuid = uuid.substring(0,79);
        }

        this.uuid = uuid;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        return "Device{" +
                "uuid='" + uuid + '\'' +
                ", friendlyName='" + friendlyName + '\'' +
                ", modelName='" + modelName + '\'' +
                ", url='" + url + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", year=" + year +
                ", paired=" + paired +
                ", token=" + token +
                '}';
    }
}
