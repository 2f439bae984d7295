// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not served): WeChat is never installed here,
// so requests are only carried as data. Base type of the requests passed to IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public String transaction;
}
