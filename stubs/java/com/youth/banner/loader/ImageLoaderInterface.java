// Replacement for youth Banner 1.4 (com.youth.banner, not served): a small working image pager;
// the loader the banner asks to make a page view and show one image path in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
