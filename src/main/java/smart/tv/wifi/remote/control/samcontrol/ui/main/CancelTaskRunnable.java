/*
 * Runnable that cancels the fragment's discovery future, interrupting it if it is running, and
 * then clears the fragment's discovery manager reference.
 */
package smart.tv.wifi.remote.control.samcontrol.ui.main;

class CancelTaskRunnable implements Runnable {
    final RemoteFragment fragment;

    CancelTaskRunnable(RemoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The future may never have been started, so cancel is only called when it exists.
        if (fragment.discoveryFuture != null) {
            fragment.discoveryFuture.cancel(true);
        }
        fragment.discoveryManager = null;
    }
}
