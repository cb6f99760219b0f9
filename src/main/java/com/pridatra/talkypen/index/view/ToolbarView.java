/*
 * A custom title bar that inflates its layout into itself when constructed and exposes setters for
 * the title text and for the back button's click listener.
 */
package com.pridatra.talkypen.index.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.databinding.LayoutToolbarViewBinding;

/**
 * 标题组件
 */
public class ToolbarView extends FrameLayout {
    private LayoutToolbarViewBinding mBinding;

    public ToolbarView(Context context) {
        // Every constructor chains to the three-argument one, so init runs once whichever is used.
        this(context, null);
    }

    public ToolbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaching to this FrameLayout makes the layout its child, and mBinding is set before any
        // setter can be called.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_toolbar_view, this, true);
    }

    public void setTitle(CharSequence title) {
        mBinding.title.setText(title);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        mBinding.back.setOnClickListener(listener);
    }
}
