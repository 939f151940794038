/*
 * Shows the TV's apps in a four-column grid. A static AppManager supplies the grid's adapter,
 * loads the app list on a background task and can launch an app from anywhere through
 * startAppAsync. The active device is found in two steps: the preference under
 * "active_device_uuid" holds a UUID, and that UUID is the key of the saved device record passed to
 * SDevice.create. The full load runs once per fragment instance, tracked by appsLoaded. A view
 * created again afterwards gets a new adapter from the same manager, and the grid is refreshed 500
 * ms after loading or rebinding.
 */
package smart.tv.wifi.remote.control.samcontrol.ui.apps;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appcontrol.AppManager;

import smart.tv.wifi.remote.control.samcontrol.R;
import smart.tv.wifi.remote.control.samcontrol.ui.main.sony.SDevice;

public class AppsFragment extends Fragment {
    private View appsLayout;
    private RecyclerView appsList;

    /**
     * Static, so the running fragment and startAppAsync share whichever manager setupAppGrid last
     * created.
     */
    private static AppManager appManager = new AppManager();

    private boolean appsLoaded = false;
    private SDevice device = null;

    /**
     * Needs no fragment instance; it uses the manager currently held in the static field and calls
     * startApp off the main thread.
     */
    public static void startAppAsync(String appId) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                appManager.startApp(appId);
                return null;
            }
        }.execute();
    }

    private void setupAppGrid() {
        if(!appsLoaded) {
            // The new manager replaces the shared static one, so later startAppAsync calls go
            // through it.
            appManager = new AppManager();
            appsList.setAdapter(appManager.createAdapter(device));
            appsList.setLayoutManager(new GridLayoutManager(getContext(), 4));

            new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {

                }

                @Override
                protected Void doInBackground(Void... voids) {
                    // Set before loadAll starts, so a view created again while loading is still
                    // running takes the rebind branch instead of starting a second load.
                    appsLoaded = true;
                    appManager.loadAll();
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    // Runs on the main thread once loadAll returns; the adapter refresh then waits
                    // a further 500 ms.
                    refreshAdapterDelayed(appsList);
                }

            }.execute();
        } else {
            // Back on this fragment with a new view: the loaded apps go on its grid.
            appsList.setAdapter(appManager.createAdapter(device));
            appsList.setLayoutManager(new GridLayoutManager(getContext(), 4));
            refreshAdapterDelayed(appsList);
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, which runs the delayed
     * refreshes.
     */
    private final Handler handler = new Handler();

    /**
     * After 500 ms, tells the adapter its data changed and hides the activity's progress bar;
     * failures such as a detached activity returning null are only printed.
     */
    private void refreshAdapterDelayed(RecyclerView rv) {
        handler.postDelayed(() -> {
            try {
                rv.getAdapter().notifyDataSetChanged();
                View progressBar = getActivity().findViewById(R.id.rv_progress_bar);
                progressBar.setVisibility(View.GONE);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }, 500);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // If no active UUID is stored, the inner lookup yields the string "null", which is then
        // used as a key; a missing record gives null to SDevice.create.
        device = SDevice.create(prefs.getString(prefs.getString("active_device_uuid", "null"), null));

        View v = inflater.inflate(R.layout.fragment_apps, container, false);

        appsLayout = v.findViewById(R.id.apps_layout);
        appsList = v.findViewById(R.id.apps);

        setupAppGrid();

        return v;
    }

    @Override
    public void onPause() {
        // Releases the shared manager on every pause; appsLoaded keeps its value, so a later
        // onCreateView on this instance takes the rebind branch.
        appManager.release();
        super.onPause();
    }
}
