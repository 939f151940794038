package store;

import com.bykv.vk.openvk.hnj.hnj.hnj.qor.qor;

/**
 * Interface for a token holder: get, set or reset the token, read header and source strings, and
 * per qor request check support and compute a delay.
 */
public interface TokenStore {
   long computeDelay(qor request);

   void reset();

   String getHeader();

   String getToken();

   void setToken(String token);

   boolean isSupported(qor request);

   String getSource();
}
