/*
 * Renders the grid item's three values into its two views. Setters set one bit each under the
 * object lock (title 0x1, placeholder 0x2, thumbnail 0x4) and request a rebind; invalidateAll sets
 * 0x8, which every test mask includes. executeBindings takes and clears the mask, reloads the
 * image when placeholder or thumbnail changed, and sets the title when the title changed.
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
import com.android.apps.components.binding.BindingKt;

public class ItemPlaylistGridBindingImpl extends ItemPlaylistGridBinding {

  /**
   * Null because the layout includes no other layouts and needs no views looked up by id alone.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // long dirty flag
  private long mDirtyFlags = -1;

  public ItemPlaylistGridBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: root at 0, thumbnail at 1, title at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemPlaylistGridBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    // Each tag is cleared after its view is located, and the root is then linked to this binding.
    this.imageThumbnail.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textTitle.setTag(null);
    setRootTag(root);
    // Ensures a first full pass even if no setter is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // 0x8 sits in both masks tested in executeBindings, so this one bit refreshes every
          // view.
          mDirtyFlags = 0x8L;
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
    // Unknown BR ids return false; a value of the wrong type throws ClassCastException at the
    // cast.
    if (BR.title == variableId) {
      setTitle((String) variable);
    }
    else if (BR.placeholder == variableId) {
      setPlaceholder((Integer) variable);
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
  public void setPlaceholder(@Nullable Integer placeholder) {
    this.mPlaceholder = placeholder;
    synchronized(this) {
      // Placeholder and thumbnail bits (0x2, 0x4) both lead to an image reload, because the loader
      // takes both values.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.placeholder);
    super.requestRebind();
  }
  @Override
  public void setThumbnail(@Nullable String thumbnail) {
    this.mThumbnail = thumbnail;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.thumbnail);
    super.requestRebind();
  }
  @Override
  public void setTitle(@Nullable String title) {
    this.mTitle = title;
    synchronized(this) {
      // The title bit is tested only by mask 0x9, so a title change never reloads the image.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields, so this always reports no change.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear in one locked step; a concurrent setter's bit survives for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String title = mTitle;
    Integer placeholder = mPlaceholder;
    String thumbnail = mThumbnail;
    int placeholderValue = 0;

    // 0xe is placeholder, thumbnail or full rebind. A null placeholder becomes 0 here.
    if ((dirtyFlags & 0xeL) != 0) {
            placeholderValue = safeUnbox(placeholder);
    }

    // batch finished
    if ((dirtyFlags & 0xeL) != 0) {

            // Passes the thumbnail string, the placeholder number and a constant 0 to
            // BindingKt.glideBindImage.
            BindingKt.glideBindImage(this.imageThumbnail, thumbnail, placeholderValue, 0);
    }
    // 0x9 is title or full rebind.
    if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.textTitle, title);
    }
  }
}
