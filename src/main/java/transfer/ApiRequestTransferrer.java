/*
 * A request initializer that leaves every request untouched. It holds no state, so the single
 * DEFAULT instance can be shared by every client built with it.
 */
package transfer;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

/**
 * The request initializer the YouTube search client is built with: the search needs no
 * credential (the key travels as a parameter), so it leaves each request as it is.
 */
public final class ApiRequestTransferrer implements HttpRequestInitializer {
    public static final ApiRequestTransferrer DEFAULT = new ApiRequestTransferrer();

    @Override
    public void initialize(HttpRequest request) {
    }
}
