/*
 * Renders a queue row from a song and a playing flag, using a bit mask of changes. setSong sets
 * 0x1 and setIsPlaying sets 0x2 under the object lock and request a rebind; invalidateAll sets
 * 0x4, which every test mask includes. In executeBindings the song drives both text lines, and the
 * flag drives the action image and the title colour.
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
import com.android.apps.realm.model.RealmSong;

public class ItemQueueSongBindingImpl extends ItemQueueSongBinding {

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

  public ItemQueueSongBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: root at 0, action image at 1, first line at 2, second line at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemQueueSongBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    // Tags are cleared once the views are found, and the root is then linked to this binding.
    this.imageButtonAction.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textLine1.setTag(null);
    this.textLine2.setTag(null);
    setRootTag(root);
    // Ensures both lines and the action image are set on the first pass, even with a null song.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // 0x4 is in both masks 0x5 and 0x6, so it refreshes every view.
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
    boolean variableSet = true;
    // Unknown BR ids return false; a value of the wrong type throws ClassCastException.
    if (BR.song == variableId) {
      setSong((RealmSong) variable);
    }
    else if (BR.isPlaying == variableId) {
      setIsPlaying((Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setIsPlaying(@Nullable Boolean isPlaying) {
    this.mIsPlaying = isPlaying;
    synchronized(this) {
      // The flag bit affects only the action image and the first line's colour (mask 0x6).
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.isPlaying);
    super.requestRebind();
  }
  @Override
  public void setSong(@Nullable RealmSong song) {
    this.mSong = song;
    synchronized(this) {
      // The song bit affects only the two text lines (mask 0x5).
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.song);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields, so edits inside a RealmSong do not trigger a rebind; setSong must be
    // called again.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear in one locked step; a setter racing with this pass leaves its bit for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RealmSong song = mSong;
    Boolean isPlaying = mIsPlaying;
    String songTitle = null;
    String songSubtitle = null;
    String songDuration = null;
    String subTitleText = null;
    boolean isPlayingValue = false;

    if ((dirtyFlags & 0x5L) != 0) {

        // With a null song the title, subtitle and duration all stay null.
        if (song != null) {
            // read song.title
            songTitle = song.getTitle();
            // read song.subtitle
            songSubtitle = song.getSubtitle();
            // read song.parseDurationString()
            songDuration = song.parseDurationString();
        }

        // read @string/song_sub_title
        subTitleText = textLine2.getResources().getString(R.string.song_sub_title, songDuration, songSubtitle);
    }
    if ((dirtyFlags & 0x6L) != 0) {

            // read safeUnbox(isPlaying)
            isPlayingValue = safeUnbox(isPlaying);
    }

    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {

            // Both adapters take the same unboxed flag, so the icon and the first line's colour
            // change together.
            BindingKt.setActionButtonSrc(this.imageButtonAction, isPlayingValue);
            BindingKt.setTextColorByPlayingState(this.textLine1, isPlayingValue);
    }
    if ((dirtyFlags & 0x5L) != 0) {

            // The song's title goes to the first line and the formatted duration and subtitle to
            // the second.
            TextViewBindingAdapter.setText(this.textLine1, songTitle);
            TextViewBindingAdapter.setText(this.textLine2, subTitleText);
    }
  }
}
