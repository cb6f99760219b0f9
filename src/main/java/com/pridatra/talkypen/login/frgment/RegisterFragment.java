/*
 * Registration form: the SMS button sends a code to the typed number, and the register button
 * validates mobile, password, code, number format and the agreement checkbox before posting the
 * first three to the server. On a status "1" reply it opens LoginActivity; any other status shows
 * the server's msg. Two links open ServicePolicyFragment through the navigation graph, passing a
 * page address and a title in a Bundle. The login link goes back.
 */
package com.pridatra.talkypen.login.frgment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.navigation.Navigation;

import com.alibaba.fastjson.JSONObject;
import com.pridatra.talkypen.Constants;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentRegisterUserBinding;
import com.pridatra.talkypen.login.LoginActivity;
import com.pridatra.talkypen.utils.AppUtil;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class RegisterFragment extends BaseFragment<FragmentRegisterUserBinding> {

    /**
     * Set only by the SMS button: the number the code is sent to. Registration sends the number
     * the field holds when register is pressed.
     */
    private String phone;

    @Override
    public void setup() {
        initView();
        initEvent();
    }

    private void initView() {
        mBinding.titleView.setTitle("新用户注册");
        // Raises the SMS button in its parent's drawing order so the code field does not cover it.
        mBinding.etVerify.getSMSBtn().bringToFront();
        mBinding.etVerify.getSMSBtn().setVisibility(View.VISIBLE);
        mBinding.etMobile.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        mBinding.etVerify.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        mBinding.etPassword.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    private void initEvent() {
        mBinding.titleView.setBackClickListener((View v) -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        mBinding.etVerify.getSMSBtn().setOnClickListener((View v) -> {
            phone = mBinding.etMobile.getEditText().getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                toast(getString(R.string.alert_mobile_null));
            } else {
                AppUtil.sendSmsCode(getContext(), phone,mBinding.etVerify.getSMSBtn());
            }
        });

        mBinding.btRegister.setOnClickListener((View v) -> {
            // Values are read and trimmed at click time, so registration does not depend on the
            // SMS button having been pressed.
            String mobile = mBinding.etMobile.getEditText().getText().toString().trim();
            String password = mBinding.etPassword.getEditText().getText().toString().trim();
            String verifyCode = mBinding.etVerify.getEditText().getText().toString().trim();
            if (checkMobilePwd(mobile, password, verifyCode)) {
                registerUser(mobile, password, verifyCode);
            }
        });

        // Both links share one Bundle; each click overwrites dest and title before navigating, so
        // the page shown is always the one last clicked.
        Bundle bundle = new Bundle();
        mBinding.tvAgree.setOnClickListener((View v) -> {
            bundle.putString("dest", Constants.URL_AGREEMENT);
            bundle.putString("title", "响铛铛用户服务协议");
            Navigation.findNavController(v).navigate(R.id.action_registerFragment_to_servicePolicyFragment, bundle);
        });

        mBinding.tvPrivate.setOnClickListener((View v) -> {
            bundle.putString("dest", Constants.URL_PRIVACY);
            bundle.putString("title", "响铛铛隐私政策");
            Navigation.findNavController(v).navigate(R.id.action_registerFragment_to_servicePolicyFragment, bundle);
        });

        mBinding.tvToLogin.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });

    }

    private void registerUser(String mobile, String password, String verifyCode) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("password", password);
        params.put("code", verifyCode);


        // The reply's data object carries status and msg; status "1" counts as registered.
        HttpUtils.getInstance().post(Constants.URL_USER_REGISTER, "xdd", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = JSONObject.parseObject(result);
                object = object.getJSONObject("data");
                if ("1".equals(object.getString("status"))) {
                    toast(object.getString("msg"));
                    AppUtil.startActivity(getActivity(), LoginActivity.class);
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
     * Checks run in order and stop at the first failure: empty mobile, empty password, empty code,
     * number format, then the agreement checkbox. The checkbox toast therefore appears only once
     * every field is filled and valid.
     */
    private boolean checkMobilePwd(String mobile, String pwd, String verifyCode) {
        if (TextUtils.isEmpty(mobile)) {
            toast(getString(R.string.alert_mobile_null));
            return false;
        } else if (TextUtils.isEmpty(pwd)) {
            toast(getString(R.string.alert_password_null));
            return false;
        } else if (TextUtils.isEmpty(verifyCode)) {
            toast(getString(R.string.alert_verifycode_null));
            return false;
        } else if (!Pattern.compile("(13|14|15|17|18|19)[0-9]{9}").matcher(mobile).matches()) {
            toast(getString(R.string.alert_mobile_error));
            return false;
        } else if (!mBinding.cbAgree.isChecked()) {
            toast(getString(R.string.alert_policy_read));
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_user;
    }
}
