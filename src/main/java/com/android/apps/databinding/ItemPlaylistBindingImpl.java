/*
 * Renders the five item_playlist values into views, using a long bit mask of what changed. Each
 * setter stores its value, sets one bit under the object lock (songCount 0x1, thumbnail 0x2, title
 * 0x4, type 0x8, hideActionButton 0x10), notifies listeners and requests a rebind. invalidateAll
 * sets 0x20, a bit included in every test mask, so a full rebind touches every view.
 * executeBindings takes and clears the mask, then updates only the views whose inputs changed. The
 * subtitle text depends on songCount, its visibility on type and songCount, the thumbnail on
 * thumbnail and type, and the action icon on hideActionButton.
 */
package com.android.apps.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.apps.BR;
import com.android.apps.R;
import com.android.apps.components.binding.BindingKt;
import com.android.apps.components.binding.PlaylistBindingKt;
import com.android.apps.realm.model.RealmPlaylist;

public class ItemPlaylistBindingImpl extends ItemPlaylistBinding {

  /**
   * Null because this layout has no included layouts; sViewsWithIds is null because no views
   * beyond the bound ones need lookup by id.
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

  public ItemPlaylistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at index 0 plus the four bound children at indices 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemPlaylistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order is fixed by the layout: 2 is the action button, 1 the thumbnail, 4 the subtitle
    // and 3 the title.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ImageView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    // Each tag is cleared once its view is found, so the views start with no tag.
    this.buttonAction.setTag(null);
    this.imageThumbnail.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textSubtitle.setTag(null);
    this.textTitle.setTag(null);
    // Links the root view to this binding so a later bind on the same view can find it.
    setRootTag(root);
    // Forces a first full pass, so every view is set even if no setter is ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Plain assignment, not OR, because 0x20 already forces every update that any other
          // pending bit could.
          mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Read under the same lock the setters use, so a bit set by another thread is seen.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Dispatches on BR ids and returns false for an id this layout lacks; a value of the wrong
    // type throws ClassCastException at the cast.
    if (BR.songCount == variableId) {
      setSongCount((Integer) variable);
    }
    else if (BR.thumbnail == variableId) {
      setThumbnail((String) variable);
    }
    else if (BR.title == variableId) {
      setTitle((String) variable);
    }
    else if (BR.type == variableId) {
      setType((RealmPlaylist.PlaylistType) variable);
    }
    else if (BR.hideActionButton == variableId) {
      setHideActionButton((Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setSongCount(@Nullable Integer songCount) {
    this.mSongCount = songCount;
    synchronized(this) {
      // Set under the lock because executeBindings reads and clears the mask under that same lock;
      // a change made mid-pass stays for the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.songCount);
    // Rebinding is scheduled rather than run at once, so several setters in a row lead to one
    // executeBindings pass.
    super.requestRebind();
  }
  @Override
  public void setThumbnail(@Nullable String thumbnail) {
    this.mThumbnail = thumbnail;
    synchronized(this) {
      // The thumbnail bit feeds only the thumbnail image, through mask 0x2a.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.thumbnail);
    super.requestRebind();
  }
  @Override
  public void setTitle(@Nullable String title) {
    this.mTitle = title;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }
  @Override
  public void setType(@Nullable RealmPlaylist.PlaylistType type) {
    this.mType = type;
    synchronized(this) {
      // Type feeds both subtitle visibility (0x29) and the thumbnail (0x2a).
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.type);
    super.requestRebind();
  }
  @Override
  public void setHideActionButton(@Nullable Boolean hideActionButton) {
    this.mHideActionButton = hideActionButton;
    synchronized(this) {
      // This bit is tested only in mask 0x30, the action icon.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.hideActionButton);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields, so no field change ever triggers a rebind here.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear happen in one locked step, so a setter racing with this pass sets a fresh
      // bit that the next pass sees.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Fields are read once into locals, so one pass works from one set of values.
    Integer songCount = mSongCount;
    String thumbnail = mThumbnail;
    String title = mTitle;
    RealmPlaylist.PlaylistType type = mType;
    Boolean hideActionButton = mHideActionButton;
    String songCountText = null;
    Drawable buttonActionDrawable = null;
    boolean typeIsNull = false;
    boolean hideSubtitle = false;

    // 0x21 means songCount changed or a full rebind. A null count unboxes to 0, so the plural
    // string is still built for 0; for a count of 3, both the quantity and the format argument are
    // 3.
    if ((dirtyFlags & 0x21L) != 0) {
            int songCountValue = safeUnbox(songCount);

            // read textSubtitle.getResources().getQuantityString(R.plurals.plurals_song_count, songCount, songCount)
            songCountText = textSubtitle.getResources().getQuantityString(R.plurals.plurals_song_count, songCountValue, songCountValue);
    }
    // The 0x80 and 0x40 bits exist only in this local copy and record whether type was null, for
    // the hideSubtitle step below.
    if ((dirtyFlags & 0x2bL) != 0) {
        if ((dirtyFlags & 0x29L) != 0) {

            // read type == null
            typeIsNull = (type) == (null);
            if(typeIsNull) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
    }
    // hideActionButton null or false gives showActionMenu true and the ic_more_horizontal_svg
    // icon; only true selects icon_forward_45px.
    if ((dirtyFlags & 0x30L) != 0) {

            // read !(hideActionButton)
            boolean showActionMenu = !safeUnbox(hideActionButton);
        if((dirtyFlags & 0x30L) != 0) {
            if(showActionMenu) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }

            // read !(hideActionButton) ? @drawable/ic_more_horizontal_svg : @drawable/icon_forward_45px
            buttonActionDrawable = showActionMenu ? getDrawableFromResource(buttonAction, R.drawable.ic_more_horizontal_svg) : getDrawableFromResource(buttonAction, R.drawable.icon_forward_45px);
    }
    // With type null the subtitle is hidden. Otherwise 0x40 was set above, so it is hidden only
    // when songCount is null. For example, type set and count 3 gives false, so the subtitle is
    // visible.
    if ((dirtyFlags & 0x29L) != 0) {

            // read type == null ? true : (songCount == null)
            hideSubtitle = typeIsNull ? true : ((dirtyFlags & 0x40L) != 0 ? (songCount) == (null) : false);
    }

    // batch finished
    if ((dirtyFlags & 0x30L) != 0) {

            // Runs only when hideActionButton changed or on a full rebind, so the drawable is not
            // reloaded for unrelated changes.
            ImageViewBindingAdapter.setImageDrawable(this.buttonAction, buttonActionDrawable);
    }
    if ((dirtyFlags & 0x2aL) != 0) {

            // Called with both thumbnail and type, so a change to either reloads the image.
            PlaylistBindingKt.bindPlaylistThumbnail(this.imageThumbnail, thumbnail, type);
    }
    if ((dirtyFlags & 0x21L) != 0) {

            // Text and visibility are separate steps; a null count still sets the text for 0 while
            // hideSubtitle hides the view.
            TextViewBindingAdapter.setText(this.textSubtitle, songCountText);
    }
    if ((dirtyFlags & 0x29L) != 0) {

            BindingKt.visibleUnless(this.textSubtitle, hideSubtitle);
    }
    if ((dirtyFlags & 0x24L) != 0) {

            // Title changes (0x4) touch only this view.
            TextViewBindingAdapter.setText(this.textTitle, title);
    }
  }
}
