/*
 * Holds one TV app as Gson maps it from the JSON keys "appId" and "name". @Expose only matters to
 * a Gson built to exclude unexposed fields.
 */
package smart.tv.wifi.remote.control.samcontrol.ui.apps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One app installed on the TV.
 */
public class Result {
    @Expose
    @SerializedName("appId")
    private String appId;

    @Expose
    @SerializedName("name")
    private String name;

    public String getAppId() {
        return appId;
    }

    public String getName() {
        return name;
    }
}
