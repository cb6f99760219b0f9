/*
 * Runs a two-step phone number change on one screen. In step one the user enters the current
 * number and an SMS code, and checkPhoneCode has the server verify them; on status "1" the screen
 * switches to step two. In step two the new number and its code go to URL_USER_CHANGEMOBILE; on
 * status "1" the cached user info is refreshed and the fragment goes back. One button drives both
 * steps, and the visibility of stepOne decides which step runs. checkMobileCode guards both steps
 * locally before any request is sent.
 */
package com.pridatra.talkypen.mine.frgment;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pridatra.talkypen.App;
import com.pridatra.talkypen.Constants;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentChangeMobileBinding;
import com.pridatra.talkypen.utils.AppUtil;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;
import com.pridatra.talkypen.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ChangeMobileFragment extends BaseFragment<FragmentChangeMobileBinding> {


    public ChangeMobileFragment() {
        // Required empty public constructor
    }

    @Override
    public void setup() {
        initView();
        initEvent();
    }

    private void initView() {
        mBinding.titleView.setTitle("修改手机号码");

        // bringToFront raises each SMS button above its sibling edit text, so the button is drawn
        // on top and still receives taps.
        mBinding.etVerifycode.getSMSBtn().bringToFront();
        mBinding.etVerifycodeNew.getSMSBtn().bringToFront();

        mBinding.etVerifycode.getSMSBtn().setVisibility(View.VISIBLE);
        mBinding.etVerifycodeNew.getSMSBtn().setVisibility(View.VISIBLE);

        // Phone and number input types bring up digit keyboards for the number and code fields.
        mBinding.etMobile.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        mBinding.etMobileNew.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        mBinding.etVerifycode.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        mBinding.etVerifycodeNew.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

    }

    private void initEvent() {
        mBinding.titleView.setBackClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        // Only emptiness is checked before a code is requested; the mobile format check runs only
        // when Next is pressed.
        mBinding.etVerifycode.getSMSBtn().setOnClickListener( v -> {
            String mobile = mBinding.etMobile.getEditText().getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                toast(getString(R.string.alert_mobile_null));
                return;
            }
            AppUtil.sendSmsCode(getContext(), mobile, mBinding.etVerifycode.getSMSBtn());
        });

        mBinding.etVerifycodeNew.getSMSBtn().setOnClickListener( v -> {
            String mobile = mBinding.etMobileNew.getEditText().getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                toast(getString(R.string.alert_mobile_null));
                return;
            }
            AppUtil.sendSmsCode(getContext(), mobile, mBinding.etVerifycodeNew.getSMSBtn());
        });

        // Step one verifies the current number, step two submits the new one
        mBinding.btChangeNext.setOnClickListener(v -> {
            if (mBinding.stepOne.getVisibility() == View.VISIBLE) {
                String mobile = mBinding.etMobile.getEditText().getText().toString().trim();
                String code = mBinding.etVerifycode.getEditText().getText().toString().trim();
                // Local checks run first, so an empty or malformed entry never reaches the server.
                if (checkMobileCode(mobile, code)) {
                    checkPhoneCode(mobile, code);
                }
            } else {
                String mobile = mBinding.etMobileNew.getEditText().getText().toString().trim();
                String code = mBinding.etVerifycodeNew.getEditText().getText().toString().trim();
                if (checkMobileCode(mobile, code)) {
                    updatePhone(mobile, code);
                }
            }

        });

    }

    private void updatePhone(String mobile, String code) {
        Map<String, String> data = new HashMap<>();
        data.put("phone", mobile);
        data.put("code", code);
        HttpUtils.getInstance().post(Constants.URL_USER_CHANGEMOBILE, "xdd", data, new HttpRequestCallback() {
            @Override
            public void onSuccess(String responseStr) {
                // The reply is expected to hold status and msg under data, and status is compared
                // as the string "1".
                JSONObject data = JSONObject.parseObject(responseStr).getJSONObject("data");
                final String status = data.getString("status");
                if ("1".equals(status)) {
                    toast(data.getString("msg"));
                    // App.updateUserInfo runs before going back, to refresh the cached user info
                    // after the number changes.
                    App.updateUserInfo();
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                } else {
                    toast(data.getString("msg"));
                }
            }

            @Override
            public void onError(String msg) {
                // Network or request failures show a generic retry message, and the screen stays
                // on step two.
                toast("操作异常，请重新尝试");
            }
        });
    }

    private void checkPhoneCode(String mobile, String code) {
        AppUtil.checkPhoneCode(mobile, code, new HttpRequestCallback() {
            @Override
            public void onSuccess(String responseStr) {
                JSONObject data = JSONObject.parseObject(responseStr).getJSONObject("data");
                final String status = data.getString("status");
                if ("1".equals(status)) {
                    // Switching the visible sections, the header image and the button text moves
                    // the screen to step two; the next press of the same button then calls
                    // updatePhone.
                    mBinding.stepOne.setVisibility(View.GONE);
                    mBinding.stepTwo.setVisibility(View.VISIBLE);
                    mBinding.ivTitle.setBackgroundResource(R.mipmap.pic_change_mobile2);
                    mBinding.btChangeNext.setText(R.string.user_submit);
                } else {
                    // A rejected code keeps step one visible and shows the server's message, so
                    // the user can retry.
                    toast(data.getString("msg"));
                }
            }

            @Override
            public void onError(String msg) {
                toast("操作异常，请重新尝试");
            }
        });
    }

    /**
     * Checks run in a fixed order, empty mobile, then empty code, then mobile format, and the
     * first failure toasts and returns false; for example, with both fields empty only the
     * empty-mobile alert is shown.
     */
    private boolean checkMobileCode(String mobile, String code) {
        if (TextUtils.isEmpty(mobile)) {
            toast(getString(R.string.alert_mobile_null));
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            toast(getString(R.string.alert_verifycode_null));
            return false;
        }
        if (!StringUtil.isValidMobile(mobile)) {
            toast(getString(R.string.alert_mobile_error));
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_mobile;
    }
}
