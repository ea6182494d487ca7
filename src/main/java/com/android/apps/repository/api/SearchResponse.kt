package com.android.apps.repository.api

/**
 * Search results name their videos only by id; the videos themselves are asked for afterwards.
 */
data class SearchResponse(val items: List<SearchResult>)

data class SearchResult(val id: SearchResultId, val snippet: Snippet?)

data class SearchResultId(val kind: String?, val videoId: String?)
