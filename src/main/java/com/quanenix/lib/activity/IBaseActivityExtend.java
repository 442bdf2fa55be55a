/*
 * Callbacks an activity implements for BaseHelper; of these, BaseHelper calls only
 * onReceiveBroadcast, once per local broadcast.
 */
package com.quanenix.lib.activity;

import android.os.Bundle;
import android.view.View;

/**
 * 基础 Activity 的扩展接口
 */
public interface IBaseActivityExtend {

  /**
   * @param tag 界面的类名
   */
  void onCreate(Bundle savedInstanceState, String tag);

  void requestExit();

  void sendBroadcast(int action);

  void sendBroadcast(int action, Bundle bundle);

  void onReceiveBroadcast(int action, Bundle bundle);

  void actionFinish(View v);
}
