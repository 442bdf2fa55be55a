// Stand-in for AbsFrame of Aria's demo "frame" library (com.arialyy.frame): not the library's code.
package com.arialyy.frame.core;

import android.app.Application;

/**
 * 只保存应用对象；应用里没有别的调用。
 */
public class AbsFrame {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }
}
