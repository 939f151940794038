package smart.tv.wifi.remote.control.samcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import smart.tv.wifi.remote.control.samcontrol.ui.main.RemoteFragment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherStartsMainActivityWithTheRemoteScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SamWiFiControlApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment current = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(current instanceof RemoteFragment);
        assertTrue(current.isResumed());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fg_img).getVisibility());
    }
}
