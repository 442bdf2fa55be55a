/*
 * Base for fragments whose startRun fixes the setup order: find views, load data, fill views, then
 * attach click handlers. updateUI is never called here.
 */
package com.fenlavio.utils.base;

import android.support.v4.app.Fragment;
import android.view.View;

public abstract class BaseFragment extends Fragment {

    public void startRun(View view) {
        findView(view);
        initData();
        initView();
        initClicked();
    }

    public abstract void findView(View view);

    public abstract void initData();

    public abstract void initView();

    public abstract void initClicked();

    public abstract void updateUI();

}
