/*
 * Shows the "connection failed" dialog and offers three ways out. Retry dismisses it and navigates
 * back to the remote screen with a search argument. Cancel opens a second dialog where an address
 * can be typed, and that address goes to the listener. Close only dismisses. The listener must be
 * set through setListener before the address dialog's OK is pressed.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.Navigation;

import com.google.ads.mediation.ironsource.UiUtil;

import lookup.DeviceLookup;

import smart.tv.wifi.remote.control.samcontrol.R;

/**
 * No TV was found: search again, or type the TV's address, which goes to the lookup listener.
 */
public class SearchFailedDialog extends DialogFragment {
    private DeviceLookup.Callback listener;

    public void setListener(DeviceLookup.Callback listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.w_failed_dialog, null);
        view.findViewById(R.id.wFailedRetry).setOnClickListener(v -> {
            dismiss();
            Bundle search = new Bundle();
            search.putString(UiUtil.ADD_NEW_TV_KEY, UiUtil.ADD_NEW_TV_KEY);
            // The argument bundle maps ADD_NEW_TV_KEY to the same string, so the remote screen
            // gets a non-null value under that key.
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(R.id.fragment_remote, search);
        });
        view.findViewById(R.id.wFailedCancel).setOnClickListener(v -> {
            // The address dialog is a plain AlertDialog built on the activity and shown on its
            // own, not managed by this fragment, so it stays up after this fragment is dismissed
            // on the next line.
            showAddressDialog();
            dismiss();
        });
        view.findViewById(R.id.wFailedClose).setOnClickListener(v -> dismiss());
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.connection_failed)
                .setView(view)
                .create();
    }

    private void showAddressDialog() {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.ip_dialog, null);
        EditText ip = view.findViewById(R.id.ip);
        AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.tv_ip_address)
                .setView(view)
                .create();
        view.findViewById(R.id.ipOK).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onLookupResult(ip.getText().toString().trim());
        });
        view.findViewById(R.id.ipCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
