/*
 * Checks that each row of the about-us list opens ContactusActivity with the row's string as its
 * title. The first three rows also show a matching text, while the fourth shows the asregards view
 * instead. Each started intent is fed into a freshly built ContactusActivity, so the test checks
 * what the target screen renders from the extras.
 */
package com.fenlavio.app.zearp.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenlavio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void eachRowOpensItsPage() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Idling lets the RecyclerView lay out its rows; findViewHolderForAdapterPosition returns
        // null for a row not laid out.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = (RecyclerView) about.findViewById(R.id.about_us_recyclerView);
        String[] rows = about.getResources().getStringArray(R.array.aboutus);
        String[] texts = {about.getString(R.string.contactus), about.getString(R.string.cooperation), about.getString(R.string.copyright)};
        // The loop runs over rows.length, so the string array has to line up with these four
        // adapter rows.
        assertEquals(4, list.getAdapter().getItemCount());
        for (int i = 0; i < rows.length; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent intent = shadowOf(about).getNextStartedActivity();
            ContactusActivity page = Robolectric.buildActivity(ContactusActivity.class, intent).setup().get();
            assertEquals(rows[i], ((TextView) page.findViewById(R.id.us)).getText().toString());
            TextView character = (TextView) page.findViewById(R.id.character);
            // Positions 0 to 2 pair with texts[i]; position 3 is the row that hides character and
            // shows asregards.
            if (i < 3) {
                assertEquals(View.VISIBLE, character.getVisibility());
                assertEquals(texts[i], character.getText().toString());
                assertEquals(View.GONE, page.findViewById(R.id.asregards).getVisibility());
            } else {
                assertEquals(View.GONE, character.getVisibility());
                assertEquals(View.VISIBLE, page.findViewById(R.id.asregards).getVisibility());
            }
        }
    }
}
