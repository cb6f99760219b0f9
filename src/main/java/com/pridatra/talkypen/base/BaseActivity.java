/*
 * Base screen that wraps each subclass's content in a shared layout with a title bar, a fake
 * status bar, a story audio bar and a penbook audio bar. onCreate builds the shell, then
 * subclasses add their content with one of the setContentLayout methods and set up the title bar
 * through the show, hide and set methods. On each start the story bar is bound again to the
 * PlayerManager singleton: a known resource id leads to a fetch of that item's details and
 * playlist, which builds the bottom playlist dialog. Playback moves between list items through
 * switchToPlay and playNext, and a 200 ms handler loop drives each bar's progress while its audio
 * plays. playingPenBookAudio sends penbook audio to the pen device when it reports online;
 * otherwise it plays the audio locally, pausing story audio and resuming it afterwards through a
 * counter.
 */
package com.pridatra.talkypen.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.fenbetia.zwsdklib.http.ZwOkCallBackAdapter;
import com.pridatra.talkypen.App;
import com.pridatra.talkypen.AudioPlayerActivity;
import com.pridatra.talkypen.Constants;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.customview.PenBookPlayerView;
import com.pridatra.talkypen.customview.PlayerView;
import com.pridatra.talkypen.manager.PenbookPlayer;
import com.pridatra.talkypen.manager.PlayerManager;
import com.pridatra.talkypen.penbook.data.PenbookAudio;
import com.pridatra.talkypen.story.StoryActivity;
import com.pridatra.talkypen.story.adapter.StoryAudioListAdapter;
import com.pridatra.talkypen.story.data.Album;
import com.pridatra.talkypen.story.data.AudioDetail;
import com.pridatra.talkypen.utils.AppUtil;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;
import com.pridatra.talkypen.utils.MonsterUtils;
import com.pridatra.talkypen.utils.SharePreferenceUtil;
import com.pridatra.talkypen.utils.StringUtil;
import com.pridatra.talkypen.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {
    /**
     * Only setContentLayoutBinding sets this; it stays null for screens that use either of the
     * other setContentLayout methods.
     */
    protected T mBinding;
    private TextView tvLeftTitle;
    private TextView tvMiddleTitle;
    private TextView tvRightTitle;
    private View contentView;

    /**
     * Built with the looper of the thread that constructs the activity, which is the main thread,
     * so the progress loop's view updates run there.
     */
    public Handler handler = new Handler();
    /**
     * Story progress loop: each run reads the position and duration from PlayerManager's media
     * player and posts itself again 200 ms later. It keeps going until removeCallbacks runs in
     * onPause or in the completion listener.
     */
    public Runnable runnable = new Runnable() {

        @Override
        public void run() {
            playerView.setProgressWithMax(PlayerManager.getInstance().mediaPlayer.getCurrentPosition()
                    , PlayerManager.getInstance().mediaPlayer.getDuration());
            handler.postDelayed(this, 200);
        }
    };
    /**
     * Set on PlayerManager's media player whenever this bar plays or resumes audio. In place of
     * PlayerManager's own listener, it first lets PlayerManager mark the audio stopped, then stops
     * the loop and advances to the next item.
     */
    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            PlayerManager.getInstance().onCompletion(mediaPlayer);
            handler.removeCallbacks(runnable);
            playerView.setActionBtn(R.mipmap.icon_sm_play);
            playNext(1);
        }
    };
    private ImageView ivLeftTitle;
    private ImageView ivRightTitle;
    private FrameLayout flContent;
    private Dialog bottomDialog;
    private Dialog dialog;
    private String from;
    /**
     * Created in initEvent when the playlist dialog is built. switchToPlay redraws it so the
     * highlighted row follows the item now playing.
     */
    private StoryAudioListAdapter storyAudioListAdapter;
    /**
     * The current story item. Its list holds the whole playlist and its album id identifies the
     * album. switchToPlay carries both over to the new item, and requestAudioDetail replaces the
     * whole object with the parsed response.
     */
    private AudioDetail audioDetail;
    private View titleSplit;
    private View rlTitleBar;

    private PlayerView playerView;

    private View base_fack_status_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
    }

    /**
     * The content frame stays empty until a subclass calls a setContentLayout method. The title
     * text views are looked up inside the title bar, while the image views and both player bars
     * are looked up in the whole layout.
     */
    private void setView() {
        setContentView(R.layout.activity_base);
        rlTitleBar = findViewById(R.id.rl_titleBar);
        base_fack_status_bar = findViewById(R.id.base_fack_status_bar);
        tvLeftTitle = rlTitleBar.findViewById(R.id.tv_left_title);
        tvMiddleTitle = rlTitleBar.findViewById(R.id.tv_middle_title);
        tvRightTitle = rlTitleBar.findViewById(R.id.tv_right_title);
        titleSplit = findViewById(R.id.title_split);
        flContent = findViewById(R.id.fl_content);
        ivLeftTitle = findViewById(R.id.iv_left_title);
        ivRightTitle = findViewById(R.id.iv_right_title);
        playerView = findViewById(R.id.lt_player);
        penbookPlayer = findViewById(R.id.penbook_player);
        AppUtil.setStatusBarStyle(R.color.white,R.color.black,this);
        // Starts as an empty item so that initPlayer can set an id on it before any details have
        // been fetched.
        if (audioDetail == null){
            audioDetail = new AudioDetail();
        }
    }

    /**
     * Adds the view with whatever layout params it already has and does not record it, so
     * getLyContentView does not return it. flContent is null only before onCreate has run.
     */
    public void setContentLayout(View contentView) {
        if (flContent != null){
            flContent.addView(contentView);
        }
    }
    /**
     * Inflates through data binding with no parent, so the layout root's own params are dropped.
     * That is why MATCH_PARENT params are set explicitly before the root goes into the frame.
     */
    public void setContentLayoutBinding(int layoutID) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), layoutID, null, false);
        contentView = mBinding.getRoot();
        RelativeLayout.LayoutParams layoutParam =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(layoutParam);
        if (flContent != null){
            flContent.addView(contentView);
        }
    }

    /**
     * Plain inflation for screens that use ButterKnife. bind runs only after the content has been
     * added, so views in the content can be found from the activity.
     */
    public void setContentLayout(int layoutID) {
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(layoutID,null);
        RelativeLayout.LayoutParams layoutParam =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(layoutParam);
        if (flContent != null){
            flContent.addView(contentView);
        }
        ButterKnife.bind(this);

    }
    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setTitleSplit(int visibility){
        titleSplit.setVisibility(visibility);
    }

    public void showLeftTextView(String text){
        ivLeftTitle.setVisibility(View.GONE);
        tvLeftTitle.setVisibility(View.VISIBLE);
        tvLeftTitle.setText(text);
    }
    /**
     * Changes only the text and leaves visibility as it is, whereas showLeftTextView also hides
     * the left image.
     */
    public void setLeftText(String text){
        tvLeftTitle.setText(text);
    }

    public void showLeftImageView(int resId){
        ivLeftTitle.setVisibility(View.VISIBLE);
        tvLeftTitle.setVisibility(View.GONE);
        ivLeftTitle.setImageResource(resId);
    }
    /**
     * Changes only the image and leaves visibility as it is, whereas showLeftImageView also hides
     * the left text.
     */
    public void setLeftImage(int resId){
        ivLeftTitle.setImageResource(resId);
    }

    public void hideLeftButton(){
        ivLeftTitle.setVisibility(View.GONE);
        tvLeftTitle.setVisibility(View.GONE);
    }

    public void hideMiddleTextView(){
        tvMiddleTitle.setVisibility(View.GONE);
    }

    public void showMiddleTextView(String text){
        tvMiddleTitle.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText(text);
    }


    public void showRightTextView(String text){
        tvRightTitle.setVisibility(View.VISIBLE);
        ivRightTitle.setVisibility(View.GONE);
        tvRightTitle.setText(text);
    }
    public void showRightImageView(int resId){
        tvRightTitle.setVisibility(View.GONE);
        ivRightTitle.setVisibility(View.VISIBLE);
        ivRightTitle.setImageResource(resId);
    }
    public void hideRightButton(){
        tvRightTitle.setVisibility(View.GONE);
        ivRightTitle.setVisibility(View.GONE);
    }
    public TextView getTitleTextView(String position){
        if (TextUtils.isEmpty(position)){
            return null;
        }
        // Keys are checked in the order le, mi, ri: "le" as a prefix, so "middle" is not taken
        // for the left title, the others by substring. An empty or unmatched key gives null.
        if (position.startsWith("le")){
            return tvLeftTitle;
        }
        if (position.contains("mi")){
            return tvMiddleTitle;
        }
        if (position.contains("ri")){
            return tvRightTitle;
        }
        return null;
    }
    /**
     * Follows the same key rules as getTitleTextView, but there is no middle image, so a key with
     * "mi" and no "ri" gives null.
     */
    public ImageView getImageView(String position){
        if (TextUtils.isEmpty(position)){
            return null;
        }
        if (position.startsWith("le")){
            return ivLeftTitle;
        }

        if (position.contains("ri")){
            return ivRightTitle;
        }
        return null;
    }

    /**
     * Set by the binding and layout-id overloads only.
     */
    public View getLyContentView() {
        return contentView;
    }


    public void hideTitleView(){
        if (rlTitleBar != null){
            rlTitleBar.setVisibility(View.GONE);
        }
    }
    public void showTitleView(){
        if (rlTitleBar != null){
            rlTitleBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * base_fack_status_bar is looked up in setView, so these toggles work only after onCreate.
     */
    public void hideFackStatusBar(){
        base_fack_status_bar.setVisibility(View.GONE);
    }

    public void showFackStatusBar(){
        base_fack_status_bar.setVisibility(View.VISIBLE);
    }

    public View getBase_fack_status_bar() {
        return base_fack_status_bar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds the story bar again on every start, so a screen picks up playback that changed while
     * it was away. The penbook loop restarts only when its bar is visible and its player is still
     * playing.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initPlayer(null);
        if (penbookPlayer.getVisibility() == View.VISIBLE && PenbookPlayer.getInstance().mediaPlayer.isPlaying()) {
            penBookHandler.post(penBookRunnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both progress loops stop while the screen is not in front. onStart posts each loop
        // again only if its audio is playing.
        handler.removeCallbacks(runnable);
        penBookHandler.removeCallbacks(penBookRunnable);
    }

    public View getRlTitleBar() {
        return rlTitleBar;
    }
    public PlayerView getPlayerView(){
        return playerView;
    }

    public PenBookPlayerView getPenbookPlayer() {
        return penbookPlayer;
    }

    /**
     * 播放器事件
     * @param penbookAudio
     */
    private void initPlayer(PenbookAudio penbookAudio){
        // Tapping the bar body fetches the album to read its collection flag, then opens the full
        // player for the current item.
        playerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDetails();
            }
        });
            playerView.setPlayBtnAction(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Paused resumes and restarts the progress loop. Playing pauses. Stopped
                    // replays the current item, but only if it has a file path.
                    if (PlayerManager.getInstance().isPause()){
                        handler.post(runnable);
                        PlayerManager.getInstance().resume();
                        PlayerManager.getInstance().mediaPlayer.setOnCompletionListener(completionListener);
                        playerView.setActionBtn(R.mipmap.icon_sm_pause);
                    }else if(PlayerManager.getInstance().isPlaying()){
                        PlayerManager.getInstance().pause();
                        playerView.setActionBtn(R.mipmap.icon_sm_play);
                    }else if (PlayerManager.getInstance().getStatus() == PlayerManager.STATUS_STOP) {
                        if (audioDetail.getFilePath() != null){
                            switchToPlay(audioDetail,0);
                        }
                    }
                }
            });
            // 获取本地播放资源的id，并且重新播放数据
            String resourceId = PlayerManager.getInstance().getPlayResId();
            // With no resource id, audioDetail keeps what it held and no playlist dialog is built,
            // so the list button gets no action from this method.
            if (!TextUtils.isEmpty(resourceId)) {
                audioDetail.setId(resourceId);
                requestAudioDetail();
            }
            if(PlayerManager.getInstance().isPlaying()){  // 根据播放状态设置按钮
                playerView.setActionBtn(R.mipmap.icon_sm_pause);
                handler.post(runnable);
                // Audio playing at start gets the completion listener here; a play or resume from
                // this bar sets it as it starts.
                PlayerManager.getInstance().mediaPlayer.setOnCompletionListener(completionListener);
            }else {
                // When not playing, progress comes from the media player unless PlayerManager has
                // a resource id. In that case the saved "seekTo" and "duration" preferences are
                // used, and the default duration of 1 keeps the maximum nonzero: with nothing
                // saved the bar shows 0 of 1.
                int currentTime = PlayerManager.getInstance().mediaPlayer.getCurrentPosition();
                int duration = PlayerManager.getInstance().mediaPlayer.getDuration() ;
                if (PlayerManager.getInstance().getPlayResId() != null){
                    currentTime = SharePreferenceUtil.getInt("seekTo",0);
                    duration = SharePreferenceUtil.getInt("duration",1);
                }
                playerView.setProgressWithMax(currentTime,duration);
                playerView.setActionBtn(R.mipmap.icon_sm_play);
            }

    }

    /**
     * 播放上一个或者下一个
     * @param type -1上一个,1下一个
     */
    private void playNext(int type) {
        // Finds the current item's index by matching ids in the playlist. If no id matches, the
        // index stays 0, so going back shows the first-item toast and going forward plays index 1.
        int currentIndex = 0;
        for (AudioDetail audioDetails : audioDetail.getList()) {
            if (audioDetail.getId().equals(audioDetails.getId())) {
                currentIndex = audioDetail.getList().indexOf(audioDetails);
                break;
            }
        }
        // For a playlist of 5: at index 0 with type -1 the first-item toast shows, at index 4 with
        // type 1 the last-item toast shows, and at index 2 with type 1 the item at index 3 plays.
        if (currentIndex == 0 && type < 0){
            ToastUtil.showShort(getApplicationContext(),getString(R.string.player_tips_previous));
        }else if (currentIndex == audioDetail.getList().size() -1 && type>0){
            ToastUtil.showShort(getApplicationContext(),getString(R.string.player_tips_next));
        }else {
            switchToPlay(audioDetail.getList().get(currentIndex + type),currentIndex+type);
        }
    }

    /**
     * 请求详情
     */
    private void requestDetails() {
        // Posts the current item's album id. A code of "1" opens AudioPlayerActivity with the
        // current resource id, the album's collection flag and anim "0", any other code does
        // nothing, and a failed request shows a retry toast.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", audioDetail.getAlbumId());
        HttpUtils.getInstance().post(Constants.URL_ALBUM_DETAIL, "xdd", params, new HttpRequestCallback() {

            @Override
            public void onSuccess(String s) {
                // 解析json字符串
                JSONObject json = JSONObject.parseObject(s);
                String code = json.getString("code");
                if ("1".equals(code)) {
                    // data数据装配
                    Album album = JSONObject.parseObject(json.getString("data"), Album.class);
                    // This map shadows the request params above; it carries only the extras for
                    // the started activity.
                    Map<String, Object> params = new HashMap<>();
                    params.put("resourceId",audioDetail.getId());
                    params.put("isCollection", album.getIsCollection());
                    params.put("anim","0");
                    AppUtil.startActivityWithParam(BaseActivity.this,params, AudioPlayerActivity.class);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShort(getApplicationContext(), "操作异常，请重新尝试");
            }
        });
    }


    /**
     * Fetches the current item by id and replaces audioDetail with the parsed data, playlist
     * included, then updates the bar and builds the playlist dialog. Errors are ignored, so the
     * bar keeps what it showed before.
     */
    private void requestAudioDetail(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", audioDetail.getId());
        HttpUtils.getInstance().post(Constants.URL_ALBUM_AUDIO_DETAIL, "xdd", params, new HttpRequestCallback() {

            @Override
            public void onSuccess(String s) {
                // 解析json字符串
                JSONObject json = JSONObject.parseObject(s);
                String code = json.getString("code");
                if ("1".equals(code)) {
                    // data数据装配
                    audioDetail = JSONObject.parseObject(json.getString("data"), AudioDetail.class);
                    playerView.setPlayingName(audioDetail.getName());
                    playerView.setPlayingPic(audioDetail.getMainPicture());
                    // The listener reads the bottomDialog field when clicked, so it shows
                    // whichever dialog was built most recently.
                    playerView.setListBtnAction(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomDialog.show();
                        }
                    });
                    showPlayerList();
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 底部列表弹出窗
     */
    public void showPlayerList(){
        // Builds a new dialog on each call without showing it; only the list button shows it.
        // initEvent binds the list before the view is set as the dialog's content.
        bottomDialog = new Dialog(this,R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_playlist,null);
        initEvent(contentView,bottomDialog);
        bottomDialog.setContentView(contentView);
        // setContentView attaches the view and gives it layout params, which is why they are read
        // only after it. They are then set to the full screen width and a height of 375 dp.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = AppUtil.dp2px(this,375);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    /**
     * Wires the close button, binds the current playlist to a vertical list, and sets the header
     * count to the playlist size.
     */
    private void initEvent(View view,Dialog bottomDialog){
        RecyclerView rvAudioList = view.findViewById(R.id.rv_audio_list);
        TextView tvAudioNum = view.findViewById(R.id.tv_audio_num);
        ImageView ivListClose = view.findViewById(R.id.iv_list_close);
        ivListClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.cancel();
            }
        });

        storyAudioListAdapter = new StoryAudioListAdapter<AudioDetail>(getApplicationContext(),audioDetail.getList()) {
            @Override
            public void convert(StoryAudioListAdapter.ViewHolder holder, final int position) {
                // This row item shadows the audioDetail field inside convert, so the click below
                // passes the row's item, not the current one, to switchToPlay.
                final AudioDetail audioDetail = (AudioDetail) storyAudioListAdapter.getmData().get(position);
                String listen = getResources().getString(R.string.story_listen);
                Glide.with(getApplicationContext()).load(audioDetail.getPicture())
                        .into(holder.binding.ivAlbum);
                holder.binding.tvAudioName.setText(audioDetail.getName());
                holder.binding.tvListenCount.setText(String.format(listen,audioDetail.getListenCount()));
                holder.binding.tvDuration.setText(audioDetail.getDurationStr());
                // 10试听标签
                holder.binding.tvTagTry.setVisibility(View.GONE);
                holder.binding.tvTagVip.setVisibility(View.GONE);
                if ("10".equals(audioDetail.getPlayStatus())){
                    holder.binding.tvTagTry.setVisibility(View.VISIBLE);
                }
                // 20vip标签
                if ("20".equals(audioDetail.getPlayStatus())){
                    holder.binding.tvTagVip.setVisibility(View.VISIBLE);
                }
                // Only the row whose id PlayerManager reports as playing gets the sound icon, blue
                // text and pause icon.
                if (PlayerManager.getInstance().isPlayingRes(audioDetail.getId())) {
                    @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = getResources().getDrawable(R.mipmap.icon_sound);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.binding.tvAudioName.setCompoundDrawables(drawable,
                            null,null,null);
                    holder.binding.tvAudioName.setCompoundDrawablePadding(StringUtil.dp2px(getApplicationContext(), 5));
                    holder.binding.tvAudioName.setTextColor(getResources().getColor(R.color.light_blue_A200));
                    holder.binding.ivPlay.setImageResource(R.mipmap.icon_pause_gray);
                }else {
                    holder.binding.tvAudioName.setCompoundDrawables(null,
                            null,null,null);
                    holder.binding.tvAudioName.setTextColor(getResources().getColor(R.color.text_primary));
                    holder.binding.ivPlay.setImageResource(R.mipmap.icon_playall);
                }
                // 监听，实现切换播放
                holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the row's index in the adapter's data.
                        switchToPlay(audioDetail,position);
                    }
                });
            }
        };
        rvAudioList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        rvAudioList.setAdapter(storyAudioListAdapter);
        tvAudioNum.setText(String.format(getResources().getString(R.string.story_num),audioDetail.getList().size()));

    }


    /**
     * 切换播放
     * @param audioDetail_
     * @param pos 当前播放在当前列表的索引
     */
    private void switchToPlay(AudioDetail audioDetail_,int pos) {
        // 10试听音频,20vip音频
        if (! "20".equals(audioDetail_.getPlayStatus())){
            // Any status other than "20" plays. The new item takes over the album id and playlist
            // from the old current item, so playNext and requestDetails keep working on the same
            // album and list.
            audioDetail_.setAlbumId(audioDetail.getAlbumId());
            List<AudioDetail> audioList = audioDetail.getList();
            audioDetail = audioDetail_;
            audioDetail.setList(audioList);
            playerView.setPlayingName(audioDetail.getName());

            // Starting playback, attaching the completion listener, switching the icon to pause
            // and posting the progress loop happen together, so the bar and the list highlight
            // follow the new item.
            PlayerManager.getInstance().play(audioDetail.getFilePath(), audioDetail.getId());
            PlayerManager.getInstance().mediaPlayer.setOnCompletionListener(completionListener);
            playerView.setActionBtn(R.mipmap.icon_sm_pause);
            handler.post(runnable);
            storyAudioListAdapter.notifyDataSetChanged();
        }else {
            // A "20" item is not played; the story screen opens at the navigation_cardcode
            // destination instead.
            Map<String,Object> map = new HashMap<>();
            map.put("dest",R.id.navigation_cardcode);
            AppUtil.startActivityWithParam(this,map,StoryActivity.class);
        }
    }

    /**
     * Penbook counterpart of handler and runnable: it drives penbookPlayer's progress every 200 ms
     * until removeCallbacks runs in onPause or in the penbook completion listener.
     */
    public Handler penBookHandler = new Handler();
    public Runnable penBookRunnable = new Runnable() {

        @Override
        public void run() {
            penbookPlayer.setProgressWithMax(PenbookPlayer.getInstance().mediaPlayer.getCurrentPosition()
                    , PenbookPlayer.getInstance().mediaPlayer.getDuration());
            penBookHandler.postDelayed(this, 200);
        }
    };
    /**
     * Counts story pauses made by playingPenBookAudio. Completion resumes story audio only while
     * this is above zero, so a pause the user made while the count is 0 is left alone.
     */
    private int storyPausesForPenbook = 0;
    /**
     * Looked up in setView, then looked up again on App.currentActivity each time penbook audio
     * plays locally.
     */
    private PenBookPlayerView penbookPlayer;

    /**
     * Penbook的播放控制器
     * @param penbookAudio
     */
    protected void playingPenBookAudio(PenbookAudio penbookAudio) {
        // Asks the pen device for its status first; the response decides whether the audio plays
        // on the device or locally.
        MonsterUtils.deviceCurrentStatus(App.pcode, new ZwOkCallBackAdapter(){
            @Override
            public void onResponse(Object response, Object requestTag) {
                super.onResponse(response, requestTag);
                JSONObject jsonObject = JSONObject.parseObject((String) response);
                String code = jsonObject.getString("code");
                // Online means code "success" and data.online "1". The device speaker then plays
                // the path, and the local players and bars are not touched.
                if ("success".equals(code)
                        && "1".equals(jsonObject.getJSONObject("data").getString("online"))) {  // 设备在线时用喇叭播放，否则本地播放
                    MonsterUtils.playResourceOverSpeaker(penbookAudio.getPath());
                    return;
                }
                // 暂停本地音乐，播放，结束后，两个都是暂停，播放本地
                if (PlayerManager.getInstance().isPlaying()) {
                    playerView.clickPlayBtn();
                    // The counter goes up only when story audio was playing, so a second penbook
                    // clip that starts while story audio is already paused adds nothing.
                    storyPausesForPenbook++;
                }
                // The completion listener is set after play on each call, replacing the previous
                // clip's listener.
                PenbookPlayer.getInstance().play(penbookAudio.getPath());
                penbookPlayer = App.currentActivity.findViewById(R.id.penbook_player);

                penbookPlayer.setPlayingName(penbookAudio.getName());
                penbookPlayer.setPlayingPic(penbookAudio.getMainPicture());
                penbookPlayer.setDuration(penbookAudio.getDurationStr());
                penbookPlayer.setVisibility(View.VISIBLE);
                // The bar is shown and its loop started here; the completion listener below undoes
                // both.
                penBookHandler.post(penBookRunnable);
                PenbookPlayer.getInstance().mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // PenbookPlayer marks the audio stopped, then the bar is hidden and its loop
                        // stopped. The story player resumes only if it is still paused and the
                        // counter shows this code paused it.
                        PenbookPlayer.getInstance().onCompletion(mediaPlayer);
                        penbookPlayer.setVisibility(View.GONE);
                        penBookHandler.removeCallbacks(penBookRunnable);
                        if (PlayerManager.getInstance().isPause() && storyPausesForPenbook > 0) { // 先播放后再播放本地音乐
                            playerView.clickPlayBtn();
                            storyPausesForPenbook--;
                        }
                    }
                });
            }
        });
    }
}
