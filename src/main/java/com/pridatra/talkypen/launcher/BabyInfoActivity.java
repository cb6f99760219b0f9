/*
 * Collects a child's gender and birthday, then moves on to the index screen. The boy and girl
 * icons swap highlighted images and set gender, and the birthday field opens a date picker whose
 * listener formats the chosen date. Both the save button and the skip text in the title bar call
 * toIndex. toIndex clears the first-run flag, stores both values in shared preferences, starts
 * IndexActivity and finishes this screen. The birthday stays null if no date was picked.
 */
package com.pridatra.talkypen.launcher;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.talkypen.App;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseActivity;
import com.pridatra.talkypen.databinding.ActivityBabyinfoBinding;
import com.pridatra.talkypen.index.IndexActivity;
import com.pridatra.talkypen.utils.AppUtil;
import com.pridatra.talkypen.utils.SharePreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BabyInfoActivity extends BaseActivity<ActivityBabyinfoBinding> {
    /**
     * 性别 1：男 0：女
     */
    private int gender = 1;//性别 1男 0女
    /**
     * 生日
     */
    private String birthday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayoutBinding(R.layout.activity_babyinfo);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        showTitleView();
        getPlayerView().setVisibility(View.GONE);
        showFackStatusBar();

        showRightTextView("跳过");
        getTitleTextView("right").setOnClickListener(view -> toIndex());
    }

    private void initEvent() {
        mBinding.ivSexBoy.setOnClickListener(v -> {
            mBinding.ivSexBoy.setImageResource(R.mipmap.icon_boy_color);
            mBinding.ivSexGirl.setImageResource(R.mipmap.icon_girl_black);
            gender = 1;
        });

        mBinding.ivSexGirl.setOnClickListener(v -> {
            mBinding.ivSexGirl.setImageResource(R.mipmap.icon_girl_color);
            mBinding.ivSexBoy.setImageResource(R.mipmap.icon_boy_black);
            gender = 0;
        });

        // Removing the key listener stops typing into the field, so the date can only come from
        // the picker.
        mBinding.etBirthday.setKeyListener(null);
        mBinding.etBirthday.setOnClickListener(view -> {
            // The picker opens on today's date.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            new DatePickerDialog(this, onDateSetListener, year, month, day).show();
        });

        mBinding.btSaveInfo.setOnClickListener(view -> toIndex());
    }

    /**
     * 日历选择
     */
    private DatePickerDialog.OnDateSetListener onDateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
        Calendar c = Calendar.getInstance();
        // The picker's month is zero-based, as Calendar expects, so it is passed straight through:
        // March arrives as 2 and formats as "03" under MM.
        c.set(year, monthOfYear, dayOfMonth);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        birthday = sdf.format(c.getTime());
        mBinding.etBirthday.setText(birthday);
    };

    private void toIndex() {
        // Clearing this flag makes the next launch go straight to the index screen instead of the
        // guide.
        App.setIsFirst(false);
        SharePreferenceUtil.put("birthday", birthday);
        SharePreferenceUtil.put("gender", gender);

        // Opens the index screen at the top of the stack and then finishes this one.
        AppUtil.startActivityToTopStack(this, IndexActivity.class);
        finish();
    }
}
