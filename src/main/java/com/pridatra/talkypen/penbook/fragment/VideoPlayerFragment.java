/*
 * Plays the video whose URI string arrives in the "videoFile" argument, in a VideoView with media
 * controls, then toasts and goes back when playback ends. While it is shown it hides the hosting
 * PenbookActivity's own player view, so this fragment must be hosted by that activity.
 */
package com.pridatra.talkypen.penbook.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentVideoplayerBinding;
import com.pridatra.talkypen.penbook.PenbookActivity;

public class VideoPlayerFragment extends BaseFragment<FragmentVideoplayerBinding> {
    public VideoPlayerFragment() {
        // Required empty public constructor
    }

    @Override
    public void setup() {
        ((PenbookActivity)getActivity()).getPlayerView().setVisibility(View.GONE);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        //绑定到要播放视频的控件
        Uri uri = Uri.parse(getArguments().getString("videoFile"));
        mBinding.vvPlayer.setMediaController(new MediaController(getContext()));
        mBinding.vvPlayer.setVideoURI(uri);
        //播放完成回调
        mBinding.vvPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
            @Override
            public void onCompletion(MediaPlayer mp) {
                toast("播放结束");
                // Leaving on completion returns to the page that opened the video.
                getActivity().onBackPressed();
            }
        });

        mBinding.vvPlayer.start();  //开始播放视频
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_videoplayer;
    }
}
