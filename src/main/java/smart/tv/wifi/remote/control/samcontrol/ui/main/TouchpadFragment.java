/*
 * Turns touches on a pad into remote commands for the active TV. A short tap sends one key. A drag
 * sends either pointer-move events (mouse mode) or throttled directional keys, and a text box
 * sends typed text. Each send runs in its own AsyncTask through MainActivity's shared connection,
 * reconnecting when the shared flag says disconnected and swallowing errors. Devices from before
 * 2016 use separate key codes, and every sent key is recorded in pendingKeys so releasePendingKeys
 * can send the matching release codes when a swipe ends or the gesture is cancelled. A local
 * broadcast receiver, registered from onResume to onPause, switches mouse mode and shows or hides
 * the keyboard panel.
 */
package smart.tv.wifi.remote.control.samcontrol.ui.main;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cipher.StringCipher;

import app.remote.KeySender;
import app.remote.TextSender;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import smart.tv.wifi.remote.control.samcontrol.MainActivity;
import smart.tv.wifi.remote.control.samcontrol.R;
import smart.tv.wifi.remote.control.samcontrol.ui.main.sony.SDevice;

public class TouchpadFragment extends Fragment {
    private static final String tag = StringCipher.decrypt(5673920095289571148L);
    private int touchState;

    private LinearLayout touchpadView = null;

    /**
     * downX/downY hold where the touch began, used for the swipe distance at release; lastX/lastY
     * hold the last sampled point, used for per-move deltas.
     */
    private float downX;
    private float downY;
    private float swipeDx;
    private float swipeDy;
    private float deltaX;
    private float deltaY;
    private float lastX;
    private float lastY;

    /**
     * Milliseconds: lastMoveTime limits move sampling to one every 20 ms, and lastSendTime limits
     * directional keys to one every 100 ms.
     */
    private long lastMoveTime = System.currentTimeMillis();
    private long lastSendTime = System.currentTimeMillis();

    /**
     * Switched by broadcast commands; true sends raw move events, false turns moves into
     * directional keys.
     */
    private boolean mouseMode = false;

    private Button sendButton;
    private ImageView keyboardButton;
    private EditText inputText;
    private RelativeLayout keyboardLayout;
    /**
     * Set by the receiver's show and hide keyboard commands; read only to warn after text is sent.
     */
    private boolean inputFocused;
    private boolean isOldDevice;

    private SDevice device;

    /**
     * A key arriving within 100 ms of the last accepted one is dropped, not delayed. All four
     * directions share this window, so one sendDirectionalKeys call sends at most its first
     * qualifying key, e.g. a diagonal drag sends only the horizontal key.
     */
    private void sendKeyThrottled(int keyCode) {
        long now = System.currentTimeMillis();
        if(now - lastSendTime < 100) return;
        lastSendTime = System.currentTimeMillis();

        new KeyTask().execute(keyCode);
    }

    private void sendDirectionalKeys(int deltaX, int deltaY) {
        // Integer division truncates toward zero before Math.round sees the value, e.g. 30 gives 2
        // and -13 gives 0, so a move of under 14 px on an axis sends nothing for that axis.
        int keysX = Math.abs(deltaX) > 0 ? Math.round(deltaX / 14) : 0;
        int keysY = Math.abs(deltaY) > 0 ? Math.round(deltaY / 14) : 0;

        // Pre-2016 devices use their own press codes in the 900 range
        if(keysX > 0) {
            // A positive keysX means the finger moved right, because sendMove receives the current
            // position minus the previous one.
            sendKeyThrottled(isOldDevice ? 907 : 98);
        }
        if(keysX < 0) {
            sendKeyThrottled(isOldDevice ? 905 : 101);
        }
        if(keysY > 0) {
            // A positive keysY means the finger moved down, since screen y grows downward.
            sendKeyThrottled(isOldDevice ? 903 : 97);
        }
        if(keysY < 0) {
            sendKeyThrottled(isOldDevice ? 901 : 96);
        }
    }

    private void sendBack(View v) {
        // Sent without throttling; like every KeyTask key it is also added to pendingKeys.
        new KeyTask().execute(88);
    }

    private void sendAppsKey(View v) {
        new KeyTask().execute(121);
    }

    /**
     * In mouse mode the pixel delta goes out as a move event, limited only by the 20 ms sampling;
     * otherwise it becomes directional keys.
     */
    private void sendMove(int x, int y) {
        if(mouseMode) {
            new MoveTask().execute(x, y);
            return;
        }

        sendDirectionalKeys(x, y);
    }

    private void sendText(View v) {
        new SendTextTask().execute(inputText.getText().toString());
    }

    /**
     * Each key is added to pendingKeys before it is sent, so releasePendingKeys can find
     * old-device press codes later; connect and send failures are ignored.
     */
    private class KeyTask extends AsyncTask<Integer, Void, Void> {
        @Override
        protected Void doInBackground(Integer... args) {
            try {
                if(MainActivity.connection == null) return null;
                // Reconnects before every send while the shared flag reads false; this task never
                // sets MainActivity.connected itself.
                if(!MainActivity.connected) MainActivity.connection.connect(getActivity());
                pendingKeys.add(args[0]);
                ((KeySender) MainActivity.connection).sendKeys(args[0]);
            }
            catch (Exception e) {

            }
            return null;
        }
    }

    private class MoveTask extends AsyncTask<Integer, Void, Void> {
        @Override
        protected Void doInBackground(Integer... args) {
            try {
                if(MainActivity.connection == null) return null;
                if(!MainActivity.connected) MainActivity.connection.connect(getActivity());
                // A third argument, when given, is used as the event time; sendMove passes only
                // two, so the current time is used.
                long time = args.length == 3 ? args[2] : System.currentTimeMillis();
                ((KeySender) MainActivity.connection).sendEvent(args[0], args[1], time);
            }
            catch (Exception e) {

            }
            return null;
        }
    }

    /**
     * Its result is always null and unused; onPostExecute only checks inputFocused.
     */
    private class SendTextTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... args) {
            try {
                if(MainActivity.connection == null) return null;
                if(!MainActivity.connected) MainActivity.connection.connect(getActivity());
                ((TextSender) MainActivity.connection).sendText(inputText.getText().toString());
            }
            catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean b) {
            // Warns once the text has gone out if no show command from the receiver has marked the
            // input as focused.
            if(!inputFocused) {
                Toast.makeText(getContext(), getString(R.string.text_input_not_in_focus), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Synchronized because KeyTask adds from background threads while releasePendingKeys copies
     * the set on the main thread.
     */
    private Set<Integer> pendingKeys = Collections.synchronizedSet(new HashSet<>());

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        device = SDevice.create(prefs.getString(prefs.getString(StringCipher.decrypt(5673920383052379980L), StringCipher.decrypt(5673920301448001356L)), null));

        // Decides the key codes, hides the apps button and turns the keyboard button into the apps
        // key for devices whose year is before 2016; a year of 0 counts as old.
        isOldDevice = device.getYear() < 2016;

        View v = inflater.inflate(R.layout.fragment_touchpad, container, false);

        sendButton = v.findViewById(R.id.sendButton);
        sendButton.setOnClickListener((view) -> {
            sendText(view);
        });

        inputText = v.findViewById(R.id.editText);
        keyboardLayout = v.findViewById(R.id.keyboard);

        keyboardButton = v.findViewById(R.id.touchpad_keyboard);
        keyboardButton.setOnClickListener((view) -> {
            toggleKeyboard(view);
        });

        if(isOldDevice) {
            v.findViewById(R.id.touchpad_apps).setVisibility(View.GONE);
        }

        v.findViewById(R.id.touchpad_back).setOnClickListener((view) -> {
            sendBack(view);
        });

        v.findViewById(R.id.touchpad_apps).setOnClickListener((view) -> {
            sendAppsKey(view);
        });

        touchpadView = v.findViewById(R.id.touchpad_view);

        touchpadView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                switch (event.getAction()) {
                    // when user first touches the screen we get x and y coordinate
                    case MotionEvent.ACTION_DOWN: {
                        // A new gesture resets the sampling clock and the swipe origin, so deltas
                        // never span two separate touches.
                        lastMoveTime = System.currentTimeMillis();
                        lastX = event.getX();
                        lastY = event.getY();
                        swipeDx = 0;
                        swipeDy = 0;
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // Total drag from press to release, e.g. down at (100,100) and up at
                        // (130,105) gives swipeDx -30, which counts as a swipe.
                        swipeDx = downX - event.getX();
                        swipeDy = downY - event.getY();

                        // Moves of 20 px or less on both axes count as a tap and send key 104
                        // instead of releasing held presses.
                        if(Math.abs(swipeDx) > 20 || Math.abs(swipeDy) > 20) {
                            releasePendingKeys();
                            touchState = 1;
                        }
                        else {
                            new KeyTask().execute(104);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        try {
                            // Samples at most every 20 ms; lastX/lastY advance on every sample,
                            // but lastMoveTime advances only for moves over 3 px, so small
                            // movements are discarded and the next event is sampled again at once.
                            if (System.currentTimeMillis() - lastMoveTime > 20) {
                                deltaX = lastX - event.getX();
                                deltaY = lastY - event.getY();
                                lastX = event.getX();
                                lastY = event.getY();

                                if (Math.abs(deltaY) > 3 || Math.abs(deltaX) > 3) {
                                    lastMoveTime = System.currentTimeMillis();
                                    // The cast happens before negation and truncates, e.g. deltaX
                                    // 4.7 becomes 4 and then -4.
                                    sendMove((int) deltaX * -1, (int) deltaY * -1);
                                }
                            }
                        }
                        catch (Exception e) {
                            touchState = 1;
                        }
                        finally {
                            touchState = 0;
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        // A cancelled gesture releases held presses but sends no tap.
                        releasePendingKeys();
                    }
                }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    touchState = 0;
                }

                return false;
            }
        });

        return v;
    }

    /**
     * Iterates a copy so that removals here and concurrent adds from KeyTask cannot disturb the
     * loop; keys at or below 900 are left in the set.
     */
    private void releasePendingKeys() {
        Set<Integer> keysCopy = new HashSet<>(pendingKeys);
        for(Integer key : keysCopy) {
            if(key > 900) {
                // Each old-device press code is followed by its release code
                int keyUp = 0;

                // Example: a held 903 leads to 904 being sent and 903 being removed from the set.
                if(key == 901) {
                    keyUp = 902;
                }
                if(key == 903) {
                    keyUp = 904;
                }
                if(key == 905) {
                    keyUp = 906;
                }
                if(key == 907) {
                    keyUp = 908;
                }

                // The press is released; a release code sent earlier is only dropped.
                pendingKeys.remove(key);
                if(keyUp != 0) {
                    new KeyTask().execute(keyUp);
                }
            }
        }
    }

    /**
     * Shows or hides the text panel and the soft keyboard together, based on whether the panel is
     * visible now; on old devices it sends the apps key instead.
     */
    public void toggleKeyboard(View v) {
        if(isOldDevice) {
            sendAppsKey(v);
            return;
        }

        boolean kbVisible = keyboardLayout.getVisibility() == View.VISIBLE;
        InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(StringCipher.decrypt(5673920151124145996L));

        if(kbVisible) {
            inputText.clearFocus();
            keyboardLayout.setVisibility(View.GONE);
            // HIDE_IMPLICIT_ONLY hides the keyboard only if it was not shown explicitly, which
            // matches the SHOW_IMPLICIT request used to open it.
            mgr.hideSoftInputFromWindow(inputText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        else {
            keyboardLayout.setVisibility(View.VISIBLE);
            inputText.requestFocus();
            mgr.showSoftInput(inputText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Hides only when toggle is true and the panel is visible; otherwise it shows the panel and
     * replaces the field's text, and the receiver passes null to leave it empty.
     */
    public void showKeyboard(String text, boolean toggle) {
        boolean kbVisible = keyboardLayout.getVisibility() == View.VISIBLE;
        InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(StringCipher.decrypt(5673920206958720844L));

        if(kbVisible && toggle) {
            inputText.clearFocus();
            keyboardLayout.setVisibility(View.GONE);
            mgr.hideSoftInputFromWindow(inputText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        else {
            keyboardLayout.setVisibility(View.VISIBLE);
            inputText.setText(text, TextView.BufferType.EDITABLE);
            inputText.requestFocus();
            mgr.showSoftInput(inputText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume registers it again.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(commandReceiver);
        // Closes the soft keyboard as the fragment leaves the foreground, whether or not the text
        // panel is open.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(StringCipher.decrypt(5673920262793295692L));
        inputMethodManager.hideSoftInputFromWindow(inputText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so commands broadcast while the fragment is paused are
        // lost.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(commandReceiver, new IntentFilter(StringCipher.decrypt(5673920279973164876L)));
    }

    /**
     * Missing or unknown commands are ignored; the two keyboard show and hide commands also set
     * inputFocused, which SendTextTask reads.
     */
    private BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String cmd = intent.getStringExtra(StringCipher.decrypt(5673827663298393932L));
            try {
                if (cmd == null) {
                    return;
                }
                if (cmd.equals(StringCipher.decrypt(5673827628938655564L))) {
                    mouseMode = true;
                }
                else if (cmd.equals(StringCipher.decrypt(5673827534449375052L))) {
                    mouseMode = false;
                }
                else if (cmd.equals(StringCipher.decrypt(5673827435665127244L))) {
                    // Shows the panel without toggling and marks the input as focused.
                    showKeyboard(null, false);
                    inputFocused = true;
                }
                else if (cmd.equals(StringCipher.decrypt(5673827354060748620L))) {
                    // With toggle true this hides a visible panel, but shows it if it was already
                    // hidden; either way the flag is cleared.
                    showKeyboard(null, true);
                    inputFocused = false;
                }
                else if (cmd.equals(StringCipher.decrypt(5673827281046304588L))) {
                    // Shows the panel filled with text from a second extra and leaves inputFocused
                    // unchanged.
                    showKeyboard(intent.getStringExtra(StringCipher.decrypt(5673827195146958668L)), false);
                }
            } catch(Exception e) {
                e.printStackTrace();
          }
          finally {
                touchState = 0;
          }
        }
    };
}
