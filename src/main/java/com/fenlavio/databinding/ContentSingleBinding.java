/*
 * Binds the content_single layout. A numbered horizontal progress bar and size and speed text
 * views show the values set on this binding. Start, stop and cancel buttons, a handle bar, a speed
 * hint and a group of speed choices are exposed by id only. Setters store file size, speed or
 * progress, set a dirty bit and request a rebind, and executeBindings writes just the changed
 * values to their views. It includes no other layouts and observes no fields, so its pending state
 * is its own dirty bits alone.
 */
package com.fenlavio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlavio.R;
import com.norletor.frame.BR;
import com.fenlavio.app.zearp.widget.HorizontalProgressBarWithNumber;

public class ContentSingleBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings receives null.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for views without bound expressions, placed in slots 4 to 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button cancel;
    public final LinearLayout handleBar;
    private String mFileSize;
    private int mProgress;
    private String mSpeed;
    /**
     * Dirty bits: 1 fileSize, 2 speed, 4 progress, 8 invalidate all.
     */
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;
    public final HorizontalProgressBarWithNumber progressBar;
    public final TextView size;
    public final TextView speed;
    public final TextView speedHint;
    public final RadioGroup speeds;
    public final Button start;
    public final Button stop;

    static {
        sViewsWithIds.put(R.id.handle_bar, 4);
        sViewsWithIds.put(R.id.start, 5);
        sViewsWithIds.put(R.id.stop, 6);
        sViewsWithIds.put(R.id.cancel, 7);
        sViewsWithIds.put(R.id.speed_hint, 8);
        sViewsWithIds.put(R.id.speeds, 9);
    }

    public ContentSingleBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Every bit is set until invalidateAll below narrows the flags to 8, which still refreshes
        // all three views.
        mDirtyFlags = -1L;
        // Ten slots: 0 is the root, 1 the progress bar, 2 size, 3 speed, and 4 to 9 the id-only
        // views. Tags are cleared only on the bound ones.
        Object bindings[] = mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds);
        cancel = (Button) bindings[7];
        handleBar = (LinearLayout) bindings[4];
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        progressBar = (HorizontalProgressBarWithNumber) bindings[1];
        progressBar.setTag(null);
        size = (TextView) bindings[2];
        size.setTag(null);
        speed = (TextView) bindings[3];
        speed.setTag(null);
        speedHint = (TextView) bindings[8];
        speeds = (RadioGroup) bindings[9];
        start = (Button) bindings[5];
        stop = (Button) bindings[6];
        setRootTag(view);
        invalidateAll();
    }

    public static ContentSingleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ContentSingleBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from another layout carries a different root tag and is rejected with a
        // RuntimeException.
        if (!"layout/content_single_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ContentSingleBinding(bindingComponent, view);
        }
    }

    public static ContentSingleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentSingleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.content_single, null, false), bindingComponent);
    }

    public static ContentSingleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ContentSingleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.content_single, root, attachToRoot, bindingComponent);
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
            // Bit 8 alone satisfies masks 12, 9 and 10, so the next pass writes progress, size and
            // speed.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no child bindings, its own bits are the whole answer.
            return mDirtyFlags != 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter running during the pass sets fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String fileSize = mFileSize;
        String speedText = mSpeed;
        int progress = mProgress;
        // Masks pair a value bit with bit 8. For example, after setProgress and setFileSize the
        // flags are 5: 5 & 12 = 4 updates the bar, 5 & 9 = 1 updates size, and 5 & 10 = 0 leaves
        // the speed text alone.
        if ((12L & dirtyFlags) != 0L)
            progressBar.setProgress(progress);
        if ((9L & dirtyFlags) != 0L)
            TextViewBindingAdapter.setText(size, fileSize);
        if ((10L & dirtyFlags) != 0L)
            TextViewBindingAdapter.setText(speed, speedText);
    }

    public void setFileSize(String fileSize) {
        // Stored before the bit is set, so the pass that sees bit 1 reads this value.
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
        // Stays true for the three known ids and drops to false for any other, telling the caller
        // the variable is not part of this layout.
        boolean flag = true;
        switch (variableId) {
        case BR.fileSize:
            setFileSize((String) variable);
            break;
        case BR.speed:
            setSpeed((String) variable);
            break;
        case BR.progress:
            // A null value throws NullPointerException on unboxing, and a non-Integer throws
            // ClassCastException.
            setProgress(((Integer) variable).intValue());
            break;
        default:
            flag = false;
        }
        return flag;
    }
}
