/*
 * A FrameLayout title bar that inflates a layout holding a title, a back icon and two option
 * icons. The title is set through setTitle, and the three icon views are handed out directly so
 * callers can set their images, visibility and click handling.
 */
package com.pridatra.talkypen.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.databinding.LayoutTitleViewBinding;

public class TitleView extends FrameLayout {

    private LayoutTitleViewBinding mBinding;

    public TitleView(@NonNull Context context) {
        this(context, null);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot is true, so the bar's layout becomes this view's child.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_title_view, this, true);
    }

    public void setTitle(CharSequence title) {
        mBinding.title.setText(title);
    }

    /**
     * Returns the bound back icon itself, so changes made by the caller show immediately.
     */
    public ImageView getBack() {
        return mBinding.back;
    }

    public ImageView getOptionOne() {
        return mBinding.optionOne;
    }

    public ImageView getOptionTwo() {
        return mBinding.optionTwo;
    }

    /**
     * The same as getBack().setOnClickListener(listener).
     */
    public void setBackClickListener(OnClickListener listener) {
        mBinding.back.setOnClickListener(listener);
    }
}
