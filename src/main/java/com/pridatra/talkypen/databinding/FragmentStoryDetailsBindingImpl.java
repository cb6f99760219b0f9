/*
 * Connects the story details layout's LinearLayout root, TitleView and FrameLayout to the fields
 * of FragmentStoryDetailsBinding. The public constructor maps the views into three slots with
 * mapBindings. The private constructor hands slots 1 and 2 to the superclass, keeps slot 0 and
 * calls invalidateAll. The scheduled executeBindings only clears mDirtyFlags, so the binding
 * reports pending work from construction until that first pass.
 */
package com.pridatra.talkypen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.R;

/**
 * Concrete binding for fragment_story_details. It has no variables or expressions, so only the
 * dirty flag changes.
 */
public class FragmentStoryDetailsBindingImpl extends FragmentStoryDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so null goes to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the casts below: titleView 1, fl_audio_list 2.
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.fl_audio_list, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentStoryDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, then the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentStoryDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes flAudioList before titleView, so the slots go in as 2, 1. The 0
        // means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.pridatra.talkypen.customview.TitleView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's marker tag once slot 0 has been read.
        this.rootLayout.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Marks the binding dirty and schedules the rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Held under the lock that executeBindings also takes.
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
        // No variables exist, so the value is dropped and true comes back for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset; no view takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
