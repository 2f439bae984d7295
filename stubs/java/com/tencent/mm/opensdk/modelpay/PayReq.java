// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not served): WeChat is never installed here,
// so this pay request is only carried as data (filled by net/Api.getPayInfo).
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
