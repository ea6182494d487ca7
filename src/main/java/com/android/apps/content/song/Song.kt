package com.android.apps.content.song

import com.android.apps.extensions.parseMillisecondToTimeString
import com.android.apps.repository.uiconfig.UIConfigRepository
import java.io.Serializable

/**
 * A song to show, queue, play or download; duration is in milliseconds. Two songs with the same
 * id are the same song.
 */
open class Song(
        open val id: String,
        open val title: String,
        open val subtitle: String,
        open val channelId: String,
        open val duration: Int,
        open val thumbnail: String
) : Serializable {

    /** The duration as "m:ss", or "h:mm:ss" from an hour on. */
    fun parseDurationString(): String = duration.parseMillisecondToTimeString()

    override fun equals(other: Any?): Boolean = other is Song && other.id == id

    override fun hashCode(): Int = id.hashCode()

    companion object {
        /**
         * The stream address of a song on the n-th of the stream servers the stream_server setting
         * lists (comma-separated; n wraps around).
         */
        @JvmStatic
        fun buildStreamingURL(id: String, n: Int): String {
            val servers = UIConfigRepository.getInstance().streamServers
            return servers[Math.floorMod(n, servers.size)] + id
        }
    }
}
