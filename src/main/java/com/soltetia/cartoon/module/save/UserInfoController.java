/*
 * Caches the signed-in user and the anonymous user in static fields, loading each one from
 * SaveObjectController on its first get. The two loaded flags stop a stored "no user" from being
 * read from storage again on every call. Saves and clears change memory and storage together. Most
 * id getters resolve to getMergeTargetUserId (signed-in id or -1), and the login state, account
 * type, user key and role are all derived from that id. The token, and the Authorization value
 * built from it, come from the signed-in user first and from the anonymous user otherwise.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.GetUserInfoBean;
import com.soltetia.cartoon.bean.MHRAnonyUserBean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.TokenResult;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.common.utils.DeviceInfoUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * 用户信息：登录用户与匿名（设备）用户
 * The signed-in user and the anonymous (device) user. Both are kept in memory and saved through
 * SaveObjectController under separate keys, so signing out leaves the device user in place.
 * A user id of -1 means "none".
 */
public class UserInfoController {

    private static MHRUserBean sUser;
    private static MHRAnonyUserBean sAnonyUser;
    /**
     * These flags are kept apart from the null checks so that a missing user, once loaded, stays
     * null in memory without going back to storage.
     */
    private static boolean sUserLoaded = false;
    private static boolean sAnonyLoaded = false;

    private UserInfoController() {
    }

    // ------------------------------------------------------------------ signed-in user

    public static synchronized MHRUserBean loadUserInfo() {
        // Always reads storage again and overwrites the cached user, even if one is already in
        // memory.
        sUser = SaveObjectController.getUser();
        sUserLoaded = true;
        return sUser;
    }

    public static synchronized MHRUserBean getUserInfo() {
        if (!sUserLoaded) {
            loadUserInfo();
        }
        return sUser;
    }

    public static MHRUserBean getUser() {
        return getUserInfo();
    }

    public static MHRUserBean getUserBean() {
        return getUserInfo();
    }

    public static MHRUserBean getCurrentUser() {
        return getUserInfo();
    }

    public static MHRUserBean currentUser() {
        return getUserInfo();
    }

    public static synchronized void saveUserInfo(MHRUserBean user) {
        // Null is ignored here; clearUserInfo is the way to remove the signed-in user.
        if (user == null) {
            return;
        }
        sUser = user;
        sUserLoaded = true;
        SaveObjectController.saveUser(user);
    }

    public static void saveUserBean(MHRUserBean user) {
        saveUserInfo(user);
    }

    public static void saveCurrentUser(MHRUserBean user) {
        saveUserInfo(user);
    }

    /**
     * 退出登录：清除登录用户（匿名用户保留）
     */
    public static synchronized void clearUserInfo() {
        sUser = null;
        // The flag stays true so that the next getUserInfo returns null instead of loading the
        // cleared user again.
        sUserLoaded = true;
        SaveObjectController.clearUser();
    }

    // ------------------------------------------------------------------ anonymous user

    public static synchronized MHRAnonyUserBean loadAnonyUser() {
        sAnonyUser = SaveObjectController.getAnonyUser();
        sAnonyLoaded = true;
        return sAnonyUser;
    }

    public static synchronized MHRAnonyUserBean getAnonyUser() {
        if (!sAnonyLoaded) {
            loadAnonyUser();
        }
        return sAnonyUser;
    }

    public static MHRAnonyUserBean getAnonyUserBean() {
        return getAnonyUser();
    }

    public static MHRAnonyUserBean getAnonyUserInfo() {
        return getAnonyUser();
    }

    public static synchronized void saveAnonyUser(MHRAnonyUserBean anonyUser) {
        if (anonyUser == null) {
            return;
        }
        sAnonyUser = anonyUser;
        sAnonyLoaded = true;
        SaveObjectController.saveAnonyUser(anonyUser);
    }

    public static void saveAnonyUserBean(MHRAnonyUserBean anonyUser) {
        saveAnonyUser(anonyUser);
    }

    // ------------------------------------------------------------------ ids

    /**
     * 登录用户 id，未登录为 -1（调用处用 -1 判断"没有登录"）；设备（匿名）用户的 id 见 getAnonymousUserId
     */
    public static int getUserId() {
        return getMergeTargetUserId();
    }

    public static int getAnonymousUserId() {
        MHRAnonyUserBean anonyUser = getAnonyUser();
        // Only a positive id counts; a missing user, or an id of 0 or below, gives -1.
        if (anonyUser != null && anonyUser.getUserId() > 0) {
            return anonyUser.getUserId();
        }
        return -1;
    }

    public static int getAnonyUserId() {
        return getAnonymousUserId();
    }

    public static int getAnonymousId() {
        return getAnonymousUserId();
    }

    /**
     * 账号合并的目标：登录用户 id，未登录为 -1
     */
    public static int getMergeTargetUserId() {
        MHRUserBean user = getUserInfo();
        // Signed in with id 88 gives 88; no user, or an id of 0 or below, gives -1.
        if (user != null && user.getUserId() > 0) {
            return user.getUserId();
        }
        return -1;
    }

    public static int getAccountId() {
        return getUserId();
    }

    /**
     * 未登录时网页用的客户端（设备）用户 id
     */
    public static int getClientUserId() {
        return getAnonymousUserId();
    }

    public static int getCurrentUserId() {
        return getUserId();
    }

    public static int getDefaultUserId() {
        return getClientUserId();
    }

    public static int getHistoryUserId() {
        return getUserId();
    }

    public static int getLoggedInUserId() {
        return getUserId();
    }

    public static int getLoginId() {
        return getUserId();
    }

    public static int getLoginUserId() {
        return getUserId();
    }

    public static int getPayUserId() {
        return getUserId();
    }

    public static int getUserIdStr() {
        return getUserId();
    }

    public static int getUserIdentity() {
        return getUserId();
    }

    public static int getUserIntId() {
        return getUserId();
    }

    public static int getYqUserId() {
        return getUserId();
    }

    public static int getLoginState() {
        return getUserId();
    }

    public static int getLoginType() {
        return getUserId();
    }

    /**
     * 缓存用的用户 key
     */
    public static String getUserKey() {
        // Signed out, this is "-1".
        return String.valueOf(getUserId());
    }

    // ------------------------------------------------------------------ login state

    /**
     * 是否是登录（非匿名）用户
     */
    public static boolean isLogin() {
        return getMergeTargetUserId() != -1;
    }

    public static boolean isNotLogin() {
        return !isLogin();
    }

    public static boolean isNotLoggedIn() {
        return !isLogin();
    }

    public static boolean isGuestUser() {
        return !isLogin();
    }

    public static boolean needLogin() {
        return !isLogin();
    }

    /**
     * 0 = 匿名用户，1 = 登录用户
     */
    public static int getAccountType() {
        // A signed-in user with id 88 gives 1; with no such user it gives 0.
        return isLogin() ? 1 : 0;
    }

    public static int getLoginMode() {
        return getAccountType();
    }

    public static int getUserLevel() {
        return getAccountType();
    }

    // ------------------------------------------------------------------ names

    public static String getUserName() {
        MHRUserBean user = getUserInfo();
        return user == null ? null : user.getUserName();
    }

    public static String getNickName() {
        MHRUserBean user = getUserInfo();
        return user == null ? null : user.getNickName();
    }

    public static String getUserNickname() {
        return getNickName();
    }

    /**
     * 评论用的昵称
     */
    public static String getAccountUserId() {
        return getNickName();
    }

    /**
     * 昵称为空时评论用的用户名
     */
    public static String getFallbackUserId() {
        return getUserName();
    }

    /**
     * 匿名用户评论用的名字
     */
    public static String getGuestId() {
        MHRAnonyUserBean anonyUser = getAnonyUser();
        if (anonyUser == null) {
            return null;
        }
        // A blank nickname falls back to the anonymous user's user name.
        return StringUtils.isBlank(anonyUser.getNickname()) ? anonyUser.getUserName() : anonyUser.getNickname();
    }

    public static String getGuestUserId() {
        return getGuestId();
    }

    // ------------------------------------------------------------------ roles

    /**
     * 1 = 管理员（审核用户）：服务器在登录用户资料（user/getUserInfo，缓存为 "my_material" + 用户 id）里给的
     * isAudit。不是 MHRUserBean 的 userType（注册用户都是 1）
     */
    public static int getUserType() {
        // When signed in as user 88, the profile is read from the cache key "my_material88".
        // Signed out, a missing profile, or a cached object of another type all give 0.
        if (getUserId() == -1) {
            return 0;
        }
        Object info = SaveCacheController.getCache("my_material" + getUserId());
        return info instanceof GetUserInfoBean ? ((GetUserInfoBean) info).getIsAudit() : 0;
    }

    public static int getAdminFlag() {
        return getUserType();
    }

    public static int getIsAdmin() {
        return getUserType();
    }

    public static int getUserRole() {
        return getUserType();
    }

    public static int getAuthority() {
        return getUserType();
    }

    /**
     * 调试入口（主机设置）开关：设置项 debug_flag_config
     */
    public static int getDebugFlag() {
        return SaveSharedPerencesController.getInt("debug_flag_config");
    }

    /**
     * 发帖时是否可以分享链接：设置项 url_share_state_config
     */
    public static int getUrlShareState() {
        return SaveSharedPerencesController.getInt("url_share_state_config");
    }

    // ------------------------------------------------------------------ vip

    public static VipBean getVipInfo() {
        MHRUserBean user = getUserInfo();
        return user == null ? null : user.getVip();
    }

    /**
     * 不为 null：没有会员信息时返回空的 VipBean
     */
    public static VipBean getVip() {
        VipBean vip = getVipInfo();
        // Without VIP data each call returns a new empty VipBean, and changes to it are not stored
        // anywhere.
        return vip == null ? new VipBean() : vip;
    }

    // ------------------------------------------------------------------ token / device

    /**
     * 当前令牌：登录用户的，未登录时匿名用户的
     */
    public static TokenResult getTokenResult() {
        MHRUserBean user = getUserInfo();
        // A signed-in user without a token falls through to the anonymous user's token.
        if (user != null && user.getTokenResult() != null) {
            return user.getTokenResult();
        }
        MHRAnonyUserBean anonyUser = getAnonyUser();
        return anonyUser == null ? null : anonyUser.getTokenResult();
    }

    /**
     * Authorization 头的值 "scheme parameter"，没有令牌时为空串
     */
    public static String getAuth() {
        TokenResult token = getTokenResult();
        // A scheme of "Bearer" with the parameter "abc" gives "Bearer abc"; if either part is
        // blank the result is "".
        if (token == null || StringUtils.isBlank(token.getScheme()) || StringUtils.isBlank(token.getParameter())) {
            return "";
        }
        return token.getScheme() + " " + token.getParameter();
    }

    public static String getDeviceNo() {
        return DeviceInfoUtil.getDeviceInfo();
    }

    /**
     * 读出保存的用户，放到内存
     */
    public static void initDeviceInfo() {
        // Both users are read again from storage and replace the in-memory copies, and both are
        // marked as loaded.
        loadUserInfo();
        loadAnonyUser();
    }
}
