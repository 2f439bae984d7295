// Replacement for AndroidPicker (cn.qqtheme.framework, not served): the external storage root the app's file
// picker starts at.
package cn.qqtheme.framework.util;

import android.os.Environment;

public final class StorageUtils {

    private StorageUtils() {
    }

    public static String getExternalRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
