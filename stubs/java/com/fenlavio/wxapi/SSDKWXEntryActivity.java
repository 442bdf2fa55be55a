// Stand-in for ShareSDK's WeChat callback screen (SSDKWXEntryActivity of the ShareSDK WeChat
// plug-in, which hands a share result to ShareSDK): not the library's code. There is no ShareSDK
// here to hand the result to, so it just closes.
package com.fenlavio.wxapi;

import android.app.Activity;
import android.os.Bundle;

public class SSDKWXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
