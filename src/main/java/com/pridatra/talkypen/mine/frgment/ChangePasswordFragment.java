/*
 * Lets the user change their login password. The old, new and confirmation fields are masked, and
 * the save button trims all three before checking them. checkPassword shows a toast for the first
 * rule that fails, and only when every rule passes does changePassword post the old and new
 * values. A reply status of "1" shows the server message and closes the screen; any other status
 * only shows the message.
 */
package com.pridatra.talkypen.mine.frgment;

import android.text.InputType;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.pridatra.talkypen.Constants;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentChangePasswordBinding;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordFragment extends BaseFragment<FragmentChangePasswordBinding> {
    @Override
    public void setup() {
        initView();
        initEvent();
    }

    private void initView() {
        mBinding.titleView.setTitle("修改登录密码");
        // Text input with the password variation hides the typed characters; the same setting is
        // applied to all three fields.
        mBinding.etOldpwd.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mBinding.etNewpwd.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mBinding.etNewpwdConfirm.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    private void initEvent() {
        mBinding.titleView.setBackClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        mBinding.btSaveInfo.setOnClickListener(view -> {
            String oldPwd = mBinding.etOldpwd.getEditText().getText().toString().trim();
            String newPwd = mBinding.etNewpwd.getEditText().getText().toString().trim();
            String confirmPwd = mBinding.etNewpwdConfirm.getEditText().getText().toString().trim();
            // Nothing is sent when a check fails; the user sees only the toast for the first
            // failing rule.
            if (checkPassword(oldPwd, newPwd, confirmPwd)) {
                changePassword(oldPwd, newPwd);
            }
        });
    }

    private void changePassword(String oldPwd, String newPwd) {
        Map<String, String> params = new HashMap<>();
        // The confirmation is not sent; it is only compared locally in checkPassword.
        params.put("passwordOld", oldPwd);
        params.put("passwordNew", newPwd);
        HttpUtils.getInstance().post(Constants.URL_USER_CHANGEPASSWORD, "xdd", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String s) {
                JSONObject data = JSONObject.parseObject(s).getJSONObject("data");
                // The "status" string inside "data" must equal "1" for success; the server's "msg"
                // is shown either way.
                if ("1".equals(data.getString("status"))) {
                    toast(data.getString("msg"));
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                } else {
                    toast(data.getString("msg"));
                }
            }

            @Override
            public void onError(String s) {
                // A fixed retry message is shown; the error text passed in is not displayed.
                toast("操作异常，请重新尝试");
            }
        });
    }

    /**
     * Checks run in order: old empty, new empty, confirmation empty, then new not equal to
     * confirmation. Because the inputs are already trimmed, a value of only spaces counts as
     * empty. For example, old "a", new "b" and confirmation "" stops at the third rule. The final
     * comparison is exact and case-sensitive.
     */
    private boolean checkPassword(String oldPassword, String newPassword, String confirmPassword) {
        if (TextUtils.isEmpty(oldPassword)) {
            toast(getString(R.string.hint_pwd_old));
            return false;
        }
        if (TextUtils.isEmpty(newPassword)) {
            toast(getString(R.string.hint_pwd_new));
            return false;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            toast(getString(R.string.hint_pwd_confirm));
            return false;
        }
        if (!newPassword.equals(confirmPassword)) {
            toast(getString(R.string.alert_pwd_different));
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_password;
    }
}
