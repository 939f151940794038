/*
 * A dialog that lists found TVs through a CustomList and forwards each choice to a
 * DevicesDialogListener: a tapped row, Cancel, Help or manual IP. The adapter, listener and title
 * are plain fields that onCreateDialog reads, so the setters have to be called before the dialog
 * is shown. A listener left unset makes any tap throw NullPointerException.
 */
package com.connectsdk;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import smart.tv.wifi.remote.control.samcontrol.R;

/**
 * The devices dialog: the TVs found so far (devices_dialog_layout) and what to do when the right
 * one is not there.
 */
public class DevicesFragment extends DialogFragment {
    private CustomList adapter;
    private DevicesDialogListener listener;
    private String title;

    /** Sets the list of found TVs. */
    public void setAdapter(CustomList adapter) {
        this.adapter = adapter;
    }

    /** Sets who hears the choice. */
    public void setListener(DevicesDialogListener listener) {
        this.listener = listener;
    }

    /** Sets the title. */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.devices_dialog_layout, null);
        ListView list = view.findViewById(R.id.devices_dialog_list);
        list.setAdapter(adapter);
        // Passes only the row position, which the caller maps back to its own list, so the
        // adapter's order has to match the caller's.
        list.setOnItemClickListener((parent, row, position, id) -> listener.onDeviceSelected(position));
        // The three buttons dismiss the dialog after their listener call, as AlertDialog buttons
        // do, while tapping a row leaves it open.
        return new AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setView(view)
                .setNegativeButton(R.string.Cancel, (dialog, which) -> listener.onDismiss())
                .setNeutralButton(R.string.Help, (dialog, which) -> listener.onHelp())
                .setPositiveButton(R.string.ManualIP, (dialog, which) -> listener.onManualLookup())
                .create();
    }

    public interface DevicesDialogListener {
        /** The TV at this position was picked. */
        void onDeviceSelected(int position);

        /** Help was asked for. */
        void onHelp();

        /** The TV is not listed: look it up by hand. */
        void onManualLookup();

        /**
         * Called for Cancel only; closing the dialog with back or an outside tap does not call it.
         */
        void onDismiss();
    }
}
