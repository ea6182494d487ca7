package com.android.apps.repository.api;

import java.util.List;

import kotlin.e.b.l;

/**
 * One page of Playlist results plus the token for the following page.
 */
public final class PlaylistResponse extends Response<Playlist> {

    public PlaylistResponse(List<Playlist> items, String nextPageToken) {
        super(items, nextPageToken);
        l.b(items, "items");
        l.b(nextPageToken, "nextPageToken");
    }
}
