/*
 * A FrameLayout that inflates a data-bound layout into itself and exposes setters for an album
 * image, a name label, a duration label and a seek bar. Every constructor funnels into the
 * three-argument one, which stores the context and calls init, so the binding exists before any
 * setter can run. Images go through Glide with disk caching off, while text and progress are
 * written straight into the bound views.
 */
package com.pridatra.talkypen.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.databinding.LayoutPenbookplayerViewBinding;

/**
 * 自定义播放器界面，包含 专辑图片，名称 和 播放进度
 */

public class PenBookPlayerView extends FrameLayout {
    /**
     * Created in init and used by every setter, so no setter may run before construction finishes.
     */
    private LayoutPenbookplayerViewBinding mBinding;
    /**
     * Kept from construction for Glide requests and for resolving the initial drawable.
     */
    private Context mContext;

    public PenBookPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public PenBookPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PenBookPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Passing this as parent with attachToRoot true adds the inflated layout as this view's
        // child.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_penbookplayer_view, this, true);
        // The view starts out showing R.mipmap.pic_test until a caller supplies another image.
        setPlayingPic(mContext.getDrawable(R.mipmap.pic_test));
    }

    /**
     * 播放图片
     *
     * @param drawable
     */
    public void setPlayingPic(Drawable drawable) {
        // With DiskCacheStrategy.NONE, Glide writes nothing to its disk cache for this request.
        Glide.with(mContext).load(drawable)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mBinding.ivAlbumPic);
    }

    /**
     * 播放图片
     *
     * @param uri
     */
    public void setPlayingPic(String uri) {
        Glide.with(mContext).load(uri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mBinding.ivAlbumPic);
    }

    /**
     * 播放内容名字
     *
     * @param name
     */
    public void setPlayingName(String name) {
        mBinding.tvAudioName.setText(name);
    }

    /**
     * 播放进度
     *
     * @param progress
     */
    public void setProgress(int progress) {
        mBinding.sbProgress.setProgress(progress);
    }

    /**
     * 总文件时长
     *
     * @param duration
     */
    public void setDuration(String duration) {
        mBinding.tvDuration.setText(duration);
    }

    /**
     * 设置进度
     */
    public void setProgressWithMax(int progress, int max) {
        // A max of zero or less becomes 1, so max 0 gives a range of 0 to 1. The max is set before
        // the progress, so the progress is checked against the new range, not the old one.
        mBinding.sbProgress.setMax(max > 0 ? max : 1);
        setProgress(progress);
    }

}
