/*
 * Binds a list of Recommend albums into RecyclerView rows built from a data-binding layout,
 * showing cover, name, listen count and first tag. Tapping a row opens StoryActivity at the
 * story-detail destination. onCreateViewHolder inflates the binding and stores it on the holder,
 * and onBindViewHolder reads it back for each position. The list is held by reference, so a caller
 * that adds items must call notifyDataSetChanged before the new rows appear.
 */
package com.pridatra.talkypen.index.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.databinding.ItemRecyclerRecommedBinding;
import com.pridatra.talkypen.index.data.Recommend;
import com.pridatra.talkypen.story.StoryActivity;
import com.pridatra.talkypen.utils.AppUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
    /**
     * Same list object the constructor receives, not a copy; when null, getItemCount reports zero
     * rows.
     */
    private List<Recommend> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Used to launch the detail screen from row clicks, while mContext drives inflation, resources
     * and Glide.
     */
    private Activity mActivity;

    public RecommendAdapter(Context context, Activity mActivity, List<Recommend> recommends) {
        mData = recommends;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mActivity = mActivity;
    }

    @Override
    public RecommendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        ItemRecyclerRecommedBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_recycler_recommed, parent, false);
        ViewHolder vh = new ViewHolder(binding.getRoot());
        // Kept on the holder so onBindViewHolder reaches the row's views through the binding.
        vh.binding = binding;
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Resources res = mContext.getResources();
        // This string resource is a String.format pattern that receives the album's listen count.
        String text = res.getString(R.string.index_recommend_item_count);
        Recommend recommend = mData.get(position);
        Glide.with(mContext)
                .load(recommend.getMainPicture())
                .into(holder.binding.ivAlbum);
        holder.binding.tvAlbumName.setText(recommend.getName());
        holder.binding.tvListenCount.setText(String.format(text, recommend.getListenCount()));
        // Both branches set visibility because holders are recycled: a row with no tags must hide
        // a tag left from an earlier album. Only the first tag is shown.
        if (recommend.getXddAlbumTagList().size() > 0) {
            holder.binding.tvTag.setVisibility(View.VISIBLE);
            holder.binding.tvTag.setText(recommend.getXddAlbumTagList().get(0).getTagName());
        } else {
            holder.binding.tvTag.setVisibility(View.GONE);
        }
        // The lambda captures this position's Recommend, so a tap opens the album bound here. The
        // map carries the destination under "dest" and the id and name bundle under "args".
        holder.binding.getRoot().setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", recommend.getId());
            bundle.putString("name", recommend.getName());
            Map<String, Object> map = new HashMap<>();
            map.put("dest", R.id.navigation_storydetail);
            map.put("args", bundle);
            AppUtil.startActivityWithParam(mActivity, map, StoryActivity.class);
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        protected ItemRecyclerRecommedBinding binding;
        public ViewHolder(View itemView) {
            super(itemView);
        }

    }
}
