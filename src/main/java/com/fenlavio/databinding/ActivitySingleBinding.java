/*
 * Binds a coordinator layout with an app bar, a floating action button and an included
 * content_single layout, relaying file size, speed and progress to that included binding. Each
 * setter stores its value, sets its own dirty bit and requests a rebind. executeBindings forwards
 * only the changed values and then runs the included binding's work at once. No observable fields
 * are watched, so changes arrive only through the setters or setVariable.
 */
package com.fenlavio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavio.R;
import com.norletor.frame.BR;

public class ActivitySingleBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final FloatingActionButton fab;
    private String mFileSize;
    private int mProgress;
    private String mSpeed;
    /**
     * Dirty bits: 1 fileSize, 2 speed, 4 progress, 8 invalidate all. Every bit is set until the
     * constructor's invalidateAll replaces the flags with 8.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout mboundView0;
    private final ContentSingleBinding mboundView01;
    private final AppBarLayout mboundView1;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(4);
        sIncludes = includedLayouts;
        // The root at slot 0 includes content_single, whose binding is placed in slot 2.
        includedLayouts.setIncludes(0, new String[] {"content_single"}, new int[] {2}, new int[] {R.layout.content_single});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fab, 3);
    }

    public ActivitySingleBinding(DataBindingComponent bindingComponent, View view) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, view, 0);
        // Slots: 0 is the root, 1 the app bar, 2 the included binding, 3 the fab.
        Object bindings[] = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        fab = (FloatingActionButton) bindings[3];
        mboundView0 = (CoordinatorLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView01 = (ContentSingleBinding) bindings[2];
        mboundView1 = (AppBarLayout) bindings[1];
        mboundView1.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static ActivitySingleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySingleBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_single_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivitySingleBinding(bindingComponent, view);
        }
    }

    public static ActivitySingleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySingleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_single, null, false), bindingComponent);
    }

    public static ActivitySingleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySingleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_single, root, attachToRoot, bindingComponent);
    }

    public String getFileSize() {
        return mFileSize;
    }

    public int getProgress() {
        return mProgress;
    }

    public String getSpeed() {
        return mSpeed;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone matches every mask in executeBindings, so all three values are resent.
            mDirtyFlags = 8L;
        }
        // The included binding is invalidated as well, so its views refresh even if a forwarded
        // value is unchanged.
        mboundView01.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L)
                return true;
        }
        // Own bits decide first; only when they are clear does the answer come from the included
        // binding.
        return mboundView01.hasPendingBindings();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock so bits set by a concurrent setter survive into the next
            // pass.
            mDirtyFlags = 0L;
        }
        String fileSize = mFileSize;
        String speed = mSpeed;
        int progress = mProgress;
        // Each mask pairs one value bit with bit 8. For example, after setSpeed the flags are 2: 2
        // & 9 = 0, 2 & 12 = 0 and 2 & 10 = 2, so only speed is forwarded.
        if ((9L & dirtyFlags) != 0L)
            mboundView01.setFileSize(fileSize);
        if ((12L & dirtyFlags) != 0L)
            mboundView01.setProgress(progress);
        if ((10L & dirtyFlags) != 0L)
            mboundView01.setSpeed(speed);
        // The forwarding setters only queue work on the included binding; this call applies it now
        // rather than on a later pass.
        mboundView01.executePendingBindings();
    }

    public void setFileSize(String fileSize) {
        // Stored before the bit is set, so a pass that sees bit 1 reads this value.
        mFileSize = fileSize;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.fileSize);
        super.requestRebind();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }

    public void setSpeed(String speed) {
        mSpeed = speed;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.speed);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        case BR.fileSize:
            setFileSize((String) variable);
            return true;

        case BR.speed:
            setSpeed((String) variable);
            return true;

        case BR.progress:
            // Progress arrives boxed: null throws NullPointerException on unboxing, and a
            // non-Integer throws ClassCastException.
            setProgress(((Integer) variable).intValue());
            return true;
        }
        // Unknown ids return false, telling the caller the variable does not belong to this
        // layout.
        return false;
    }
}
