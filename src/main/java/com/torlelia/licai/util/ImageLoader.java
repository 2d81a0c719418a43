package com.torlelia.licai.util;

import android.app.Activity;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads a remote image into a view with Picasso; an empty address leaves the view as it is.
 */
public class ImageLoader {

    public static void loadImage(Activity activity, ImageView imageView, String url) {
        if (StringUtils.isNotEmpty(url)) {
            Picasso.with(activity).load(url).into(imageView);
        }
    }
}
