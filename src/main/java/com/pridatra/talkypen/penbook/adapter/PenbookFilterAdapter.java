/*
 * Shows filter tags as a single-choice group in which at most one highlighted tag is tracked
 * through lastPosition. Binding colours each row by its item's checked flag and records the
 * position of a checked item. A click unchecks the tracked item, checks the clicked one and
 * refreshes both rows. The owner reads and resets lastPosition to learn or clear the choice.
 */
package com.pridatra.talkypen.penbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.databinding.ItemRecyclerPenbookfilterBinding;
import com.pridatra.talkypen.penbook.data.PenbookFilter;

import java.util.List;

public class PenbookFilterAdapter extends RecyclerView.Adapter<PenbookFilterAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<PenbookFilter> mData;
    /**
     * -1 means no tag is selected. The value changes when a checked item is bound, when a tag is
     * clicked, or when the owner sets it.
     */
    private int lastPosition = -1;

    public PenbookFilterAdapter(Context context, List<PenbookFilter> data) {
        this.mData = data;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRecyclerPenbookfilterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_recycler_penbookfilter, parent, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.binding = binding;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PenbookFilter bean = mData.get(position);
        holder.binding.tvFilterTag.setText(bean.getName());
        if (bean.isChecked()) {
            holder.binding.tvFilterTag.setBackgroundResource(R.drawable.circle_background_tag);
            holder.binding.tvFilterTag.setTextColor(mContext.getResources().getColor(R.color.text_tag));
            // A tag that arrives already checked becomes the tracked one once its row is bound, so
            // the next click unchecks it. If several items are checked, the last one bound wins.
            lastPosition = position;
        } else {
            holder.binding.tvFilterTag.setBackgroundResource(R.drawable.circle_background_tag_uncheck);
            holder.binding.tvFilterTag.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }

        holder.binding.tvFilterTag.setOnClickListener(v -> {
            // Clicking the tag that is already selected unchecks it and then checks it again, so
            // it stays selected.
            if (lastPosition != -1) {
                mData.get(lastPosition).setChecked(false);
                notifyItemChanged(lastPosition);
            }
            bean.setChecked(true);
            notifyItemChanged(position);
            lastPosition = position;
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mData == null ? 0 : mData.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        protected ItemRecyclerPenbookfilterBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }
}
