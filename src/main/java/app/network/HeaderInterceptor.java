/*
 * OkHttp interceptor that ApiFactory adds to every client; it copies each outgoing request with
 * the same method and body and passes the copy down the chain.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain chainDef = chain;
        Request originRequest = chainDef.request();
        // Rebuilds the request with its own method and body.
        Request.Builder builder = originRequest.newBuilder();
        builder.method(originRequest.method(), originRequest.body());
        Request newRequest = builder.build();
        return chainDef.proceed(newRequest);
    }
}
