/*
 * Performs one HTTPS GET and returns its status code and body text as an HttpResponse. The
 * constructor keeps the base URL and the query parameters and starts with an empty headers map,
 * which callers fill before calling execute. execute builds the query string with buildUrl,
 * applies the headers, reads the whole body as UTF-8, and closes the stream and disconnects on
 * both the normal and the failing path.
 */
package app.http;

import android.util.Log;

import base.HttpResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {
    public final HashMap headers;
    public final Map<String, String> params;
    public final String url;

    public HttpGetRequest(String url, HashMap hashMap) {
        this.url = url;
        this.params = hashMap;
        this.headers = new HashMap();
    }

    // Appends the parameters to the URL as a URL-encoded query string.
    public static String buildUrl(String url, Map map) throws UnsupportedEncodingException {
        // Pairs are joined by '&' in the map's iteration order; the first pair is handled on its
        // own so the string never starts with '&'.
        StringBuilder sb = new StringBuilder();
        Iterator iterator = map.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            sb.append((String) entry.getKey());
            sb.append("=");
            // Only the value is URL-encoded; the key goes in as it is, and a null value leaves the
            // value empty, as in "a=".
            sb.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
        }
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            sb.append("&");
            sb.append((String) entry.getKey());
            sb.append("=");
            sb.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
        }
        String query = sb.toString();
        // An empty map returns the URL untouched, so no '?' with nothing after it is added.
        if (query.isEmpty()) {
            return url;
        }
        // Example with query "a=2": "u?x=1" becomes "u?x=1&a=2", "u?x=1&" becomes "u?x=1&a=2", and
        // "u" becomes "u?a=2".
        if (url.contains("?")) {
            return url + (!url.endsWith("&") ? "&" + query : query);
        }
        return url + "?" + query;
    }

    public final HttpResponse execute() throws IOException {
        String body = null;
        InputStream stream = null;
        HttpsURLConnection httpsURLConnection = null;
        int responseCode;
        try {
            String requestUrl = buildUrl(this.url, this.params);
            String concat = "GET Request URL: ".concat(requestUrl);
            // The full URL is logged only when Log.VERBOSE is enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", concat, null);
            }
            httpsURLConnection = (HttpsURLConnection) new URL(requestUrl).openConnection();
            // Connecting and reading each time out after 10000 ms.
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestMethod("GET");
            // Only headers put into the map before this call are sent; keys and values must be
            // Strings.
            for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
                httpsURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            httpsURLConnection.connect();
            responseCode = httpsURLConnection.getResponseCode();
            // For error statuses of 400 and above, HttpURLConnection's getInputStream throws, so
            // no HttpResponse is returned and the exception leaves through the catch below.
            stream = httpsURLConnection.getInputStream();
            if (stream != null) {
                StringBuilder sb = new StringBuilder();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                // The body is read in blocks of up to 8192 chars until read returns -1.
                char[] buffer = new char[8192];
                while (true) {
                    int read = bufferedReader.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    sb.append(buffer, 0, read);
                }
                body = sb.toString();
            }
        } catch (Throwable th) {
            // Cleanup here matches the normal path; the original exception is then rethrown
            // unchanged.
            if (stream != null) {
                stream.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
            throw th;
        }
        if (stream != null) {
            stream.close();
        }
        httpsURLConnection.disconnect();
        // body stays null when the connection gave no input stream.
        return new HttpResponse(responseCode, body);
    }
}
