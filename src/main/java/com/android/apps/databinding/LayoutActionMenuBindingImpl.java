/*
 * Implements the layout_action_menu binding. Title, subtitle, thumbnail and default thumbnail
 * reach a private header image and two private text views through a five-bit dirty set. Each
 * setter stores its value, marks its bit, notifies observers and requests a rebind.
 * executeBindings then updates only the views whose masks overlap the bits it took. The list view
 * is found by id and receives no bound values.
 */
package com.android.apps.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.android.apps.components.binding.BindingKt;

import com.android.apps.BR;
import com.android.apps.R;

public class LayoutActionMenuBindingImpl extends LayoutActionMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // list_actions is located by its id and stored in slot 4, after the four tagged views in
        // slots 0 to 3; the size 5 passed to mapBindings covers all of them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_actions, 4);
    }
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public LayoutActionMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutActionMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[4]
            );
        // Only the four tagged views have their tags cleared; the list, found by id, is left as it
        // is.
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Called last so the first pass writes the image and both texts even if no setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so a full invalidation rebinds
                // all three header views.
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
        // Setters are independent bits, so the order in which variables are assigned does not
        // change the result of the next pass.
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (BR.thumbnail == variableId) {
            setThumbnail((String) variable);
        }
        else if (BR.defaultThumbnail == variableId) {
            setDefaultThumbnail((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    public void setThumbnail(@Nullable String Thumbnail) {
        this.mThumbnail = Thumbnail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.thumbnail);
        super.requestRebind();
    }
    @Override
    public void setDefaultThumbnail(@Nullable Integer DefaultThumbnail) {
        this.mDefaultThumbnail = DefaultThumbnail;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.defaultThumbnail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a setter that runs during this pass from
        // losing its bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        String subtitle = mSubtitle;
        boolean subtitleNull = false;
        String thumbnail = mThumbnail;
        Integer defaultThumbnail = mDefaultThumbnail;
        int defaultThumbnailValue = 0;

        if ((dirtyFlags & 0x12L) != 0) {
                // Computed under the same 0x12 mask (subtitle 0x2 plus full rebind) as the block
                // that uses it, so it is never stale when read.
                subtitleNull = (subtitle) == (null);
        }
        // 0x1c is thumbnail 0x4, default thumbnail 0x8 and full rebind 0x10. For example, a lone
        // setDefaultThumbnail leaves 0x8, and 0x8 & 0x1c is nonzero, so the image is rebound with
        // the current thumbnail string as well as the new default.
        if ((dirtyFlags & 0x1cL) != 0) {
                defaultThumbnailValue = ViewDataBinding.safeUnbox(defaultThumbnail);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingKt.glideBindImage(this.mboundView1, thumbnail, 0, defaultThumbnailValue);
        }
        // 0x11 is title 0x1 plus full rebind.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, title);
        }
        // Text and visibility share one mask, so a subtitle that goes from a value to null empties
        // the text and updates the visibility flag in the same pass.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, subtitle);
            // the subtitle line is hidden when there is no subtitle
            BindingKt.visibleUnless(this.mboundView3, subtitleNull);
        }
    }
    // dirty flags: 0x1 title, 0x2 subtitle, 0x4 thumbnail, 0x8 defaultThumbnail, 0x10 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
