package com.android.apps.repository.api

import b.a.a.a.a_2
import c.a.c_2
import c.a.g.b_2
import com.android.apps.extensions.subscribeOnIO
import com.crashlytics.android.Crashlytics
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.L
import com.github.kittinunf.fuel.gson.responseObject
import java.util.concurrent.Callable

class ApiRepository {

    companion object {
        private const val EVENT_PART = "events"
        private const val API_URL = "https://tracks-backend.example"
        private const val POST_API_URL = "https://events-backend.example"
        private const val JAMENDO_API_URL = "https://api.jamendo.com/v3.0/tracks/"
        /**
         * The second null check inside the lock stops two threads that both saw null from each
         * building an instance.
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
                // Cannot be null here, because both branches above leave cached set.
                return cached!!
            }
        private var cached: ApiRepository? = null
    }

    fun getQuerySuggestion(query: String) = c_2.a(QuerySuggestionCallable(query)).b(b_2.b()).c(QuerySuggestionMapper)

    /**
     * Empty q or channelId is left out of the query, so the "" defaults mean no filter. For
     * example, channelId = "X" alone sends part, type, maxResults and channelId.
     */
    fun getSearchResults(q: String = "", channelId: String = ""): c_2<VideosResponse> {
        return c_2.a(Callable<SearchResponse> {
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

            // A failed request comes back as an empty SearchResponse instead of an error.
            callApi("search", *params.toTypedArray(), defaultValue = SearchResponse(emptyList()))
        })
                .subscribeOnIO()
                .a(SearchResultsFilter)
                .c(SearchResultsMapper)
                .c(SearchResultsIds)
                .d { ids -> getVideos(ids, maxResult = 50) }
    }

    fun getVideos(id: String, attachedPageToken: String? = "", maxResult: Int = 50) =
            c_2.a(Callable<VideosResponse> {
                callApi("videos",
                        "part" to "snippet,contentDetails",
                        "maxResults" to maxResult,
                        "id" to id,
                        defaultValue = VideosResponse(emptyList(), ""))
            })
                    .subscribeOnIO()
                    .a(VideosFilter(attachedPageToken))

    /**
     * Channel videos are a search limited to channelId with no query text.
     */
    fun getChannelVideos(channelId: String) = getSearchResults(channelId = channelId)

    fun getChannelPlaylist(channelId: String, pageToken: String = "", force: Int = 0): c_2<PlaylistResponse> {
        return c_2.a(Callable<PlaylistResponse> {
            callApi("playlists",
                    "part" to "snippet",
                    "channelId" to channelId,
                    "maxResults" to 50,
                    "force" to force,
                    "pageToken" to pageToken,
                    defaultValue = PlaylistResponse(emptyList(), "")
            )
        })
                .b(b_2.b())
                .a(ChannelPlaylistFilter)
    }

    fun getPlaylistsDetails(ids: Array<String>, force: Int = 0): c_2<PlaylistResponse> {
        return c_2.a(Callable<PlaylistResponse> {
            callApi("playlists",
                    "part" to "snippet",
                    "id" to ids.joinToString(","),
                    "force" to force,
                    defaultValue = PlaylistResponse(emptyList(), ""))
        })
                .b(b_2.b())
                .a(PlaylistsDetailsFilter)
    }

    fun getPlaylistVideos(playlistId: String, pageToken: String = "", force: Int = 0): c_2<VideosResponse> {
        return c_2.a(Callable<PlaylistItemResponse> {
            callApi("playlistItems",
                    "part" to "snippet",
                    "playlistId" to playlistId,
                    "maxResults" to 50,
                    "pageToken" to pageToken,
                    "force" to force,
                    defaultValue = PlaylistItemResponse(emptyList(), "")
            )
        })
                .b(b_2.b())
                .a(PlaylistItemsFilter)
                .d { response: PlaylistItemResponse ->
                    val ids = response.items
                            .filter { item -> item.snippet.resourceId.videoId != null }
                            .joinToString(",", transform = PlaylistItemIds)
                    // Items with a null videoId are dropped before joining. The page token comes
                    // from the playlist items response, because the videos call here takes no
                    // pageToken.
                    getVideos(ids, response.nextPageToken, 50)
                }
    }

    fun getLyrics(id: String) = c_2.a(LyricsCallable(id)).subscribeOnIO()


    fun pushPlayEvent(id: String, title: String, thumbnail: String, countryCode: String) {
        // The type is always "recent_playing", and the video id is sent as "content".
        b.a.a.a.b_2.b("${POST_API_URL}/events", listOf(
                        "title" to title,
                        "content" to id,
                        "image" to thumbnail,
                        "type" to "recent_playing",
                        "code" to countryCode))
                .a(PushPlayEventCallback)
    }

    fun searchJamendo(q: String, clientPublic: String) =
            c_2.a(JamendoSearchCallable(clientPublic, q)).b(b_2.b())

    // Failed requests are reported and answered with defaultValue.
    private inline fun <reified T : Any> callApi(api: String, vararg parameters: Pair<String, Any>, defaultValue: T): T {
        // "api" goes first and names the endpoint. Every call hits API_URL, and only this
        // parameter tells them apart.
        val params = arrayListOf<Pair<String, Any>>("api" to api)
        params.addAll(parameters)
        val request: L = a_2.b.a(API_URL, params)
        // Fuel returns a (request, response, result) triple, and only the result decides between
        // the value and defaultValue.
        return when (val result = request.responseObject<T>(com.google.gson.p()).third) {
            is com.github.kittinunf.result.a_2.c_2 -> result.a()
            is com.github.kittinunf.result.a_2.b_2 -> {
                val error: FuelError = result.a()
                error.printStackTrace()
                Crashlytics.logException(error)
                defaultValue
            }
        }
    }
}
