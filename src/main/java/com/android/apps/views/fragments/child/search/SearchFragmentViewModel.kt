package com.android.apps.views.fragments.child.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.apps.content.song.Song
import com.android.apps.extensions.VideoExtensionsKt
import com.android.apps.repository.api.ApiRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * What the search screens show: suggestions while the query is typed (SUGGESTING), a search on
 * its way (SEARCHING), otherwise (IDLE) the results of the last search.
 */
class SearchFragmentViewModel(private val apiRepository: ApiRepository = ApiRepository.instance) : ViewModel() {
    enum class State { IDLE, SUGGESTING, SEARCHING }

    private val mutableState = MutableLiveData(State.IDLE)
    val state: LiveData<State> get() = mutableState
    private val results = MutableLiveData<List<Song>>(emptyList())
    val searchResults: LiveData<List<Song>> get() = results
    private val suggestionList = MutableLiveData<List<String>>(emptyList())
    val suggestions: LiveData<List<String>> get() = suggestionList

    /** The query of the last search. */
    var query = ""
        private set
    private var suggesting: Disposable? = null
    private var searching: Disposable? = null

    /**
     * The query as typed: suggestions for it, or, when it is empty or is the query searched last
     * (as when the search box gets its text back), that search's results.
     */
    fun suggest(text: String) {
        suggesting?.dispose()
        if (text.isBlank() || text == query) {
            if (mutableState.value == State.SUGGESTING) mutableState.value = State.IDLE
            return
        }
        mutableState.value = State.SUGGESTING
        suggesting = apiRepository.getQuerySuggestion(text)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ suggestionList.value = it }, { suggestionList.value = emptyList() })
    }

    fun search(text: String) {
        suggesting?.dispose()
        searching?.dispose()
        query = text
        mutableState.value = State.SEARCHING
        searching = apiRepository.getSearchResults(q = text)
            .map { response -> response.items.map(VideoExtensionsKt::toSong) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ results.value = it; mutableState.value = State.IDLE },
                { results.value = emptyList(); mutableState.value = State.IDLE })
    }

    override fun onCleared() {
        suggesting?.dispose()
        searching?.dispose()
    }
}
