/*
 * Shows listening records in a RecyclerView using the same row layout as the collection lists:
 * cover, name, listen count, suitability text and a delete button. Unlike the other list adapters,
 * deleting a record first asks the server through HttpUtils, and the local list changes only after
 * the reply. The list passed in is kept by reference and redrawn in full once an entry is removed.
 */
package com.pridatra.talkypen.mine.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.pridatra.talkypen.Constants;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.databinding.ItemRecyclerCollectionBinding;
import com.pridatra.talkypen.mine.data.MineRecords;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineRecordsAdapter extends RecyclerView.Adapter<MineRecordsAdapter.ViewHolder> {

    /**
     * The caller's list, used directly, so a removal made after the server reply shows in the
     * caller's list too.
     */
    private List<MineRecords> mData;
    private Context mContext;
    private LayoutInflater mInflater;

    public MineRecordsAdapter(Context context, List<MineRecords> data) {
        this.mData = data;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MineRecordsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRecyclerCollectionBinding itemRecyclerCollectionBinding =
                DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_recycler_collection, parent, false);
        MineRecordsAdapter.ViewHolder holder = new MineRecordsAdapter.ViewHolder(itemRecyclerCollectionBinding.getRoot());
        holder.binding = itemRecyclerCollectionBinding;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Resources resources = mContext.getResources();
        String itemCountFormat = resources.getString(R.string.index_recommend_item_count);

        MineRecords item = mData.get(position);
        // Glide loads the cover asynchronously into the recycled image view.
        Glide.with(mContext).load(item.getMainPicture()).into(holder.binding.ivAlbum);
        holder.binding.tvAlbumName.setText(item.getName());
        holder.binding.tvListenCount.setText(String.format(itemCountFormat, item.getListenCount()));
        holder.binding.tvSuitable.setText(item.getSuitableName());
        // The listener captures the bound record and its id, not the row position, so the request
        // names the row that was tapped even after the list has changed.
        holder.binding.tvDeviceDelete.setOnClickListener(v -> deleteRecord(item.getId(), item));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        protected ItemRecyclerCollectionBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    /**
     * Posts recordId to URL_RECORDS_REMOVE. The list changes only inside the success branch, so
     * the row stays visible on any other code or on a request error. The record itself is removed,
     * not a position, since other rows may have gone before the reply arrives.
     */
    private void deleteRecord(String recordId, MineRecords record) {
        Map<String, String> data = new HashMap<>();
        data.put("recordId", recordId);
        HttpUtils.getInstance().post(Constants.URL_RECORDS_REMOVE, "xdd", data, new HttpRequestCallback() {
            @Override
            public void onSuccess(String responseStr) {
                // This reply carries its result as a top-level "code" string, and only "1" counts
                // as success.
                JSONObject res = JSONObject.parseObject(responseStr);
                String resCode = res.getString("code");
                if ("1".equals(resCode)) {
                    // remove(Object) matches the record by equals; if it is no longer in the list,
                    // nothing is removed, but the list is still redrawn.
                    mData.remove(record);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

}
