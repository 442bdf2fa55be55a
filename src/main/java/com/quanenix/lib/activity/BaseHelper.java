/*
 * Shared helper for either an activity or a fragment, chosen by the constructor; getActivity
 * resolves the fragment's host each time it is needed. init registers one local broadcast receiver
 * that forwards each message to whichever extend interface was given. The loading dialog and any
 * added progress views are shown and hidden together, and finish(time) closes the screen later on
 * the main thread. onDestroy undoes all of this: it cancels pending finishes, dismisses the dialog
 * and unregisters the receiver.
 */
package com.quanenix.lib.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础界面的帮助类：加载进度、延时关闭、应用内广播
 */
public class BaseHelper {
  private Activity mActivity;
  private Fragment mFragment;
  private IBaseActivityExtend mActivityExtend;
  private IBaseFragmentExtend mFragmentExtend;
  private ProgressDialog mLoadingDialog;
  private List<View> mProgressViews = new ArrayList<>();
  /**
   * Bound to the main looper, so delayed finishes run on the UI thread whichever thread posts
   * them.
   */
  private Handler mHandler = new Handler(Looper.getMainLooper());
  private BroadcastReceiver mReceiver;

  public BaseHelper(Activity activity, IBaseActivityExtend extend) {
    mActivity = activity;
    mActivityExtend = extend;
  }

  public BaseHelper(Fragment fragment, IBaseFragmentExtend extend) {
    mFragment = fragment;
    mFragmentExtend = extend;
  }

  private Activity getActivity() {
    // A fragment's getActivity returns null while the fragment is detached.
    return mActivity != null ? mActivity : mFragment.getActivity();
  }

  /**
   * 注册应用内广播，只注册一次
   */
  public void init() {
    // Repeated init calls keep the first receiver, so a broadcast is not forwarded twice.
    if (mReceiver != null) {
      return;
    }
    mReceiver = new BroadcastReceiver() {
      @Override public void onReceive(Context context, Intent intent) {
        // A broadcast without the action extra arrives as action 0, and one sent without a bundle
        // gives null data.
        int action = intent.getIntExtra(BaseUtils.EXTRA_ACTION, 0);
        // Exactly one extend is set, by whichever constructor was used.
        if (mActivityExtend != null) {
          mActivityExtend.onReceiveBroadcast(action, intent.getBundleExtra(BaseUtils.EXTRA_DATA));
        } else {
          mFragmentExtend.onReceiveBroadcast(action, intent.getBundleExtra(BaseUtils.EXTRA_DATA));
        }
      }
    };
    LocalBroadcastManager.getInstance(getActivity())
        .registerReceiver(mReceiver, new IntentFilter(BaseUtils.ACTION_BROADCAST));
  }

  public void showLoadingProgress() {
    if (mLoadingDialog == null) {
      mLoadingDialog = new ProgressDialog(getActivity());
      // Not cancelable, so the user cannot close it; dismissLoadingProgress has to be called.
      mLoadingDialog.setCancelable(false);
    }
    mLoadingDialog.show();
    // Hands the registered views to showProgress as an array copy of the list.
    showProgress(mProgressViews.toArray(new View[0]));
  }

  public void dismissLoadingProgress() {
    if (mLoadingDialog != null) {
      mLoadingDialog.dismiss();
    }
    dismissProgress(mProgressViews.toArray(new View[0]));
  }

  public void showProgress(View... views) {
    for (View view : views) {
      view.setVisibility(View.VISIBLE);
    }
  }

  public void dismissProgress(View... views) {
    for (View view : views) {
      view.setVisibility(View.GONE);
    }
  }

  /**
   * 加入的进度视图随加载进度一起显示和隐藏
   */
  public void addProgressView(View view) {
    mProgressViews.add(view);
  }

  public void addProgressImage(ImageView img) {
    addProgressView(img);
  }

  /**
   * 延时关闭界面
   */
  public void finish(long time) {
    mHandler.postDelayed(new Runnable() {
      @Override public void run() {
        Activity activity = getActivity();
        // The screen may already be gone, or the fragment detached, by the time the delay ends.
        if (activity != null) {
          activity.finish();
        }
      }
    }, time);
  }

  public void onDestroy() {
    // Cancels pending finish(time) calls so they cannot close a screen after destruction.
    mHandler.removeCallbacksAndMessages(null);
    if (mLoadingDialog != null) {
      mLoadingDialog.dismiss();
    }
    if (mReceiver != null) {
      LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
      // Cleared so that a later init registers a fresh receiver.
      mReceiver = null;
    }
  }
}
