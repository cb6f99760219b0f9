/*
 * Shows system notices in a RecyclerView with a date, message text and an unread badge for each.
 * Tapping a row posts the notice id to the read endpoint. The server's message is toasted from the
 * parsed reply, and a status of 1 marks the local item as read and redraws only that row, which
 * hides its badge.
 */
package com.pridatra.talkypen.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pridatra.talkypen.Constants;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.databinding.ItemRecyclerNoticeBinding;
import com.pridatra.talkypen.mine.data.SysNotice;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;
import com.pridatra.talkypen.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SysNoticeAdapter extends RecyclerView.Adapter<SysNoticeAdapter.ViewHolder> {

    private List<SysNotice> mData;

    private Context mContext;
    private LayoutInflater mInflater;

    public SysNoticeAdapter(Context context, List<SysNotice> data) {
        this.mData = data;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRecyclerNoticeBinding itemRecyclerNoticeBinding =
                DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_recycler_notice, parent, false);
        ViewHolder holder = new ViewHolder(itemRecyclerNoticeBinding.getRoot());
        holder.binding = itemRecyclerNoticeBinding;
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        SysNotice item = mData.get(position);

        holder.binding.tvDate.setText(item.getCreateTime());
        holder.binding.tvNoticeMsg.setText(item.getContent());
        // Only the string "1" counts as read; any other value, null included, shows the unread
        // badge.
        if ("1".equals(item.getIsRead())) {
            holder.binding.tvUnread.setVisibility(View.GONE);
        } else {
            holder.binding.tvUnread.setVisibility(View.VISIBLE);
        }
        // The captured position stays valid because this adapter never adds or removes entries.
        holder.binding.getRoot().setOnClickListener(v -> markAsRead(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        protected ItemRecyclerNoticeBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private void markAsRead(int pos) {
        Map<String, String> data = new HashMap<>();
        // The notice id is read when the row is tapped, before the request goes out.
        data.put("newsId", mData.get(pos).getId());
        HttpUtils.getInstance().post(Constants.URL_NEWS_READ, "xdd", data, new HttpRequestCallback() {
            @Override
            public void onSuccess(String responseStr) {
                // Inside this callback, data names the reply's data object and hides the request
                // map; the reply is expected to hold status and msg under data.
                JSONObject data = JSONObject.parseObject(responseStr).getJSONObject("data");
                // The server's message is shown whatever the status turns out to be.
                ToastUtil.showShort(mContext, data.getString("msg"));
                int status = data.getIntValue("status");
                if (1 == status) {
                    mData.get(pos).setIsRead("1");
                    // notifyItemChanged rebinds just this row, so the badge hides without
                    // rebinding the others.
                    notifyItemChanged(pos);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
