/*
 * Robolectric tests of the Growth page, placed behind the second of two radio-button tabs in a
 * bare activity. Watch positions are posted through the app's own HTTP helper, and the page's
 * texts and charts are then read back. The signed-in or signed-out branch follows the boolean
 * "state" in the "Register" preferences, which the tests write directly before the tab is shown or
 * shown again. The last test calls the line-chart builder alone with hand-made JSON to count the
 * points on each line.
 */
package com.fenlavio.app.zearp.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.Waits;
import com.fenlavio.app.login.activity.RegisterActivity;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.bean.ChengzBean;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.app.zearp.widget.FragmentTabAdapter;
import com.fenlavio.utils.HttpUtil;
import com.fenlavio.utils.LineChartManager2;
import com.github.mikephil.chart_3_0_1v.charts.BarChart;
import com.github.mikephil.chart_3_0_1v.charts.PieChart;
import com.github.mikephil.chart_3_0_1v.data.PieEntry;
import com.google.gson.Gson;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GrowthvalueTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private FragmentActivity activity;
    private RadioButton otherTab, growthTab;
    /**
     * JUnit builds a new test instance for each test method, so each test gets a fresh fragment.
     */
    private final Growthvalue growth = new Growthvalue();

    /** The video page's report of a watch position (3104), sent the same way. */
    public static void watch(String userIDC, String videoDetailIDC, int seconds) throws Exception {
        // Only onSuccess sets this; onFailed leaves it false, so the condition waited on below
        // becomes true only on a successful reply.
        final AtomicBoolean done = new AtomicBoolean();
        // Duration goes out as a string of seconds, so 600 is sent as "600".
        JSONObject job = new JSONObject().put("UserIDC", userIDC).put("VideoDetailIDC", videoDetailIDC).put("Duration", String.valueOf(seconds));
        HttpUtil.enquPost("3104", Montage.getString(job), new BaseListener() {
            @Override
            public void onSuccess(String string) {
                done.set(true);
            }

            @Override
            public void onFailed() {
            }
        });
        Waits.until(done::get);
    }

    /** The main screen's tabs: another tab first, the Growth tab second. */
    private void openGrowthTab() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RadioGroup rg = new RadioGroup(activity);
        otherTab = new RadioButton(activity);
        growthTab = new RadioButton(activity);
        otherTab.setId(View.generateViewId());
        growthTab.setId(View.generateViewId());
        rg.addView(otherTab);
        rg.addView(growthTab);
        // Fragment order matches button order: index 1 is the Growth fragment, which shows in the
        // activity's content view when growthTab is clicked.
        new FragmentTabAdapter(activity, Arrays.asList(new Fragment(), (Fragment) growth), android.R.id.content, rg);
        growthTab.performClick();
        // The fragment's view exists only after its transaction has run, and the helpers below
        // read from it.
        Waits.until(() -> growth.getView() != null);
    }

    private String text(int id) {
        // The id must be a TextView inside the fragment's view, and getView is null until
        // openGrowthTab has run.
        return ((TextView) growth.getView().findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return growth.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void signedOutShowsThePromptThatOpensSignIn() {
        Waits.server();
        // commit writes synchronously, so the value is stored before the fragment reads it.
        app.getSharedPreferences("Register", Context.MODE_PRIVATE).edit().putBoolean("state", false).commit();
        openGrowthTab();
        assertTrue(shown(R.id.dl));
        assertTrue(!shown(R.id.scrollview));
        growth.getView().findViewById(R.id.dl).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInShowsTheFiguresOfTheUsersWatchesUntilLogout() throws Exception {
        // The first user's 3000-second watch is made before a second signIn. Only the new user's
        // three 600-second watches should count: 1800 s = 30 min = 0.5 h, and 0.5 / 24 ≈ 0.02
        // days, which are the figures asserted below.
        String other = Waits.signIn(app);
        watch(other, "v3e1", 3000);
        String user = Waits.signIn(app);
        watch(user, "v1e1", 600);
        watch(user, "v1e2", 600);
        watch(user, "v2e1", 600);
        openGrowthTab();
        // guany is filled once the figures arrive, and the other texts are read only after that.
        Waits.until(() -> text(R.id.guany).length() > 0);
        assertTrue(shown(R.id.scrollview));
        assertTrue(text(R.id.jinri).startsWith("今日观看30分钟，超过"));
        assertTrue(text(R.id.textview), text(R.id.textview).startsWith("目前您获得“观影新人”称号，截至目前为止您的观看总时长为0.5小时，相当于0.02天"));
        // Three episodes were watched this week.
        assertEquals(" 3 ", text(R.id.yizhou));
        assertEquals(" 新闻 ", text(R.id.liebei));
        assertEquals(" 3 ", text(R.id.guany));
        // 近五天的柱子，今天在最后；类型的饼图；每个分组一条线
        BarChart bars = (BarChart) growth.getView().findViewById(R.id.new_the_bar_chart);
        // Entry 4 is the fifth and last bar, today's, and holds the three watches just made.
        assertEquals(3f, bars.getData().getDataSets().get(0).getEntries().get(4).getY(), 0);
        PieEntry news = ((PieChart) growth.getView().findViewById(R.id.new_pie_chart)).getData().getDataSet().getEntries().get(0);
        assertEquals("新闻", news.getLabel());
        // Two of the three watches are expected under 新闻.
        assertEquals(2f, news.getValue(), 0);
        LineDataSet city = ((LineChart) growth.getView().findViewById(R.id.lineChart)).getData().getDataSets().get(0);
        assertEquals("城市", city.getLabel());
        assertEquals(2f, city.getYVals().get(4).getVal(), 0);

        // 在“我的”里退出登录，再回到本页
        otherTab.performClick();
        // The state is cleared while the other tab is showing, so the Growth page must recheck it
        // each time it is shown again, not only when it is created.
        app.getSharedPreferences("Register", Context.MODE_PRIVATE).edit().putBoolean("state", false).commit();
        growthTab.performClick();
        Waits.until(() -> shown(R.id.dl));
        assertTrue(!shown(R.id.scrollview));
    }

    @Test
    public void eachLineTakesOnePointPerDayOfTheFirstGroup() {
        // 三天（少于五）和七天（多于五）
        for (int days : new int[]{3, 7}) {
            StringBuilder dates = new StringBuilder();
            // Each count array holds one value per day, 0 to days-1, and the same array is passed
            // for every line.
            float[] counts = new float[days];
            for (int i = 0; i < days; i++) {
                // Builds dates "07-01" to "07-0N" as the first group's GroupData; one digit is
                // enough because days is at most 7.
                dates.append(i == 0 ? "" : ",").append("{\"ViewDate\":\"07-0").append(i + 1).append("\"}");
                counts[i] = i;
            }
            ChengzBean bean = new Gson().fromJson("{\"Data\":{\"VideoGroupData\":[{\"GroupData\":[" + dates + "]}]}}", ChengzBean.class);
            LineData data = LineChartManager2.initDoubleLineChart(app, null, bean, counts, counts, counts, counts, counts);
            // Both the x labels and the fifth line's points must equal the day count, for counts
            // below five and above five.
            assertEquals(days, data.getXVals().size());
            assertEquals(days, data.getDataSets().get(4).getYVals().size());
        }
    }
}
