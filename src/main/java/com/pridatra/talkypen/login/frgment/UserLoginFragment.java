/*
 * Login form that validates mobile and password locally, then posts them with the device model and
 * App.deviceId. A reply succeeds only when the top-level code and the nested data status are both
 * "1". The user object is then stored through App, the login flag is set, and IndexActivity is
 * started via startActivityToTopStack. The register and forgot-password links navigate to the
 * other fragments through the navigation graph.
 */
package com.pridatra.talkypen.login.frgment;

import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.navigation.Navigation;

import com.alibaba.fastjson.JSONObject;
import com.pridatra.talkypen.App;
import com.pridatra.talkypen.Constants;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentUserLoginBinding;
import com.pridatra.talkypen.index.IndexActivity;
import com.pridatra.talkypen.utils.AppUtil;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;
import com.pridatra.talkypen.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class UserLoginFragment extends BaseFragment<FragmentUserLoginBinding> {

    @Override
    public void setup() {
        initView();
        initEvent();
    }

    private void initView() {
        // When App.getIsFirst is true the title bar is hidden; otherwise it shows a title and goes
        // back on click.
        boolean isFirst = App.getIsFirst();
        if (isFirst) {
            mBinding.titleView.setVisibility(View.GONE);
        } else {
            mBinding.titleView.setTitle("登录");
            mBinding.titleView.setBackClickListener((View v) -> {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            });
        }


        mBinding.etMobile.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        mBinding.etPassword.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The transformation method masks the typed characters.
        mBinding.etPassword.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    private void initEvent() {
        mBinding.titleView.setBackClickListener((View v) -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        mBinding.btLogin.setOnClickListener((View v) -> {
            String mobile = mBinding.etMobile.getEditText().getText().toString().trim();
            String password = mBinding.etPassword.getEditText().getText().toString().trim();
            if (checkMobilePwd(mobile, password)) {
                requestLogin(mobile, password);
            }
        });

        mBinding.tvRegister.setOnClickListener((View v) -> Navigation.findNavController(v).navigate(R.id.action_userLoginFragment_to_registerFragment));
        mBinding.tvForgot.setOnClickListener((View v) -> Navigation.findNavController(v).navigate(R.id.action_userLoginFragment_to_forgotPassFragment));


    }

    /**
     * Checks run in order and stop at the first failure: empty mobile, empty password, then the
     * number format via StringUtil.isValidMobile.
     */
    private boolean checkMobilePwd(String mobile, String pwd) {
        if (TextUtils.isEmpty(mobile)) {
            toast(getString(R.string.alert_mobile_null));
            return false;
        } else if (TextUtils.isEmpty(pwd)) {
            toast(getString(R.string.alert_password_null));
            return false;
        } else if (!StringUtil.isValidMobile(mobile)) {
            toast(getString(R.string.alert_mobile_error));
            return false;
        }
        return true;
    }

    private void requestLogin(String phone, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("deviceName", AppUtil.getDeviceModel());
        params.put("deviceId", App.deviceId);

        HttpUtils.getInstance().post(Constants.URL_USER_LOGIN, "xdd-login", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = JSONObject.parseObject(result);
                // There are two levels of status: a code other than "1" shows the top-level msg,
                // and a data status other than "1" shows the nested msg.
                if ("1".equals(object.getString("code"))) {
                    object = object.getJSONObject("data");
                    if ("1".equals(object.getString("status"))) {
                        // Login state is stored and the flag is set before IndexActivity starts.
                        App.setLoginState(object.getJSONObject("user"));
                        App.setIsLogin(true);
                        AppUtil.startActivityToTopStack(getActivity(), IndexActivity.class);
                    } else {
                        toast(object.getString("msg"));
                    }
                } else {
                    toast(object.getString("msg"));
                }
            }

            @Override
            public void onError(String error) {
                toast("登录异常，请重新尝试");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_login;
    }
}
