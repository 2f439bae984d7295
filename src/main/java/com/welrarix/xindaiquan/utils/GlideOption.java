/*
 * Builds new Glide request options that center-crop images and load them at high priority.
 */
package com.welrarix.xindaiquan.utils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

public class GlideOption {
    public static RequestOptions getOptions() {
        return new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH);
    }
}
