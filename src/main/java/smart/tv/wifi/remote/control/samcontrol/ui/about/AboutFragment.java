/*
 * Shows an HTML page bundled in the app's assets inside a WebView that fills the fragment's
 * layout.
 */
package smart.tv.wifi.remote.control.samcontrol.ui.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import smart.tv.wifi.remote.control.samcontrol.R;

public class AboutFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is not attached to the container, because the fragment manager adds
        // the returned view itself.
        View v = inflater.inflate(R.layout.fragment_about, container, false);
        WebView helpView = v.findViewById(R.id.info_fragment);
        helpView.setWebViewClient(new UrlLoadClient());
        helpView.loadUrl("file:///android_asset/info.html");
        return v;
    }

    /**
     * Returning false keeps every link the page opens loading inside this same WebView instead of
     * handing the URL to another app.
     */
    private class UrlLoadClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }
}
