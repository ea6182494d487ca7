/*
 * Implements the item_song binding by recording which values changed in a bit set and pushing only
 * those values to the views. Each setter stores its value, sets its bit under the instance lock,
 * notifies property observers and asks for a rebind. executeBindings later takes and clears the
 * bits in one step, then updates each view whose mask contains one of those bits. The constructor
 * maps six views from the inflated tree and ends with invalidateAll, so the first pass sets the
 * full-rebind bit and writes every view. setVariable lets callers assign values by BR id without
 * knowing this class.
 */
package com.android.apps.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.apps.BR;
import com.android.apps.R;
import com.android.apps.components.binding.BindingKt;

public class ItemSongBindingImpl extends ItemSongBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no views located by id alone, mapBindings finds all six
        // views through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemSongBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills an array of 6 slots, one per bound
        // view, with slot 0 holding the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSongBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the action button and slot 1 the drag handle, so the indices do not follow
        // parameter order; the 0 means no observable fields are watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // Clearing the tags removes the markers mapBindings used to find these views; setRootTag
        // then links the root view to this binding.
        this.buttonAction.setTag(null);
        this.buttonDrag.setTag(null);
        this.imageSongThumbnail.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textSubtitle.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first pass fills all views even if
        // no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces pending bits with the full-rebind bit 0x20,
                // which is part of every mask in executeBindings, so every view is written.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Also true for the initial all-ones value of mDirtyFlags, before the constructor's
        // invalidateAll replaces it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell that
        // nothing was set; a value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.duration == variableId) {
            setDuration((String) variable);
        }
        else if (BR.dragEnable == variableId) {
            setDragEnable((Boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (BR.thumbnail == variableId) {
            setThumbnail((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDuration(@Nullable String Duration) {
        // The bit is set even when the new value equals the old one, so repeating a value still
        // schedules a rebind of its views.
        this.mDuration = Duration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.duration);
        super.requestRebind();
    }
    @Override
    public void setDragEnable(@Nullable Boolean DragEnable) {
        this.mDragEnable = DragEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dragEnable);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    public void setThumbnail(@Nullable String Thumbnail) {
        this.mThumbnail = Thumbnail;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.thumbnail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String duration = mDuration;
        String subtitle = mSubtitle;
        boolean dragEnableVisibleUnless = false;
        String subtitleAndroidResourcesGetStringSongSubTitleDurationSubtitle = null;
        Boolean dragEnable = mDragEnable;
        String thumbnail = mThumbnail;
        String title = mTitle;
        boolean dragEnableValue = false;

        // 0x29 is duration 0x1, subtitle 0x8 and full rebind 0x20, because the text is formatted
        // from both values with duration as the first format argument. For example, a lone
        // setDuration leaves 0x1: 0x1 & 0x29 is nonzero, so this text is rebuilt, while 0x1 & 0x24
        // is 0, so the title is left alone.
        if ((dirtyFlags & 0x29L) != 0) {
            subtitleAndroidResourcesGetStringSongSubTitleDurationSubtitle = textSubtitle.getResources().getString(R.string.song_sub_title, duration, subtitle);
        }
        if ((dirtyFlags & 0x22L) != 0) {
                // safeUnbox turns a null dragEnable into false, so an unset flag behaves like a
                // disabled one: the action button gets false and the drag handle gets true.
                dragEnableValue = ViewDataBinding.safeUnbox(dragEnable);
                dragEnableVisibleUnless = !dragEnableValue;
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // the action button is hidden while dragging is enabled, the drag handle otherwise
            BindingKt.visibleUnless(this.buttonAction, dragEnableValue);
            BindingKt.visibleUnless(this.buttonDrag, dragEnableVisibleUnless);
        }
        // 0x30 is thumbnail 0x10 plus full rebind, so the image is rebound only when the thumbnail
        // string changes or everything is invalidated.
        if ((dirtyFlags & 0x30L) != 0) {
            BindingKt.glideBindImage(this.imageSongThumbnail, thumbnail, 0, 0);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.textSubtitle, subtitleAndroidResourcesGetStringSongSubTitleDurationSubtitle);
        }
        // 0x24 is title 0x4 plus full rebind.
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.textTitle, title);
        }
    }
    // dirty flags: 0x1 duration, 0x2 dragEnable, 0x4 title, 0x8 subtitle, 0x10 thumbnail, 0x20 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
