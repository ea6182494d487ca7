/*
 * Renders a RealmPlaybackState into the bottom player bar views. Setting the variable or
 * invalidating sets bits in mDirtyFlags under this object's lock and requests a rebind.
 * executeBindings later snapshots and clears those bits, reads every field of the state, and
 * applies the values through BindingKt adapters, ProgressBar setters and TextViewBindingAdapter.
 * Construction maps the seven views out of the root by slot index, clears their tags, and marks
 * everything dirty, so the first pass binds even a null state.
 */
package com.android.apps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.apps.BR;

public class LayoutBottomPlayerBarBindingImpl extends LayoutBottomPlayerBarBinding {

    /**
     * Both tables are null, which tells mapBindings this layout has no included layouts and no
     * id-only views to collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // 0x1L: playbackState changed, 0x2L: full rebind
    private long mDirtyFlags = -1L;

    public LayoutBottomPlayerBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        // mapBindings fills an array of 7 slots, one per bound view, and the private constructor
        // casts those slots.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 7, sIncludes, sViewsWithIds));
    }
    private LayoutBottomPlayerBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // The slot indices must match the layout, for example slot 0 is the song thumbnail, slot 6
        // the guideline, and slot 4 the title. Passing 0 local fields means no observable field is
        // ever registered.
        super(bindingComponent, views[0], 0
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[0]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The tags that mapBindings used to find the views are removed, so the views carry no
        // binding tag after construction.
        this.guideline.setTag(null);
        this.imageButtonPlayback.setTag(null);
        this.imageSongThumbnail.setTag(null);
        this.indicatorView.setTag(null);
        this.progressTiming.setTag(null);
        this.textSubtitle.setTag(null);
        this.textTitle.setTag(null);
        // Links the root view to this binding, so that bind and DataBindingUtil.findBinding can
        // return this binding later.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1 bit. That is harmless, because 0x2 drives
                // the same full pass in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The return value tells the caller whether the id belonged to this layout.
        boolean variableSet = true;
        // Other ids return false because this layout has no other variables.
        if (BR.playbackState == variableId) {
            setPlaybackState((com.android.apps.realm.model.RealmPlaybackState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlaybackState(@Nullable com.android.apps.realm.model.RealmPlaybackState PlaybackState) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new value. notifyPropertyChanged informs listeners of the @Bindable property, and
        // requestRebind schedules executeBindings.
        this.mPlaybackState = PlaybackState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.playbackState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside a RealmPlaybackState object
        // never trigger a rebind. Only calling setPlaybackState again does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a set that races with this pass re-sets a
        // bit and is bound on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String playbackStateSubtitle = null;
        java.lang.String playbackStateTitle = null;
        // The field is read once, so every view in this pass is bound from the same object.
        com.android.apps.realm.model.RealmPlaybackState playbackState = mPlaybackState;
        int progressTimingMaxInt = 0;
        int progressTimingProgressInt = 0;
        com.android.apps.realm.model.PlaybackState playbackStatePlaybackStateValue = null;
        boolean indicatorViewVisibilityIsVisibleBoolean = false;
        java.lang.String playbackStateThumbnailUrl = null;
        boolean imageButtonPlaybackVisibilityIsVisibleBoolean = false;

        // Mask 0x3 covers both the variable bit and the full-rebind bit, and either one recomputes
        // every value.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null state, the strings and state value stay null and duration and timing
                // stay 0. null is not LOADING, so the spinner is hidden and the playback button is
                // shown. With LOADING the result is reversed: spinner shown, button hidden.
                if (playbackState != null) {
                    // read playbackState.title
                    playbackStateTitle = playbackState.getTitle();
                    // read playbackState.duration
                    progressTimingMaxInt = playbackState.getDuration();
                    // read playbackState.playbackStateValue
                    playbackStatePlaybackStateValue = playbackState.getPlaybackStateValue();
                    // read playbackState.timing
                    progressTimingProgressInt = playbackState.getTiming();
                    // read playbackState.subtitle
                    playbackStateSubtitle = playbackState.getSubtitle();
                    // read playbackState.thumbnailUrl
                    playbackStateThumbnailUrl = playbackState.getThumbnailUrl();
                }

                // read playbackState.playbackStateValue == PlaybackState.LOADING
                indicatorViewVisibilityIsVisibleBoolean = (playbackStatePlaybackStateValue) == (com.android.apps.realm.model.PlaybackState.LOADING);
            // read !(playbackState.playbackStateValue == PlaybackState.LOADING)
            imageButtonPlaybackVisibilityIsVisibleBoolean = !(indicatorViewVisibilityIsVisibleBoolean);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.android.apps.components.binding.BindingKt.invisibleUntil(this.imageButtonPlayback, imageButtonPlaybackVisibilityIsVisibleBoolean);
            com.android.apps.components.binding.BindingKt.srcWithState(this.imageButtonPlayback, playbackStatePlaybackStateValue);
            com.android.apps.components.binding.BindingKt.glideBindImage(this.imageSongThumbnail, playbackStateThumbnailUrl, 0, 0);
            com.android.apps.components.binding.BindingKt.invisibleUntil(this.indicatorView, indicatorViewVisibilityIsVisibleBoolean);
            // Max is set before progress because ProgressBar clamps progress to the current max.
            // For example, with an old max of 100 and a new duration of 300, setting a timing of
            // 250 first would clamp it to 100.
            this.progressTiming.setMax(progressTimingMaxInt);
            this.progressTiming.setProgress(progressTimingProgressInt);
            // TextViewBindingAdapter.setText skips the update when the text has not changed, which
            // avoids needless relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSubtitle, playbackStateSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, playbackStateTitle);
        }
    }
}
