/*
 * Generic RecyclerView adapter for audio rows. It inflates the item_recycler_audio_list
 * data-binding layout, keeps the binding on each holder, and leaves all row content to the
 * subclass's convert. It holds the caller's list by reference, so changes the caller makes to that
 * list show after a notify call.
 */
package com.pridatra.talkypen.story.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.databinding.ItemRecyclerAudioListBinding;

import java.util.List;

public abstract class StoryAudioListAdapter<T> extends RecyclerView.Adapter<StoryAudioListAdapter.ViewHolder> {

    private List<T> mData;
    private Context mContext;

    public StoryAudioListAdapter(Context context, List<T> data) {
        this.mData = data;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        //ViewHolder中Binding的动态加载
        ItemRecyclerAudioListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_recycler_audio_list, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        // Keep the binding on the holder so convert can reach the row's views without lookups.
        viewHolder.binding = binding;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        //此处需要显示的行为交给具体的子类实现
        convert(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null? 0:mData.size();
    }

    // 抽象类不能被实例化，定义个抽象方法，好在具体实现中进一步配置
    public abstract void convert(ViewHolder viewHolder, int position);

    /**
     * Holds the row's binding, which onCreateViewHolder sets right after construction.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ItemRecyclerAudioListBinding binding;
        public ViewHolder(@NonNull View view) {
            super(view);
        }
    }

    public List<T> getmData() {
        return mData;
    }

    /**
     * Swaps only the reference; the caller must notify the adapter.
     */
    public void setmData(List<T> mData) {
        this.mData = mData;
    }

}
