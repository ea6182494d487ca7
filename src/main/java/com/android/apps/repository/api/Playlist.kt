package com.android.apps.repository.api

/**
 * A playlist as the API sends it; the app's own is content.playlist.Playlist.
 */
data class Playlist(val id: String, val snippet: Snippet)

data class PlaylistItem(val id: String, val snippet: Snippet)
