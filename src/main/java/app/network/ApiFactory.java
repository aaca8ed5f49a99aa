/*
 * Builds Retrofit clients for the configured API domain and offers one factory method per service
 * interface. Every factory call builds a new OkHttpClient and Retrofit with HeaderInterceptor and
 * a 20-second connect and read timeout, while the Gson used for JSON is created once and shared.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import app.config.ApiConfig;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.Retrofit;

import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class ApiFactory {
    public static final ApiFactory instance = new ApiFactory();
    /**
     * Null until the first createRetrofit call, which creates it under the instance lock.
     */
    public static Gson gson;

    public final Retrofit createRetrofit(long timeOutSecond) {
        Retrofit.Builder builder = new Retrofit.Builder();
        ApiConfig config = ApiConfig.INSTANCE;
        builder.baseUrl(config.getApiDomain());
        // Replies reach the callbacks on the main thread, as Retrofit does by itself on a device.
        builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new HeaderInterceptor());
        // Timeouts are given in seconds.
        clientBuilder.connectTimeout(timeOutSecond, TimeUnit.SECONDS);
        clientBuilder.readTimeout(timeOutSecond, TimeUnit.SECONDS);
        builder.client(clientBuilder.build());
        // Scalars is registered before Gson so String bodies, such as the JSON strings MemberApi
        // sends, go out as-is instead of being serialized by Gson into a quoted string.
        ScalarsConverterFactory scalarFactory = ScalarsConverterFactory.create();
        builder.addConverterFactory(scalarFactory);
        Gson mapper;
        synchronized (this) {
            if (ApiFactory.gson == null) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                // JSON dates must match this pattern; setLenient lets Gson accept slightly
                // malformed JSON.
                gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
                gsonBuilder.setLenient();
                ApiFactory.gson = gsonBuilder.create();
            }
            mapper = ApiFactory.gson;
        }
        GsonConverterFactory jsonFactory = GsonConverterFactory.create(mapper);
        builder.addConverterFactory(jsonFactory);
        return builder.build();
    }

    /**
     * Each call builds a new client, so callers that keep the returned service avoid repeating
     * that work.
     */
    public static ApiCommService chattingApi() {
        return instance
                .createRetrofit(20L)
                .create(ApiCommService.class);
    }

    public static MemberApi memberApi() {
        return instance
                .createRetrofit(20L)
                .create(MemberApi.class);
    }

    public static ApiExtraService followingApi() {
        return instance
                .createRetrofit(20L)
                .create(ApiExtraService.class);
    }
}
