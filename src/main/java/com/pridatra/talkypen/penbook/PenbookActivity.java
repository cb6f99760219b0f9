/*
 * Hosts the pen-book navigation graph and runs book downloads that the list asks for. onCreate
 * takes the graph's start destination and arguments from the launching intent, then registers for
 * EventBus events. A BOOK_DOWNLOAD event shows a dialog whose click looks the book up by code,
 * downloads its archive with progress shown in the same dialog, unpacks it and deletes the
 * archive. Every callback in that chain reads the shared dialog field, so each step acts on the
 * dialog shown by the latest event.
 */
package com.pridatra.talkypen.penbook;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.alibaba.fastjson.JSONObject;
import com.pridatra.talkypen.Constants;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseActivity;
import com.pridatra.talkypen.base.MessageEvent;
import com.pridatra.talkypen.manager.DownloadManager;
import com.pridatra.talkypen.manager.OnDownloadFinishListener;
import com.pridatra.talkypen.penbook.data.PenbookDetail;
import com.pridatra.talkypen.utils.AlertUtils;
import com.pridatra.talkypen.utils.FileUtil;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;
import com.pridatra.talkypen.utils.ToastUtil;
import com.pridatra.talkypen.utils.ZipUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PenbookActivity extends BaseActivity {

    /**
     * Set on each BOOK_DOWNLOAD event and read later by the request and download callbacks. A
     * newer event replaces it, so those callbacks then act on the newer dialog.
     */
    private AlertDialog downloadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In pan mode the window is shifted instead of resized, so a focused input stays visible
        // above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentLayout(R.layout.activity_penbook);
        showFackStatusBar();

        Fragment hostFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController controller = NavHostFragment.findNavController(hostFragment);
        NavGraph graph = controller.getNavInflater().inflate(R.navigation.penbook_navigation);

        Intent intent = getIntent();
        // With no "dest" extra the graph starts at the book list. With no "args" extra the bundle
        // is null and the start destination gets no arguments.
        int destinationId = intent.getIntExtra("dest", R.id.nav_penbook_list);
        Bundle bundle = intent.getBundleExtra("args");
        // The start destination must be set before setGraph, because setGraph navigates to
        // whatever start destination the graph holds at that moment.
        graph.setStartDestination(destinationId);
        controller.setGraph(graph, bundle);

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The event message carries the book code that the list adapter posts with its download
        // icon.
        if (event.getCode() == MessageEvent.CODE.BOOK_DOWNLOAD) {
            // The listener passed to the alert starts the lookup by code and hides the dialog's
            // downloading group, which keeps the dialog open so it can show progress.
            downloadDialog = AlertUtils.showBookDownloadAlert(this, v -> {
                requestBookByCode(event.getMsg());
                downloadDialog.findViewById(R.id.gp_downloading).setVisibility(View.GONE);
            });
        }
    }

    /**
     * Posts the book code to the book-by-code endpoint. On success the "data" object is mapped to
     * PenbookDetail, and its annex path is handed to downloadZip.
     */
    private void requestBookByCode(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        HttpUtils.getInstance().post(Constants.URL_BOOK_BYCODE, "xdd", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                // Only a response code of "1" starts a download. Any other response, and onError,
                // close the dialog with the download failure message.
                if ("1".equals(jsonObject.getString("code"))) {
                    JSONObject bookjson = jsonObject.getJSONObject("data");
                    PenbookDetail penbookDetail = JSONObject.parseObject(bookjson.toJSONString(), PenbookDetail.class);
                    // The annex path is appended to the base address. The archive and its unpack
                    // folder are named by the book code, where the pen playback looks for them.
                    downloadZip(Constants.getBaseIp().concat(penbookDetail.getAnnex()), code + ".zip", code);
                } else {
                    onError(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(String msg) {
                downloadDialog.cancel();
                ToastUtil.showShort(PenbookActivity.this, "下载失败，请重试");
            }
        });
    }

    /**
     * The archive is saved as fileName in the app's external Downloads directory. folderName names
     * the folder it is unpacked into.
     */
    private void downloadZip(String url, String fileName, String folderName) {
        ProgressBar pb = downloadDialog.findViewById(R.id.sb_dl_progress);
        // The progress bar is shown before the download starts so that the first onProgress
        // updates are visible.
        pb.setVisibility(View.VISIBLE);
        DownloadManager.loadFile(this, url
                , getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                , fileName
                , null
                , new OnDownloadFinishListener() {

                    @Override
                    public void onDownloadFinish(String filePath) {
                        System.out.println(filePath);
                        // Unpacks into the app's external files directory, under
                        // Downloads/mp3/<folderName>. The downloaded archive is then deleted.
                        ZipUtils.upZipFile(new File(filePath)
                                , getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS+File.separator+"mp3"+File.separator+folderName).getAbsolutePath());
                        FileUtil.deleteFile(filePath,true);
                        // The dialog is closed only after unpacking and deleting the archive, so
                        // it stays open during both steps.
                        downloadDialog.cancel();
                    }

                    @Override
                    public void onDownloadError(Throwable e) {
                        downloadDialog.cancel();
                        ToastUtil.showShort(PenbookActivity.this, "下载失败，请重试");
                    }

                    @Override
                    public void onProgress(int progress) {
                        // The progress value goes straight to the bar, so it must fit the bar's
                        // range.
                        pb.setProgress(progress);
                    }
                });
    }
}
