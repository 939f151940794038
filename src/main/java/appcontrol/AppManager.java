/*
 * Fetches the TV's installed apps over HTTP, feeds them to a RecyclerView grid and asks the TV to
 * launch an app. createAdapter has to run first, because it stores the device whose IP address
 * baseUrl puts into every URL. loadAll and startApp block, so they belong off the main thread.
 * loadAll swaps in the volatile list the adapter reads, but nothing here notifies the adapter, so
 * the caller must refresh it after a load. release cancels every call still in flight on the
 * shared client.
 */
package appcontrol;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import smart.tv.wifi.remote.control.samcontrol.R;
import smart.tv.wifi.remote.control.samcontrol.ui.apps.AppJson;
import smart.tv.wifi.remote.control.samcontrol.ui.apps.AppsFragment;
import smart.tv.wifi.remote.control.samcontrol.ui.apps.Result;
import smart.tv.wifi.remote.control.samcontrol.ui.main.sony.SDevice;

/**
 * The TV's apps, through the TV's HTTP API on port 8001: the list (GET /api/v2/applications) and
 * launching one (POST /api/v2/applications/{appId}).
 */
public class AppManager {
    public static final int PORT = 8001;

    /**
     * Short timeouts keep a blocking call from hanging long when the TV is off or unreachable:
     * three seconds to connect, five to read.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .build();
    /**
     * Volatile so that a list assigned by loadAll on a worker thread is seen by the adapter on the
     * main thread. It starts empty, so the grid shows nothing before the first load.
     */
    private volatile List<Result> apps = Collections.emptyList();
    private SDevice device;

    /** A grid adapter (item_app) over the apps that loadAll finds; a tap launches the app. */
    public RecyclerView.Adapter<AppHolder> createAdapter(SDevice device) {
        this.device = device;
        return new RecyclerView.Adapter<AppHolder>() {
            @NonNull
            @Override
            public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull AppHolder holder, int position) {
                Result app = apps.get(position);
                holder.name.setText(app.getName());
                // A tap goes through AppsFragment.startAppAsync with the app id, not straight to
                // this object's startApp.
                holder.itemView.setOnClickListener(v -> AppsFragment.startAppAsync(app.getAppId()));
            }

            @Override
            public int getItemCount() {
                return apps.size();
            }
        };
    }

    /** Blocks while the list is fetched; on failure the list stays as it was. */
    public void loadAll() {
        try (Response response = client.newCall(new Request.Builder().url(baseUrl()).build()).execute()) {
            // A non-success status or a missing body gives null, which leaves the old list in
            // place.
            AppJson json = response.isSuccessful() && response.body() != null ? AppJson.create(response.body().string()) : null;
            if (json != null && json.getResult() != null) {
                List<Result> found = new ArrayList<>();
                // The result comes as a list of groups, which are flattened in order into one
                // list; groups of 3 and 2 apps give a grid of 5.
                for (List<Result> group : json.getResult()) {
                    found.addAll(group);
                }
                // A fresh list is assigned in one step instead of being filled in place, so the
                // adapter never reads a half-built list.
                apps = found;
            }
        } catch (IOException | IllegalArgumentException e) {
            // IllegalArgumentException is caught too, because OkHttp's Request.Builder.url throws
            // it for a malformed URL. All failures are only printed.
            e.printStackTrace();
        }
    }

    /** Blocks while the TV is asked to launch the app. */
    public void startApp(String appId) {
        // A POST needs a body, so an empty one is sent. The app id is appended to the path without
        // escaping.
        Request request = new Request.Builder().url(baseUrl() + "/" + appId).post(RequestBody.create(new byte[0])).build();
        try {
            // The response is closed at once: only the call matters, not the reply, and an
            // unclosed response would keep its connection held.
            client.newCall(request).execute().close();
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /** Cancels what is still under way. */
    public void release() {
        client.dispatcher().cancelAll();
    }

    private String baseUrl() {
        return "http://" + (device == null ? null : device.getIpAddress()) + ":" + PORT + "/api/v2/applications";
    }

    static class AppHolder extends RecyclerView.ViewHolder {
        final TextView name;

        AppHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_app_description);
        }
    }
}
