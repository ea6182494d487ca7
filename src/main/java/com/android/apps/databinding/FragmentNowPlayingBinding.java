/*
 * Exposes typed references to the views of the fragment_now_playing layout and holds its two
 * bindable variables, a RealmPlaybackState and a NowPlayingViewModel. The static inflate overloads
 * inflate the layout and build its binding in one step, while bind wraps a view that has already
 * been inflated. The overloads that take no component pass DataBindingUtil's default component on
 * to the deprecated overloads that take one. The setters are abstract, so the concrete binding
 * decides how a new value schedules a view update. The getters only return the protected fields.
 */
package com.android.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.apps.R;
import com.android.apps.realm.model.RealmPlaybackState;
import com.android.apps.views.fragments.child.nowplaying.NowPlayingViewModel;
import com.github.ybq.android.spinkit.SpinKitView;

import me.relex.circleindicator.CircleIndicator;

public abstract class FragmentNowPlayingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonLyrics;

  @NonNull
  public final FrameLayout frameWrapper;

  @NonNull
  public final ImageView imageButtonBack;

  @NonNull
  public final ImageView imageButtonMoreAction;

  @NonNull
  public final ImageView imageButtonNext;

  @NonNull
  public final ImageView imageButtonPlayback;

  @NonNull
  public final ImageView imageButtonPrev;

  @NonNull
  public final ImageView imageButtonRepeat;

  @NonNull
  public final CircleIndicator indicatorPlayerFragment;

  @NonNull
  public final SpinKitView indicatorView;

  @NonNull
  public final RecyclerView listQueue;

  @NonNull
  public final SeekBar seekbarProgress;

  @NonNull
  public final ImageView textButtonDownload;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTimingEnd;

  @NonNull
  public final TextView textTimingStart;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ViewPager viewPagerPlayerFragment;

  /**
   * Read once per update pass by the concrete binding. When it is null, the playback views get
   * null text, zero timing and duration, and a null state value.
   */
  @Bindable
  protected RealmPlaybackState mPlaybackState;

  /**
   * Source of the four LiveData values the concrete binding observes. When it is null, every
   * LiveData read yields null, and safeUnbox turns a null Boolean into false.
   */
  @Bindable
  protected NowPlayingViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the concrete
   * binding passes 4. Each view arrives already mapped from the inflated layout and is stored as
   * given.
   */
  protected FragmentNowPlayingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonLyrics, FrameLayout frameWrapper, ImageView imageButtonBack,
      ImageView imageButtonMoreAction, ImageView imageButtonNext, ImageView imageButtonPlayback,
      ImageView imageButtonPrev, ImageView imageButtonRepeat,
      CircleIndicator indicatorPlayerFragment, SpinKitView indicatorView, RecyclerView listQueue,
      SeekBar seekbarProgress, ImageView textButtonDownload, TextView textSubtitle,
      TextView textTimingEnd, TextView textTimingStart, TextView textTitle,
      ViewPager viewPagerPlayerFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLyrics = buttonLyrics;
    this.frameWrapper = frameWrapper;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonMoreAction = imageButtonMoreAction;
    this.imageButtonNext = imageButtonNext;
    this.imageButtonPlayback = imageButtonPlayback;
    this.imageButtonPrev = imageButtonPrev;
    this.imageButtonRepeat = imageButtonRepeat;
    this.indicatorPlayerFragment = indicatorPlayerFragment;
    this.indicatorView = indicatorView;
    this.listQueue = listQueue;
    this.seekbarProgress = seekbarProgress;
    this.textButtonDownload = textButtonDownload;
    this.textSubtitle = textSubtitle;
    this.textTimingEnd = textTimingEnd;
    this.textTimingStart = textTimingStart;
    this.textTitle = textTitle;
    this.viewPagerPlayerFragment = viewPagerPlayerFragment;
  }

  /**
   * An implementation must flag the change and request a rebind. Assigning mPlaybackState directly
   * would leave the views showing the old state.
   */
  public abstract void setPlaybackState(@Nullable RealmPlaybackState playbackState);

  @Nullable
  public RealmPlaybackState getPlaybackState() {
    return mPlaybackState;
  }

  public abstract void setViewModel(@Nullable NowPlayingViewModel viewModel);

  @Nullable
  public NowPlayingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the returned root view has no
   * parent.
   */
  @NonNull
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent, so the view is returned detached and without parent layout params.
   */
  @NonNull
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the inflated view is neither attached nor given layout params
    // from a parent.
    return ViewDataBinding.<FragmentNowPlayingBinding>inflateInternal(inflater, R.layout.fragment_now_playing, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every non-deprecated inflate overload ends here or in the two-argument overload above.
    return ViewDataBinding.<FragmentNowPlayingBinding>inflateInternal(inflater, R.layout.fragment_now_playing, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_now_playing instead of inflating a new
   * one.
   */
  public static FragmentNowPlayingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNowPlayingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library building the binding class registered for the
    // fragment_now_playing layout.
    return (FragmentNowPlayingBinding)bind(component, view, R.layout.fragment_now_playing);
  }
}
