package com.fenlavio.app.zearp.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.app.zearp.bean.ExhibitionBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Test
    public void albumPagesThroughThePicturesWithCountAndText() {
        ExhibitionBean bean = new Gson().fromJson("{\"Data\":[{\"Name\":\"甲\",\"Details\":[]},{\"Name\":\"乙\",\"Details\":"
                + "[{\"URL\":\"http://127.0.0.1:8088/img/a.png\",\"Content\":\"剪纸\"},{\"URL\":\"img/b.png\",\"Content\":\"刺绣\"}]}]}", ExhibitionBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XiangcedatuActivity.class)
                .putExtra("user", bean).putExtra("position", 1).putExtra("Name", "乙");
        XiangcedatuActivity album = Robolectric.buildActivity(XiangcedatuActivity.class, intent).setup().get();
        ViewPager pager = album.findViewById(R.id.viewPager);
        assertEquals("乙", ((TextView) album.findViewById(R.id.text)).getText().toString());
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertEquals("2/2刺绣", ((TextView) pager.getChildAt(1).findViewById(R.id.textView)).getText().toString());
    }
}
