/*
 * Binds the item_playlist_grid layout, a thumbnail image and a title text, to three values: a
 * placeholder resource number, a thumbnail string and a title. The static inflate and bind helpers
 * pass the default binding component and R.layout.item_playlist_grid to ViewDataBinding and return
 * the binding registered for that layout. A subclass implements the setters, which store the value
 * and schedule a rebind; the getters return the stored fields.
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

public abstract class ItemPlaylistGridBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final TextView textTitle;

  /**
   * Nullable; the subclass unboxes null to 0 before passing it to the image loader.
   */
  @Bindable
  protected Integer mPlaceholder;

  @Bindable
  protected String mThumbnail;

  @Bindable
  protected String mTitle;

  /**
   * The views arrive already found by the subclass, which passes 0 observable fields.
   */
  protected ItemPlaylistGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageThumbnail, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageThumbnail = imageThumbnail;
    this.textTitle = textTitle;
  }

  public abstract void setPlaceholder(@Nullable Integer placeholder);

  @Nullable
  public Integer getPlaceholder() {
    return mPlaceholder;
  }

  public abstract void setThumbnail(@Nullable String thumbnail);

  @Nullable
  public String getThumbnail() {
    return mThumbnail;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemPlaylistGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need no binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlaylistGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPlaylistGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlaylistGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_playlist_grid; root and attachToRoot act as in LayoutInflater.
    return ViewDataBinding.<ItemPlaylistGridBinding>inflateInternal(inflater, R.layout.item_playlist_grid, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPlaylistGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<ItemPlaylistGridBinding>inflateInternal(inflater, R.layout.item_playlist_grid, null, false, component);
  }

  @Deprecated
  public static ItemPlaylistGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_playlist_grid.
    return (ItemPlaylistGridBinding)bind(component, view, R.layout.item_playlist_grid);
  }
}
