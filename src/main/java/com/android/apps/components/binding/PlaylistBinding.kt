/*
 * Chooses a playlist thumbnail. Special playlist types and playlists without a url get a local
 * drawable, and a NORMAL playlist with a url is loaded remotely. Both paths go through
 * glideBindImage with the playlist placeholder.
 */
package com.android.apps.components.binding

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.android.apps.R
import com.android.apps.realm.model.RealmPlaylist.PlaylistType

@BindingAdapter(value = ["thumbnailUrl", "playlistType"], requireAll = false)
fun bindPlaylistThumbnail(
    imageView: ImageView,
    url: String,
    type: PlaylistType?
) {
    // For example, FAVORITES with a non-empty url still takes this branch. A null type with an
    // empty url also lands here and gets the generic placeholder.
    if (url.isEmpty() || (type != null && type != PlaylistType.NORMAL)) {
        val thumbnail = type?.let {
            when (it) {
                PlaylistType.FAVORITES -> R.drawable.drawable_playlist_favorites_thumbnail
                PlaylistType.DOWNLOAD -> R.drawable.drawable_playlist_download_thumbnail
                PlaylistType.HISTORY -> R.drawable.drawable_playlist_history_thumbnail
                else -> R.drawable.drawable_playlist_placeholder
            }
        } ?: R.drawable.drawable_playlist_placeholder
        // The empty url makes glideBindImage skip loading and show the chosen thumbnail as its
        // default.
        glideBindImage(imageView, "", R.drawable.drawable_playlist_placeholder, thumbnail)
    } else {
        // The default argument is omitted, so a failed or empty case falls back to the music
        // placeholder.
        glideBindImage(imageView, url, R.drawable.drawable_playlist_placeholder)
    }
}
