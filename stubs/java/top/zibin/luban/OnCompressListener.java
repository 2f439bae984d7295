// Replacement for Luban (top.zibin.luban, not served): the listener the app passes; all three methods are
// called on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
