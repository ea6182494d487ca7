package com.android.apps.extensions;

import com.android.apps.content.song.Song;
import com.android.apps.repository.api.Thumbnail;
import com.android.apps.repository.api.Video;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u001a\n\u0010\0\u001a\u00020\u0001*\u00020\u0002\u00a8\u0006\u0003", d2 = {"toSong", "Lcom/android/apps/content/song/Song;", "Lcom/android/apps/repository/api/Video;", "app_release"}, mv = {1, 1, 16})
public final class VideoExtensionsKt {
    public static final Song toSong(Video video) {
        Intrinsics.checkNotNullParameter(video, "$this$toSong");
        String id = video.getId();
        String title = video.getSnippet().getTitle();
        String channelTitle = video.getSnippet().getChannelTitle();
        if (channelTitle == null) {
            channelTitle = "";
        }
        String channelId = video.getSnippet().getChannelId();
        if (channelId == null) {
            channelId = "";
        }
        int duration = video.getContentDetails().periodToMillisecondsDuration();
        Thumbnail thumbnail = video.getSnippet().getThumbnails().get("medium");
        if (thumbnail != null) {
            String thumbnailUrl = thumbnail.getUrl();
            if (thumbnailUrl != null) {
                return new Song(id, title, channelTitle, channelId, duration, thumbnailUrl);
            }
        }
        return new Song(id, title, channelTitle, channelId, duration, "");
    }
}
