/*
 * A FrameLayout that shows a circular album image, a name, a play/pause icon, a playlist button
 * and a progress indicator bound from a data-binding layout. Every constructor funnels into the
 * three-argument one, which stores the context and calls init before any setter can be used.
 * Callers push display state in through the setters and register click listeners on the whole
 * player, the play/pause icon and the playlist icon. clickPlayBtn fires whatever listener
 * setPlayBtnAction attached, so code can toggle playback as if the icon were tapped.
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
import com.bumptech.glide.request.RequestOptions;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.databinding.LayoutPlayerViewBinding;

/**
 * 自定义播放器界面，包含 专辑图片，名称 和 播放进度
 */

public class PlayerView extends FrameLayout {
    private LayoutPlayerViewBinding mBinding;
    private Context mContext;

    public PlayerView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated layout becomes this view's child and
        // mBinding.getRoot() is that child.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_player_view, this, true);

        // The view starts with R.mipmap.pic_test shown until a caller sets another image.
        setPlayingPic(mContext.getDrawable(R.mipmap.pic_test));
    }

    /**
     * 播放图片
     *
     * @param drawable
     */
    public void setPlayingPic(Drawable drawable) {
        // circleCropTransform crops the image to a circle, and DiskCacheStrategy.NONE keeps this
        // request out of Glide's disk cache.
        Glide.with(mContext).load(drawable)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.circleCropTransform())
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
                .apply(RequestOptions.circleCropTransform())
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
     * 播放状态图标
     *
     * @param res 图片资源
     */
    public void setActionBtn(int res) {
        mBinding.ivSmPlayorpause.setImageResource(res);
    }

    /**
     * 播放进度
     *
     * @param progress
     */
    public void setProgress(int progress) {
        mBinding.rpbProgress.setProgress(progress);
    }

    /**
     * 设置进度
     */
    public void setProgressWithMax(int progress, int max) {
        // A max of zero or less becomes 1; the max is set before the progress so the progress is
        // applied within the new range.
        mBinding.rpbProgress.setMax(max > 0 ? max : 1);
        setProgress(progress);
    }

    /**
     * 设置播放器点击事件，播放状态控制
     *
     * @param listener
     */
    public void setPlayerClick(OnClickListener listener) {
        // The listener goes on the inflated root, which is a child of this view, not on this view.
        mBinding.getRoot().setOnClickListener(listener);
    }

    /**
     * Player 的按钮Click 回调
     *
     * @param listener
     */
    public void setPlayBtnAction(OnClickListener listener) {
        mBinding.ivSmPlayorpause.setOnClickListener(listener);
    }

    /**
     * 播放列表按钮 Click 回调
     *
     * @param listener
     */
    public void setListBtnAction(OnClickListener listener) {
        mBinding.ivSmPlaylist.setOnClickListener(listener);
    }

    /**
     * 触发 player 的播放按钮单击事件 切换播放状态
     *
     * @return
     */
    public boolean clickPlayBtn() {
        // View.callOnClick runs the listener from setPlayBtnAction and returns true only if one
        // was set, so false means nothing happened.
        return mBinding.ivSmPlayorpause.callOnClick();
    }

}
