package com.android.apps.repository.api

import com.google.gson.JsonParser
import io.reactivex.functions.Function

/**
 * The suggestion reply is a JSON array: the query, then the array of suggestions. Anything else
 * (a failed request gives "") reads as no suggestions.
 */
object QuerySuggestionMapper : Function<String, List<String>> {
    override fun apply(reply: String): List<String> = try {
        JsonParser.parseString(reply).asJsonArray[1].asJsonArray.map { it.asString }
    } catch (e: Exception) {
        emptyList()
    }
}

/** The ids of the videos found, in the order found. */
object SearchResultsMapper : Function<SearchResponse, List<String>> {
    override fun apply(response: SearchResponse): List<String> = response.items.mapNotNull { it.id.videoId }
}

/** Video ids joined as the videos call takes them. */
object SearchResultsIds : Function<List<String>, String> {
    override fun apply(ids: List<String>): String = ids.joinToString(",")
}

/** The video id of a playlist item whose videoId is known to be set. */
object PlaylistItemIds : (PlaylistItem) -> CharSequence {
    override fun invoke(item: PlaylistItem): CharSequence = item.snippet.resourceId.videoId!!
}
