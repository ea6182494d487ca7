/*
 * Keeps a playback queue as a Realm object: an ordered list of RealmSong items plus the position
 * of the current one. Every method that changes a field makes its change inside
 * getRealm().executeInTransaction. Songs enter through add(Song), which reuses the stored
 * RealmSong with the same id or creates one. It then hands that song to add(RealmSong), where
 * whether the song is already queued decides between inserting, moving or skipping.
 */
package com.android.apps.realm.model

import com.android.apps.content.song.Song
import com.android.apps.realm.createSong
import com.android.apps.realm.executeInTransaction
import com.android.apps.realm.getSongById
import io.realm.RealmList
import io.realm.RealmObject
import java.util.Collections

open class RealmQueue : RealmObject() {
    var queueId: String = "realm_playback_queue"
    var title: String = ""
    var index: Int = -1
    var items: RealmList<RealmSong> = RealmList()

    fun updateIndex(index: Int) {
        getRealm().executeInTransaction {
            this.index = index
        }
    }

    /**
     * Shifts index so it keeps pointing at the same song. With index 3, moving 1 to 5 takes a song
     * from ahead of it, so index becomes 2; moving 5 to 1 puts one ahead of it, so index becomes
     * 4.
     */
    fun move(oldPos: Int, newPos: Int) {
        getRealm().executeInTransaction {
            val index = index
            when {
                // Moving the currently playing song
                index == oldPos ->
                    this.index = newPos
                // Moving from behind to in front of currently playing song
                oldPos < index && newPos >= index ->
                    this.index = index - 1
                // Moving from in front of currently playing song to behind
                oldPos > index && newPos <= index ->
                    this.index = index + 1
            }
            items.move(oldPos, newPos)
        }
    }

    fun shuffled() {
        getRealm().executeInTransaction {
            Collections.shuffle(items)
        }
    }

    /**
     * Returns the first position whose song id matches, or -1 when none does.
     */
    fun indexOfId(id: String): Int {
        items.forEachIndexed { index, song ->
            if(song.id == id) return index
        }
        return -1
    }

    fun add(
        song: Song,
        index: Int = -1,
        moveIfExists: Boolean = false,
        allowDuplicate: Boolean = false
    ) {
        val realm = getRealm()
        val realmSong = realm.getSongById(song.id)
        if(realmSong != null) {
            add(realmSong, index, moveIfExists, allowDuplicate)
        } else {
            add(realm.createSong(song), index, moveIfExists, allowDuplicate)
        }
    }

    /**
     * A song not yet in items is inserted at index, or appended when index is negative. A song
     * already there is moved to index (0 if negative) when moveIfExists is set, else inserted
     * again when allowDuplicate is set, else left alone; moveIfExists wins over allowDuplicate.
     */
    fun add(
        realmSong: RealmSong, index: Int = -1,
        moveIfExists: Boolean = false, allowDuplicate: Boolean = false
    ) {
        getRealm().executeInTransaction {
            when {
                !items.contains(realmSong) -> {
                    if (index >= 0) {
                        items.add(index, realmSong)
                    } else {
                        items.add(realmSong)
                    }
                }

                moveIfExists -> {
                    val fromIndex = items.indexOf(realmSong)
                    if (fromIndex != index) {
                        val destIndex = if (index < 0) 0 else index
                        items.move(fromIndex, destIndex)
                    }
                }

                allowDuplicate ->
                    if (index >= 0) {
                        items.add(index, realmSong)
                    } else {
                        items.add(realmSong)
                    }

                else -> {}
            }
        }
    }

    /**
     * Replaces the whole queue: items is cleared first, then each song goes through add(Song), so
     * the allowDuplicate rule applies against songs added earlier from the same list.
     */
    fun addAll(songs: List<Song>, allowDuplicate: Boolean = false) {
        getRealm().executeInTransaction {
            items.clear()
            songs.forEach { song ->
                add(song, allowDuplicate = allowDuplicate)
            }
        }
    }

    /**
     * Copies the given list in as is, with no duplicate check.
     */
    fun addAll(realmSongs: RealmList<RealmSong>) {
        getRealm().executeInTransaction {
            items.clear()
            items.addAll(realmSongs)
        }
    }

    fun clear() {
        getRealm().executeInTransaction {
            items.clear()
        }
    }
}
