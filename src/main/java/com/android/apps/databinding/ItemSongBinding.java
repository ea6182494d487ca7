/*
 * Declares the binding for the item_song layout. It holds five view references, fixed at
 * construction, and five nullable bindable values: a drag flag, duration, subtitle, thumbnail
 * string and title. It also provides static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_song, and every bind overload ends in
 * ViewDataBinding.bind. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The setters are abstract, so the subclass decides how a
 * new value reaches the views, and the getters here only return the last stored value.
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

public abstract class ItemSongBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonAction;

  @NonNull
  public final ImageView buttonDrag;

  @NonNull
  public final ImageView imageSongThumbnail;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Boxed so it can be null; a getter returns null until the matching setter has run at least
   * once.
   */
  @Bindable
  protected Boolean mDragEnable;

  @Bindable
  protected String mDuration;

  @Bindable
  protected String mSubtitle;

  @Bindable
  protected String mThumbnail;

  @Bindable
  protected String mTitle;

  /**
   * A subclass passes views it has already located in the inflated tree; _localFieldCount is the
   * number of observable fields the binding watches, and the implementation passes 0.
   */
  protected ItemSongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonAction, ImageView buttonDrag, ImageView imageSongThumbnail,
      TextView textSubtitle, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAction = buttonAction;
    this.buttonDrag = buttonDrag;
    this.imageSongThumbnail = imageSongThumbnail;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Nullable
  public Boolean getDragEnable() {
    return mDragEnable;
  }

  @Nullable
  public String getDuration() {
    return mDuration;
  }

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  @Nullable
  public String getThumbnail() {
    return mThumbnail;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setDragEnable(@Nullable Boolean dragEnable);

  public abstract void setDuration(@Nullable String duration);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setThumbnail(@Nullable String thumbnail);

  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static ItemSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root is created without layout params from a
    // container; use the parent overload when the row goes into a list.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The component argument is the last parameter, so this overload only adds the default
    // component and keeps the caller's parent and attach flag.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_song, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_song, parent, attachToParent, component);
  }

  public static ItemSongBinding bind(@NonNull View view) {
    // For a view already inflated from item_song, such as a recycled row, this links a binding to
    // it instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSongBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_song, the layout id passed along with it.
    return (ItemSongBinding)ViewDataBinding.bind(component, view, R.layout.item_song);
  }
}
