/*
 * Downloads songs into the app's files directory through a started Android service, using Realm
 * download rows as the queue. Callers start it with a Song or a song id; onStartCommand turns the
 * request into a stored RealmSong and an IDLE download row, or resets an existing unfinished row.
 * A change listener on the unfinished rows, registered in onCreate and removed in onDestroy, picks
 * the next row and calls download. download fetches the file with Fuel, records progress, state
 * and path on the row, and keeps one foreground notification up to date. The main-thread Realm
 * instance is shared by the queries, the listener and the response handling, and is closed in
 * onDestroy.
 */
package com.android.apps.services.download

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log

import com.android.apps.R
import com.android.apps.content.song.Song
import com.android.apps.extensions.isAction
import com.android.apps.extensions.runOnUIThread
import com.android.apps.extensions.toSlug
import com.android.apps.extensions.toast
import com.android.apps.realm.createDownloadedItem
import com.android.apps.realm.createSong
import com.android.apps.realm.executeInTransaction
import com.android.apps.realm.getDownloadedItem
import com.android.apps.realm.getSongById
import com.android.apps.realm.model.RealmDownloadItem
import com.android.apps.realm.model.RealmSong
import com.android.apps.repository.uiconfig.UIConfigRepository
import com.android.apps.services.notification.NotificationUtils
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.result.Result

import io.realm.OrderedCollectionChangeSet
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.Realm
import io.realm.RealmResults

import java.io.File

/**
 * The service is its own Realm listener, so `this` is what onCreate registers on the
 * unfinished-rows query.
 */
class DownloadSongServices : Service(), OrderedRealmCollectionChangeListener<RealmResults<RealmDownloadItem>> {

    companion object {
        /**
         * Every startForeground call uses this id, so each progress update replaces the same
         * notification.
         */
        private const val NOTIFICATION_ID = 3561
        private const val PREFIX = "com.android.apps.services.download.DownloadSongServices"

        private const val ACTION_DOWNLOAD = "$PREFIX.ACTION_DOWNLOAD"

        /**
         * KEY_SONG carries a whole Serializable Song, while KEY_ID carries only an id that must
         * already exist in Realm.
         */
        private const val KEY_SONG = "$PREFIX.KEY_SONG"
        private const val KEY_ID = "$PREFIX.KEY_ID"

        /**
         * A song that is not stored yet is created in Realm when the service handles this intent.
         */
        fun enqueue(song: Song, context: Context) {
            Intent(context, DownloadSongServices::class.java).also {
                it.action = ACTION_DOWNLOAD
                it.putExtra(KEY_SONG, song)
                context.startService(it)
            }
        }

        /**
         * If no stored song has this id, onStartCommand drops the request without any message.
         */
        fun enqueue(id: String, context: Context) {
            Intent(context, DownloadSongServices::class.java).also {
                it.action = ACTION_DOWNLOAD
                it.putExtra(KEY_ID, id)
                context.startService(it)
            }
        }
    }

    /**
     * Realm instances are bound to the thread that opened them, which is why the progress callback
     * opens its own instance instead of using this one.
     */
    private val realm by lazy { Realm.getDefaultInstance() }

    // Items that have not been downloaded successfully yet
    private val unfinishedItems by lazy {
        realm.where(RealmDownloadItem::class.java)
            .notEqualTo("state", RealmDownloadItem.DownloadState.SUCCESS.ordinal)
            .findAll()
    }

    private val configRepository by lazy { UIConfigRepository.getInstance() }

    private lateinit var notificationUtils: NotificationUtils

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Registering the listener is what starts downloads, because enqueue only writes rows and
        // never calls download itself.
        unfinishedItems.addChangeListener(this)
        notificationUtils = NotificationUtils(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        unfinishedItems.removeChangeListener(this)
        realm.close()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            if (it.isAction(ACTION_DOWNLOAD)) {
                when {
                    it.hasExtra(KEY_SONG) -> {
                        enqueue(it.getSerializableExtra(KEY_SONG) as Song)
                    }
                    it.hasExtra(KEY_ID) -> {
                        val id = it.getStringExtra(KEY_ID)
                        realm.getSongById(id)?.let { song ->
                            enqueue(song)
                        }
                    }
                }
            }
        }
        // With START_STICKY the system may restart the service with a null intent, and the let
        // block then skips it.
        return START_STICKY
    }

    /**
     * One download at a time: when no row is DOWNLOADING, the first IDLE row starts (a new request,
     * a retry, or the row after a finished or failed one); ERROR rows wait until asked for again.
     * When more rows are queued behind a running one, only the notification is refreshed. A
     * deletion means a row reached SUCCESS (or was deleted) and left the set.
     */
    override fun onChange(results: RealmResults<RealmDownloadItem>, changeSet: OrderedCollectionChangeSet) {
        val deletions = changeSet.deletions
        val insertions = changeSet.insertions
        // next is set only when no row is DOWNLOADING. For example, rows [DOWNLOADING, IDLE] give
        // null, and rows [ERROR, IDLE] give the IDLE row.
        val next = results.firstOrNull { it.downloadState == RealmDownloadItem.DownloadState.IDLE }
            .takeIf { results.none { it.downloadState == RealmDownloadItem.DownloadState.DOWNLOADING } }
        when {
            deletions.isEmpty() -> {
                when {
                    next != null -> {
                        download(next)
                    }
                    results.isEmpty() -> {
                        stopForeground(true)
                    }
                    // More than one row means others are waiting behind the running download, so
                    // the notification is refreshed with the first row's progress and the new
                    // count.
                    insertions.isNotEmpty() -> {
                        if (results.size > 1) {
                            results.first()!!.let { item ->
                                showNotification(item.progress)
                            }
                        }
                    }
                }
            }
            results.isEmpty() -> {
                stopForeground(true)
            }
            else -> {
                // A finished item left the queue, continue with the next one
                next?.let { item ->
                    download(item)
                }
            }
        }
    }

    private fun enqueue(song: Song) {
        // Looking the song up by id first keeps a single stored RealmSong per id across repeat
        // requests.
        val existedSong = realm.getSongById(song.id) ?: realm.createSong(song)
        enqueue(existedSong)
    }

    /**
     * Only unfinished rows are searched, so a repeat request resets the existing row to IDLE with
     * zero progress instead of adding a duplicate; a row still DOWNLOADING is left to finish.
     */
    private fun enqueue(song: RealmSong) {
        val existedItem = unfinishedItems.where()
            .equalTo("song.id", song.id)
            .findFirst()

        if (existedItem == null) {
            realm.createDownloadedItem(song)
        } else if (existedItem.downloadState != RealmDownloadItem.DownloadState.DOWNLOADING) {
            realm.executeInTransaction {
                existedItem.progress = 0F
                existedItem.state = RealmDownloadItem.DownloadState.IDLE.ordinal
            }
        }
    }

    private fun showNotification(progress: Float) {
        // The count covers every row that is not SUCCESS, ERROR rows included. One downloading
        // row, one IDLE row and one ERROR row give a count of 3.
        val count = unfinishedItems.size
        val notification = notificationUtils.createDownloadNotification(progress, count)
        startForeground(NOTIFICATION_ID, notification)
    }

    private fun buildStreamUrl(id: String): String {
        val configServer = configRepository.streamServer
        // With an empty server setting this falls back to Song.buildStreamingURL(id, 0). Otherwise
        // the id is appended directly to the configured server string.
        return if (configServer.isEmpty()) Song.buildStreamingURL(id, 0)
        else "$configServer$id"
    }

    private fun download(item: RealmDownloadItem) {
        val id = item.id
        item.song!!.let {
            val songDownloadUrl: String = it.downloadUrl
            val url = songDownloadUrl.takeIf { s -> s.isNotEmpty() } ?: buildStreamUrl(it.id)

            // The name is the title slug, then "_", then the id. The id keeps two songs whose
            // titles slug the same apart, and a repeat download of one song reuses the same file.
            val filename = StringBuilder()
                .append(it.title.toSlug())
                .append("_")
                .append(it.id)
                .toString()

            val path = File(filesDir, filename)
            showNotification(0F)
            // Marking the row DOWNLOADING makes next null in onChange, so no second download
            // starts while this one runs.
            item.updateState(RealmDownloadItem.DownloadState.DOWNLOADING)

            Fuel.download(url)
                .destination { _, _ -> path }
                .progress { readBytes, totalBytes ->
                    val progress = (readBytes * 100F) / totalBytes
                    // This callback does not run on the thread that owns the service's Realm, so
                    // it opens its own instance, closes it with use, and re-reads the row by id.
                    Realm.getDefaultInstance().use { realm ->
                        val downloadItem = realm.getDownloadedItem(id)
                        // The row is written only after progress grows by at least 5 points since
                        // the stored value. A stored 20 with a new 23.5 is skipped, while 25.1 is
                        // written, which limits Realm writes and notification updates.
                        if (progress - downloadItem.progress >= 5) {
                            downloadItem.updateProgress(progress)
                            runOnUIThread {
                                showNotification(progress)
                            }

                        }
                    }
                }
                .response { _, _, result ->
                    runOnUIThread {
                        // This runs on the UI thread because item belongs to the main-thread
                        // Realm.
                        when (result) {
                            is Result.Failure -> {
                                Log.e("Download", "Download error", result.error)
                                // An ERROR row stays in the unfinished set but is never chosen as
                                // next. This change has no deletions, so onChange starts the next
                                // IDLE row if one exists.
                                item.updateState(RealmDownloadItem.DownloadState.ERROR)
                                toast(R.string.text_download_unsuccessfully)
                            }
                            is Result.Success -> {
                                Log.w("Download", "Download completed")
                                item.updateProgress(100F)
                                // SUCCESS removes the row from the unfinished set. The resulting
                                // deletion makes onChange start the next IDLE row, or leave the
                                // foreground state when the set is empty.
                                item.updateState(RealmDownloadItem.DownloadState.SUCCESS)
                                item.updatePath(path.absolutePath)
                                toast(R.string.text_downloaded)
                            }
                        }
                    }
                }
        }
    }
}
