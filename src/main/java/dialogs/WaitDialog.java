/*
 * Builds the "searching" progress dialog as a DialogFragment. It shows an indeterminate
 * ProgressDialog with its title and message taken from string resources.
 */
package dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import smart.tv.wifi.remote.control.samcontrol.R;

/**
 * A spinner while the TV is looked for.
 */
public class WaitDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(requireActivity());
        dialog.setTitle(R.string.searching);
        dialog.setMessage(getString(R.string.loading));
        dialog.setIndeterminate(true);
        return dialog;
    }
}
