/*
 * Runs a keyword YouTube video search on the IO dispatcher, authenticated with an API key
 * assembled from string resources, and reports the result to main-thread callbacks. The client is
 * built with ApiRequestTransferrer.DEFAULT as its request initializer. query is the search term
 * and pageToken selects a later page. run launches the request in the given scope, then on Main
 * calls onStart, waits on join, calls onComplete, and finally calls onError with the page token,
 * response and exception.
 */
package app.contacts

import android.content.Context
import com.google.api.client.json.JsonFactory
import app.config.ApiConfig
import com.google.api.services.youtube.YouTube
import com.gallario.dailycafe.R
import com.google.api.client.http.HttpTransport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import transfer.ApiRequestTransferrer
import com.google.api.services.youtube.model.SearchListResponse

class YoutubeDataFallbackCoroutine(private val transport: HttpTransport, private val jsonFactory: JsonFactory, private val query:String, private val context: Context,private val pageToken:String?, private val onStart: () -> Unit, private val onComplete: () -> Unit, private val onError: (String?, SearchListResponse?, Exception?) -> Unit) {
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
                            ApiRequestTransferrer.DEFAULT
                        ).setRootUrl(ApiConfig.youtubeDomain).build()
                    )
                // Any failure is caught here and kept in exception, including one raised while
                // reading the key resources, since those reads are inside the try.
                try {
                    val request = apiRequest.search().list(listOf("id", "snippet")) //set the GET request paramaters here
                    request.q = query
                    request.setFields("items(id/videoId,snippet/title,snippet/thumbnails/default/url),nextPageToken")
                    // the API key is split across four string resources
                    request.key = context.getString(R.string.youtube_search_api_key1) + context.getString(R.string.youtube_search_api_key2) + context.getString(R.string.youtube_search_api_key3) + context.getString(R.string.youtube_search_api_key4)
                    request.setType(listOf("video"))
                    // Pages hold at most 30 videos; the requested fields include nextPageToken,
                    // which a caller can pass back as pageToken to fetch the following page.
                    request.maxResults = 30L
                    // A null or empty pageToken leaves the token unset, so the search returns its
                    // first page.
                    if(pageToken != null && pageToken.isNotEmpty()) request.pageToken = pageToken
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
            // join guarantees the IO job's writes to response and exception have happened before
            // they are read below.
            getCoroutine.join()
            onComplete()
            // The page token, not the search query, is handed back, and this callback runs even
            // when the search succeeded, with a null exception.
            onError(pageToken, response, exception)
        }
    }

}
