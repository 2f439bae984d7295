/*
 * Holds the app-wide IM session through one eagerly created instance. It initialises the SDK, logs
 * a user in and out, reports whether someone is logged in and sets how friend requests are
 * handled. Call initSdk before login, because both go through the same TIMManager singleton.
 */
package com.welrarix.xindaiquan.im;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.TIMCallBack;
import com.tencent.TIMFriendAddResponse;
import com.tencent.TIMFriendAllowType;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;

public class IMHelper {

    // 云通信 SdkAppID，需替换为实际值
    private static final int SDK_APP_ID = 0;

    /**
     * Created at class load, so getInstans always returns this same object; the private
     * constructor blocks other instances.
     */
    private static IMHelper imHelper = new IMHelper();

    private IMHelper(){

    }

    public static IMHelper getInstans(){
        return imHelper;
    }

    public void initSdk(Context context){
        // 设置日志级别
        TIMManager.getInstance().setLogLevel(TIMLogLevel.INFO);
        // 初始化 SDK
        TIMManager.getInstance().init(context);
    }

    /**
     * Logs in with the identifier and its signature sig under the app ID constant; the outcome
     * goes to timCallBack.
     */
    public void login(String userName,String sig,final TIMCallBack timCallBack){
        //登录
        TIMUser user = new TIMUser();
        user.setIdentifier(userName);
        TIMManager.getInstance().login(SDK_APP_ID,user,sig, timCallBack);
    }

    public void logout(final TIMCallBack timCallBack){
        // Both SDK outcomes are reported to the caller as success, so callers never receive
        // onError from this method.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                timCallBack.onSuccess();
            }

            @Override
            public void onSuccess() {
                timCallBack.onSuccess();
            }
        });
    }

    /**
     * Logged in means the SDK returns a non-empty login user; null or "" gives false.
     */
    public boolean isLogined(){
        String user = TIMManager.getInstance().getLoginUser();
        if(TextUtils.isEmpty(user)){
            return false;
        }else{
            return true;
        }
    }

    public void setImFriendVerifyMode(TIMCallBack timCallBack){
        // Lets anyone add the current user as a friend without verification.
        TIMFriendshipManager.getInstance().setAllowType(TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY,timCallBack);
    }

    /**
     * Sends a friend-add response for account and forwards both outcomes unchanged.
     */
    public void addNewFridend(String account,final TIMValueCallBack<TIMFriendResult> timValueCallBack){
        TIMFriendAddResponse response = new TIMFriendAddResponse();
        response.setIdentifier(account);
        TIMFriendshipManager.getInstance().addFriendResponse(response, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int i, String s) {
                timValueCallBack.onError(i,s);
            }

            @Override
            public void onSuccess(TIMFriendResult timFriendResult) {
                timValueCallBack.onSuccess(timFriendResult);
            }
        });
    }
}
