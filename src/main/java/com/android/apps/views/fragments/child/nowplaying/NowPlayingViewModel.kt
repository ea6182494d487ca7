/*
 * Holds the now-playing song's lyrics and download state as LiveData. loadSong switches everything
 * to a new song id: it recomputes whether downloads are allowed for the device's country, starts a
 * lyrics request, and replaces the Realm query whose change listener keeps the download flags
 * current. onCleared undoes all three.
 */
package com.android.apps.views.fragments.child.nowplaying

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.apps.realm.model.RealmDownloadItem
import com.android.apps.repository.api.ApiRepository
import com.android.apps.repository.location.LocationRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.Realm
import io.realm.RealmResults

/**
 * Activity-scoped state of the now-playing screen for the current song: its lyrics and its
 * download state.
 */
class NowPlayingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Opened at construction and closed in onCleared: one Realm for the view model's whole life.
     */
    private val realm = Realm.getDefaultInstance()

    private val configRepository by lazy(NowPlayingConfigRepositoryProvider)

    private val lyricsData = MutableLiveData<List<String>>(emptyList())
    private val isDownloadedData = MutableLiveData(false)
    private val isDownloadingData = MutableLiveData(false)
    private val downloadableData = MutableLiveData(false)

    val lyrics: LiveData<List<String>> = lyricsData
    val isDownloaded: LiveData<Boolean> = isDownloadedData
    val isDownloading: LiveData<Boolean> = isDownloadingData
    val downloadable: LiveData<Boolean> = downloadableData

    /**
     * Null before the first call, so even an empty id is loaded once.
     */
    private var songId: String? = null
    private var lyricsRequest: Disposable? = null
    private var downloadItems: RealmResults<RealmDownloadItem>? = null

    private val downloadItemsListener =
        OrderedRealmCollectionChangeListener<RealmResults<RealmDownloadItem>> { results, _ ->
            updateDownloadState(results)
        }

    /** Points the screen state at the song with this id; the same id again changes nothing. */
    fun loadSong(id: String) {
        if (id == songId) return
        songId = id
        downloadableData.value = configRepository.isDownloadable(
            LocationRepository.getInstance(getApplication()).getLocation()
        )

        // Disposing the previous request keeps a late reply for the old song from overwriting the
        // new song's lyrics. A failed request also leaves the list empty.
        lyricsRequest?.dispose()
        lyricsData.value = emptyList()
        // An empty id asks for no lyrics.
        if (id.isNotEmpty()) {
            lyricsRequest = ApiRepository.instance.getLyrics(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    NowPlayingConsumer { lines -> lyricsData.value = lines },
                    NowPlayingConsumer<Throwable> { lyricsData.value = emptyList() }
                )
        }

        downloadItems?.removeChangeListener(downloadItemsListener)
        // findAll runs synchronously, so the flags are set right away, and the listener updates
        // them as downloads change.
        downloadItems = realm.where(RealmDownloadItem::class.java)
            .equalTo("song.id", id)
            .findAll()
            .also {
                it.addChangeListener(downloadItemsListener)
                updateDownloadState(it)
            }
    }

    /**
     * For example, states [SUCCESS, DOWNLOADING] set both flags, and no items clear both.
     */
    private fun updateDownloadState(items: List<RealmDownloadItem>) {
        val states = items.map { it.downloadState }
        isDownloadedData.value = RealmDownloadItem.DownloadState.SUCCESS in states
        isDownloadingData.value = states.any {
            it == RealmDownloadItem.DownloadState.IDLE || it == RealmDownloadItem.DownloadState.DOWNLOADING
        }
    }

    override fun onCleared() {
        lyricsRequest?.dispose()
        downloadItems?.removeChangeListener(downloadItemsListener)
        realm.close()
    }
}
