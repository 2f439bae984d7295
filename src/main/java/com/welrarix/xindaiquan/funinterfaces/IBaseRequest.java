/*
 * Generic request callback with three outcomes: typed success data, an error code with a message,
 * and a float ratio.
 */
package com.welrarix.xindaiquan.funinterfaces;

public interface IBaseRequest<T> {
    void onRequestSuccess(T data);
    void onRequestError(int code,String msg);
    void onRequest(float ratio);
}
