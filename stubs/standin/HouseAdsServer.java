/*
 * Stand-in for the house-ads server, on this machine (the manifest's com.amazon.BASE_URL points
 * here): POST /ads/api/v1/request answers a fill for a placement it has an ad for when the asked
 * price is within that ad's bid, else a no fill; the fill's asset is served from /ads/assets/;
 * POST /ads/api/v1/events records each event.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HouseAdsServer {
    public static final int PORT = 18089;
    /** The highest price the stand-in's ads bid. */
    public static final double BID = 0.05;

    public final List<JSONObject> events = Collections.synchronizedList(new ArrayList<>());
    /** The placements it has ads for. */
    public final Set<String> inventory = ConcurrentHashMap.newKeySet();
    /** When set, every ad request fails with a server error. */
    public volatile boolean failing;

    private HttpServer server;

    public HouseAdsServer() {
        inventory.add("house_sam_banner");
        inventory.add("house_sam_interstitial");
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/ads/api/v1/request", this::request);
        server.createContext("/ads/api/v1/events", this::event);
        server.createContext("/ads/assets/", exchange -> TvStandIn.reply(exchange, 200, "text/html",
                "<html><body style=\"background:#1428a0;color:#fff\">Samsung TV Remote Premium</body></html>"));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void request(HttpExchange exchange) throws IOException {
        if (failing) {
            TvStandIn.reply(exchange, 500, "text/plain", "Internal Server Error");
            return;
        }
        try {
            JSONObject request = new JSONObject(body(exchange));
            String placement = request.getString("placementId");
            String format = request.getString("format");
            JSONObject answer = new JSONObject();
            if (!inventory.contains(placement)) {
                answer.put("status", "no_fill").put("reason", "no_inventory");
            } else if (request.optDouble("requestedPrice", 0) > BID) {
                answer.put("status", "no_fill").put("reason", "below_floor");
            } else {
                String adId = "house-" + placement;
                answer.put("status", "fill").put("adId", adId).put("placementId", placement).put("format", format)
                        .put("creativeType", "html").put("assetUrl", "/ads/assets/" + adId + ".html")
                        .put("clickUrl", "https://play.google.com/store/apps/details?id=" + request.optString("appId"))
                        .put("ttlSeconds", 600).put("bannerRefreshSeconds", 30).put("closeDelaySeconds", 0);
            }
            TvStandIn.reply(exchange, 200, "application/json", answer.toString());
        } catch (JSONException e) {
            TvStandIn.reply(exchange, 400, "application/json", "{\"status\":\"error\",\"reason\":\"bad_request\"}");
        }
    }

    private void event(HttpExchange exchange) throws IOException {
        try {
            events.add(new JSONObject(body(exchange)));
            TvStandIn.reply(exchange, 200, "application/json", "{\"ok\":true}");
        } catch (JSONException e) {
            TvStandIn.reply(exchange, 400, "application/json", "{\"ok\":false}");
        }
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }
}
