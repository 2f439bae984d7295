package com.welrarix.xindaiquan.beans;

public class IAdapterEntity<T> {

    private T t;
    private int action;

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
