package smart.tv.wifi.remote.control.samcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void remoteLayoutInflatesUnderAppThemeWithThePinnedIds() {
        ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View view = LayoutInflater.from(themed).inflate(R.layout.with_scrollbars, null);
        assertNotNull(view.findViewById(R.id.fg_img));
        assertEquals(2131362028, R.id.fg_img);
    }
}
