// Part of the backend stand-in: friends (list, pin, delete), friend applications, black list, user search,
// phone-book matching and pinned IM groups.
package backend;

import backend.BackendServer.Ctx;
import backend.Store.Apply;
import backend.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;

final class FriendsApi {

    private FriendsApi() {
    }

    static final int FREE_APPLIES_PER_DAY = 5;

    static void register(BackendServer b) {
        final Store s = b.store;

        b.route("/Home/Friends/myFriends", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : c.me.friends) if (!c.me.black.contains(id)) out.add(s.pub(s.user(id), c.me));
            out.sort((x, y) -> (x.get("initial") + "" + x.get("nickname")).compareTo(y.get("initial") + "" + y.get("nickname")));
            return out;
        });

        b.route("/Home/friends/newFriendsCount", c -> {
            int n = 0;
            for (Apply a : s.applies.values()) if (a.to.equals(c.me.id) && "0".equals(a.status) && s.users.containsKey(a.from)) n++;
            return Store.map("count", String.valueOf(n));
        });

        b.route("/home/Friends/top", c -> {
            User f = friend(s, c);
            if ("1".equals(c.p("top"))) c.me.topFriends.add(f.id);
            else c.me.topFriends.remove(f.id);
            return "1".equals(c.p("top")) ? "已置顶" : "已取消置顶";
        });

        b.route("/Home/Friends/blockFriend", c -> {
            User f = s.user(c.need("fid", "用户不存在"));
            if (f == c.me) throw fail("不能将自己加入黑名单");
            if (!c.me.black.add(f.id)) throw fail("对方已在黑名单中");
            return "已加入黑名单";
        });

        b.route("/Home/Friends/unBlock", c -> {
            if (!c.me.black.remove(c.p("fid"))) throw fail("对方不在黑名单中");
            return "已移出黑名单";
        });

        b.route("/home/blacklist/getBlackList", c -> {
            List<String> ids = new ArrayList<>(c.me.black);
            List<Object> out = new ArrayList<>();
            for (String id : Store.page(ids, c.page("pageId", 1))) if (s.users.containsKey(id)) out.add(s.pub(s.users.get(id), c.me));
            return out;
        });

        b.route("/Home/Friends/delFriend", c -> {
            User f = friend(s, c);
            c.me.friends.remove(f.id);
            f.friends.remove(c.me.id);
            c.me.topFriends.remove(f.id);
            f.topFriends.remove(c.me.id);
            return "已删除好友";
        });

        b.route("/Home/Friends/canAddFriend", c -> {
            checkAdd(s, c.me, s.user(c.need("fid", "用户不存在")), false);
            return "可以添加";
        });

        b.route("/Home/Friends/applyFriend", c -> {
            User f = s.user(c.need("fid", "用户不存在"));
            boolean byPhone = "1".equals(c.p("is_phone"));
            checkAdd(s, c.me, f, byPhone);
            Apply a = null;
            for (Apply x : s.applies.values()) if (x.from.equals(c.me.id) && x.to.equals(f.id) && "0".equals(x.status)) a = x;
            if (a == null) {
                a = new Apply();
                a.id = s.nextId();
                a.from = c.me.id;
                a.to = f.id;
                s.applies.put(a.id, a);
                if (!byPhone) c.me.applyTimes.add(Store.now());
            }
            a.remark = c.p("remark");
            a.created = Store.now();
            return "好友申请已发送";
        });

        b.route("/Home/Friends/applyFriendList", c -> {
            String q = c.p("search");
            List<Apply> mine = new ArrayList<>();
            for (Apply a : s.applies.values()) {
                User u = s.users.get(a.from);
                if (a.to.equals(c.me.id) && u != null && (q.isEmpty() || u.nickname.contains(q) || u.account.contains(q))) mine.add(0, a);
            }
            List<Object> out = new ArrayList<>();
            for (Apply a : Store.page(mine, c.page("p", 0))) {
                Map<String, Object> m = s.pub(s.users.get(a.from), c.me);
                m.put("applyid", a.id);
                m.put("status", a.status);
                m.put("statustr", "1".equals(a.status) ? "已添加" : "2".equals(a.status) ? "已拒绝" : "待处理");
                m.put("remark", a.remark);
                m.put("createtime", Store.time(a.created));
                out.add(m);
            }
            return out;
        });

        b.route("/Home/Friends/dealFriendApply", c -> {
            Apply a = s.applies.get(c.p("applyId"));
            if (a == null || !a.to.equals(c.me.id)) throw fail("好友申请不存在");
            if (!"0".equals(a.status)) throw fail("该申请已处理");
            User from = s.user(a.from);
            if ("1".equals(c.p("status"))) {
                a.status = "1";
                c.me.friends.add(from.id);
                from.friends.add(c.me.id);
                return "已添加为好友";
            }
            if ("2".equals(c.p("status"))) {
                a.status = "2";
                return "已拒绝";
            }
            throw fail("参数错误");
        });

        b.route("/home/friends/deleteFriendApply", c -> {
            Apply a = s.applies.get(c.p("id"));
            if (a == null || !a.to.equals(c.me.id) && !a.from.equals(c.me.id)) throw fail("好友申请不存在");
            s.applies.remove(a.id);
            return "已删除";
        });

        b.route("/Home/Index/search", c -> {
            String q = c.p("search"), region = c.p("region_id"), prof = c.p("profession_id");
            boolean friendsOnly = "1".equals(c.p("type"));
            List<User> hits = new ArrayList<>();
            for (User u : s.users.values()) {
                if (u == c.me || u.regionid.isEmpty() || s.blocked(u, c.me)) continue;
                if (friendsOnly && !c.me.friends.contains(u.id)) continue;
                if (!q.isEmpty() && !u.account.equals(q) && !u.nickname.contains(q) && !u.company.contains(q)) continue;
                if (!region.isEmpty() && !u.regionid.startsWith(region)) continue;
                if (!prof.isEmpty() && !prof.equals(u.profession) && !prof.equals(u.professionsub)) continue;
                s.refresh(u);
                hits.add(u);
            }
            hits.sort((x, y) -> x.grade != y.grade ? y.grade - x.grade : Long.compare(y.created, x.created));
            List<Object> out = new ArrayList<>();
            for (User u : Store.page(hits, c.page("p", 0))) {
                Map<String, Object> m = s.pub(u, c.me);
                m.put("is_phone", u.account.equals(q) ? "1" : "0");
                m.put("isrecomm", u.grade > 0 ? "1" : "0");
                out.add(m);
            }
            return out;
        });

        b.route("/home/my/phoneBook", c -> {
            List<Object> out = new ArrayList<>();
            for (String[] e : contacts(c.p("tel_name"))) {
                User u = s.byAccount(e[0]);
                if (u == null || s.blocked(u, c.me)) continue;
                Map<String, Object> m = s.pub(u, c.me);
                m.put("tel_name", e[1]);
                out.add(m);
            }
            return out;
        });

        b.route("/home/group/getlist", c -> c.me.topGroups);

        b.route("/home/group/add", c -> {
            String id = c.need("id", "群组不存在");
            c.me.topGroups.remove(id);
            c.me.topGroups.add(0, id);
            return c.me.topGroups;
        });

        b.route("/home/group/del", c -> {
            c.me.topGroups.remove(c.p("id"));
            return c.me.topGroups;
        });
    }

    private static User friend(Store s, Ctx c) {
        User f = s.user(c.need("fid", "用户不存在"));
        if (!c.me.friends.contains(f.id)) throw fail("对方不是您的好友");
        return f;
    }

    private static void checkAdd(Store s, User me, User f, boolean byPhone) {
        if (f == me) throw fail("不能添加自己为好友");
        if (me.friends.contains(f.id)) throw fail("对方已经是您的好友");
        if (f.black.contains(me.id)) throw fail("对方拒绝添加您为好友");
        s.refresh(me);
        if (byPhone || me.grade > 0) return;
        me.applyTimes.removeIf(t -> Store.now() - t > Store.DAY);
        if (me.applyTimes.size() >= FREE_APPLIES_PER_DAY)
            throw fail("普通会员每天最多添加" + FREE_APPLIES_PER_DAY + "位好友，开通VIP会员可无限添加好友");
    }

    /** tel_name: "name:phone" (or "phone:name") items separated by "," ";" or new lines. */
    static List<String[]> contacts(String s) {
        List<String[]> out = new ArrayList<>();
        for (String item : s.split("[,;\n]")) {
            String tel = null, name = "";
            for (String part : item.split(":")) {
                String digits = part.replaceAll("[\\s-]", "").replaceFirst("^\\+?86", "");
                if (tel == null && digits.matches("1\\d{10}")) tel = digits;
                else if (name.isEmpty()) name = part.trim();
            }
            if (tel != null) out.add(new String[]{tel, name});
        }
        return out;
    }
}
