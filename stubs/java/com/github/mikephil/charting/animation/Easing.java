// Stand-in for MPAndroidChart 2.1.x (com.github.mikephil.charting): only what the app calls,
// written from its callers.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption { Linear }
}
