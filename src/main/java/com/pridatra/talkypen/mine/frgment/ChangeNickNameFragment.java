/*
 * Lets the user change their nickname, gender and birthday and send them to the server. Gender is
 * picked with two image toggles, and the birthday can only be set through a date picker. The save
 * button posts all three values with the user id held in preferences. When the reply's status is
 * "1", the nickname is stored locally, App.updateUserInfo is called and the screen closes; any
 * other status only shows the server's message.
 */
package com.pridatra.talkypen.mine.frgment;

import android.app.DatePickerDialog;

import com.alibaba.fastjson.JSONObject;
import com.pridatra.talkypen.App;
import com.pridatra.talkypen.Constants;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentChangeNicknameBinding;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;
import com.pridatra.talkypen.utils.SharePreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ChangeNickNameFragment extends BaseFragment<FragmentChangeNicknameBinding> {
    /**
     * Starts at 1, the boy choice; the boy icon sets 1 and the girl icon sets 0, and the value is
     * sent as a string.
     */
    private int gender = 1;
    /**
     * Stays null until a date is picked; onDateSetListener fills it in yyyy-MM-dd form, which is
     * also shown in the field.
     */
    private String birthday;

    @Override
    public void setup() {
        initView();
        initEvent();
    }

    private void initView() {
        mBinding.titleView.setTitle("修改资料");

    }

    private void initEvent() {
        mBinding.titleView.setBackClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        mBinding.ivSexBoy.setOnClickListener(view -> {
            mBinding.ivSexBoy.setImageResource(R.mipmap.icon_boy_color);
            mBinding.ivSexGirl.setImageResource(R.mipmap.icon_girl_black);
            gender = 1;
        });
        mBinding.ivSexGirl.setOnClickListener(view -> {
            mBinding.ivSexGirl.setImageResource(R.mipmap.icon_girl_color);
            mBinding.ivSexBoy.setImageResource(R.mipmap.icon_boy_black);
            gender = 0;
        });
        // With no key listener the field can't be typed into, so its text only ever comes from the
        // date picker.
        mBinding.etBirthday.setKeyListener(null);
        mBinding.etBirthday.setOnClickListener(view -> {
            // The picker always opens on today's date, not on a birthday picked earlier.
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), onDateSetListener, year, month, day);
            pickerDialog.show();
        });

        mBinding.btSaveInfo.setOnClickListener(view -> {
            // Read and trimmed at the moment of the click, so "  Ann " is sent as "Ann" and the
            // same trimmed value is saved after success.
            final String nickName = mBinding.etNickname.getEditText().getText().toString().trim();
            Map<String, String> params = new HashMap<>();
            params.put("nickname", nickName);
            params.put("gender", String.valueOf(gender));
            params.put("birthday", birthday);
            // The id comes from preferences and is an empty string when none is stored.
            params.put("id", SharePreferenceUtil.getString("userId", ""));
            HttpUtils.getInstance().post(Constants.URL_USER_CHANGEINFO, "xdd", params, new HttpRequestCallback() {
                @Override
                public void onSuccess(String s) {
                    JSONObject data = JSONObject.parseObject(s).getJSONObject("data");
                    // Success means the "status" string inside "data" equals "1"; both branches
                    // show the server's "msg".
                    if ("1".equals(data.getString("status"))) {
                        toast(data.getString("msg"));
                        // Stores the nickname captured at click time before the shared user info
                        // is refreshed and the screen is left.
                        SharePreferenceUtil.put("nickname", nickName);
                        App.updateUserInfo();
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    } else {
                        toast(data.getString("msg"));
                    }
                }

                @Override
                public void onError(String s) {
                    toast("操作异常，请重新尝试");
                }
            });
        });
    }

    /**
     * The picker's zero-based month matches Calendar's, so it is passed through as given: 5 March
     * 2001 arrives as month 2 and is formatted as "2001-03-05".
     */
    private DatePickerDialog.OnDateSetListener onDateSetListener = (datePicker, year, month, day) -> {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        birthday = sdf.format(cal.getTime());
        mBinding.etBirthday.setText(birthday);
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_nickname;
    }
}
