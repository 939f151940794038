/*
 * Drives a TV remote over one of two transports, chosen at construction from a boolean stored in
 * the device's preferences: a DlnaRenderer for media and volume keys, or a websocket whose address
 * is built from the device IP plus a token fetched over HTTP. In socket mode, sendKey turns a Key
 * into a message built from stored per-key and per-device preference strings. If the socket is
 * down, sendKey parks that message in pendingCommand and calls connectSocket. The listener's
 * handshake branch sends setup messages, saves connection state, broadcasts the connected event
 * and then replays the parked command. The connecting, destroyed and closing flags and
 * pendingToken are shared between the calling thread and the socket callbacks, and status reaches
 * the UI through local broadcasts and RemoteFragment.appendLog.
 */
package app.remote;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ironsource.adapters.admob.Https;

import de.tavendo.autobahn.WebSocketException;

import cipher.StringCipher;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import smart.tv.wifi.remote.control.samcontrol.SamWiFiControlApplication;
import smart.tv.wifi.remote.control.samcontrol.network.Key;
import smart.tv.wifi.remote.control.samcontrol.ui.main.RemoteFragment;
import smart.tv.wifi.remote.control.samcontrol.ui.main.sony.SDevice;

import websocket.WebSocketClient;
import websocket.WebSocketListener;

public class SamsungRemoteConnection implements RemoteControl, KeySender, TextSender, TvConnection {
	private static final String logTag = StringCipher.decrypt(5673951306816911180L);
	// Key to the code used in the stored key preferences
	private static Map<Key, Integer> keyColors = new HashMap<>();
	private Context context = null;
	/**
	 * Message waiting for the socket handshake; every sendToSocket call clears it, and sendKey
	 * overwrites it, so at most one queued key survives.
	 */
	private String pendingCommand = null;
	/**
	 * Latest status text, reused by connect() as the IOException message when connectSocket fails.
	 */
	private String statusMessage = StringCipher.decrypt(5673954330473887564L);
	/**
	 * True from just before socket.connect until the handshake message, onClose or a connect
	 * exception; while set, connectSocket starts no second attempt.
	 */
	private boolean connecting = false;
	/**
	 * Once destroy sets this, connectSocket never opens the socket again for this instance.
	 */
	private boolean destroyed = false;
	/**
	 * Set by destroy around socket.close(); onClose reads and resets it to decide whether to
	 * broadcast the close.
	 */
	private boolean closing = false;
	private final SDevice device;
	private String endpointUrl;
	private String ipAddress;
	private final WebSocketClient socket = new WebSocketClient();
	private SharedPreferences prefs;
	/**
	 * Non-null means DLNA mode: sendKey, connect and isConnected all branch on it.
	 */
	private DlnaRenderer tvClient = null;
	/**
	 * First prefixed message seen since the last handshake or destroy; while non-null, later
	 * prefixed messages are not stored or compared.
	 */
	private String pendingToken = null;

	static {
		// Each value is appended to a fixed preference-key prefix in sendKey to find the stored
		// entry for that key; for example KEY_VOLUP looks up the prefix followed by -16739481.
		keyColors.put(Key.KEY_1,1);
		keyColors.put(Key.KEY_GREEN,-16649472);
		keyColors.put(Key.KEY_INFO,-4210242);
		keyColors.put(Key.KEY_2,2);
		keyColors.put(Key.KEY_3,3);
		keyColors.put(Key.KEY_4,4);
		keyColors.put(Key.KEY_RIGHT,-9408269);
		keyColors.put(Key.KEY_4,-7993339);
		keyColors.put(Key.KEY_5,5);
		keyColors.put(Key.KEY_6,6);
		keyColors.put(Key.KEY_SOURCE,-6511974);
		keyColors.put(Key.KEY_7,7);
		keyColors.put(Key.KEY_MENU,-1644319);
		keyColors.put(Key.KEY_8,8);
		keyColors.put(Key.KEY_9,9);
		keyColors.put(Key.KEY_5,-10329493);
		keyColors.put(Key.KEY_0,10);
		keyColors.put(Key.KEY_9,-4108209);
		keyColors.put(Key.KEY_REC,-6447342);
		keyColors.put(Key.KEY_CONTENTS,10000);
		keyColors.put(Key.KEY_CYAN,-15398268);
		keyColors.put(Key.KEY_DOWN,-9273110);
		keyColors.put(Key.KEY_MTS,-12216740);
		keyColors.put(Key.KEY_PAUSE,-1776258);
		keyColors.put(Key.KEY_CHDOWN,-16199018);
		keyColors.put(Key.KEY_6,-5439479);
		keyColors.put(Key.KEY_SOURCE,-3731473);
		keyColors.put(Key.KEY_VOLDOWN,-3091205);
		keyColors.put(Key.KEY_LEFT,-11631904);
		keyColors.put(Key.KEY_TTX_MIX,-15222727);
		keyColors.put(Key.KEY_0,-2330770);
		keyColors.put(Key.KEY_PICTURE_SIZE,-7536705);
		keyColors.put(Key.KEY_PRECH,-16757450);
		keyColors.put(Key.KEY_8,-7719886);
		keyColors.put(Key.KEY_POWER,-13549941);
		keyColors.put(Key.KEY_1,-12779007);
		keyColors.put(Key.KEY_PMODE,-13641965);
		keyColors.put(Key.KEY_POWEROFF,-13549940);
		keyColors.put(Key.KEY_RED,-784586);
		keyColors.put(Key.KEY_MUTE,-13483279);
		keyColors.put(Key.KEY_UP,-9933140);
		keyColors.put(Key.KEY_PLAY,-986699);
		keyColors.put(Key.KEY_SOUND_MODE,-16187570);
		keyColors.put(Key.KEY_REWIND,-2039384);
		keyColors.put(Key.KEY_FF,-799173);
		keyColors.put(Key.KEY_CAPTION,-15007920);
		keyColors.put(Key.KEY_STOP,-854977);
		keyColors.put(Key.KEY_3,-11336448);
		keyColors.put(Key.KEY_ENTER,-8747092);
		keyColors.put(Key.KEY_CH_LIST,-15862827);
		keyColors.put(Key.KEY_TOOLS,-2817999);
		keyColors.put(Key.KEY_VOLUP,-16739481);
		keyColors.put(Key.KEY_HELP,-462945);
		keyColors.put(Key.KEY_2,-14341044);
		keyColors.put(Key.KEY_CHUP,-15420034);
		keyColors.put(Key.KEY_GUIDE,-15269892);
		keyColors.put(Key.KEY_YELLOW,-920832);
		keyColors.put(Key.KEY_RETURN,-15148819);
		keyColors.put(Key.KEY_EXIT,-3883075);
		keyColors.put(Key.KEY_7,-10215393);
		keyColors.put(Key.BTN_UP_1,-99331401);
		keyColors.put(Key.BTN_DOWN_1,-92731101);
		keyColors.put(Key.BTN_LEFT_1,-116319041);
		keyColors.put(Key.BTN_RIGHT_1,-94082691);
		keyColors.put(Key.BTN_UP_2,-99331402);
		keyColors.put(Key.BTN_DOWN_2,-92731102);
		keyColors.put(Key.BTN_LEFT_2,-116319042);
		keyColors.put(Key.BTN_RIGHT_2,-94082692);
		// KEY_CONTENTS shares this value, but sendKey rewrites KEY_CONTENTS to KEY_HOME before the
		// lookup.
		keyColors.put(Key.KEY_HOME, 10000);
	}

	public SamsungRemoteConnection(Context context,SDevice device) {
		this.device = device;
		// Initial endpoint; socket mode rebuilds it below and again in connectSocket before the
		// token is appended.
		this.endpointUrl = (StringCipher.decrypt(5673954326178920268L) + device.getIpAddress() + StringCipher.decrypt(5673954296114149196L));
		this.ipAddress = device.getIpAddress();
		// Preferences are kept per device hash.
		this.prefs = SamWiFiControlApplication.getAppContext().getSharedPreferences(device.getHash(), Context.MODE_PRIVATE);
		boolean useDlna = prefs.getBoolean(StringCipher.decrypt(5673954257459443532L),false);
		if(useDlna){
			tvClient = new DlnaRenderer(device.getIpAddress());
			// Only a renderer that reports a rendering URL is announced as connected; otherwise
			// tvClient stays set and the object remains in DLNA mode, with isConnected returning
			// false.
			if(tvClient.getRenderingUrl()!=null){
				notifyConnected();
				return;
			}
		} else {
			try {
				this.endpointUrl = (StringCipher.decrypt(5673954235984607052L) + this.ipAddress + StringCipher.decrypt(5673954210214803276L));
			} catch (Exception e) {
				e.printStackTrace();
				this.statusMessage = e.getMessage();
			} finally {
				this.statusMessage = StringCipher.decrypt(5673954085660751692L);
			}
			// Falls back to the application context when the caller passes null.
			this.context = context == null ? SamWiFiControlApplication.getAppContext() : context;
			this.connecting = false;
			String token = prefs.getString(StringCipher.decrypt(5673953853732517708L),null);
			// Without a stored token the socket is not opened here; a broadcast asks the UI for
			// pairing, and a later connect() or sendKey retries through connectSocket.
			if(token==null){
				Intent intent = new Intent(StringCipher.decrypt(5673953806487877452L));
				intent.putExtra(StringCipher.decrypt(5673953759243237196L), StringCipher.decrypt(5673953724883498828L));
				LocalBroadcastManager.getInstance(SamWiFiControlApplication.getAppContext()).sendBroadcast(intent);
				return;
			}
			this.connectSocket();
		}
	}

	/**
	 * Returns true when an attempt was started, and also when one is already running or the object
	 * is destroyed, doing nothing in those cases. The HTTP calls use blocking execute(), which
	 * Android rejects on the main thread, so callers must run this off it.
	 */
	private boolean connectSocket() {
		try {
			this.endpointUrl = (StringCipher.decrypt(5673953205192456012L)+ ipAddress+ StringCipher.decrypt(5673953179422652236L));
		} catch (Exception e) {
			e.printStackTrace();
			this.statusMessage = e.getMessage();
		}
		String token = prefs.getString(StringCipher.decrypt(5673953054868600652L),null);
		if(token==null){
			Intent intent = new Intent(StringCipher.decrypt(5673953007623960396L));
			intent.putExtra(StringCipher.decrypt(5673952960379320140L), StringCipher.decrypt(5673952926019581772L));
			LocalBroadcastManager.getInstance(SamWiFiControlApplication.getAppContext()).sendBroadcast(intent);
			return false;
		}
		if(!connecting && !destroyed){
			try{
				// A failed HTTP probe aborts before connecting is set, so the next call can try
				// again.
				if(!sendHttpRequest(ipAddress)){
					broadcastAlert(StringCipher.decrypt(5673952870185006924L));
					return false;
				}
				// The token from fetchToken completes the socket URL built just above.
				this.endpointUrl += fetchToken(ipAddress);

				try{
					// Blocks the calling thread for one second between the token fetch and opening
					// the socket.
					Thread.sleep(1000);
				}catch(Exception e){
					e.printStackTrace();
				}
				// Set before connect so a reentrant call during the attempt returns early instead
				// of opening a second socket.
				this.connecting = true;
				this.socket.connect(this.endpointUrl, new WebSocketListener() {
					@Override
					public void onOpen() {}

					@Override
					public void onMessage(String message) {
						RemoteFragment.appendLog(StringCipher.decrypt(5673942424824543052L)+message);
						try{
							// Handshake reply: clears connecting and pendingToken, sends four
							// setup messages (three built from the stored device entry and other
							// stored values), then broadcasts connected through
							// saveConnectionState.
							if (StringCipher.decrypt(5673942265910753100L).equals(message)) {
								// sendToSocket clears the pending command, so keep it for after the handshake
								String command = SamsungRemoteConnection.this.pendingCommand;
								SamsungRemoteConnection.this.connecting = false;
								SamsungRemoteConnection.this.pendingToken = null;
								SamsungRemoteConnection.this.sendToSocket(StringCipher.decrypt(5673942248730883916L));
								String storedValue = SamsungRemoteConnection.this.prefs.getString(StringCipher.decrypt(5673942137061734220L), StringCipher.decrypt(5673942089817093964L));
								SamsungRemoteConnection.this.sendToSocket(StringCipher.decrypt(5673942085522126668L) + storedValue + StringCipher.decrypt(5673941776284481356L) + SamsungRemoteConnection.this.prefs.getString(StringCipher.decrypt(5673941729039841100L),StringCipher.decrypt(5673941668910298956L))+StringCipher.decrypt(5673941664615331660L));
								SamsungRemoteConnection.this.sendToSocket(StringCipher.decrypt(5673941638845527884L) + storedValue + StringCipher.decrypt(5673941329607882572L) + SamsungRemoteConnection.this.prefs.getString(StringCipher.decrypt(5673941282363242316L),StringCipher.decrypt(5673941200758863692L))+StringCipher.decrypt(5673941196463896396L));
								SamsungRemoteConnection.this.sendToSocket(StringCipher.decrypt(5673941170694092620L) + storedValue + StringCipher.decrypt(5673940870046381900L) + SamsungRemoteConnection.this.prefs.getString(StringCipher.decrypt(5673940822801741644L),StringCipher.decrypt(5673940779852068684L))+StringCipher.decrypt(5673940775557101388L));
								SamsungRemoteConnection.this.saveConnectionState();
								// The copy saved before the setup sends is restored, because each
								// sendToSocket call nulled the field; it is sent 100 ms later on
								// the main looper.
								if (command != null) {
									SamsungRemoteConnection.this.pendingCommand = command;
									SamsungRemoteConnection.this.sendPendingCommand();
								}
							} else if (StringCipher.decrypt(5673940749787297612L).equals(message)) {
								SamsungRemoteConnection.this.sendToSocket(StringCipher.decrypt(5673940732607428428L));
							} else if (message != null && message.startsWith(StringCipher.decrypt(5673940715427559244L))) {
								String decryptKey = SamsungRemoteConnection.this.prefs.getString(StringCipher.decrypt(5673940462024488780L), null);
								if (decryptKey != null) {
									try {
										Log.d(StringCipher.decrypt(5673940191441549132L),StringCipher.decrypt(5673940114132137804L)+Https.decryptReceiveCommon(message.substring(StringCipher.decrypt(5673940444844619596L).length(), message.length() - 2), decryptKey));
									} catch (Exception e) {
										Log.d(StringCipher.decrypt(5673940032527759180L),StringCipher.decrypt(5673939955218347852L)+e.getMessage());
									}
								} else {
									Log.d(StringCipher.decrypt(5673939843549198156L),StringCipher.decrypt(5673939766239786828L));
								}
								// Only the first prefixed message after a reset is handled: it is
								// stored with a synchronous commit if none is stored, a broadcast
								// is sent if it differs from the stored one, and then it is
								// remembered so later ones are skipped.
								if (SamsungRemoteConnection.this.pendingToken == null) {
									if (SamsungRemoteConnection.this.prefs.getString(StringCipher.decrypt(5673939538606520140L), null) == null) {
										SharedPreferences.Editor editor = SamsungRemoteConnection.this.prefs.edit();
										editor.putString(StringCipher.decrypt(5673939512836716364L), message);
										editor.commit();
									} else if (!message.equals(SamsungRemoteConnection.this.prefs.getString(StringCipher.decrypt(5673939487066912588L), null))) {
										Intent intent = new Intent(StringCipher.decrypt(5673939461297108812L));
										intent.putExtra(StringCipher.decrypt(5673939414052468556L), StringCipher.decrypt(5673939379692730188L));
										LocalBroadcastManager.getInstance(SamWiFiControlApplication.getAppContext()).sendBroadcast(intent);
									}
									SamsungRemoteConnection.this.pendingToken =message;
								}
							} else if(StringCipher.decrypt(5673939323858155340L).equals(message)){
								SamsungRemoteConnection.this.socket.close();
								SamsungRemoteConnection.this.onDisconnected();
							}
						} catch (Exception e) {
							SamsungRemoteConnection.this.statusMessage = StringCipher.decrypt(5673939285203449676L);
						}finally{
							SamsungRemoteConnection.this.statusMessage = StringCipher.decrypt(5673939289498416972L);
						}
					}

					@Override
					public void onClose(int code, String reason) {
						String fmtLog=StringCipher.decrypt(5673939268023580492L)+code+StringCipher.decrypt(5673939147764496204L)+reason;
						SamsungRemoteConnection.this.connecting = false;
						boolean wasClosing = SamsungRemoteConnection.this.closing;
						SamsungRemoteConnection.this.closing = false;
						if (code == 2) {
							SamsungRemoteConnection.this.onDisconnected();
						}
						RemoteFragment.appendLog(fmtLog);
						if (!wasClosing) {
							SamsungRemoteConnection.this.broadcastSocketEvent(StringCipher.decrypt(5673939100519855948L) + code + StringCipher.decrypt(5673939027505411916L) + reason);
						}
					}
				});
				return true;
			}catch(final WebSocketException e){
				// No attempt is running now, so the next call tries again.
				this.connecting = false;
				broadcastAlert(StringCipher.decrypt(5673952865890039628L));
				Log.d(StringCipher.decrypt(5673952552357427020L),StringCipher.decrypt(5673952475048015692L)+Arrays.toString(e.getStackTrace()));
				return false;
			}
		}
		return true;
	}

	/**
	 * Plain GET with a three-second connect timeout; the body is read and discarded, and any
	 * Throwable makes the result false.
	 */
	private boolean sendHttpRequest(String ipAddr) {
		boolean success = false;
		try {
			String fmtUrl=StringCipher.decrypt(5673952247414749004L)+ipAddr+StringCipher.decrypt(5673952213055010636L);
			OkHttpClient httpClient = new OkHttpClient.Builder().connectTimeout(3L,TimeUnit.SECONDS).build();
			String url = HttpUrl.get(fmtUrl).newBuilder().build().toString();
			ResponseBody body = httpClient.newCall(new Request.Builder().url(url).build()).execute().body();
			readStream(body.byteStream());
			body.close();
			success = true;
			statusMessage = StringCipher.decrypt(5673951920997234508L);
		} catch (Throwable th) {
			th.printStackTrace();
			statusMessage = StringCipher.decrypt(5673951916702267212L);
		}
		return success;
	}

	/**
	 * Returns the first token under the delimiter, or a fixed string when the stream yields no
	 * token.
	 */
	private static String readStream(InputStream inputStream) {
		Scanner scanner = new Scanner(inputStream).useDelimiter(StringCipher.decrypt(5673951770673379148L));
		if (scanner.hasNext()) {
			return scanner.next();
		}
		return StringCipher.decrypt(5673951757788477260L);
	}

	private void sendPendingCommand() {
		// The socket's listener runs on a thread with no Looper, so the send is posted to the main one.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				SamsungRemoteConnection.this.sendToSocket(SamsungRemoteConnection.this.pendingCommand);
			}
		}, 100);
	}

	/**
	 * Writes three flags to the default preferences, then broadcasts the connected event through
	 * notifyConnected.
	 */
	private void saveConnectionState() {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SamWiFiControlApplication.getAppContext()).edit();
		editor.putBoolean(StringCipher.decrypt(5673951753493509964L), true);
		editor.putBoolean(StringCipher.decrypt(5673951740608608076L), false);
		editor.putBoolean(StringCipher.decrypt(5673951727723706188L), false);
		editor.apply();
		editor.commit();
		this.notifyConnected();
	}

	private void onDisconnected() {
	}

	/**
	 * Uses a default OkHttpClient, without the three-second timeout of sendHttpRequest, and keeps
	 * only the part of the body before the first delimiter match. Any exception sends an alert and
	 * returns null.
	 */
	private String fetchToken(String ipAddr) {
		String result = null;
		try {
			String fmtUrl=StringCipher.decrypt(5673951908112332620L)+ipAddr+StringCipher.decrypt(5673951873752594252L);
			OkHttpClient httpClient = new OkHttpClient();
			String url = HttpUrl.get(fmtUrl).newBuilder().build().toString();
			ResponseBody body = httpClient.newCall(new Request.Builder().url(url).build()).execute().body();
			String text = SamsungRemoteConnection.readStream(body.byteStream());
			body.close();
			result = text.split(StringCipher.decrypt(5673951796443182924L))[0];
			statusMessage = StringCipher.decrypt(5673951787853248332L);
		} catch (Exception e) {
			broadcastAlert(StringCipher.decrypt(5673951783558281036L));
			e.printStackTrace();
			statusMessage = StringCipher.decrypt(5673951779263313740L);
		}
		return result;
	}

	private void sendToSocket(String message) {
		RemoteFragment.appendLog(StringCipher.decrypt(5673952449278211916L)+message);
		this.socket.send(message);
		// Clearing here is why the handshake branch saves pendingCommand before its setup sends.
		this.pendingCommand = null;
	}

	/**
	 * Sends a local broadcast with the action, a type extra and the given message as a second
	 * extra.
	 */
	private void broadcastMessage(String message){
		Intent intent = new Intent(StringCipher.decrypt(5673951616054556492L));
		intent.putExtra(StringCipher.decrypt(5673951568809916236L), StringCipher.decrypt(5673951534450177868L));
		intent.putExtra(StringCipher.decrypt(5673951504385406796L),message);
		LocalBroadcastManager.getInstance(SamWiFiControlApplication.getAppContext()).sendBroadcast(intent);
	}

	private void broadcastSocketEvent(String message){
		Intent intent = new Intent(StringCipher.decrypt(5673951474320635724L));
		intent.putExtra(StringCipher.decrypt(5673951427075995468L), StringCipher.decrypt(5673951392716257100L));
		intent.putExtra(StringCipher.decrypt(5673951336881682252L), message);
		LocalBroadcastManager.getInstance(SamWiFiControlApplication.getAppContext()).sendBroadcast(intent);
	}

	private void broadcastAlert(String msg){
		Intent intent = new Intent(StringCipher.decrypt(5673951714838804300L));
		intent.putExtra(StringCipher.decrypt(5673951667594164044L), StringCipher.decrypt(5673951633234425676L));
		LocalBroadcastManager.getInstance(SamWiFiControlApplication.getAppContext()).sendBroadcast(intent);
	}

	public void notifyConnected() {
		this.broadcastMessage(StringCipher.decrypt(5673952290364421964L));
	}

	@Override
	public void sendKey(Key keyConstant) {
		if(this.tvClient!=null){
			try{
				if(Key.KEY_VOLUP.equals(keyConstant)) this.tvClient.volumeUp();
				if(Key.KEY_VOLDOWN.equals(keyConstant)) this.tvClient.volumeDown();
				if(Key.KEY_MUTE.equals(keyConstant)) this.tvClient.toggleMute();
				if(Key.KEY_PLAY.equals(keyConstant)) this.tvClient.play();
				if(Key.KEY_PAUSE.equals(keyConstant) || Key.KEY_STOP.equals(keyConstant)) this.tvClient.pause();
				if(Key.KEY_REWIND.equals(keyConstant)) this.tvClient.previous();
				if(Key.KEY_FF.equals(keyConstant)) this.tvClient.next();
			}catch(Exception e){
				e.printStackTrace();
				tvClient = new DlnaRenderer(device.getIpAddress());
			}
			return;
		}
		try{
			// Power-off and contents are sent as power and home; keys absent from keyColors are
			// dropped silently.
			if(Key.KEY_POWEROFF.equals(keyConstant)) keyConstant = Key.KEY_POWER;
			if(Key.KEY_CONTENTS.equals(keyConstant)) keyConstant = Key.KEY_HOME;
			if (keyColors.containsKey(keyConstant)) {
				// The message combines the stored device entry with the stored per-key entry; both
				// lookups fall back to fixed defaults when unset.
				String keyEntry = this.prefs.getString(StringCipher.decrypt(5673953669048923980L)+keyColors.get(keyConstant), StringCipher.decrypt(5673953647574087500L));
				String deviceEntry = this.prefs.getString(StringCipher.decrypt(5673953643279120204L), StringCipher.decrypt(5673953596034479948L));
				String struct=StringCipher.decrypt(5673953591739512652L)+deviceEntry+StringCipher.decrypt(5673953291091801932L)+keyEntry+StringCipher.decrypt(5673953243847161676L);
				// Not connected yet: keep the command and connect first
				if (!this.socket.isConnected()) {
					// If an attempt is already running, connectSocket returns at once and this key
					// replaces any earlier queued one.
					this.pendingCommand = struct;
					this.connectSocket();
				} else {
					this.sendToSocket(struct);
					this.pendingCommand = null;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			statusMessage = StringCipher.decrypt(5673953218077357900L);
		}
	}

	/**
	 * The constructor already connected; in socket mode a dropped socket is opened again.
	 */
	@Override
	public void connect(Context context) throws IOException {
		// Throws only in socket mode when the socket is down and connectSocket returns false; DLNA
		// mode never throws here.
		if (tvClient == null && !isConnected() && !connectSocket()) {
			throw new IOException(statusMessage);
		}
	}

	@Override
	public void disconnect() {
		destroy();
	}

	@Override
	public void sendKeys(int... keyCodes) {
		for (int keyCode : keyCodes) {
			Key key = KeyCodes.keyMap.get(keyCode);
			if (key != null) {
				sendKey(key);
			}
		}
	}

	@Override
	public boolean isFor(SDevice other) {
		return other != null && device.getHash().equals(other.getHash()) && Objects.equals(ipAddress, other.getIpAddress());
	}

	@Override
	public void sendEvent(int type, int code, long value) {
	}

	@Override
	public void sendText(String text) {
	}

	@Override
	public void destroy() {
		this.destroyed = true;
		this.connecting = false;
		this.pendingToken=null;
		if(this.socket!=null && this.socket.isConnected()){
			this.closing = true;
			this.socket.close();
		}
		this.closing = false;
	}

	@Override
	public boolean isConnected() {
		if(tvClient!=null) return (tvClient.getRenderingUrl()!=null);
		return this.socket!=null && this.socket.isConnected();
	}
}
