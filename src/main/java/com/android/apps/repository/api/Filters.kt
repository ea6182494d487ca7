package com.android.apps.repository.api

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

// Gson fills absent JSON fields with null whatever the Kotlin type says: the filters drop the
// entries the later steps could not read and give a missing page token as "".

@Suppress("USELESS_CAST")
private fun <T> List<T>.orNone(): List<T> = (this as List<T>?) ?: emptyList()

@Suppress("USELESS_CAST")
private fun String.orNone(): String = (this as String?) ?: ""

@Suppress("USELESS_CAST", "SENSELESS_COMPARISON")
private fun Snippet?.isComplete() = this != null && (title as String?) != null && (thumbnails as Map<*, *>?) != null

/** Keeps the results that name a video. */
object SearchResultsFilter : SingleTransformer<SearchResponse, SearchResponse> {
    @Suppress("USELESS_CAST")
    override fun apply(upstream: Single<SearchResponse>): SingleSource<SearchResponse> = upstream.map { response ->
        SearchResponse(response.items.orNone().filter { !(it.id as SearchResultId?)?.videoId.isNullOrEmpty() })
    }
}

/**
 * Keeps the videos that have their snippet and duration. A non-null attachedPageToken replaces the
 * response's own token: the videos of a playlist page carry the playlist items' next page.
 */
class VideosFilter(private val attachedPageToken: String?) : SingleTransformer<VideosResponse, VideosResponse> {
    @Suppress("USELESS_CAST", "SENSELESS_COMPARISON")
    override fun apply(upstream: Single<VideosResponse>): SingleSource<VideosResponse> = upstream.map { response ->
        VideosResponse(
                response.items.orNone().filter {
                    it.snippet.isComplete() && (it.contentDetails as ContentDetails?)?.duration != null
                },
                attachedPageToken ?: response.nextPageToken.orNone())
    }
}

private fun Single<PlaylistResponse>.completePlaylists() = map { response ->
    PlaylistResponse(response.items.orNone().filter { it.snippet.isComplete() }, response.nextPageToken.orNone())
}

/** Keeps a channel's playlists that have their snippet. */
object ChannelPlaylistFilter : SingleTransformer<PlaylistResponse, PlaylistResponse> {
    override fun apply(upstream: Single<PlaylistResponse>): SingleSource<PlaylistResponse> = upstream.completePlaylists()
}

/** Keeps the playlists asked for by id that have their snippet. */
object PlaylistsDetailsFilter : SingleTransformer<PlaylistResponse, PlaylistResponse> {
    override fun apply(upstream: Single<PlaylistResponse>): SingleSource<PlaylistResponse> = upstream.completePlaylists()
}

/** Keeps the playlist items that have a snippet with a resourceId (its videoId may still be null). */
object PlaylistItemsFilter : SingleTransformer<PlaylistItemResponse, PlaylistItemResponse> {
    @Suppress("USELESS_CAST")
    override fun apply(upstream: Single<PlaylistItemResponse>): SingleSource<PlaylistItemResponse> = upstream.map { response ->
        PlaylistItemResponse(
                response.items.orNone().filter { (it.snippet as Snippet?)?.resourceId as ResourceId? != null },
                response.nextPageToken.orNone())
    }
}
