/*
 * Two-step password reset run by one button whose action depends on which step layout is visible.
 * In step one, the SMS button stores the typed phone number in a field and requests a code. The
 * next button then validates that number and the typed code, and checkPhoneCode asks the server;
 * on status "1" it hides stepOne, shows stepTwo and relabels the button. In step two, the same
 * button validates the two new passwords and posts them with the stored number, then goes back on
 * success. Both steps use the stored number, so the SMS button must be pressed before either step
 * can pass validation.
 */
package com.pridatra.talkypen.login.frgment;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pridatra.talkypen.Constants;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentForgotPassBinding;
import com.pridatra.talkypen.utils.AppUtil;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;
import com.pridatra.talkypen.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ForgotPassFragment extends BaseFragment<FragmentForgotPassBinding> {

    /**
     * Null until the SMS button is pressed. Both steps send this value, not the current text of
     * the mobile field, so edits made after requesting a code are not picked up.
     */
    private String phone;

    @Override
    public void setup() {
        initView();
        initEvent();
    }

    private void initView() {
        mBinding.titleView.setTitle("找回密码");
        // Raises the SMS button in its parent's drawing order so the edit text does not cover it,
        // then makes it visible.
        mBinding.etVerifycode.getSMSBtn().bringToFront();
        mBinding.etVerifycode.getSMSBtn().setVisibility(View.VISIBLE);
        mBinding.etMobile.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        mBinding.etVerifycode.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void initEvent() {
        mBinding.titleView.setBackClickListener((View v) -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        mBinding.etVerifycode.getSMSBtn().setOnClickListener((View v) -> {
            phone = mBinding.etMobile.getEditText().getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                toast(getString(R.string.alert_mobile_null));
            } else {
                AppUtil.sendSmsCode(getContext(), phone,mBinding.etVerifycode.getSMSBtn());
            }
        });

        mBinding.btChangeNext.setOnClickListener((View v) -> {
            // The visibility of stepOne is the only state that tells the steps apart;
            // checkPhoneCode flips it after a successful code check.
            if (mBinding.stepOne.getVisibility() == View.VISIBLE) {//验证手机号
                String verifyCode = mBinding.etVerifycode.getEditText().getText().toString().trim();
                if (checkMobileCode(phone, verifyCode)) {
                    checkPhoneCode(phone, verifyCode);//验证手机验证码
                }
            } else {
                String newPwd = mBinding.etNewpwd.getEditText().getText().toString().trim();
                String newPwdConfirm = mBinding.etNewpwdConfirm.getEditText().getText().toString().trim();
                if (checkPwdVerified(newPwd, newPwdConfirm)) {//修改密码
                    changePassword(phone, newPwd);
                }
            }
        });
    }

    private void changePassword(String phone, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);

        // The reply's data object carries status and msg; status "1" means the password was
        // changed, and msg is shown in either case.
        HttpUtils.getInstance().post(Constants.URL_USER_RETRIEVEPASSWORD, "xdd", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = JSONObject.parseObject(result);
                object = object.getJSONObject("data");
                if ("1".equals(object.getString("status"))) {
                    toast(object.getString("msg"));
                    // Going back leaves this screen once the password is changed; the null check
                    // covers a fragment that is no longer attached when the reply arrives.
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                } else {
                    toast(object.getString("msg"));
                }
            }

            @Override
            public void onError(String error) {
                toast("操作异常，请重新尝试");
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: phone missing (a
     * null field counts as empty), code missing, then the phone format via
     * StringUtil.isValidMobile.
     */
    private boolean checkMobileCode(String phone, String smsCode) {
        if (TextUtils.isEmpty(phone)) {
            toast(getString(R.string.alert_mobile_null));
            return false;
        } else if (TextUtils.isEmpty(smsCode)) {
            toast(getString(R.string.alert_verifycode_null));
            return false;
        } else if (!StringUtil.isValidMobile(phone)) {
            toast(getString(R.string.alert_mobile_error));
            return false;
        }
        return true;
    }

    /**
     * Both inputs arrive trimmed, so "abc " and "abc" count as equal. The empty checks come first,
     * so a blank pair never reaches equals.
     */
    private boolean checkPwdVerified(String password, String pwdConfirm) {
        if (TextUtils.isEmpty(password)) {
            toast(getString(R.string.hint_pwd_new));
            return false;
        } else if (TextUtils.isEmpty(pwdConfirm)) {
            toast(getString(R.string.hint_pwd_confirm));
            return false;
        } else if (!password.equals(pwdConfirm)) {
            toast(getString(R.string.alert_pwd_different));
            return false;
        }

        return true;
    }

    private void checkPhoneCode(String phone, String code) {
        AppUtil.checkPhoneCode(phone, code, new HttpRequestCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = JSONObject.parseObject(result);
                object = object.getJSONObject("data");
                if ("1".equals(object.getString("status"))) {
                    mBinding.stepOne.setVisibility(View.GONE);
                    mBinding.stepTwo.setVisibility(View.VISIBLE);
                    // Swapping the header image and the button label completes the move to step
                    // two; the next click on btChangeNext takes the password branch.
                    mBinding.ivTitle.setBackgroundResource(R.mipmap.pic_changepwd_title2);
                    mBinding.btChangeNext.setText(R.string.user_submit);
                } else {
                    toast(object.getString("msg"));
                }
            }

            @Override
            public void onError(String error) {
                toast("操作异常，请重新尝试");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forgot_pass;
    }
}
