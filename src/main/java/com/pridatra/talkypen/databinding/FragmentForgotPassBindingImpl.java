/*
 * Builds the forgot-password binding from an inflated root. Nine ids are mapped to slots 1 to 9,
 * mapBindings gathers those views into a ten-slot array, and the private constructor hands each
 * slot to the parent by position. The root ConstraintLayout in slot 0 is kept separately.
 * setVariable stores nothing and onFieldChange reports false, so the only state is the dirty flag:
 * invalidateAll raises it and executeBindings clears it.
 */
package com.pridatra.talkypen.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridatra.talkypen.R;

public class FragmentForgotPassBindingImpl extends FragmentForgotPassBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // bt_change_next has the largest slot, 9, so the array below has 10 entries, counting the
        // root in slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.iv_title, 2);
        sViewsWithIds.put(R.id.et_mobile, 3);
        sViewsWithIds.put(R.id.et_verifycode, 4);
        sViewsWithIds.put(R.id.et_newpwd, 5);
        sViewsWithIds.put(R.id.et_newpwd_confirm, 6);
        sViewsWithIds.put(R.id.step_one, 7);
        sViewsWithIds.put(R.id.step_two, 8);
        sViewsWithIds.put(R.id.bt_change_next, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentForgotPassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentForgotPassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots follow the parent's parameter order, not the table. btChangeNext is slot 9,
        // etNewpwd 5 and etVerifycode 4, and the two Group views are slots 7 and 8.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (com.pridatra.talkypen.customview.TalkPenInputView) bindings[3]
            , (com.pridatra.talkypen.customview.TalkPenInputView) bindings[5]
            , (com.pridatra.talkypen.customview.TalkPenInputView) bindings[6]
            , (com.pridatra.talkypen.customview.TalkPenInputView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (com.pridatra.talkypen.customview.TitleView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Runs after the root's tag is cleared and records this binding on the root, so the
        // binding can be found from the view.
        setRootTag(root);
        // Schedules the first pass through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is raised under the lock before the rebind is requested, so hasPendingBindings
        // already reports true.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The count passed above is 0, so no observable fields are registered and this reports
        // false for every change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
