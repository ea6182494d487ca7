/*
 * Turns the playback state and four LiveData values of the view model into properties of the
 * now-playing views. Each setter, and each observed LiveData change, ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the object lock,
 * recomputes only the values whose inputs changed, and applies them through the BindingKt helpers
 * and the library's binding adapters. The lock guards only the flag word, so a setter that runs
 * while a pass is pending just adds bits for the next pass. The constructor maps the inflated
 * views, clears their tags and invalidates everything, so the first pass fills every view.
 */
package com.android.apps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.apps.BR;
import com.android.apps.R;

public class FragmentNowPlayingBindingImpl extends FragmentNowPlayingBinding {
    /**
     * The layout includes no other layouts, so mapBindings gets nothing to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places views that carry no binding expression in slots 11 to 18 of the bindings array, found
     * by id. Slots 0 to 10 hold the root and the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_button_back, 11);
        sViewsWithIds.put(R.id.image_button_more_action, 12);
        sViewsWithIds.put(R.id.image_button_prev, 13);
        sViewsWithIds.put(R.id.image_button_next, 14);
        sViewsWithIds.put(R.id.view_pager_player_fragment, 15);
        sViewsWithIds.put(R.id.list_queue, 16);
        sViewsWithIds.put(R.id.frame_wrapper, 17);
        sViewsWithIds.put(R.id.indicator_player_fragment, 18);
    }
    /**
     * The root layout sits in slot 0. The base class has no public field for it, so it is kept
     * privately here.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentNowPlayingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array: slot 0 for the root plus slots 1 to 18, and 18 is
        // the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentNowPlayingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData fields and matches localFieldId 0 to 3 in
        // onFieldChange. The casts follow the order of the base constructor's parameters, so slot
        // 4 goes to buttonLyrics and slot 17 to frameWrapper; reordering one side alone would hand
        // a view to the wrong field.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (me.relex.circleindicator.CircleIndicator) bindings[18]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.SeekBar) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[15]
            );
        // These tags served only to locate the bound views during mapBindings, so they are cleared
        // once mapping is done.
        this.buttonLyrics.setTag(null);
        this.imageButtonPlayback.setTag(null);
        this.imageButtonRepeat.setTag(null);
        this.indicatorView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seekbarProgress.setTag(null);
        this.textButtonDownload.setTag(null);
        this.textSubtitle.setTag(null);
        this.textTimingEnd.setTag(null);
        this.textTimingStart.setTag(null);
        this.textTitle.setTag(null);
        // Links the root view to this binding so the library can find the binding again from that
        // view.
        setRootTag(root);
        // Schedules the first pass so that every view is filled before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Flag 0x40 is part of every mask executeBindings
                // tests except the derived 0x100, so it alone forces every group to recompute:
                // 0x40 & 0x50, & 0x61, & 0x62 and & 0x6c are all non-zero.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means an update pass is still owed, whether it comes from a setter, a
            // LiveData change or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The casts assume the caller passes an object of the matching type; a wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        // Only the playbackState and viewModel ids are accepted. Any other id is ignored and
        // reported as false.
        if (BR.playbackState == variableId) {
            setPlaybackState((com.android.apps.realm.model.RealmPlaybackState) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.android.apps.views.fragments.child.nowplaying.NowPlayingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlaybackState(@Nullable com.android.apps.realm.model.RealmPlaybackState PlaybackState) {
        // The field is written before the flag is raised, so the pass that sees the flag also
        // reads the new value.
        this.mPlaybackState = PlaybackState;
        synchronized(this) {
            // 0x10 appears only in mask 0x50, so a new playback state refreshes the playback views
            // and leaves the view-model views untouched.
            mDirtyFlags |= 0x10L;
        }
        // Lets listeners on this binding's playbackState property hear of the change, separately
        // from the view update.
        notifyPropertyChanged(BR.playbackState);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.apps.views.fragments.child.nowplaying.NowPlayingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 appears in masks 0x61, 0x62 and 0x6c. A new view model therefore re-reads and
            // re-registers its lyrics, isDownloaded and downloadable LiveData, and its
            // isDownloading LiveData when downloadable is true.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration in executeBindings: 0 for
        // lyrics, 1 for isDownloaded, 2 for downloadable and 3 for isDownloading. An unknown id
        // returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLyrics((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewModelIsDownloaded((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelDownloadable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsDownloading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLyrics(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ViewModelLyrics, int fieldId) {
        // fieldId 0 means the LiveData's whole value changed; any other id is ignored. Returning
        // true makes the library schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDownloaded(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDownloaded, int fieldId) {
        // 0x2 is tested only by mask 0x62, so only the download icon is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDownloadable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDownloadable, int fieldId) {
        // 0x4 is in mask 0x6c, so the download button's visibility is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDownloading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDownloading, int fieldId) {
        // 0x8 is also in mask 0x6c. A change to isDownloading therefore re-reads downloadable
        // first, then reaches isDownloading through the derived 0x100 flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared in one locked step. A change that arrives during
        // the pass sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the fields once into locals keeps the whole pass on one consistent pair, even if
        // a setter runs meanwhile.
        com.android.apps.realm.model.RealmPlaybackState playbackState = mPlaybackState;
        com.android.apps.views.fragments.child.nowplaying.NowPlayingViewModel viewModel = mViewModel;
        // These defaults stand whenever a group is skipped or its source is null. The apply blocks
        // below test the same masks, so a skipped group's defaults never reach the views.
        java.lang.String playbackStateSubtitle = null;
        com.android.apps.realm.model.RepeatMode playbackStateRepeatModeValue = null;
        int playbackStateDuration = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsDownloaded = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDownloadable = null;
        com.android.apps.realm.model.PlaybackState playbackStatePlaybackStateValue = null;
        int playbackStateTiming = 0;
        boolean playbackStateNotLoading = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsDownloading = null;
        boolean viewModelIsDownloadedGetValue = false;
        java.lang.String playbackStateTitle = null;
        android.text.Spanned textSubtitleAndroidStringUnderlineTextTextSubtitleResourcesGetStringPlaybackStateSubtitlePlaybackStateNull = null;
        boolean playbackStateLoading = false;
        boolean viewModelNotDownloading = false;
        android.graphics.drawable.Drawable textButtonDownloadDrawable = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewModelLyrics = null;
        java.util.List<java.lang.String> viewModelLyricsGetValue = null;
        boolean viewModelLyricsEmpty = false;
        boolean viewModelDownloadableGetValue = false;

        // 0x50 is invalidateAll or playbackState.
        if ((dirtyFlags & 0x50L) != 0) {



                // With a null playbackState, the state value stays null, so the not-loading test
                // below yields true and the loading test yields false.
                if (playbackState != null) {
                    // read playbackState.playbackStateValue
                    playbackStatePlaybackStateValue = playbackState.getPlaybackStateValue();
                    // read playbackState.subtitle
                    playbackStateSubtitle = playbackState.getSubtitle();
                    // read playbackState.timing
                    playbackStateTiming = playbackState.getTiming();
                    // read playbackState.title
                    playbackStateTitle = playbackState.getTitle();
                    // read playbackState.duration
                    playbackStateDuration = playbackState.getDuration();
                    // read playbackState.repeatModeValue
                    playbackStateRepeatModeValue = playbackState.getRepeatModeValue();
                }


                // read playbackState.playbackStateValue != PlaybackState.LOADING ? true : false
                playbackStateNotLoading = ((playbackStatePlaybackStateValue) != (com.android.apps.realm.model.PlaybackState.LOADING)) ? true : false;
                // read playbackState.playbackStateValue != PlaybackState.LOADING ? false : true
                playbackStateLoading = ((playbackStatePlaybackStateValue) != (com.android.apps.realm.model.PlaybackState.LOADING)) ? false : true;


                // read android.text.Html.fromHtml(textSubtitle.getResources().getString(R.string.underline_text, playbackState.subtitle))
                textSubtitleAndroidStringUnderlineTextTextSubtitleResourcesGetStringPlaybackStateSubtitlePlaybackStateNull = android.text.Html.fromHtml(textSubtitle.getResources().getString(com.android.apps.R.string.underline_text, playbackStateSubtitle));
        }
        // 0x6f covers every input flag except the 0x10 of playbackState, so any view-model-side
        // change enters here and the inner masks choose which parts to recompute.
        if ((dirtyFlags & 0x6fL) != 0) {



                // 0x61 is invalidateAll, viewModel or lyrics.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.lyrics
                            viewModelLyrics = viewModel.getLyrics();
                        }
                        // Moves the observer at index 0 to the current lyrics LiveData, or drops
                        // it when that is null, so later value changes arrive as localFieldId 0.
                        updateLiveDataRegistration(0, viewModelLyrics);


                        // Example: with no view model, the LiveData and its value are both null,
                        // the size counts as 0, and viewModelLyricsEmpty becomes true.
                        if (viewModelLyrics != null) {
                            // read viewModel.lyrics.getValue()
                            viewModelLyricsGetValue = viewModelLyrics.getValue();
                        }


                        // read viewModel.lyrics.getValue().size() <= 0, a missing list counts as empty
                        viewModelLyricsEmpty = (viewModelLyricsGetValue != null ? viewModelLyricsGetValue.size() : 0) <= 0;
                }
                // 0x62 is invalidateAll, viewModel or isDownloaded.
                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isDownloaded
                            viewModelIsDownloaded = viewModel.isDownloaded();
                        }
                        // Index 1 must match case 1 in onFieldChange.
                        updateLiveDataRegistration(1, viewModelIsDownloaded);


                        // read viewModel.isDownloaded.getValue()
                        viewModelIsDownloadedGetValue = safeUnbox(viewModelIsDownloaded != null ? viewModelIsDownloaded.getValue() : null);
                    if((dirtyFlags & 0x62L) != 0) {
                        if(viewModelIsDownloadedGetValue) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read viewModel.isDownloaded.getValue() ? @drawable/ic_checkmark_blue_svg : @drawable/ic_download_svg
                        textButtonDownloadDrawable = viewModelIsDownloadedGetValue ? getDrawableFromResource(textButtonDownload, com.android.apps.R.drawable.ic_checkmark_blue_svg) : getDrawableFromResource(textButtonDownload, com.android.apps.R.drawable.ic_download_svg);
                }
                // 0x6c includes isDownloading's 0x8 as well as downloadable's 0x4, because the
                // button's visibility depends on both.
                if ((dirtyFlags & 0x6cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.downloadable
                            viewModelDownloadable = viewModel.getDownloadable();
                        }
                        // Index 2 must match case 2 in onFieldChange.
                        updateLiveDataRegistration(2, viewModelDownloadable);


                        // read viewModel.downloadable.getValue()
                        viewModelDownloadableGetValue = safeUnbox(viewModelDownloadable != null ? viewModelDownloadable.getValue() : null);
                    // Sets the derived flag on the local copy only. 0x100 means downloadable is
                    // true and gates the isDownloading read below. Example: a null value unboxes
                    // to false, so 0x80 is set instead and isDownloading is not read in this pass.
                    if((dirtyFlags & 0x6cL) != 0) {
                        if(viewModelDownloadableGetValue) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                }

                // 0x100 can only be set earlier in this same pass, so isDownloading is read just
                // when downloadable is true. Otherwise viewModelNotDownloading stays false, and
                // the && applied below is false in any case.
                if ((dirtyFlags & 0x100L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isDownloading
                            viewModelIsDownloading = viewModel.isDownloading();
                        }
                        // Index 3 must match case 3 in onFieldChange.
                        updateLiveDataRegistration(3, viewModelIsDownloading);


                        // read !viewModel.isDownloading.getValue()
                        viewModelNotDownloading = !safeUnbox(viewModelIsDownloading != null ? viewModelIsDownloading.getValue() : null);
                }
        }

        // Applied under the same mask as the computation, so viewModelLyricsEmpty is never its
        // stale default here.
        if ((dirtyFlags & 0x61L) != 0) {

            com.android.apps.components.binding.BindingKt.visibleUnless(this.buttonLyrics, viewModelLyricsEmpty);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // The playback button and the spinner receive opposite flags, so exactly one of the
            // pair is passed true for any state value.
            com.android.apps.components.binding.BindingKt.invisibleUntil(this.imageButtonPlayback, playbackStateNotLoading);
            com.android.apps.components.binding.BindingKt.srcWithState(this.imageButtonPlayback, playbackStatePlaybackStateValue);
            com.android.apps.components.binding.BindingKt.repeatStateBinding(this.imageButtonRepeat, playbackStateRepeatModeValue);
            com.android.apps.components.binding.BindingKt.invisibleUntil(this.indicatorView, playbackStateLoading);
            // The max is set before the progress because SeekBar clamps progress to its max. With
            // an old max of 0, a new duration of 240 and a timing of 30, setting the progress
            // first would clamp it to 0.
            this.seekbarProgress.setMax(playbackStateDuration);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekbarProgress, playbackStateTiming);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSubtitle, textSubtitleAndroidStringUnderlineTextTextSubtitleResourcesGetStringPlaybackStateSubtitlePlaybackStateNull);
            com.android.apps.components.binding.BindingKt.durationBinding(this.textTimingEnd, playbackStateDuration);
            com.android.apps.components.binding.BindingKt.durationBinding(this.textTimingStart, playbackStateTiming);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, playbackStateTitle);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The drawable computed in the 0x62 group is applied under the same mask.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.textButtonDownload, textButtonDownloadDrawable);
        }
        if ((dirtyFlags & 0x6cL) != 0) {

            // shown only while downloadable and not downloading
            com.android.apps.components.binding.BindingKt.invisibleUntil(this.textButtonDownload, viewModelDownloadableGetValue && viewModelNotDownloading);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.lyrics
        flag 1 (0x2L): viewModel.isDownloaded
        flag 2 (0x4L): viewModel.downloadable
        flag 3 (0x8L): viewModel.isDownloading
        flag 4 (0x10L): playbackState
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): viewModel.downloadable.getValue() is false
        flag 8 (0x100L): viewModel.downloadable.getValue() is true
        flag 9 (0x200L): viewModel.isDownloaded.getValue() is false
        flag 10 (0x400L): viewModel.isDownloaded.getValue() is true
    flag mapping end*/
}
