/*
 * Posts a form to a URL and returns the reply text. It builds a URL-encoded body from the map,
 * writes it on a new connection, and reads the whole reply as UTF-8. It always disconnects when
 * done. The call blocks, so callers run it off the main thread, as ControlAsyncTask does.
 */
package com.galderen.sdk_juhe.base;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Talks to the aggregation backend over HTTP.
 */
public class GetDataImpl {
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final GetDataImpl instance = new GetDataImpl();

    public static GetDataImpl getInstance() {
        return instance;
    }

    /**
     * Posts the map as a UTF-8 form and returns the response body, or "" when the request fails.
     */
    public String sendPostURL(String url, Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        // For example, {gameId=7, serverId=1001} becomes gameId=7&serverId=1001, in the map's
        // iteration order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // Ten seconds to connect and ten more to read; a timeout is an IOException and so also
            // yields "".
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws on an HTTP error status such as 500, so such replies also end
            // as "" rather than as their body.
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
