/*
 * A typed view holder for the audio player layout, with one final field for each view that has an
 * id. The constructor fills these fields once. The static inflate and bind factories all go
 * through ViewDataBinding with the default binding component. ActivityAudioPlayerBindingImpl
 * supplies the real views from the array that its bindings map produces.
 */
package com.pridatra.talkypen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridatra.talkypen.R;

public abstract class ActivityAudioPlayerBinding extends ViewDataBinding {
  /**
   * Each view field is final and marked non-null; it is set once in the constructor and kept for
   * the life of the binding.
   */
  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivListClose;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlaylist;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final LinearLayout loPlayList;

  @NonNull
  public final RecyclerView rvAudioList;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvAudioNum;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvElapsed;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views come in alphabetical field order, not layout order; the subclass picks each one from its
   * slot in the mapped array.
   */
  protected ActivityAudioPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAlbum, ImageView ivBack, ImageView ivBg, ImageView ivLike, ImageView ivListClose,
      ImageView ivNext, ImageView ivPlay, ImageView ivPlaylist, ImageView ivPrevious,
      LinearLayout loPlayList, RecyclerView rvAudioList, SeekBar sbProgress, TextView tvAudioNum,
      TextView tvDuration, TextView tvElapsed, TextView tvTitle) {
    // _localFieldCount tells the base class how many observable fields it must watch; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivLike = ivLike;
    this.ivListClose = ivListClose;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPlaylist = ivPlaylist;
    this.ivPrevious = ivPrevious;
    this.loPlayList = loPlayList;
    this.rvAudioList = rvAudioList;
    this.sbProgress = sbProgress;
    this.tvAudioNum = tvAudioNum;
    this.tvDuration = tvDuration;
    this.tvElapsed = tvElapsed;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
      @androidx.annotation.Nullable Object component) {
    // inflateInternal inflates activity_audio_player under the given parent and returns the
    // binding created for that layout.
    return ViewDataBinding.<ActivityAudioPlayerBinding>inflateInternal(inflater, R.layout.activity_audio_player, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates with a null parent and attachToParent false.
    return ViewDataBinding.<ActivityAudioPlayerBinding>inflateInternal(inflater, R.layout.activity_audio_player, null, false, component);
  }

  @NonNull
  public static ActivityAudioPlayerBinding bind(@NonNull View view) {
    // Used for a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAudioPlayerBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The base bind returns a ViewDataBinding for the layout id, so the result is cast to this
    // type.
    return (ActivityAudioPlayerBinding)bind(component, view, R.layout.activity_audio_player);
  }
}
