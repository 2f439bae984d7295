/*
 * Thin wrapper over the iLive SDK's login singleton. loginSDK hands the user id and signature to
 * ILiveLoginManager and turns the SDK's asynchronous result into calls on the nested
 * ILiveLoginListener. isLogined reads the manager's current state. The class holds no state of its
 * own, so any instance behaves the same.
 */
package com.welrarix.xindaiquan.im;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

public class ILiveHelper {

    public ILiveHelper() {

    }

    /**
     * The listener must be non-null, because it is called without a check once the SDK answers;
     * the method itself returns at once.
     */
    public void loginSDK(String userId, String userSig, final ILiveLoginListener iLiveLoginListener) {
        ILiveLoginManager.getInstance().iLiveLogin(userId, userSig, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                iLiveLoginListener.onLoginSuccess();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Module, code and message are passed through unchanged from the SDK.
                iLiveLoginListener.onLoginFailed(module, errCode, errMsg);
            }
        });
    }

    public boolean isLogined() {
        return ILiveLoginManager.getInstance().isLogin();
    }


    public interface ILiveLoginListener {
        void onLoginFailed(String module, int errCode, String errMsg);

        void onLoginSuccess();
    }
}
