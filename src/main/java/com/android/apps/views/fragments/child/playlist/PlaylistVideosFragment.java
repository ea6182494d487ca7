/*
 * Shows the songs of one playlist, with its title and thumbnail taken from the fragment arguments,
 * and lets the user shuffle-play them. The view model is created lazily and scoped to this
 * fragment. initialVariable fills the binding and creates the adapter, so it must run after the
 * view exists and before initialViewComponent, which attaches that adapter. initialViewComponent
 * wires the shuffle button, endless scrolling and two LiveData observers. load requests the
 * playlist by id; its results reach the list through the songs observer, and each further page
 * request goes back through load.
 */
package com.android.apps.views.fragments.child.playlist;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.android.apps.R;
import com.android.apps.components.binding.BindingKt;
import com.android.apps.components.recyclerview.adapter.SongsAdapter;
import com.android.apps.components.recyclerview.scroll.EndlessScrollListener;
import com.android.apps.content.song.Song;
import com.android.apps.databinding.FragmentVideoListBinding;
import com.android.apps.extensions.ExtensionsKt;
import com.android.apps.services.music.MusicStreamingServices;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.TuplesKt;

public class PlaylistVideosFragment extends VideoListFragment {
    public static final Companion Companion = new Companion(null);
    private SongsAdapter songsAdapter;
    /**
     * Built on first getValue: the store comes from this fragment through FragmentProvider, so the
     * view model lives as long as this fragment, and the factory is built with the shared
     * ApiRepository.
     */
    private final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VideoListViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), ViewModelFactoryProvider.INSTANCE);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The title, thumbnail and id are read back later under the keys "title", "thumbnail" and
         * "id".
         */
        public final PlaylistVideosFragment getInstance(String id, String title, String thumbnail) {
            PlaylistVideosFragment playlistVideosFragment = new PlaylistVideosFragment();
            playlistVideosFragment.setArguments(VideoListFragment.Companion.createArguments(id, title, thumbnail));
            return playlistVideosFragment;
        }
    }

    @Override // com.android.apps.views.fragments.child.playlist.VideoListFragment
    protected void initialVariable() {
        MutableLiveData<String> title = getViewModel().getTitle();
        Bundle arguments = getArguments();
        String thumbnail = null;
        String titleValue;
        // A missing bundle or title both become an empty string, so the title LiveData is never
        // set to null here.
        if (arguments == null || (titleValue = arguments.getString("title")) == null) {
            titleValue = "";
        }
        title.setValue(titleValue);
        View view = getView();
        // Needs the view from onCreateView, so this method cannot run before the view is created.
        if (view == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        FragmentVideoListBinding fragmentVideoListBinding = DataBindingUtil.getBinding(view);
        // Without a data binding on the root, the binding values are skipped, but the button is
        // still hidden and the adapter still created.
        if (fragmentVideoListBinding != null) {
            fragmentVideoListBinding.setLifecycleOwner(this);
            fragmentVideoListBinding.setTitle(getViewModel().getTitle().getValue());
            fragmentVideoListBinding.setDefaultRes(R.drawable.drawable_playlist_placeholder);
            Bundle thumbnailArguments = getArguments();
            if (thumbnailArguments != null) {
                thumbnail = thumbnailArguments.getString("thumbnail");
            }
            fragmentVideoListBinding.setThumbnail(thumbnail);
            fragmentVideoListBinding.setPlaceholder(R.drawable.drawable_playlist_placeholder);
            // Applies the values now rather than on the next frame.
            fragmentVideoListBinding.executePendingBindings();
        }
        ImageView imageView = getView().findViewById(R.id.image_button_more_action);
        ExtensionsKt.gone(imageView);
        // Created here, not in the field initializer, so initialViewComponent fails on it if this
        // method has not run first.
        this.songsAdapter = new SongsAdapter();
    }

    @Override // com.android.apps.views.fragments.child.playlist.VideoListFragment
    protected void initialViewComponent() {
        super.initialViewComponent();
        ((TextView) getView().findViewById(R.id.button_shuffle_play)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                List<Song> songs = PlaylistVideosFragment.this.getViewModel().getSongs().getValue();
                // Shuffle and start playback only when there are songs loaded
                if (songs != null && !songs.isEmpty()) {
                    // The queue gets a shuffled copy and playback starts at index 0, the first
                    // song of that copy. If the fragment is detached, context is null: the queue
                    // is still updated, but no play command is sent.
                    PlaylistVideosFragment.this.getViewModel().updateQueue(CollectionsKt.shuffled(songs));
                    Context context = PlaylistVideosFragment.this.getContext();
                    if (context != null) {
                        MusicStreamingServices.Companion.sendCommand(context, MusicStreamingServices.ACTION_PLAY, BundleKt.bundleOf(TuplesKt.to(MusicStreamingServices.KEY_INDEX, 0)));
                    }
                }
            }
        });
        RecyclerView recyclerView = getView().findViewById(R.id.list_items);
        SongsAdapter songsAdapter = this.songsAdapter;
        // Throws if initialVariable has not yet created the adapter.
        if (songsAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("songsAdapter");
            throw null;
        }
        recyclerView.setAdapter(songsAdapter);
        recyclerView.setItemViewCacheSize(50);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // The page number is only logged; load asks again with the same playlist id.
            recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, 2) {
                @Override // com.android.apps.components.recyclerview.scroll.EndlessScrollListener
                public void onLoadMore(int page) {
                    super.onLoadMore(page);
                    Log.w("RecyclerView", "Loadmore:Page=" + page);
                    PlaylistVideosFragment.this.load();
                }
            });
            // Bound to the view lifecycle, so the observer is removed when the view is destroyed.
            // Each non-null emission is passed whole to appendList, and null is ignored.
            getViewModel().getSongs().observe(getViewLifecycleOwner(), new Observer<List<? extends Song>>() {
                @Override // androidx.lifecycle.Observer
                public final void onChanged(List<? extends Song> list) {
                    if (list != null) {
                        SongsAdapter adapter = PlaylistVideosFragment.this.songsAdapter;
                        if (adapter == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("songsAdapter");
                            throw null;
                        }
                        adapter.appendList(list);
                    }
                }
            });
            getViewModel().isLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override // androidx.lifecycle.Observer
                public final void onChanged(Boolean isLoading) {
                    SpinKitView spinKitView = PlaylistVideosFragment.this.getView().findViewById(R.id.indicator_view);
                    // A null loading state counts as not loading. For example, true passes false,
                    // and null or false pass true.
                    BindingKt.visibleUnless(spinKitView, isLoading == null || !isLoading.booleanValue());
                }
            });
            return;
        }
        // Reached only when the list has no layout manager; none of the listeners or observers are
        // then registered.
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }

    @Override // com.android.apps.views.fragments.child.playlist.VideoListFragment
    protected void load() {
        String id;
        Bundle arguments = getArguments();
        // Without arguments or an id, nothing is requested and the list stays empty.
        if (!(arguments == null || (id = arguments.getString("id")) == null)) {
            getViewModel().getPlaylistSong(id);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated through DataBindingUtil so that initialVariable can later get the binding back
        // from the root view.
        FragmentVideoListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_list, container, false);
        return binding.getRoot();
    }

    protected final VideoListViewModel getViewModel() {
        return (VideoListViewModel) this.viewModelDelegate.getValue();
    }
}
