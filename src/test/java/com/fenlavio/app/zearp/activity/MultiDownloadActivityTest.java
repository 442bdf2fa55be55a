/*
 * Checks the downloads screen against a download started from a video page. While it runs, the
 * file name and a progress bar are shown; when finished, the file is the first list row; cancel
 * then empties both the list and the name. Waits.until polls these conditions instead of asserting
 * once, because progress and the list change after the click has returned.
 */
package com.fenlavio.app.zearp.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MultiDownloadActivityTest {

    /**
     * Returns "" for an empty adapter, so the polling condition can be evaluated before any row
     * exists. Otherwise the first row's itemView is itself the TextView.
     */
    private static String first(RecyclerView list) {
        return list.getAdapter().getItemCount() == 0 ? "" : ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString();
    }

    @Test
    public void theVideoPageDownloadShowsItsProgressThenIsListed() {
        Waits.server();
        VideoPlaybackPageActivityTest.open("v6", "").get().findViewById(R.id.download).performClick();
        MultiDownloadActivity downloads = Robolectric.buildActivity(MultiDownloadActivity.class).setup().get();
        assertEquals("森林的四季.mp4", ((TextView) downloads.findViewById(R.id.name)).getText().toString());
        ProgressBar progress = (ProgressBar) downloads.findViewById(R.id.progressBar);
        RecyclerView list = (RecyclerView) downloads.findViewById(R.id.list);
        Waits.until(() -> progress.getProgress() == 100 && first(list).equals("森林的四季.mp4"));

        downloads.findViewById(R.id.cancel).performClick();
        Waits.until(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("", ((TextView) downloads.findViewById(R.id.name)).getText().toString());
    }
}
