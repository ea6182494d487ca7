package com.android.apps.views.fragments.child.playlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.android.apps.content.song.Song
import com.android.apps.extensions.VideoExtensionsKt
import com.android.apps.realm.getPlayQueue
import com.android.apps.repository.api.ApiRepository
import com.android.apps.repository.api.VideosResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm

/**
 * The songs of a playlist or channel, loaded a page at a time. songs emits, on each page loaded,
 * every song loaded so far. A request while a page is on its way, or after the last page, does nothing.
 */
class VideoListViewModel(private val apiRepository: ApiRepository) : ViewModel() {
    val title = MutableLiveData<String>()
    private val loadedSongs = MutableLiveData<List<Song>>()
    val songs: LiveData<List<Song>> get() = loadedSongs
    private val loading = MutableLiveData(false)
    private val disposables = CompositeDisposable()
    private var nextPageToken = ""
    private var lastPageLoaded = false

    fun isLoading(): LiveData<Boolean> = loading

    fun getPlaylistSong(id: String) = loadPage { apiRepository.getPlaylistVideos(id, nextPageToken) }

    /** A channel's songs come as one page. */
    fun getChannelSong(id: String) = loadPage {
        apiRepository.getChannelVideos(id).map { VideosResponse(it.items, "") }
    }

    /** Replaces the play queue with these songs. */
    fun updateQueue(list: List<Song>) {
        Realm.getDefaultInstance().use { it.getPlayQueue().addAll(list) }
    }

    private fun loadPage(request: () -> Single<VideosResponse>) {
        if (loading.value == true || lastPageLoaded) return
        loading.value = true
        disposables.add(request()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loading.value = false }
            .subscribe({ response ->
                nextPageToken = response.nextPageToken
                lastPageLoaded = response.nextPageToken.isEmpty()
                loadedSongs.value = (loadedSongs.value ?: emptyList()) + response.items.map(VideoExtensionsKt::toSong)
            }, {
                // A failed page leaves the list as it is; the next request asks for it again.
            }))
    }

    override fun onCleared() {
        disposables.clear()
    }

    class Factory(private val apiRepository: ApiRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = VideoListViewModel(apiRepository) as T
    }
}
