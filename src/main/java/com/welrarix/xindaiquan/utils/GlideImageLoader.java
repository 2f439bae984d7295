package com.welrarix.xindaiquan.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Image loading with glide
 */

public class GlideImageLoader  {


    /**
     * Paths containing Constants.PATH are treated as local files and wrapped in a file Uri.
     * Anything else goes to Glide as given. Path must not be null.
     */
    public void displayImage(Activity activity, final String path, final ImageView imageView, int width, int height) {
        // Local files are loaded through a file Uri, everything else directly
        if (path.contains(Constants.PATH)) {
            Glide.with(activity)
                    .load(Uri.fromFile(new File(path)))
                    .into(imageView);
        } else {
            Glide.with(activity)
                    .load(path)
                    .into(imageView);
        }
    }


}
