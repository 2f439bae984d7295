// Stand-in for the Tencent IM SDK (not served): the in-process IM cloud behind TIMManager & co.
// Not a class of the real SDK. Its public static methods are the server-side hooks that tests and the
// backend stand-in use: seed profiles, act as another user's device, inspect friendships, reset.
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class IMCloud {
    static final int ERR_NOT_LOGIN = 6014;

    static final class User {
        final String id;
        String nick = "";
        String face = "";
        TIMFriendAllowType allowType = TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY;
        final Set<String> friends = new LinkedHashSet<>();
        final Set<String> black = new LinkedHashSet<>();
        final Set<String> requests = new LinkedHashSet<>();
        final Map<String, TIMConversation> convs = new HashMap<>();

        User(String id) {
            this.id = id;
        }
    }

    static final class Group {
        String id;
        String name = "";
        String type = "Private";
        String face = "";
        String notice = "";
        final Map<String, TIMGroupMemberInfo> members = new LinkedHashMap<>();
        final Map<String, TIMGroupReceiveMessageOpt> opts = new HashMap<>();
    }

    static final Map<String, User> users = new HashMap<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();
    static final List<TIMManager> devices = new ArrayList<>();
    static Context context;
    private static long seq;
    private static boolean downloadsFail;

    private IMCloud() {
    }

    // ---------------------------------------------------------------- hooks (server side, tests)

    /** Sets a user's profile as the server's account import would (nick name and face url path). */
    public static void setProfile(String identifier, String nickName, String faceUrl) {
        User u = user(identifier);
        u.nick = nickName == null ? "" : nickName;
        u.face = faceUrl == null ? "" : faceUrl;
    }

    /**
     * A new device logged in as identifier; use it like TIMManager.getInstance() to act as that user
     * (getConversation(...).sendMessage, revokeMessage; friendship(device), groups(device)).
     * A device already logged in as identifier (e.g. the app's) is forced offline.
     */
    public static TIMManager device(String identifier) {
        TIMManager d = new TIMManager();
        login(d, identifier);
        return d;
    }

    /** The friendship manager acting through device. */
    public static TIMFriendshipManager friendship(TIMManager device) {
        return device.friendshipManager;
    }

    /** The group manager acting through device. */
    public static TIMGroupManager groups(TIMManager device) {
        return device.groupManager;
    }

    /** The identifier's IM friends. */
    public static List<String> friendsOf(String identifier) {
        return new ArrayList<>(user(identifier).friends);
    }

    /** The identifier's black list. */
    public static List<String> blackListOf(String identifier) {
        return new ArrayList<>(user(identifier).black);
    }

    /** While set, file downloads fail as on a lost connection; the stored files stay. */
    public static void failDownloads(boolean fail) {
        downloadsFail = fail;
    }

    /** Forgets every user, group and message and logs every device out; message listeners stay registered. */
    public static void reset() {
        downloadsFail = false;
        for (TIMManager d : devices) {
            d.loginUser = null;
        }
        devices.clear();
        users.clear();
        groups.clear();
    }

    // ---------------------------------------------------------------- internals

    static long nextId() {
        return ++seq;
    }

    static User user(String id) {
        User u = users.get(id);
        if (u == null) {
            u = new User(id);
            users.put(id, u);
        }
        return u;
    }

    static TIMUserProfile profile(String id) {
        User u = user(id);
        return new TIMUserProfile(id, u.nick, u.face);
    }

    static boolean online(String id) {
        return id != null && onlineDevice(id) != null;
    }

    static TIMManager onlineDevice(String id) {
        for (TIMManager d : devices) {
            if (id.equals(d.loginUser)) {
                return d;
            }
        }
        return null;
    }

    static void login(TIMManager device, String id) {
        for (final TIMManager d : devices) {
            if (d != device && id.equals(d.loginUser)) {
                d.loginUser = null;
                final TIMUserStatusListener l = d.statusListener;
                if (l != null) {
                    post(() -> l.onForceOffline());
                }
            }
        }
        if (!devices.contains(device)) {
            devices.add(device);
        }
        device.loginUser = id;
        user(id);
    }

    /** The stored conversation of owner with peer, created when absent. */
    static TIMConversation conv(String owner, TIMConversationType type, String peer) {
        return attach(new TIMConversation(owner, type, peer));
    }

    /** The stored conversation with c's key; c itself becomes the stored one if there is none. */
    static TIMConversation attach(TIMConversation c) {
        Map<String, TIMConversation> convs = user(c.owner).convs;
        TIMConversation stored = convs.get(c.key());
        if (stored == null) {
            convs.put(c.key(), c);
            c.touched = nextId();
            stored = c;
        }
        return stored;
    }

    static List<TIMConversation> conversations(String owner) {
        List<TIMConversation> list = new ArrayList<>(user(owner).convs.values());
        Collections.sort(list, (a, b) -> Long.compare(b.touched, a.touched));
        return list;
    }

    /** Stores m in to's conversation (type, peer) as unread and hands it to to's device listeners. */
    static void deliver(String to, TIMConversationType type, String peer, final TIMMessage m, boolean unread) {
        TIMConversation c = conv(to, type, peer);
        c.add(m);
        if (unread) {
            c.unread++;
        }
        final TIMManager d = onlineDevice(to);
        if (d != null) {
            post(() -> {
                for (TIMMessageListener l : d.listeners) {
                    List<TIMMessage> list = new ArrayList<>();
                    list.add(m);
                    l.onNewMessages(list);
                }
            });
        }
    }

    /** A group tips message from opUser, delivered to the group's members. */
    static void tips(Group g, TIMGroupTipsType type, String opUser, List<TIMGroupMemberInfo> changed) {
        TIMMessage m = new TIMMessage();
        m.addElement(new TIMGroupTipsElem(type, g.id, opUser, changed));
        m.sender = opUser;
        m.status = TIMMessageStatus.SendSucc;
        m.uniqueId = nextId();
        for (String u : new ArrayList<>(g.members.keySet())) {
            deliver(u, TIMConversationType.Group, g.id, m.copyForPeer(), true);
        }
    }

    /** A friendship notice to user "to" about user "about". */
    static void sns(String to, TIMSNSSystemType type, String about) {
        TIMMessage m = new TIMMessage();
        m.addElement(new TIMSNSSystemElem(type, about));
        m.sender = about;
        m.status = TIMMessageStatus.SendSucc;
        m.uniqueId = nextId();
        deliver(to, TIMConversationType.System, "", m, true);
    }

    /** Marks the other copies of a revoked message and tells their owners' devices. */
    static void revoked(TIMMessage msg) {
        for (User u : users.values()) {
            for (TIMConversation c : u.convs.values()) {
                for (TIMMessage m : c.msgs) {
                    if (m != msg && m.uniqueId == msg.uniqueId) {
                        m.status = TIMMessageStatus.HasRevoked;
                        final TIMManager d = onlineDevice(u.id);
                        final TIMMessageLocator locator = new TIMMessageLocator(c.getType(), c.getPeer(), m.uniqueId);
                        if (d != null) {
                            post(() -> {
                                if (d.revokedListener != null) {
                                    d.revokedListener.onMessageRevoked(locator);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /** Copies a local file into the service's store. */
    static File store(String path) throws IOException {
        File src = new File(path == null ? "" : path);
        if (!src.isFile()) {
            throw new FileNotFoundException(path);
        }
        File root = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(root, "imcloud");
        dir.mkdirs();
        File dst = new File(dir, "f" + nextId() + "_" + src.getName());
        Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return dst;
    }

    /** Writes a stored file to path, then the callback on the main thread. */
    static void download(File stored, String path, TIMCallBack callBack) {
        try {
            if (stored == null || !stored.isFile()) {
                throw new FileNotFoundException("not uploaded");
            }
            if (downloadsFail) {
                throw new IOException("connection lost");
            }
            File target = new File(path);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            Files.copy(stored.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            ok(callBack);
        } catch (IOException e) {
            fail(callBack, 6008, "download failed: " + e.getMessage());
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void ok(final TIMCallBack cb) {
        if (cb != null) {
            post(() -> cb.onSuccess());
        }
    }

    static <T> void ok(final TIMValueCallBack<T> cb, final T value) {
        if (cb != null) {
            post(() -> cb.onSuccess(value));
        }
    }

    static void fail(final TIMCallBack cb, final int code, final String desc) {
        if (cb != null) {
            post(() -> cb.onError(code, desc));
        }
    }

    static void fail(final TIMValueCallBack<?> cb, final int code, final String desc) {
        if (cb != null) {
            post(() -> cb.onError(code, desc));
        }
    }
}
