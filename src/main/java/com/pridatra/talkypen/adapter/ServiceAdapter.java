/*
 * A list adapter with one row per GATT service, where each row shows only the service's UUID. Rows
 * are only appended through addDataALL and never removed, so adding the same list twice repeats
 * every row.
 */
package com.pridatra.talkypen.adapter;

import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridatra.talkypen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务列表
 */
public class ServiceAdapter extends BaseAdapter {

    private final List<BluetoothGattService> mData = new ArrayList<>();
    private final LayoutInflater mInflater;

    public ServiceAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Appends rather than replaces, then asks the list view to redraw.
     */
    public void addDataALL(List<BluetoothGattService> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public BluetoothGattService getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id and stays stable, because rows are only ever appended.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates item_uuid only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_uuid, parent, false);
        }
        BluetoothGattService service = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_uuid)).setText(service.getUuid().toString());
        return convertView;
    }
}
