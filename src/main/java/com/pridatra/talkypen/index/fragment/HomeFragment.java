/*
 * Drives the home tab: an advert banner, a two-column grid of recommended albums, shortcut buttons
 * for pen pairing, the monster screen and the pen book, and status labels for the pen and monster.
 * setup wires the toolbar, builds the grid over the ViewModel's retained list, requests albums
 * (once per ViewModel) and adverts, attaches click handlers and registers on the default EventBus,
 * which onDestroy undoes. Network callbacks fill the grid and banner, EventBus messages update the
 * labels, and each resume or hidden-state change repeats loginSpeaker, which stores App.userId and
 * App.pcode.
 */
package com.pridatra.talkypen.index.fragment;

import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenbetia.zwsdklib.http.ZwHttpUtils;
import com.fenbetia.zwsdklib.http.ZwOkCallBackAdapter;
import com.pridatra.talkypen.App;
import com.pridatra.talkypen.Constants;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.base.MessageEvent;
import com.pridatra.talkypen.bluetooth.BluetoothLeManager;
import com.pridatra.talkypen.databinding.FragmentHomeBinding;
import com.pridatra.talkypen.index.IndexActivity;
import com.pridatra.talkypen.index.adapter.RecommendAdapter;
import com.pridatra.talkypen.index.data.Recommend;
import com.pridatra.talkypen.index.vm.RecommendViewModel;
import com.pridatra.talkypen.login.LoginActivity;
import com.pridatra.talkypen.mine.MineActivity;
import com.pridatra.talkypen.monster.MonsterActivity;
import com.pridatra.talkypen.penbook.PenbookActivity;
import com.pridatra.talkypen.utils.AppUtil;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;
import com.pridatra.talkypen.utils.MonsterUtils;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements OnBannerListener {
    private RecommendViewModel recommendViewModel;
    /**
     * Next album page to request: requestAlbumData sends the current value and advances it, and
     * steps it back on error.
     */
    private Integer pageNo = 1;
    private Integer totalCount = 0;
    private List<String> images = new ArrayList<>();
    /**
     * Kept from the last advert response so a banner click at position i reads the same entry that
     * produced images[i].
     */
    JSONArray bannerList = new JSONArray();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void setup() {
        ((AppCompatActivity)getActivity()).setSupportActionBar(mBinding.toolsBar);
        setHasOptionsMenu(true);

        // Scoped to this fragment, so lRecommend and aRecommendAdapter outlive a rebuilt view.
        recommendViewModel = new ViewModelProvider(this).get(RecommendViewModel.class);
        // A null adapter means this ViewModel has not loaded albums yet, so the first page is
        // fetched only once; later setups reuse the albums already in lRecommend.
        if (recommendViewModel.aRecommendAdapter == null) {
            requestAlbumData();
        }
        // Rebuilt on every setup to attach to the current view, but it wraps the same retained
        // list, so loaded albums reappear without a new request.
        recommendViewModel.aRecommendAdapter = new RecommendAdapter(getContext(), getActivity(), recommendViewModel.lRecommend);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mBinding.rvRecommend.setNestedScrollingEnabled(false);
        mBinding.rvRecommend.setHasFixedSize(true);
        mBinding.rvRecommend.setLayoutManager(manager);
        mBinding.rvRecommend.setAdapter(recommendViewModel.aRecommendAdapter);

        requestAdvertData();
        initEvent();

        // The guard prevents a second registration if setup runs again, which EventBus would
        // reject with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so App.userId and App.pcode are refreshed whenever the tab
        // returns.
        loginSpeaker();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hiding and showing, since the hidden flag is not checked.
        loginSpeaker();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Cleared first so only this fragment's items remain on the activity's toolbar, minus
        // action_rank and action_shaixuan. When logged out, the message item shows icon_my
        // instead.
        menu.clear();
        inflater.inflate(R.menu.top_action_menu, menu);
        menu.removeItem(R.id.action_rank);
        menu.removeItem(R.id.action_shaixuan);
        if (!App.getIsLogin())
            menu.findItem(R.id.action_message).setIcon(R.mipmap.icon_my);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item, whatever its id, lands here: logged-in users go to the system notice page in
        // MineActivity, others to login.
        if (App.getIsLogin()) {
            Map<String, Object> map = new HashMap<>();
            map.put("dest", R.id.navigation_sys_notice);
            AppUtil.startActivityWithParam(getActivity(), map, MineActivity.class);
        } else {
            AppUtil.startActivity(getActivity(), LoginActivity.class);
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Runs on the main thread because it writes views. BLUETOOTH_ON replays tvOne's click, so
        // the same login check, state check and scan run as for a tap.
        if (event.getCode() == MessageEvent.CODE.PEN_DISCONNECT) {
            mBinding.tvPen.setText(R.string.index_pen_no);
        } else if (event.getCode() == MessageEvent.CODE.PEN_CONNECTED) {
            mBinding.tvPen.setText(R.string.index_pen_connected);
        } else if (event.getCode() == MessageEvent.CODE.MONSTER_STATUS) {
            changeSpeakerStatus(event.getMsg());
        } else if (event.getCode() == MessageEvent.CODE.BLUETOOTH_ON) {
            mBinding.tvOne.callOnClick();
        }

    }

    private void initEvent() {
        // The scan starts only when nothing is connected; a tap while connected runs only the
        // state check.
        mBinding.tvOne.setOnClickListener(v -> {
            if (App.getIsLogin()) {
                // 打开手机蓝牙
                ((IndexActivity)getActivity()).checkState(true);
                if (!BluetoothLeManager.getInstance().isConnect()) {
                    toast("手机蓝牙打开成功，开始扫描设备");
                    // 扫描设备
                    BluetoothLeManager.getInstance().startLeScan(15000, ScanSettings.SCAN_MODE_LOW_POWER);
                }
            } else {
                AppUtil.startActivity(getActivity(), LoginActivity.class);
            }
        });

        mBinding.tvTwo.setOnClickListener(v -> {
            if (App.getIsLogin()) {
                AppUtil.startActivity(getActivity(), MonsterActivity.class);
            } else {
                AppUtil.startActivity(getActivity(), LoginActivity.class);
            }
        });

        mBinding.tvThree.setOnClickListener(v -> {
            if (App.getIsLogin()) {
                Map<String, Object> map = new HashMap<>();
                map.put("dest", R.id.nav_penbook_list);
                AppUtil.startActivityWithParam(getActivity(), map, PenbookActivity.class);
            } else {
                AppUtil.startActivity(getActivity(), LoginActivity.class);
            }
        });

        // Navigates within the current navigation graph, while the other buttons start separate
        // activities.
        mBinding.tvRecommendMore.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.navigation_story));
    }

    private void requestAlbumData() {
        Map<String, String> params = new HashMap<>();
        // Post-increment sends the current page, then advances: the first call sends "1" and
        // leaves pageNo at 2, and onError steps it back so a retry asks for page 1 again. The page
        // size is fixed at 20.
        params.put("pageNo", (pageNo++).toString());
        params.put("pageSize", "20");
        HttpUtils.getInstance().post(Constants.URL_ALBUM_LIST, "xdd-index", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String data) {
                JSONObject jsonObject = JSONObject.parseObject(data);
                jsonObject = jsonObject.getJSONObject("data");

                totalCount = jsonObject.getInteger("count");

                // Appends rather than replaces, so successive pages accumulate in the retained
                // list; notifyDataSetChanged then redraws every row.
                recommendViewModel.lRecommend.addAll(JSON.parseArray(jsonObject.getJSONArray("list").toJSONString(), Recommend.class));
                recommendViewModel.aRecommendAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                pageNo--;
            }
        });
    }

    private void requestAdvertData() {
        Map<String, String> params = new HashMap<>();
        HttpUtils.getInstance().post(Constants.URL_ADVERT_LIST, "xdd-index", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String data) {
                JSONObject jsonObject = JSONObject.parseObject(data);
                bannerList = jsonObject.getJSONObject("data").getJSONArray("list");
                // Rebuilt in bannerList's order so banner positions line up with advert entries.
                images.clear();
                for(int i = 0; i < bannerList.size(); i++) {
                    JSONObject banner = bannerList.getJSONObject(i);
                    images.add(banner.getString("image"));
                }
                // Reconfigured and restarted after each successful response with the freshly built
                // image list.
                mBinding.ivBanner.setBannerStyle(1);
                mBinding.ivBanner.setImageLoader(new DiyImageLoader());
                mBinding.ivBanner.setDelayTime(5000);
                mBinding.ivBanner.setImages(images);
                mBinding.ivBanner.setBannerAnimation(Transformer.Default);
                mBinding.ivBanner.setIndicatorGravity(7).setOnBannerListener(HomeFragment.this);
                mBinding.ivBanner.start();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void OnBannerClick(int position) {
        // The position indexes bannerList. The advert's videoFile goes to PenbookActivity's video
        // player destination inside the "args" bundle.
        Bundle bundle = new Bundle();
        bundle.putString("videoFile", bannerList.getJSONObject(position).getString("videoFile"));
        Map<String, Object> map = new HashMap<>();
        map.put("dest", R.id.navigation_videoplayer);
        map.put("args", bundle);
        AppUtil.startActivityWithParam(getActivity(), map, PenbookActivity.class);
    }

    private class DiyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Each path is an advert "image" string from the images list, loaded through Glide
            // into the banner's view.
            Glide.with(context)
                    .setDefaultRequestOptions(new RequestOptions().centerCrop().fitCenter())
                    .load(path)
                    .into(imageView);
        }
    }

    private void loginSpeaker() {
        // On a "success" code, the returned userid and pcode are stored app-wide and
        // MonsterUtils.deviceCurrentStatus is called with that pcode; any other code leaves the
        // stored values as they were.
        ZwHttpUtils.getInstance().UserLoginByMobile(App.sMobile, System.getProperty("talkypen.cloud.password", "123456"), new ZwOkCallBackAdapter() {
            @Override
            public void onResponse(Object data, Object tag) {
                super.onResponse(data, tag);
                JSONObject resultObj = JSONObject.parseObject((String)data);
                if("success".equals(resultObj.getString("code"))) {
                    App.userId = resultObj.getString("userid");
                    App.pcode = resultObj.getString("pcode");
                    MonsterUtils.deviceCurrentStatus(App.pcode, null);
                }
            }
        });
    }

    private void changeSpeakerStatus(String status) {
        // Maps the MONSTER_STATUS message text to a label; any value other than "2" or "3" shows
        // index_monster_no.
        int resourceId = 0;
        switch (status) {
            case "2":// 开机
                resourceId = R.string.index_monster_on;
                break;
            case "3":// 关机
                resourceId = R.string.index_monster_off;
                break;
            default:
                resourceId = R.string.index_monster_no;
                break;
        }
        mBinding.tvMonster.setText(resourceId);
    }

    private void playResourceOverSpeaker(String resourceId) {
        ZwHttpUtils.getInstance().playResourceToDevice(App.pcode, App.userId, resourceId, new ZwOkCallBackAdapter() {
            @Override
            public void onResponse(Object data, Object tag) {
                super.onResponse(data, tag);
                JSONObject resultObj = JSONObject.parseObject((String)data);
                if("success".equals(resultObj.getString("code"))) {
                }
            }
        });
    }
}
