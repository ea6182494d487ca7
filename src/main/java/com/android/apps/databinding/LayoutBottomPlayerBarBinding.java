/*
 * Data-binding base class for the bottom player bar layout. It holds final references to seven
 * views and one bindable RealmPlaybackState variable that a subclass renders into them. The static
 * inflate overloads create the view tree from layout_bottom_player_bar through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that already exists.
 * Overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.android.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.apps.R;
import com.android.apps.realm.model.RealmPlaybackState;
import com.github.ybq.android.spinkit.SpinKitView;

public abstract class LayoutBottomPlayerBarBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageButtonPlayback;

  @NonNull
  public final ImageView imageSongThumbnail;

  @NonNull
  public final SpinKitView indicatorView;

  @NonNull
  public final ProgressBar progressTiming;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Only the subclass's setPlaybackState writes this field. getPlaybackState returns it unchanged,
   * so it is null until a state has been set.
   */
  @Bindable
  protected RealmPlaybackState mPlaybackState;

  /**
   * The view arguments must come from the mapped layout in the order given here. _localFieldCount
   * tells ViewDataBinding how many observable fields to track, and the Impl subclass passes 0.
   */
  protected LayoutBottomPlayerBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView imageButtonPlayback, ImageView imageSongThumbnail,
      SpinKitView indicatorView, ProgressBar progressTiming, TextView textSubtitle,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.imageButtonPlayback = imageButtonPlayback;
    this.imageSongThumbnail = imageSongThumbnail;
    this.indicatorView = indicatorView;
    this.progressTiming = progressTiming;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  /**
   * The implementation must store the value in mPlaybackState and schedule a rebind, or the views
   * keep showing the old state.
   */
  public abstract void setPlaybackState(@Nullable RealmPlaybackState playbackState);

  @Nullable
  public RealmPlaybackState getPlaybackState() {
    return mPlaybackState;
  }

  @NonNull
  public static LayoutBottomPlayerBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBottomPlayerBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomPlayerBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated tree has no parent, so the caller must
    // add getRoot() to a container itself.
    return ViewDataBinding.<LayoutBottomPlayerBarBinding>inflateInternal(inflater, R.layout.layout_bottom_player_bar, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutBottomPlayerBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBottomPlayerBarBinding>inflateInternal(inflater, R.layout.layout_bottom_player_bar, root, attachToRoot, component);
  }

  public static LayoutBottomPlayerBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomPlayerBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_bottom_player_bar, so that the binding
    // returned for this layout id is this type.
    return (LayoutBottomPlayerBarBinding)bind(component, view, R.layout.layout_bottom_player_bar);
  }
}
