package com.android.apps.content.playlist

/**
 * A playlist of the tracks backend as the screens show it.
 */
data class Playlist(val id: String, val title: String, val thumbnail: String, val itemCount: Int = 0)
