// Part of the backend stand-in: home (banners, nearby posts and people, personal pages), Moments (post, list,
// like, comment, reply, unread comments, delete, screen a user), favourites and file upload.
package backend;

import backend.BackendServer.Ctx;
import backend.Store.Cmt;
import backend.Store.Fav;
import backend.Store.Moment;
import backend.Store.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.BackendServer.fail;

final class MomentsApi {

    /** The radius (km) of the app's nearby feed (FragmentDynamic asks for distance 3): new dynamics are pushed within it. */
    private static final double NEAR_KM = 3;

    private MomentsApi() {
    }

    static void register(BackendServer b) {
        final Store s = b.store;

        b.route("/Home/Index/getIndexBanner", c -> Seed.banners());

        b.route("/Home/Index/nearByDynamics", c -> {
            User me = c.me;
            Store.locate(me, c.p("longitude"), c.p("latitude"));
            double radius = radius(c);
            List<Object> out = new ArrayList<>();
            List<Moment> hits = new ArrayList<>();
            for (Moment m : s.newestMoments()) if (nearby(s, m, me, radius)) hits.add(m);
            for (Moment m : Store.page(hits, c.page("p", 0))) out.add(s.dyn(m, me));
            return out;
        });

        b.route("/Home/Index/peopleNearby", c -> {
            final User me = c.me;
            Store.locate(me, c.p("longitude"), c.p("latitude"));
            double radius = radius(c);
            List<User> hits = new ArrayList<>();
            for (User u : s.users.values()) {
                if (u == me || u.regionid.isEmpty() || s.blocked(u, me) || me.screened.contains(u.id)) continue;
                if (me.located && (!u.located || Store.km(me.lng, me.lat, u.lng, u.lat) > radius)) continue;
                hits.add(u);
            }
            if (me.located) hits.sort((x, y) -> Double.compare(Store.km(me.lng, me.lat, x.lng, x.lat), Store.km(me.lng, me.lat, y.lng, y.lat)));
            return Store.page(hits, c.page("p", 0), u -> s.pub(u, me));
        });

        b.route("/Home/Index/dynamicDetails", c -> s.dyn(s.moment(c.p("id"), c.me), c.me));

        b.route("/Home/Index/homepage", c -> {
            User u = s.user(c.p("id"));
            Map<String, Object> m = s.pub(u, c.me);
            List<Object> list = new ArrayList<>();
            for (Moment x : userMoments(s, u, c.me)) if (list.size() < 4) list.add(s.dyn(x, c.me));
            m.put("moments", list);
            return m;
        });

        b.route("/home/index/homepageByAccount", c -> {
            User u = s.byAccount(c.p("account"));
            if (u == null) throw fail("用户不存在");
            return s.pub(u, c.me);
        });

        b.route("/Home/Index/peopleDetails", c -> s.pub(s.user(c.p("id")), c.me));

        b.route("/Home/Index/getUserMomentsPagingData", c -> {
            return Store.page(userMoments(s, s.user(c.p("id")), c.me), c.page("p", 0), m -> s.dyn(m, c.me));
        });

        b.route("/Home/Member/uploadCover", c -> {
            c.me.cover = c.need("cover", "请上传封面图片");
            return "封面已更新";
        });

        b.route("/Home/Moments/momentList", c -> {
            List<Moment> hits = new ArrayList<>();
            for (Moment m : s.newestMoments()) {
                boolean mine = m.memberid.equals(c.me.id);
                if ((mine || c.me.friends.contains(m.memberid) && !c.me.black.contains(m.memberid)) && s.canSee(m, c.me)) hits.add(m);
            }
            return Store.page(hits, c.page("page", 0), m -> s.dyn(m, c.me));
        });

        b.route("/Home/Moments/pubMoments", c -> {
            Moment m = new Moment();
            m.type = c.p("momentType");
            m.content = c.p("content");
            if (m.content.length() > 1000) throw fail("内容不能超过1000字");
            if ("1".equals(m.type)) {
                if (m.content.isEmpty()) throw fail("请输入内容");
            } else if ("2".equals(m.type)) {
                m.imgs = Store.split(c.p("imgs"));
                if (m.imgs.isEmpty()) throw fail("请选择图片");
                if (m.imgs.size() > 9) throw fail("最多发布9张图片");
            } else if ("3".equals(m.type)) {
                m.video = c.need("video", "请选择视频");
            } else {
                throw fail("动态类型错误");
            }
            m.permission = c.p("permission").isEmpty() ? "1" : c.p("permission");
            if (!m.permission.matches("[123]")) throw fail("可见范围错误");
            m.fids.addAll(Store.split(c.p("permissionFids")));
            if ("2".equals(m.permission) && m.fids.isEmpty()) throw fail("请选择可见的好友");
            Store.locate(c.me, c.p("longitude"), c.p("latitude"));
            m.located = c.me.located;
            m.lng = c.me.lng;
            m.lat = c.me.lat;
            m.id = s.nextId();
            m.memberid = c.me.id;
            m.created = Store.now();
            s.moments.put(m.id, m);
            for (User u : s.users.values()) {
                if (u != c.me && u.located && nearby(s, m, u, NEAR_KM)) {
                    Store.push(u, c.me.nickname + "在附近发布了新动态", "{\"type\":\"dynamic\",\"momentid\":\"" + m.id + "\"}");
                }
            }
            return "发布成功";
        });

        b.route("/Home/Moments/delMoment", c -> {
            Moment m = s.moment(c.p("momentId"), c.me);
            if (!m.memberid.equals(c.me.id)) throw fail("只能删除自己的动态");
            s.moments.remove(m.id);
            return "删除成功";
        });

        b.route("/Home/Moments/thumbMoment", c -> {
            Moment m = s.moment(c.p("momentId"), c.me);
            return like(m.likers, c);
        });

        b.route("/Home/Moments/momentCommentThumb", c -> like(comment(s, c.p("moment_comment_id"), c.me).likers, c));

        b.route("/Home/Moments/commentMoment", c -> {
            Moment m = s.moment(c.p("momentId"), c.me);
            String content = c.need("content", "请输入评论内容");
            if (content.length() > 500) throw fail("评论不能超过500字");
            Cmt x = new Cmt();
            x.targetuser = c.p("targetUser");
            if (!x.targetuser.isEmpty()) s.user(x.targetuser);
            x.id = s.nextId();
            x.memberid = c.me.id;
            x.momentid = m.id;
            x.content = content;
            x.created = Store.now();
            if (!m.memberid.equals(c.me.id)) x.unreadBy.add(m.memberid);
            if (!x.targetuser.isEmpty() && !x.targetuser.equals(c.me.id)) x.unreadBy.add(x.targetuser);
            m.comments.add(x);
            if (!m.memberid.equals(c.me.id)) {
                Store.push(s.users.get(m.memberid), c.me.nickname + "评论了你的动态", "{\"type\":\"comment\",\"momentid\":\"" + m.id + "\"}");
            }
            return s.cmt(x, c.me);
        });

        b.route("/Home/Moments/commentDeletion", c -> {
            Moment m = s.moment(c.p("momentId"), c.me);
            Cmt x = comment(s, c.p("moment_comment_id"), c.me);
            if (!x.momentid.equals(m.id)) throw fail("评论不存在");
            if (!m.memberid.equals(c.me.id) && !x.memberid.equals(c.me.id)) throw fail("无权删除该评论");
            m.comments.remove(x);
            return "删除成功";
        });

        b.route("/home/moments/showNotRedComments", c -> {
            List<Cmt> unread = unread(s, c.me);
            User last = unread.isEmpty() ? null : s.users.get(unread.get(0).memberid);
            return Store.map("sum", String.valueOf(unread.size()), "member_profile_photo", last == null ? "" : last.photo);
        });

        b.route("/home/moments/showCommentList", c -> {
            List<Object> out = new ArrayList<>();
            for (Cmt x : unread(s, c.me)) {
                User a = s.users.get(x.memberid);
                out.add(Store.map("id", x.id, "momentid", x.momentid, "memberid", x.memberid, "member_name", a.nickname,
                        "member_profile_photo", a.photo, "content", x.content, "createtime", Store.time(x.created)));
                x.unreadBy.remove(c.me.id);
            }
            return out;
        });

        b.route("/home/moments/screenTarget", c -> {
            User u = s.user(c.need("targetUser", "用户不存在"));
            s.refresh(c.me);
            if (c.me.grade == 0) throw fail("开通VIP会员后才能屏蔽用户动态");
            if (u == c.me) throw fail("不能屏蔽自己");
            c.me.screened.add(u.id);
            return "已屏蔽该用户的动态";
        });

        b.route("/Home/Moments/collectMoments", c -> {
            Moment m = s.moment(c.p("momentId"), c.me);
            Fav f = new Fav();
            f.type = c.p("type");
            if ("1".equals(f.type)) {
                f.content = c.need("content", "收藏内容为空");
            } else if ("2".equals(f.type)) {
                f.imgs.add(c.need("img", "收藏图片为空"));
            } else if ("3".equals(f.type)) {
                f.video = c.need("video", "收藏视频为空");
            } else if ("4".equals(f.type)) {
                if (s.collected(m, c.me) != null) throw fail("您已经收藏过该动态");
                f.content = m.content;
                f.imgs = new ArrayList<>(m.imgs);
                f.video = m.video;
            } else {
                throw fail("收藏类型错误");
            }
            f.id = s.nextId();
            f.owner = c.me.id;
            f.momentId = m.id;
            f.fromId = m.memberid;
            f.created = Store.now();
            s.favs.put(f.id, f);
            return "收藏成功";
        });

        b.route("/home/moments/delCollectionByMomentId", c -> {
            Moment m = s.moments.get(c.p("momentId"));
            Fav f = m == null ? null : s.collected(m, c.me);
            if (f == null) throw fail("您还没有收藏该动态");
            s.favs.remove(f.id);
            return "已取消收藏";
        });

        b.route("/Home/Moments/delCollection", c -> {
            Fav f = s.favs.get(c.p("collectId"));
            if (f == null || !f.owner.equals(c.me.id)) throw fail("收藏不存在");
            s.favs.remove(f.id);
            return "已删除";
        });

        b.route("/Home/Moments/myCollectList", c -> {
            List<Fav> mine = new ArrayList<>();
            for (Fav f : s.favs.values()) if (f.owner.equals(c.me.id)) mine.add(0, f);
            List<Object> out = new ArrayList<>();
            for (Fav f : Store.page(mine, c.page("p", 0))) {
                boolean whole = "4".equals(f.type);
                User from = s.users.get(f.fromId);
                Map<String, Object> m = Store.map("id", f.id, "momentid", f.momentId, "type", f.type);
                m.put(whole ? "content_o" : "content", f.content);
                m.put(whole ? "imgs_o" : "imgs", f.imgs);
                m.put(whole ? "video_o" : "video", f.video);
                m.put("from_name", from == null ? "" : from.nickname);
                m.put("createtime", Store.date(f.created));
                out.add(m);
            }
            return out;
        });

        b.route("/Home/Member/commonUpload", c -> {
            byte[] data = c.files.get("img");
            if (data == null || data.length == 0) throw fail("请选择要上传的文件");
            if (data.length > 50 * 1024 * 1024) throw fail("文件不能超过50M");
            String name = c.fileNames.get("img").toLowerCase(Locale.ROOT);
            String ext = name.matches(".*\\.(jpg|jpeg|png|gif|webp|mp4|3gp|mov|amr|txt|pdf)$") ? name.substring(name.lastIndexOf('.')) : ".bin";
            String path = "/uploads/" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + "/" + s.hex(8) + ext;
            s.files.put(path, data);
            return path;
        });
    }

    /** Whether m is in me's nearby feed of that radius (km). */
    private static boolean nearby(Store s, Moment m, User me, double radius) {
        if (!"1".equals(m.permission) || me.screened.contains(m.memberid) || !s.canSee(m, me)) return false;
        return !me.located || m.located && Store.km(me.lng, me.lat, m.lng, m.lat) <= radius;
    }

    private static double radius(Ctx c) {
        try {
            double d = Double.parseDouble(c.p("distance"));
            return d > 0 ? d : Double.MAX_VALUE;
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    private static String like(java.util.Set<String> likers, Ctx c) {
        if ("1".equals(c.p("val"))) {
            if (!likers.add(c.me.id)) throw fail("您已经点过赞了");
            return "点赞成功";
        }
        if ("2".equals(c.p("val"))) {
            if (!likers.remove(c.me.id)) throw fail("您还没有点赞");
            return "已取消点赞";
        }
        throw fail("参数错误");
    }

    private static Cmt comment(Store s, String id, User me) {
        for (Moment m : s.moments.values())
            for (Cmt x : m.comments) if (x.id.equals(id) && s.canSee(m, me)) return x;
        throw fail("评论不存在或已删除");
    }

    private static List<Moment> userMoments(Store s, User u, User viewer) {
        List<Moment> out = new ArrayList<>();
        for (Moment m : s.newestMoments()) if (m.memberid.equals(u.id) && s.canSee(m, viewer)) out.add(m);
        return out;
    }

    /** Comments on my posts or replies to me that I have not read yet, newest first. */
    private static List<Cmt> unread(Store s, User me) {
        List<Cmt> out = new ArrayList<>();
        for (Moment m : s.moments.values())
            for (Cmt x : m.comments) if (x.unreadBy.contains(me.id) && s.users.containsKey(x.memberid)) out.add(0, x);
        out.sort((a, b) -> Long.compare(b.created, a.created));
        return out;
    }
}
