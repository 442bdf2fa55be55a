/*
 * Records two watched episodes for a signed-in user, then opens the growth page. It checks the
 * count, the top category, today's time, the hours text and one pie chart entry, then that the
 * back control finishes the activity. The figures fill in after creation, so the test waits for
 * the first one before reading the rest.
 */
package com.fenlavio.app.zearp.activity;

import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.Waits;
import com.fenlavio.app.zearp.fragment.GrowthvalueTest;
import com.github.mikephil.chart_3_0_1v.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MygrowthActivityTest {

    @Test
    public void showsTheFiguresAndBackCloses() throws Exception {
        String user = Waits.signIn(RuntimeEnvironment.getApplication());
        GrowthvalueTest.watch(user, "v4e1", 1200);
        GrowthvalueTest.watch(user, "v4e2", 300);
        MygrowthActivity activity = Robolectric.buildActivity(MygrowthActivity.class).setup().get();
        TextView guany = (TextView) activity.findViewById(R.id.guany);
        Waits.until(() -> guany.length() > 0);
        // The spaces around the value are part of the displayed text, so the comparison is exact.
        assertEquals(" 2 ", guany.getText().toString());
        assertEquals(" 科技 ", ((TextView) activity.findViewById(R.id.liebei)).getText().toString());
        // Both time figures fit the two watch amounts read as seconds: 1200 + 300 = 1500 seconds
        // is 25 minutes, and 1500 / 3600 = 0.4166 rounds to 0.42 hours.
        assertTrue(((TextView) activity.findViewById(R.id.jinri1)).getText().toString().startsWith("今日观看25分钟"));
        assertTrue(((TextView) activity.findViewById(R.id.textview1)).getText().toString().contains("0.42小时"));
        assertEquals(2f, ((PieChart) activity.findViewById(R.id.new_pie_chart)).getData().getDataSet().getEntries().get(3).getValue(), 0);

        activity.findViewById(R.id.mygrowth_fh).performClick();
        assertTrue(activity.isFinishing());
    }
}
