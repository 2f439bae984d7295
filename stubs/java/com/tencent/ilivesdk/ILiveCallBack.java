// Stand-in for the Tencent ILive SDK (not served): in-process replacement, written from the app's calls.
package com.tencent.ilivesdk;

public interface ILiveCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
