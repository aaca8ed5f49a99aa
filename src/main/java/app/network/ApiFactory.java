package app.network;

import config.ApiConfig;

import httpclient.HttpClient;

import httputil.HttpUtil;

import json.model.JsonMapper;
import json.model.JsonMapperBuilder;

import jsonconverter.JsonConverterFactory;

import restclient.RestClient;

import scalarconverter.StringConverterFactory;

/**
 * Builds REST clients for the service interfaces.
 */
public final class ApiFactory {
    public static final ApiFactory instance = new ApiFactory();
    /**
     * Built once on first use and shared by all clients. It is written only under the instance
     * lock.
     */
    public static JsonMapper gson;

    /**
     * Each call builds a new HTTP client and REST client. Nothing is reused except the JSON
     * mapper.
     */
    public final RestClient createRetrofit(long timeOutSecond) {
        RestClient.Builder builder = new RestClient.Builder();
        ApiConfig config = ApiConfig.INSTANCE;
        builder.baseUrl("https://app.service.example/");
        HttpClient.Builder clientBuilder = new HttpClient.Builder();
        clientBuilder.addInterceptor(new HeaderInterceptor());
        // Timeouts are given in seconds.
        clientBuilder.connectTimeoutMillis = HttpUtil.timeoutMillis(timeOutSecond);
        clientBuilder.readTimeoutMillis = HttpUtil.timeoutMillis(timeOutSecond);
        builder.client = new HttpClient(clientBuilder);
        StringConverterFactory scalarFactory = new StringConverterFactory();
        // Added before the JSON converter, so String bodies such as MemberApi's are sent as raw
        // text, not JSON-quoted.
        builder.converterFactories.add(scalarFactory);
        JsonMapper mapper;
        synchronized (this) {
            if (ApiFactory.gson == null) {
                JsonMapperBuilder gsonBuilder = new JsonMapperBuilder();
                gsonBuilder.datePattern = "yyyy-MM-dd HH:mm:ss";
                // Accepts loosely formed JSON from the server.
                gsonBuilder.lenient = true;
                ApiFactory.gson = gsonBuilder.build();
            }
            mapper = ApiFactory.gson;
        }
        JsonConverterFactory jsonFactory = new JsonConverterFactory(mapper);
        builder.converterFactories.add(jsonFactory);
        return builder.build();
    }

    public static ApiCommService chattingApi() {
        // 20 seconds each for the connect and read timeouts.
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
