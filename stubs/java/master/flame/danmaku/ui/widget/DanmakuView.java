// Stand-in for DanmakuView of DanmakuFlameMaster (master.flame.danmaku), a bullet-comment
// renderer: not the library's code. A plain empty view; the app only shows and hides it.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DanmakuView extends View {

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
