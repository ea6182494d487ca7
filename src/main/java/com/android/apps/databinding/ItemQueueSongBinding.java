/*
 * Binds the item_queue_song layout, an action image and two text lines, to a RealmSong and a
 * nullable playing flag. The static inflate and bind helpers pass the default binding component
 * and R.layout.item_queue_song to ViewDataBinding. A subclass implements setIsPlaying and setSong
 * to store the value and schedule a rebind; the getters return the stored fields.
 */
package com.android.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.apps.R;
import com.android.apps.realm.model.RealmSong;

public abstract class ItemQueueSongBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageButtonAction;

  @NonNull
  public final TextView textLine1;

  @NonNull
  public final TextView textLine2;

  /**
   * Nullable; the subclass unboxes null as false, so an unset flag renders as not playing.
   */
  @Bindable
  protected Boolean mIsPlaying;

  /**
   * The song object is held as given; the subclass reads its title, subtitle and duration string
   * only while binding.
   */
  @Bindable
  protected RealmSong mSong;

  /**
   * The views are found by the subclass and passed in; 0 observable fields are watched.
   */
  protected ItemQueueSongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageButtonAction, TextView textLine1, TextView textLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButtonAction = imageButtonAction;
    this.textLine1 = textLine1;
    this.textLine2 = textLine2;
  }

  public abstract void setIsPlaying(@Nullable Boolean isPlaying);

  @Nullable
  public Boolean getIsPlaying() {
    return mIsPlaying;
  }

  public abstract void setSong(@Nullable RealmSong song);

  @Nullable
  public RealmSong getSong() {
    return mSong;
  }

  @NonNull
  public static ItemQueueSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemQueueSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemQueueSongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQueueSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQueueSongBinding>inflateInternal(inflater, R.layout.item_queue_song, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemQueueSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view.
    return ViewDataBinding.<ItemQueueSongBinding>inflateInternal(inflater, R.layout.item_queue_song, null, false, component);
  }

  @Deprecated
  public static ItemQueueSongBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from item_queue_song.
    return (ItemQueueSongBinding)bind(component, view, R.layout.item_queue_song);
  }
}
