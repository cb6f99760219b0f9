/*
 * Plays one audio item from an album. The page first fetches the item's detail from the server by
 * resourceId, then builds the cover, title, playlist and controls around that detail. Playback
 * goes through the shared PlayerManager. A play-state listener and a 200 ms Handler loop keep the
 * play icon, the cover rotation and the seek bar in step with the player. Items whose playStatus
 * is "20" are never played; they open StoryActivity at the card-code page instead. Before playing
 * locally, the page checks whether the device in App.pcode is online; if it is, the file path is
 * sent to the speaker instead. Previous, next and track completion all move through the album
 * list, which stays on audioDetail when the current item changes.
 */
package com.pridatra.talkypen;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fenbetia.zwsdklib.http.ZwOkCallBackAdapter;
import com.pridatra.talkypen.base.BaseActivity;
import com.pridatra.talkypen.databinding.ActivityAudioPlayerBinding;
import com.pridatra.talkypen.manager.PlayerManager;
import com.pridatra.talkypen.story.StoryActivity;
import com.pridatra.talkypen.story.adapter.StoryAudioListAdapter;
import com.pridatra.talkypen.story.data.AudioDetail;
import com.pridatra.talkypen.utils.AnimationUtil;
import com.pridatra.talkypen.utils.AppUtil;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;
import com.pridatra.talkypen.utils.MonsterUtils;
import com.pridatra.talkypen.utils.StringUtil;
import com.pridatra.talkypen.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * @desc：音频播放页Activity
 */
public class AudioPlayerActivity extends BaseActivity<ActivityAudioPlayerBinding> {

    private String resourceId; // 故事id
    private String isCollection; // 收藏状态 "1" 已收藏 "0" 未收藏
    /**
     * Set to true in initView and to false when local playback starts.
     */
    private boolean notPause = false;
    private String anim; // 为"1"时自动播放
    private AudioDetail audioDetail; // 音频详情
    private ObjectAnimator animator; // 旋转
    private StoryAudioListAdapter storyAudioListAdapter; // 播放列表适配器
    /**
     * Formats millisecond positions, e.g. 83000 ms shows as "01:23". onCreate sets it to GMT, so
     * no time zone offset is added.
     */
    private SimpleDateFormat time = new SimpleDateFormat("mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        time.setTimeZone(TimeZone.getTimeZone("GMT"));

        // 隐藏底部播放栏
        getPlayerView().setVisibility(View.GONE);

        // With ADJUST_PAN the window pans rather than resizes when the soft keyboard opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentLayoutBinding(R.layout.activity_audio_player);
        AppUtil.fullScreen(this);

        Intent intent = getIntent();
        // resourceId identifies the item to fetch. isCollection sets the initial like icon. When
        // anim is "1", playOrPause runs once the view has been built.
        resourceId = intent.getStringExtra("resourceId");
        isCollection = intent.getStringExtra("isCollection");
        anim = intent.getStringExtra("anim"); // 为"1"时自动播放

        // The view is built only after the detail arrives; with any code other than "1", or on
        // error, initView never runs (an error is toasted).
        requestAudioDetail();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the page slides out toward the bottom.
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // However the page is left, the 200 ms progress loop and the cover's endless turn stop with it.
        handler.removeCallbacks(runnable);
        if (animator != null) {
            animator.cancel();
        }
    }

    private void initView() {
        String picture = audioDetail.getMainPicture();
        // The application context loads the cover, cropped to a circle, and skips the disk cache.
        Glide.with(getApplicationContext()).load(picture).diskCacheStrategy(DiskCacheStrategy.NONE).apply(RequestOptions.circleCropTransform()).into(mBinding.ivAlbum);

        // The anonymous Runnable is run directly with run(), so the blurred background loads on
        // the current thread just as a plain call would.
        new Runnable() {
            @Override
            public void run() {
                // BlurTransformation takes a blur radius of 300 and a sampling factor of 3, so the
                // image is downsampled by 3 before blurring.
                Glide.with(getApplicationContext()).load(picture).diskCacheStrategy(DiskCacheStrategy.NONE).apply(RequestOptions.bitmapTransform(new BlurTransformation(300, 3))).into(mBinding.ivBg);
            }
        }.run();

        mBinding.tvTitle.setText(audioDetail.getName());
        // This shows the duration string from the detail until the progress loop replaces it with
        // the player's own duration.
        mBinding.tvDuration.setText(audioDetail.getDurationStr());
        mBinding.ivPlay.setImageResource(R.mipmap.icon_play);

        int likeRes;
        // Only "1" shows the liked icon; null or any other value shows the unliked icon.
        if("1".equals(isCollection)) {
            likeRes = R.mipmap.icon_like;
        } else {
            likeRes = R.mipmap.icon_unlike;
        }
        mBinding.ivLike.setImageResource(likeRes);

        // 控制专辑封面旋转
        animator = ObjectAnimator.ofFloat(mBinding.ivAlbum, "rotation", 0f, 360f);
        animator.setDuration(10000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);

        initEvent(); // 初始化事件

        notPause = true;
        // isPlaying does not check which item is playing, so audio still running from another page
        // also starts the rotation and the progress loop.
        if (PlayerManager.getInstance().isPlaying()) { // 检测是否正在播放
            animator.start(); // 旋转
            mBinding.ivPlay.setImageResource(R.mipmap.icon_pause);
            handler.post(runnable);
        }

        // The auto-play goes through the same toggle as the play button, so if this item is
        // already playing, the call pauses it.
        if("1".equals(anim)) {
            playOrPause();
        }

        // A listen record is posted each time the view is built, whether or not playback starts.
        addListenRecord();

        // Only STATUS_PAUSE and STATUS_PLAY update the UI; any other value is ignored.
        PlayerManager.getInstance().setPlayListener(state -> {
            if (state == PlayerManager.STATUS_PAUSE) {
                // 暂停动画
                animator.pause();
                // On pause the list is redrawn so that row icons refresh; the play branch does not
                // redraw it.
                storyAudioListAdapter.notifyDataSetChanged();
                mBinding.ivPlay.setImageResource(R.mipmap.icon_play);
            } else if (state == PlayerManager.STATUS_PLAY) {
                // 恢复动画
                animator.resume();
                handler.post(runnable);
                mBinding.ivPlay.setImageResource(R.mipmap.icon_pause);
            }
        });
    }

    private void initEvent() {

        // The adapter is built over the album list, and convert reads each row back through
        // getmData.
        storyAudioListAdapter = new StoryAudioListAdapter<AudioDetail>(getApplicationContext(), audioDetail.getList()) {
            @Override
            public void convert(ViewHolder holder, int position) {
                AudioDetail detail = (AudioDetail) storyAudioListAdapter.getmData().get(position);
                String listen = getResources().getString(R.string.story_listen);

                Glide.with(getApplicationContext()).load(detail.getPicture()).into(holder.binding.ivAlbum);
                holder.binding.tvAudioName.setText(detail.getName());
                holder.binding.tvListenCount.setText(String.format(listen, detail.getListenCount()));
                holder.binding.tvDuration.setText(detail.getDurationStr());

                // Recycled rows may carry another item's tags, so both are hidden first.
                holder.binding.tvTagTry.setVisibility(View.GONE);
                holder.binding.tvTagVip.setVisibility(View.GONE);
                // playStatus "10" shows the trial tag and "20" shows the VIP tag; any other value
                // shows neither.
                if("10".equals(detail.getPlayStatus())) {
                    holder.binding.tvTagTry.setVisibility(View.VISIBLE); // 显示试听
                }
                if("20".equals(detail.getPlayStatus())) {
                    holder.binding.tvTagVip.setVisibility(View.VISIBLE); // 显示VIP标志
                }

                // The playing row gets the sound icon, a blue title and the pause icon. Every
                // other row is reset explicitly, because recycled views keep their old styling.
                if (PlayerManager.getInstance().isPlayingRes(detail.getId())) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_sound);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.binding.tvAudioName.setCompoundDrawables(drawable, null, null, null);
                    holder.binding.tvAudioName.setCompoundDrawablePadding(StringUtil.dp2px(getApplicationContext(), 5));
                    holder.binding.tvAudioName.setTextColor(getResources().getColor(R.color.light_blue_A200));
                    holder.binding.ivPlay.setImageResource(R.mipmap.icon_pause_gray);
                } else {
                    holder.binding.tvAudioName.setCompoundDrawables(null, null, null, null);
                    holder.binding.tvAudioName.setTextColor(getResources().getColor(R.color.text_primary));
                    holder.binding.ivPlay.setImageResource(R.mipmap.icon_playall);
                }

                holder.binding.getRoot().setOnClickListener(view -> {
                    // Tapping a row goes through switchToPlay, so VIP rows open the card-code page
                    // instead of playing.
                    switchToPlay(detail, position);
                });
            }
        };
        mBinding.rvAudioList.setLayoutManager(new LinearLayoutManager(AudioPlayerActivity.this, LinearLayoutManager.VERTICAL, false));
        mBinding.rvAudioList.setAdapter(storyAudioListAdapter);

        String audioNumTxt = getResources().getString(R.string.story_num);
        // The count shown is the size of the album list carried on audioDetail.
        mBinding.tvAudioNum.setText(String.format(audioNumTxt, audioDetail.getList().size()));

        // 返回
        mBinding.ivBack.setOnClickListener(v -> {
            // Stops the progress loop before leaving; onDestroy removes it as well.
            handler.removeCallbacks(runnable);
            finish();
        });

        // 打开播放列表
        mBinding.ivPlaylist.setOnClickListener(v -> {
            mBinding.loPlayList.setVisibility(View.VISIBLE);
            mBinding.loPlayList.setAnimation(AnimationUtil.moveToViewLocation());
        });

        // 关闭播放列表
        mBinding.ivListClose.setOnClickListener(v -> {
            mBinding.loPlayList.setVisibility(View.GONE);
            mBinding.loPlayList.setAnimation(AnimationUtil.moveToViewBottom());
        });

        // 播放或暂停
        mBinding.ivPlay.setOnClickListener(v -> {
            playOrPause();
        });

        // 播放上一首
        mBinding.ivPrevious.setOnClickListener(view -> {
            toAudioInPlaylist(-1);
        });

        // 播放下一首
        mBinding.ivNext.setOnClickListener(view -> {
            toAudioInPlaylist(1);
        });

        // 收藏
        mBinding.ivLike.setOnClickListener(view -> {
            addCollection(audioDetail.getAlbumId());
        });

        mBinding.sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) { // 只有用户拖拽进度条才改变音频进度
                    // The runnable sets the bar's max to the duration in ms, so the progress value
                    // is already a position in ms and is passed straight to seekTo.
                    PlayerManager.getInstance().mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // 当前歌曲播放结束
        PlayerManager.getInstance().mediaPlayer.setOnCompletionListener(mp -> {
            animator.end(); // 结束动画
            PlayerManager.getInstance().stop(); // 停止播放
            handler.removeCallbacks(runnable);
            mBinding.ivPlay.setImageResource(R.mipmap.icon_play); // 切换暂停图标为播放图标

            toAudioInPlaylist(1);
        });

    }

    /**
     * 根据当前播放列表中的索引、偏移量，获取新的目标音频
     * @param offset 偏移量
     */
    private void toAudioInPlaylist(int offset) {
        // 查找当前播放歌曲在列表中的索引
        int i = 0;
        for (AudioDetail detail : audioDetail.getList()) {
            if(audioDetail.getId().equals(detail.getId())) {
                i = audioDetail.getList().indexOf(detail);
                break;
            }
        }

        if(i == 0 && offset < 0) {
            ToastUtil.showShort(getApplicationContext(), getString(R.string.player_tips_previous));
            return;
        }
        if(i == audioDetail.getList().size() - 1 && offset > 0) {
            ToastUtil.showShort(getApplicationContext(), getString(R.string.player_tips_next));
            return;
        }

        // The bounds checks above keep i + offset within 0..size-1 for offsets of ±1.
        switchToPlay(audioDetail.getList().get(i + offset), i + offset);
    }

    /**
     * 切换音频为目标音频并开始播放
     * @param detail 目标音频
     * @param i 目标音频的索引
     */
    private void switchToPlay(AudioDetail detail, int i) {
        // Any status other than "20" switches to the item. The new id differs from the one
        // playing, so playOrPause stops the old audio before starting.
        if(!"20".equals(detail.getPlayStatus())) {
            safeSetCurrentDetail(detail); // 显示目标音频信息
            playOrPause(); // 播放
        } else {
            // 跳转到故事机兑换码页
            Map<String, Object> params = new HashMap<>();
            params.put("dest", R.id.navigation_cardcode);
            AppUtil.startActivityWithParam(AudioPlayerActivity.this, params, StoryActivity.class);
        }
    }

    private void safeSetCurrentDetail(AudioDetail d) {
        // The list item is taken over as the current detail, but the album list is copied onto it
        // so that prev/next and the count keep working.
        List<AudioDetail> list = audioDetail.getList(); // 原列表
        audioDetail = d; // 显示目标音频信息
        audioDetail.setList(list); // 恢复原列表
        // Only the title is refreshed; the cover, duration and like icon stay as they were.
        mBinding.tvTitle.setText(audioDetail.getName()); // 目标音频名
    }

    private void playOrPause() {
        // The VIP check is repeated here because the play button and auto-play call this method
        // directly.
        if("20".equals(audioDetail.getPlayStatus())) { // vip
            // 跳转故事机我的页-兑换码
            Map<String, Object> params = new HashMap<>();
            params.put("dest", R.id.navigation_cardcode);
            AppUtil.startActivityWithParam(AudioPlayerActivity.this, params, StoryActivity.class);
            return;
        }

        // 如果正在播放的不是当前实例的音频
        if(!PlayerManager.getInstance().isPlayingRes(audioDetail.getId())) {
            PlayerManager.getInstance().stop(); // 停止播放器
        }

        // There are three cases: paused resumes, playing pauses, and neither runs the online check
        // and then starts playback.
        if(PlayerManager.getInstance().isPause()) {
            PlayerManager.getInstance().resume(); // 继续
        } else {

            if(PlayerManager.getInstance().isPlaying()) {
                PlayerManager.getInstance().pause(); // 暂停
            } else {
                // 判断设备是否在线
                MonsterUtils.deviceCurrentStatus(App.pcode, new ZwOkCallBackAdapter() {
                    @Override
                    public void onResponse(Object response, Object tag) {
                        super.onResponse(response, tag);

                        JSONObject jo = JSONObject.parseObject((String) response);
                        // The device counts as online only when code is "success" and data.online
                        // is "1". In that case the speaker gets the path and the method returns,
                        // leaving the local player, icons and rotation untouched.
                        if ("success".equals(jo.getString("code")) && "1".equals(jo.getJSONObject("data").getString("online"))) { // 设备在线
                            // 调用音箱播放
                            MonsterUtils.playResourceOverSpeaker(audioDetail.getFilePath());
                            return;
                        } else {
                            PlayerManager.getInstance().play(audioDetail.getFilePath(), audioDetail.getId()); // 本地播放
                            animator.start();
                            notPause = false;
                            storyAudioListAdapter.notifyDataSetChanged();
                            mBinding.ivPlay.setImageResource(R.mipmap.icon_pause); // 切换播放图标为暂停图标
                            handler.post(runnable);
                        }

                        // Reached only after local playback, because the speaker branch returns
                        // first.
                        Log.e("Monster", JSONObject.toJSONString(response));
                    }
                });
            }
        }
    }

    /**
     * The Handler is created while the activity is constructed, so it binds to the main looper and
     * the runnable can update views.
     */
    public Handler handler = new Handler();
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The max and the progress are both in ms, so the seek bar's position matches the
            // player's position.
            mBinding.tvElapsed.setText(time.format(PlayerManager.getInstance().mediaPlayer.getCurrentPosition())); // 已播放时间
            mBinding.tvDuration.setText(time.format(PlayerManager.getInstance().mediaPlayer.getDuration())); // 总时长
            mBinding.sbProgress.setMax(PlayerManager.getInstance().mediaPlayer.getDuration()); // 设置进度条的最大值为总时长（以毫秒为单位）
            mBinding.sbProgress.setProgress(PlayerManager.getInstance().mediaPlayer.getCurrentPosition()); // 更新进度条当前进度（以毫秒为单位）
            // Reschedules itself until removeCallbacks runs (back button, completion or destroy).
            handler.postDelayed(this, 200); // 每隔200毫秒循环一次
        }
    };

    /**
     * 获取专辑详情
     */
    private void requestAudioDetail() {
        Map<String, String> params = new HashMap<>();
        // The item id from the intent selects which detail the server returns.
        params.put("id", resourceId);

        HttpUtils.getInstance().post(Constants.URL_ALBUM_AUDIO_DETAIL, "xdd", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject object = JSONObject.parseObject(response);
                String code = object.getString("code");

                // 请求成功
                if("1".equals(code)) {
                    // The data object is parsed into AudioDetail, including the album list that
                    // initEvent and toAudioInPlaylist rely on.
                    audioDetail = JSONObject.parseObject(object.getString("data"), AudioDetail.class);

                    initView();
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showShort(getApplicationContext(), "操作异常，请重新尝试");
            }
        });
    }

    /**
     * 添加收听记录
     */
    private void addListenRecord() {
        Map<String, String> params = new HashMap<>();
        // The record is tied to the item id from the intent, even if another item is playing
        // later.
        params.put("resourceId", resourceId);

        HttpUtils.getInstance().post(Constants.URL_RECORDS_ADD, "xdd", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject object = JSONObject.parseObject(response);
                String code = object.getString("code");

                // 请求成功
                if("1".equals(code)) {
                    JSONObject data = object.getJSONObject("data");
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * 添加收藏
     * @param albumId 专辑id
     */
    private void addCollection(String albumId) {
        Map<String, String> params = new HashMap<>();
        // The album id, not the item id, is sent as resourceId.
        params.put("resourceId", albumId);

        HttpUtils.getInstance().post(Constants.URL_COLLECTION_ADD, "xdd", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject object = JSONObject.parseObject(response);
                String code = object.getString("code");

                // 请求成功
                if("1".equals(code)) {
                    JSONObject data = object.getJSONObject("data");
                    // This flips the flag: "1" becomes |1-1| = 0, giving "0", and "0" becomes
                    // |0-1| = 1, giving "1". A null or non-numeric value makes parseInt throw.
                    isCollection = String.valueOf(Math.abs(Integer.parseInt(isCollection) - 1));
                    int likeRes;
                    if("1".equals(isCollection)) {
                        likeRes = R.mipmap.icon_like;
                    } else {
                        likeRes = R.mipmap.icon_unlike;
                    }
                    mBinding.ivLike.setImageResource(likeRes);
                    // The toast text comes from the response's data.msg.
                    ToastUtil.showShort(getApplicationContext(), data.getString("msg"));
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

}
