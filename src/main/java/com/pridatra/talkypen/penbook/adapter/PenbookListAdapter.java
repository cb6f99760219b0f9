/*
 * Shows pen books as rows with a cover, a name, a formatted size and an optional download icon.
 * Tapping a row opens the details destination with the book's id and name. Tapping the icon posts
 * a BOOK_DOWNLOAD event that carries the book code, which PenbookActivity handles by showing its
 * download dialog. The adapter holds the list it was given, so the owner must notify it of any
 * change.
 */
package com.pridatra.talkypen.penbook.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.MessageEvent;
import com.pridatra.talkypen.databinding.ItemRecyclerPenbookBinding;
import com.pridatra.talkypen.penbook.data.Penbook;
import com.pridatra.talkypen.utils.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PenbookListAdapter extends RecyclerView.Adapter<PenbookListAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<Penbook> mData;

    public PenbookListAdapter(Context context, List<Penbook> data) {
        this.mData = data;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRecyclerPenbookBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_recycler_penbook, parent, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.binding = binding;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Penbook penbook = mData.get(position);
        // Glide ties this image load to the lifecycle of mContext.
        Glide.with(mContext).load(penbook.getMainPicture()).into(holder.binding.ivAlbum);
        holder.binding.tvPenbookName.setText(penbook.getName());
        holder.binding.tvPenbookSize.setText(StringUtil.formatFileSize(penbook.getAnnexSize()));
        // Only the string "1" shows the icon; null or any other value hides it. Both branches set
        // the visibility because recycled rows would otherwise keep the previous book's state.
        if ("1".equals(penbook.getIsNeedDownload())) {
            holder.binding.ivPenbookDownload.setVisibility(View.VISIBLE);
        } else {
            holder.binding.ivPenbookDownload.setVisibility(View.GONE);
        }
        // PenbookDetailsFragment reads the "id" and "name" keys. The action must be reachable from
        // the destination that shows this list.
        holder.binding.getRoot().setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", penbook.getId());
            bundle.putString("name", penbook.getName());
            Navigation.findNavController(v).navigate(R.id.action_to_penbookDetailsFragment, bundle);
        });
        holder.binding.ivPenbookDownload.setOnClickListener(view -> {
            // The activity subscribes on the main thread, so it receives the event there whatever
            // thread posts it.
            MessageEvent messageEvent = new MessageEvent(MessageEvent.CODE.BOOK_DOWNLOAD);
            messageEvent.setMsg(penbook.getCode());
            EventBus.getDefault().post(messageEvent);
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        protected ItemRecyclerPenbookBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
