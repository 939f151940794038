/*
 * Passes the "keypress" extra from the intent that launched it on to WidgetCommandService, then
 * finishes straight away.
 */
package smart.tv.wifi.remote.control.samcontrol.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import smart.tv.wifi.remote.control.samcontrol.WidgetCommandService;

public class LaunchActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // May be null when the launching intent has no such extra; it is passed on unchanged.
        String keyPressCode = getIntent().getStringExtra("keypress");

        Intent i = new Intent(this, WidgetCommandService.class);
        i.putExtra("keypress", keyPressCode);
        startService(i);

        // Finishing inside onCreate means the activity never stays on screen once the service has
        // been started.
        finish();
    }
}
