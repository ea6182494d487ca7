/*
 * A stored playlist with an id, title, ordered song list and kind, where the kind is kept as an
 * ordinal in type. Every mutator runs through executeInTransaction, so it joins a transaction
 * already open on the object's Realm or opens its own. playlistType converts between the enum and
 * type.
 */
package com.android.apps.realm.model

import com.android.apps.realm.executeInTransaction
import io.realm.RealmList
import io.realm.RealmObject

open class RealmPlaylist : RealmObject() {
    /**
     * Playlists are stored and queried by ordinal, so reordering these constants would change the
     * kind of existing stored playlists.
     */
    enum class PlaylistType { NORMAL, FAVORITES, DOWNLOAD, HISTORY }

    var id: String = ""
    var title: String = ""
    var items: RealmList<RealmSong> = RealmList()
    // The stored ordinal of playlistType; queries compare this field.
    var type: Int = PlaylistType.NORMAL.ordinal

    /**
     * The getter indexes values() by the stored ordinal, so type must stay between 0 and 3.
     */
    var playlistType: PlaylistType
        get() = PlaylistType.values()[type]
        set(value) {
            type = value.ordinal
        }

    fun clear() {
        realm.executeInTransaction { items.clear() }
    }

    fun delete() {
        realm.executeInTransaction { deleteFromRealm() }
    }

    fun removeSong(song: RealmSong) {
        realm.executeInTransaction { items.remove(song) }
    }

    // A song already in the playlist is not added twice.
    fun addSong(song: RealmSong) {
        realm.executeInTransaction {
            if (!items.contains(song)) items.add(song)
        }
    }

    fun rename(title: String) {
        realm.executeInTransaction { this.title = title }
    }
}
