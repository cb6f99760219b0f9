/*
 * Shows collected albums in a RecyclerView, one row each with a cover, name, listen count,
 * suitability text and a delete button. Rows bind straight from the list passed to the
 * constructor. Pressing delete removes that entry from the same list locally and redraws every
 * row, with no server call.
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
import com.pridatra.talkypen.mine.data.MineCollection;

import java.util.List;

public class MineCollectionAdapter extends RecyclerView.Adapter<MineCollectionAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, so deletions here change it as well; a null list
     * shows as empty through getItemCount.
     */
    private List<MineCollection> mData;
    private Context mContext;
    private LayoutInflater mInflater;

    public MineCollectionAdapter(Context context, List<MineCollection> data) {
        this.mData = data;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MineCollectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRecyclerCollectionBinding itemRecyclerCollectionBinding =
                DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_recycler_collection, parent, false);
        MineCollectionAdapter.ViewHolder holder = new MineCollectionAdapter.ViewHolder(itemRecyclerCollectionBinding.getRoot());
        holder.binding = itemRecyclerCollectionBinding;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Resources resources = mContext.getResources();
        String itemCountFormat = resources.getString(R.string.index_recommend_item_count);

        MineCollection item = mData.get(position);

        // Glide loads the cover asynchronously into the recycled image view.
        Glide.with(mContext).load(item.getMainPicture()).into(holder.binding.ivAlbum);
        holder.binding.tvAlbumName.setText(item.getName());
        // The item's listen count is filled into the index_recommend_item_count format string.
        holder.binding.tvListenCount.setText(String.format(itemCountFormat, item.getListenCount()));
        holder.binding.tvSuitable.setText(item.getSuitableName());
        // The listener captures the position the row had at bind time, and deleteCollection
        // removes by that index.
        holder.binding.tvDeviceDelete.setOnClickListener(v -> deleteCollection(position));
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

    private void deleteCollection(int pos) {
        mData.remove(pos);
        // notifyDataSetChanged rebinds all rows, so the positions captured by the remaining delete
        // buttons are refreshed after the list shifts.
        notifyDataSetChanged();
    }

}
