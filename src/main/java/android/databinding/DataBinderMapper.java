/*
 * Maps layout ids, root-view tags and BR ids to the generated binding classes and variable names.
 * getLayoutId turns a root tag into a layout id, and getDataBinder turns that id plus the inflated
 * root view into the matching binding. convertBrIdToString names a BR id by using it as an array
 * index. Unknown input yields null or 0 rather than an exception.
 */
package android.databinding;

import android.view.View;

import com.fenlavio.R;
import com.fenlavio.databinding.ActivityHighestPriorityBinding;
import com.fenlavio.databinding.ActivitySingleBinding;
import com.fenlavio.databinding.ContentSingleBinding;

/**
 * 数据绑定编译器为本应用生成的映射：布局 id、根视图 tag 与绑定类，BR id 与变量名（同 com.norletor.frame.BR）。
 * DataBindingUtil 和 ViewDataBinding 调用它。
 */
class DataBinderMapper {

    static final int TARGET_MIN_SDK = 16;

    /**
     * The index equals the BR id: id 2 gives "progress" and id 0 gives "_all".
     */
    private static final String[] BR_NAMES = {"_all", "fileSize", "progress", "speed", "taskName"};

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_highest_priority) {
            return ActivityHighestPriorityBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_single) {
            return ActivitySingleBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.content_single) {
            return ContentSingleBinding.bind(view, bindingComponent);
        }
        // Any layout that is not listed falls through to null.
        return null;
    }

    /** 只有根为 merge 的布局才有多个根视图，本应用没有 */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if ("layout/activity_highest_priority_0".equals(tag)) {
            return R.layout.activity_highest_priority;
        }
        if ("layout/activity_single_0".equals(tag)) {
            return R.layout.activity_single;
        }
        if ("layout/content_single_0".equals(tag)) {
            return R.layout.content_single;
        }
        // Any tag that is not listed gives 0.
        return 0;
    }

    String convertBrIdToString(int id) {
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}
