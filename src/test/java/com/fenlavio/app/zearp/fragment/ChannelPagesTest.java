package com.fenlavio.app.zearp.fragment;

import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.Waits;
import com.fenlavio.app.zearp.activity.XiangcedatuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 首页的各类频道页，放在一个空白界面里，像 Homepage 那样建好（频道 IDC 来自 stubs/data/channels.json）。 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPagesTest {

    @Before
    public void server() {
        Waits.server();
    }

    private static FragmentActivity host(Fragment page) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return activity;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        Waits.until(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void exhibitionRowOpensTheAlbumWhichPagesThroughItsPictures() {
        Exhibition page = new Exhibition(0);
        page.setTabPos(1, "c104");
        FragmentActivity host = host(page);
        RecyclerView.ViewHolder row = row((RecyclerView) host.findViewById(R.id.gallery_recyclerView), 1);
        assertEquals("非遗工艺展", ((TextView) row.itemView.findViewById(R.id.Name)).getText().toString());
        row.itemView.performClick();

        // 整个展览对象随 Intent 走，要能写进 Parcel
        Parcel parcel = Parcel.obtain();
        shadowOf(host).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        XiangcedatuActivity album = Robolectric.buildActivity(XiangcedatuActivity.class, intent).setup().get();
        ViewPager pager = album.findViewById(R.id.viewPager);
        assertEquals("非遗工艺展", ((TextView) album.findViewById(R.id.text)).getText().toString());
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertEquals("2/2刺绣", ((TextView) pager.getChildAt(1).findViewById(R.id.textView)).getText().toString());
    }
}
