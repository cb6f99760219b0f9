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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_uuid, parent, false);
        }
        BluetoothGattCharacteristic characteristic = getItem(position);
        int properties = characteristic.getProperties();
        StringBuilder sb = new StringBuilder();
        if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) != 0) sb.append("读 ");
        if ((properties & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) sb.append("写 ");
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) sb.append("通知");
        ((TextView) convertView.findViewById(R.id.tv_uuid)).setText(characteristic.getUuid().toString());
        ((TextView) convertView.findViewById(R.id.tv_type)).setText(sb.toString().trim());
        return convertView;
    }
}
