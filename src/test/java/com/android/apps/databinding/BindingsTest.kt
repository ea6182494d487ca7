/*
 * Robolectric tests for the generated data bindings. Each inflates a layout, sets its variables
 * and checks the views that result, across list rows, screens, rebinds tied to a lifecycle owner
 * and a merge layout. The activity controller is built per test but brought up by the test itself,
 * so one test can stop at created to hold lifecycle-bound rebinds back. inflate applies the
 * bindings at once. idle and idleFor run the main looper for posted work such as LiveData updates
 * and image loads.
 */
package com.android.apps.databinding

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.android.apps.R
import com.android.apps.realm.model.PlaybackState
import com.android.apps.realm.model.RealmPlaybackState
import com.android.apps.realm.model.RealmPlaylist
import com.android.apps.realm.model.RealmSong
import com.android.apps.stubs.ReplacementServer
import com.android.apps.views.fragments.child.nowplaying.NowPlayingViewModel
import com.android.apps.views.fragments.child.search.SearchFragmentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * Only built here: each test calls setup or create itself, and activity reads the controller's
     * current instance.
     */
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java)
    private val activity get() = controller.get()

    /**
     * Inflated with no parent. executePendingBindings runs after the variables are set, so the
     * views show them before any assertion.
     */
    private fun <T : ViewDataBinding> inflate(layout: Int, bind: T.() -> Unit): T =
        DataBindingUtil.inflate<T>(activity.layoutInflater, layout, null, false).apply {
            bind()
            executePendingBindings()
        }

    private fun shown(view: View, text: String) {
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(text, (view as TextView).text.toString())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Lets Glide's threads and the main looper's frames run for the given time.
    private fun idleFor(millis: Long) = repeat((millis / 20).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }

    /**
     * A LOADING state lasting 200 000 ms with 50 000 ms played; 50 000 ms is the 0:50 shown as the
     * start time.
     */
    private fun state(title: String) = RealmPlaybackState().apply {
        this.title = title; subtitle = "Artist"; duration = 200_000; timing = 50_000
        playbackState = PlaybackState.LOADING.ordinal
    }

    @Test
    fun itemLayoutsShowBoundValues() {
        controller.setup()
        inflate<ItemSongBinding>(R.layout.item_song) {
            title = "Song"; subtitle = "Artist"; duration = "3:00"; thumbnail = ""; dragEnable = true
        }.run {
            // The subtitle joins duration and artist, 3:00 • Artist. With dragEnable true the drag
            // handle shows and the action button is gone.
            shown(textTitle, "Song"); shown(textSubtitle, "3:00 • Artist")
            assertEquals(View.VISIBLE, buttonDrag.visibility); assertEquals(View.GONE, buttonAction.visibility)
        }
        // A songCount of 2 renders as the plural 2 songs.
        inflate<ItemPlaylistBinding>(R.layout.item_playlist) {
            title = "Mix"; songCount = 2; thumbnail = ""; type = RealmPlaylist.PlaylistType.NORMAL
        }.run { shown(textTitle, "Mix"); shown(textSubtitle, "2 songs") }
        // A row whose remote thumbnail is still on its way, bound again as Favorites, keeps the bundled one.
        val server = ReplacementServer.start()
        inflate<ItemPlaylistBinding>(R.layout.item_playlist) {
            thumbnail = "${server.baseUrl}/thumbnails/mix.png"; type = RealmPlaylist.PlaylistType.NORMAL
        }.run {
            // Attached to a window so the remote load starts. Switching to FAVORITES before it
            // ends must leave the bundled favorites drawable after 500 ms, not the late remote
            // image.
            activity.setContentView(root)
            type = RealmPlaylist.PlaylistType.FAVORITES
            executePendingBindings()
            idleFor(500)
            assertEquals(R.drawable.drawable_playlist_favorites_thumbnail, shadowOf(imageThumbnail.drawable).createdFromResId)
        }
        server.stop()
        inflate<ItemPlaylistGridBinding>(R.layout.item_playlist_grid) { title = "Grid"; thumbnail = "" }
            .run { shown(textTitle, "Grid") }
        inflate<ItemQueueSongBinding>(R.layout.item_queue_song) {
            song = RealmSong().apply { title = "Queued"; subtitle = "Band"; duration = 61_000 }; isPlaying = true
        }.run {
            // The second line builds on the song's own duration formatting, and isPlaying colours
            // the title with the accent colour.
            shown(textLine1, "Queued"); shown(textLine2, "${song!!.parseDurationString()} • Band")
            assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), textLine1.currentTextColor)
        }
        // The value set as resId comes back as the icon's ColorDrawable colour; left unset, the
        // colour is 0.
        inflate<ItemSuggestionBinding>(R.layout.item_suggestion) { text = "query"; resId = 0xFF00FF00.toInt() }
            .run { shown(text1, "query"); assertEquals(0xFF00FF00.toInt(), (icon1.drawable as ColorDrawable).color) }
        inflate<ItemSuggestionBinding>(R.layout.item_suggestion) { text = "no icon" }
            .run { assertEquals(0, (icon1.drawable as ColorDrawable).color) }
        inflate<LayoutActionMenuBinding>(R.layout.layout_action_menu) { title = "Menu"; thumbnail = "" }.run {
            // The title and subtitle texts sit in the second child of the first child of
            // listActions' parent. With no subtitle bound, the second text is gone.
            val texts = ((listActions.parent as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup
            shown(texts.getChildAt(0), "Menu")
            assertEquals(View.GONE, texts.getChildAt(1).visibility)
        }
    }

    @Test
    fun screenLayoutsShowBoundValues() {
        controller.setup()
        // The title shows both in the text view and as the collapsing toolbar's title.
        inflate<FragmentVideoListBinding>(R.layout.fragment_video_list) { title = "Playlist"; thumbnail = "" }.run {
            shown(textTitle, "Playlist")
            assertEquals("Playlist", collapsingToolbarFragmentDetails.title)
        }
        // One fresh view model serves both search layouts, so both show its initial state.
        val search = SearchFragmentViewModel()
        inflate<FragmentSearchBinding>(R.layout.fragment_search) { viewModel = search }.run {
            // IDLE with no results: the results list and the empty text, no suggestions, no loading
            assertEquals(View.VISIBLE, listResults.visibility)
            assertEquals(View.GONE, listSuggestions.visibility)
            assertEquals(View.GONE, (imageLoading.parent as View).visibility)
            // The root's third child is the no-results text.
            shown((root as ViewGroup).getChildAt(2), activity.getString(R.string.text_no_search_results))
        }
        inflate<FragmentSearchResultsBinding>(R.layout.fragment_search_results) { viewModel = search }.run {
            assertEquals(View.VISIBLE, listResults.visibility)
            assertEquals(View.GONE, (imageLoading.parent as View).visibility)
        }
    }

    @Test
    fun rebindsWaitForStartedOwnerAndFollowLiveData() {
        // Created but not started: a binding with a lifecycle owner holds its rebinds back until
        // the owner is at least started.
        controller.create()
        val model = NowPlayingViewModel(activity.application)
        // The view model exposes LiveData; the cast lets the test set lyrics itself.
        val lyrics = model.lyrics as MutableLiveData<List<String>>
        val binding = inflate<FragmentNowPlayingBinding>(R.layout.fragment_now_playing) {
            lifecycleOwner = activity; viewModel = model; playbackState = state("Now")
        }
        // These first values show because inflate executes the bindings directly. With no lyrics
        // yet, the lyrics button is gone.
        shown(binding.textTitle, "Now"); shown(binding.textTimingStart, "0:50")
        assertEquals(View.GONE, binding.buttonLyrics.visibility)

        binding.playbackState = state("Next")
        lyrics.value = listOf("la la")
        idle()
        // held back while the owner is only created
        shown(binding.textTitle, "Now"); assertEquals(View.GONE, binding.buttonLyrics.visibility)
        // Once the owner starts, idle applies the held-back state and lyrics. A later empty list
        // hides the button again.
        controller.start()
        idle()
        shown(binding.textTitle, "Next"); assertEquals(View.VISIBLE, binding.buttonLyrics.visibility)
        lyrics.value = emptyList()
        idle()
        assertEquals(View.GONE, binding.buttonLyrics.visibility)
    }

    @Test
    fun mergeLayoutBindsItsTopLevelViews() {
        controller.setup()
        val bar = ConstraintLayout(activity)
        // Attaching to bar puts the merge layout's views straight into it, with no wrapper view.
        val binding = DataBindingUtil.inflate<LayoutBottomPlayerBarBinding>(
            activity.layoutInflater, R.layout.layout_bottom_player_bar, bar, true)
        binding.playbackState = state("Playing")
        idle()
        shown(binding.textTitle, "Playing"); shown(binding.textSubtitle, "Artist")
        // The progress bar takes its max from duration and its progress from timing. While
        // LOADING, the indicator shows and the playback button is invisible.
        assertEquals(200_000, binding.progressTiming.max); assertEquals(50_000, binding.progressTiming.progress)
        assertEquals(View.VISIBLE, binding.indicatorView.visibility)
        assertEquals(View.INVISIBLE, binding.imageButtonPlayback.visibility)
        assertSame(bar.getChildAt(0), binding.root)
        // Every top-level view of the merge, and any view inside one, resolves to the same
        // binding.
        for (i in 0 until bar.childCount) assertSame(binding, DataBindingUtil.getBinding(bar.getChildAt(i)))
        assertSame(binding, DataBindingUtil.findBinding<ViewDataBinding>(binding.textTitle))
    }
}
