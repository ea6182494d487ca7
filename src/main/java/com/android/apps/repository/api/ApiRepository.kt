/*
 * Wraps the app's backend, Jamendo and event endpoints as RxJava Singles for callers to subscribe
 * to. Most read methods hand parameter pairs to callApi, which issues a blocking Fuel GET to the
 * api_url setting, parses the reply with Gson and falls back to a default value on failure. Each
 * resulting Single is then passed through a filter or mapper. getSearchResults and
 * getPlaylistVideos feed their ids into getVideos with flatMap, so both end with full video
 * details. Hosts are read from preferences on each access, and one instance is shared through the
 * companion.
 */
package com.android.apps.repository.api

import com.android.apps.extensions.subscribeOnIO
import com.android.apps.utils.prefs.Preferences
import com.android.apps.utils.prefs.PreferencesExtensionsKt
import com.crashlytics.android.Crashlytics
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.gson.responseObject
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.result.Result
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

class ApiRepository {

    companion object {
        private const val EVENT_PART = "events"
        private const val API_URL = "https://tracks-backend.example"
        private const val POST_API_URL = "https://events-backend.example"
        private const val JAMENDO_API_URL = "https://api.jamendo.com/v3.0/tracks/"
        // The hosts are settings of the default Preferences, these constants their defaults.
        internal val apiUrl get() = setting("api_url", API_URL)
        internal val postApiUrl get() = setting("post_api_url", POST_API_URL)
        internal val jamendoApiUrl get() = setting("jamendo_api_url", JAMENDO_API_URL)
        private fun setting(key: String, default: String): String =
                PreferencesExtensionsKt.get(Preferences.INSTANCE.default, key, default)
        /**
         * Creates one shared ApiRepository on first use. The outer null check skips the lock once
         * it exists, and the second check under the class lock stops two threads that both saw
         * null from each building one.
         */
        val instance: ApiRepository
            get() {
                if (cached == null) {
                    synchronized(ApiRepository::class.java) {
                        if (cached == null) {
                            cached = ApiRepository()
                        }
                    }
                }
                return cached!!
            }
        private var cached: ApiRepository? = null
    }

    /**
     * QuerySuggestionCallable runs on a Schedulers.io() thread, and QuerySuggestionMapper converts
     * its result.
     */
    fun getQuerySuggestion(query: String) = Single.fromCallable(QuerySuggestionCallable(query)).subscribeOn(Schedulers.io()).map(QuerySuggestionMapper)

    /**
     * Works in two stages: a search collects up to 50 video ids, then getVideos fetches their
     * details, so the caller receives a VideosResponse rather than a SearchResponse. An empty q or
     * channelId leaves that parameter out; with both empty, only part, type and maxResults are
     * sent.
     */
    fun getSearchResults(q: String = "", channelId: String = ""): Single<VideosResponse> {
        return Single.fromCallable(Callable<SearchResponse> {
            val params = mutableListOf(
                    "part" to "snippet",
                    "type" to "video",
                    "maxResults" to 50)
            if (q.isNotEmpty()) {
                params.add("q" to q)
            }
            if (channelId.isNotEmpty()) {
                params.add("channelId" to channelId)
            }

            // The list is spread as varargs, and callApi puts api=search in front of it; on
            // failure an empty SearchResponse continues down the chain.
            callApi("search", *params.toTypedArray(), defaultValue = SearchResponse(emptyList()))
        })
                .subscribeOnIO()
                .compose(SearchResultsFilter)
                .map(SearchResultsMapper)
                .map(SearchResultsIds)
                .flatMap { ids -> getVideos(ids, maxResult = 50) }
    }

    /**
     * id may hold several comma-joined ids. attachedPageToken is never sent to the server and is
     * passed only to VideosFilter; getPlaylistVideos uses it to carry a playlist page's
     * nextPageToken along.
     */
    fun getVideos(id: String, attachedPageToken: String? = "", maxResult: Int = 50) =
            Single.fromCallable(Callable<VideosResponse> {
                callApi("videos",
                        "part" to "snippet,contentDetails",
                        "maxResults" to maxResult,
                        "id" to id,
                        defaultValue = VideosResponse(emptyList(), ""))
            })
                    .subscribeOnIO()
                    .compose(VideosFilter(attachedPageToken))

    /**
     * Equivalent to a search with an empty q that is restricted to channelId.
     */
    fun getChannelVideos(channelId: String) = getSearchResults(channelId = channelId)

    /**
     * force and pageToken are always sent, even at their defaults of 0 and an empty string.
     */
    fun getChannelPlaylist(channelId: String, pageToken: String = "", force: Int = 0): Single<PlaylistResponse> {
        return Single.fromCallable(Callable<PlaylistResponse> {
            callApi("playlists",
                    "part" to "snippet",
                    "channelId" to channelId,
                    "maxResults" to 50,
                    "force" to force,
                    "pageToken" to pageToken,
                    defaultValue = PlaylistResponse(emptyList(), "")
            )
        })
                .subscribeOn(Schedulers.io())
                .compose(ChannelPlaylistFilter)
    }

    /**
     * All ids go into one request as a single comma-separated value, e.g. ["a","b"] becomes
     * id=a,b.
     */
    fun getPlaylistsDetails(ids: Array<String>, force: Int = 0): Single<PlaylistResponse> {
        return Single.fromCallable(Callable<PlaylistResponse> {
            callApi("playlists",
                    "part" to "snippet",
                    "id" to ids.joinToString(","),
                    "force" to force,
                    defaultValue = PlaylistResponse(emptyList(), ""))
        })
                .subscribeOn(Schedulers.io())
                .compose(PlaylistsDetailsFilter)
    }

    /**
     * Lists one page of up to 50 playlist items, then looks up those videos through getVideos.
     */
    fun getPlaylistVideos(playlistId: String, pageToken: String = "", force: Int = 0): Single<VideosResponse> {
        return Single.fromCallable(Callable<PlaylistItemResponse> {
            callApi("playlistItems",
                    "part" to "snippet",
                    "playlistId" to playlistId,
                    "maxResults" to 50,
                    "pageToken" to pageToken,
                    "force" to force,
                    defaultValue = PlaylistItemResponse(emptyList(), "")
            )
        })
                .subscribeOn(Schedulers.io())
                .compose(PlaylistItemsFilter)
                .flatMap { response: PlaylistItemResponse ->
                    val ids = response.items
                            .filter { item -> item.snippet.resourceId.videoId != null }
                            .joinToString(",", transform = PlaylistItemIds)
                    // Items with a null videoId are dropped before PlaylistItemIds turns each item
                    // into a string. The playlist's nextPageToken goes in as attachedPageToken.
                    getVideos(ids, response.nextPageToken, 50)
                }
    }

    fun getLyrics(id: String) = Single.fromCallable(LyricsCallable(id)).subscribeOnIO()


    /**
     * Sends a POST to postApiUrl/events and returns nothing; the outcome reaches only
     * PushPlayEventCallback. It bypasses callApi, so it uses a different host and sends no api
     * parameter.
     */
    fun pushPlayEvent(id: String, title: String, thumbnail: String, countryCode: String) {
        "${postApiUrl}/${EVENT_PART}".httpPost(listOf(
                        "title" to title,
                        "content" to id,
                        "image" to thumbnail,
                        "type" to "recent_playing",
                        "code" to countryCode))
                .response(PushPlayEventCallback)
    }

    /**
     * Uses neither callApi nor apiUrl; all the work is inside JamendoSearchCallable.
     */
    fun searchJamendo(q: String, clientPublic: String) =
            Single.fromCallable(JamendoSearchCallable(clientPublic, q)).subscribeOn(Schedulers.io())

    // Failed requests are reported and answered with defaultValue.
    private inline fun <reified T : Any> callApi(api: String, vararg parameters: Pair<String, Any>, defaultValue: T): T {
        // "api" goes first and names the endpoint. Every call hits the api_url setting, and only this
        // parameter tells them apart.
        val params = arrayListOf<Pair<String, Any>>("api" to api)
        params.addAll(parameters)
        // Fuel places the pairs in the GET query string, e.g. callApi("videos", "id" to "x")
        // requests apiUrl?api=videos&id=x. apiUrl is read again on every call.
        val request: Request = Fuel.get(apiUrl, params)
        // responseObject without a handler blocks and returns a triple, and only its third
        // element, the Result, is used. Because T is reified, Gson can parse into the caller's
        // response type.
        return when (val result = request.responseObject<T>(Gson()).third) {
            is Result.Success -> result.value
            is Result.Failure -> {
                val error: FuelError = result.error
                error.printStackTrace()
                Crashlytics.logException(error)
                // Downstream code receives defaultValue, so a failed request looks the same as an
                // empty reply.
                defaultValue
            }
        }
    }
}
