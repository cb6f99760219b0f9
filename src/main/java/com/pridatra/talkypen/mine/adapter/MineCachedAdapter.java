/*
 * Shows cached books in a RecyclerView, one row each with a cover, name, suitability text and a
 * delete button. Rows bind straight from the list passed to the constructor. Pressing delete
 * removes that entry from the same list locally and redraws the whole list, with no server call.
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

import com.bumptech.glide.Glide;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.databinding.ItemRecyclerCollectionBinding;
import com.pridatra.talkypen.mine.data.MineCached;

import java.util.List;

public class MineCachedAdapter extends RecyclerView.Adapter<MineCachedAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, so deletions made here change the caller's list too;
     * a null list shows as empty through getItemCount.
     */
    private List<MineCached> mData;
    private Context mContext;
    private LayoutInflater mInflater;

    public MineCachedAdapter(Context context, List<MineCached> data) {
        this.mData = data;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MineCachedAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRecyclerCollectionBinding itemRecyclerCollectionBinding =
                DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_recycler_collection, parent, false);
        MineCachedAdapter.ViewHolder holder = new MineCachedAdapter.ViewHolder(itemRecyclerCollectionBinding.getRoot());
        holder.binding = itemRecyclerCollectionBinding;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Resources resources = mContext.getResources();
        String itemCountFormat = resources.getString(R.string.index_recommend_item_count);
        MineCached item = mData.get(position);
        // Glide loads the cover asynchronously into the recycled image view.
        Glide.with(mContext).load(item.getMainPicture()).into(holder.binding.ivAlbum);
        holder.binding.tvAlbumName.setText(item.getName());
        // This adapter always formats zero into the shared count string, whatever the item holds.
        holder.binding.tvListenCount.setText(String.format(itemCountFormat, 0));
        holder.binding.tvSuitable.setText(item.getSuitableName());
        // The listener captures the position the row had when it was bound, and deleteCachedBook
        // removes by that index.
        holder.binding.tvDeviceDelete.setOnClickListener(v -> deleteCachedBook(position));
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

    private void deleteCachedBook(int pos) {
        mData.remove(pos);
        // A full redraw rebinds every row, so rows after the removed one pick up their new
        // positions for later delete clicks.
        notifyDataSetChanged();
    }

}
