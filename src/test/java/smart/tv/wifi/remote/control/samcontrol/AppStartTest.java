/*
 * Starts the whole app under Robolectric from its launch intent. The tests then check that the
 * navigation host shows the remote screen first, and that each drawer item opens its destination.
 * The static helpers launch, screen and pick are public. screen and pick need the activity that
 * launch returns, and pick idles the main looper so that navigation has finished before screen is
 * read.
 */
package smart.tv.wifi.remote.control.samcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import smart.tv.wifi.remote.control.samcontrol.ui.apps.AppsFragment;
import smart.tv.wifi.remote.control.samcontrol.ui.main.RemoteFragment;
import smart.tv.wifi.remote.control.samcontrol.ui.main.TouchpadFragment;
import smart.tv.wifi.remote.control.samcontrol.ui.preferences.PreferencesFragment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** Starts the app as the launcher does: the Application, then MainActivity from the manifest. */
    public static MainActivity launch() {
        // The launch intent is resolved from the manifest's launcher entry. It is null when there
        // is none, hence the assertion below.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        // setup() drives the activity through create, start, resume and visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs work posted to the main thread, such as fragment transactions, before the caller
        // inspects anything.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static Fragment screen(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // NavHostFragment marks the destination it shows as the primary navigation fragment of its
        // child manager.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Picks a drawer item through the drawer's own listener. */
    public static void pick(MainActivity activity, int itemId) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void launcherStartsMainActivityWithTheRemoteScreen() {
        MainActivity activity = launch();
        // The application object comes from the manifest, so this checks the manifest names
        // SamWiFiControlApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SamWiFiControlApplication);
        Fragment current = screen(activity);
        assertTrue(current instanceof RemoteFragment);
        assertTrue(current.isResumed());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fg_img).getVisibility());
    }

    @Test
    public void theDrawerOpensEachDestination() {
        MainActivity activity = launch();
        pick(activity, R.id.fragment_apps);
        assertTrue(screen(activity) instanceof AppsFragment);
        pick(activity, R.id.fragment_settings);
        assertTrue(screen(activity) instanceof PreferencesFragment);
        assertTrue(screen(activity).isResumed());
        pick(activity, R.id.fragment_about);
        // The about item opens a dialog rather than a screen, so the latest shown dialog is
        // checked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.about_body));
        // The dialog is dismissed so it is not left showing over the next destination.
        ShadowDialog.getLatestDialog().dismiss();
        pick(activity, R.id.fragment_touchpad);
        assertTrue(screen(activity) instanceof TouchpadFragment);
        assertTrue(screen(activity).isResumed());
    }
}
