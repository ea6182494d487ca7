/*
 * Shows the now-playing screen from the Realm playback state. The binding reads that state, and a
 * change listener rebinds it and tells NowPlayingViewModel which song to load lyrics and download
 * state for. The playback buttons get their own click listeners, and a two-page pager shows the
 * artwork frame and the play queue. The Realm is opened in onCreate and closed in onDestroy, so it
 * outlives the view, while the listener and the queue adapter last only as long as the view.
 */
package com.android.apps.views.fragments.child.nowplaying

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter

import com.android.apps.R
import com.android.apps.components.recyclerview.adapter.RealmQueueAdapter
import com.android.apps.databinding.FragmentNowPlayingBinding
import com.android.apps.extensions.onConfirmed
import com.android.apps.extensions.toast
import com.android.apps.realm.getDownloadedItemBySongId
import com.android.apps.realm.getPlayQueue
import com.android.apps.realm.getPlaybackState
import com.android.apps.realm.model.RealmPlaybackState
import com.android.apps.services.download.DownloadSongServices
import com.android.apps.utils.confirm
import com.android.apps.views.fragments.dialog.ActionMenuBottomSheetDialog

import io.realm.Realm
import io.realm.RealmObjectChangeListener

/**
 * The full player: the current song bound from the Realm playback state, the controls, and a
 * pager holding the artwork and the play queue.
 */
class NowPlayingFragment : Fragment() {

    /**
     * Resolved on first use through the given store and factory instead of the fragment's own
     * defaults.
     */
    val nowPlayingViewModel: NowPlayingViewModel by createViewModelLazy(
        NowPlayingViewModel::class,
        NowPlayingActivityViewModelStore(this),
        NowPlayingActivityViewModelFactory(this)
    )

    private lateinit var realm: Realm
    private lateinit var playbackState: RealmPlaybackState
    private lateinit var binding: FragmentNowPlayingBinding

    /**
     * Fires on every change, including the position writes each second. loadSong returns at once
     * for the same id, so only a change of song reloads lyrics and download state.
     */
    private val playbackStateListener = RealmObjectChangeListener<RealmPlaybackState> { state, _ ->
        binding.playbackState = state
        nowPlayingViewModel.loadSong(state.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        realm = Realm.getDefaultInstance()
        // A managed object that stays current as the service writes to it.
        playbackState = realm.getPlaybackState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNowPlayingBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = nowPlayingViewModel
        // The first bind and load happen here because the listener only fires on later changes.
        binding.playbackState = playbackState
        nowPlayingViewModel.loadSong(playbackState.id)
        playbackState.addChangeListener(playbackStateListener)

        binding.imageButtonPlayback.setOnClickListener(PlayPauseClickListener(playbackState))
        binding.imageButtonNext.setOnClickListener(NextClickListener)
        binding.imageButtonPrev.setOnClickListener(PrevClickListener)
        binding.imageButtonRepeat.setOnClickListener(RepeatClickListener)
        binding.textButtonDownload.setOnClickListener(DownloadToggleClickListener(playbackState, this))
        binding.buttonLyrics.setOnClickListener(LyricsClickListener(playbackState, this))
        binding.imageButtonBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.imageButtonMoreAction.setOnClickListener {
            ActionMenuBottomSheetDialog.show(realm.getPlayQueue(), fragmentManager = childFragmentManager)
        }

        binding.listQueue.apply {
            // A layout manager already set by the layout is kept.
            if (layoutManager == null) layoutManager = LinearLayoutManager(context)
            adapter = RealmQueueAdapter(realm.getPlayQueue())
        }
        // Page 0 is the artwork frame and page 1 the queue list.
        binding.viewPagerPlayerFragment.adapter = PlayerPagerAdapter(
            listOf(binding.frameWrapper, binding.listQueue)
        )
        binding.indicatorPlayerFragment.setViewPager(binding.viewPagerPlayerFragment)
    }

    override fun onDestroyView() {
        // The listener writes into this view's binding, so it must be removed before the view
        // goes.
        playbackState.removeChangeListener(playbackStateListener)
        // Detaches the queue adapter from the Realm queue
        binding.listQueue.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    fun showDeleteDownloadDialog() {
        // The id is read when the dialog is built, so confirming deletes the download of that song
        // even if playback has moved on. Nothing happens when no download is found.
        val id = playbackState.id
        val dialog = requireContext().confirm(
            getString(R.string.text_delete_downloaded_content),
            getString(R.string.text_are_you_sure)
        )
        dialog.onConfirmed {
            realm.getDownloadedItemBySongId(id)?.delete()
        }
        dialog.show()
    }

    fun downloadSong(id: String) {
        // The toast is skipped when the fragment is detached, but requireContext then throws
        // before enqueuing.
        context?.toast(getString(R.string.text_start_downloading))
        DownloadSongServices.enqueue(id, requireContext())
    }

    /** Pages over views the layout already holds: the artwork frame and the queue list. */
    private class PlayerPagerAdapter(private val pages: List<View>) : PagerAdapter() {

        override fun getCount(): Int = pages.size

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        /**
         * A view can have only one parent, so a page still held by the layout is moved into the
         * pager, and a page already there is returned as it is. The page itself is the key that
         * isViewFromObject checks.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = pages[position]
            if (page.parent !== container) {
                (page.parent as? ViewGroup)?.removeView(page)
                container.addView(page)
            }
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The pages stay in the pager for the life of the view
        }
    }
}
