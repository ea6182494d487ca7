package com.android.apps.repository.api;

import java.util.List;

import kotlin.e.b.l;

/**
 * One page of Video results plus the token for the following page.
 */
public final class VideosResponse extends Response<Video> {
    public VideosResponse(List<Video> items, String nextPageToken) {
        super(items, nextPageToken);
        l.b(items, "items");
        l.b(nextPageToken, "nextPageToken");
    }
}
