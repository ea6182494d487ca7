/*
 * Holds one page of videos with the token for the next page; a null list or token is rejected.
 */
package com.android.apps.repository.api;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VideosResponse extends Response<Video> {
    public VideosResponse(List<Video> items, String nextPageToken) {
        super(items, nextPageToken);
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(nextPageToken, "nextPageToken");
    }
}
