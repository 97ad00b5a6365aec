/*
 * Decodes a drawable resource to a bitmap and shows it in an ImageView as a circular drawable.
 */
package com.FenviRen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

/**
 * Shows an image clipped to a circle.
 */
public class ImageUtils {

    public static void loadClipImage(Context context, int resId, ImageView imageView) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        // Overrides any corner radius, so a non-square image is clipped to a circle of the shorter
        // side.
        drawable.setCircular(true);
        imageView.setImageDrawable(drawable);
    }
}
