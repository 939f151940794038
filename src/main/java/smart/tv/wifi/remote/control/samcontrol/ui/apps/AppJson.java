/*
 * Gson model that parses a JSON object whose "result" field is a list of lists of Result entries.
 */
package smart.tv.wifi.remote.control.samcontrol.ui.apps;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppJson {
    @Expose
    @SerializedName("result")
    private List<List<Result>> result = null;

    /**
     * Returns null for null input and for any parse failure, printing the stack trace, so callers
     * must null-check rather than catch.
     */
    public static AppJson create(String s) {
        if(s == null) return null;

        Gson gson = new Gson();
        try {
            return gson.fromJson(s, AppJson.class);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<List<Result>> getResult() {
        return result;
    }

    public void setResult(List<List<Result>> result) {
        this.result = result;
    }

}
