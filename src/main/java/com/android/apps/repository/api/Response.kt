package com.android.apps.repository.api

/**
 * One page of results and the token of the page after it ("" on the last page).
 */
open class Response<T>(val items: List<T>, val nextPageToken: String)
