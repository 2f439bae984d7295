/*
 * Callback for one request: subclasses must handle success and failure, while cache errors do
 * nothing unless overridden.
 */
package com.welrarix.xindaiquan.net;

public abstract class ARequstCall<T> {

    public abstract void onSuccessCall(T t);





    public void onCacheError(){};



    public abstract void onFailedCall(int errCode, String errMsg);


}
