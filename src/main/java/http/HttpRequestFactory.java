/*
 * Builds an HttpGetRequest from a URL and its query parameters, keeping no state.
 */
package http;

import java.util.Map;

public class HttpRequestFactory {
    public HttpGetRequest create(String url, Map<String, String> params) {
        return new HttpGetRequest(url, params);
    }
}
