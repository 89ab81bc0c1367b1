/*
 * Stands in for the claims web service, which can't be had here: an HTTP server on 127.0.0.1 that
 * answers the WEASecwiseclaims POST from a claims data file.
 */
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ClaimsService {
    final HttpServer server;
    public volatile String lastRequest;

    /** Starts serving on the given port (0 for a free one) from the claims in the data file. */
    public ClaimsService(int port, Path data) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/WEASecwiseclaims", exchange -> {
            String body;
            int status = 200;
            try {
                lastRequest = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String secCode = new JSONObject(lastRequest).getString("SecCode");
                JSONArray claims = new JSONArray(Files.readString(data)), found = new JSONArray();
                for (int i = 0; i < claims.length(); i++) {
                    if (secCode.equals(claims.getJSONObject(i).getString("sec_id"))) {
                        found.put(claims.getJSONObject(i));
                    }
                }
                JSONObject answer = found.length() > 0
                        ? new JSONObject().put("status", "true").put("Data", found)
                        : new JSONObject().put("status", "false").put("Msg", "No claims for secretariat " + secCode);
                body = answer.toString();
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            } catch (Exception e) {
                status = 500;
                body = e.toString();
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
