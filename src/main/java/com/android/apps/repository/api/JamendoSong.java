/*
 * A Song whose display fields are filled by Gson from JSON keys such as name, artist_name and
 * image, and which also carries a streaming audio link and a download link. The getters return
 * these subclass fields rather than the superclass values, the channel id is always empty, and the
 * inherited duration is scaled by 1000.
 */
package com.android.apps.repository.api;

import com.android.apps.content.song.Song;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class JamendoSong extends Song {

    @SerializedName("name")
    private final String title;

    @SerializedName("artist_name")
    private final String subtitle;

    @SerializedName("image")
    private final String thumbnail;

    private final String audio;

    @SerializedName("audiodownload")
    private final String audioDownload;

    @Override
    public String getChannelId() {
        return "";
    }

    @Override
    public int getDuration() {
        // The superclass value is multiplied by 1000, so a stored 215 is reported as 215000.
        return super.getDuration() * 1000;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getThumbnail() {
        return thumbnail;
    }

    public final String getAudio() {
        return audio;
    }

    public final String getAudioDownload() {
        return audioDownload;
    }

    public JamendoSong(String id, String title, String subtitle, int duration, String thumbnail, String audio, String audioDownload) {
        // An empty channel id is passed up, matching getChannelId; the null checks only run after
        // the superclass constructor, and each one throws naming the offending parameter.
        super(id, title, subtitle, "", duration, thumbnail);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
        Intrinsics.checkNotNullParameter(audio, "audio");
        Intrinsics.checkNotNullParameter(audioDownload, "audioDownload");
        this.title = title;
        this.subtitle = subtitle;
        this.thumbnail = thumbnail;
        this.audio = audio;
        this.audioDownload = audioDownload;
    }
}
