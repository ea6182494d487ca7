/*
 * Binds the item_playlist layout to five playlist values: whether to hide the action button, a
 * song count, a thumbnail, a title and a playlist type. It keeps four child views: action button,
 * thumbnail, subtitle and title. Callers get an instance from the static inflate or bind methods,
 * which pass the default binding component and R.layout.item_playlist to ViewDataBinding. They
 * then call the abstract setters; a subclass implements these to store the value and schedule a
 * rebind. Each getter returns the protected field that the setter last wrote, so null means the
 * value was never set or was cleared.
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
import com.android.apps.realm.model.RealmPlaylist;

public abstract class ItemPlaylistBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonAction;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Nullable on purpose; the subclass unboxes null as false, which shows the menu icon.
   */
  @Bindable
  protected Boolean mHideActionButton;

  @Bindable
  protected Integer mSongCount;

  @Bindable
  protected String mThumbnail;

  @Bindable
  protected String mTitle;

  /**
   * Read together with mSongCount for subtitle visibility and with mThumbnail for the thumbnail
   * image.
   */
  @Bindable
  protected RealmPlaylist.PlaylistType mType;

  /**
   * The subclass finds the views and passes them in; _localFieldCount is the number of observable
   * fields watched, which the subclass passes as 0.
   */
  protected ItemPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonAction, ImageView imageThumbnail, TextView textSubtitle,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAction = buttonAction;
    this.imageThumbnail = imageThumbnail;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  public abstract void setHideActionButton(@Nullable Boolean hideActionButton);

  @Nullable
  public Boolean getHideActionButton() {
    return mHideActionButton;
  }

  public abstract void setSongCount(@Nullable Integer songCount);

  @Nullable
  public Integer getSongCount() {
    return mSongCount;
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

  public abstract void setType(@Nullable RealmPlaylist.PlaylistType type);

  @Nullable
  public RealmPlaylist.PlaylistType getType() {
    return mType;
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default component so callers need no binding component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPlaylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_playlist through ViewDataBinding, which returns the binding class
    // registered for that layout; root and attachToRoot act as in LayoutInflater.
    return ViewDataBinding.<ItemPlaylistBinding>inflateInternal(inflater, R.layout.item_playlist, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPlaylistBinding>inflateInternal(inflater, R.layout.item_playlist, null, false, component);
  }

  @Deprecated
  public static ItemPlaylistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_playlist.
    return (ItemPlaylistBinding)bind(component, view, R.layout.item_playlist);
  }
}
