/*
 * Lists the GATT services of the device held in MainActivity.mConnectSuccbleDevice. When a row is
 * tapped, it stores that service in a static field and opens CharactListActivity to show the
 * service's characteristics.
 */
package com.pridatra.talkypen;

import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.pridatra.talkypen.adapter.ServiceAdapter;

public class ServiceListActivity extends AppCompatActivity implements View.OnClickListener {

    private ListView mList;
    private ServiceAdapter mServiceAdapter;

    /**
     * Static so that CharactListActivity can read the tapped service after startActivity. It holds
     * only the last service picked and outlives this screen.
     */
    public static BluetoothGattService mGattService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list);
        mList = findViewById(R.id.list);
        mServiceAdapter = new ServiceAdapter(this);
        mList.setAdapter(mServiceAdapter);
        // Fills the list straight from the connected device's GATT, so
        // MainActivity.mConnectSuccbleDevice must be non-null, with its services discovered,
        // before this screen opens.
        mServiceAdapter.addDataALL(MainActivity.mConnectSuccbleDevice.getGatt().getServices());
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before startActivity so the next screen finds the service already in place.
                mGattService = mServiceAdapter.getItem(position);
                Intent intent = new Intent(ServiceListActivity.this, CharactListActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onClick(View v) {
    }
}
