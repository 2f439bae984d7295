// Part of the backend stand-in: the in-memory data (users, sessions, SMS codes, moments, comments, favourites,
// friend applications, orders, complaints, system messages, files) and the JSON views the app parses.
// All access happens under the BackendServer's monitor.
package backend;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class Store {

    static final int PAGE = 10;
    static final long DAY = 24L * 3600 * 1000;
    static final long TOKEN_TTL = 7 * DAY;
    static final long SMS_TTL = 5 * 60 * 1000;
    static final String DEFAULT_PHOTO = "/static/avatar.png";

    static final class User {
        String id, account, password, wxid, usersig, invitecode;
        String nickname = "", photo = DEFAULT_PHOTO, profession = "", professionsub = "", company = "", regionid = "";
        String realname = "", idcard = "", frontimg = "", reverseimg = "", cover = "", outline = "";
        String cert = "0";
        long certAt, vipExpire, created;
        int integral, grade;
        boolean autorenew, located;
        double lng, lat;
        final Set<String> friends = new LinkedHashSet<>(), black = new LinkedHashSet<>();
        final Set<String> screened = new HashSet<>(), topFriends = new HashSet<>();
        final List<String> topGroups = new ArrayList<>();
        final List<Long> applyTimes = new ArrayList<>();
    }

    static final class Session {
        String userId;
        long used;
    }

    static final class Sms {
        String code, type;
        long at;
        boolean used;
    }

    static final class Moment {
        String id, memberid, type, content = "", video = "", permission = "1";
        List<String> imgs = new ArrayList<>();
        Set<String> fids = new HashSet<>();
        double lng, lat;
        boolean located;
        long created;
        final Set<String> likers = new LinkedHashSet<>();
        final List<Cmt> comments = new ArrayList<>();
    }

    static final class Cmt {
        String id, memberid, targetuser = "", momentid, content;
        long created;
        final Set<String> likers = new HashSet<>(), unreadBy = new HashSet<>();
    }

    static final class Fav {
        String id, owner, momentId, type, content = "", video = "", fromId;
        List<String> imgs = new ArrayList<>();
        long created;
    }

    static final class Apply {
        String id, from, to, remark, status = "0";
        long created;
    }

    static final class Order {
        String orderform, userId, grade, payInfo = "", payTypename = "";
        int months, points;
        double total, toPay;
        long created, paidAt;
        boolean paid, providerPaid;
    }

    static final class Complaint {
        String id, from, target, type, reason, messages, appeal = "";
        List<String> imgs = new ArrayList<>(), appealImgs = new ArrayList<>();
        long created;
    }

    static final class Msg {
        String id, userId, title, content, type, complaintid = "";
        long created;
        boolean read;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, Moment> moments = new LinkedHashMap<>();
    final Map<String, Fav> favs = new LinkedHashMap<>();
    final Map<String, Apply> applies = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Complaint> complaints = new LinkedHashMap<>();
    final List<Msg> msgs = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    long reviewDelay = 3000;
    String appVersion = "1.0", appUrl = "/static/download.html";
    private long seq = 1000;

    Store() {
        Seed.files(files);
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(t));
    }

    static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(t));
    }

    static String ago(long t) {
        long s = (now() - t) / 1000;
        if (s < 60) return "刚刚";
        if (s < 3600) return s / 60 + "分钟前";
        if (s < 86400) return s / 3600 + "小时前";
        if (s < 30 * 86400) return s / 86400 + "天前";
        return date(t);
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = page * PAGE;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    static <T> List<Object> page(List<T> all, int page, Function<T, Object> view) {
        List<Object> out = new ArrayList<>();
        for (T t : page(all, page)) out.add(view.apply(t));
        return out;
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        for (String p : s.split(",")) if (!p.trim().isEmpty() && !"null".equals(p.trim())) out.add(p.trim());
        return out;
    }

    // ---------------------------------------------------------------- users and sessions

    User newUser(String account, String password) {
        User u = new User();
        u.id = nextId();
        u.account = account;
        u.password = password;
        u.usersig = hex(16);
        u.invitecode = Integer.toString(Integer.parseInt(u.id) * 7 + 100000, 36).toUpperCase(Locale.ROOT);
        u.created = now();
        users.put(u.id, u);
        message(u, "欢迎加入信贷圈", "欢迎加入信贷圈！完善资料、实名认证后即可开通VIP会员，结识更多同行。", "1", "");
        return u;
    }

    /** The account import into the IM service: the in-process IM stand-in when it is on the class path. */
    static void imImport(User u) {
        try {
            Class.forName("com.tencent.IMCloud").getMethod("setProfile", String.class, String.class, String.class)
                    .invoke(null, u.account, u.nickname, u.photo);
        } catch (ReflectiveOperationException | LinkageError ignored) {
            // no IM service in this JVM (server started on its own)
        }
    }

    /** A custom message through the push service (the JPush stand-in when it is on the class path) to the user's alias, the id. */
    static void push(User to, String message, String extras) {
        try {
            Class.forName("cn.jpush.android.api.JPushCloud").getMethod("push", String.class, String.class, String.class)
                    .invoke(null, to.id, message, extras);
        } catch (ReflectiveOperationException | LinkageError ignored) {
            // no push service in this JVM (server started on its own)
        }
    }

    User byAccount(String account) {
        for (User u : users.values()) if (u.account.equals(account)) return u;
        return null;
    }

    User user(String id) {
        User u = users.get(id);
        if (u == null) throw BackendServer.fail("用户不存在");
        return u;
    }

    String mintToken(String userId) {
        Session s = new Session();
        s.userId = userId;
        s.used = now();
        String t = hex(16);
        sessions.put(t, s);
        return t;
    }

    Session session(String token) {
        Session s = sessions.get(token);
        if (s == null) return null;
        if (now() - s.used > TOKEN_TTL) {
            sessions.remove(token);
            return null;
        }
        s.used = now();
        return s;
    }

    User sessionUser(String token) {
        Session s = session(token);
        return s == null || s.userId == null ? null : users.get(s.userId);
    }

    /** Binds the request's token to the user (a new token is stored when the sent one is unknown). */
    void bind(String token, User u) {
        Session s = session(token);
        if (s == null) {
            s = new Session();
            s.used = now();
            sessions.put(token.isEmpty() ? hex(16) : token, s);
        }
        s.userId = u.id;
    }

    void message(User u, String title, String content, String type, String complaintId) {
        Msg m = new Msg();
        m.id = nextId();
        m.userId = u.id;
        m.title = title;
        m.content = content;
        m.type = type;
        m.complaintid = complaintId;
        m.created = now();
        msgs.add(0, m);
    }

    /** Applies the lazily decided states: a finished real-name review and an expired VIP. */
    void refresh(User u) {
        if ("3".equals(u.cert) && now() - u.certAt >= reviewDelay) {
            boolean ok = Seed.validIdCard(u.idcard);
            u.cert = ok ? "2" : "1";
            message(u, ok ? "实名认证已通过" : "实名认证未通过",
                    ok ? "您的实名认证已通过审核。" : "您提交的身份信息未通过审核，请核对后重新提交。", "2", "");
        }
        if (u.grade > 0 && u.vipExpire < now()) u.grade = 0;
    }

    boolean blocked(User a, User b) {
        return a.black.contains(b.id) || b.black.contains(a.id);
    }

    String isFriend(User u, User viewer) {
        if (viewer == null) return "false";
        if (u.id.equals(viewer.id)) return "self";
        return viewer.friends.contains(u.id) ? "true" : "false";
    }

    // ---------------------------------------------------------------- location

    static boolean valid(double lng, double lat) {
        return !Double.isNaN(lng) && !Double.isNaN(lat) && Math.abs(lng) <= 180 && Math.abs(lat) <= 90
                && (Math.abs(lng) > 1e-300 || Math.abs(lat) > 1e-300);
    }

    /** Stores the position a request sends (when it is a real one). */
    static void locate(User u, String lng, String lat) {
        try {
            double x = Double.parseDouble(lng), y = Double.parseDouble(lat);
            if (valid(x, y)) {
                u.lng = x;
                u.lat = y;
                u.located = true;
            }
        } catch (NumberFormatException ignored) {
        }
    }

    static double km(double lng1, double lat1, double lng2, double lat2) {
        double r = Math.PI / 180, dLat = (lat2 - lat1) * r, dLng = (lng2 - lng1) * r;
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String distance(User viewer, boolean located, double lng, double lat) {
        if (viewer == null || !viewer.located || !located) return "";
        double d = km(viewer.lng, viewer.lat, lng, lat);
        return d < 1 ? Math.max(10, Math.round(d * 1000 / 10) * 10) + "m" : String.format(Locale.ROOT, "%.1fkm", d);
    }

    // ---------------------------------------------------------------- views

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** What anyone may see of a user; regionid and profession go out as display names ("0" when unset). */
    Map<String, Object> pub(User u, User viewer) {
        refresh(u);
        return map("id", u.id, "account", u.account, "nickname", u.nickname, "profilephoto", u.photo,
                "profession", Seed.professionName(u.profession), "professionsub", Seed.professionName(u.professionsub),
                "company", u.company, "regionid", Seed.regionName(u.regionid), "productoutline", u.outline,
                "cover", u.cover.isEmpty() ? "/static/cover.png" : u.cover, "grade", String.valueOf(u.grade), "isvip", u.grade > 0 ? "1" : "0",
                "cardidentstatus", u.cert, "createtime", time(u.created),
                "distance", distance(viewer, u.located, u.lng, u.lat), "is_friend", isFriend(u, viewer),
                "friend_status", viewer != null && viewer.friends.contains(u.id) ? "both" : "none",
                "initial", Seed.initial(u.nickname.isEmpty() ? u.account : u.nickname),
                "istop", viewer != null && viewer.topFriends.contains(u.id) ? "1" : "0");
    }

    /** The logged-in user's own record (what the app stores as its member). */
    Map<String, Object> full(User u) {
        Map<String, Object> m = pub(u, u);
        int unread = 0;
        for (Msg g : msgs) if (g.userId.equals(u.id) && !g.read) unread++;
        m.putAll(map("realname", u.realname, "idcard", u.idcard, "frontimg", u.frontimg, "reverseimg", u.reverseimg,
                "integral", String.valueOf(u.integral), "vipexpire", u.grade > 0 ? date(u.vipExpire) : "",
                "autorenew", u.autorenew ? "1" : "0", "count", String.valueOf(unread), "usersig", u.usersig,
                "invitecode", u.invitecode, "isdisable", "0"));
        return m;
    }

    boolean canSee(Moment m, User viewer) {
        if (m.memberid.equals(viewer.id)) return true;
        User owner = users.get(m.memberid);
        if (owner == null || blocked(owner, viewer)) return false;
        if ("3".equals(m.permission)) return false;
        return !"2".equals(m.permission) || m.fids.contains(viewer.id);
    }

    Map<String, Object> cmt(Cmt c, User viewer) {
        User a = users.get(c.memberid), t = users.get(c.targetuser);
        Map<String, Object> m = map("id", c.id, "memberid", c.memberid, "targetuser", c.targetuser, "momentid", c.momentid,
                "content", c.content, "createtime", time(c.created), "thumbnum", String.valueOf(c.likers.size()),
                "is_praise", c.likers.contains(viewer.id) ? "1" : "2",
                "member_name", a == null ? "" : a.nickname, "member_profile_photo", a == null ? "" : a.photo);
        if (t != null) {
            m.put("target_user_name", t.nickname);
            m.put("target_user_profile_photo", t.photo);
        }
        return m;
    }

    int collections(Moment m) {
        int n = 0;
        for (Fav f : favs.values()) if ("4".equals(f.type) && m.id.equals(f.momentId)) n++;
        return n;
    }

    Fav collected(Moment m, User viewer) {
        for (Fav f : favs.values())
            if ("4".equals(f.type) && m.id.equals(f.momentId) && f.owner.equals(viewer.id)) return f;
        return null;
    }

    Map<String, Object> dyn(Moment m, User viewer) {
        User o = users.get(m.memberid);
        List<Object> comments = new ArrayList<>(), photos = new ArrayList<>();
        for (Cmt c : m.comments) if (users.containsKey(c.memberid) && !blocked(users.get(c.memberid), viewer)) comments.add(cmt(c, viewer));
        for (String id : m.likers) {
            User l = users.get(id);
            if (l != null) photos.add(map("member_id", l.id, "member_name", l.nickname, "member_profile_photo", l.photo));
        }
        Map<String, Object> d = map("id", m.id, "memberid", m.memberid, "nickname", o.nickname, "profilephoto", o.photo,
                "profession", Seed.professionName(o.profession), "regionid", Seed.regionName(o.regionid), "company", o.company,
                "content", m.content, "type", m.type, "imgs", m.imgs, "video", m.video, "createtime", time(m.created),
                "time", ago(m.created), "distance", distance(viewer, m.located, m.lng, m.lat),
                "commentnum", String.valueOf(comments.size()), "thumbnum", String.valueOf(m.likers.size()),
                "collection_count", String.valueOf(collections(m)), "is_collection", collected(m, viewer) != null ? "1" : "2",
                "is_praise", m.likers.contains(viewer.id) ? "1" : "2", "moment_comment", comments, "photos", photos);
        d.put("member", pub(o, viewer));
        return d;
    }

    Moment moment(String id, User viewer) {
        Moment m = moments.get(id);
        if (m == null || !canSee(m, viewer)) throw BackendServer.fail("该动态不存在或已删除");
        return m;
    }

    List<Moment> newestMoments() {
        List<Moment> all = new ArrayList<>(moments.values());
        Collections.reverse(all);
        return all;
    }

    // ---------------------------------------------------------------- orders

    /** The provider's paid notification: the order is paid and the VIP granted. */
    boolean providerPaid(String orderForm) {
        Order o = orders.get(orderForm);
        if (o == null || o.payInfo.isEmpty()) return false;
        o.providerPaid = true;
        if (!o.paid) pay(o, "ali".equals(o.payInfo) ? "支付宝支付" : "微信支付");
        return true;
    }

    void pay(Order o, String how) {
        User u = users.get(o.userId);
        o.paid = true;
        o.paidAt = now();
        o.payTypename = how;
        u.integral -= o.points;
        refresh(u);
        int grade = Integer.parseInt(o.grade);
        long base = u.grade == grade && u.vipExpire > now() ? u.vipExpire : now();
        u.grade = grade;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(base);
        c.add(java.util.Calendar.MONTH, o.months);
        u.vipExpire = c.getTimeInMillis();
        message(u, "VIP会员开通成功", "您已成功开通" + Seed.vipName(o.grade) + "，有效期至" + date(u.vipExpire) + "。", "3", "");
    }
}
