/*
 * Lists an album's audio tracks, marks the track PlayerManager is playing, and opens the audio
 * player for a chosen track or for all tracks. Login and a track's play status decide each click:
 * without login it opens LoginActivity, status "20" leads to the card-code page, and anything else
 * leads to AudioPlayerActivity. The album arrives through the constructor or, when the system
 * makes the fragment again, as JSON in the arguments. Every resume after the first re-fetches the
 * album and copies the new track list into the list the adapter was built on.
 */
package com.pridatra.talkypen.story.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.pridatra.talkypen.App;
import com.pridatra.talkypen.AudioPlayerActivity;
import com.pridatra.talkypen.Constants;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentStoryAudioListBinding;
import com.pridatra.talkypen.login.LoginActivity;
import com.pridatra.talkypen.manager.PlayerManager;
import com.pridatra.talkypen.story.adapter.StoryAudioListAdapter;
import com.pridatra.talkypen.story.data.Album;
import com.pridatra.talkypen.story.data.AlbumAudio;
import com.pridatra.talkypen.utils.AppUtil;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;
import com.pridatra.talkypen.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class StoryAudioListFragment extends BaseFragment<FragmentStoryAudioListBinding> {

    /**
     * Album shown; each successful detail fetch replaces it.
     */
    private Album albumDetail;

    private StoryAudioListAdapter<AlbumAudio> storyAudioListAdapter;
    /**
     * True until the first onResume, which skips the fetch because setup already used the passed
     * album.
     */
    private boolean isFirst = true;

    public StoryAudioListFragment() {
        // Required empty public constructor: the system makes the fragment again with it
    }

     public StoryAudioListFragment(Album album) {
        this.albumDetail = album;
        // The album also goes into the arguments, where a fragment made again finds it.
        Bundle args = new Bundle();
        args.putString("album", JSONObject.toJSONString(album));
        setArguments(args);
    }

    @Override
    public void setup() {
        // The field is set only when the album-taking constructor ran; otherwise parse the album
        // back from the arguments.
        if (albumDetail == null) {
            albumDetail = JSONObject.parseObject(getArguments().getString("album"), Album.class);
        }
        initView();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirst) {
            //请求最新数据
            requestDetails();
        }
        isFirst = false;
    }

    private void initView() {
        // The adapter is built over the album's own track list, and requestDetails later refills
        // that same list object.
        storyAudioListAdapter = new StoryAudioListAdapter<AlbumAudio>(getContext(), albumDetail.getXddAlbumAudioList()) {
            @Override
            public void convert(ViewHolder viewHolder, int position) {
                AlbumAudio audio = storyAudioListAdapter.getmData().get(position);
                String listenFormat = getResources().getString(R.string.story_listen);
                //绑定图片
                Glide.with(getContext()).load(audio.getPicture()).into(viewHolder.binding.ivAlbum);
                viewHolder.binding.tvAudioName.setText(audio.getName());
                viewHolder.binding.tvListenCount.setText(String.format(listenFormat, audio.getListenCount()));
                viewHolder.binding.tvDuration.setText(audio.getDurationStr());
                // Both tags are hidden first because rows are recycled; then only status "10"
                // shows tvTagTry and only "20" shows tvTagVip.
                viewHolder.binding.tvTagTry.setVisibility(View.GONE);
                viewHolder.binding.tvTagVip.setVisibility(View.GONE);
                if ("10".equals(audio.getPlayStatus())) {
                    viewHolder.binding.tvTagTry.setVisibility(View.VISIBLE);
                } else if ("20".equals(audio.getPlayStatus())){
                    viewHolder.binding.tvTagVip.setVisibility(View.VISIBLE);
                }

                // Highlight the row whose id equals PlayerManager's playing resource id. The else
                // branch resets the icon and colour, because a recycled row may still carry the
                // highlight.
                if (audio.getId().equals(PlayerManager.getInstance().getPlayResId())) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_sound);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolder.binding.tvAudioName.setCompoundDrawables(drawable, null, null, null);
                    viewHolder.binding.tvAudioName.setCompoundDrawablePadding(StringUtil.dp2px(getContext(), 5));
                    viewHolder.binding.tvAudioName.setTextColor(getResources().getColor(R.color.light_blue_A200));
                    viewHolder.binding.ivPlay.setImageResource(R.mipmap.icon_pause_gray);
                } else {
                    viewHolder.binding.tvAudioName.setCompoundDrawables(null, null, null, null);
                    viewHolder.binding.tvAudioName.setTextColor(getResources().getColor(R.color.text_primary));
                    viewHolder.binding.ivPlay.setImageResource(R.mipmap.icon_playall);

                }
                //点击事件
                viewHolder.binding.getRoot().setOnClickListener(v -> {onItemClickListener(v, audio, position);});
            }
        };
        mBinding.rvAudioList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mBinding.rvAudioList.setAdapter(storyAudioListAdapter);
        mBinding.rvAudioList.setNestedScrollingEnabled(false);
        String audioNumFormat = getResources().getString(R.string.story_num);
        // The count shown is taken from the album at setup.
        mBinding.tvAudioNum.setText(String.format(audioNumFormat, albumDetail.getXddAlbumAudioList().size()));
    }

    private void initEvent() {
        // Play all starts from the first track, so only that track's status is checked.
        mBinding.ivPlayAll.setOnClickListener(v -> {
            if (!App.getIsLogin()) {
                //未登录
                AppUtil.startActivity(getActivity(), LoginActivity.class);
            } else if (albumDetail.getXddAlbumAudioList().isEmpty()) {
                // An album without audio has nothing to play.
            } else if (!"20".equals(albumDetail.getXddAlbumAudioList().get(0).getPlayStatus())){
                toPlay(albumDetail.getXddAlbumAudioList().get(0).getId());
            } else {
                //点击跳转到激活点读卡页面
                Navigation.findNavController(v).navigate(R.id.navigation_cardcode);
            }
        });
    }

    /**
     * Applies the same checks as play all, but to the tapped track.
     */
    private void onItemClickListener(View v, AlbumAudio audio, int i) {
        if (!App.getIsLogin()) {
            //未登录
            AppUtil.startActivity(getActivity(), LoginActivity.class);
        } else if (!"20".equals(audio.getPlayStatus())){
            //启动播放页面
            toPlay(audio.getId());
        } else {
            //点击跳转到激活点读卡页面
            Navigation.findNavController(v).navigate(R.id.navigation_cardcode);
        }
    }

    private void toPlay(String resourceId) {
        Map<String, Object> params = new HashMap<>();
        params.put("resourceId", resourceId);
        params.put("isCollection", albumDetail.getIsCollection());
        // anim is "0" when this resource is already playing and "1" otherwise; AudioPlayerActivity
        // receives it with the id and the album's collection state.
        if (PlayerManager.getInstance().isPlayingRes(resourceId)) {
            params.put("anim", "0");
        } else {
            params.put("anim", "1");
        }
        AppUtil.startActivityWithParam(getActivity(), params, AudioPlayerActivity.class);
    }

    private void requestDetails() {
        Map<String, String> params = new HashMap<>();
        params.put("id", albumDetail.getId());
        HttpUtils.getInstance().post(Constants.URL_ALBUM_DETAIL, "xdd", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject resultObj = JSONObject.parseObject(result);
                // Only a code of "1" updates the list; any other reply, or a failure, leaves the
                // list as it is.
                if ("1".equals(resultObj.getString("code"))) {
                    albumDetail = JSONObject.parseObject(resultObj.getString("data"), Album.class);
                    // Clear and refill instead of replacing the list, because the adapter holds
                    // the old list object; notifyDataSetChanged then redraws every row, including
                    // the playing mark.
                    storyAudioListAdapter.getmData().clear();
                    storyAudioListAdapter.getmData().addAll(albumDetail.getXddAlbumAudioList());
                    storyAudioListAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_story_audio_list;
    }
}
