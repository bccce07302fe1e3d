/*
 * Loads the image at the URL into the view with Glide, using the view's context.
 */
package com.mitezo.sxy.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {
    public static void load(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }
}
