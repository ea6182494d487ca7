/*
 * Implements the item_suggestion binding with a three-bit dirty set: one bit for each of the two
 * values and one for a full rebind. Each setter stores its value, sets its bit under the lock,
 * notifies observers and requests a rebind. executeBindings then writes the icon drawable, the
 * text, or both, depending on which bits it took. The constructor maps three views and calls
 * invalidateAll so the first pass fills both views.
 */
package com.android.apps.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.apps.BR;

public class ItemSuggestionBindingImpl extends ItemSuggestionBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views, so mapBindings finds the three views through their
        // binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final RelativeLayout mboundView0;

    public ItemSuggestionBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The array has 3 slots: 0 the root RelativeLayout, 1 the icon and 2 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSuggestionBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clearing the binding tags after mapping leaves the views' tags free; setRootTag links
        // the root back to this binding.
        this.icon1.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks in executeBindings, so a full invalidation redraws the
                // icon and resets the text.
                mDirtyFlags = 0x4L;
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
        // Unknown ids leave the binding unchanged and return false; a value of the wrong type
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.resId == variableId) {
                setResId((Integer) variable);
        }
        else if (BR.text == variableId) {
                setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setResId(@Nullable Integer resId) {
        this.mResId = resId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.resId);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String text) {
        this.mText = text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, since the constructor passes 0, so nothing can trigger
        // a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together under the lock means a setter that runs during
        // this pass is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer resId = mResId;
        String text = mText;

        // 0x5 is full rebind plus resId. The Integer is converted to a solid color drawable; an
        // unset (null) resId gives 0.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon1, Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(resId)));
        }
        // 0x6 is text 0x2 plus full rebind 0x4; a lone setText leaves 0x2, and 0x2 & 0x5 is 0, so
        // the icon is not redrawn.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.text1, text);
        }
    }
    // dirty flags: 0x1 resId, 0x2 text, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
