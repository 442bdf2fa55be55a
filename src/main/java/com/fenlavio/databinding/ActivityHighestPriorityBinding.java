/*
 * Binds a layout holding a text view for a task name, a list view and an included content_single
 * layout exposed as task. setTaskName stores the name, sets a dirty bit and requests a rebind.
 * executeBindings then writes only what the bits cover. The included binding is watched as field
 * 0, and invalidation, pending checks and execution all cascade into it.
 */
package com.fenlavio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlavio.R;
import com.norletor.frame.BR;

public class ActivityHighestPriorityBinding extends ViewDataBinding {

    /**
     * The root at slot 0 includes content_single, whose binding lands in slot 2.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final RecyclerView list;
    private String mTaskName;
    public final TextView name;
    public final ContentSingleBinding task;
    /**
     * Dirty bits: 1 means the included task binding changed, 2 means taskName changed, 4 means
     * invalidate all. Every bit is set until the constructor's invalidateAll narrows the flags to
     * 4.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    static {
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"content_single"}, new int[] {2}, new int[] {R.layout.content_single});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 3);
    }

    public ActivityHighestPriorityBinding(DataBindingComponent bindingComponent, View view) {
        // One observed local field: the included task binding, as id 0, routed through
        // onFieldChange.
        super(bindingComponent, view, 1);
        // Slots: 0 is the root, 1 the name view, 2 the included binding, 3 the list.
        Object bindings[] = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        list = (RecyclerView) bindings[3];
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        name = (TextView) bindings[1];
        name.setTag(null);
        task = (ContentSingleBinding) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    public static ActivityHighestPriorityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHighestPriorityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout carries a different root tag and is rejected.
        if (!"layout/activity_highest_priority_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityHighestPriorityBinding(bindingComponent, view);
        }
    }

    public static ActivityHighestPriorityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHighestPriorityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_highest_priority, null, false), bindingComponent);
    }

    public static ActivityHighestPriorityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHighestPriorityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_highest_priority, root, attachToRoot, bindingComponent);
    }

    public String getTaskName() {
        return mTaskName;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, since bit 4 alone makes executeBindings refresh the name.
            mDirtyFlags = 4L;
        }
        task.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reached only when this binding's own bits are clear.
        return task.hasPendingBindings();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onChangeTask((ContentSingleBinding) object, fieldId);
        default:
            return false;
        }
    }

    private boolean onChangeTask(ContentSingleBinding task, int fieldId) {
        switch (fieldId) {
        // Only a whole-object change of the included binding marks bit 1; any other property id
        // returns false.
        case BR._all:
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            break;
        default:
            return false;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock, so a setter running during this pass sets fresh
            // bits for the next pass instead of having them erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String taskName = mTaskName;
        // Mask 6 is bit 2 or bit 4; flags of 1, from an included change, give 1 & 6 = 0, so the
        // text is left alone.
        if ((6L & dirtyFlags) != 0L)
            TextViewBindingAdapter.setText(name, taskName);
        // Runs the included binding's pending work in the same pass, whatever the flags hold.
        task.executePendingBindings();
    }

    public void setTaskName(String taskName) {
        mTaskName = taskName;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.taskName);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        // Unknown ids return false; a non-String value throws ClassCastException.
        case BR.taskName:
            setTaskName((String) variable);
            return true;
        }
        return false;
    }
}
