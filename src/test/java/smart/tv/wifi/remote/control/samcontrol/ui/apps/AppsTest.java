/*
 * Opens the apps screen from MainActivity's drawer and checks the grid of TV apps that a TvStandIn
 * reports. openApps can save a 2019 device at the loopback address before launch. awaitGrid waits
 * for the progress bar to go away before returning the RecyclerView. The tests cover listing apps,
 * launching one by tapping it, coming back from settings, and an empty grid when no TV is saved or
 * none answers.
 */
package smart.tv.wifi.remote.control.samcontrol.ui.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;

import smart.tv.wifi.remote.control.samcontrol.AppStartTest;
import smart.tv.wifi.remote.control.samcontrol.MainActivity;
import smart.tv.wifi.remote.control.samcontrol.R;
import smart.tv.wifi.remote.control.samcontrol.ui.main.sony.SDevice;
import standin.Await;
import standin.TvStandIn;

/** The TV apps screen, opened from the drawer, against the TV stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppsTest {
    private final TvStandIn tv = new TvStandIn();

    @After
    public void stopTv() throws Exception {
        tv.stop();
    }

    private MainActivity openApps(boolean savedTv) {
        if (savedTv) {
            // The device is stored under its hash with plain string keys and marked active before
            // launch, so the activity finds it when it starts.
            SDevice device = SDevice.create("{\"uuid\":\"u1\",\"ipAddress\":\"127.0.0.1\",\"year\":2019}");
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("active_device_uuid", device.getHash())
                    .putString(device.getHash(), device.serialize()).commit();
        }
        MainActivity activity = AppStartTest.launch();
        AppStartTest.pick(activity, R.id.fragment_apps);
        return activity;
    }

    private static RecyclerView awaitGrid(MainActivity activity) {
        // The progress bar turning GONE marks the end of loading, whether or not apps arrived, so
        // the grid is read only after that.
        Await.until(() -> activity.findViewById(R.id.rv_progress_bar).getVisibility() == View.GONE);
        RecyclerView grid = activity.findViewById(R.id.apps);
        // A short idle lets the RecyclerView lay out its rows, so findViewByPosition can return
        // them.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return grid;
    }

    @Test
    public void theGridShowsTheTvsAppsLaunchesOneAndComesBackAfterLeaving() throws Exception {
        tv.start(0);
        MainActivity activity = openApps(true);
        RecyclerView grid = awaitGrid(activity);
        assertEquals(3, grid.getAdapter().getItemCount());
        View first = grid.getLayoutManager().findViewByPosition(0);
        assertEquals("YouTube", ((TextView) first.findViewById(R.id.tv_app_description)).getText().toString());
        assertNotNull(first.findViewById(R.id.tv_app_icon));
        first.performClick();
        Await.until(() -> !tv.launchedApps.isEmpty());
        assertEquals(List.of("111299001912"), tv.launchedApps);

        // Going to settings and popping back recreates the apps screen, whose grid must load the
        // same three apps again.
        AppStartTest.pick(activity, R.id.fragment_settings);
        Navigation.findNavController(activity, R.id.nav_host_fragment).popBackStack();
        ShadowLooper.idleMainLooper();
        assertEquals(3, awaitGrid(activity).getAdapter().getItemCount());
    }

    @Test
    public void withoutASavedTvOrWithTheTvAwayTheGridIsEmpty() {
        assertEquals(0, awaitGrid(openApps(false)).getAdapter().getItemCount());
        // This call saves a TV, but tv.start is never called in this test, so nothing answers and
        // the grid stays empty.
        assertEquals(0, awaitGrid(openApps(true)).getAdapter().getItemCount());
    }
}
