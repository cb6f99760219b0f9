/*
 * A list adapter with one row per GATT characteristic, where each row shows only the
 * characteristic's UUID. Entries are only ever appended through addDataALL, and nothing removes
 * them, so handing it the same list twice shows every row twice.
 */
package com.pridatra.talkypen.adapter;

import android.bluetooth.BluetoothGattCharacteristic;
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
 * 特征值列表
 */
public class CharactAdapter extends BaseAdapter {

    private final List<BluetoothGattCharacteristic> mData = new ArrayList<>();
    private final LayoutInflater mInflater;

    public CharactAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the current rows instead of replacing them, then tells the list view to redraw.
     */
    public void addDataALL(List<BluetoothGattCharacteristic> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public BluetoothGattCharacteristic getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; since entries are only appended, a row's id does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates item_uuid only when none is.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_uuid, parent, false);
        }
        BluetoothGattCharacteristic characteristic = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_uuid)).setText(characteristic.getUuid().toString());
        return convertView;
    }
}
