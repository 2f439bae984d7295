// Part of the backend stand-in: the "me" side: own record, profile edits, real-name check, VIP products,
// orders and payment, help, system messages, complaints and appeals, poster/share/update/about, the video
// call key and the sensitive-word list.
package backend;

import backend.BackendServer.Ctx;
import backend.Store.Complaint;
import backend.Store.Msg;
import backend.Store.Order;
import backend.Store.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.Store.map;

final class MyApi {

    private MyApi() {
    }

    static void register(BackendServer b) {
        final Store s = b.store;

        b.route("/home/my/index", c -> s.full(c.me));
        b.route("/home/my/ownCenter", c -> s.full(c.me));
        b.route("/home/my/myVipStatus", c -> s.full(c.me));

        b.route("/home/my/changeMyInfo", c -> {
            String nick = c.p("nickname"), outline = c.p("productOutline"), company = c.p("company"), photo = c.p("profilePhoto");
            if (nick.isEmpty() && outline.isEmpty() && company.isEmpty() && photo.isEmpty()) throw fail("没有要修改的内容");
            if (nick.length() > 16) throw fail("昵称不能超过16个字");
            if (!nick.isEmpty()) c.me.nickname = nick;
            if (!outline.isEmpty()) c.me.outline = outline;
            if (!company.isEmpty()) c.me.company = company;
            if (!photo.isEmpty()) c.me.photo = photo;
            Store.imImport(c.me);
            return "修改成功";
        });

        b.route("/home/my/cardIdent", c -> {
            User me = c.me;
            s.refresh(me);
            if ("2".equals(me.cert)) throw fail("您已通过实名认证");
            if ("3".equals(me.cert)) throw fail("实名认证审核中，请耐心等待");
            String name = c.need("realname", "请输入真实姓名");
            String id = c.need("idcard", "请输入身份证号").toUpperCase(Locale.ROOT);
            if (!id.matches("\\d{17}[0-9X]")) throw fail("身份证号格式不正确");
            for (User u : s.users.values())
                if (u != me && id.equals(u.idcard) && "2".equals(u.cert)) throw fail("该身份证已被其他账号认证");
            String front = c.need("frontImg", "请上传身份证正面照片"), back = c.need("reverseImg", "请上传身份证反面照片");
            if (!s.files.containsKey(front) || !s.files.containsKey(back)) throw fail("照片不存在，请重新上传");
            me.realname = name;
            me.idcard = id;
            me.frontimg = front;
            me.reverseimg = back;
            me.cert = "3";
            me.certAt = Store.now();
            return "提交成功，请等待审核";
        });

        b.route("/home/my/vipShopDetailList", c -> {
            List<Object> out = new ArrayList<>();
            for (String[] v : Seed.VIPS) {
                Map<String, Object> pre = new LinkedHashMap<>();
                if (!"0".equals(v[0])) {
                    pre.put("1", v[3]);
                    pre.put("3", v[4]);
                    pre.put("6", v[5]);
                    pre.put("10", v[6]);
                }
                out.add(map("id", v[0], "name", v[1], "price", v[2], "potence", v[7], "isvalid", "1", "preferential", pre));
            }
            return out;
        });

        b.route("/home/my/checkVip", c -> {
            String[] v = product(c);
            s.refresh(c.me);
            String msg = "";
            if (c.me.grade > 0 && c.me.grade != Integer.parseInt(v[0]))
                msg = "您当前是" + Seed.vipName(String.valueOf(c.me.grade)) + "（有效期至" + Store.date(c.me.vipExpire) + "），购买"
                        + v[1] + "后将从今天起按新等级计算有效期，是否继续？";
            return map("msg", msg);
        });

        b.route("/home/my/createOrderForm", c -> {
            String[] v = product(c);
            User me = c.me;
            s.refresh(me);
            if (!"2".equals(me.cert)) throw fail("请先完成实名认证");
            Order o = new Order();
            String num = c.p("num").isEmpty() ? "12" : c.p("num");
            try {
                o.months = Integer.parseInt(num);
            } catch (NumberFormatException e) {
                o.months = 0;
            }
            if (o.months < 1 || o.months > 120) throw fail("购买期限不正确");
            int pre = "1".equals(num) ? 3 : "3".equals(num) ? 4 : "6".equals(num) ? 5 : "10".equals(num) ? 6 : 0;
            double price = Double.parseDouble(v[2]);
            o.total = pre > 0 ? Double.parseDouble(v[pre]) : o.months == 12 ? price : round(price / 12 * o.months);
            int points;
            try {
                points = c.p("integral").isEmpty() ? 0 : Integer.parseInt(c.p("integral"));
            } catch (NumberFormatException e) {
                throw fail("请输入正确的积分数量");
            }
            if (points < 0) throw fail("请输入正确的积分数量");
            if (points > me.integral) throw fail("积分不足，当前可用积分" + me.integral);
            o.points = (int) Math.min(points, Math.ceil(o.total));
            o.toPay = Math.max(0, round(o.total - o.points));
            o.orderform = "VIP" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + s.hex(2);
            o.userId = me.id;
            o.grade = v[0];
            o.created = Store.now();
            s.orders.put(o.orderform, o);
            return order(o);
        });

        b.route("/home/my/orderFormToPay", c -> {
            Order o = order(s, c);
            if (o.paid) throw fail("订单已支付");
            if (o.toPay <= 0) throw fail("该订单无需支付");
            String type = c.p("payType");
            String nonce = s.hex(16);
            if ("wx".equals(type)) {
                o.payInfo = type;
                return map("appid", "wx0000000000example", "partnerid", "1900000109", "prepayid", "wx" + s.hex(12),
                        "package", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(Store.now() / 1000), "sign", s.hex(16));
            }
            if ("ali".equals(type)) {
                o.payInfo = type;
                return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + o.orderform
                        + "&total_amount=" + money(o.toPay) + "&subject=" + Seed.vipName(o.grade) + "&nonce=" + nonce + "&sign=" + s.hex(16);
            }
            throw fail("支付方式错误");
        });

        b.route("/home/my/paySuccessUpdateOrderForm", c -> {
            Order o = order(s, c);
            if (o.paid) return "支付成功";
            if ("3".equals(c.p("payType")) && o.toPay <= 0) {
                if (c.me.integral < o.points) throw fail("积分不足");
                s.pay(o, "积分支付");
                return "支付成功";
            }
            throw fail("订单未支付，请完成支付后再试");
        });

        b.route("/home/my/orderFormList", c -> {
            List<Order> mine = new ArrayList<>();
            for (Order o : s.orders.values()) if (o.userId.equals(c.me.id) && o.paid) mine.add(0, o);
            return Store.page(mine, c.page("pageId", 1), o -> order(o));
        });

        b.route("/home/my/orderFormDetail", c -> order(order(s, c)));

        b.route("/home/my/autoRenew", c -> {
            s.refresh(c.me);
            if (c.me.grade == 0) throw fail("开通VIP会员后才能设置自动续费");
            c.me.autorenew = "1".equals(c.p("autoRenew"));
            return c.me.autorenew ? "已开启自动续费" : "已关闭自动续费";
        });

        b.route("/home/help/helpList", c -> {
            return Store.page(java.util.Arrays.asList(Seed.HELP), c.page("pageId", 1), h -> map("id", h[0], "title", h[1]));
        });

        b.route("/home/help/helpArticle", c -> {
            for (String[] h : Seed.HELP) if (h[0].equals(c.p("id"))) return map("id", h[0], "title", h[1], "content", h[2]);
            throw fail("文章不存在");
        });

        b.route("/home/message/getMessageList", c -> {
            List<Msg> mine = new ArrayList<>();
            s.refresh(c.me);
            for (Msg m : s.msgs) if (m.userId.equals(c.me.id)) mine.add(m);
            List<Object> out = new ArrayList<>();
            for (Msg m : Store.page(mine, c.page("pageId", 1)))
                out.add(map("id", m.id, "title", m.title, "content", m.content, "type", m.type, "complaintid", m.complaintid,
                        "createtime", Store.time(m.created), "isread", m.read ? "1" : "0"));
            return out;
        });

        b.route("/home/Message/showMessageDetail", c -> {
            for (Msg m : s.msgs)
                if (m.id.equals(c.p("id")) && m.userId.equals(c.me.id)) {
                    m.read = true;
                    return map("id", m.id, "title", m.title, "content", "<h3>" + m.title + "</h3><p style=\"color:#666666\">" + m.content + "</p>",
                            "createtime", Store.time(m.created));
                }
            throw fail("消息不存在");
        });

        b.route("/home/Complaint/getComplaintReason", c -> {
            List<Object> out = new ArrayList<>();
            for (String[] r : Seed.REASONS) out.add(map("id", r[0], "val", r[1]));
            return out;
        });

        b.route("/Home/Index/complaint", c -> {
            Complaint x = new Complaint();
            x.type = c.p("type");
            x.target = c.need("targetUser", "投诉对象不存在");
            if ("1".equals(x.type)) {
                if (s.user(x.target) == c.me) throw fail("不能投诉自己");
            } else if (!"2".equals(x.type)) {
                throw fail("投诉类型错误");
            }
            x.reason = reason(c.need("complaint_reason_id", "请选择投诉原因"));
            x.messages = c.p("messages");
            if (x.messages.length() > 200) throw fail("投诉内容不能超过200字");
            x.imgs = Store.split(c.p("imgs"));
            if (x.imgs.size() > 6) throw fail("最多上传6张图片");
            x.id = s.nextId();
            x.from = c.me.id;
            x.created = Store.now();
            s.complaints.put(x.id, x);
            if ("1".equals(x.type))
                s.message(s.user(x.target), "您被投诉了", "您因“" + x.reason + "”被其他用户投诉，如有异议请在投诉详情中提交申诉。", "5", x.id);
            return "投诉成功，我们会尽快核实处理";
        });

        b.route("/home/my/complaintList", c -> {
            List<Complaint> mine = new ArrayList<>();
            for (Complaint x : s.complaints.values()) if ("1".equals(x.type) && x.target.equals(c.me.id)) mine.add(0, x);
            return Store.page(mine, c.page("pageId", 1), x -> complaint(x));
        });

        b.route("/home/complaint/complaintDetail", c -> complaint(complaint(s, c, false)));

        b.route("/home/complaint/appeal", c -> {
            Complaint x = complaint(s, c, true);
            if (!x.appeal.isEmpty()) throw fail("您已提交过申诉，请耐心等待处理结果");
            x.appeal = c.need("appeal", "请输入申诉内容");
            if (x.appeal.length() > 200) throw fail("申诉内容不能超过200字");
            x.appealImgs = Store.split(c.p("appealImgs"));
            return "申诉提交成功";
        });

        b.open("/home/tool/about", c -> map("content", Seed.ABOUT));

        b.open("/home/tool/checkUpdate", c -> map("version", s.appVersion, "downurl", Seed.HOST + s.appUrl));

        b.route("/home/tool/spread", c -> map("downurl", Seed.HOST + "/static/download.html?invite=" + c.me.invitecode,
                "title", "信贷圈——信贷人的社交圈", "logo", Seed.HOST + "/static/logo.png",
                "content", "我在信贷圈等你，邀请码：" + c.me.invitecode));

        b.route("/home/my/poster", c -> {
            String ewm = "/static/ewm/" + c.me.invitecode + ".png";
            s.files.put(ewm, Seed.PNG);
            return map("poster", Seed.HOST + "/static/poster.png", "ewm", Seed.HOST + ewm);
        });

        b.route("/home/rtc/genPrivateMapKey", c -> {
            if (!c.me.account.equals(c.p("userid"))) throw fail("用户信息不匹配");
            if (!c.p("roomid").matches("\\d{1,10}")) throw fail("房间号错误");
            return s.hex(32);
        });

        b.route("/home/tool/sensitive", c -> map("sensitive", Seed.SENSITIVE, "msg", "消息包含敏感词，请修改后再发送"));
    }

    private static double round(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String money(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String[] product(Ctx c) {
        String[] v = Seed.vip(c.p("vipGrade"));
        if (v == null || "0".equals(v[0])) throw fail("会员等级不存在");
        return v;
    }

    private static Order order(Store s, Ctx c) {
        Order o = s.orders.get(c.p("orderForm"));
        if (o == null || !o.userId.equals(c.me.id)) throw fail("订单不存在");
        return o;
    }

    private static Map<String, Object> order(Order o) {
        return map("orderForm", o.orderform, "orderform", o.orderform, "totalPay", money(o.toPay), "total", money(o.total),
                "type", o.toPay <= 0 ? "3" : "1", "integral", String.valueOf(o.points), "vipGrade", o.grade,
                "num", String.valueOf(o.months), "payTypename", o.payTypename,
                "createtime", Store.time(o.paid ? o.paidAt : o.created));
    }

    private static String reason(String id) {
        for (String[] r : Seed.REASONS) if (r[0].equals(id)) return r[1];
        throw fail("请选择投诉原因");
    }

    private static Complaint complaint(Store s, Ctx c, boolean againstMeOnly) {
        Complaint x = s.complaints.get(c.p("complaintId"));
        boolean againstMe = x != null && "1".equals(x.type) && x.target.equals(c.me.id);
        if (x == null || !againstMe && (againstMeOnly || !x.from.equals(c.me.id))) throw fail("投诉记录不存在");
        return x;
    }

    private static Map<String, Object> complaint(Complaint x) {
        return map("id", x.id, "createtime", Store.time(x.created), "complaintreason", x.reason, "messages", x.messages,
                "imgs", x.imgs, "appeal", x.appeal, "appealImgs", x.appealImgs);
    }
}
