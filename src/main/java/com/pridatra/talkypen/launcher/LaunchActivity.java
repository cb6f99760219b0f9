/*
 * Splash and guide screen. onStart posts a message 1.5 seconds ahead: on first run it shows the
 * policy dialog and later reveals the guide pager; otherwise it opens IndexActivity and finishes.
 * The guide holds three full-size images, and tapping the last one opens BabyInfoActivity. onStop
 * removes the pending message.
 */
package com.pridatra.talkypen.launcher;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatra.talkypen.App;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.adapter.GuidePagerAdapter;
import com.pridatra.talkypen.base.BaseActivity;
import com.pridatra.talkypen.index.IndexActivity;
import com.pridatra.talkypen.utils.AlertUtils;
import com.pridatra.talkypen.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class LaunchActivity extends BaseActivity {
    private int[] guideResouces = new int[]{R.mipmap.pic_guide_page1, R.mipmap.pic_guide_page2,
            R.mipmap.pic_guide_page3};
    @BindView(R.id.guide_pager)
    ViewPager guidePager;
    /**
     * Message 0 reveals the guide pager; message 1 leaves for the index screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                guidePager.setVisibility(View.VISIBLE);
            } else if (msg.what == 1) {
                AppUtil.startActivity(LaunchActivity.this, IndexActivity.class);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        List<View> lView = new ArrayList<>();
        for (int i : guideResouces) {
            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(i);
            // Compares resource ids, so the click goes only on the page whose image is the last id
            // in the array.
            if (i == guideResouces[guideResouces.length - 1]) {
                imageView.setOnClickListener(v -> AppUtil.startActivity(this, BabyInfoActivity.class));
            }
            lView.add(imageView);
        }
        guidePager.setAdapter(new GuidePagerAdapter(lView));
    }

    @Override
    protected void onStart() {
        super.onStart();
        Message msg = new Message();
        // The first-run flag chooses the message: 0 keeps the user here for the guide, and 1 skips
        // it.
        if (App.getIsFirst()) {
            msg.what = 0;
            AlertUtils.showPolicy(this);
        } else {
            msg.what = 1;
        }
        // Waits 1.5 seconds before acting on the message.
        mHandler.sendMessageDelayed(msg, 1500);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The pending message goes with the screen; onStart sends it again.
        mHandler.removeCallbacksAndMessages(null);
    }
}
