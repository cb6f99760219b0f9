/*
 * Screen state held across configuration changes: the monster list and its adapter, plus LiveData
 * for pairing, connection result and BLE configuration result that observers watch.
 */
package com.pridatra.talkypen.monster.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetia.blewifilib.BleConfigResultEnum;
import com.fenbetia.blewifilib.ConnectEnum;
import com.pridatra.talkypen.monster.adapter.MonsterAdapter;
import com.pridatra.talkypen.monster.data.Monster;

import java.util.ArrayList;
import java.util.List;

public class MonsterViewModel extends ViewModel {
    public List<Monster> mMonsterList = new ArrayList<>();
    /**
     * Starts null; nothing here creates it.
     */
    public MonsterAdapter mMonsterAdapter;

    public MutableLiveData<Boolean> mPairing = new MutableLiveData<>(false);
    /**
     * No initial value, so observers receive nothing until the first set or post, unlike mPairing.
     */
    public MutableLiveData<ConnectEnum> mConnectResult = new MutableLiveData<>();
    public MutableLiveData<BleConfigResultEnum> mBleConfigResult = new MutableLiveData<>();
}
