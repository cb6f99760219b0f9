/*
 * Builds the Wi-Fi login binding. The id table places five views in slots 1 to 5, and mapBindings
 * fills a six-slot array from the root with slot 0 as the root ConstraintLayout. The constructor
 * hands the slots to the parent in its parameter order. Only a dirty flag is tracked:
 * invalidateAll raises it, hasPendingBindings tests it and executeBindings clears it without
 * changing any view.
 */
package com.pridatra.talkypen.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridatra.talkypen.R;

public class FragmentLoginWifiBindingImpl extends FragmentLoginWifiBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // next has the largest slot, 5, so the array size below is 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.alert, 2);
        sViewsWithIds.put(R.id.wifi, 3);
        sViewsWithIds.put(R.id.password, 4);
        sViewsWithIds.put(R.id.next, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentLoginWifiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLoginWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the parent's order: alert comes from slot 2, next from 5, password from
        // 4, titleView from 1 and wifi from 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[5]
            , (com.pridatra.talkypen.customview.TalkPenInputView) bindings[4]
            , (com.pridatra.talkypen.customview.TitleView) bindings[1]
            , (com.pridatra.talkypen.customview.TalkPenInputView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root after the root's tag has been cleared.
        setRootTag(root);
        // Replaces the all-ones start flag with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The id is ignored and nothing is stored; the method returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, because the count passed above is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock ends the pending state reported by hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
