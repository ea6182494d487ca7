/*
 * Exposes typed references to the views of the fragment_search layout and holds one bindable
 * SearchFragmentViewModel. The static inflate overloads inflate the layout and build the binding
 * together, and bind wraps a view that is already inflated. The overloads that take no component
 * pass DataBindingUtil's default component to the deprecated overloads that take one. Setting the
 * view model goes through the abstract setter, so a concrete binding can schedule the view update.
 */
package com.android.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.apps.R;
import com.android.apps.views.fragments.child.search.SearchFragmentViewModel;

public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageLoading;

  @NonNull
  public final RecyclerView listResults;

  @NonNull
  public final ListView listSuggestions;

  @NonNull
  public final SearchView searchViewFragmentSearch;

  @NonNull
  public final Toolbar toolbarFragmentSearch;

  /**
   * Set through setViewModel; assigning it directly would not schedule any view update.
   */
  @Bindable
  protected SearchFragmentViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the views are
   * stored exactly as the caller maps them.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLoading, RecyclerView listResults, ListView listSuggestions,
      SearchView searchViewFragmentSearch, Toolbar toolbarFragmentSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLoading = imageLoading;
    this.listResults = listResults;
    this.listSuggestions = listSuggestions;
    this.searchViewFragmentSearch = searchViewFragmentSearch;
    this.toolbarFragmentSearch = toolbarFragmentSearch;
  }

  /**
   * An implementation is expected to flag the change and request a rebind, in the same way the
   * concrete now-playing binding does.
   */
  public abstract void setViewModel(@Nullable SearchFragmentViewModel viewModel);

  @Nullable
  public SearchFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the returned view has no
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns the view detached and without a parent's layout params.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every non-deprecated inflate overload ends here or in the two-argument overload above.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from fragment_search instead of inflating a new one.
   */
  public static FragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library building the binding class registered for the fragment_search
    // layout.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
