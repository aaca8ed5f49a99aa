/*
 * Runs one YouTube video search on the IO dispatcher and reports the outcome through three
 * callbacks on the main thread. run launches the request as a child of the given scope, then
 * switches to Main and calls onStart. It suspends on join until the request ends, then calls
 * onComplete and finally onError. The response and exception locals are shared between the two
 * coroutines and are only read after join.
 */
package app.contacts

import com.google.api.client.json.JsonFactory
import app.config.ApiConfig
import com.google.api.services.youtube.YouTube
import com.google.api.client.http.HttpRequestInitializer
import com.google.api.client.http.HttpTransport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.api.services.youtube.model.SearchListResponse

class YoutubeDataCoroutine(private val transport: HttpTransport, private val jsonFactory: JsonFactory, private val requestInitializer: HttpRequestInitializer, private val query:String?, private val onStart: () -> Unit, private val onComplete: () -> Unit, private val onError: (String?, SearchListResponse?, Exception?) -> Unit) {
    suspend fun run(scope: CoroutineScope){
        var response: SearchListResponse? = null
        var exception: Exception? = null
        val getCoroutine = scope.launch(
            Dispatchers.IO) {
                    val apiRequest =
                        (
                            YouTube.Builder(
                                transport,
                                jsonFactory,
                                requestInitializer
                            ).setRootUrl(ApiConfig.youtubeDomain).build()
                        )
                    try {
                        val request = apiRequest.search().list(listOf("id", "snippet")) //set the GET request paramaters here
                        request.setPart(listOf("id", "snippet"))
                        request.setFields("items(id/videoId,snippet/title,snippet/thumbnails/default/url),nextPageToken")
                        request.setType(listOf("video"))
                        request.maxResults = 30L
                        // A null or empty query leaves the page token unset, so the first page is
                        // requested; otherwise query itself is sent as the page token.
                        if (query != null && query.isNotEmpty()) {
                            request.pageToken = query
                        }
                        response = request.execute()
                    } catch (e: Exception) {
                        // The failure is stored for the onError callback instead of being
                        // rethrown, so the launched job still completes normally.
                        exception = e
                        e.printStackTrace()
                    }
                }

        // callbacks run on the main thread around waiting for the request
        withContext(
            Dispatchers.Main){
            onStart()
            // Waiting here ensures response and exception have been written by the IO job before
            // the callbacks below read them.
            getCoroutine.join()
            onComplete()
            // This also fires on success, with a null exception, so the callback must check its
            // arguments to tell the cases apart.
            onError(query, response, exception)
        }
    }

}
