/*
 * Declares the binding for the fragment_video_list layout. It has nine public view fields set once
 * by the constructor and four bindable values: a title, a thumbnail string and two Integer
 * resources, with getters here and setters left to a subclass. Static factories complete it. The
 * inflate overloads end in inflateInternal and the bind overloads end in the base bind call, each
 * with R.layout.fragment_video_list and, unless one is passed, the default component from
 * DataBindingUtil.
 */
package com.android.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.apps.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragmentVideoListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView buttonShufflePlay;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarFragmentDetails;

  @NonNull
  public final ImageView imageButtonMoreAction;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final SpinKitView indicatorView;

  @NonNull
  public final RecyclerView listItems;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbarFragmentPlaylistDetails;

  /**
   * mDefaultRes and mPlaceholder are Integer rather than int, so each stays null until its setter
   * runs.
   */
  @Bindable
  protected Integer mDefaultRes;

  @Bindable
  protected Integer mPlaceholder;

  /**
   * mThumbnail and mTitle start null and change only through the subclass setters; the getters
   * below return the stored references.
   */
  @Bindable
  protected String mThumbnail;

  @Bindable
  protected String mTitle;

  protected FragmentVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TextView buttonShufflePlay,
      CollapsingToolbarLayout collapsingToolbarFragmentDetails, ImageView imageButtonMoreAction,
      ImageView imageThumbnail, SpinKitView indicatorView, RecyclerView listItems,
      TextView textTitle, Toolbar toolbarFragmentPlaylistDetails) {
    // The constructor only stores the nine views it is given, so each argument must be the view
    // its parameter names.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.buttonShufflePlay = buttonShufflePlay;
    this.collapsingToolbarFragmentDetails = collapsingToolbarFragmentDetails;
    this.imageButtonMoreAction = imageButtonMoreAction;
    this.imageThumbnail = imageThumbnail;
    this.indicatorView = indicatorView;
    this.listItems = listItems;
    this.textTitle = textTitle;
    this.toolbarFragmentPlaylistDetails = toolbarFragmentPlaylistDetails;
  }

  @Nullable
  public Integer getDefaultRes() {
    return mDefaultRes;
  }

  /**
   * The implementation in this package stores the value, marks its dirty bit and requests a
   * rebind; each abstract setter here follows that pattern.
   */
  public abstract void setDefaultRes(@Nullable Integer defaultRes);

  @Nullable
  public Integer getPlaceholder() {
    return mPlaceholder;
  }

  public abstract void setPlaceholder(@Nullable Integer placeholder);

  @Nullable
  public String getThumbnail() {
    return mThumbnail;
  }

  public abstract void setThumbnail(@Nullable String thumbnail);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates to the two-argument form, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<FragmentVideoListBinding>inflateInternal(inflater, R.layout.fragment_video_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoListBinding>inflateInternal(inflater, R.layout.fragment_video_list, null, false, component);
  }

  public static FragmentVideoListBinding bind(@NonNull View view) {
    // The view is expected to belong to a fragment_video_list tree, since that layout id is passed
    // to the base bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVideoListBinding)bind(component, view, R.layout.fragment_video_list);
  }
}
