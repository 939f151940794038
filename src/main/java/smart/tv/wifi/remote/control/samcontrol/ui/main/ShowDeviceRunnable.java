/*
 * Posts a main-thread update that adds the fragment's current device to MainActivity's
 * paired-device menu and shows its friendly name in the banner.
 */
package smart.tv.wifi.remote.control.samcontrol.ui.main;

import smart.tv.wifi.remote.control.samcontrol.MainActivity;

class ShowDeviceRunnable implements Runnable {
    final RemoteFragment fragment;

    ShowDeviceRunnable(RemoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Skipped when the fragment is detached; the context is then cast to MainActivity, so the
        // fragment must be hosted by that activity.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(() -> {
                ((MainActivity) fragment.getContext()).addPairedDeviceMenuItem(fragment.currentDevice, false);
                ((MainActivity) fragment.getContext()).setBannerStatus(fragment.currentDevice.getFriendlyName());
            });
        }
    }
}
