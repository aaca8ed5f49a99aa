/*
 * Abstract base for typed API requests whose query parameters are held in @Key fields and whose
 * parameter setters all run through addParam. The inherited setters b, k_4 and m_3 each forward to
 * addParam, which calls super.m_3 and returns this. f and l_3 both return field c cast to
 * ApiClient.
 */
package app.apirequest;

import b8.j_2;

import com.google.api.client.util.Key;

/**
 * Abstract request carrying the common query parameters.
 *
 * @param <T> type of the response data
 */
public abstract class AbstractApiRequest<T> extends v7.b_2<T> {

    @Override
    public final u7.a_2 f() {
        return (ApiClient) c;
    }

    @Override
    public final v7.a_2 l_3() {
        return (ApiClient) c;
    }

    public AbstractApiRequest(
            ApiClient requestFactory,
            Class<T> responseClass) {
        super(requestFactory, responseClass);
    }

    @Override
    public j_2 b(String queryParam, Object value) {
        return addParam(queryParam, value);
    }

    @Override
    public u7.c_2 k_4(String queryParam, Object value) {
        return addParam(queryParam, value);
    }

    @Override
    public v7.b_2 m_3(String queryParam, Object value) {
        return addParam(queryParam, value);
    }

    /**
     * Returning this as AbstractApiRequest<T> lets chained calls keep using this class's own
     * setters.
     */
    public AbstractApiRequest<T> addParam(String queryParam, Object value) {
        super.m_3(queryParam, value);
        return this;
    }


    /**
     * Replaces any earlier fields selector, limiting each item to id kind, video id, title and
     * default thumbnail URL.
     */
    public final AbstractApiRequest<T> withDefaultFields() {
        fields = "items(id/kind,id/videoId,snippet/title,snippet/thumbnails/default/url)";
        return this;
    }

    public final AbstractApiRequest<T> setKey(String key) {
        this.key = key;
        return this;
    }

    @Key  private String key;

    @Key  private String alt;

    /**
     * Selector specifying which fields to include in a partial response.
     */
    @Key  private String fields;

    @Key("oauth_token")
    private String oauthToken;

    @Key  private String quotaUser;

    @Key  private Boolean prettyPrint;

    @Key  private String userIp;

}
