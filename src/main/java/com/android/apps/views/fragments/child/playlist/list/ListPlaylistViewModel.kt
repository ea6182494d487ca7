package com.android.apps.views.fragments.child.playlist.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.android.apps.content.playlist.Playlist
import com.android.apps.repository.api.ApiRepository
import com.android.apps.repository.api.PlaylistResponse
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Loads playlists a page at a time: each call asks for the page after the last one loaded, and
 * getPlaylist() emits each page as it arrives. A call while a page is on its way, or after the
 * last page, asks for nothing.
 */
class ListPlaylistViewModel(private val apiRepository: ApiRepository) : ViewModel() {
    private val loading = MutableLiveData(false)
    private val playlists = MutableLiveData<List<Playlist>>()
    private var nextPageToken = ""
    private var lastPageLoaded = false

    fun isLoading(): LiveData<Boolean> = loading

    fun getPlaylist(): LiveData<List<Playlist>> = playlists

    fun getChannelPlaylists(channelId: String): Observable<List<Playlist>> =
        loadPage { apiRepository.getChannelPlaylist(channelId, nextPageToken) }

    /** The playlists of these ids come as one page. */
    fun getPlaylists(ids: Array<String>): Observable<List<Playlist>> =
        loadPage { apiRepository.getPlaylistsDetails(ids).map { PlaylistResponse(it.items, "") } }

    private fun loadPage(request: () -> Single<PlaylistResponse>): Observable<List<Playlist>> {
        if (loading.value == true || lastPageLoaded) return Observable.empty()
        return request()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loading.value = true }
            .map { response ->
                nextPageToken = response.nextPageToken
                lastPageLoaded = response.nextPageToken.isEmpty()
                response.items.map { Playlist(it.id, it.snippet.title, it.snippet.thumbnails["medium"]?.url ?: "") }
            }
            .doOnSuccess { playlists.value = it }
            .doFinally { loading.value = false }
            .toObservable()
            // A failed page leaves the list as it is; the next call asks for it again.
            .onErrorResumeNext(Observable.empty())
    }

    class Factory(private val apiRepository: ApiRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ListPlaylistViewModel(apiRepository) as T
    }
}
