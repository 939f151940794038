/*
 * A dialog (pin_dialog) with a PIN field and two buttons. OK passes the trimmed text to
 * OnPinEntered, and the no-PIN button replaces this dialog with a HelpDialog that cannot be
 * cancelled.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import smart.tv.wifi.remote.control.samcontrol.R;

/**
 * Asks for the PIN the TV shows. Whatever is typed, an empty PIN too, goes to the listener.
 */
public class PinDialog extends DialogFragment {
    private OnPinEntered onPinEntered;

    public void setOnPinEntered(OnPinEntered onPinEntered) {
        this.onPinEntered = onPinEntered;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.pin_dialog, null);
        EditText pin = view.findViewById(R.id.pin_code);
        view.findViewById(R.id.pinOK).setOnClickListener(v -> {
            // Dismisses before calling back. With no listener set the PIN is dropped without
            // notice; " 1234 " reaches a listener as "1234".
            dismiss();
            if (onPinEntered != null) {
                onPinEntered.onPinEntered(pin.getText().toString().trim());
            }
        });
        view.findViewById(R.id.noPin).setOnClickListener(v -> {
            dismiss();
            HelpDialog help = new HelpDialog();
            // Not cancelable, so back or an outside tap cannot close the help dialog; only its own
            // buttons can.
            help.setCancelable(false);
            // Uses the manager this dialog lives in, so the help dialog outlives this dialog's
            // dismissal.
            help.show(getParentFragmentManager(), "help");
        });
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.tv_pin_code)
                .setView(view)
                .create();
    }

    public interface OnPinEntered {
        void onPinEntered(String pin);
    }
}
