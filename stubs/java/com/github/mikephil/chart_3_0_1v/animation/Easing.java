// Stand-in for MPAndroidChart 3.0.1, repackaged as com.github.mikephil.chart_3_0_1v: only what
// the app calls, written from its callers.
package com.github.mikephil.chart_3_0_1v.animation;

public class Easing {
    public enum EasingOption { EaseInOutQuart }
}
