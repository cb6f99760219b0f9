/*
 * Adapter that shows a list of Monster entries in a RecyclerView, one item_recycler_device row per
 * entry. onCreateViewHolder inflates a row, and its ViewHolder looks up the four text views once;
 * onBindViewHolder then fills two of them from the Monster at that position. The list is held by
 * reference, so the owner changes it and calls notifyDataSetChanged to refresh the rows.
 */
package com.pridatra.talkypen.monster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.monster.data.Monster;

import java.util.List;

public class MonsterAdapter extends RecyclerView.Adapter<MonsterAdapter.ViewHolder> {

    private List<Monster> mData;
    private LayoutInflater mInflater;

    public MonsterAdapter(Context context, List<Monster> data) {
        this.mData = data;
        this.mInflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because RecyclerView adds the row itself; the parent is
        // still used for the layout params.
        View view = mInflater.inflate(R.layout.item_recycler_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Monster monster = mData.get(position);
        holder.deviceIdValue.setText(monster.getPcode());
        holder.deviceConnectTimeValue.setText(monster.getPcode());

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView deviceName;
        TextView deviceIdValue;
        TextView deviceStatus;
        TextView deviceConnectTimeValue;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            deviceName = itemView.findViewById(R.id.device_name);
            deviceIdValue = itemView.findViewById(R.id.device_id_value);
            deviceStatus = itemView.findViewById(R.id.device_status);
            deviceConnectTimeValue = itemView.findViewById(R.id.device_connect_time_value);

        }
    }
}
