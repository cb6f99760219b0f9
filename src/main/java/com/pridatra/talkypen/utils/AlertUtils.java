package com.pridatra.talkypen.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pridatra.talkypen.App;
import com.pridatra.talkypen.R;

/**
 * The app's dialogs. Each one is shown before it is returned, so callers can look up its views.
 */
public class AlertUtils {

    /**
     * First-run policy dialog. Agreeing closes it; disagreeing closes the screen and so leaves
     * the app.
     */
    public static void showPolicy(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_policy, null);
        AlertDialog dialog = show(activity, view, false);
        view.findViewById(R.id.bt_agree).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.bt_disagree).setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
    }

    /**
     * Update dialog; the caller fills tv_update_content and the listener runs on the update
     * button. "以后再说" closes it.
     */
    public static AlertDialog showUpdateAlert(Activity activity, View.OnClickListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_update, null);
        AlertDialog dialog = show(activity, view, true);
        view.findViewById(R.id.bt_update).setOnClickListener(listener);
        view.findViewById(R.id.bt_update_cancel).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    /**
     * Forced logout: shows the server's message; confirming logs the user out.
     */
    public static void showLogout(Activity activity, String msg) {
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_logout, null);
        ((TextView) view.findViewById(R.id.tv_logout_msg)).setText(msg);
        AlertDialog dialog = show(activity, view, false);
        view.findViewById(R.id.bt_logout_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            App.logout(activity);
        });
    }

    /**
     * Asks whether to download a book; the listener runs on the download button. gp_downloading
     * groups the question and its buttons, sb_dl_progress (hidden at first) shows the progress.
     */
    public static AlertDialog showBookDownloadAlert(Activity activity, View.OnClickListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_book_download, null);
        AlertDialog dialog = show(activity, view, true);
        view.findViewById(R.id.bt_dl_confirm).setOnClickListener(listener);
        view.findViewById(R.id.bt_dl_cancel).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    private static AlertDialog show(Activity activity, View view, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .setCancelable(cancelable)
                .create();
        dialog.show();
        return dialog;
    }
}
