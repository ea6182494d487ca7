package com.android.apps.realm.model;

import com.android.apps.realm.Realm_ExtensionsKt;

import io.realm.RealmObject;
import io.realm.com_android_apps_realm_model_RealmPlaybackStateRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.Unit;

@Metadata(d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0004\b\u0016\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010$\u001a\u00020%J\u0006\u0010\u0016\u001a\u00020&J\u0006\u0010'\u001a\u00020&J6\u0010(\u001a\u00020)2\u0006\u0010\u000f\u001a\u00020\u00042\u0006\u0010!\u001a\u00020\u00042\u0006\u0010\u0018\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u00042\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u001b\u001a\u00020\u0004J\u000e\u0010*\u001a\u00020)2\u0006\u0010\u0012\u001a\u00020%J\u000e\u0010+\u001a\u00020)2\u0006\u0010\u0015\u001a\u00020&J\u000e\u0010,\u001a\u00020)2\u0006\u0010\u001e\u001a\u00020\nR\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001a\u0010\t\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001a\u0010\u000f\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\u0006\"\u0004\b\u0011\u0010\bR\u001a\u0010\u0012\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\f\"\u0004\b\u0014\u0010\u000eR\u001a\u0010\u0015\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0016\u0010\f\"\u0004\b\u0017\u0010\u000eR\u001a\u0010\u0018\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0019\u0010\u0006\"\u0004\b\u001a\u0010\bR\u001a\u0010\u001b\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001c\u0010\u0006\"\u0004\b\u001d\u0010\bR\u001a\u0010\u001e\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001f\u0010\f\"\u0004\b \u0010\u000eR\u001a\u0010!\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\"\u0010\u0006\"\u0004\b#\u0010\b\u00a8\u0006-", d2 = {"Lcom/android/apps/realm/model/RealmPlaybackState;", "Lio/realm/RealmObject;", "()V", "channelId", "", "getChannelId", "()Ljava/lang/String;", "setChannelId", "(Ljava/lang/String;)V", "duration", "", "getDuration", "()I", "setDuration", "(I)V", "id", "getId", "setId", "playbackState", "getPlaybackState", "setPlaybackState", "repeatMode", "getRepeatMode", "setRepeatMode", "subtitle", "getSubtitle", "setSubtitle", "thumbnailUrl", "getThumbnailUrl", "setThumbnailUrl", "timing", "getTiming", "setTiming", "title", "getTitle", "setTitle", "getPlaybackStateValue", "Lcom/android/apps/realm/model/PlaybackState;", "Lcom/android/apps/realm/model/RepeatMode;", "getRepeatModeValue", "updatePlaybackInfo", "", "updatePlaybackState", "updateRepeatMode", "updateTiming", "app_release"}, mv = {1, 1, 16})
public class RealmPlaybackState extends RealmObject implements com_android_apps_realm_model_RealmPlaybackStateRealmProxyInterface {
    private String channelId;
    private int duration;
    private String id;
    private int playbackState;
    private int repeatMode;
    private String subtitle;
    private String thumbnailUrl;
    private int timing;
    private String title;

    public RealmPlaybackState() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id("");
        realmSet$title("");
        realmSet$subtitle("");
        realmSet$channelId("");
        realmSet$thumbnailUrl("");
        realmSet$playbackState(PlaybackState.STOP.ordinal());
        realmSet$repeatMode(RepeatMode.NONE.ordinal());
    }

    public final String getChannelId() {
        return realmGet$channelId();
    }

    public final int getDuration() {
        return realmGet$duration();
    }

    public final String getId() {
        return realmGet$id();
    }

    public final int getPlaybackState() {
        return realmGet$playbackState();
    }

    public final int getRepeatMode() {
        return realmGet$repeatMode();
    }

    public final String getSubtitle() {
        return realmGet$subtitle();
    }

    public final String getThumbnailUrl() {
        return realmGet$thumbnailUrl();
    }

    public final int getTiming() {
        return realmGet$timing();
    }

    public final String getTitle() {
        return realmGet$title();
    }

    // Maps the stored ordinal back to its enum constant.
    public final PlaybackState getPlaybackStateValue() {
        for (PlaybackState state : PlaybackState.values()) {
            if (state.ordinal() == realmGet$playbackState()) {
                return state;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    // Maps the stored ordinal back to its enum constant.
    public final RepeatMode getRepeatModeValue() {
        for (RepeatMode mode : RepeatMode.values()) {
            if (mode.ordinal() == realmGet$repeatMode()) {
                return mode;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    public final void setChannelId(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        realmSet$channelId(value);
    }

    public final void setDuration(int value) {
        realmSet$duration(value);
    }

    public final void setId(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        realmSet$id(value);
    }

    public final void setPlaybackState(int value) {
        realmSet$playbackState(value);
    }

    public final void setRepeatMode(int value) {
        realmSet$repeatMode(value);
    }

    public final void setSubtitle(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        realmSet$subtitle(value);
    }

    public final void setThumbnailUrl(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        realmSet$thumbnailUrl(value);
    }

    public final void setTiming(int value) {
        realmSet$timing(value);
    }

    public final void setTitle(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        realmSet$title(value);
    }

    public final void updatePlaybackInfo(String id, String title, String subtitle, String channelId, int duration, String thumbnailUrl) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        Intrinsics.checkNotNullParameter(thumbnailUrl, "thumbnailUrl");
        // Stores the new track and restarts its timing.
        final class UpdatePlaybackInfo extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            UpdatePlaybackInfo() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((io.realm.Realm) o);
                return Unit.INSTANCE;
            }

            public final void invoke(io.realm.Realm it) {
                Intrinsics.checkNotNullParameter(it, "it");
                RealmPlaybackState.this.setId(id);
                RealmPlaybackState.this.setTitle(title);
                RealmPlaybackState.this.setSubtitle(subtitle);
                RealmPlaybackState.this.setChannelId(channelId);
                RealmPlaybackState.this.setDuration(duration);
                RealmPlaybackState.this.setThumbnailUrl(thumbnailUrl);
                RealmPlaybackState.this.setTiming(0);
            }
        }
        Realm_ExtensionsKt.executeInTransaction(getRealm(), new UpdatePlaybackInfo());
    }

    public final void updatePlaybackState(PlaybackState playbackState) {
        Intrinsics.checkNotNullParameter(playbackState, "playbackState");
        final class UpdatePlaybackState extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            UpdatePlaybackState() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((io.realm.Realm) o);
                return Unit.INSTANCE;
            }

            public final void invoke(io.realm.Realm it) {
                Intrinsics.checkNotNullParameter(it, "it");
                RealmPlaybackState.this.setPlaybackState(playbackState.ordinal());
            }
        }
        Realm_ExtensionsKt.executeInTransaction(getRealm(), new UpdatePlaybackState());
    }

    public final void updateRepeatMode(RepeatMode repeatMode) {
        Intrinsics.checkNotNullParameter(repeatMode, "repeatMode");
        final class UpdateRepeatMode extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            UpdateRepeatMode() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((io.realm.Realm) o);
                return Unit.INSTANCE;
            }

            public final void invoke(io.realm.Realm it) {
                Intrinsics.checkNotNullParameter(it, "it");
                RealmPlaybackState.this.setRepeatMode(repeatMode.ordinal());
            }
        }
        Realm_ExtensionsKt.executeInTransaction(getRealm(), new UpdateRepeatMode());
    }

    public final void updateTiming(int timing) {
        final class UpdateTiming extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            UpdateTiming() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((io.realm.Realm) o);
                return Unit.INSTANCE;
            }

            public final void invoke(io.realm.Realm it) {
                Intrinsics.checkNotNullParameter(it, "it");
                RealmPlaybackState.this.setTiming(timing);
            }
        }
        Realm_ExtensionsKt.executeInTransaction(getRealm(), new UpdateTiming());
    }

    public String realmGet$channelId() {
        return this.channelId;
    }

    public int realmGet$duration() {
        return this.duration;
    }

    public String realmGet$id() {
        return this.id;
    }

    public int realmGet$playbackState() {
        return this.playbackState;
    }

    public int realmGet$repeatMode() {
        return this.repeatMode;
    }

    public String realmGet$subtitle() {
        return this.subtitle;
    }

    public String realmGet$thumbnailUrl() {
        return this.thumbnailUrl;
    }

    public int realmGet$timing() {
        return this.timing;
    }

    public String realmGet$title() {
        return this.title;
    }

    public void realmSet$channelId(String value) {
        this.channelId = value;
    }

    public void realmSet$duration(int value) {
        this.duration = value;
    }

    public void realmSet$id(String value) {
        this.id = value;
    }

    public void realmSet$playbackState(int value) {
        this.playbackState = value;
    }

    public void realmSet$repeatMode(int value) {
        this.repeatMode = value;
    }

    public void realmSet$subtitle(String value) {
        this.subtitle = value;
    }

    public void realmSet$thumbnailUrl(String value) {
        this.thumbnailUrl = value;
    }

    public void realmSet$timing(int value) {
        this.timing = value;
    }

    public void realmSet$title(String value) {
        this.title = value;
    }
}
