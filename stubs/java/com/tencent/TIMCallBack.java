// Stand-in for the Tencent IM SDK (not served): in-process replacement, written from the app's calls.
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
