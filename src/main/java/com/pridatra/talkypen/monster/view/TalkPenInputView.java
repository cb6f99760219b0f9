/*
 * Compound input field that inflates an icon, an EditText and an eye toggle into itself. It
 * configures them from the XML attributes icon_src, hint_text and eyes_visible. Checking the eye
 * switches the text between plain and masked. Callers read the text through getEditText and can
 * hide the toggle later with setEyesVisibility.
 */
package com.pridatra.talkypen.monster.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.databinding.LayoutInputViewBinding;

/**
 * 自定义输入框
*/
public class TalkPenInputView extends FrameLayout {

    /**
     * Assigned in init during construction; every accessor depends on it being non-null.
     */
    private LayoutInputViewBinding mBinding;

    public TalkPenInputView(Context context) {
        // Constructors chain down to the three-argument one, so every path runs init.
        this(context, null);
    }

    public TalkPenInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TalkPenInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public EditText getEditText() {
        return mBinding.editText;
    }

    public void setEyesVisibility(int visibility) {
        mBinding.eyes.setVisibility(visibility);
    }

    private void init(Context context, AttributeSet attrs) {
        // Passing attachToRoot true adds the inflated layout as a child of this FrameLayout.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_input_view, this, true);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TalkPenInputView);
        Drawable icon = array.getDrawable(R.styleable.TalkPenInputView_icon_src);
        String hint = array.getString(R.styleable.TalkPenInputView_hint_text);
        // Defaults to true, so the toggle shows unless the layout sets eyes_visible to false.
        Boolean showEyes = array.getBoolean(R.styleable.TalkPenInputView_eyes_visible, true);
        // Recycled only after all values are read; the array must not be used afterwards.
        array.recycle();

        mBinding.icon.setImageDrawable(icon);
        // Without this, several instances in one screen share the same child id, and saved text
        // from one would be restored into all of them.
        mBinding.editText.setSaveEnabled(false);
        mBinding.editText.setHint(hint);
        if(!showEyes) {
            mBinding.eyes.setVisibility(GONE);
        }
        // The listener fires only on a change, so the initial masking comes from the layout, not
        // from this code.
        mBinding.eyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows plain text with the open-eye icon; unchecked masks the text with
                // the hidden-eye icon.
                if(mBinding.eyes.isChecked()) {
                    mBinding.eyes.setBackgroundResource(R.mipmap.icon_eyes);
                    mBinding.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mBinding.eyes.setBackgroundResource(R.mipmap.icon_eyes_hide);
                    mBinding.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }
}
