package app.contacts

import android.support.v4.media.Credential
import apirequest.ApiRequest
import auth.token.TokenFetcher
import http.RequestInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import youtube.YoutubeResponse

/**
 * Runs one search list request on Dispatchers.IO and reports through the callbacks. query is sent
 * as the page token, not as search text.
 */
class YoutubeDataCoroutine(private val requestInitializer: RequestInitializer, private val credential: Credential, private val transport: TokenFetcher, private val query:String?, private val onStart: () -> Unit, private val onComplete: () -> Unit, private val onError: (String?, YoutubeResponse?, Exception?) -> Unit) {
    suspend fun run(scope: CoroutineScope){
        var response: YoutubeResponse? = null
        var exception: Exception? = null
        val getCoroutine = scope.launch(
            Dispatchers.IO) {
                    val apiRequest =
                        ApiRequest(
                            ApiRequest.Init(
                                requestInitializer,
                                credential,
                                transport
                            )
                        )
                    // Any exception is kept for onError, so the launched job ends normally.
                    try {
                        val request = apiRequest.Search().List() //set the GET request paramaters here
                        request.setPart()
                        request.setFields()
                        request.setType()
                        request.timeout = 30
                        // A null or empty query leaves pageToken unset, so no blank token is sent.
                        if (query != null && query.isNotEmpty()) {
                            request.pageToken = query
                        }
                        response = request.execute()
                    } catch (e: Exception) {
                        exception = e
                        e.printStackTrace()
                    }
                }

        // callbacks run on the main thread around waiting for the request
        withContext(
            Dispatchers.Main){
            onStart()
            // Suspends without blocking the main thread. Once join returns, response and exception
            // hold the request's result.
            getCoroutine.join()
            onComplete()
            // Runs on every call, success included. On success exception is null.
            onError(query, response, exception)
        }
    }

}
