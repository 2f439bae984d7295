/*
 * Lazily created singleton that registers itself with TIMManager as the user-status listener and
 * relays forced-offline events to its Observable observers. Callers get the instance and call
 * initListener once to start receiving events.
 */
package com.welrarix.xindaiquan.im.events;

import com.apkfuns.logutils.LogUtils;
import com.tencent.TIMManager;
import com.tencent.TIMUserStatusListener;

import java.util.Observable;

public class InitEvent extends Observable implements TIMUserStatusListener {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static InitEvent instance = null;

    private InitEvent() {
    }

    /**
     * 初始化监听
     */
    public void initListener() {
        TIMManager.getInstance().setUserStatusListener(this);
    }


    /**
     * 获取InitEvent单例对象
     */
    public static InitEvent getInstance() {
        if (instance == null) {
            synchronized (InitEvent.class) {
                if (instance == null) {
                    instance = new InitEvent();
                }
            }
        }
        return instance;
    }


    @Override
    public void onForceOffline() {
        // setChanged must come first, otherwise notifyObservers delivers nothing; observers
        // receive the text as their argument.
        setChanged();
        notifyObservers("已在其他设备上登录");
    }

    @Override
    public void onUserSigExpired() {
        // Only logs; observers are not notified.
        LogUtils.e("onUserSigExpired ===  ");
    }


}
