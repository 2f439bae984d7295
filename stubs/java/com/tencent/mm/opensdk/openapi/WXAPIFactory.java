// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not served): WeChat is never installed here,
// so the api it makes reports "not installed", registers nothing and sends nothing (callers then toast 您未安装微信).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, final String appId) {
        return new IWXAPI() {
            @Override public boolean registerApp(String id) {
                return false;
            }

            @Override public boolean isWXAppInstalled() {
                return false;
            }

            @Override public boolean sendReq(BaseReq req) {
                Log.w("WXAPI", "WeChat is not available, request not sent: " + req);
                return false;
            }
        };
    }
}
