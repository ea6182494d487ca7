/*
 * Declares the binding for the item_suggestion layout. It exposes an icon view and a text view, a
 * nullable Integer and String as bindable values, and abstract setters for both. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.item_suggestion, and every bind
 * overload ends in ViewDataBinding.bind. Overloads without a component argument supply the default
 * component from DataBindingUtil.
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

public abstract class ItemSuggestionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final TextView text1;

  /**
   * The implementing class passes this value to Converters.convertColorToDrawable, so it is drawn
   * as a color value whatever its name suggests.
   */
  @Bindable
  protected Integer mResId;

  @Bindable
  protected String mText;

  /**
   * Only the two bound child views are passed in; the root RelativeLayout stays private to the
   * implementation.
   */
  protected ItemSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon1, TextView text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon1 = icon1;
    this.text1 = text1;
  }

  @Nullable
  public Integer getResId() {
    return mResId;
  }

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setResId(@Nullable Integer resId);

  public abstract void setText(@Nullable String text);

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_suggestion, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_suggestion, parent, attachToParent, component);
  }

  public static ItemSuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSuggestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_suggestion, the layout id given here.
    return (ItemSuggestionBinding)ViewDataBinding.bind(component, view, R.layout.item_suggestion);
  }
}
