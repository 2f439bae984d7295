// Stand-in for the Tencent ILive SDK (not served): in-process replacement, written from the app's calls.
package com.tencent.ilivesdk;

import android.content.Context;

import com.tencent.TIMManager;

/** SDK entry: initialising it initialises the IM client it rides on. */
public class ILiveSDK {
    private static final ILiveSDK INSTANCE = new ILiveSDK();
    private int appId;
    private int accountType;

    public static ILiveSDK getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, int appId, int accountType) {
        this.appId = appId;
        this.accountType = accountType;
        TIMManager.getInstance().init(context);
    }
}
