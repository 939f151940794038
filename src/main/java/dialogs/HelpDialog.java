/*
 * A dialog (no_pin_dialog) with two buttons: cancel only dismisses, while send dismisses and then
 * calls MainActivity.noPin with the tapped view. It has to be hosted by MainActivity, or the cast
 * throws ClassCastException.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import smart.tv.wifi.remote.control.samcontrol.MainActivity;
import smart.tv.wifi.remote.control.samcontrol.R;

/**
 * Shown when the TV gave no PIN: what to check on the TV, then try the PIN again or give up.
 */
public class HelpDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.no_pin_dialog, null);
        view.findViewById(R.id.noPinCancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.noPinSend).setOnClickListener(v -> {
            dismiss();
            ((MainActivity) requireActivity()).noPin(v);
        });
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.Help)
                .setView(view)
                .create();
    }
}
