/*
 * Abstract activity that fixes a setup order: startRun calls findView, initData, initView, then
 * initClicked. Each return to the activity through onRestart calls updateUI.
 */
package com.fenlavio.utils.base;

import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    public void startRun() {
        findView();
        initData();
        initView();
        initClicked();
    }

    public abstract void findView();

    public abstract void initData();

    public abstract void initView();

    public abstract void initClicked();

    @Override
    protected void onRestart() {
        super.onRestart();
        updateUI();
    }

    public abstract void updateUI();

}
