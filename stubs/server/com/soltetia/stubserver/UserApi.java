/*
 * Stand-in for the vendor's backend (replacement server, test side): accounts. Anonymous device
 * users (user/createAnonyUser2, keyed by the decrypted device keys), registration by account /
 * e-mail / phone with verification codes, login with the password checked (salted SHA-256),
 * tokens (public/rgt), profile, password and binding changes, block list, private reading,
 * cancellation. Verification codes are not sent anywhere: they are logged and readable at
 * /admin/codes?target=... for tests.
 */
package com.soltetia.stubserver;

import static com.soltetia.stubserver.Views.o;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class UserApi {
    private static final SecureRandom RND = new SecureRandom();
    private static final String API = "api";

    private UserApi() {}

    static String hash(String salt, String pwd) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((salt + ":" + pwd).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void setPassword(JSONObject u, String pwd) {
        if (pwd == null || pwd.length() < 6) throw new ApiError(20003, "user.password.tooShort", "password needs at least 6 characters");
        byte[] s = new byte[8];
        RND.nextBytes(s);
        String salt = HexFormat.of().formatHex(s);
        u.put("pwd", salt + ":" + hash(salt, pwd));
    }

    /** what marking a manga for private reading asks of the user first: 2 sign in, 4 a phone and a password, 3 a password, 1 nothing */
    static int privateMarkEvent(JSONObject u) {
        if (u.getIntValue("userType") != 1) return 2;
        if (u.getString("pwd") == null) return u.getString("phoneKey") == null ? 4 : 3;
        return 1;
    }

    static boolean checkPassword(JSONObject u, String pwd) {
        String stored = u.getString("pwd");
        if (stored == null || pwd == null) return false;
        int i = stored.indexOf(':');
        return hash(stored.substring(0, i), pwd).equals(stored.substring(i + 1));
    }

    static JSONObject newUser(Store st, int type) {
        int id = st.next("user", 100001);
        JSONObject u = o("userId", id, "userType", type, "nickname", (type == 0 ? "Guest" : "Reader") + id,
                "createTime", Views.now(), "mangaCoin", 0, "giftCoin", 0);
        if (type == 0) u.put("userName", "guest" + id);
        st.users().put(String.valueOf(id), u);
        st.changed();
        return u;
    }

    static JSONObject findBy(Store st, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (String k : st.users().keySet()) {
            JSONObject u = st.users().getJSONObject(k);
            if (u.getIntValue("userType") == 1 && u.getIntValue("cancelled") == 0 && value.equalsIgnoreCase(u.getString(field))) return u;
        }
        return null;
    }

    /** Issues a code for a target (phone "areaCode-number" or e-mail). */
    static String issueCode(Store st, String target, String scenario) {
        if (target == null || target.isEmpty()) throw ApiError.bad("no phone number or e-mail given");
        String code = String.format("%06d", RND.nextInt(1000000));
        st.codes().put(target, o("code", code, "scenario", scenario, "expires", System.currentTimeMillis() + 10 * 60000L));
        st.changed();
        System.out.println("[server] verification code for " + target + ": " + code);
        return code;
    }

    static void checkCode(Store st, String target, String code) {
        JSONObject c = target == null ? null : st.codes().getJSONObject(target);
        if (c == null || c.getLongValue("expires") < System.currentTimeMillis() || !c.getString("code").equals(code)) {
            throw new ApiError(20010, "user.verificationCode.invalid", "the verification code is wrong or expired");
        }
        st.codes().remove(target);
        st.changed();
    }

    /**
     * What the private shelf asks of the user first: 2 sign in (guest), 4 bind a phone and set a password, 3 set a
     * password, 5 enter it (needPasswordType 0 every time, 1 / 2 / 3 once 5 minutes / an hour / a day have passed
     * since the last check), 1 open.
     */
    static int privateReadEvent(JSONObject u) {
        if (u.getIntValue("userType") != 1) return 2;
        if (u.getString("phoneKey") == null) return 4;
        if (u.getString("pwd") == null) return 3;
        JSONObject pr = Views.sub(u, "privateRead");
        long[] window = {0, 5 * 60000L, 3600000L, 86400000L};
        int type = Math.max(0, Math.min(3, pr.getIntValue("needPasswordType")));
        return System.currentTimeMillis() - pr.getLongValue("verifiedAt") < window[type] ? 1 : 5;
    }

    static boolean codeMatches(Store st, String target, String code) {
        try {
            checkCode(st, target, code);
            return true;
        } catch (ApiError e) {
            return false;
        }
    }

    static String phone(Call c, String areaKey, String telKey) {
        String tel = c.dec(telKey);
        if (tel == null) return null;
        return c.str(areaKey, "86") + "-" + tel;
    }

    /** Users named in the setting server.moderators (comma separated user names) moderate comments (isAudit=1). */
    static void moderator(JSONObject u) {
        String list = System.getProperty("server.moderators", "");
        for (String n : list.split(",")) {
            if (!n.isBlank() && n.trim().equalsIgnoreCase(u.getString("userName"))) u.put("isAudit", 1);
        }
    }

    /** Gives a newly registered account the registration gift and carries over the guest's data. */
    private static JSONObject register(Call c, JSONObject u) {
        JSONObject guest = c.meOpt();
        WalletApi.gift(c.st, u, Integer.getInteger("server.registerGiftCoins", 100), "Registration gift");
        if (guest != null && guest.getIntValue("userType") == 0) {
            u.put("anonyUserId", guest.getIntValue("userId"));
            for (String k : new String[]{"collect", "history", "videoHistory", "videoBookmarks"}) {
                if (guest.containsKey(k) && !u.containsKey(k)) u.put(k, guest.get(k));
            }
        }
        c.rememberDevice(u);
        moderator(u);
        c.st.changed();
        return Views.userBean(c, u, Views.token(c.st, u));
    }

    private static JSONObject login(Call c, JSONObject u) {
        JSONObject guest = c.meOpt();
        if (guest != null && guest.getIntValue("userType") == 0) u.put("anonyUserId", guest.getIntValue("userId"));
        u.put("lastLogin", Views.now());
        c.rememberDevice(u);
        moderator(u);
        c.st.changed();
        return Views.userBean(c, u, Views.token(c.st, u));
    }

    static void register(StubServer s) {
        // --- device (anonymous) users and tokens ---
        StubServer.Handler anony = c -> {
            List<String> keys = new ArrayList<>();
            for (Object k : c.arr("keys")) {
                if (!(k instanceof JSONObject)) continue;
                String v = c.keys.decrypt(((JSONObject) k).getString("key"));
                if (v == null) v = ((JSONObject) k).getString("key");
                if (v != null && !v.isEmpty()) keys.add(((JSONObject) k).getString("keyType") + ":" + v);
            }
            JSONObject u = null;
            for (String k : c.st.users().keySet()) {
                JSONObject x = c.st.users().getJSONObject(k);
                if (x.getIntValue("userType") != 0) continue;
                for (Object have : Views.subArr(x, "keys")) if (keys.contains(have)) u = x;
                if (u != null) break;
            }
            if (u == null) {
                u = newUser(c.st, 0);
                u.put("keys", keys);
            }
            c.rememberDevice(u);
            return Views.userBean(c, u, Views.token(c.st, u));
        };
        s.on(API, new String[]{"v1/user/createAnonyUser2", "v1/user/createAnonyUser"}, anony);
        s.on(API, "v1/public/rgt", c -> {
            String r = c.dec("r");
            JSONObject req = r == null ? null : JSON.parseObject(r);
            if (req == null) throw ApiError.bad("r is not readable");
            JSONObject u = c.st.user(req.getIntValue("userId"));
            if (u == null || u.getIntValue("cancelled") == 1 || u.getIntValue("userType") != req.getIntValue("userType")) {
                return o("code", 1, "tokenResult", null);
            }
            JSONArray devs = u.getJSONArray("devices");
            if (devs != null && !devs.isEmpty() && !devs.contains(req.getString("deviceId"))) {
                // a device this account was never used on gets no token
                return o("code", 1, "tokenResult", null);
            }
            return o("code", 0, "tokenResult", Views.token(c.st, u));
        });
        s.on(API, "v1/user/getRegistrationRule", c -> o("defaultmode", 1, "phoneCodeVerify", 0, "registerControllMode", 0,
                "closePhoneCodeLogin", 0));

        // --- registration ---
        s.on(API, "v1/user/register", c -> {
            int mode = c.i("mode", 1);
            String name = c.dec("userName"), pwd = c.dec("userPassword"), mail = c.dec("userMailbox");
            String tel = phone(c, "areaCode", "telephone");
            JSONObject u;
            // the old phone screen registers with mode 1, the phone and the key verificationPhoneCode handed out
            boolean byPhoneKey = mode == 1 && name == null && tel != null && c.has("key");
            if (mode == 0 || byPhoneKey) {
                if (tel == null) throw ApiError.bad("telephone is required");
                if (findBy(c.st, "phoneKey", tel) != null) throw new ApiError(20002, "user.phone.exists", "this phone number is registered");
                checkCode(c.st, tel, byPhoneKey ? c.str("key") : c.str("verificationCode"));
                u = newUser(c.st, 1);
                u.put("phoneKey", tel);
                u.put("areaCode", c.str("areaCode", "86"));
                u.put("telephone", c.dec("telephone"));
                u.put("userName", c.dec("telephone"));
                if (pwd != null) setPassword(u, pwd);
            } else if (mode == 2) {
                if (mail == null) throw ApiError.bad("e-mail is required");
                if (findBy(c.st, "email", mail) != null) throw new ApiError(20002, "user.email.exists", "this e-mail is registered");
                checkCode(c.st, mail, c.str("verificationCode"));
                u = newUser(c.st, 1);
                setPassword(u, pwd);
                u.put("email", mail);
                u.put("userName", mail);
            } else {
                if (name == null || !name.matches("[A-Za-z0-9_@.\\-]{3,32}")) {
                    throw new ApiError(20004, "user.name.invalid", "user name: 3-32 letters, digits or _@.-");
                }
                if (findBy(c.st, "userName", name) != null) throw new ApiError(20002, "user.name.exists", "this user name is taken");
                JSONObject tmp = new JSONObject();
                setPassword(tmp, pwd);
                u = newUser(c.st, 1);
                u.put("pwd", tmp.getString("pwd"));
                u.put("userName", name);
                u.put("nickname", name);
            }
            return register(c, u);
        });
        s.on(API, "v1/user/registerByEmail", c -> {
            String mail = c.dec("email");
            if (mail == null) throw ApiError.bad("e-mail is required");
            if (findBy(c.st, "email", mail) != null) throw new ApiError(20002, "user.email.exists", "this e-mail is registered");
            checkCode(c.st, mail, c.str("verificationCode"));
            JSONObject tmp = new JSONObject();
            setPassword(tmp, c.dec("password"));
            JSONObject u = newUser(c.st, 1);
            u.put("pwd", tmp.getString("pwd"));
            u.put("email", mail);
            u.put("userName", mail);
            return register(c, u);
        });
        s.on(API, "v1/user/registerByPhone", c -> {
            String tel = phone(c, "areaCode", "telephone");
            if (tel == null) throw ApiError.bad("telephone is required");
            if (findBy(c.st, "phoneKey", tel) != null) throw new ApiError(20002, "user.phone.exists", "this phone number is registered");
            checkCode(c.st, tel, c.str("verificationCode"));
            JSONObject tmp = new JSONObject();
            setPassword(tmp, c.dec("password"));
            JSONObject u = newUser(c.st, 1);
            u.put("pwd", tmp.getString("pwd"));
            u.put("phoneKey", tel);
            u.put("areaCode", c.str("areaCode", "86"));
            u.put("telephone", c.dec("telephone"));
            u.put("userName", c.dec("telephone"));
            return register(c, u);
        });
        s.on(API, "v1/user/registerEmailVerify", c -> {
            String mail = c.dec("email");
            boolean taken = findBy(c.st, "email", mail) != null;
            return o("isSuccess", taken ? 0 : 1, "isRegister", taken ? 1 : 0, "exist", taken ? 1 : 0, "message", taken ? "this e-mail is registered" : "");
        });
        s.on(API, "v1/user/verifyPhoneRegister", c -> {
            boolean taken = findBy(c.st, "phoneKey", phone(c, "areaCode", "telephone")) != null;
            return o("isRegister", taken ? 1 : 0, "isSuccess", 1);
        });

        // --- codes ---
        StubServer.Handler phoneCode = c -> {
            issueCode(c.st, phone(c, "areaCode", "telephone"), c.path);
            return Views.ok();
        };
        s.on(API, new String[]{"v1/user/sendPhoneCode", "v2/user/sendPhoneCode", "v1/usercenter/sendPhoneCode"}, phoneCode);
        s.on(API, "v1/user/sendEmailCode", c -> {
            issueCode(c.st, c.dec("email"), c.str("scenarioType", "0"));
            return Views.ok();
        });
        s.on(API, "v1/user/verificationPhoneCode", c -> {
            checkCode(c.st, phone(c, "areaCode", "telephone"), c.str("verificationCode"));
            // a new code for the same phone lets the following step (bind, reset) check again
            String key = issueCode(c.st, phone(c, "areaCode", "telephone"), "verified");
            return o("isSuccess", 1, "key", key);
        });
        s.on(API, "v1/user/verifyEmail", c -> {
            JSONObject u = c.me();
            String mail = c.dec("email");
            JSONObject issued = mail == null ? null : c.st.codes().getJSONObject(mail);
            checkCode(c.st, mail, c.str("verificationCode"));
            // the old address's code stays valid for the modifyBindEmail that follows this check
            c.st.codes().put(mail, issued);
            return o("isSuccess", mail != null && mail.equalsIgnoreCase(u.getString("email")) ? 1 : 0);
        });

        // --- login / logout ---
        s.on(API, "v1/user/login", c -> {
            String name = c.dec("userName"), pwd = c.dec("userPassword");
            JSONObject u = findBy(c.st, "userName", name);
            if (u == null) u = findBy(c.st, "email", name);
            if (u == null) u = findBy(c.st, "telephone", name);
            if (u == null || !checkPassword(u, pwd)) {
                throw new ApiError(20001, "user.login.failed", "wrong user name or password");
            }
            return login(c, u);
        });
        s.on(API, "mh/v1/user/phoneLogin", c -> {
            String tel = phone(c, "areaCode", "telephone");
            checkCode(c.st, tel, c.str("verificationCode"));
            JSONObject u = findBy(c.st, "phoneKey", tel);
            if (u == null) {
                u = newUser(c.st, 1);
                u.put("phoneKey", tel);
                u.put("areaCode", c.str("areaCode", "86"));
                u.put("telephone", c.dec("telephone"));
                u.put("userName", c.dec("telephone"));
                return register(c, u);
            }
            return login(c, u);
        });
        s.on(API, "v1/user/logout", c -> {
            // cancelUser revokes the tokens and the app logs out right after it: a revoked token logs out again
            JSONObject was = c.token() == null ? null : c.st.tokens().getJSONObject(c.token());
            if (was != null && was.getBooleanValue("revoked")) return o("isSuccess", "1", "userId", String.valueOf(was.getIntValue("userId")));
            JSONObject u = c.me();
            JSONObject t = c.st.tokens().getJSONObject(c.token());
            t.put("revoked", true);
            c.st.changed();
            return o("isSuccess", "1", "userId", String.valueOf(u.getIntValue("userId")));
        });

        // --- profile ---
        s.on(API, "v1/user/getUserInfo", c -> {
            JSONObject u = c.me();
            JSONObject b = Views.userBean(c, u, null);
            b.remove("tokenResult");
            String today = Views.now().substring(0, 10);
            b.putAll(o("bindGiftCoins", 0, "copywriting", "", "isAudit", u.getIntValue("isAudit"), "isInvolvedInSign", 1,
                    "isSign", Views.subArr(Views.sub(u, "sign"), "days").contains(today) ? 1 : 0,
                    "myVipDescription", Views.vip(u).getIntValue("isVip") == 1 ? "VIP until " + Views.vip(u).getString("vipExpiredTime") : "",
                    "onRedDot", 0, "timestamps", System.currentTimeMillis(), "welfareName", "Welfare",
                    "job", u.getString("job"), "selfSign", u.getString("personalStatus"),
                    "mangaCoin", u.getIntValue("mangaCoin"), "giftCoin", u.getIntValue("giftCoin")));
            return b;
        });
        s.on(API, "v1/user/modifyUserInfo", c -> {
            JSONObject u = c.member();
            // sex is the app's code, "m" or "f" (SexDialog), and is read back as that code (PersonalActivity)
            if (c.has("sex") && !c.str("sex").matches("(?i)[mf]")) throw ApiError.bad("sex is m or f");
            for (String k : new String[]{"headimageUrl", "nickname", "sex", "job", "birthday", "personalStatus", "interestserId"}) {
                if (c.has(k)) u.put(k, c.str(k));
            }
            String head = u.getString("headimageUrl");
            if (head != null && head.startsWith(c.origin + "img/")) u.put("headimageUrl", head.substring((c.origin + "img/").length()));
            c.st.changed();
            return Views.userBean(c, u, null);
        });
        s.on(API, "v1/user/randModifyUserHead", c -> {
            JSONObject u = c.member();
            u.put("headimageUrl", c.has("headimageUrl") ? c.str("headimageUrl") : "icon/head" + (1 + RND.nextInt(12)) + ".png");
            c.st.changed();
            return o("headimageUrl", Views.avatar(c, u), "isSuccess", 1);
        });
        s.on(API, "v1/user/saveHeadimage", c -> {
            JSONObject u = c.member();
            JSONArray files = c.p.getJSONArray("__files");
            if (files == null || files.isEmpty()) throw ApiError.bad("no image part");
            u.put("headimageUrl", "up/" + files.getJSONObject(0).getString("file"));
            c.st.changed();
            return o("headimageUrl", Views.avatar(c, u));
        });
        s.on(API, "v1/user/getUserNetworkStatus", c -> o("status", "1", "msg", String.valueOf(c.str("msg", ""))));
        s.on(API, "v1/user/noticeRefreshUserVip", c -> {
            c.me();
            return o("isSuccess", 1);
        });
        s.on(API, "v2/user/getUserCertifyMessage", c -> {
            // real-name rule (setting server.realNameRequired, off by default): a registered account must bind a phone
            JSONObject u = c.meOpt();
            boolean need = Boolean.getBoolean("server.realNameRequired") && u != null && u.getIntValue("userType") == 1
                    && u.getString("phoneKey") == null;
            return o("isNeedToVerify", need ? 1 : 0, "title", need ? "Verify your account" : "",
                    "content", need ? "Bind a phone number to keep commenting and posting." : "");
        });
        s.on(API, "v2/user/getUserLocation", c -> o("areaId", 1, "countryCode", "CN"));
        s.on(API, "v1/user/getShareDetail", c -> o("shareTitle", "Read with me", "shareContent", "Comics, novels and short videos",
                "shareUrl", c.origin));
        s.on(API, "v1/user/getMessage", c -> {
            JSONObject u = c.meOpt();
            JSONArray items = new JSONArray();
            if (u != null) items.addAll(Views.subArr(u, "inbox"));
            return o("version", String.valueOf(items.size()), "messages", items);
        });
        s.on(API, "v1/user/getVerificationCode", c -> o("imageUrl", c.img("icon/" + issueCode(c.st, "image-" + c.token(), "image") + ".png")));
        s.on(API, "v1/user/opinion", c -> {
            JSONObject u = c.me();
            int id = c.st.next("opinion", 1);
            c.st.list("opinions").add(o("id", id, "userId", u.getIntValue("userId"), "content", c.str("content"),
                    "contact", c.str("contact"), "type", c.str("type"), "deviceModel", c.str("deviceModel"),
                    "imageList", c.arr("imageList"), "createTime", Views.now()));
            c.st.changed();
            return o("isSuccess", 1, "opinionId", id);
        });

        // --- passwords ---
        s.on(API, "v1/user/changePwd", c -> {
            JSONObject u = c.member();
            String key = c.str("key");
            // the key is the old password, or the one verifyPassword handed out for it
            if (u.getString("pwd") != null && !checkPassword(u, c.keys.decrypt(key) != null ? c.keys.decrypt(key) : key)
                    && !codeMatches(c.st, "password-" + u.getIntValue("userId"), key)) {
                throw new ApiError(20005, "user.password.wrong", "the old password is wrong");
            }
            setPassword(u, c.dec("newPassword"));
            c.st.changed();
            return o("isSuccess", 1);
        });
        StubServer.Handler setPwd = c -> {
            JSONObject u = c.member();
            if (u.getString("pwd") != null) throw new ApiError(20006, "user.password.exists", "a password is already set");
            setPassword(u, c.dec("userPassword"));
            c.st.changed();
            return Views.ok();
        };
        s.on(API, "v1/user/setPwd", setPwd);
        StubServer.Handler verifyPwd = c -> {
            JSONObject u = c.member();
            boolean ok = checkPassword(u, c.dec("userPassword"));
            if (ok) Views.sub(u, "privateRead").put("verifiedAt", System.currentTimeMillis());
            // the key lets the following changePwd stand for the checked password
            return o("isSuccess", ok ? 1 : 0, "message", ok ? "" : "wrong password",
                    "key", ok ? issueCode(c.st, "password-" + u.getIntValue("userId"), "changePwd") : "");
        };
        s.on(API, new String[]{"v1/user/verifyPwd", "v1/user/verifyPassword"}, verifyPwd);
        s.on(API, "v1/user/setPhoneAndPwd", c -> {
            JSONObject u = c.member();
            String tel = phone(c, "areaCode", "telephone");
            checkCode(c.st, tel, c.str("verificationCode"));
            u.put("phoneKey", tel);
            u.put("areaCode", c.str("areaCode", "86"));
            u.put("telephone", c.dec("telephone"));
            setPassword(u, c.dec("userPassword"));
            c.st.changed();
            return Views.ok();
        });
        s.on(API, new String[]{"v1/user/forgotPassword", "v1/user/resetPwd"}, c -> {
            String target = c.has("phoneOrEmail") ? c.dec("phoneOrEmail") : c.str("userMailbox");
            JSONObject u = findBy(c.st, "email", target);
            if (u == null) u = findBy(c.st, "telephone", target);
            if (u == null) throw new ApiError(20007, "user.notFound", "no account with this phone number or e-mail");
            if (c.has("verificationCode")) {
                checkCode(c.st, target, c.str("verificationCode"));
                return o("isSuccess", "1", "key", issueCode(c.st, "reset-" + u.getIntValue("userId"), "reset"));
            }
            issueCode(c.st, target, "reset");
            return o("isSuccess", "1", "message", "a code was sent");
        });
        s.on(API, "v1/user/phoneResetPwd", c -> {
            String tel = phone(c, "areaCode", "telephone");
            JSONObject u = findBy(c.st, "phoneKey", tel);
            if (u == null) return o("isSuccess", 0, "mes", "no account with this phone number");
            checkCode(c.st, "reset-" + u.getIntValue("userId"), c.str("key"));
            setPassword(u, c.dec("newPassWord"));
            c.st.changed();
            return o("isSuccess", 1, "mes", "password changed");
        });
        s.on(API, "v1/user/resetPasswordByEmail", c -> {
            String mail = c.dec("email");
            JSONObject u = findBy(c.st, "email", mail);
            if (u == null) throw new ApiError(20007, "user.notFound", "no account with this e-mail");
            checkCode(c.st, mail, c.str("verificationCode"));
            setPassword(u, c.dec("password"));
            c.st.changed();
            return o("isSuccess", 1);
        });
        s.on(API, "v1/user/resetPasswordByPhone", c -> {
            String tel = phone(c, "areaCode", "telephone");
            JSONObject u = findBy(c.st, "phoneKey", tel);
            if (u == null) throw new ApiError(20007, "user.notFound", "no account with this phone number");
            checkCode(c.st, tel, c.str("verificationCode"));
            setPassword(u, c.dec("password"));
            c.st.changed();
            return o("isSuccess", 1);
        });

        // --- bindings ---
        s.on(API, "v1/user/bindEmail", c -> {
            JSONObject u = c.member();
            String mail = c.dec("email");
            JSONObject other = findBy(c.st, "email", mail);
            if (other != null && other != u) throw new ApiError(20002, "user.email.exists", "this e-mail is bound to another account");
            checkCode(c.st, mail, c.str("verificationCode"));
            u.put("email", mail);
            c.st.changed();
            return o("isSuccess", 1);
        });
        s.on(API, "v1/user/modifyBindEmail", c -> {
            JSONObject u = c.member();
            checkCode(c.st, c.dec("oldEmail"), c.str("oldVerificationCode"));
            String mail = c.dec("email");
            checkCode(c.st, mail, c.str("verificationCode"));
            u.put("email", mail);
            c.st.changed();
            return o("isSuccess", 1);
        });
        StubServer.Handler bindPhone = c -> {
            JSONObject u = c.member();
            String tel = phone(c, "areaCode", "telephone");
            JSONObject other = findBy(c.st, "phoneKey", tel);
            if (other != null && other != u) return o("isSuccess", 0, "bindMessage", "this phone number is bound to another account");
            checkCode(c.st, tel, c.str("verificationCode"));
            u.put("phoneKey", tel);
            u.put("areaCode", c.str("areaCode", "86"));
            u.put("telephone", c.dec("telephone"));
            c.st.changed();
            return o("isSuccess", 1, "bindMessage", "bound");
        };
        s.on(API, new String[]{"v1/user/bindPhone", "v1/user/modifyBindPhone"}, bindPhone);
        s.on(API, "v1/user/bindAccount", c -> {
            JSONObject u = c.member();
            JSONObject b = o("bindType", c.dec("bindType"), "bindId", c.dec("bindId"), "bindName", c.dec("bindName"),
                    "bindHeadimageUrl", c.dec("bindHeadimageUrl"));
            Views.subArr(u, "bindings").add(b);
            c.st.changed();
            return o("isSuccess", 1, "bindingAccounts", u.getJSONArray("bindings"));
        });
        s.on(API, "v1/user/thirdLogin", c -> {
            String type = c.dec("bindType"), id = c.dec("bindId");
            for (String k : c.st.users().keySet()) {
                JSONObject u = c.st.users().getJSONObject(k);
                for (Object b : Views.subArr(u, "bindings")) {
                    JSONObject bb = (JSONObject) b;
                    if (String.valueOf(type).equals(bb.getString("bindType")) && String.valueOf(id).equals(bb.getString("bindId"))) {
                        return login(c, u);
                    }
                }
            }
            throw new ApiError(20008, "user.third.notBound", "this account is not bound to any user");
        });
        s.on(API, "v1/user/getBindingAccount", c -> o("bindingAccounts", Views.subArr(c.member(), "bindings")));
        s.on(API, "v1/user/merge", c -> {
            JSONObject u = c.member();
            JSONObject from = c.st.user(c.i("fromUserId", -1));
            if (from == null || from.getIntValue("userType") != 0) throw ApiError.bad("fromUserId is not a guest account");
            for (String k : new String[]{"collect", "history"}) {
                JSONObject src = Views.sub(from, k), dst = Views.sub(u, k);
                for (String type : src.keySet()) Views.sub(dst, type).putAll(src.getJSONObject(type));
                for (String type : src.keySet()) for (Object e : src.getJSONObject(type).values()) ((JSONObject) e).put("savedVersion", u.getIntValue(k + "Version") + 1); // the sync sends them as changes
            }
            u.put("collectVersion", u.getIntValue("collectVersion") + 1);
            u.put("historyVersion", u.getIntValue("historyVersion") + 1);
            c.st.changed();
            return o("isSuccess", 1, "userId", u.getIntValue("userId"));
        });

        // --- cancellation ---
        s.on(API, "v1/user/getCancelReason", c -> {
            JSONArray a = new JSONArray();
            String[] rs = {"I no longer use it", "Too many ads", "Content does not suit me", "Privacy concerns", "Other"};
            for (int i = 0; i < rs.length; i++) a.add(o("reasonCategory", i + 1, "reasonDescription", rs[i]));
            return o("reasons", a);
        });
        s.on(API, "v1/user/getCancelUserStatus", c -> {
            JSONObject u = c.member();
            JSONArray a = new JSONArray();
            a.add(o("status", u.getIntValue("mangaCoin") == 0 ? 1 : 0, "statusDescription", "No coins left: " + u.getIntValue("mangaCoin")));
            a.add(o("status", Views.vip(u).getIntValue("isVip") == 0 ? 1 : 0, "statusDescription", "No running VIP"));
            return o("statusIndexs", a);
        });
        s.on(API, "v1/user/cancelUser", c -> {
            JSONObject u = c.member();
            u.put("cancelled", 1);
            u.put("cancelReason", c.i("reasonCategory", 0));
            for (String t : c.st.tokens().keySet()) {
                JSONObject tt = c.st.tokens().getJSONObject(t);
                if (tt.getIntValue("userId") == u.getIntValue("userId")) tt.put("revoked", true);
            }
            c.st.changed();
            return o("isSuccess", 1);
        });

        // --- block list ---
        s.on(API, "v1/user/blackuser", c -> {
            JSONObject u = c.member();
            int other = c.need("userId");
            if (other == u.getIntValue("userId")) throw ApiError.bad("you cannot block yourself");
            JSONArray bl = Views.subArr(u, "blocked");
            bl.removeIf(x -> ((JSONObject) x).getIntValue("userId") == other);
            // updateType 1 blocks (the comment rows' popup), 0 unblocks (the block list)
            if (c.i("updateType", 1) == 1) bl.add(o("userId", other, "createTime", Views.now()));
            c.st.changed();
            return o("isSuccess", 1);
        });
        s.on(API, "v1/user/getBlackUsers", c -> {
            JSONObject u = c.member();
            JSONArray out = new JSONArray();
            for (JSONObject b : Views.page(Views.objs(Views.subArr(u, "blocked")), c.start(), c.limit())) {
                JSONObject o = c.st.user(b.getIntValue("userId"));
                out.add(o("userId", b.getIntValue("userId"), "userName", o == null ? "" : o.getString("nickname"),
                        "userHeadimageUrl", o == null ? "" : Views.avatar(c, o), "createTime", b.getString("createTime")));
            }
            return o("blackUsers", out);
        });

        // --- private reading ---
        s.on(API, "v1/user/getMangaPrivateRead", c -> {
            JSONObject u = c.me(), pr = Views.sub(u, "privateRead");
            return o("eventType", privateMarkEvent(u), "enablePrivateRead",
                    Views.subArr(pr, "mangaIds").contains(c.need("mangaId")) ? 1 : 0);
        });
        s.on(API, "v1/user/modifyMangaPrivateRead", c -> {
            JSONObject pr = Views.sub(c.member(), "privateRead");
            Integer id = c.need("mangaId");
            JSONArray ids = Views.subArr(pr, "mangaIds");
            ids.remove(id);
            if (c.i("enablePrivateRead", 0) == 1) ids.add(id);
            c.st.changed();
            return Views.ok();
        });
        s.on(API, "v1/user/getPrivateReadEventType", c -> {
            JSONObject u = c.me();
            JSONObject pr = Views.sub(u, "privateRead");
            return o("eventType", privateReadEvent(u), "enablePrivateRead", pr.getIntValue("enableAutoPrivateRead"));
        });
        s.on(API, "v1/user/getPrivateReadMangaIds", c -> o("mangaIds", Views.subArr(Views.sub(c.member(), "privateRead"), "mangaIds")));
        s.on(API, "v1/user/getPrivateReadMangas", c -> {
            JSONObject u = c.member();
            JSONObject pr = Views.sub(u, "privateRead");
            JSONArray out = new JSONArray();
            List<Integer> ids = new ArrayList<>();
            for (Object x : Views.subArr(pr, "mangaIds")) ids.add(((Number) x).intValue());
            for (Integer id : Views.page(ids, c.start(), c.limit())) {
                JSONObject m = c.st.manga(id);
                if (m == null) continue;
                JSONObject item = Views.mangaItem(c, m);
                JSONObject h = Views.sub(Views.sub(u, "history"), "manga").getJSONObject(String.valueOf(id));
                if (h != null) item.putAll(o("sectionId", h.getIntValue("sectionId"), "sectionPage", h.getIntValue("sectionPage"),
                        "sectionApppage", h.getIntValue("sectionApppage"), "sectionName", h.getString("sectionName"),
                        "sectionTitle", h.getString("sectionTitle")));
                item.put("enablePrivateRead", 1);
                out.add(item);
            }
            return o("limit", c.limit(), "mangas", out, "enableAutoPrivateRead", pr.getIntValue("enableAutoPrivateRead"));
        });
        s.on(API, "v1/user/getPrivateReadSetting", c -> {
            JSONObject pr = Views.sub(c.member(), "privateRead");
            JSONArray items = new JSONArray();
            String[] d = {"Every time", "After 5 minutes away", "After 1 hour away", "Once a day"};
            for (int i = 0; i < d.length; i++) items.add(o("needPasswordType", i, "description", d[i]));
            return o("needPasswordItems", items, "currentNeedPasswordType", pr.getIntValue("needPasswordType"),
                    "enableAutoPrivateReadFunction", 1, "enableAutoPrivateRead", pr.getIntValue("enableAutoPrivateRead"));
        });
        s.on(API, "v1/user/modifyAutoPrivateRead", c -> {
            Views.sub(c.member(), "privateRead").put("enableAutoPrivateRead", c.i("enableAutoPrivateRead", 0));
            c.st.changed();
            return Views.ok();
        });
        s.on(API, "v1/user/modifyNeedPasswordType", c -> {
            Views.sub(c.member(), "privateRead").put("needPasswordType", c.i("needPasswordType", 0));
            c.st.changed();
            return Views.ok();
        });
        s.on(API, "v1/user/getPrivacyConfig", c -> {
            JSONObject pc = Views.sub(c.member(), "privacy");
            return o("isShowReadhistoryMoment", pc.getIntValue("isShowReadhistoryMoment"), "isShowCollectMoment",
                    pc.getIntValue("isShowCollectMoment"));
        });
        s.on(API, "v1/user/modifyPrivacyConfig", c -> {
            JSONObject pc = Views.sub(c.member(), "privacy");
            if (c.has("isShowReadhistoryMoment")) pc.put("isShowReadhistoryMoment", c.i("isShowReadhistoryMoment", 0));
            if (c.has("isShowCollectMoment")) pc.put("isShowCollectMoment", c.i("isShowCollectMoment", 0));
            c.st.changed();
            return Views.ok();
        });
    }
}
