/*
 * Keeps accounts, sessions, login tokens, captcha codes and SMS codes in in-memory maps, seeds
 * users and their feedback from the data's users array, and serves each feature as a route
 * registered by path. A login stores a new token against the user id and sets it as the SCN cookie
 * beside USER_ID, and userByToken accepts a request only when the token and the user id match.
 * captchaUrl must run before a captcha of that type can be checked in the same session, and an SMS
 * code from sendSms lasts ten minutes and is used up by one successful check. Password recovery
 * needs validateVerifyCode to mark the session before findBackPassword, and passwords arrive
 * AES-encrypted and Base64-encoded.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import stubserver.StubServer.Call;
import stubserver.StubServer.Fail;

/**
 * The stand-in's accounts and member data: sessions, captcha and SMS codes, register, login,
 * password recovery, profile, subscriptions, follows, footprints, schedule notes and feedback.
 */
class Accounts {
    private static final long DAY = StubServer.DAY;
    private static final int COOKIE_AGE = 30 * 24 * 3600;
    /** The app's password key: the first 16 hex digits of the MD5 of its package name. */
    private static final String AES_KEY = StubServer.hex("MD5", "com.dorrelia.jyqzb".getBytes(StandardCharsets.UTF_8)).substring(0, 16);
    private static final String MOBILE = "1\\d{10}";

    static class Session {
        final String id = StubServer.newId();
        final Map<String, String> captchas = new HashMap<>();
        boolean needCaptcha;
        String resetName;
    }

    static class User {
        long id;
        String name;
        String password;
        String mobile;
        String realName = "";
        String company = "";
        String email = "";
        String address = "";
        String iconUrl;
        int position;
        boolean activated;
        String areas = "";
        final List<String> keywords = new ArrayList<>();
        final List<JsonObject> follows = new ArrayList<>();
        final List<JsonObject> foots = new ArrayList<>();
        final List<JsonObject> notes = new ArrayList<>();
        final List<JsonObject> feedback = new ArrayList<>();
    }

    private final Notices notices;
    private final JsonObject data;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> captchaCodes = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long lastUserId = 10000;
    private long lastRowId = 0;

    Accounts(JsonObject data, Notices notices) {
        this.data = data;
        this.notices = notices;
        long now = System.currentTimeMillis();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = create(u.get("userName").getAsString(), u.get("mobile").getAsString(), u.get("password").getAsString());
            user.realName = u.get("name").getAsString();
            user.company = u.get("company").getAsString();
            user.email = u.get("email").getAsString();
            user.address = u.get("address").getAsString();
            user.position = u.get("position").getAsInt();
            user.activated = u.get("activated").getAsBoolean();
            user.areas = u.get("areas").getAsString();
            for (JsonElement k : u.getAsJsonArray("keywords")) user.keywords.add(k.getAsString());
            for (JsonElement f : u.getAsJsonArray("feedback")) {
                JsonObject seed = f.getAsJsonObject();
                JsonObject row = feedback(seed.get("question").getAsString(), user.mobile, now - seed.get("days").getAsLong() * DAY);
                row.addProperty("reply", seed.get("reply").getAsString());
                row.addProperty("replyTime", row.get("createTime").getAsLong() + DAY);
                user.feedback.add(row);
            }
        }
    }

    Session session(String id) {
        Session s = id == null ? null : sessions.get(id);
        if (s == null) {
            s = new Session();
            sessions.put(s.id, s);
        }
        return s;
    }

    User userByToken(String token, String userId) {
        Long id = token == null ? null : tokens.get(token);
        return id != null && String.valueOf(id).equals(userId) ? users.get(id) : null;
    }

    private User create(String name, String mobile, String password) {
        User u = new User();
        u.id = ++lastUserId;
        u.name = name;
        u.mobile = mobile;
        u.password = password;
        users.put(u.id, u);
        return u;
    }

    private User byName(String name) {
        for (User u : users.values()) {
            if (u.name.equals(name) || name.equals(u.mobile)) return u;
        }
        return null;
    }

    void register(Map<String, StubServer.Route> r) {
        r.put("/captcha/captchaUrl", this::captchaUrl);
        r.put("/captcha/captchaImage", c -> {
            String code = captchaCodes.get(c.str("capCd"));
            if (code == null) throw new Fail("验证码不存在");
            return StubServer.captchaPng(code);
        });
        r.put("/userCenter/generateMobileVerifictioncode", this::sendSms);
        r.put("/userCenter/register", this::registerUser);
        r.put("/userCenter/userLogin", this::login);
        r.put("/userCenter/userAutoLogin", c -> loginAnswer(c.needUser()));
        r.put("/userCenter/userLogout", c -> {
            c.needUser();
            tokens.remove(c.token);
            expireCookies(c);
            return null;
        });
        r.put("/userCenter/removeUser", c -> {
            User u = c.needUser();
            users.remove(u.id);
            tokens.values().removeIf(id -> id == u.id);
            expireCookies(c);
            StubServer.log("removed user " + u.name);
            return null;
        });
        r.put("/userCenter/pwdreset/checkUserName", this::checkUserName);
        r.put("/userCenter/pwdreset/validateVerifyCode", this::validateVerifyCode);
        r.put("/userCenter/pwdreset/findBackPassword", this::findBackPassword);
        r.put("/userCenter/getDetailInfoById", this::profile);
        r.put("/userCenter/saveUserDetailInfo", this::saveProfile);
        r.put("/userCenter/getPositionInfoById", c -> Notices.with("positionArrayList", data.getAsJsonArray("positions").deepCopy()));
        registerSubscriptions(r);
        registerMemberData(r);
    }

    private Object captchaUrl(Call c) throws Fail {
        String type = c.str("codeType");
        if (type == null || type.isEmpty()) throw new Fail("验证码类型错误");
        String capCd = StubServer.newId();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
        captchaCodes.put(capCd, code.toString());
        c.session.captchas.put(type, capCd);
        StubServer.log("captcha " + type + " capCd=" + capCd + " code=" + code);
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("capCd", capCd);
        o.addProperty("imageUrl", "/captcha/captchaImage?capCd=" + capCd);
        return o;
    }

    /** The code of the captcha of this type last shown in this session must match (any case). */
    private void checkCaptcha(Call c, String type, String given) throws Fail {
        if (given == null || given.isEmpty()) throw new Fail("请输入图片验证码");
        String code = captchaCodes.get(c.session.captchas.get(type));
        if (code == null || !code.equalsIgnoreCase(given.trim())) throw new Fail("图片验证码错误");
    }

    private Object sendSms(Call c) throws Fail {
        String mobile = c.str("mobile");
        int operateType = c.integer("operateType", 0);
        if (mobile == null || !mobile.matches(MOBILE)) throw new Fail("请输入正确的手机号");
        if (operateType == 2) {
            User u = byName(String.valueOf(c.str("loginName")));
            if (u == null) throw new Fail("账号不存在");
            if (!mobile.equals(u.mobile)) throw new Fail("手机号与账号绑定的手机号不一致");
        } else if (byName(mobile) != null) {
            throw new Fail("该手机号已注册");
        }
        if (c.str("captcha") != null) checkCaptcha(c, operateType == 2 ? "forgetPwd" : "fastRegister", c.str("captcha"));
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + 10 * 60 * 1000)});
        StubServer.log("sms " + mobile + " operateType=" + operateType + " code=" + code);
        return null;
    }

    private void checkSms(String mobile, String given) throws Fail {
        String[] sent = smsCodes.get(mobile);
        if (sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis() || !sent[0].equals(given)) {
            throw new Fail("短信验证码错误或已过期");
        }
        smsCodes.remove(mobile);
    }

    private static String password(Call c, String key) throws Fail {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(String.valueOf(c.str(key)))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail("密码格式错误");
        }
    }

    private static String newPassword(Call c, String key) throws Fail {
        String pwd = password(c, key);
        if (pwd.length() < 6 || pwd.length() > 20) throw new Fail("密码长度应为6-20位");
        return pwd;
    }

    private Object registerUser(Call c) throws Fail {
        String mobile = c.str("mobile");
        String name;
        if (mobile != null && !mobile.isEmpty()) {
            if (!mobile.matches(MOBILE)) throw new Fail("请输入正确的手机号");
            if (byName(mobile) != null) throw new Fail("该手机号已注册");
            checkSms(mobile, c.str("verifyCode"));
            name = mobile;
        } else {
            name = c.str("userName");
            if (name == null || name.isEmpty()) throw new Fail("请输入用户名");
            checkCaptcha(c, "register", c.str("captcha"));
            if (byName(name) != null) throw new Fail("用户名已存在").with("recommendUserName", name + (100 + random.nextInt(900)));
            mobile = null;
        }
        User u = create(name, mobile, newPassword(c, "passWord"));
        StubServer.log("registered user " + u.name + " id=" + u.id);
        JsonObject o = new JsonObject();
        o.addProperty("recommendUserName", u.name);
        return o;
    }

    /** After a failed login the session needs the login captcha until a login succeeds. */
    private Object login(Call c) throws Fail {
        try {
            if (c.session.needCaptcha) checkCaptcha(c, "normalLogin", c.str("captcha"));
            User u = byName(String.valueOf(c.str("loginName")));
            if (u == null || !password(c, "passWord").equals(u.password)) throw new Fail("用户名或密码错误");
            c.session.needCaptcha = false;
            String token = StubServer.newId();
            tokens.put(token, u.id);
            c.cookies.add("SCN=" + token + "; Max-Age=" + COOKIE_AGE + "; Path=/");
            c.cookies.add("USER_ID=" + u.id + "; Max-Age=" + COOKIE_AGE + "; Path=/");
            return loginAnswer(u);
        } catch (Fail fail) {
            c.session.needCaptcha = true;
            throw fail.with("isNeedCaptcha", "Y");
        }
    }

    private static JsonObject loginAnswer(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("loginName", u.name);
        o.addProperty("profileID", u.id);
        o.addProperty("nikeName", u.realName.isEmpty() ? u.name : u.realName);
        o.addProperty("memberLevel", "1");
        o.addProperty("isActivated", u.activated ? "Y" : "N");
        o.addProperty("isSetSubscribe", !u.keywords.isEmpty() ? "Y" : "N");
        o.addProperty("bindInfo", u.mobile == null ? "" : u.mobile);
        o.addProperty("isNeedCaptcha", "N");
        return o;
    }

    private static void expireCookies(Call c) {
        c.cookies.add("SCN=; Max-Age=0; Path=/");
        c.cookies.add("USER_ID=; Max-Age=0; Path=/");
    }

    private Object checkUserName(Call c) throws Fail {
        checkCaptcha(c, "forgetPwd", c.str("captcha"));
        User u = byName(String.valueOf(c.str("loginName")));
        if (u == null) throw new Fail("账号不存在");
        if (u.mobile == null) throw new Fail("该账号未绑定手机号，无法找回密码");
        c.session.resetName = null;
        return null;
    }

    private Object validateVerifyCode(Call c) throws Fail {
        User u = byName(String.valueOf(c.str("loginName")));
        if (u == null) throw new Fail("账号不存在");
        if (u.mobile == null || !u.mobile.equals(c.str("mobile"))) throw new Fail("手机号与账号绑定的手机号不一致");
        checkSms(u.mobile, c.str("verifyCode"));
        c.session.resetName = u.name;
        return null;
    }

    /** Allowed after the SMS check of this session, or for the logged-in user's own account. */
    private Object findBackPassword(Call c) throws Fail {
        User u = byName(String.valueOf(c.str("loginName")));
        if (u == null) throw new Fail("账号不存在");
        if (c.user != u && !u.name.equals(c.session.resetName)) throw new Fail("请先完成手机验证");
        String pwd = newPassword(c, "passWord");
        if (!pwd.equals(password(c, "confirmWord"))) throw new Fail("两次输入的密码不一致");
        u.password = pwd;
        c.session.resetName = null;
        tokens.values().removeIf(id -> id == u.id);
        return null;
    }

    private Object profile(Call c) throws Fail {
        User u = c.needUser();
        JsonObject o = new JsonObject();
        o.addProperty("mobile", u.mobile);
        o.addProperty("name", u.realName);
        o.addProperty("iconUrl", u.iconUrl);
        o.addProperty("email", u.email);
        o.addProperty("positionCode", u.position);
        o.addProperty("position", positionName(u.position));
        o.addProperty("company", u.company);
        o.addProperty("caddress", u.address);
        return o;
    }

    private String positionName(int code) {
        for (JsonElement p : data.getAsJsonArray("positions")) {
            if (p.getAsJsonObject().get("code").getAsInt() == code) return p.getAsJsonObject().get("positionName").getAsString();
        }
        return null;
    }

    /** Saving the profile activates the user. */
    private Object saveProfile(Call c) throws Fail {
        User u = c.needUser();
        String name = c.str("name");
        String mobile = c.str("mobile");
        int position = c.integer("position", 0);
        if (name == null || name.isEmpty()) throw new Fail("请输入姓名");
        if (positionName(position) == null) throw new Fail("请选择职位");
        if (mobile == null || !mobile.matches(MOBILE)) throw new Fail("请输入正确的手机号");
        User owner = byName(mobile);
        if (owner != null && owner != u) throw new Fail("该手机号已被其他账号使用");
        u.realName = name;
        u.position = position;
        u.mobile = mobile;
        u.company = String.valueOf(c.str("company"));
        u.email = String.valueOf(c.str("email"));
        u.address = String.valueOf(c.str("address"));
        if (c.str("iconUrl") != null) u.iconUrl = c.str("iconUrl");
        u.activated = true;
        return null;
    }

    private void registerSubscriptions(Map<String, StubServer.Route> r) {
        r.put("/userCenter/getSubscribeKeywords", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("keyword", String.join(",", c.needUser().keywords));
            return o;
        });
        r.put("/userCenter/saveSubscribeKeywords", c -> {
            User u = c.needUser();
            String keyword = c.str("keyword");
            if (keyword == null || keyword.isEmpty()) throw new Fail("请输入关键词");
            if (keyword.length() > 6) throw new Fail("关键词不能超过6个字");
            if (keyword.contains(",")) throw new Fail("关键词不能包含逗号");
            if (u.keywords.contains(keyword)) throw new Fail("该关键词已订阅");
            if (u.keywords.size() >= 10) throw new Fail("最多订阅10个关键词");
            u.keywords.add(keyword);
            return null;
        });
        r.put("/userCenter/delSubscribeKeyword", c -> {
            if (!c.needUser().keywords.remove(String.valueOf(c.str("keyword")))) throw new Fail("该关键词未订阅");
            return null;
        });
        r.put("/userCenter/getSubscribeAddrcodes", c -> {
            User u = c.needUser();
            JsonObject o = Notices.with("dataList", notices.areaGroups(Notices.ids(u.areas)));
            o.addProperty("addrCode", u.areas);
            return o;
        });
        r.put("/userCenter/getFilterSubscribeAddrcodes", c -> {
            Set<String> areas = Notices.ids(c.needUser().areas);
            boolean all = areas.contains("0");
            JsonObject o = Notices.with("dataList", notices.provinceList(all ? null : areas));
            o.addProperty("addrCode", c.user.areas);
            o.addProperty("isSelectQuqanGuo", all);
            return o;
        });
        r.put("/userCenter/saveSubscribeAddrcodes", c -> {
            User u = c.needUser();
            Set<String> areas = Notices.ids(c.str("addrCode"));
            if (areas.isEmpty()) throw new Fail("请选择订阅地区");
            for (String id : areas) {
                if (!id.equals("0") && !notices.isProvince(id)) throw new Fail("地区编码错误：" + id);
            }
            u.areas = areas.contains("0") ? "0" : String.join(",", areas);
            return null;
        });
    }

    private JsonObject row() {
        JsonObject o = new JsonObject();
        o.addProperty("id", ++lastRowId);
        return o;
    }

    private static JsonObject byContentId(List<JsonObject> rows, String key, String contentId) {
        for (JsonObject o : rows) {
            if (o.get(key).getAsString().equals(contentId)) return o;
        }
        return null;
    }

    private JsonObject feedback(String question, String mobile, long time) {
        JsonObject o = row();
        o.addProperty("createTime", time);
        o.addProperty("question", question);
        o.addProperty("mobile", mobile);
        return o;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject o : rows) array.add(o.deepCopy());
        return array;
    }

    private void registerMemberData(Map<String, StubServer.Route> r) {
        r.put("/userCenter/myFollowProject/checkFollowProjectId", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("followProjectId", byContentId(c.needUser().follows, "contentId", c.str("contentId")) != null);
            return o;
        });
        r.put("/userCenter/myFollowProject/followProject", c -> {
            User u = c.needUser();
            String contentId = c.str("contentId");
            if (notices.find(contentId) == null) throw new Fail("公告不存在");
            if (byContentId(u.follows, "contentId", contentId) != null) throw new Fail("该项目已跟进");
            JsonObject o = row();
            o.addProperty("contentId", contentId);
            o.addProperty("title", c.str("title"));
            o.addProperty("unit", c.str("unit"));
            o.addProperty("bidName", c.str("bidName"));
            o.addProperty("bidType", c.integer("bidType", 0));
            o.addProperty("infotype", c.integer("infoType", 0));
            o.addProperty("publishDate", c.num("publishDate", 0));
            u.follows.add(0, o);
            return null;
        });
        r.put("/userCenter/myFollowProject/cancleFollowProjectId", c -> {
            User u = c.needUser();
            if (!u.follows.remove(byContentId(u.follows, "contentId", c.str("contentId")))) throw new Fail("该项目未跟进");
            return null;
        });
        r.put("/userCenter/myFollowProject/myFollowProjectList", c -> {
            User u = c.needUser();
            JsonArray array = array(u.follows);
            for (JsonElement e : array) {
                JsonArray notes = new JsonArray();
                for (JsonObject n : u.notes) {
                    if (n.get("contentId").getAsString().equals(e.getAsJsonObject().get("contentId").getAsString())) {
                        JsonObject note = n.deepCopy();
                        note.remove("remindDate");
                        note.remove("infoType");
                        notes.add(note);
                    }
                }
                e.getAsJsonObject().add("noteList", notes);
            }
            return Notices.with("myFollowProjectVoArrayList", array);
        });
        r.put("/userCenter/footPrint/foot", c -> {
            User u = c.needUser();
            String contentId = c.str("contentId");
            if (notices.find(contentId) == null) throw new Fail("公告不存在");
            u.foots.remove(byContentId(u.foots, "contentid", contentId));
            JsonObject o = row();
            o.addProperty("contentid", contentId);
            o.addProperty("userId", u.id);
            o.addProperty("type", c.integer("type", 0));
            o.addProperty("publishDate", c.num("publishDate", 0));
            o.addProperty("title", c.str("title"));
            o.addProperty("areaId", c.integer("areaId", 0));
            o.addProperty("areaName", c.str("areaName"));
            o.addProperty("bidName", c.str("bidName"));
            o.addProperty("bidType", c.integer("bidType", 0));
            o.addProperty("content", c.str("content"));
            u.foots.add(0, o);
            return null;
        });
        r.put("/userCenter/footPrint/myFootList", c ->
                Notices.page(c, new ArrayList<>(c.needUser().foots), "collectArrayList", "page", "hasNextPage"));
        r.put("/userCenter/footPrint/deleteFootId", c -> {
            Set<String> ids = Notices.ids(c.str("ids"));
            if (ids.isEmpty()) throw new Fail("请选择要删除的足迹");
            if (!c.needUser().foots.removeIf(o -> ids.contains(o.get("id").getAsString()))) throw new Fail("未找到要删除的足迹");
            return null;
        });
        r.put("/userCenter/projectNote/saveOrUpdateProjectNote", this::saveNote);
        r.put("/userCenter/projectNote/myProjectNoteList", c -> {
            boolean current = c.integer("type", 1) == 1;
            long now = System.currentTimeMillis();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : c.needUser().notes) {
                if (n.get("remindDate").getAsLong() >= now == current) rows.add(n);
            }
            rows.sort(Comparator.comparingLong(n -> (current ? 1 : -1) * n.get("remindDate").getAsLong()));
            return Notices.with("arrayList", array(rows));
        });
        r.put("/userCenter/feedBack/saveFeedBack", c -> {
            User u = c.needUser();
            String question = c.str("question");
            String mobile = c.str("mobile");
            if (question == null || question.isEmpty()) throw new Fail("请填写反馈内容");
            if (question.length() > 200) throw new Fail("反馈内容不能超过200个字");
            if (mobile != null && !mobile.isEmpty() && !mobile.matches(MOBILE)) throw new Fail("请输入正确的手机号");
            JsonObject o = feedback(question, mobile, System.currentTimeMillis());
            o.addProperty("pictureList", c.str("pictureListp"));
            u.feedback.add(0, o);
            return null;
        });
        r.put("/userCenter/feedBack/myFeedBackList", c -> Notices.with("arrayList", array(c.needUser().feedback)));
        r.put("/userCenter/feedBack/commonQuestionList", c -> {
            JsonArray array = new JsonArray();
            int position = 0;
            for (JsonElement e : data.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject().deepCopy();
                q.addProperty("id", ++position);
                q.addProperty("position", position);
                array.add(q);
            }
            return Notices.with("arrayList", array);
        });
    }

    /** A new note when id is null or 0, else an edit of the user's note with that id. */
    private Object saveNote(Call c) throws Fail {
        User u = c.needUser();
        String note = c.str("note");
        String course = c.str("course");
        long remind = c.num("remindDate", 0);
        if (note == null || note.isEmpty()) throw new Fail("请输入日程内容");
        if (note.length() > 50) throw new Fail("日程内容不能超过50个字");
        if (course == null || course.isEmpty()) throw new Fail("请选择项目阶段");
        if (remind <= 0) throw new Fail("请选择提醒时间");
        long id = c.num("id", 0);
        JsonObject o = null;
        if (id > 0) {
            for (JsonObject n : u.notes) {
                if (n.get("id").getAsLong() == id) o = n;
            }
            if (o == null) throw new Fail("日程不存在");
        } else {
            String contentId = c.str("contentId");
            if (notices.find(contentId) == null) throw new Fail("公告不存在");
            o = row();
            o.addProperty("contentId", contentId);
            o.addProperty("title", c.str("title"));
            o.addProperty("infoType", c.integer("infoType", 0));
            o.addProperty("createDate", System.currentTimeMillis());
            u.notes.add(o);
        }
        o.addProperty("course", course);
        o.addProperty("note", note);
        o.addProperty("remindDate", remind);
        return null;
    }
}
