/*
 * Pushes four plain values into the video list views: a title, a thumbnail string and two Integer
 * resources. None is observable, so each setter sets its own bit in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears the bits and checks two masks. The title bit updates
 * the collapsing toolbar title and the title TextView, while the other three bits redo the
 * glideBindImage call for the thumbnail. Bit updates run under the instance lock.
 */
package com.android.apps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.apps.BR;
import com.android.apps.R;

public class FragmentVideoListBindingImpl extends FragmentVideoListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Six ids map to slots 4 to 9. Slots 0 to 3 (the root, the collapsing toolbar, the
        // thumbnail image and the title text) are not in this table; the constructor clears their
        // tags.
        sViewsWithIds.put(R.id.indicator_view, 4);
        sViewsWithIds.put(R.id.list_items, 5);
        sViewsWithIds.put(R.id.button_shuffle_play, 6);
        sViewsWithIds.put(com.android.apps.R.id.app_bar_layout, 7);
        sViewsWithIds.put(R.id.image_button_more_action, 8);
        sViewsWithIds.put(R.id.toolbar_fragment_playlist_details, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentVideoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 10 slots covers indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentVideoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange has no slot to
        // handle.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            );
        this.collapsingToolbarFragmentDetails.setTag(null);
        this.imageThumbnail.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x10, which is inside both 0x11 and 0x1e. The first pass therefore
        // sets the title and loads the image even if no setter was called, with a null title and
        // both resources unboxed to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false.
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.defaultRes == variableId) {
            setDefaultRes((java.lang.Integer) variable);
        }
        else if (BR.placeholder == variableId) {
            setPlaceholder((java.lang.Integer) variable);
        }
        else if (BR.thumbnail == variableId) {
            setThumbnail((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDefaultRes(@Nullable Integer DefaultRes) {
        // Each setter writes its field before setting its bit, so the pass triggered by the rebind
        // reads the new value.
        this.mDefaultRes = DefaultRes;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.defaultRes);
        super.requestRebind();
    }
    @Override
    public void setPlaceholder(@Nullable Integer Placeholder) {
        this.mPlaceholder = Placeholder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.placeholder);
        super.requestRebind();
    }
    @Override
    public void setThumbnail(@Nullable String Thumbnail) {
        this.mThumbnail = Thumbnail;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.thumbnail);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This always returns false, because with no observed slots no observer reports changes
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits set during this pass wait for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.Integer defaultRes = mDefaultRes;
        java.lang.Integer placeholder = mPlaceholder;
        java.lang.String thumbnail = mThumbnail;
        int defaultResValue = 0;
        int placeholderValue = 0;

        if ((dirtyFlags & 0x1eL) != 0) {
            // read safeUnbox(defaultRes)
            defaultResValue = androidx.databinding.ViewDataBinding.safeUnbox(defaultRes);
            // read safeUnbox(placeholder)
            placeholderValue = androidx.databinding.ViewDataBinding.safeUnbox(placeholder);
        }
        // Example: calling only setTitle sets 0x1. 0x1 & 0x11 is nonzero, so both title views
        // update, while 0x1 & 0x1e is 0, so the image is not reloaded.
        if ((dirtyFlags & 0x11L) != 0) {
            this.collapsingToolbarFragmentDetails.setTitle(title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, title);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // A change to any of thumbnail, placeholder or defaultRes reloads the image with all
            // three current values; placeholder is passed before defaultRes.
            com.android.apps.components.binding.BindingKt.glideBindImage(this.imageThumbnail, thumbnail, placeholderValue, defaultResValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): defaultRes
        flag 2 (0x4L): placeholder
        flag 3 (0x8L): thumbnail
        flag 4 (0x10L): null
    flag mapping end*/

}
