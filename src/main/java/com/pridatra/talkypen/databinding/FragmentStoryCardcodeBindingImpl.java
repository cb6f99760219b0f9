/*
 * Connects the card-code layout's LinearLayout root, back image, code field and check button to
 * the fields of FragmentStoryCardcodeBinding. The public constructor collects the views into four
 * slots with mapBindings. The private constructor passes them to the superclass, keeps slot 0 and
 * calls invalidateAll. The scheduled executeBindings then clears mDirtyFlags, the only mutable
 * state, which the instance lock guards in every method that touches it.
 */
package com.pridatra.talkypen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;

/**
 * Concrete binding for fragment_story_cardcode. It has no variables or expressions, so only the
 * dirty flag changes.
 */
public class FragmentStoryCardcodeBindingImpl extends FragmentStoryCardcodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so null goes to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor: back 1, et_card_code 2,
        // bt_check_cardcode 3.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.et_card_code, 2);
        sViewsWithIds.put(R.id.bt_check_cardcode, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentStoryCardcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots, the root at index 0 plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentStoryCardcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is back, btCheckCardcode, etCardCode, so the slots go in as 1, 3,
        // 2. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the root's marker tag after it has been matched to slot 0.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        // Sets the flag to 1 and schedules the rebind that will clear it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Shares the lock with executeBindings, so a concurrent clear cannot drop this
                // set.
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
        // No variables exist, so any id returns true and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is all the pass does, since no view takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
