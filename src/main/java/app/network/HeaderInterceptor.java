package app.network;

import httpchain.InterceptorChain;

import httpclient.HttpRequest;
import httpclient.HttpResponse;
import httpclient.RequestInterceptor;

/**
 * Passes every request on as a rebuilt copy. Headers set on the builder before build() would reach
 * every call through this client.
 */
public final class HeaderInterceptor implements RequestInterceptor {

    @Override
    public final HttpResponse intercept(RequestInterceptor.Chain chain) {
        // Assumes the chain is an InterceptorChain. Any other chain throws ClassCastException.
        InterceptorChain chainDef = (InterceptorChain) chain;
        HttpRequest originRequest = chainDef.request;
        // Rebuilds the request with its own method and body.
        HttpRequest.Builder builder = new HttpRequest.Builder(originRequest);
        builder.method(originRequest.method, originRequest.body);
        HttpRequest newRequest = builder.build();
        return chainDef.proceed(newRequest);
    }
}
