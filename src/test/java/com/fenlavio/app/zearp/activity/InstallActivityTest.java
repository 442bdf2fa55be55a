/*
 * Checks that the first row of the settings list clears both of the image loader's caches. The
 * test stores a bitmap and a file under the same URL in the shared ImageLoader, taps the row, and
 * then expects both entries gone and a confirmation toast.
 */
package com.fenlavio.app.zearp.activity;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.fenlavio.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstallActivityTest {

    @Test
    public void clearingTheCachesEmptiesBoth() throws Exception {
        // ImageLoader.getInstance() returns the process-wide loader, so these are the caches the
        // activity clears.
        ImageLoader loader = ImageLoader.getInstance();
        loader.getMemoryCache().put("http://127.0.0.1:8088/img/a.png", Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565));
        loader.getDiskCache().save("http://127.0.0.1:8088/img/a.png", new ByteArrayInputStream(new byte[]{1, 2, 3}), null);
        // Checking the disk entry before the tap shows that the later check sees a real removal.
        assertTrue(loader.getDiskCache().get("http://127.0.0.1:8088/img/a.png").exists());

        InstallActivity install = Robolectric.buildActivity(InstallActivity.class).setup().get();
        // Idling lets the list lay out row 0 before its holder is read.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = (RecyclerView) install.findViewById(R.id.install_recyclerView);
        // The checks follow with no idle or wait, so the clear must finish within the click.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertNull(loader.getMemoryCache().get("http://127.0.0.1:8088/img/a.png"));
        assertFalse(loader.getDiskCache().get("http://127.0.0.1:8088/img/a.png").exists());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }
}
