// Stand-in for the Tencent IM SDK (not served): in-process replacement, written from the app's calls.
package com.tencent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One device's IM client. getInstance() is the app's device; IMCloud.device(id) makes further devices
 * for acting as other users. Callbacks and listeners run on the main thread after the call returns.
 */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    String loginUser;
    final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    TIMMessageRevokedListener revokedListener;
    TIMUserStatusListener statusListener;
    final TIMFriendshipManager friendshipManager = new TIMFriendshipManager(this);
    final TIMGroupManager groupManager = new TIMGroupManager(this);
    private TIMLogLevel logLevel = TIMLogLevel.INFO;
    private TIMOfflinePushSettings pushSettings;

    TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void setLogLevel(TIMLogLevel level) {
        logLevel = level;
    }

    /** Keeps the context (the service stores media in its cache dir); listeners added earlier stay. */
    public void init(Context context) {
        IMCloud.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Logs user in; a device already logged in as the same identifier is forced offline. */
    public void login(int sdkAppId, TIMUser user, String userSig, TIMCallBack callBack) {
        if (user == null || user.identifier == null || user.identifier.isEmpty()) {
            IMCloud.fail(callBack, 6011, "invalid identifier");
            return;
        }
        if (userSig == null || userSig.isEmpty()) {
            IMCloud.fail(callBack, 70001, "userSig invalid");
            return;
        }
        IMCloud.login(this, user.identifier);
        IMCloud.ok(callBack);
    }

    public void logout(TIMCallBack callBack) {
        if (loginUser == null) {
            IMCloud.fail(callBack, IMCloud.ERR_NOT_LOGIN, "not logged in");
            return;
        }
        loginUser = null;
        IMCloud.ok(callBack);
    }

    /** The logged-in identifier, "" when logged out. */
    public String getLoginUser() {
        return loginUser == null ? "" : loginUser;
    }

    /** The login user's conversation with peer (created when absent). */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        if (loginUser == null) {
            return new TIMConversation(null, type, peer);
        }
        return IMCloud.conv(loginUser, type, peer);
    }

    /** All conversations of the login user, latest activity first. */
    public List<TIMConversation> getConversionList() {
        return loginUser == null ? new ArrayList<TIMConversation>() : IMCloud.conversations(loginUser);
    }

    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        if (loginUser == null) {
            return false;
        }
        TIMConversation c = IMCloud.user(loginUser).convs.remove(new TIMConversation(loginUser, type, peer).key());
        if (c != null) {
            c.msgs.clear();
            c.unread = 0;
        }
        return true;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Single slot: the last one set is told of revokes. */
    public void setMessageRevokedListener(TIMMessageRevokedListener listener) {
        revokedListener = listener;
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        statusListener = listener;
    }

    public void configOfflinePushSettings(TIMOfflinePushSettings settings) {
        pushSettings = settings;
    }
}
