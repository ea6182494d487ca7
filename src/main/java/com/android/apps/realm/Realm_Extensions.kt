@file:JvmName("Realm_ExtensionsKt")

package com.android.apps.realm

import com.android.apps.content.song.Song
import com.android.apps.realm.model.RealmDownloadItem
import com.android.apps.realm.model.RealmDownloadItem.DownloadState
import com.android.apps.realm.model.RealmPlaybackState
import com.android.apps.realm.model.RealmPlaylist
import com.android.apps.realm.model.RealmPlaylist.PlaylistType
import com.android.apps.realm.model.RealmQueue
import com.android.apps.realm.model.RealmSong
import com.android.apps.repository.api.JamendoSong
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import java.util.UUID

/**
 * Runs the block inside the transaction already open on this Realm (so nested calls join it),
 * else in a transaction of its own.
 */
fun Realm.executeInTransaction(block: (Realm) -> Unit) {
    if (isInTransaction) block(this) else executeTransaction { block(it) }
}

// The single play queue, created on first use.
fun Realm.getPlayQueue(): RealmQueue =
    where(RealmQueue::class.java).findFirst() ?: createInTransaction(RealmQueue::class.java) {}

// The single playback state, created on first use.
fun Realm.getPlaybackState(): RealmPlaybackState =
    where(RealmPlaybackState::class.java).findFirst()
        ?: createInTransaction(RealmPlaybackState::class.java) {}

/**
 * Stores a new song made from the given one; a Jamendo song keeps its download and stream
 * addresses.
 */
fun Realm.createSong(song: Song): RealmSong = createInTransaction(RealmSong::class.java) {
    it.id = song.id
    it.title = song.title
    it.subtitle = song.subtitle
    it.channelId = song.channelId
    it.duration = song.duration
    it.thumbnailUrl = song.thumbnail
    if (song is JamendoSong) {
        it.downloadUrl = song.audioDownload
        it.streamUrl = song.audio
    }
}

fun Realm.getSongById(id: String): RealmSong? =
    where(RealmSong::class.java).equalTo("id", id).findFirst()

// A new IDLE download of the song.
fun Realm.createDownloadedItem(song: RealmSong): RealmDownloadItem =
    createInTransaction(RealmDownloadItem::class.java) {
        it.id = UUID.randomUUID().toString()
        it.song = song
    }

fun Realm.getDownloadedItem(id: String): RealmDownloadItem =
    where(RealmDownloadItem::class.java).equalTo("id", id).findFirst()!!

// Only finished (SUCCESS) downloads.
fun Realm.getDownloadedItems(): RealmResults<RealmDownloadItem> =
    where(RealmDownloadItem::class.java)
        .equalTo("state", DownloadState.SUCCESS.ordinal)
        .findAll()

// The finished (SUCCESS) download of the song, if any.
fun Realm.getDownloadedItemBySongId(songId: String): RealmDownloadItem? =
    where(RealmDownloadItem::class.java)
        .equalTo("state", DownloadState.SUCCESS.ordinal)
        .equalTo("song.id", songId)
        .findFirst()

fun Realm.isSongDownloaded(songId: String): Boolean = getDownloadedItemBySongId(songId) != null

fun Realm.getDownloaded(): RealmPlaylist = getSpecialPlaylist(PlaylistType.DOWNLOAD)

fun Realm.getFavorites(): RealmPlaylist = getSpecialPlaylist(PlaylistType.FAVORITES)

fun Realm.getHistory(): RealmPlaylist = getSpecialPlaylist(PlaylistType.HISTORY)

fun Realm.getPlaylistById(id: String): RealmPlaylist? =
    where(RealmPlaylist::class.java).equalTo("id", id).findFirst()

fun Realm.createPlaylist(title: String): RealmPlaylist =
    createInTransaction(RealmPlaylist::class.java) {
        it.id = UUID.randomUUID().toString()
        it.title = title
    }

private fun Realm.getSpecialPlaylist(type: PlaylistType): RealmPlaylist =
    where(RealmPlaylist::class.java).equalTo("type", type.ordinal).findFirst()
        ?: createInTransaction(RealmPlaylist::class.java) {
            it.id = UUID.randomUUID().toString()
            it.playlistType = type
        }

private fun <T : RealmObject> Realm.createInTransaction(clazz: Class<T>, init: (T) -> Unit): T {
    lateinit var created: T
    executeInTransaction { created = createObject(clazz).also(init) }
    return created
}
