/*
 * Base activity that binds ButterKnife views as soon as a layout is set, and exits the whole
 * application only after two back presses within 2000 ms.
 */
package com.fenlavio.utils.base;

import android.widget.Toast;

import com.fenlavio.app.zearp.app.MyApplication;

import butterknife.ButterKnife;

/**
 * 主界面的基类：绑定视图，两秒内连按两次返回键退出应用
 */
public abstract class ExitActivityUtil extends BaseActivity {

    private long exitTime = 0;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding right after inflation fills the annotated fields before subclass code uses them.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // exitTime starts at 0, so the first press always shows the hint. Presses at 0 ms and 1500
        // ms exit; presses at 0 ms and 2500 ms show the hint again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            MyApplication.getInstance().exit();
            finish();
        }
    }

    /**
     * Empty defaults, so subclasses override only the hooks they need.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initClicked() {
    }

    @Override
    public void updateUI() {
    }
}
