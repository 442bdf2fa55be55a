// Stand-in for AriaLyy's frame library (com.arialyy.frame.core.AbsFrame): the app only calls init.
package com.arialyy.frame.core;

import android.app.Application;

public class AbsFrame {

    public static void init(Application application) {
    }
}
