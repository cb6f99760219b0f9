/*
 * Completes FragmentChangeMobileBinding for a ConstraintLayout-rooted layout with no bound
 * variables or observed fields. The public constructor gathers the root and nine id-mapped views
 * into a ten-slot array via mapBindings. The private constructor then passes those slots to the
 * parent in field order rather than slot order. mDirtyFlags, guarded by this object's lock, is the
 * only state. invalidateAll sets it to 1 and requests a rebind, hasPendingBindings reports
 * non-zero, and executeBindings resets it to 0 without changing any view.
 */
package com.pridatra.talkypen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;

public class FragmentChangeMobileBindingImpl extends FragmentChangeMobileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the ids listed here; the private constructor relies on them, for
        // example etMobileNew takes slot 5 (et_mobile_new) and etVerifycode takes slot 4
        // (et_verifycode).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.iv_title, 2);
        sViewsWithIds.put(R.id.et_mobile, 3);
        sViewsWithIds.put(R.id.et_verifycode, 4);
        sViewsWithIds.put(R.id.et_mobile_new, 5);
        sViewsWithIds.put(R.id.et_verifycode_new, 6);
        sViewsWithIds.put(R.id.step_one, 7);
        sViewsWithIds.put(R.id.step_two, 8);
        sViewsWithIds.put(R.id.bt_change_next, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentChangeMobileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 for the root ConstraintLayout and 1 to 9 for the ids above, so the
        // size must exceed the highest slot number, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentChangeMobileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: btChangeNext comes first
        // from slot 9 and titleView last from slot 1, so each index must be matched to its
        // parameter when either list changes.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (com.pridatra.talkypen.customview.TalkPenInputView) bindings[3]
            , (com.pridatra.talkypen.customview.TalkPenInputView) bindings[5]
            , (com.pridatra.talkypen.customview.TalkPenInputView) bindings[4]
            , (com.pridatra.talkypen.customview.TalkPenInputView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (com.pridatra.talkypen.customview.TitleView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Lowers mDirtyFlags from all ones to 1 and requests a rebind, so hasPendingBindings stays
        // true until executeBindings runs.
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
        // Accepts any variableId and reports true without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, since the local field count is 0, so every change notice
        // returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bind consists only of zeroing the flags; the input views and groups are not updated
        // here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
