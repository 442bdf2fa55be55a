/*
 * Adds nothing to SwitchCompat beyond its two constructors, so toggling and
 * OnCheckedChangeListener calls come entirely from SwitchCompat.
 */
package com.fenlavio.app.zearp.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * 开关按钮：点一下在开、关之间切换，并通知 OnCheckedChangeListener。
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
