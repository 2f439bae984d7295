/*
 * Holds one TIMMessage together with an int count and a names string, and its toString lists all
 * three.
 */
package com.welrarix.xindaiquan.beans;

import com.tencent.TIMMessage;

public class MassMsgBean {
    private TIMMessage message;
    private int Count;
    private String names;

    public TIMMessage getMessage() {
        return message;
    }

    public void setMessage(TIMMessage message) {
        this.message = message;
    }

    public int getCount() {
        return Count;
    }

    /**
     * The parameter is lowercase count while the field is Count, so this bare assignment reaches
     * the field without needing this.
     */
    public void setCount(int count) {
        Count = count;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    @Override
    public String toString() {
        return "MassMsgBean{" +
                "message=" + message +
                ", Count=" + Count +
                ", names='" + names + '\'' +
                '}';
    }
}
