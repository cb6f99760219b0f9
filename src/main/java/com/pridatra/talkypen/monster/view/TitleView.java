/*
 * Title bar that inflates layout_title_view into itself and exposes only the title text and the
 * back button's click listener; the caller decides what back does.
 */
package com.pridatra.talkypen.monster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.databinding.LayoutTitleViewBinding;

/**
 * 自定义标题View
 *
*/
public class TitleView extends FrameLayout {
    /**
     * Assigned in init during construction, before any setter can run.
     */
    private LayoutTitleViewBinding mBinding;
    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot true makes the inflated layout a child of this view.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_title_view, this, true);

    }

    public void setTitle(CharSequence title) {
        mBinding.title.setText(title);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        // Replaces any listener set earlier on the back button.
        mBinding.back.setOnClickListener(listener);
    }
}
