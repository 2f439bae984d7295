/*
 * Adapter for IBaseRequest whose error and ratio callbacks are empty no-ops, so subclasses only
 * have to implement onRequestSuccess.
 */
package com.welrarix.xindaiquan.funinterfaces;

public abstract class IBaseRequestImp<T> implements IBaseRequest<T> {
    @Override
    public void onRequestError(int code, String msg) {

    }

    @Override
    public void onRequest(float ratio) {

    }

    @Override
    public abstract void onRequestSuccess(T data);
}
