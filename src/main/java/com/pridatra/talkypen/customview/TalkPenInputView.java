/*
 * A FrameLayout for text entry: it inflates a layout holding an icon, an EditText, a show-password
 * check control and an SMS-code text view, then configures them from XML attributes. The icon and
 * hint come straight from attributes, and eyes_visible chooses between a plain field and a masked
 * password field with a toggle. The inner EditText and SMS view are handed out through getters, so
 * callers read the input and attach listeners on those views themselves.
 */
package com.pridatra.talkypen.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.databinding.LayoutInputViewBinding;

/**
 * 自定义输入框 ：布局 包含一个 icon（ImageView）、是否显示密码切换按钮 (默认不显示) 、一个 输入提示文本;
 *
 * @method ： 获取 EditText 和 短信验证码按钮的 方法{@link TalkPenInputView#getEditText} & {@link TalkPenInputView#getSMSBtn()} ）方便使用。
 */
public class TalkPenInputView extends FrameLayout {
    private LayoutInputViewBinding mBinding;

    public TalkPenInputView(@NonNull Context context) {
        this(context, null);
    }

    public TalkPenInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TalkPenInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_input_view, this, true);

        // The three custom attributes must all be read before the recycle below, since a recycled
        // TypedArray cannot be read again.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TalkPenInputView);
        Drawable icon = typedArray.getDrawable(R.styleable.TalkPenInputView_icon_src);
        String hint = typedArray.getString(R.styleable.TalkPenInputView_hint_text);
        // When the attribute is absent the field defaults to plain text with no toggle.
        boolean pass_visible = typedArray.getBoolean(R.styleable.TalkPenInputView_eyes_visible, false);
        typedArray.recycle();

        mBinding.icon.setImageDrawable(icon);
        mBinding.editText.setHint(hint);

        // With the toggle shown, the field starts masked; without it, the text stays visible and
        // the toggle is removed from layout.
        if (pass_visible) {
            mBinding.eyes.setVisibility(VISIBLE);
            mBinding.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mBinding.eyes.setVisibility(GONE);
            mBinding.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        // Registered in both cases; checked shows the text and unchecked masks it, so the check
        // state maps to visibility.
        mBinding.eyes.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBinding.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mBinding.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });

    }

    /**
     * Callers read the typed text and add watchers through the returned view.
     */
    public EditText getEditText() {
        return mBinding.editText;
    }

    /**
     * Gives callers the SMS-code view so they can attach its click handling and change its text.
     */
    public TextView getSMSBtn() {return mBinding.tvGetSmsCode;}

}
