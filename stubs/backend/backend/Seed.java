// Part of the backend stand-in: the built-in data set the app needs (regions, professions, banners, VIP
// products, help articles, complaint reasons, sensitive words, built-in images and pages) and small rules
// on it (display names, ID-card check digit, the index letter of a name).
package backend;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Seed {

    private Seed() {
    }

    static final String HOST = "http://api.backend.example";

    /** Province;…  "id name|cityId cityName:districtId name,…|…". */
    private static final String AREAS = "11 北京市|1101 北京市:110101 东城区,110102 西城区,110105 朝阳区,110108 海淀区;"
            + "31 上海市|3101 上海市:310101 黄浦区,310104 徐汇区,310115 浦东新区;"
            + "44 广东省|4401 广州市:440103 荔湾区,440104 越秀区,440106 天河区|4403 深圳市:440303 罗湖区,440304 福田区,440305 南山区;"
            + "33 浙江省|3301 杭州市:330102 上城区,330106 西湖区|3302 宁波市:330203 海曙区,330212 鄞州区;"
            + "51 四川省|5101 成都市:510104 锦江区,510107 武侯区,510108 成华区";

    static final String[][] PROFESSIONS = {{"1", "银行"}, {"2", "小额贷款"}, {"3", "担保公司"}, {"4", "典当行"},
            {"5", "融资租赁"}, {"6", "信用卡"}, {"7", "房产抵押"}, {"8", "汽车金融"}, {"9", "助贷机构"}, {"10", "其他"}};

    static final String[][] VIPS = { // id, name, 12-month price, 1/3/6/10-month prices, rights
            {"0", "普通会员", "0", "0", "0", "0", "0", "每天可添加5位好友&amp;br浏览附近动态和人脉"},
            {"1", "黄金会员", "298", "38", "98", "168", "258", "无限添加好友&amp;br屏蔽用户动态&amp;br群发消息"},
            {"2", "铂金会员", "598", "68", "188", "328", "498", "黄金会员全部权益&amp;br优先推荐展示&amp;br专属会员标识"},
            {"3", "钻石会员", "998", "108", "298", "528", "818", "铂金会员全部权益&amp;br首页推荐位&amp;br一对一客服"}};

    static final String[][] HELP = {
            {"1", "如何完善个人资料？", "<p>在“我的-个人中心”中可修改头像、昵称、公司和产品大纲。</p>"},
            {"2", "如何进行实名认证？", "<p>在“我的-实名认证”中填写真实姓名、身份证号并上传身份证正反面照片，审核通过后即可开通VIP。</p>"},
            {"3", "如何开通VIP会员？", "<p>完成实名认证后，在“我的-VIP会员”中选择会员等级和期限，可使用积分、支付宝或微信支付。</p>"},
            {"4", "如何添加好友？", "<p>在附近的人、搜索或手机通讯录中找到对方，发送好友申请，对方同意后即成为好友。</p>"},
            {"5", "积分有什么用？", "<p>积分可在开通VIP会员时抵扣费用，<span style=\"color:#e4393c\">1积分抵扣1元</span>，不足部分用支付宝或微信支付。</p>"}};

    static final String[][] REASONS = {{"1", "色情低俗"}, {"2", "欺诈骗钱"}, {"3", "骚扰广告"}, {"4", "违法犯罪"},
            {"5", "虚假身份"}, {"6", "其他"}};

    static final List<String> SENSITIVE = Arrays.asList("赌博", "洗钱", "套现", "代开发票");

    static final String ABOUT = "<h3 style=\"color:#3f7bf6\">信贷圈</h3><p>信贷圈是服务信贷从业者的社交平台：附近的同行、动态分享、好友与群聊。</p>";

    // ---------------------------------------------------------------- regions

    static final class Area {
        String id, name;
        Area parent;
        final List<Area> sub = new ArrayList<>();
    }

    static final List<Area> PROVINCES = new ArrayList<>();
    static final Map<String, Area> AREA_BY_ID = new LinkedHashMap<>();

    static {
        for (String prov : AREAS.split(";")) {
            String[] cities = prov.split("\\|");
            Area p = area(cities[0], null);
            PROVINCES.add(p);
            for (int i = 1; i < cities.length; i++) {
                String[] cd = cities[i].split(":");
                Area c = area(cd[0], p);
                for (String d : cd[1].split(",")) area(d, c);
            }
        }
    }

    private static Area area(String idName, Area parent) {
        Area a = new Area();
        a.id = idName.substring(0, idName.indexOf(' '));
        a.name = idName.substring(idName.indexOf(' ') + 1);
        a.parent = parent;
        if (parent != null) parent.sub.add(a);
        AREA_BY_ID.put(a.id, a);
        return a;
    }

    static List<Object> areaTree(List<Area> list, int level) {
        List<Object> out = new ArrayList<>();
        for (Area a : list) {
            Map<String, Object> m = Store.map("id", a.id, "name", a.name);
            if (level < 3) m.put("sub", areaTree(a.sub, level + 1));
            out.add(m);
        }
        return out;
    }

    /** "广东省深圳市" / "深圳市南山区" / "北京市" …; "0" when unset. */
    static String regionName(String id) {
        Area a = AREA_BY_ID.get(id);
        if (a == null) return "0";
        if (a.parent == null || a.parent.name.equals(a.name)) return a.name;
        return a.parent.name + a.name;
    }

    static String professionName(String code) {
        for (String[] p : PROFESSIONS) if (p[0].equals(code)) return p[1];
        return "";
    }

    static String vipName(String id) {
        for (String[] v : VIPS) if (v[0].equals(id)) return v[1];
        return "";
    }

    static String[] vip(String id) {
        for (String[] v : VIPS) if (v[0].equals(id)) return v;
        return null;
    }

    // ---------------------------------------------------------------- rules

    /** 18-character mainland ID number with a correct check character. */
    static boolean validIdCard(String s) {
        if (s == null || !s.matches("\\d{17}[0-9Xx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (s.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(s.charAt(17));
    }

    private static final int[] GB_BOUNDS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635,
            3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String GB_LETTERS = "abcdefghjklmnopqrstwxyz";

    /** Lower-case index letter of a name (pinyin initial of a common Chinese character), "#" otherwise. */
    static String initial(String name) {
        if (name == null || name.isEmpty()) return "#";
        char c = name.charAt(0);
        if (c < 128) return Character.isLetter(c) ? String.valueOf(Character.toLowerCase(c)) : "#";
        if (!Charset.isSupported("GB2312")) return "#";
        byte[] b = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (b.length != 2) return "#";
        int code = ((b[0] & 0xff) - 160) * 100 + ((b[1] & 0xff) - 160);
        for (int i = 0; i < GB_LETTERS.length(); i++)
            if (code >= GB_BOUNDS[i] && code < GB_BOUNDS[i + 1]) return String.valueOf(GB_LETTERS.charAt(i));
        return "#";
    }

    // ---------------------------------------------------------------- built-in files

    static void files(Map<String, byte[]> files) {
        for (String f : new String[]{"avatar", "cover", "logo", "poster", "banner1", "banner2", "banner3"}) files.put("/static/" + f + ".png", PNG);
        for (int i = 1; i <= 3; i++) {
            files.put("/static/banner" + i + ".html", html("信贷圈活动" + i, "<p>欢迎参加信贷圈第" + i + "期同行交流活动。</p>"));
        }
        files.put("/static/download.html", html("下载信贷圈", "<p>信贷圈 Android 版 1.0</p>"));
    }

    static List<Object> banners() {
        List<Object> out = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            out.add(Store.map("img", "/static/banner" + i + ".png", "url", HOST + "/static/banner" + i + ".html"));
        }
        return out;
    }

    static byte[] html(String title, String body) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** A 1x1 grey PNG: every built-in image (avatar, cover, banners, poster, QR code, logo). */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOYN28eAAO4AdvqohIbAAAAAElFTkSuQmCC");
}
