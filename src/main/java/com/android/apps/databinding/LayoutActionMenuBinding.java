/*
 * Declares the binding for the layout_action_menu layout. It publicly exposes only the
 * RecyclerView listActions, plus title, subtitle, thumbnail string and an Integer default
 * thumbnail as nullable bindable values. The header image and text views are private to the
 * implementation, so callers change them only through the setters. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.layout_action_menu, using
 * the default component when none is given.
 */
package com.android.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.apps.R;

public abstract class LayoutActionMenuBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listActions;

  /**
   * The implementation unboxes this with safeUnbox, so null becomes 0 before it is passed as the
   * last argument of BindingKt.glideBindImage.
   */
  @Bindable
  protected Integer mDefaultThumbnail;

  @Bindable
  protected String mSubtitle;

  @Bindable
  protected String mThumbnail;

  @Bindable
  protected String mTitle;

  /**
   * Only the list is a constructor argument; callers fill it themselves, since no bindable value
   * here drives it.
   */
  protected LayoutActionMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listActions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listActions = listActions;
  }

  @Nullable
  public Integer getDefaultThumbnail() {
    return mDefaultThumbnail;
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

  public abstract void setDefaultThumbnail(@Nullable Integer defaultThumbnail);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setThumbnail(@Nullable String thumbnail);

  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static LayoutActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place the returned root in a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutActionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutActionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_action_menu, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutActionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_action_menu, parent, attachToParent, component);
  }

  public static LayoutActionMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutActionMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from layout_action_menu, the layout id given here.
    return (LayoutActionMenuBinding)ViewDataBinding.bind(component, view, R.layout.layout_action_menu);
  }
}
