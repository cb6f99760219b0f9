/*
 * Lists the characteristics of the GATT service that ServiceListActivity left in its static
 * mGattService. Tapping a row stores that characteristic in the static mGattCharacteristic and
 * then opens ReadActivity. The selection passes between the screens only through these static
 * fields, so ServiceListActivity.mGattService must be set before this activity starts.
 */
package com.pridatra.talkypen;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.pridatra.talkypen.adapter.CharactAdapter;

/**
 * 特征值列表
 */
public class CharactListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * ReadActivity starts right after this is set, so the field holds the characteristic last
     * tapped here.
     */
    public static BluetoothGattCharacteristic mGattCharacteristic;
    private ListView mList;
    private CharactAdapter mCharactAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charact_list);

        mList = findViewById(R.id.list);
        mCharactAdapter = new CharactAdapter(this);
        mList.setAdapter(mCharactAdapter);

        // All characteristics of the selected service are loaded once, when the screen is created.
        mCharactAdapter.addDataALL(ServiceListActivity.mGattService.getCharacteristics());
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mGattCharacteristic = mCharactAdapter.getItem(position);
                startActivity(new Intent(CharactListActivity.this, ReadActivity.class));
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
