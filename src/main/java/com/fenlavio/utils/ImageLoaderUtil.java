/*
 * Wraps the Universal Image Loader singleton to show remote images in ImageViews; the loader must
 * be initialised with a configuration before any of these calls. Options are built once per
 * placeholder resource id and kept in a static map, so every view that uses the same id shares one
 * options object. displayAvatarImage passes no options and so falls back to the loader's
 * configured defaults.
 */
package com.fenlavio.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.fenlavio.R;

import java.util.HashMap;
import java.util.Map;

public class ImageLoaderUtil {

    /**
     * Keyed by placeholder resource id; it gains one entry per distinct id and is never cleared.
     */
    private static Map<Integer, DisplayImageOptions> mOptionsMap = new HashMap<Integer, DisplayImageOptions>();


    public static  String image="http://media.example/";

    public static void displayAvatarImage(String imageUri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(imageUri, imageView);
    }

    public static void displayImage(String imageUri, ImageView imageView, int resId) {
        ImageLoader.getInstance().displayImage(imageUri, imageView, getOrCreateOptions(resId));
    }

    public static void displayBannerImage(String imageUri, ImageView imageView) {
        // Goes through the same options cache with a fixed placeholder, so every banner shares one
        // options object.
        ImageLoader.getInstance().displayImage(imageUri, imageView, getOrCreateOptions(R.mipmap.t01ffbdf36cec97ff44));
    }

    private static DisplayImageOptions getOrCreateOptions(int resId) {
        DisplayImageOptions options = mOptionsMap.get(resId);
        if (options == null) {
            // The same resId is shown while loading, for an empty URI and on failure; images are
            // cached on disk but not in memory, decoded as RGB_565 (no alpha, 2 bytes per pixel)
            // and drawn with 10-pixel rounded corners.
            options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(resId)
                    .showImageOnFail(resId)
                    .showImageOnLoading(resId)
                    .cacheInMemory(false)
                    .cacheOnDisc(true)
                    .displayer(new RoundedBitmapDisplayer(10))
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            mOptionsMap.put(resId, options);
        }
        return options;
    }

}
