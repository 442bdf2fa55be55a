/*
 * AppCompat counterpart of the plain base activity that also wires an optional Toolbar as the
 * support action bar. Setting a layout first attaches the content, then sets up the toolbar, then
 * initialises the shared, lazily created BaseHelper; passing false skips both steps. The toolbar
 * is found by the resource id a subclass returns, and its navigation button goes through
 * actionFinish. Progress, delayed finish, teardown, broadcasts and intent launching delegate to
 * the helper or BaseUtils.
 */
package com.quanenix.lib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public abstract class BaseAppCompatActivity extends AppCompatActivity
    implements IBaseActivityExtend {
  private Intent    mIntent     = null;
  private BaseHelper mBaseHelper;
  private Toolbar  mToolbar;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    onCreate(savedInstanceState, getClass().getSimpleName());
  }

  @Override public void setContentView(int layoutResID) {
    // Defaults to full setup: toolbar plus helper init.
    setContentView(layoutResID, true);
  }

  public void setContentView(int layoutResID, boolean isInitToolbar) {
    // Toolbar setup must follow super.setContentView because findViewById only sees views once the
    // layout is inflated. With false, neither the toolbar nor the helper is set up.
    super.setContentView(layoutResID);
    if (isInitToolbar) {
      initToolBar();
      getBaseHelper().init();
    }
  }

  @Override public void setContentView(View view) {
    setContentView(view, true);
  }

  public void setContentView(View view, boolean isInitToolbar) {
    super.setContentView(view);
    if (isInitToolbar) {
      initToolBar();
      getBaseHelper().init();
    }
  }

  private void initToolBar() {
    if (getToolBar() != null) {
      // mToolbar is non-null here because getToolBar() has just filled it.
      setSupportActionBar(mToolbar);
      getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Navigation clicks go through actionFinish, so overriding that method changes what the
          // navigation button does.
          actionFinish(v);
        }
      });
    }
  }

  /**
   * 返回ToolBar ID
   *
   * @return 默认返回0，继承者需要复写此方法，并返回Toolbar的Android Res ID
   */
  protected int getToolBarRes() {
    return 0;
  }

  protected Toolbar getToolBar() {
    // With the default id 0, no lookup happens and null is returned, so initToolBar does nothing.
    // A null lookup result is not cached and is retried on the next call.
    if (mToolbar == null && getToolBarRes() != 0) {
      mToolbar = (Toolbar) findViewById(getToolBarRes());
    }
    return mToolbar;
  }

  @Override public void setContentView(View view, ViewGroup.LayoutParams params) {
    // This overload initialises the helper but never the toolbar.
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
    // The stored intent is replaced on each launch, and a null bundle adds no extras.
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
    // Created once on first use and shared by all the delegating methods.
    if (mBaseHelper == null) {
      mBaseHelper = new BaseHelper(this, this);
    }
    return mBaseHelper;
  }
}
