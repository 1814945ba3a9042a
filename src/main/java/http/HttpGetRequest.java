/*
 * Builds and sends a single HTTPS GET request. Query parameters are URL-encoded and appended to
 * the base URL, headers added through addHeader are set on the connection, and the body is read as
 * UTF-8 text. Each execute call opens its own connection and closes the stream and connection in
 * finally, even when an exception is thrown.
 */
package http;

import logging.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {
    private final String url;
    private final Map<String, String> params;
    /**
     * Starts empty; adding an existing key replaces its value.
     */
    private final Map<String, String> headers;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        headers = new HashMap<>();
    }

    public HttpGetRequest addHeader(String key, String header) {
        headers.put(key, header);
        return this;
    }
    /**
     * Keys are appended as given, while values are encoded in UTF-8 and a null value becomes
     * "key=". For example, {q: "a b"} gives "q=a+b". Pair order follows map iteration, and a null
     * map throws.
     */
    private String encodeParams(Map<String, String> formParams)
            throws UnsupportedEncodingException {
        StringBuilder encodedParams = new StringBuilder();
        Iterator<Map.Entry<String, String>> iter = formParams.entrySet().iterator();
        if (!iter.hasNext()) return "";

        Map.Entry<String, String> entry = iter.next();
        encodedParams.append(entry.getKey()).append("=")
                .append(entry.getValue() != null ?
                        URLEncoder.encode(entry.getValue(), "UTF-8") : "");

        while (iter.hasNext()) {
            entry = iter.next();
            encodedParams.append("&").append(entry.getKey()).append("=")
                    .append(entry.getValue() != null ?
                            URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        }
        return encodedParams.toString();
    }

    private String buildUrl(String url, Map<String, String> params)
            throws UnsupportedEncodingException {
        String encodedParams = encodeParams(params);
        if (encodedParams.isEmpty()) return url;

        if (!url.contains("?")) {
            url += "?" + encodedParams;
        } else {
            if (!url.endsWith("&")) {
                url += "&" + encodedParams;
            } else {
                url += encodedParams;
            }
        }
        return url;
    }

    private String readStream(InputStream is) throws IOException {
        // Reads the whole stream in chunks of up to 8192 chars.
        Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        int charRead;
        char[] buffer = new char[8192];
        StringBuilder builder = new StringBuilder();
        while ((charRead = reader.read(buffer, 0, buffer.length)) != -1) {
            builder.append(buffer, 0, charRead);
        }
        return builder.toString();
    }

    /**
     * execute GET request
     *
     * @return HttpResponse
     * @throws IOException if create connection error
     */
    public HttpResponse execute() throws IOException {
        HttpsURLConnection connection = null;
        InputStream is = null;
        try {
            String url = buildUrl(this.url, params);
            // The logged URL includes every query parameter.
            Logger.getLogger().i("GET Request URL: " + url);

            // The cast throws ClassCastException for plain http URLs, since they do not open an
            // HttpsURLConnection.
            connection = (HttpsURLConnection) new URL(url).openConnection();
            // Ten seconds each for reading and connecting.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            connection.connect();
            // getInputStream then throws IOException for error statuses in the standard
            // implementation, so such responses surface as exceptions rather than as an
            // HttpResponse.
            int responseCode = connection.getResponseCode();
            is = connection.getInputStream();
            String body = null;
            if (is != null) {
                body = readStream(is);
            }

            return new HttpResponse(responseCode, body);
        } finally {
            if (is != null) {
                is.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
