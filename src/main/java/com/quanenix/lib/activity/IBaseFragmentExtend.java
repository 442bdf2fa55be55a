/*
 * Fragment counterpart of the activity extend interface. BaseHelper calls onReceiveBroadcast once
 * per local broadcast, with action 0 when none was set and null data when no bundle was sent.
 */
package com.quanenix.lib.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基础 Fragment 的扩展接口
 */
public interface IBaseFragmentExtend {

  /**
   * @param tag 界面的类名
   */
  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String tag);

  void requestExit();

  void sendBroadcast(int action);

  void sendBroadcast(int action, Bundle data);

  void onReceiveBroadcast(int action, Bundle data);

  void actionFinish(View view);
}
