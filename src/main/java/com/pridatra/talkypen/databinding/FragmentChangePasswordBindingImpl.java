/*
 * Binds the change-password layout to typed views. A static table gives five view ids the slots 1
 * to 5. The constructor has mapBindings fill a six-slot array from the root and hands the slots to
 * the parent as the title, three input fields and the save button. No variables or observable
 * fields are bound, so a dirty flag is the only state: invalidateAll raises it and executeBindings
 * clears it without touching any view.
 */
package com.pridatra.talkypen.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridatra.talkypen.R;

public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 holds the root layout. The largest slot is 5, so the
        // array size used below is 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.et_oldpwd, 2);
        sViewsWithIds.put(R.id.et_newpwd, 3);
        sViewsWithIds.put(R.id.et_newpwd_confirm, 4);
        sViewsWithIds.put(R.id.bt_save_info, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots are taken in the parent's parameter order, not table order: the save button comes
        // first but is slot 5. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (com.pridatra.talkypen.customview.TalkPenInputView) bindings[3]
            , (com.pridatra.talkypen.customview.TalkPenInputView) bindings[4]
            , (com.pridatra.talkypen.customview.TalkPenInputView) bindings[2]
            , (com.pridatra.talkypen.customview.TitleView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared here, then setRootTag records this binding on the root, and
        // invalidateAll schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit replaces the all-ones start value. hasPendingBindings stays true
                // until executeBindings zeroes it.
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
        // The id is ignored and nothing is stored, so this returns true for any input.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
