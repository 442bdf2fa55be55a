/*
 * Base Activity that routes loading-progress display, delayed finishing and teardown through one
 * lazily created BaseHelper. It also wraps intent launching and int-coded broadcasts for
 * subclasses. Every setContentView path initialises the helper after the layout is set, unless the
 * caller passes false. onDestroy hands teardown to the same helper, while broadcasts and exit
 * requests go to BaseUtils with this activity as context.
 */
package com.quanenix.lib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public abstract class BaseActivity extends Activity implements IBaseActivityExtend {
  private Intent    mIntent     = null;
  private BaseHelper mBaseHelper;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Hands creation on to the two-argument overload with the simple class name, e.g.
    // "MainActivity" for a subclass of that name.
    onCreate(savedInstanceState, getClass().getSimpleName());
  }

  @Override public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Init runs only after the layout is attached; the boolean overloads below let a caller skip
    // it.
    getBaseHelper().init();
  }

  public void setContentView(int layoutResID, boolean isInit) {
    super.setContentView(layoutResID);
    if (isInit) {
      getBaseHelper().init();
    }
  }

  @Override public void setContentView(View view) {
    super.setContentView(view);
    getBaseHelper().init();
  }

  public void setContentView(View view, boolean isInit) {
    super.setContentView(view);
    if (isInit) {
      getBaseHelper().init();
    }
  }

  @Override public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    getBaseHelper().init();
  }

  public void showLoadingProgress() {
    getBaseHelper().showLoadingProgress();
  }

  protected void showLoadingProgress(View... view) {
    getBaseHelper().showProgress(view);
  }

  public void dismissLoadingProgress() {
    getBaseHelper().dismissLoadingProgress();
  }

  protected void dismissProgress(View... view) {
    getBaseHelper().dismissProgress(view);
  }

  public void addProgressView(View view) {
    getBaseHelper().addProgressView(view);
  }

  public void addProgressImage(ImageView img) {
    getBaseHelper().addProgressImage(img);
  }

  @Override public void requestExit() {
    BaseUtils.requestExit(this);
  }

  @Override public void sendBroadcast(int action) {
    sendBroadcast(action, null);
  }

  @Override public void sendBroadcast(int action, Bundle bundle) {
    BaseUtils.sendBroadcast(this, action, bundle);
  }

  @Override public void onReceiveBroadcast(int action, Bundle bundle) {
    // 接收广播
  }

  public void finish(long time) {
    getBaseHelper().finish(time);
  }

  @Override protected void onDestroy() {
    // Super runs first, then the helper is torn down; the helper is created here if nothing
    // created it earlier.
    super.onDestroy();
    getBaseHelper().onDestroy();
  }

  public void startIntent(Class<?> cls) {
    startIntent(this, cls);
  }

  public void startIntent(Class<?> cls, Bundle bundle) {
    startIntent(this, cls, bundle);
  }

  public void startIntent(Context context, Class<?> cls) {
    startIntent(context, cls, null);
  }

  public void startIntent(Context context, Class<?> cls, Bundle bundle) {
    // Each launch replaces the stored intent, so the field holds only the latest one. A null
    // bundle adds no extras, and the given context, not necessarily this activity, starts it.
    mIntent = new Intent(context, cls);
    if (bundle != null) {
      mIntent.putExtras(bundle);
    }
    context.startActivity(mIntent);
  }

  public void startActivityForResult(Class<?> cls, int requestCode) {
    mIntent = new Intent(this, cls);
    startActivityForResult(mIntent, requestCode);
  }

  public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
    mIntent = new Intent(this, cls);
    mIntent.putExtras(bundle);
    startActivityForResult(mIntent, requestCode);
  }

  @Override @Keep public void actionFinish(View v) {
    finish();
  }

  public BaseHelper getBaseHelper() {
    // Created on first use and reused, so every delegating method above shares one helper bound to
    // this activity.
    if (mBaseHelper == null) {
      mBaseHelper = new BaseHelper(this, this);
    }
    return mBaseHelper;
  }
}
