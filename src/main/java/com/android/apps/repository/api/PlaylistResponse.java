/*
 * Holds one page of playlists with the token for the next page; a null list or token is rejected.
 */
package com.android.apps.repository.api;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistResponse extends Response<Playlist> {

    public PlaylistResponse(List<Playlist> items, String nextPageToken) {
        super(items, nextPageToken);
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(nextPageToken, "nextPageToken");
    }
}
