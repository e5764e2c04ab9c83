/*
 * Static facade that forwards each request to the matching MHRApiClient method. It converts int
 * ids to strings for the club and post overloads, and fixes the third argument of getUserActives
 * to false. Only requestThirdParty builds its own Request: a plain GET with empty params on an
 * absolute URL, executed at once and returned so the caller can keep it.
 */
package com.soltetia.cartoon.module.http;

import com.brinotor.http.Request;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.impl.ICallBackListener;

/**
 * 社区与杂项接口的简便入口，均转到 MHRApiClient 中同一接口
 * Shortcuts used by the user home page, the upgrade dialog and the WeChat login. Each one calls
 * the MHRApiClient method of the same endpoint.
 */
public class ApiRequests {

    private ApiRequests() {
    }

    public static void followUser(int userId, ICallBackListener l) {
        MHRApiClient.followUser(userId, l);
    }

    public static void unfollowUser(int userId, ICallBackListener l) {
        MHRApiClient.unfollowUser(userId, l);
    }

    public static void joinClub(String clubId, ICallBackListener l) {
        MHRApiClient.joinClub(clubId, l);
    }

    public static void joinClub(int clubId, ICallBackListener l) {
        // String.valueOf gives the decimal form, so 42 becomes "42", the same as calling the
        // String overload.
        MHRApiClient.joinClub(String.valueOf(clubId), l);
    }

    public static void exitClub(String clubId, ICallBackListener l) {
        MHRApiClient.exitClub(clubId, l);
    }

    public static void exitClub(int clubId, ICallBackListener l) {
        MHRApiClient.exitClub(String.valueOf(clubId), l);
    }

    public static void likePost(String postId, ICallBackListener l) {
        MHRApiClient.likePost(postId, l);
    }

    public static void likePost(int postId, ICallBackListener l) {
        MHRApiClient.likePost(String.valueOf(postId), l);
    }

    public static void unlikePost(String postId, ICallBackListener l) {
        MHRApiClient.unlikePost(postId, l);
    }

    public static void unlikePost(int postId, ICallBackListener l) {
        MHRApiClient.unlikePost(String.valueOf(postId), l);
    }

    /**
     * 用户加入的社区（GET user/clubs）
     */
    public static void getClubs(int userId, String lastTime, String lastIds, ICallBackListener l) {
        // lastTime and lastIds are forwarded as given; nothing here checks them for null.
        MHRApiClient.getUserClubs(userId, lastTime, lastIds, l);
    }

    /**
     * 用户动态（GET user/userActives）
     */
    public static void getUserActives(int userId, String lastTime, String lastIds, ICallBackListener l) {
        // The false argument is fixed here, so callers cannot change it.
        MHRApiClient.getUserActives(userId, lastTime, false, lastIds, l);
    }

    /**
     * 社区用户资料（GET user/getUser）
     */
    public static void getUser(int userId, ICallBackListener l) {
        MHRApiClient.getUserById(userId, l);
    }

    public static Request getUpgradeInfo(int type, ICallBackListener l) {
        // Passes back MHRApiClient's Request so the caller keeps a handle to it.
        return MHRApiClient.getUpgradeInfo(type, l);
    }

    /**
     * 第三方（如微信 OAuth）的 GET 请求：绝对地址，不带应用的请求头与公共参数
     */
    public static Request requestThirdParty(String url, ICallBackListener l) {
        Request request = new Request(url, Request.Method.GET, new AjaxParams(), l);
        // The request is started before it is returned.
        request.execute();
        return request;
    }
}
