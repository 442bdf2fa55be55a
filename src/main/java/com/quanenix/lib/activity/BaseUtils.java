/*
 * Sends the in-process broadcasts that BaseHelper receivers turn into onReceiveBroadcast calls.
 * The action string and extra keys here are the ones BaseHelper reads, so both sides must keep
 * them the same.
 */
package com.quanenix.lib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

public class BaseUtils {
  static final String ACTION_BROADCAST = "com.quanenix.lib.action.BROADCAST";
  static final String EXTRA_ACTION = "action";
  static final String EXTRA_DATA = "data";

  /**
   * 关闭该 Activity
   */
  public static void requestExit(Activity activity) {
    activity.finish();
  }

  /**
   * 发送应用内广播，所有已初始化的基础界面都会在 onReceiveBroadcast 收到
   */
  public static void sendBroadcast(Context context, int action, Bundle bundle) {
    Intent intent = new Intent(ACTION_BROADCAST);
    intent.putExtra(EXTRA_ACTION, action);
    // Without a bundle no data extra is added, and receivers get null data.
    if (bundle != null) {
      intent.putExtra(EXTRA_DATA, bundle);
    }
    // A local broadcast, so it is delivered only inside this app process.
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }
}
