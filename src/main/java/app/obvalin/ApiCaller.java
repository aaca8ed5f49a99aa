/*
 * Builds an ApiCall from a method name, a RequestData and a params map.
 */
package app.obvalin;

import java.util.Map;

import app.call.ApiCall;

public interface ApiCaller {
    ApiCall request(String method, RequestData fieldSpecification, Map params);
}
