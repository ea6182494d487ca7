package com.android.apps.extensions;

import com.android.apps.content.song.Song;
import com.android.apps.repository.api.Thumbnail;
import com.android.apps.repository.api.Video;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u001a\n\u0010\0\u001a\u00020\u0001*\u00020\u0002\u00a8\u0006\u0003", d2 = {"toSong", "Lcom/android/apps/content/song/Song;", "Lcom/android/apps/repository/api/Video;", "app_release"}, mv = {1, 1, 16})
public final class VideoExtensionsKt {
    public static final Song toSong(Video $this$toSong) {
        Intrinsics.checkNotNullParameter($this$toSong, "$this$toSong");
        String id = $this$toSong.getId();
        String title = $this$toSong.getSnippet().getTitle();
        String channelTitle = $this$toSong.getSnippet().getChannelTitle();
        if (channelTitle == null) {
            channelTitle = "";
        }
        String channelId = $this$toSong.getSnippet().getChannelId();
        if (channelId == null) {
            channelId = "";
        }
        int periodToMillisecondsDuration = $this$toSong.getContentDetails().periodToMillisecondsDuration();
        Thumbnail thumbnail = (Thumbnail) $this$toSong.getSnippet().getThumbnails().get("medium");
        if (thumbnail != null) {
            String thumbnailUrl = thumbnail.getUrl();
            if (thumbnailUrl != null) {
                return new Song(id, title, channelTitle, channelId, periodToMillisecondsDuration, thumbnailUrl);
            }
        }
        return new Song(id, title, channelTitle, channelId, periodToMillisecondsDuration, "");
    }
}
