// Stand-in for the Tencent ILive SDK (not served): in-process replacement, written from the app's calls.
package com.tencent.ilivesdk.core;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.tencent.ilivesdk.ILiveCallBack;

/** ILive login is the IM login of the app's device (TIMManager.getInstance()). */
public class ILiveLoginManager {
    private static final ILiveLoginManager INSTANCE = new ILiveLoginManager();

    public static ILiveLoginManager getInstance() {
        return INSTANCE;
    }

    public void iLiveLogin(String id, String userSig, final ILiveCallBack callBack) {
        TIMUser user = new TIMUser();
        user.setIdentifier(id);
        TIMManager.getInstance().login(0, user, userSig, wrap(callBack));
    }

    public void iLiveLogout(ILiveCallBack callBack) {
        TIMManager.getInstance().logout(wrap(callBack));
    }

    /** Follows the IM login state (logout and force-offline included). */
    public boolean isLogin() {
        return !TIMManager.getInstance().getLoginUser().isEmpty();
    }

    private static TIMCallBack wrap(final ILiveCallBack callBack) {
        return new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError("IMSDK", code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.onSuccess(0);
                }
            }
        };
    }
}
