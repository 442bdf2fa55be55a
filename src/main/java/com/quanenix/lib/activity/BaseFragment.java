/*
 * Base support Fragment giving subclasses the same progress, delayed finish, broadcast and intent
 * helpers as the base activities, with the host activity in place of the context. View creation is
 * forwarded to a four-argument overload tagged with the class name. The lazily created BaseHelper
 * is initialised once the host activity has been created.
 */
package com.quanenix.lib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public abstract class BaseFragment extends Fragment implements IBaseFragmentExtend {
    private Intent mIntent = null;
    private BaseHelper mBaseHelper;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // Subclasses build their view in the overload that also receives the simple class name.
        return onCreateView(inflater, container, savedInstanceState, getClass().getSimpleName());
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super, by which point onCreateView has already produced this fragment's view.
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

    /**
     * 请求该Fragment所依附的Activity退出
     */
    @Override public void requestExit() {
        // Exit and broadcasts use getActivity(), so they act on the activity this fragment is
        // attached to.
        BaseUtils.requestExit(getActivity());
    }

    /**
     * 发送广播
     *
     * @param action
     */
    @Override public void sendBroadcast(int action) {
        sendBroadcast(action, null);
    }

    /**
     * 发送广播
     *
     * @param action
     * @param data
     */
    @Override public void sendBroadcast(int action, Bundle data) {
        BaseUtils.sendBroadcast(getActivity(), action, data);
    }

    /**
     * 接收广播
     *
     * @param action
     * @param data
     */
    @Override public void onReceiveBroadcast(int action, Bundle data) {
    }

    protected final View findViewById(int id) {
        // Searches only this fragment's own view; getView() is null before onCreateView returns,
        // so this must be called after it.
        return getView().findViewById(id);
    }

    public void finish(long time) {
        getBaseHelper().finish(time);
    }

    public void startIntent(Class<?> cls) {
        startIntent(getActivity(), cls);
    }

    public void startIntent(Class<?> cls, Bundle bundle) {
        startIntent(getActivity(), cls, bundle);
    }

    public void startIntent(Context context, Class<?> cls) {
        startIntent(context, cls, null);
    }

    public void startIntent(Context context, Class<?> cls, Bundle bundle) {
        // Each launch replaces the stored intent, and a null bundle adds no extras.
        mIntent = new Intent(context, cls);
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        context.startActivity(mIntent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        // This uses the fragment's own startActivityForResult, so the result is delivered to this
        // fragment's onActivityResult.
        mIntent = new Intent(getActivity(), cls);
        startActivityForResult(mIntent, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        mIntent = new Intent(getActivity(), cls);
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        startActivityForResult(mIntent, requestCode);
    }

    @Override @Keep public void actionFinish(View view) {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    public BaseHelper getBaseHelper() {
        // Created on first use and reused by every delegating method.
        if (mBaseHelper == null) {
            mBaseHelper = new BaseHelper(this, this);
        }
        return mBaseHelper;
    }
}
