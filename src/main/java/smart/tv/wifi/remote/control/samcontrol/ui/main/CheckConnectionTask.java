/*
 * Runs the fragment's connectDevice off the main thread and stores the outcome in MainActivity's
 * static connection flags on the main thread.
 */
package smart.tv.wifi.remote.control.samcontrol.ui.main;

import android.os.AsyncTask;

import smart.tv.wifi.remote.control.samcontrol.MainActivity;

class CheckConnectionTask extends AsyncTask<Void, Void, Boolean> {
    final DeviceLookupListener listener;

    CheckConnectionTask(DeviceLookupListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return listener.fragment.connectDevice();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        MainActivity.connected = result;
        // Set whether or not the connection succeeded, so it marks that a check has finished, not
        // that the device is reachable.
        MainActivity.connectionChecked = true;
    }
}
