/*
 * An ArrayAdapter over found devices. The base adapter builds each list_single row, then its txt
 * view is overwritten with the friendly name and IP address.
 */
package com.connectsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.connectsdk.service.config.ServiceDescription;

import smart.tv.wifi.remote.control.samcontrol.R;

/**
 * The found TVs, one row each (list_single), by friendly name.
 */
public class CustomList extends ArrayAdapter<ServiceDescription> {
    public CustomList(Activity context) {
        super(context, R.layout.list_single, R.id.txt);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ServiceDescription device = getItem(position);
        ((TextView) row.findViewById(R.id.txt)).setText(device.getFriendlyName() + " (" + device.getIpAddress() + ")");
        return row;
    }
}
