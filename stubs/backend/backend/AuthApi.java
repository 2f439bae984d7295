// Part of the backend stand-in: tokens, SMS codes, sign-up, sign-in (password and WeChat), password reset,
// profile completion, IM signature check and the pick lists (regions, professions).
package backend;

import backend.BackendServer.Ctx;
import backend.BackendServer.Fail;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.fail;

final class AuthApi {

    private AuthApi() {
    }

    static void register(BackendServer b) {
        final Store s = b.store;

        b.open("/Home/Login/generateToken", c -> {
            return Store.map("token", s.session(c.token) != null ? c.token : s.mintToken(null));
        });

        b.open("/Home/Register/getSMS", c -> {
            String phone = phone(c);
            String type = c.p("type");
            Store.User u = s.byAccount(phone);
            if ("1".equals(type) && u != null) throw fail("该手机号已注册");
            if ("2".equals(type) && u == null) throw fail("该手机号未注册");
            if (!"1".equals(type) && !"2".equals(type)) throw fail("验证码类型错误");
            Store.Sms sms = new Store.Sms();
            sms.code = String.format("%06d", s.random.nextInt(1000000));
            sms.type = type;
            sms.at = Store.now();
            s.sms.put(phone, sms);
            System.out.println("[backend] SMS to " + phone + ": 您的验证码是" + sms.code + "，5分钟内有效 (type " + type + ")");
            return "验证码已发送";
        });

        b.open("/Home/Register/checkPhoneCode", c -> {
            checkCode(s, phone(c), c.p("code"), c.p("type"), false);
            return "验证成功";
        });

        b.open("/Home/Register/register", c -> {
            String phone = phone(c);
            if (s.byAccount(phone) != null) throw fail("该手机号已注册");
            String pw = password(c);
            checkCode(s, phone, c.p("code"), "1", true);
            Store.User u = s.newUser(phone, pw);
            u.integral = 100;
            Store.imImport(u);
            s.message(u, "注册奖励", "恭喜您获得注册奖励100积分，可用于开通VIP会员。", "1", "");
            s.bind(c.token, u);
            return s.full(u);
        });

        b.open("/Home/Register/forgetPasswd", c -> {
            String phone = phone(c);
            Store.User u = s.byAccount(phone);
            if (u == null) throw fail("该手机号未注册");
            String pw = password(c);
            checkCode(s, phone, c.p("code"), "2", true);
            u.password = pw;
            s.sessions.values().removeIf(x -> u.id.equals(x.userId));
            return "密码重置成功，请重新登录";
        });

        b.open("/Home/Login/login", c -> {
            String account = c.need("account", "请输入手机号");
            String pw = c.need("password", "请输入密码");
            Store.User u = s.byAccount(account);
            if (u == null) throw fail("账号不存在");
            if (u.password == null || !u.password.equals(pw)) throw fail("密码错误");
            s.bind(c.token, u);
            return s.full(u);
        });

        b.open("/home/login/wxlogin", c -> {
            String info = c.need("wxUserInfo", "微信授权失败，请重试");
            String openid = info, nickname = "", photo = "";
            try {
                JsonElement e = JsonParser.parseString(info);
                if (e.isJsonObject()) {
                    JsonObject o = e.getAsJsonObject();
                    openid = str(o, "unionid", str(o, "openid", ""));
                    nickname = str(o, "nickname", "");
                    photo = str(o, "headimgurl", "");
                }
            } catch (RuntimeException ignored) {
                // an opaque string identifies the WeChat user itself
            }
            if (openid.isEmpty()) throw fail("微信授权失败，请重试");
            Store.User u = null;
            for (Store.User x : s.users.values()) if (openid.equals(x.wxid)) u = x;
            if (u == null) {
                u = s.newUser("", null);
                u.account = "wx" + u.id;
                u.wxid = openid;
                u.nickname = nickname;
                if (!photo.isEmpty()) u.photo = photo;
                Store.imImport(u);
            }
            s.bind(c.token, u);
            return s.full(u);
        });

        b.route("/Home/Login/exitLogin", c -> {
            s.session(c.token).userId = null;
            return "已退出登录";
        });

        b.open("/Home/IM/checkUserSig", c -> {
            Store.User u = s.byAccount(c.p("account"));
            if (u == null || !u.usersig.equals(c.p("usersig"))) throw fail("登录信息已失效，请重新登录");
            if (s.session(c.token) != null) s.bind(c.token, u);
            return "ok";
        });

        b.open("/Home/Register/proSel", c -> {
            List<Object> out = new ArrayList<>();
            for (String[] p : Seed.PROFESSIONS) out.add(Store.map("code", p[0], "val", p[1]));
            return out;
        });

        b.open("/Home/Register/regionList", c -> Seed.areaTree(Seed.PROVINCES, 1));

        b.open("/Home/Register/completeInfo", c -> {
            Store.User u = s.user(c.need("id", "用户不存在"));
            boolean own = c.me != null && c.me.id.equals(u.id);
            if (!own && !u.regionid.isEmpty()) throw new Fail(-2, "登录已失效，请重新登录");
            String nickname = c.need("nickname", "请输入昵称");
            if (nickname.length() > 16) throw fail("昵称不能超过16个字");
            String prof = c.need("profession", "请选择从事行业");
            String sub = c.p("professionSub");
            if (Seed.professionName(prof).isEmpty() || (!sub.isEmpty() && Seed.professionName(sub).isEmpty()))
                throw fail("行业不存在");
            String region = c.need("regionId", "请选择所在地区");
            if (!Seed.AREA_BY_ID.containsKey(region)) throw fail("地区不存在");
            u.nickname = nickname;
            u.profession = prof;
            u.professionsub = sub.equals(prof) ? "" : sub;
            u.regionid = region;
            u.company = c.need("company", "请输入公司名称");
            u.outline = c.need("productOutline", "请输入产品大纲");
            Store.imImport(u);
            return "资料完善成功";
        });
    }

    private static String str(JsonObject o, String k, String def) {
        return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : def;
    }

    static String phone(Ctx c) {
        String p = c.need("account", "请输入手机号");
        if (!p.matches("1[3-9]\\d{9}")) throw fail("手机号格式不正确");
        return p;
    }

    private static String password(Ctx c) {
        String pw = c.need("password", "请输入密码");
        if (pw.length() < 6 || pw.length() > 20 || pw.contains(" ")) throw fail("密码须为6-20位字母、数字或符号");
        return pw;
    }

    private static void checkCode(Store s, String phone, String code, String type, boolean consume) {
        Store.Sms sms = s.sms.get(phone);
        if (code.isEmpty()) throw fail("请输入验证码");
        if (sms == null || !sms.code.equals(code) || !sms.type.equals(type)) throw fail("验证码错误");
        if (sms.used || Store.now() - sms.at > Store.SMS_TTL) throw fail("验证码已过期，请重新获取");
        if (consume) sms.used = true;
    }
}
