/*
 * Plays the Realm play queue as a started service. Intents sent by sendCommand arrive in
 * onStartCommand, which picks a queue position or toggles pause and repeat mode. play releases any
 * earlier MediaPlayer, writes the song's details and LOADING into the playback state, and prepares
 * a new player asynchronously. onPrepared then starts it, and onCompletion chooses the next
 * position from the repeat mode or stops. While a song plays, a ticker on the main looper writes
 * its position every second. The play queue and playback state come from one Realm, opened lazily
 * and closed in onDestroy.
 */
package com.android.apps.services.music

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log

import com.android.apps.content.song.Song
import com.android.apps.realm.executeInTransaction
import com.android.apps.realm.getDownloadedItemBySongId
import com.android.apps.realm.getHistory
import com.android.apps.realm.getPlayQueue
import com.android.apps.realm.getPlaybackState
import com.android.apps.realm.model.PlaybackState
import com.android.apps.realm.model.RealmSong
import com.android.apps.realm.model.RepeatMode
import com.android.apps.repository.api.ApiRepository
import com.android.apps.repository.location.LocationRepository
import com.android.apps.repository.uiconfig.UIConfigRepository

import io.realm.Realm

/**
 * Plays the songs of the Realm play queue with a MediaPlayer and mirrors what it does into the
 * Realm playback state, which the screens observe.
 */
class MusicStreamingServices : Service(),
    MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    companion object {
        private const val PREFIX = "com.android.apps.services.music.MusicStreamingServices"
        private const val TICK_MS = 1000L

        const val ACTION_PLAY = "$PREFIX.ACTION_PLAY"
        const val ACTION_PAUSE = "$PREFIX.ACTION_PAUSE"
        const val ACTION_NEXT = "$PREFIX.ACTION_NEXT"
        const val ACTION_PREV = "$PREFIX.ACTION_PREV"
        const val ACTION_REPEAT = "$PREFIX.ACTION_REPEAT"

        /** Queue position to play with ACTION_PLAY; without it the paused song resumes. */
        const val KEY_INDEX = "$PREFIX.KEY_INDEX"

        /**
         * Each command is a startService intent: the first one starts the service, and later ones
         * reach the running instance's onStartCommand.
         */
        fun sendCommand(context: Context, action: String, extras: Bundle? = null) {
            Intent(context, MusicStreamingServices::class.java).also {
                it.action = action
                extras?.let { bundle -> it.putExtras(bundle) }
                context.startService(it)
            }
        }
    }

    private val realm by lazy { Realm.getDefaultInstance() }
    private val queue by lazy { realm.getPlayQueue() }
    private val playbackState by lazy { realm.getPlaybackState() }
    private val configRepository by lazy { UIConfigRepository.getInstance() }

    private var player: MediaPlayer? = null

    private val handler = Handler(Looper.getMainLooper())

    // Writes the position into the playback state while the song plays
    private val ticker = object : Runnable {
        // Reschedules itself only while the player is playing, so after a pause, a completion or a
        // release it stops on its own.
        override fun run() {
            player?.takeIf { it.isPlaying }?.let {
                playbackState.updateTiming(it.currentPosition)
                handler.postDelayed(this, TICK_MS)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_PLAY -> when {
                // An explicit position wins. Otherwise a paused player resumes, and in every other
                // case the queue's current position is played from the start.
                intent.hasExtra(KEY_INDEX) -> play(intent.getIntExtra(KEY_INDEX, 0))
                player != null && playbackState.playbackStateValue == PlaybackState.PAUSED -> resume()
                else -> play(queue.index)
            }
            ACTION_PAUSE -> pause()
            // Both directions wrap around: with 3 songs, next from position 2 plays 0 and previous
            // from 0 plays 2. With an empty queue nothing happens.
            ACTION_NEXT -> if (queue.items.isNotEmpty()) play((queue.index + 1) % queue.items.size)
            ACTION_PREV -> if (queue.items.isNotEmpty()) {
                play((queue.index - 1 + queue.items.size) % queue.items.size)
            }
            ACTION_REPEAT -> playbackState.updateRepeatMode(
                when (playbackState.repeatModeValue) {
                    RepeatMode.NONE -> RepeatMode.ALL
                    RepeatMode.ALL -> RepeatMode.ONE
                    RepeatMode.ONE -> RepeatMode.NONE
                }
            )
        }
        // The system does not recreate the service if it kills it, so playback stays stopped until
        // the next command.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
        realm.close()
    }

    private fun play(index: Int) {
        // An index outside the queue leaves the current player and the state untouched.
        val song = queue.items.getOrNull(index) ?: return
        // The old player goes first, so its ticker and listeners cannot write into the new song's
        // state.
        releasePlayer()
        // The index is stored before preparing because onPrepared finds the song again through
        // queue.index.
        queue.updateIndex(index)
        playbackState.updatePlaybackInfo(
            song.id, song.title, song.subtitle, song.channelId, song.duration, song.thumbnailUrl
        )
        playbackState.updatePlaybackState(PlaybackState.LOADING)
        player = MediaPlayer().also {
            it.setOnPreparedListener(this)
            it.setOnCompletionListener(this)
            it.setOnErrorListener(this)
            try {
                it.setDataSource(sourceOf(song))
                // The state becomes PLAYING only in onPrepared; a data source that cannot be set
                // ends in STOP instead.
                it.prepareAsync()
            } catch (e: Exception) {
                Log.e("MusicStreaming", "Cannot play ${song.id}", e)
                stop()
            }
        }
    }

    /** A downloaded file comes first, then the song's own stream URL, then the stream server. */
    private fun sourceOf(song: RealmSong): String {
        realm.getDownloadedItemBySongId(song.id)?.path?.takeIf { it.isNotEmpty() }?.let { return it }
        if (song.streamUrl.isNotEmpty()) return song.streamUrl
        val configServer = configRepository.streamServer
        // Otherwise the song id is appended to the configured server, or Song.buildStreamingURL
        // builds the address when that server is empty.
        return if (configServer.isEmpty()) Song.buildStreamingURL(song.id, 0)
        else "$configServer${song.id}"
    }

    private fun resume() {
        // Only reached when a player exists and the state says PAUSED.
        player?.start()
        playbackState.updatePlaybackState(PlaybackState.PLAYING)
        startTicker()
    }

    private fun pause() {
        // A player that is not playing, such as one still preparing, is left alone. The ticker
        // stops before the last position is written, so the stored position is where playback
        // paused.
        player?.takeIf { it.isPlaying }?.let {
            it.pause()
            handler.removeCallbacks(ticker)
            playbackState.updateTiming(it.currentPosition)
            playbackState.updatePlaybackState(PlaybackState.PAUSED)
        }
    }

    private fun stop() {
        releasePlayer()
        playbackState.updatePlaybackState(PlaybackState.STOP)
    }

    private fun releasePlayer() {
        handler.removeCallbacks(ticker)
        player?.release()
        player = null
    }

    private fun startTicker() {
        handler.removeCallbacks(ticker)
        handler.post(ticker)
    }

    /**
     * Runs once per prepared song. Only here does a play count: the song is added to History and
     * the play event is sent with the device's country.
     */
    override fun onPrepared(mp: MediaPlayer) {
        mp.start()
        playbackState.updatePlaybackState(PlaybackState.PLAYING)
        startTicker()
        queue.items.getOrNull(queue.index)?.let { song ->
            addToHistory(song)
            ApiRepository.instance.pushPlayEvent(
                song.id, song.title, song.thumbnailUrl,
                LocationRepository.getInstance(this).getLocation()
            )
        }
    }

    // The song goes to the front of History; an earlier entry of it is dropped
    private fun addToHistory(song: RealmSong) {
        // History is changed inside a Realm write transaction, since a managed list may only be
        // changed in one.
        realm.executeInTransaction { realm ->
            val items = realm.getHistory().items
            val position = items.indexOf(song)
            if (position >= 0) items.removeAt(position)
            items.add(0, song)
        }
    }

    override fun onCompletion(mp: MediaPlayer) {
        handler.removeCallbacks(ticker)
        val index = queue.index
        val size = queue.items.size
        // With 3 songs at position 2, ONE replays 2, ALL plays 0 and NONE stops. ONE is checked
        // first, so it repeats even before the last song.
        when {
            playbackState.repeatModeValue == RepeatMode.ONE -> play(index)
            index + 1 < size -> play(index + 1)
            playbackState.repeatModeValue == RepeatMode.ALL -> play(0)
            else -> stop()
        }
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        Log.e("MusicStreaming", "MediaPlayer error $what/$extra")
        stop()
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion and move on to the next song.
        return true
    }
}
