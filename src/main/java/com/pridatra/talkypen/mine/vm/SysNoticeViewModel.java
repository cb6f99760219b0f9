/*
 * Keeps the notice list and adapter across view recreation. SysNoticeFragment treats a null
 * adapter as not loaded yet.
 */
package com.pridatra.talkypen.mine.vm;

import androidx.lifecycle.ViewModel;

import com.pridatra.talkypen.mine.adapter.SysNoticeAdapter;
import com.pridatra.talkypen.mine.data.SysNotice;

import java.util.ArrayList;
import java.util.List;

public class SysNoticeViewModel extends ViewModel {
    public SysNoticeAdapter sysNoticeAdapter;
    public List<SysNotice> lCollections = new ArrayList<>();
}
