package com.android.apps.extensions;

import androidx.lifecycle.Lifecycle;

import com.android.apps.R;
import com.android.apps.realm.model.RealmPlaylist;
import com.android.apps.realm.model.RealmSong;

import kotlin.Metadata;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

@Metadata(mv = {1, 1, 16}, d1 = {"\u0000,\n\u0000\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u001a\u0012\u0010\u0000\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0004\u001a\n\u0010\u0005\u001a\u00020\u0006*\u00020\u0007\u001a\n\u0010\b\u001a\u00020\t*\u00020\u0007\u001a\u0014\u0010\n\u001a\u00020\t*\u00020\u00072\b\u0010\u000b\u001a\u0004\u0018\u00010\f\u001a\u0012\u0010\r\u001a\u00020\u0001*\u00020\u00042\u0006\u0010\u000e\u001a\u00020\u0002\u00a8\u0006\u000f"}, d2 = {"attachToLifeCycle", "", "Lio/realm/Realm;", "lifecycleOwner", "Landroidx/lifecycle/LifecycleOwner;", "getImageResByType", "", "Lcom/android/apps/realm/model/RealmPlaylist;", "getThumbnailUrl", "", "getTitleString", "context", "Landroid/content/Context;", "ownRealm", "realm", "app_release"})
public final class RealmExtensionsKt {
    
    public static final void ownRealm(@org.jetbrains.annotations.NotNull()
    androidx.lifecycle.LifecycleOwner owner, @org.jetbrains.annotations.NotNull()
    io.realm.Realm realm) {
        Lifecycle lifecycle = owner.getLifecycle();
        // An already destroyed owner cannot close the realm later, so close it now
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            realm.close();
            return;
        }
        owner.getLifecycle().addObserver(new LifecycleAwareRealm(realm));
    }
    
    public static final void attachToLifeCycle(@org.jetbrains.annotations.NotNull()
    io.realm.Realm realm, @org.jetbrains.annotations.NotNull()
    androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        ownRealm(lifecycleOwner, realm);
    }
    
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String getTitleString(@org.jetbrains.annotations.NotNull()
    com.android.apps.realm.model.RealmPlaylist playlist, @org.jetbrains.annotations.Nullable()
    android.content.Context context) {
        if (context == null) {
            return playlist.getTitle();
        }
        String title;
        switch (playlist.getPlaylistType()) {
            case DOWNLOAD:
                title = context.getString(R.string.text_downloaded);
                break;
            case FAVORITES:
                title = context.getString(R.string.text_favorites);
                break;
            case HISTORY:
                title = context.getString(R.string.text_history);
                break;
            case NORMAL:
                title = playlist.getTitle();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return title;
    }
    
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String getThumbnailUrl(@org.jetbrains.annotations.NotNull()
    com.android.apps.realm.model.RealmPlaylist playlist) {
        String result = "";
        // Only normal playlists take their thumbnail from the first song
        if (playlist.getPlaylistType() == RealmPlaylist.PlaylistType.NORMAL) {
            RealmSong song = CollectionsKt.firstOrNull(playlist.getItems());
            if (song != null) {
                String thumbnailUrl = song.getThumbnailUrl();
                if (thumbnailUrl != null) {
                    result = thumbnailUrl;
                }
            }
        }
        return result;
    }
    
    @androidx.annotation.DrawableRes
    public static final int getImageResByType(@org.jetbrains.annotations.NotNull()
    com.android.apps.realm.model.RealmPlaylist playlist) {
        int res;
        switch (playlist.getPlaylistType()) {
            case DOWNLOAD:
                res = R.drawable.drawable_playlist_download_thumbnail;
                break;
            case FAVORITES:
                res = R.drawable.drawable_playlist_favorites_thumbnail;
                break;
            case HISTORY:
                res = R.drawable.drawable_playlist_history_thumbnail;
                break;
            case NORMAL:
                res = R.drawable.drawable_playlist_placeholder;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return res;
    }
}
