/*
 * Handles the IP address returned by a device lookup. A new thread builds the service description
 * URL around that address, fetches and parses it, and saves the parsed device info through the
 * fragment. It then copies the description's name, UUID, model, IP and URL onto the fragment's
 * current device, adding a MAC address and year read from preferences. Finally it clears the
 * device preferences and starts a CheckConnectionTask. A null or empty address does nothing.
 */
package smart.tv.wifi.remote.control.samcontrol.ui.main;

import android.text.TextUtils;

import cipher.StringCipher;

import lookup.DeviceLookup;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import description.ServiceDescription;

class DeviceLookupListener implements DeviceLookup.Callback {
    final RemoteFragment fragment;

    DeviceLookupListener(RemoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLookupResult(String deviceIp) {
        new Thread(() -> {
            if (!TextUtils.isEmpty(deviceIp)) {
                try {
                    // Blocking network fetch and XML parse; if it throws IO, parser or SAX errors,
                    // the trace is printed and nothing below runs, so the device fields and
                    // preferences stay unchanged.
                    ServiceDescription sd = new ServiceDescription(StringCipher.decrypt(5673827173672122188L) + deviceIp + StringCipher.decrypt(5673827139312383820L), StringCipher.decrypt(5673827092067743564L));
                    fragment.saveDeviceInfo(sd.deviceInfo);
                    // MAC and year come from stored preferences rather than from the description;
                    // these reads happen before clearDevicePrefs runs.
                    fragment.currentDevice.setDeviceMac(fragment.prefs.getString(StringCipher.decrypt(5673826890204280652L), null));
                    fragment.currentDevice.setFriendlyName(sd.friendlyName);
                    fragment.currentDevice.setUuid(sd.uuid);
                    fragment.currentDevice.setModelName(sd.modelName);
                    fragment.currentDevice.setIpAddress(sd.ipAddress);
                    // The year defaults to 0 when it was never stored.
                    fragment.currentDevice.setYear(fragment.prefs.getInt(StringCipher.decrypt(5673826855844542284L), 0));
                    fragment.currentDevice.setUrl(sd.url);
                    fragment.clearDevicePrefs();
                    // Created and executed from this worker thread; the task's onPostExecute still
                    // runs on the main thread.
                    fragment.connectTask = new CheckConnectionTask(this);
                    fragment.connectTask.execute();

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ParserConfigurationException e) {
                    e.printStackTrace();
                } catch (SAXException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
