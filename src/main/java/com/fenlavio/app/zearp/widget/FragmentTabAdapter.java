/*
 * Switches fragments in one container from a RadioGroup. The constructor adds fragments.get(0) as
 * the first page, and each check change hides the current fragment, then shows the fragment at the
 * checked button's index or adds it on first use. Button order in the group must match list order,
 * because the index is the child position.
 */
package com.fenlavio.app.zearp.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 底部单选按钮切换 Fragment：第一次选中时才添加，其余的隐藏；再次显示的页面按 onResume 刷新
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {
    private FragmentActivity activity;
    private List<Fragment> fragments;
    private int containerId;
    /**
     * Index of the shown fragment. It starts at 0 to match the fragment the constructor adds.
     */
    private int current;

    public FragmentTabAdapter(FragmentActivity activity, List<Fragment> fragments, int containerId, RadioGroup rg) {
        this.activity = activity;
        this.fragments = fragments;
        this.containerId = containerId;
        activity.getSupportFragmentManager().beginTransaction().add(containerId, fragments.get(0)).commit();
        rg.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        // Ignores an id that is not a child of the group (indexOfChild gives -1) and a re-check of
        // the tab already shown.
        if (index < 0 || index == current) {
            return;
        }
        Fragment fragment = fragments.get(index);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.hide(fragments.get(current));
        if (fragment.isAdded()) {
            ft.show(fragment);
            // Calls onResume directly because showing a hidden fragment does not resume it through
            // its lifecycle.
            fragment.onResume();
        } else {
            ft.add(containerId, fragment);
        }
        ft.commit();
        current = index;
    }
}
