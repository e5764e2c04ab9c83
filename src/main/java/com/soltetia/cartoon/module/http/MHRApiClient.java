/*
 * Turns app-level calls into HTTP requests through static methods. Each public method packs its
 * arguments into an AjaxParams, picks a host with HostType and an execution path with Execute, and
 * passes them to private builders that start the request before returning. buildUrl joins a base
 * URL from URLs, or from stored preferences, with a version prefix. buildGetRequest and
 * buildPostRequest create the Request with method code 0 or 1. prepareRequest,
 * prepareNewExecuteRequest or prepareXfConsumeRequest then add headers through applyHeaders and
 * fire it. Results reach callers only through the ICallBackListener. Many account calls
 * DES-encrypt credentials before anything is sent.
 */
package com.soltetia.cartoon.module.http;

import android.net.Uri;
import android.text.TextUtils;

import com.soltetia.cartoon.bean.ChapterStatusBean;
import com.soltetia.cartoon.bean.GetHomeV2Bean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.ModifyMangaAutoPayedBean;
import com.soltetia.cartoon.bean.PictureInfoBean;
import com.soltetia.cartoon.bean.PurchaseChapterBean;
import com.soltetia.cartoon.bean.RegisterUserBean;
import com.soltetia.cartoon.bean.SaveSomanReadQue;
import com.soltetia.cartoon.bean.ad.RewardAdLogsBean;
import com.soltetia.cartoon.bean.home.HomeUpdateBean;
import com.soltetia.cartoon.bean.request.ThumbSendBean;
import com.soltetia.cartoon.bean.search.SiftConditionBean;
import com.soltetia.cartoon.bean.user.AccountStateResultBean;
import com.soltetia.cartoon.bean.user.BlockListBean;
import com.soltetia.cartoon.bean.user.BlockUserResultBean;
import com.soltetia.cartoon.bean.user.PrivatelyMangaResultBean;
import com.soltetia.cartoon.bean.user.PrivatelyReadMangaIdBean;
import com.soltetia.cartoon.bean.user.PrivatelyReadStatusBean;
import com.soltetia.cartoon.bean.user.PrivatelyReadingSettingBean;
import com.soltetia.cartoon.bean.user.ResultBean;
import com.soltetia.cartoon.bean.user.UnregisterReasonResultBean;
import com.soltetia.cartoon.bean.user.UnregisterResultBean;
import com.soltetia.cartoon.bean.user.VipPrivilegeBean;
import com.soltetia.cartoon.bean.video.BarrageSendBean;
import com.soltetia.cartoon.video.bean.VideoSettingsBean;
import com.soltetia.cartoon.bean.video.ShortVideoBalanceBean;
import com.soltetia.cartoon.bean.video.ShortVideoBookmarkBean;
import com.soltetia.cartoon.bean.video.ShortVideoBookmarkRecentBean;
import com.soltetia.cartoon.bean.video.ShortVideoBookmarkRecommendBean;
import com.soltetia.cartoon.bean.video.ShortVideoColumnResultBean;
import com.soltetia.cartoon.bean.video.ShortVideoHistoryBean;
import com.soltetia.cartoon.bean.video.ShortVideoHomeBean;
import com.soltetia.cartoon.bean.video.ShortVideoInaccessibleBean;
import com.soltetia.cartoon.bean.video.ShortVideoProgramResultBean;
import com.soltetia.cartoon.bean.video.ShortVideoProgramsResultBean;
import com.soltetia.cartoon.bean.video.ShortVideoPurchaseResultBean;
import com.soltetia.cartoon.bean.video.ShortVideoReportBean;
import com.soltetia.cartoon.bean.video.ShortVideoReportResult;
import com.soltetia.cartoon.bean.video.ShortVideoSaveBookmarkReq;
import com.soltetia.cartoon.bean.video.ShortVideoSaveHistoryReq;
import com.soltetia.cartoon.common.utils.DESHelper;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.CollectInfoEntity;
import com.soltetia.cartoon.entity.SiftParams;
import com.soltetia.cartoon.module.http.callback.HttpCallback;
import com.soltetia.cartoon.module.http.util.HttpHeadUtils;
import com.soltetia.cartoon.module.http.util.URLs;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.module.xfad.DeviceInfoUtil;
import com.brinotor.http.Request;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.impl.ICallBackListener;
import com.brinotor.http.util.FastJsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MHRApiClient {
	
	/**
	 * Private so the class is used only through its static methods; it keeps no instance or static
	 * state of its own.
	 */
	private MHRApiClient()
	{
		
	}
	
	/**
	 * Delegates with mangaId -1, the value getMangaAdStrategy treats as "no id", so only viewName
	 * is sent.
	 */
	public static Request getAdStrategyByView(String viewName, ICallBackListener l)
	{
		return getMangaAdStrategy(viewName, -1, l);
	}
	
	/**
	 * Sends type and mangaId as a GET on the v1 manga host. Nothing is returned, so callers see
	 * the outcome only through the listener.
	 */
	public static void getAds(int type, int mangaId, String sectionId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("type", type + "");
		params.put("mangaId", mangaId + "");
		buildMangaGetRequest("public/getAds", params, l);
	}
	
	/**
	 * The listener is typed for PrivatelyReadStatusBean. The request itself is a plain v1 manga
	 * GET keyed by mangaId.
	 */
	public static void getMangaPrivateReadStatus(int mangaId, ICallBackListener<PrivatelyReadStatusBean> l)
	{
		AjaxParams params = new AjaxParams();
		params.put("mangaId", mangaId + "");
		buildMangaGetRequest("user/getMangaPrivateRead", params, l);
	}
	
	/**
	 * Returns the already started request from the v2 manga host; it carries no query fields.
	 */
	public static Request getRecommendPayMangas(ICallBackListener l)
	{
		return buildMangaV2GetRequest("manga/getRecommendPayMangas", new AjaxParams(), l);
	}
	
	/**
	 * showNum is fixed to 0 and version to an empty string. netType is read from AppConfig at call
	 * time, so a network change shows up on the next call.
	 */
	public static Request getUpgradeInfo(int type, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("type", type + "");
		params.put("showNum", "0");
		params.put("version", "");
		params.put("netType", AppConfig.netType + "");
		return buildMangaV2GetRequest("public/getUpgradeInfo", params, l);
	}
	
	/**
	 * Club-host GET that passes lastTime and lastIds through unchanged, as the other club list
	 * calls here do.
	 */
	@Deprecated
	public static void getNewActives(String lastTime, String lastIds, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("lastTime", lastTime);
		params.put("lastIds", lastIds);
		buildClubGetRequest("user/newActives", params, l);
	}
	
	/**
	 * The comment id goes into the JSON body as a string, like the other praise, cancel and delete
	 * calls. The POST uses the v1 manga host with body type 2.
	 */
	public static void praiseMangaComment(int commentId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("commentId", commentId + "");
		buildMangaPostRequest("manga/praiseComment", params, l);
	}
	
	/**
	 * The code is DES-encrypted before it is put in the body. If encryption throws, the listener
	 * gets onCustomException with "AppCodeException" and the exception message, and no request is
	 * built. Otherwise the body is posted to the wallet base URL, which takes no version prefix.
	 */
	public static void reportWelfareTaskCompleted(String code, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		try {
			String c = code;
			c = DESHelper.encrypt(c, "YOUR_DES_KEY");
			params.putJson("code", c);
		} catch (Exception e) {
			l.onCustomException("AppCodeException", e.getMessage());
			return;
		}
		buildDefaultPostRequest(HostType.SUB_ACCOUNT, "welfare/v1/welfare/taskCompleted", params, l);
	}
	
	/**
	 * Reuses getMangaAdStrategy with viewName "chapter". The chapter id travels in the mangaId
	 * field because that method has only one id slot.
	 */
	public static Request getChapterAdStrategy(int chapterId, ICallBackListener l)
	{
		return getMangaAdStrategy("chapter",chapterId,l);
	}
	
	/**
	 * Club-host GET with no fields; the club base is URLs.emptyHost with no version segment.
	 */
	public static void getGameCenter(ICallBackListener l)
	{
		buildClubGetRequest("game/getGameCenter", new AjaxParams(), l);
	}
	
	public static void getMangaPromotion(int mangaId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("mangaId", mangaId + "");
		buildMangaGetRequest("manga/getMangaPromotion", params, l);
	}
	
	public static void getRecommendedGame(int mid, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("mid", mid + "");
		buildMangaGetRequest("public/getRecommendedGame", params, l);
	}
	
	/**
	 * Wallet-host GET paged by a string start token and a numeric limit. The returned Request has
	 * already been executed on the default path.
	 */
	public static Request getUsableReadingCoupons(String start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start);
		params.put("limit", limit + "");
		
		return buildRequestForHost(HostType.SUB_ACCOUNT, "wallet/v2/wallet/getUseReadingCoupon", params, l);
	}
	
	/**
	 * Headers must be on the Request before executeNew runs, so applyHeaders comes first. The same
	 * object is returned so callers can hold the started request.
	 */
	private static Request prepareNewExecuteRequest(Request r)
	{
		applyHeaders(r);
		r.executeNew();
		return r;
	}
	
	/**
	 * Book likes go to the v2 manga host, because buildBookV2PostRequest and
	 * buildMangaV2PostRequest both resolve to HostType.MANGA_V2.
	 */
	public static void praiseBookComment(int commentId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("commentId", commentId + "");
		buildBookV2PostRequest("book/praiseComment", params, l);
	}
	
	/**
	 * chapterId is a long for books and is turned into a string for the JSON body. userName and
	 * content are put as given.
	 */
	public static void postBookChapterComment(long chapterId, String userName, String content, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("chapterId", chapterId + "");
		params.putJson("userName", userName);
		params.putJson("commentContent", content);
		buildBookV2PostRequest("book/chapterComment", params, l);
	}
	
	/**
	 * Ad strategy for the club post comment detail view; getClubAdsStrategy sends clubId without
	 * checking it for blanks.
	 */
	public static Request getClubPostCommentDetailAds(String clubId, ICallBackListener l)
	{
		return getClubAdsStrategy("clubpostcommentdetail", clubId, l);
	}
	
	public static void getMyRecommendGames(ICallBackListener l)
	{
		// Club-host GET with no fields for the user's recommended games.
		buildClubGetRequest("recommend/myGame", new AjaxParams(), l);
	}
	
	/**
	 * v2 manga GET keyed by mangaId, unlike getMangaPromotion which uses the v1 prefix.
	 */
	public static void getMangaPromotionActivity(int mangaId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("mangaId", mangaId + "");
		buildMangaV2GetRequest("manga/getMangaPromotionActivity", params, l);
	}
	
	public static void getRedDotTipConfig(ICallBackListener l)
	{
		buildMangaV2GetRequest("public/getRedDotTipconfig", new AjaxParams(), l);
	}
	
	/**
	 * Club-host GET for one user's profile, keyed by userId as a string.
	 */
	public static void getUserById(int userId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("userId", userId + "");
		buildClubGetRequest("user/getUser", params, l);
	}
	
	/**
	 * Club-host GET paged by start and limit, both stringified.
	 */
	@Deprecated
	public static void getUserNewPosts(int userId, int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("userId", userId + "");
		params.put("start", start + "");
		params.put("limit", limit + "");
		buildClubGetRequest("user/newPosts", params, l);
	}
	
	/**
	 * Builds the full reply body with every id stringified. Because toUserId is already a String,
	 * the concatenation turns a null into the text "null" instead of leaving it null.
	 */
	public static void replyMangaComment(int mangaId, int topicId, int commentId, String userName, String toUserId,
			String toUserName, String content, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("mangaId", mangaId + "");
		params.putJson("topicId", topicId + "");
		params.putJson("commentId", commentId + "");
		params.putJson("userName", userName);
		params.putJson("toUserId", toUserId + "");
		params.putJson("toUserName", toUserName);
		params.putJson("commentContent", content);
		buildMangaPostRequest("manga/replyComment", params, l);
	}

	/**
	 * chapterIds is put as the Long array itself while bookId is a string. The body is posted to
	 * the v2 host with body type 2.
	 */
	public static void purchaseBookChapters(int bookId, Long[] chapterIds, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("chapterIds", chapterIds);
		params.putJson("bookId", bookId + "");
		buildBookV2PostRequest("book/purchaseChapter", params, l);
	}
	
	/**
	 * Ad strategy for the club post detail view.
	 */
	public static Request getClubPostDetailAds(String clubId, ICallBackListener l)
	{
		return getClubAdsStrategy("clubpostdetail", clubId, l);
	}
	
	/**
	 * giftKey is sent under the field name giftId, alongside the numeric userId turned into a
	 * string.
	 */
	public static void getGameGiftKey(String giftKey, int userId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("giftId", giftKey);
		params.put("userId", userId + "");
		buildClubGetRequest("game/GetGiftKey", params, l);
	}
	
	/**
	 * Reader page request. It asks for imageQuality 2 and loadreal 1 with the current netType, and
	 * runs through executeNew rather than execute. getSectionDownloadInfo sends the same five
	 * fields on the default path.
	 */
	public static Request getMangaReadInfo(int mangaId, int mangaSectionId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
        params.put("mangaId", mangaId + "");
        params.put("mangaSectionId", mangaSectionId + "");
        params.put("netType", AppConfig.netType + "");
        params.put("imageQuality", "2");
        params.put("loadreal", "1");
		return buildNewExecuteRequest(HostType.MANGA, "manga/getRead", params, l);
	}
	
	/**
	 * v1 manga GET with no fields.
	 */
	public static void getRegistrationRule(ICallBackListener l)
	{
		buildMangaGetRequest("user/getRegistrationRule", new AjaxParams(), l);
	}
	
	/**
	 * Same as sendAbsoluteUrlRequest, but the returned Request is dropped for callers that do not
	 * need it.
	 */
	public static void sendAbsoluteUrlRequestVoid(String fullUrl, AjaxParams params, ICallBackListener l)
	{
		sendAbsoluteUrlRequest(fullUrl, params, l);
	}
	
	/**
	 * The parent id key is ParentPostId with a capital P, unlike the other club body fields; the
	 * server receives exactly this spelling.
	 */
	public static void replyToPost(String parentPostId, String content, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("ParentPostId", parentPostId);
		params.putJson("content", content);
		buildClubPostRequest("post/newReply", params, l);
	}
	
	/**
	 * Creates a POST (method code 1) for the resolved URL without headers or execution. The caller
	 * still has to pick a prepare method to add headers and start it.
	 */
	private static Request buildPostRequest(HostType t, String relativeUrl, AjaxParams params, ICallBackListener l)
	{
		String url = buildUrl(t, relativeUrl, params);
		return new Request(url, 1, params, l);
	}
	
	/**
	 * Posts bookId as a string to the v2 whole-chapter purchase path.
	 */
	public static void purchaseWholeBook(int bookId, int useReadingCouponType, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("bookId", bookId + "");
		buildBookV2PostRequest("book/purchaseWholeChapter", params, l);
	}
	
	/**
	 * Ad strategy for the club post list view.
	 */
	public static Request getClubPostListAds(String clubId, ICallBackListener l)
	{
		return getClubAdsStrategy("clubpostlist", clubId, l);
	}
	
	public static void getGameGiftRecords(int start, int limit, int userId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start + "");
		params.put("limit", limit + "");
		params.put("userId", userId + "");
		buildClubGetRequest("game/GetGiftRecord", params, l);
	}
	
	/**
	 * v2 manga GET with no fields.
	 */
	public static void getMangaRewardRank(ICallBackListener l)
	{
		buildMangaV2GetRequest("manga/getRewardRank", new AjaxParams(), l);
	}
	
	/**
	 * Club-host GET. postId, lastTime and lastIds are passed through as given.
	 */
	public static void getRepliesByPost(String postId, String lastTime, String lastIds, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("postId", postId);
		params.put("lastTime", lastTime);
		params.put("lastIds", lastIds);
		buildClubGetRequest("post/getRepliesByPost", params, l);
	}
	
	/**
	 * Posts reqId to a caller-supplied URL through the NONE host, so url must already be a
	 * complete address.
	 */
	public static void queryByReqId(String url, String reqId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("reqId", reqId);
		sendAbsoluteUrlRequest(url, params, l);
	}
	
	/**
	 * POST with an empty body to the v1 manga host.
	 */
	public static void noticeRefreshUserVip(ICallBackListener l)
	{
		buildMangaPostRequest("user/noticeRefreshUserVip", new AjaxParams(), l);
	}
	
	/**
	 * Email and password are each DES-encrypted; the verification code is sent plain. On an
	 * encryption failure the error is logged and null is returned without calling the listener, so
	 * callers must check the result for null.
	 */
	public static Request resetPasswordByEmail(String email, String password, String verificationCode, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		try {
			email = DESHelper.encrypt(email, "YOUR_DES_KEY");
			params.putJson("email", email);
			params.putJson("verificationCode", verificationCode);
			password = DESHelper.encrypt(password, "YOUR_DES_KEY");
			params.putJson("password", password);
		} catch (Exception e) {
			Logger.errorException(e);
			return null;
		}
		return buildMangaPostRequest("user/resetPasswordByEmail", params, l);
	}
	
	/**
	 * Book recommendations sit under the v3 manga prefix.
	 */
	public static void getBookRecommend(int bookId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("bookId", bookId + "");
		buildMangaV3GetRequest("book/recommend", params, l);
	}
	
	/**
	 * Ad strategy for a comic view; comicId fills the mangaId slot.
	 */
	public static Request getComicAdStrategy(int comicId, ICallBackListener l)
	{
		return getMangaAdStrategy("comic",comicId,l);
	}
	
	/**
	 * Club-host GET keyed by the string gameId.
	 */
	public static void getGameHome(String gameId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("gameId", gameId);
		buildClubGetRequest("game/getGameHome", params, l);
	}
	
	/**
	 * author is sent only when TextUtils.isEmpty is false, which rules out both null and "". mid
	 * and limit are always sent.
	 */
	public static void getMangasByAuthor(int mid, String author, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("mid", mid + "");
		if(!TextUtils.isEmpty(author))
		{
			params.put("author", author);
		}
		params.put("limit", limit + "");
		buildMangaV3GetRequest("manga/getMangasByAuthor", params, l);
	}
	
	/**
	 * Creates a GET (method code 0) for the resolved URL with params attached. Headers and
	 * execution are left to the caller.
	 */
	private static Request buildGetRequest(HostType t, String relativeUrl, AjaxParams params, ICallBackListener l)
	{
		String url = buildUrl(t, relativeUrl, params);
		return new Request(url, 0, params, l);
	}
	
	/**
	 * Wallet-host GET with no fields; getWalletUserCenterV4 differs only in its v4 path.
	 */
	public static void getWalletUserCenter(ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		buildRequestForHost(HostType.SUB_ACCOUNT, "wallet/v2/wallet/getUserCenter", params, l);
	}
	
	/**
	 * imageList goes into the JSON body as a list and type as a string. The v1 POST request is
	 * returned already started.
	 */
	public static Request submitOpinion(List<String> imageList, String content, String contact, int type, String deviceModel, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("imageList", imageList);
		params.putJson("content", content);
		params.putJson("contact", contact);
		params.putJson("type", type + "");
		params.putJson("deviceModel", deviceModel);
		return buildMangaPostRequest("user/opinion", params, l);
	}
	
	/**
	 * Phone and password are encrypted, and the SMS app key constant is encrypted with the same
	 * key. areaCode and the code stay plain. On any encryption failure the error is logged and
	 * null is returned, with no request and no callback.
	 */
	public static Request resetPasswordByPhone(String areaCode, String phoneNumber, String randomCode, String password,
			ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		try {
			phoneNumber = DESHelper.encrypt(phoneNumber, "YOUR_DES_KEY");
			params.putJson("telephone", phoneNumber);
			params.putJson("areaCode", areaCode);
			params.putJson("appKey", DESHelper.encrypt("YOUR_SMS_APP_KEY", "YOUR_DES_KEY"));
			params.putJson("verificationCode", randomCode);
			password = DESHelper.encrypt(password, "YOUR_DES_KEY");
			params.putJson("password", password);
		} catch (Exception e) {
			Logger.errorException(e);
			return null;
		}
		
		return buildMangaPostRequest("user/resetPasswordByPhone", params, l);
	}
	
	/**
	 * Whole-book purchase status is read with a POST carrying bookId in the JSON body rather than
	 * a GET.
	 */
	public static void getBookWholeChapterStatus(int bookId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("bookId", bookId + "");
		buildBookV2PostRequest("book/getWholeChapterStatus", params, l);
	}
	
	/**
	 * Ad strategy for the hot post view, sending only viewName.
	 */
	public static Request getHotPostAds(ICallBackListener l)
	{
		return getAdStrategyForView("hotpost", l);
	}
	
	/**
	 * v1 manga GET with activityType as a string.
	 */
	public static void getGiftActivity(int activityType, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("activityType", activityType + "");
		buildMangaGetRequest("public/getGiftActivity", params, l);
	}
	
	/**
	 * Returns null before building anything when URLs.adsBaseUrl is blank, so the listener is
	 * never called in that case. Otherwise ManyPlatformUtil builds each body section (ad places,
	 * media, device, network, geo).
	 */
	public static Request requestAdsV12(ArrayList<HashMap<String, Object>> adPlaces, String deviceId, String latitude,
			String longitude, String timestamp, ICallBackListener l)
	{
		if(StringUtils.isBlank(URLs.adsBaseUrl)) return null;
		
		AjaxParams params = new AjaxParams();
		params.putJson("appKey", "");
		params.putJson("timestamp", timestamp);
		
		params.putJson("adplace", ManyPlatformUtil.createAdPlacesParams(adPlaces));
		params.putJson("media", ManyPlatformUtil.createUserAgentParams());
		params.putJson("device", ManyPlatformUtil.createDeviceParams(deviceId));
		params.putJson("network", ManyPlatformUtil.createNetworkParams());
		params.putJson("geo", ManyPlatformUtil.createLocationParams(latitude, longitude));
		
		// The endpoint is an absolute URL built from the ads base, so sendAbsoluteUrlRequest uses
		// it as given with body type 2.
		return sendAbsoluteUrlRequest(URLs.adsBaseUrl + "api/v12/ads/get", params, l);
	}
	
	/**
	 * Copies headers in two passes: first the common ones from HttpHeadUtils, then those chosen
	 * for the request's URL. The URL must already be on the Request, which the constructor
	 * guarantees for every Request built here.
	 */
	private static void applyHeaders(Request request)
	{
		Map<String, String> headers = HttpHeadUtils.getCommonHeaders();
		
		for (String key : headers.keySet()) {
			request.addHeader(key, headers.get(key));
		}
		
		// Extra headers that depend on the request url
		headers = HttpHeadUtils.getUrlHeaders(request.getUrl());
		// Only the URL-specific map is null-checked; the common map is iterated directly.
		if(headers != null)
		{
			for (String key : headers.keySet()) {
				request.addHeader(key, headers.get(key));
			}
		}
	}
	
	/**
	 * Same as getWalletUserCenter but on the v4 wallet path.
	 */
	public static void getWalletUserCenterV4(ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		buildRequestForHost(HostType.SUB_ACCOUNT, "wallet/v4/wallet/getUserCenter", params, l);
	}
	
	/**
	 * signDayNumbers are posted as a list to the wallet host's sign path.
	 */
	public static void patchSign(List<String> signDayNumbers, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("signDayNumbers", signDayNumbers);
		buildDefaultPostRequest(HostType.SUB_ACCOUNT, "sign/v1/sign/patchSign", params, l);
	}
	
	/**
	 * Uses the cached POST path: submitMangaPostRequest sets shouldCache 1 and cacheModel 0 and
	 * leaves the body type at its default. buildMangaPostRequest, by contrast, sets body type 2.
	 */
	public static void saveHeadImage(ICallBackListener l)
	{
		submitMangaPostRequest("user/saveHeadimage", new AjaxParams(), l);
	}
	
	/**
	 * Club-host GET with userId as a string.
	 */
	@Deprecated
	public static void clearUserPosts(int userId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("userId", userId + "");
		buildClubGetRequest("user/unMyPosts", params, l);
	}
	
	/**
	 * Ad strategy for the search view, sending only viewName.
	 */
	public static Request getSearchAds(ICallBackListener l)
	{
		return getAdStrategyForView("search", l);
	}
	
	/**
	 * Club-host GET paged by start and limit.
	 */
	public static void getGameGiftCenter(int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start + "");
		params.put("limit", limit + "");
		buildClubGetRequest("game/getGiftCenter", params, l);
	}
	
	/**
	 * Message fetch on the v1 manga host through executeNew, keyed by version.
	 */
	public static void getUserMessage(String version, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("version", version);
		buildNewExecuteRequest(HostType.MANGA, "user/getMessage", params, l);
	}
	
	public static void getBarrageReward(int mangaId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("mangaId", mangaId);
		// The key is built per manga, e.g. mangaId 42 reads "barrage_time_42".
		long lastTimestamp = SharedPreferencesController.getLong(String.format("barrage_time_%d", mangaId));
		// startTimestamp is added only when the stored value is above zero, so a zero value sends
		// mangaId alone.
		if (lastTimestamp > 0)
			params.putJson("startTimestamp", lastTimestamp);
		buildDefaultPostRequest(HostType.SUB_ACCOUNT, "reward/barrage", params, l);
	}
	
	public static void getUserCertifyMessage(ICallBackListener l)
	{
		buildMangaV2GetRequest("user/getUserCertifyMessage", new AjaxParams(), l);
	}
	
	/**
	 * Ids and video timestamps are put as numbers, not strings. They go to the JAVA host, whose
	 * base comes from stored preferences.
	 */
	public static Request searchBarrages(int userId, long videoId, long startVideoTimestamp,
			long endVideoTimestamp, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("userId", userId);
		params.putJson("videoId", videoId);
		params.putJson("startVideoTimestamp", startVideoTimestamp);
		params.putJson("endVideoTimestamp", endVideoTimestamp);
		return buildJavaPostRequest("barrage/searchByCondition", params, l);
	}
	
	/**
	 * If encryption throws, the stack trace is printed and the request still goes to user/setPwd
	 * without a userPassword field.
	 */
	public static void setPassword(String password, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		try {
			password = DESHelper.encrypt(password, "YOUR_DES_KEY");
			params.putJson("userPassword", password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		buildMangaPostRequest("user/setPwd", params, l);
	}
	
	/**
	 * Posts an empty body to a full URL with shouldCache 1, cacheModel 0 and a Referer of
	 * URLs.mangaBaseUrl. It calls execute directly, so applyHeaders never runs and none of the
	 * shared headers are added.
	 */
	public static Request requestWithReferer(String fullUrl, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		Request request = new Request(fullUrl, 1, params, l);
		request.setShouldCache(1);
		request.setCacheModel(0);
		request.addHeader("Referer", URLs.mangaBaseUrl);
		request.execute();
		return request;
	}
	
	/**
	 * Posts the task id to the wallet host's welfare path.
	 */
	public static void getWelfareTaskDetail(String id, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("id", id);
		buildDefaultPostRequest(HostType.SUB_ACCOUNT, "welfare/v1/welfare/getApplicationTaskDetail", params, l);
	}
	
	/**
	 * sortType is sent only when it is zero or more, so -1 leaves it out. start is a string token
	 * passed as given.
	 */
	public static void getGiftCoins(String start, int limit, int dataType, int sortType, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start);
		params.put("limit", limit + "");
		params.put("dataType", dataType + "");
		if(sortType >= 0)
			params.put("sortType", sortType + "");
		buildRequestForHost(HostType.SUB_ACCOUNT, "wallet/v1/wallet/getGiftCoins", params, l);
	}
	
	/**
	 * Club-host GET for message totals with no fields.
	 */
	public static void getMessagesTotal(ICallBackListener l)
	{
		buildClubGetRequest("notification/getMessagesTotal", new AjaxParams(), l);
	}
	
	/**
	 * userId is read from UserInfoController at call time and sent with mangaId as numbers to the
	 * wallet host.
	 */
	public static void getMangaRewardRanking(int mangaId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("mangaId", mangaId);
		params.putJson("userId", UserInfoController.getUserId());
		buildDefaultPostRequest(HostType.SUB_ACCOUNT, "reward/manga/ranking", params, l);
	}
	
	/**
	 * v1 manga GET with no fields.
	 */
	public static void getUserInfo(ICallBackListener l)
	{
		buildMangaGetRequest("user/getUserInfo", new AjaxParams(), l);
	}
	
	/**
	 * Batches barrages under the datas key; videoSettings and sendThumbs use the same shape on
	 * their own JAVA paths.
	 */
	public static Request sendBarrages(List<BarrageSendBean> data, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("datas", data);
		return buildJavaPostRequest("barrage/send", params, l);
	}
	
	public static Request videoSettings(List<VideoSettingsBean> data, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("datas", data);
		return buildJavaPostRequest("video/settings", params, l);
	}
	
	public static Request sendThumbs(List<ThumbSendBean> data, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("datas", data);
		return buildJavaPostRequest("thumb/send", params, l);
	}
	
	/**
	 * mode is sent as the number reasonCategory; the listener is typed for UnregisterResultBean.
	 */
	public static void cancelUser(int mode, ICallBackListener<UnregisterResultBean> l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("reasonCategory", mode);
		buildMangaPostRequest("user/cancelUser", params, l);
	}
	
	/**
	 * v3 GET with no fields, returned already started.
	 */
	public static Request getBookAttention(ICallBackListener l)
	{
		return buildMangaV3GetRequest("book/getAttention", new AjaxParams(), l);
	}
	
	public static void getGameGiftDetails(String giftId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("giftId", giftId);
		buildClubGetRequest("game/getGiftDetails", params, l);
	}
	
	/**
	 * Club-host GET keyed by userId with the lastTime and lastIds values passed in.
	 */
	public static void getUserMoments(int userId, String lastTime, String lastIds, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("userId", userId + "");
		params.put("lastTime", lastTime);
		params.put("lastIds", lastIds);
		buildClubGetRequest("user/getMoments", params, l);
	}
	
	/**
	 * Records go into the v3 body under somanReadhistoryInfo as a list.
	 */
	public static Request saveSomanReadHistory(ArrayList<SaveSomanReadQue> addRecords, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("somanReadhistoryInfo", addRecords);
		return buildMangaV3PostRequest("user/saveSomanReadhistory", params, l);
	}
	
	public static void getUserLocation(ICallBackListener l)
	{
		buildMangaV2GetRequest("user/getUserLocation", new AjaxParams(), l);
	}
	
	/**
	 * If encryption throws, the error is logged and the request still goes out with neither email
	 * nor verificationCode, since both puts come after the throwing call.
	 */
	public static void bindEmail(String email, String modifyCode, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		try {
			email = DESHelper.encrypt(email, "YOUR_DES_KEY");
			params.putJson("email", email);
			params.putJson("verificationCode", modifyCode);
		} catch (Exception e) {
			Logger.errorException(e);
		}
		buildMangaPostRequest("user/bindEmail", params, l);
	}
	
	/**
	 * Every field goes into the v2 JSON body, with bookId stringified.
	 */
	public static void commentBook(int bookId, String userName, String commentContent, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("bookId", bookId + "");
		params.putJson("userName", userName);
		params.putJson("commentContent", commentContent);
		buildBookV2PostRequest("book/comment", params, l);
	}
	
	/**
	 * Shared by the submit helpers: it builds a POST, turns on caching with shouldCache 1 and
	 * cacheModel 0, then starts it through prepareRequest.
	 */
	private static Request submitPostRequestWithHeaders(HostType t, String relativeUrl, AjaxParams params, ICallBackListener l)
	{
		Request request = buildPostRequest(t, relativeUrl, params, l);
		request.setShouldCache(1);
		request.setCacheModel(0);
		return prepareRequest(request);
	}
	
	/**
	 * The argument named minUtcTimestamp is sent as maxAuditUtcTimestamp.
	 */
	public static void getAuditedComments(String minUtcTimestamp, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("maxAuditUtcTimestamp", minUtcTimestamp + "");
		buildMangaV2PostRequest("audit/getAuditedComments", params, l);
	}
	
	/**
	 * Club-host GET paged by start and limit.
	 */
	public static void getGameGifts(int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start + "");
		params.put("limit", limit + "");
		buildClubGetRequest("game/GetGiftsGame", params, l);
	}
	
	/**
	 * Club-host GET under the my/ path with the values passed in.
	 */
	public static void getFollowingMoments(String lastTime, String lastIds, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("lastTime", lastTime);
		params.put("lastIds", lastIds);
		buildClubGetRequest("my/getMomentsOfFollowing", params, l);
	}
	
	/**
	 * A limit of 0 leaves the limit field out entirely; keywords and start are always sent.
	 */
	public static void searchBooks(String key, int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("keywords", key);
		params.put("start", start + "");
		if (limit != 0)
		{
			params.put("limit", limit + "");
		}
		buildMangaV2GetRequest("book/getSearchBook", params, l);
	}
	
	/**
	 * Club-host GET for user notifications with the values passed in.
	 */
	public static void getUserMessages(String lastTime, String lastIds, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("lastTime", lastTime);
		params.put("lastIds", lastIds);
		buildClubGetRequest("notification/getUserMessages", params, l);
	}
	
	/**
	 * appKey, areaCode and smsProvider are put before the phone is encrypted. If encryption
	 * throws, those three are in the body but telephone and verificationCode are not. The error is
	 * logged and the request is sent either way.
	 */
	public static void bindPhone(String appKey, String areaCode, String telephone, int agent,
			String verificationCode, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		try {
			params.putJson("appKey", appKey);
			params.putJson("areaCode", areaCode);
			params.putJson("smsProvider", agent + "");
			telephone = DESHelper.encrypt(telephone, "YOUR_DES_KEY");
			params.putJson("telephone", telephone);
			params.putJson("verificationCode", verificationCode);
		} catch (Exception e) {
			Logger.errorException(e);
		}
		buildMangaPostRequest("user/bindPhone", params, l);
	}
	
	/**
	 * Mirrors replyMangaComment for books, posting to the v2 host instead of v1.
	 */
	public static void replyBookComment(int bookId, int topicId, int commentId, String userName,
			String toUserId, String toUserName, String commentContent, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("bookId", bookId + "");
		params.putJson("topicId", topicId + "");
		params.putJson("commentId", commentId + "");
		params.putJson("userName", userName);
		params.putJson("toUserId", toUserId + "");
		params.putJson("toUserName", toUserName);
		params.putJson("commentContent", commentContent);
		buildBookV2PostRequest("book/replyComment", params, l);
	}
	
	/**
	 * Cached POST on the DEFAULT host, which buildUrl maps to URLs.baseUrl plus v1/.
	 */
	private static Request submitDefaultPostRequest(String method, AjaxParams params, ICallBackListener l)
	{
		return submitPostRequestWithHeaders(HostType.DEFAULT, method, params, l);
	}
	
	/**
	 * v2 GET paged by start and limit, with version passed as given.
	 */
	public static void getAutoPayedWorks(int start, String version, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start + "");
		params.put("limit", limit + "");
		params.put("version", version);
		buildMangaV2GetRequest("user/getAutoPayedWorks", params, l);
	}
	
	/**
	 * v1 manga GET with no fields.
	 */
	public static void getGlobalConfig(ICallBackListener l)
	{
		buildMangaGetRequest("public/getGlobalConfig", new AjaxParams(), l);
	}
	
	/**
	 * v1 manga GET with both ids stringified.
	 */
	public static void getMoreChapterNeedCost(int mangaId, int chapterId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("mangaId", mangaId + "");
		params.put("chapterId", chapterId + "");
		buildMangaGetRequest("manga/getMoreChapterNeedCost", params, l);
	}
	
	/**
	 * Same path as searchBooks but on the v3 prefix, and limit is always sent, even when 0.
	 */
	public static Request searchBooksV3(int start, int limit, String key, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start + "");
		params.put("limit", limit + "");
		params.put("keywords", key);
		return buildMangaV3GetRequest("book/getSearchBook", params, l);
	}
	
	/**
	 * Posts msg in the JSON body to the v1 host and returns the started request.
	 */
	public static Request getUserNetworkStatus(String msg, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("msg", msg);
		return buildMangaPostRequest("user/getUserNetworkStatus", params, l);
	}
	
	/**
	 * key is put before the new password is encrypted, so an encryption failure leaves only key in
	 * the body. The error is logged and the request still goes out.
	 */
	public static void changePassword(String key, String newPwd, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		try {
			params.putJson("key", key);
			newPwd = DESHelper.encrypt(newPwd, "YOUR_DES_KEY");
			params.putJson("newPassword", newPwd);
		} catch (Exception e) {
			Logger.errorException(e);
		}
		buildMangaPostRequest("user/changePwd", params, l);
	}
	
	/**
	 * Posts the comment id as a string to the v1 manga host.
	 */
	public static void cancelMangaCommentPraise(int commentId,ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("commentId", commentId+"");
		buildMangaPostRequest("manga/cancelCommentPraise", params, l);
	}
	
	/**
	 * Cached POST on the club host.
	 */
	private static Request submitClubPostRequest(String method, AjaxParams params, ICallBackListener l)
	{
		return submitPostRequestWithHeaders(HostType.CLUB, method, params, l);
	}
	
	/**
	 * Wallet-host GET with no fields on the v1 wallet path.
	 */
	public static Request getWalletBalance(ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		return buildRequestForHost(HostType.SUB_ACCOUNT, "wallet/v1/wallet/getBalance", params, l);
	}
	
	/**
	 * isPromote is fixed to "1" on this v1 home call; getHomeV2 uses the same path on v3 without
	 * it.
	 */
	public static Request getHomeWithPromote(String version, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("isPromote", "1");
		params.put("version", version);
		return buildMangaGetRequest("public/getHome", params, l);
	}
	
	/**
	 * The caller builds the params; this method only routes them as a POST to the v1 manga host.
	 */
	public static Request getMoreDownChapterNeedCost(AjaxParams params, ICallBackListener l)
	{
		return buildMangaPostRequest("manga/getMoreDownChapterNeedCost", params, l);
	}
	
	/**
	 * The listener is typed for SiftConditionBean; the request is a v1 GET keyed by version.
	 */
	public static void getSearchMangaFilters(String version, ICallBackListener<SiftConditionBean> l)
	{
		AjaxParams params = new AjaxParams();
		params.put("version", version);
		buildMangaGetRequest("search/getSearchMangaFilters", params, l);
	}
	
	/**
	 * rewardSettingsNo, propsNo and propsQuantity are passed as given strings. userId comes from
	 * UserInfoController at call time.
	 */
	public static void rewardUser(int mangaId, String rewardSettingsNo, String propsNo, String propsQuantity, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("mangaId", mangaId);
		params.putJson("userId", UserInfoController.getUserId());
		params.putJson("rewardSettingsNo", rewardSettingsNo);
		params.putJson("propsNo", propsNo);
		params.putJson("propsQuantity", propsQuantity);
		buildDefaultPostRequest(HostType.SUB_ACCOUNT, "reward/user/reward", params, l);
	}
	
	/**
	 * POST with an empty body on the club host.
	 */
	public static void clearNewFollowerFlags(ICallBackListener l)
	{
		buildClubPostRequest("user/clearNewFollowerFlags", new AjaxParams(), l);
	}
	
	/**
	 * Posts the comment id as a string to the v2 host.
	 */
	public static void cancelBookCommentPraise(int commentId,ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("commentId", commentId+"");
		buildBookV2PostRequest("book/cancelCommentPraise", params, l);
	}
	
	/**
	 * Cached POST on the v1 manga host; saveHeadImage uses it.
	 */
	private static Request submitMangaPostRequest(String method, AjaxParams params, ICallBackListener l)
	{
		return submitPostRequestWithHeaders(HostType.MANGA, method, params, l);
	}
	
	/**
	 * Wallet-host GET with no fields, returned already started.
	 */
	public static Request getBalanceIncludingCoupon(ICallBackListener l)
	{
		return buildRequestForHost(HostType.SUB_ACCOUNT, "wallet/v2/wallet/appGetBalanceIncludeCoupon", new AjaxParams(), l);
	}
	
	/**
	 * Same path as getHomeWithPromote but on the v3 prefix, with type as its only field.
	 */
	public static void getHomeV2(int type, ICallBackListener<GetHomeV2Bean> l)
	{
		AjaxParams params = new AjaxParams();
		params.put("type", "" + type);
		buildMangaV3GetRequest("public/getHome", params, l);
	}
	
	/**
	 * mangaId and clubId are each added only when not blank. For example, a null clubId with
	 * mangaId "5" sends viewName and mangaId only.
	 */
	public static Request getMultiAdsStrategy(String viewName, String mangaId, String clubId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("viewName", viewName);
		if(!StringUtils.isBlank(mangaId))
			params.put("mangaId", mangaId);
		if(!StringUtils.isBlank(clubId))
			params.put("clubId", clubId);
		return buildMangaV2GetRequest("ad/getMultiAdsStrategy", params, l);
	}
	
	/**
	 * When siftParams is null, none of the five filter fields are sent. When it is present, all
	 * five are sent, each turned into a string from its getter.
	 */
	public static void searchMangaWithFilters(String key, int start, int limit, SiftParams siftParams, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("keywords", key);
		params.put("start", start + "");
		if (limit != 0)
		{
			params.put("limit", limit + "");
		}
		if(siftParams != null)
		{
			params.put("tagId", siftParams.getTagId() + "");
			params.put("areaId", siftParams.getAreaId() + "");
			params.put("status", siftParams.getStatus() + "");
			params.put("pay", siftParams.getPay() + "");
			params.put("sort", siftParams.getSort() + "");
		}
		
		buildMangaGetRequest("search/getSearchManga", params, l);
	}
	
	/**
	 * Club-host GET keyed by clubId with the values passed in.
	 */
	public static void getClubUsers(String clubId, String lastTime, String lastIds, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("clubId", clubId);
		params.put("lastTime", lastTime);
		params.put("lastIds", lastIds);
		buildClubGetRequest("club/getUsersByClub", params, l);
	}
	
	/**
	 * Posts postId to the club host.
	 */
	public static void likePost(String postId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("postId", postId);
		buildClubPostRequest("post/like", params, l);
	}
	
	/**
	 * User name and password are DES-encrypted and mode is sent as the type in string form. If
	 * encryption throws, the error is logged, the listener gets
	 * onCustomException("AppCodeException", message), and null is returned with nothing sent.
	 */
	public static Request login(String userName, String userPwd, int type, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		try {
			params.putJson("userName", DESHelper.encrypt(userName, "YOUR_DES_KEY"));
			params.putJson("userPassword", DESHelper.encrypt(userPwd, "YOUR_DES_KEY"));
			params.putJson("mode", "" + type);
		} catch (Exception e) {
			Logger.errorException(e);
			l.onCustomException("AppCodeException", e.getMessage());
			return null;
		}
		return buildMangaPostRequest("user/login", params, l);
	}
	
	/**
	 * alreadyAttention is converted by StringUtils.toStringOrEmpty and sent under the key spelled
	 * aleardyAttention.
	 */
	@Deprecated
	public static void getUserActives(int userId, String lastTime, boolean alreadyAttention, String lastIds, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("userId", userId + "");
		params.put("lastTime", lastTime);
		params.put("lastIds", lastIds);
		params.put("aleardyAttention", StringUtils.toStringOrEmpty(alreadyAttention));
		buildClubGetRequest("user/userActives", params, l);
	}
	
	/**
	 * v1 manga GET keyed by mangaId and sectionId, returned already started.
	 */
	public static Request getMangaBarrage(int mangaId, int sectionId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("mangaId", mangaId + "");
		params.put("sectionId", sectionId + "");
		return buildMangaGetRequest("manga/getBarrage", params, l);
	}
	
	/**
	 * book picks the book/ prefix on MANGA_V2, otherwise the manga/ prefix on v1 MANGA. For
	 * example, book true with api "getNew" resolves to mangaBaseUrl + "v2/book/getNew".
	 */
	public static void getBookOrMangaList(boolean book, String api, int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start + "");
		params.put("limit", limit + "");
		if(book)
			buildBookV2GetRequest("book/" + api, params, l);
		else
			buildMangaGetRequest("manga/" + api, params, l);
	}
	
	/**
	 * Club-host GET under my/ with the values passed in.
	 */
	public static void getMyComments(String lastTime, String lastIds, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("lastTime", lastTime);
		params.put("lastIds", lastIds);
		buildClubGetRequest("my/getComments", params, l);
	}
	
	/**
	 * v1 search GET with the keyword under keywords.
	 */
	public static void getSearchMangaUrl(String key, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("keywords", key);
		buildMangaGetRequest("search/getSearchMangaUrl", params, l);
	}
	
	/**
	 * vendorId is sent as vendor in string form.
	 */
	public static Request getVendorAppId(int vendorId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("vendor", "" + vendorId);
		return buildMangaGetRequest("public/getVendorAppId", params, l);
	}
	
	/**
	 * Posts clubId to the club host.
	 */
	public static void signClub(String clubId,ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("clubId", clubId);
		buildClubPostRequest("club/sign", params,l);
	}
	
	/**
	 * Mode 0 login. The Request, or null after an encryption failure, is dropped.
	 */
	public static void loginDefault(String userName, String userPwd, ICallBackListener l)
	{
		login(userName, userPwd, 0, l);
	}
	
	/**
	 * An encryption failure is dropped without logging, and the request is then sent with no
	 * userPassword field.
	 */
	public static void verifyPassword(String password, ICallBackListener<ResultBean> l)
	{
		AjaxParams params = new AjaxParams();
		try {
			password = DESHelper.encrypt(password, "YOUR_DES_KEY");
			params.putJson("userPassword", password);
		} catch (Exception e) {
		}
		buildMangaPostRequest("user/verifyPwd", params,l);
	}
	
	/**
	 * mangaId -1 means "no id". For example, ("comic", 7) sends viewName=comic and mangaId=7,
	 * while ("home", -1) sends only viewName. The request runs through executeNew on the v1 manga
	 * host.
	 */
	public static Request getMangaAdStrategy(String viewName, int mangaId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("viewName", viewName);
		if(mangaId != -1)
			params.put("mangaId", mangaId + "");
		return buildNewExecuteRequest(HostType.MANGA, "public/getMultiAdsStrategy", params, l);
	}
	
	/**
	 * isPromote is fixed to "1" next to themeId and version.
	 */
	public static void getHomeTheme(int themeId, String version, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("themeId", themeId + "");
		params.put("isPromote", "1");
		params.put("version", version);
		buildMangaGetRequest("public/getHomeTheme", params, l);
	}
	
	/**
	 * Club-host GET under my/ with the values passed in.
	 */
	public static void getMyFollowers(String lastTime, String lastIds, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("lastTime", lastTime);
		params.put("lastIds", lastIds);
		buildClubGetRequest("my/getFollowers", params, l);
	}
	
	/**
	 * Club-host search by prefix, paged by start and limit.
	 */
	public static void searchClubUsers(String clubId, String prefix, int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("clubId", clubId);
		params.put("prefix", prefix);
		params.put("start", start + "");
		params.put("limit", limit + "");
		buildClubGetRequest("discover/searchClubUser", params, l);
	}
	
	/**
	 * v1 manga GET with no fields.
	 */
	public static void getVerificationCode(ICallBackListener l)
	{
		buildMangaGetRequest("user/getVerificationCode", new AjaxParams(), l);
	}
	
	/**
	 * Posts postId to the club host.
	 */
	public static void unlikePost(String postId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("postId", postId);
		buildClubPostRequest("post/unlike", params, l);
	}
	
	/**
	 * The user id is sent under anonyUserId as a string.
	 */
	public static void logout(int userId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("anonyUserId", userId + "");
		buildMangaPostRequest("user/logout", params, l);
	}
	
	/**
	 * receivingId is sent as readingCouponId to the wallet host.
	 */
	public static void gainWelfareReward(String receivingId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("readingCouponId", receivingId);
		buildDefaultPostRequest(HostType.SUB_ACCOUNT, "wallet/v1/welfareGain", params, l);
	}
	
	/**
	 * Hits the same endpoint as getMangaAdStrategy with only viewName, through executeNew on the
	 * v1 host.
	 */
	public static Request getAdStrategyForView(String viewName, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("viewName", viewName);
		
		return buildNewExecuteRequest(HostType.MANGA, "public/getMultiAdsStrategy", params, l);
	}
	
	/**
	 * commonFilteredReadedFlag is sent as type on the v3 update path.
	 */
	public static void getMangaUpdates(int start, int limit, int commonFilteredReadedFlag, ICallBackListener<HomeUpdateBean> l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start + "");
		params.put("limit", limit + "");
		params.put("type", commonFilteredReadedFlag + "");
		buildMangaV3GetRequest("manga/getUpdate", params, l);
	}
	
	/**
	 * Club-host GET under my/ with the values passed in.
	 */
	public static void getMyFollowing(String lastTime, String lastIds, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("lastTime", lastTime);
		params.put("lastIds", lastIds);
		buildClubGetRequest("my/getFollowing", params, l);
	}
	
	/**
	 * v2 variant of the section list; getBookSectionBooksV3 sends the same fields on v3.
	 */
	public static Request getBookSectionBooks(int sectionId, int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("sectionId", sectionId + "");
		params.put("start", start + "");
		params.put("limit", limit + "");
		return buildMangaV2GetRequest("book/getSectionBookList", params, l);
	}
	
	/**
	 * A GET with put fields. If phone encryption throws, the stack trace is printed and the other
	 * four fields still go out.
	 */
	public static void verifyPhoneCode(String areaCode, String phone, int agent,
			String code, String appkey, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("areaCode", areaCode);
		try {
			params.put("telephone", DESHelper.encrypt(phone, "YOUR_DES_KEY"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("smsProvider", agent + "");
		params.put("verificationCode", code);
		params.put("appKey", appkey);
		buildMangaGetRequest("user/verificationPhoneCode", params, l);
	}
	
	/**
	 * Both ids go into the JSON body as strings.
	 */
	public static void deleteMangaComment(int commentId, int topicId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("commentId", commentId + "");
		params.putJson("topicId", topicId + "");
		buildMangaPostRequest("manga/deleteComment", params, l);
	}
	
	/**
	 * All three ids are stringified into the JSON body.
	 */
	public static void mergeUsers(int fromUserId, int toUserId, int importType, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("fromUserId", fromUserId +"");
		params.putJson("toUserId", toUserId+"");
		params.putJson("importType", importType+"");
		buildMangaPostRequest("user/merge", params, l);
	}
	
	/**
	 * Posts mangaId as a string to the v1 host.
	 */
	public static void getMangaWholeChapterStatus(int mangaId,ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("mangaId",mangaId+"");
		buildMangaPostRequest("manga/getWholeChapterStatus", params, l);
	}
	
	/**
	 * streamId is sent as clubId without a blank check, unlike getMultiAdsStrategy; the request
	 * runs through executeNew on v1.
	 */
	public static Request getClubAdsStrategy(String viewName, String streamId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("viewName", viewName);
		params.put("clubId", streamId);
		return buildNewExecuteRequest(HostType.MANGA, "public/getMultiAdsStrategy", params, l);
	}
	
	/**
	 * v3 GET with type, returned already started.
	 */
	public static Request getBookHome(int type, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("type", type + "");
		return buildMangaV3GetRequest("book/getHome", params, l);
	}
	
	/**
	 * Club-host GET under my/ with the values passed in.
	 */
	public static void getMyLikes(String lastTime, String lastIds, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("lastTime", lastTime);
		params.put("lastIds", lastIds);
		buildClubGetRequest("my/getLikes", params, l);
	}
	
	/**
	 * Same fields as getBookSectionBooks on the v3 prefix.
	 */
	public static Request getBookSectionBooksV3(int sectionId, int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("sectionId", sectionId + "");
		params.put("start", start + "");
		params.put("limit", limit + "");
		return buildMangaV3GetRequest("book/getSectionBookList", params, l);
	}
	
	/**
	 * v1 GET with areaCode and the encrypted phone. If encryption throws, only areaCode is sent.
	 */
	public static void verifyPhoneRegister(String areaCode, String phone, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("areaCode", areaCode);
		try {
			params.put("telephone", DESHelper.encrypt(phone, "YOUR_DES_KEY"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		buildMangaGetRequest("user/verifyPhoneRegister", params, l);
	}
	
	
	/**
	 * Posts postId to the club host.
	 */
	public static void deletePost(String postId,ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("postId", postId);
		buildClubPostRequest("post/deletePost", params, l);
	}
	
	public static Request register(RegisterUserBean registerUserBean,ICallBackListener l)
	{
		// A null bean returns null at once without touching the listener.
		if(registerUserBean == null)
			return null;

		AjaxParams params=new AjaxParams();
		try {
			// Optional fields are sent only when not blank. Mailbox, name, password and telephone
			// are encrypted first.
			if(!StringUtils.isBlank(registerUserBean.getUserMailbox()))
			{
				String userMailbox = registerUserBean.getUserMailbox();
				userMailbox = DESHelper.encrypt(userMailbox, "YOUR_DES_KEY");
				params.putJson("userMailbox",userMailbox);
			}
			if(!StringUtils.isBlank(registerUserBean.getUserName()))
			{
				String userName = registerUserBean.getUserName();
				userName = DESHelper.encrypt(userName, "YOUR_DES_KEY");
				params.putJson("userName",userName);
			}
			if(!StringUtils.isBlank(registerUserBean.getUserPassword()))
			{
				String userPassword = registerUserBean.getUserPassword();
				userPassword = DESHelper.encrypt(userPassword, "YOUR_DES_KEY");
				params.putJson("userPassword", userPassword);
			}
			if(!StringUtils.isBlank(registerUserBean.getTelephone()))
			{
				String telephone = registerUserBean.getTelephone();
				telephone = DESHelper.encrypt(telephone, "YOUR_DES_KEY");
				params.putJson("telephone", telephone);
				// phoneCodeVerify is added only together with a telephone.
				params.putJson("phoneCodeVerify", registerUserBean.getPhoneCodeVerify() + "");
			}
			if(!StringUtils.isBlank(registerUserBean.getAreaCode()))
			{
				String areaCode = registerUserBean.getAreaCode();
				params.putJson("areaCode", areaCode);
			}
			if(!StringUtils.isBlank(registerUserBean.getVerificationCode()))
			{
				String verificationCode = registerUserBean.getVerificationCode();
				params.putJson("verificationCode", verificationCode);
			}
			// mode and key are always sent, even when every optional field was left out.
			params.putJson("mode", registerUserBean.getMode() + "");
			params.putJson("key", registerUserBean.getKey());
		} catch (Exception e) {
			Logger.errorException(e);
			l.onCustomException("AppCodeException", e.getMessage());
			return null;
		}
		
		return buildMangaPostRequest("user/register", params, l);
	}
	
	/**
	 * String.valueOf turns a null host into the text "null", which fails the suffix test instead
	 * of throwing. executeXfConsume always runs, whether or not headers were added.
	 */
	private static Request prepareXfConsumeRequest(Request request)
	{
		// App headers are only sent to the app's own domain
		if(!StringUtils.isBlank(request.getUrl()) && String.valueOf(Uri.parse(request.getUrl()).getHost()).endsWith(".comic-reader.example"))
		{
			applyHeaders(request);
		}
		request.executeXfConsume();
		return request;
	}
	
	/**
	 * DEFAULT host (baseUrl plus v1/) through executeNew, with no fields.
	 */
	public static Request getBaseUrl(ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		return buildNewExecuteRequest(HostType.DEFAULT, "public/getBaseurl", params, l);
	}
	
	/**
	 * v3 GET with no fields.
	 */
	public static Request getHomeItem(ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		return buildMangaV3GetRequest("public/getHomeItem", params, l);
	}
	
	/**
	 * Club-host GET with the values passed in.
	 */
	public static void getMyPosts(String lastTime, String lastIds, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("lastTime", lastTime);
		params.put("lastIds", lastIds);
		buildClubGetRequest("user/myPosts", params, l);
	}
	
	/**
	 * Same fields as getMangaReadInfo but on the default execute path.
	 */
	public static Request getSectionDownloadInfo(int mangaId, int sectionId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("mangaId", mangaId + "");
		params.put("mangaSectionId", sectionId + "");
		params.put("netType", AppConfig.netType + "");
		params.put("imageQuality", "2");
		params.put("loadreal", "1");
		return buildMangaGetRequest("manga/getSectionDownloadInfo", params, l);
	}
	
	/**
	 * Short video GET on URLs.videoBaseUrl; the v1 segment lives in the path itself.
	 */
	public static void getShortVideoHome(ICallBackListener<ShortVideoHomeBean> l)
	{
		AjaxParams params = new AjaxParams();
		buildShortVideoGetRequest("v1/video/getHome", params, l);
	}
	
	/**
	 * Both ids go into the v2 JSON body as strings.
	 */
	public static void deleteBookComment(int commentId, int topicId,  ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("commentId", commentId+"");
		params.putJson("topicId", topicId+"");
		buildBookV2PostRequest("book/deleteComment", params, l);
	}
	
	/**
	 * username is sent as userMailbox without encryption.
	 */
	public static void resetPassword(String username, ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("userMailbox", username);
		buildMangaPostRequest("user/resetPwd", params, l);
	}

	/**
	 * Caller-built params posted to v2.
	 */
	public static void getBatchMangaDetail(AjaxParams params, ICallBackListener l)
	{
		buildMangaV2PostRequest("manga/getBatchDetail", params, l);
	}
	
	/**
	 * Club-host GET paged by start and limit, returned already started.
	 */
	public static Request getHotClubs(int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start + "");
		params.put("limit", limit + "");
		
		return buildClubGetRequest("global/hotClubs", params, l);
	}
	
	/**
	 * v3 GET paged by start and limit.
	 */
	public static void getMyRewards(int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start + "");
		params.put("limit", limit + "");
		buildMangaV3GetRequest("user/getMyRewards", params, l);
	}

	/**
	 * v2 GET with the section and paging fields.
	 */
	public static Request getSectionMangaList(int sectionId, int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("sectionId", sectionId + "");
		params.put("start", start + "");
		params.put("limit", limit + "");
		return buildMangaV2GetRequest("manga/getSectionMangaList", params, l);
	}
	
	/**
	 * videoId is converted with String.valueOf, as in the other short video calls.
	 */
	public static void getShortVideoBalance(int videoId, ICallBackListener<ShortVideoBalanceBean> l)
	{
		AjaxParams params = new AjaxParams();
		params.put("videoId", String.valueOf(videoId));
		buildShortVideoGetRequest("v1/video/getBalance", params, l);
	}
	
	/**
	 * Email and password are encrypted. On failure the error is logged and null is returned
	 * without a callback.
	 */
	public static Request registerByEmail(String email, String password, String verificationCode,
			ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		try {
			email = DESHelper.encrypt(email, "YOUR_DES_KEY");
			params.putJson("email", email);
			password = DESHelper.encrypt(password, "YOUR_DES_KEY");
			params.putJson("password", password);
			params.putJson("verificationCode", verificationCode);
		} catch (Exception e) {
			Logger.errorException(e);
			return null;
		}
		return buildMangaPostRequest("user/registerByEmail", params, l);
	}

	/**
	 * All four bind fields are encrypted, bindType after being turned into a string. A failure is
	 * reported through onCustomException and null is returned.
	 */
	public static Request thirdPartyLogin(int bindType, String bindId, String bindName,
			String bindHeadimageUrl, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		try {
			params.putJson("bindType", DESHelper.encrypt(bindType + "", "YOUR_DES_KEY"));
			params.putJson("bindId", DESHelper.encrypt(bindId, "YOUR_DES_KEY"));
			params.putJson("bindName", DESHelper.encrypt(bindName, "YOUR_DES_KEY"));
			params.putJson("bindHeadimageUrl", DESHelper.encrypt(bindHeadimageUrl, "YOUR_DES_KEY"));
		} catch (Exception e) {
			Logger.errorException(e);
			l.onCustomException("AppCodeException", e.getMessage());
			return null;
		}
		return buildMangaPostRequest("user/thirdLogin", params, l);
	}
	
	/**
	 * v1 manga GET with no fields.
	 */
	public static void getBindingAccounts(ICallBackListener l)
	{
		buildMangaGetRequest("user/getBindingAccount", new AjaxParams(), l);
	}
	
	/**
	 * v1 GET keyed by mangaId and userId.
	 */
	public static void getMangaHotComments(int mangaId, int userId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("mangaId", mangaId + "");
		params.put("userId", userId + "");
		buildMangaGetRequest("manga/getHotComment", params, l);
	}
	
	/**
	 * v2 GET with no fields.
	 */
	public static void getMyVipTopic(ICallBackListener l)
	{
		buildMangaV2GetRequest("public/getMyVipTopic", new AjaxParams(), l);
	}
	
	/**
	 * Section id, start and limit are all converted with String.valueOf for the short video host.
	 */
	public static void getSectionVideoList(int sectionId, int start, int limit,
			ICallBackListener<ShortVideoColumnResultBean> l)
	{
		AjaxParams params = new AjaxParams();
		params.put("sectionId", String.valueOf(sectionId));
		params.put("start", String.valueOf(start)); 
		params.put("limit", String.valueOf(limit));
		buildShortVideoGetRequest("v1/video/getSectionVideoList", params, l);
	}
	
	public static void getBookmarkVideos(ICallBackListener<ShortVideoBookmarkRecommendBean> l)
	{
		buildShortVideoGetRequest("v1/video/getBookmarkVideos", new AjaxParams(), l);
	}
	
	/**
	 * Posts clubId to the club host.
	 */
	public static void exitClub(String clubId,ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("clubId", clubId);
		buildClubPostRequest("club/exitClub",params,l);
	}
	
	/**
	 * If encryption throws, the stack trace is printed and only verificationCode is sent.
	 */
	public static void verifyEmail(String email, String verificationCode, ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		try {
			params.putJson("email", DESHelper.encrypt(email, "YOUR_DES_KEY"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.putJson("verificationCode", verificationCode);
		buildMangaPostRequest("user/verifyEmail", params, l);
	}
	
	/**
	 * HttpCallback is passed straight to the builder, so it must be assignable to
	 * ICallBackListener.
	 */
	public static void getBlackUsers(int start,int limit,HttpCallback<BlockListBean> l)
	{
		AjaxParams params=new AjaxParams();
		params.put("start", start+"");
		params.put("limit", limit+"");
		buildMangaGetRequest("user/getBlackUsers", params,l);
	}
	
	/**
	 * v1 search GET keyed by version.
	 */
	public static void getHotKeywords(String version, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("version", version);
		buildMangaGetRequest("search/getHotKey", params, l);
	}
	
	/**
	 * Fetches a full URL on the XF_CONSUME path; buildNoneXfRequest keeps the URL unchanged.
	 */
	public static Request getUrlXfConsume(String url, ICallBackListener l)
	{
		return buildNoneXfRequest(url, new AjaxParams(), l);
	}
	
	/**
	 * v1 GET keyed by mangaId.
	 */
	public static void getMangaSections(int mangaId, ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.put("mangaId", mangaId+"");
		buildMangaGetRequest("manga/getSections", params, l);
	}
	
	/**
	 * Short video bookmarks, paged with String.valueOf conversions.
	 */
	public static void getShortVideoBookmarks(int start, int limit, ICallBackListener<ShortVideoBookmarkBean> l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", String.valueOf(start));
		params.put("limit", String.valueOf(limit));
		buildShortVideoGetRequest("v1/video/getBookmarks", params, l);
	}
	
	/**
	 * phoneNum is encrypted into phoneOrEmail and product is sent as verificationMode. If
	 * encryption throws, the error is logged and the body is sent empty.
	 */
	public static void forgotPassword(String phoneNum, String verificationCode, String key,
			int product, ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		try {
			params.putJson("phoneOrEmail", DESHelper.encrypt(phoneNum, "YOUR_DES_KEY"));
			params.putJson("verificationCode", verificationCode);
			params.putJson("key", key);
			params.putJson("verificationMode", product+"");
		} catch (Exception e) {
			Logger.errorException(e);
		}
		buildMangaPostRequest("user/forgotPassword", params, l);
	}
	
	/**
	 * The try guards only putJson calls and no encryption. On an exception it logs and returns
	 * null.
	 */
	public static Request verifySlideCaptcha(String key, String data,ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		try {
			params.putJson("key", key);
			params.putJson("data", data);
		} catch (Exception e) {
			Logger.errorException(e);
			return null;
		}
		return buildMangaPostRequest("public/verifySlideCaptcha", params, l);
	}
	
	/**
	 * id is passed as given as bookId on v3.
	 */
	public static Request getBookAutoPay(String id,ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.put("bookId", id);
		return buildMangaV3GetRequest("book/getBookAutoPay", params, l);
	}
	
	/**
	 * v3 GET with no fields.
	 */
	public static Request getBookHotKeys(ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		return buildMangaV3GetRequest("book/getHotKey", params, l);
	}
	
	/**
	 * v2 GET with mangaId; the path is spelled getOffShelfMangaDeatil.
	 */
	public static void getOffShelfMangaDetail(int mangaId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("mangaId", mangaId + "");
		buildMangaV2GetRequest("manga/getOffShelfMangaDeatil", params, l);
	}
	
	/**
	 * imageCode is put before the email is encrypted, so a failure leaves imageCode but neither
	 * email nor scenarioType. The request is sent regardless.
	 */
	public static void sendEmailCode(String account, Integer product, String modifyCode,ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		try {
			params.putJson("imageCode", modifyCode);
			params.putJson("email", DESHelper.encrypt(account, "YOUR_DES_KEY"));
			params.putJson("scenarioType", product+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
		buildMangaPostRequest("user/sendEmailCode", params, l);
	}

	/**
	 * Short video GET keyed by videoId.
	 */
	public static void getShortVideoHideDetail(int videoId, ICallBackListener<ShortVideoInaccessibleBean> l)
	{
		AjaxParams params = new AjaxParams();
		params.put("videoId", String.valueOf(videoId));
		buildShortVideoGetRequest("v1/video/getHideDetail", params, l);
	}
	
	/**
	 * gids are posted as a list under gameIds.
	 */
	public static void getMyGameInfos(List<String> gids, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("gameIds", gids);
		buildClubPostRequest("recommend/myGame/gameInfos", params, l);
	}
	
	/**
	 * If encryption throws, the stack trace is printed and the body is sent empty.
	 */
	public static void verifyRegisterEmail(String email,ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		try {
			params.putJson("email", DESHelper.encrypt(email, "YOUR_DES_KEY"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		buildMangaPostRequest("user/registerEmailVerify", params, l);
	}
	
	/**
	 * Book auto-pay status is read from the user/ path on v2.
	 */
	public static void getBookAutoPayStatus(int bookId,ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.put("bookId",bookId+"");
		buildBookV2GetRequest("user/getBookAutoPayStatus", params, l);
	}
	
	/**
	 * Club-host GET paged by start and limit.
	 */
	public static Request getHotPosts(int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start + "");
		params.put("limit", limit + "");
		return buildClubGetRequest("global/hotPosts", params, l);
	}
	
	/**
	 * Calls buildRequestForHost directly with MANGA_V2, which is the same as
	 * buildMangaV2GetRequest.
	 */
	public static void getOpenVipActivity(ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		buildRequestForHost(HostType.MANGA_V2, "public/getOpenVipActivity", params, l);
	}
	
	/**
	 * areaCode is put before encryption, so it is sent even when encryption throws. The request is
	 * a v1 GET on the usercenter path.
	 */
	public static void sendPhoneCodeForUserCenter(String country, String phoneNum,ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.put("areaCode", country);
		try {
			params.put("telephone", DESHelper.encrypt(phoneNum, "YOUR_DES_KEY"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		buildMangaGetRequest("usercenter/sendPhoneCode", params, l);
	}
	
	/**
	 * Short video history, paged with String.valueOf conversions.
	 */
	public static void getShortVideoHistory(int start, int limit, ICallBackListener<ShortVideoHistoryBean> l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", String.valueOf(start));
		params.put("limit", String.valueOf(limit));
		buildShortVideoGetRequest("v1/video/getHistory", params, l);
	}

	/**
	 * replyId is sent as start.
	 */
	public static void getRepliesBySession(String session, int replyId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("sessionId", session);
		params.put("start", replyId + "");
		buildClubGetRequest("post/getRepliesBySession", params, l);
	}
	
	/**
	 * If encryption throws, the error is logged and the body is sent without userPassword; the
	 * path differs from verifyPassword.
	 */
	public static void verifyPasswordStrict(String password,ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		try {
			password=DESHelper.encrypt(password,"YOUR_DES_KEY");
			params.putJson("userPassword", password);
		} catch (Exception e) {
			Logger.errorException(e);
		}
		
		buildMangaPostRequest("user/verifyPassword", params, l);
	}
	
	/**
	 * v2 book home GET with no fields.
	 */
	public static Request getBookHomeV2(ICallBackListener l)
	{
		return buildMangaV2GetRequest("book/getHome", new AjaxParams(), l);
	}
	
	/**
	 * v2 GET keyed by bookId and userId.
	 */
	public static void getBookHotComments(int bookId, int userId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("bookId", bookId + "");
		params.put("userId", userId + "");
		buildBookV2GetRequest("book/getHotComment", params, l);
	}
	
	/**
	 * v3 GET with type.
	 */
	public static Request getBookOver(int type, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("type", type + "");
		return buildMangaV3GetRequest("book/getOver", params, l);
	}
	
	/**
	 * areaCode is put first; then the phone and the constant app key are encrypted. If either
	 * throws, the request still goes to user/sendPhoneCode with whatever was set.
	 */
	public static void sendPhoneCode(String areaCode, String phoneNum, ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("areaCode", areaCode);
		try {
			params.putJson("telephone", DESHelper.encrypt(phoneNum, "YOUR_DES_KEY"));
			params.putJson("appKey", DESHelper.encrypt("YOUR_SMS_APP_KEY", "YOUR_DES_KEY"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		buildMangaPostRequest("user/sendPhoneCode", params, l);
	}
	
	/**
	 * Short video GET keyed by videoId.
	 */
	public static void getPlayOverRecommend(int videoId, ICallBackListener<ShortVideoBookmarkRecommendBean> l)
	{
		AjaxParams params = new AjaxParams();
		params.put("videoId", String.valueOf(videoId));
		buildShortVideoGetRequest("v1/video/playOverRecommend", params, l);
	}
	
	/**
	 * Caller-built params posted to payBaseUrl, which takes no version prefix.
	 */
	public static Request notifyGooglePayCoin(AjaxParams params, ICallBackListener l)
	{
		return buildDefaultPostRequest(HostType.PAY, "notify/googlepay/coin/asyncclient", params, l);
	}
	
	/**
	 * The body is set explicitly to the empty JSON object {} for this JAVA-host POST.
	 */
	public static Request launchVideo(ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.setJsonBody("{}");
		return buildJavaPostRequest("video/launch", params, l);
	}
	
	/**
	 * v2 GET keyed by version; getBookHotKeys uses v3 with no fields.
	 */
	public static void getBookHotKeysV2(String version, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("version", version);
		buildMangaV2GetRequest("book/getHotKey", params, l);
	}
	
	/**
	 * GET factory with a chosen start path: NEW_EXECUTE goes to executeNew, XF_CONSUME to
	 * prepareXfConsumeRequest, anything else to prepareRequest. Every branch starts the request
	 * before returning it.
	 */
	private static Request buildRequest(Execute execute, HostType t, String relativeUrl, AjaxParams params, ICallBackListener l)
	{
		Request request = buildGetRequest(t, relativeUrl, params, l);
		if(execute == Execute.NEW_EXECUTE)
		{
			return prepareNewExecuteRequest(request);
		}else if(execute == Execute.XF_CONSUME)
		{
			return prepareXfConsumeRequest(request);
		}
		else
		{
			return prepareRequest(request);
		}
	}
	
	/**
	 * version is sent under the key password.
	 */
	public static Request getPasswordActivity(String version, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("password", version);
		return buildMangaV2PostRequest("public/getPasswordActivety", params, l);
	}
	
	/**
	 * Posts to the v2 prefix, unlike sendPhoneCode on v1. product is put as phoneCodeVerify
	 * without conversion, and imageCode is sent plain.
	 */
	public static void sendPhoneCodeV2(String areaCode, String phoneNum, String imageCode, Integer product,ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("areaCode", areaCode);
		params.putJson("imageCode", imageCode);
		params.putJson("phoneCodeVerify", product);
		try {
			params.putJson("telephone", DESHelper.encrypt(phoneNum, "YOUR_DES_KEY"));
			params.putJson("appKey", DESHelper.encrypt("YOUR_SMS_APP_KEY", "YOUR_DES_KEY"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		buildDefaultPostRequest(HostType.MANGA_V2, "user/sendPhoneCode", params, l);
	}
	
	/**
	 * The three ids are converted with String.valueOf; isCurrent is passed as given.
	 */
	public static void getShortVideoProgramDetail(int videoId, int programId, int isCurrent,
			ICallBackListener<ShortVideoProgramResultBean> l)
	{
		AjaxParams params = new AjaxParams();
		params.put("videoId", String.valueOf(videoId));
		params.put("programId", String.valueOf(programId));
		params.put("isCurrent", String.valueOf(isCurrent));
		buildShortVideoGetRequest("v1/video/playProgramDetail", params, l);
	}
	
	/**
	 * POST factory: it sets the body type flag on the Request, then dispatches on Execute just
	 * like buildRequest. Callers here pass 2 through buildRequestWithExecute or 1 through
	 * buildPostRequestWithFlag.
	 */
	private static Request buildRequestWithFlag(int flag, Execute execute, HostType t, String relativeUrl,
			AjaxParams params, ICallBackListener l)
	{
		Request request = buildPostRequest(t, relativeUrl, params, l);
		request.setBodyType(flag);
		if(execute == Execute.NEW_EXECUTE)
		{
			return prepareNewExecuteRequest(request);
		}else if(execute == Execute.XF_CONSUME)
		{
			return prepareXfConsumeRequest(request);
		}else
		{
			return prepareRequest(request);
		}
	}
	
	/**
	 * userId, pageIndex and pageSize are always sent. authorId is sent only above 0, and
	 * authorType only when authorId is also above 0 and authorType is not -1. ruleId is sent
	 * unless -1, and videoId unless 0. For example, authorId 0 with authorType 3 sends neither
	 * author field.
	 */
	public static Request searchVideos(long authorId, int authorType, int pageIndex, int pageSize,
			int videoId, int ruleId, ICallBackListener listener)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("userId",UserInfoController.getUserId());
		params.putJson("pageIndex",pageIndex);
		params.putJson("pageSize",pageSize);
		if(authorId > 0)
			params.putJson("authorId", authorId);
		if(authorId > 0 && authorType != -1)
			params.putJson("authorType", authorType);
		if(ruleId != -1)
			params.putJson("ruleId", ruleId);
		if(videoId != 0)
		{
			params.putJson("videoId", videoId);
		}
		return buildJavaPostRequest("video/searchByCondition", params, listener);
	}

	/**
	 * Club-host GET with paging and userId.
	 */
	public static void getGameClubInfo(int start, int limit, int userId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start + "");
		params.put("limit", limit + "");
		params.put("userId", userId + "");
		buildClubGetRequest("game/GetClubInfo", params, l);
	}
	
	/**
	 * A sectionId of -1 leaves the field out; start and limit are always sent.
	 */
	public static Request getMangaBookList(int sectionId, int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		if(sectionId != -1)
			params.put("sectionId", sectionId + "");
		params.put("start", start + "");
		params.put("limit", limit + "");
		return buildMangaV2GetRequest("manga/getBookList", params, l);
	}
	
	/**
	 * Every GET helper ends here: a GET with headers, started through the default execute path.
	 */
	private static Request buildRequestForHost(HostType host, String relativeUrl,
			AjaxParams params, ICallBackListener listener)
	{
		Request request = buildRequest(Execute.DEFAULT, host, relativeUrl, params, listener);
		return request;
	}
	
	/**
	 * Wallet-host GET with no fields.
	 */
	public static void getPatchSignInfo(ICallBackListener l)
	{
		buildRequestForHost(HostType.SUB_ACCOUNT, "sign/v1/sign/getPatchSignInfo", new AjaxParams(), l);
	}
	
	/**
	 * v1 GET with no fields.
	 */
	public static void getShareDetail(ICallBackListener l)
	{
		buildMangaGetRequest("user/getShareDetail", new AjaxParams(), l);
	}
	
	/**
	 * Short video GET keyed by videoId.
	 */
	public static void getShortVideoPrograms(int videoId, ICallBackListener<ShortVideoProgramsResultBean> l)
	{
		AjaxParams params = new AjaxParams();
		params.put("videoId", String.valueOf(videoId));
		buildShortVideoGetRequest("v1/video/getVideoPrograms", params, l);
	}
	
	/**
	 * Body type 2 applies to every POST built through buildDefaultPostRequest and the NEW_EXECUTE
	 * and XF_CONSUME POST helpers.
	 */
	private static Request buildRequestWithExecute(Execute execute, HostType t, String relativeUrl,
			AjaxParams params, ICallBackListener l)
	{
		return buildRequestWithFlag(2, execute, t, relativeUrl, params, l);
	}
	
	/**
	 * chapterIds goes as the Integer array and nextChapterAutoPay as the number nextWordPay. The
	 * coupon type is stringified.
	 */
	public static void purchaseMangaChapters(int mangaId, Integer[] chapterIds, int useReadingCouponType, int nextChapterAutoPay,ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("chapterIds", chapterIds);
		params.putJson("mangaId", mangaId+"");
		params.putJson("useReadingCouponType", useReadingCouponType+"");
		params.putJson("nextWordPay", nextChapterAutoPay);
		
		buildMangaPostRequest("manga/purchaseChapter", params, l);
	}
	
	/**
	 * Each numeric id is sent only when non-zero and each club id only when not blank, so callers
	 * pass 0 or an empty value for the kinds that do not apply.
	 */
	public static void auditComment(int bookCommentId, int bookTopicId, int mangaCommentId, int mangaTopicId,
			String clubPostId, String clubReplyId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		if (bookCommentId != 0)
			params.putJson("bookCommentId", bookCommentId+"");
		if (bookTopicId != 0)
			params.putJson("bookTopicId",bookTopicId+"");
		if (mangaCommentId != 0)
			params.putJson("mangaCommentId",mangaCommentId+"");
		if (mangaTopicId != 0)
			params.putJson("mangaTopicId",mangaTopicId+"");
		if (!StringUtils.isBlank(clubPostId))
			params.putJson("clubPostId",clubPostId);
		if (!StringUtils.isBlank(clubReplyId))
			params.putJson("clubReplyId",clubReplyId);
		buildMangaV2PostRequest("audit/auditComment", params, l);
	}
	
	/**
	 * booklistId is spelled in lower case in the field name.
	 */
	public static Request getBookListDetail(int bookListId, int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("booklistId", bookListId + "");
		params.put("start", start + "");
		params.put("limit", limit + "");
		return buildMangaV2GetRequest("manga/getBookListDetail", params, l);
	}
	
	/**
	 * GET on the DEFAULT host, so the URL is URLs.baseUrl plus v1/.
	 */
	private static Request buildDefaultGetRequest(String relativeUrl,
			AjaxParams params, ICallBackListener listener)
	{
		return buildRequestForHost(HostType.DEFAULT, relativeUrl, params, listener);
	}
	
	/**
	 * transType is sent only for a type above zero.
	 */
	public static void getPayHistory(String start, int limit, int type, ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.put("start", start);
		params.put("limit", limit+"");
		if(type > 0)
			params.put("transType", type+"");
		buildRequestForHost(HostType.SUB_ACCOUNT, "wallet/v2/wallet/getPayHistory", params, l);
	}
	
	/**
	 * v2 GET with no fields.
	 */
	public static void getShelfActivity(ICallBackListener l)
	{
		buildMangaV2GetRequest("public/getShelfActivity", new AjaxParams(), l);
	}
	
	/**
	 * Short video GET with no fields.
	 */
	public static void getRecentShortVideoHistory(ICallBackListener<ShortVideoBookmarkRecentBean> l)
	{
		AjaxParams params = new AjaxParams();
		buildShortVideoGetRequest("v1/video/getRecentHistorys", params, l);
	}
	
	/**
	 * The central POST helper: default execute path and body type 2.
	 */
	private static Request buildDefaultPostRequest(HostType t, String relativeUrl,
			AjaxParams params, ICallBackListener l)
	{
		return buildRequestWithExecute(Execute.DEFAULT, t, relativeUrl, params, l);
	}
	
	/**
	 * v3 purchase. chapterIds goes as a List, and nextWordPay, downloadPay and rentPay as numbers;
	 * the listener is typed for PurchaseChapterBean.
	 */
	public static void purchaseMangaChapterList(int mangaId, List<Integer> chapterIds, int useReadingCouponType, int nextWordPayed,int downloadPay,int rentPay,ICallBackListener<PurchaseChapterBean> l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("mangaId", mangaId+"");
		params.putJson("chapterIds", chapterIds);
		params.putJson("useReadingCouponType", useReadingCouponType+"");
		params.putJson("nextWordPay", nextWordPayed);
		params.putJson("downloadPay", downloadPay);
		params.putJson("rentPay", rentPay);
		buildMangaV3PostRequest("manga/purchaseChapter", params, l);
	}
	
	/**
	 * Same encryption as thirdPartyLogin. On failure it reports through onCustomException and
	 * returns without a request.
	 */
	public static void bindThirdAccount(int bindType, String bindId, String bindName,
			String bindHeadimageUrl, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		try {
			params.putJson("bindType", DESHelper.encrypt(bindType+"","YOUR_DES_KEY"));
			params.putJson("bindId", DESHelper.encrypt(bindId, "YOUR_DES_KEY"));
			params.putJson("bindName", DESHelper.encrypt(bindName, "YOUR_DES_KEY"));
			params.putJson("bindHeadimageUrl", DESHelper.encrypt(bindHeadimageUrl, "YOUR_DES_KEY"));
		} catch (Exception e) {
			Logger.errorException(e);
			l.onCustomException("AppCodeException", e.getMessage());
			return;
		}
		buildMangaPostRequest("user/bindAccount", params, l);
	}
	
	/**
	 * Caller-built params posted to v2.
	 */
	public static Request getBookMoreDownChapterCost(AjaxParams params, ICallBackListener l)
	{
		return buildBookV2PostRequest("book/getMoreDownChapterNeedCost", params, l);
	}
	
	/**
	 * Same as buildDefaultGetRequest: a GET on the DEFAULT host.
	 */
	private static Request buildDefaultRequestByName(String relativeUrl,
			AjaxParams params, ICallBackListener listener)
	{
		return buildRequestForHost(HostType.DEFAULT, relativeUrl, params, listener);
	}
	
	/**
	 * id is sent as orderId to the wallet host.
	 */
	public static void getPayHistoryDetail(String id, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("orderId", id);
		buildRequestForHost(HostType.SUB_ACCOUNT, "wallet/v2/wallet/getPayHistoryDetail", params, l);
	}
	
	/**
	 * Sends as lastMangaNewestTime the newer of two times: the stored manga_newest_time string, or
	 * the latest collected manga's update time.
	 */
	public static void checkShelfRedDot(ICallBackListener l)
	{
		CollectInfoEntity collect = CollectController.getLatestCollectInfo();
		String oldestTimeStr = SharedPreferencesController.getString("manga_newest_time");
		if(collect != null)
		{
			// The collected time is parsed as a millisecond number and the stored string through
			// TimerUtil, so both compare in milliseconds. For example, stored 1000 and collected
			// 2000 send 2000 formatted as GMT.
			long t1 = StringUtils.parseLongSafe(collect.getMangaLastUpdatetime());
			long t2 = TimerUtil.parseToMillis(oldestTimeStr);
			// On a tie or an older collected time the stored string is sent unchanged. With no
			// collected manga it is sent without any comparison.
			if(t1 > t2)
				oldestTimeStr = TimerUtil.formatMillisAsGmt(t1);
		}
		AjaxParams params = new AjaxParams();
		params.put("lastMangaNewestTime", oldestTimeStr);
		buildMangaV3GetRequest("user/getShelfRedDot", params, l);
	}
	
	/**
	 * Short video recommendations, paged with String.valueOf conversions.
	 */
	public static void getShortVideoRecommend(int start, int limit,
			ICallBackListener<ShortVideoProgramsResultBean> l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", String.valueOf(start));
		params.put("limit", String.valueOf(limit));
		buildShortVideoGetRequest("v1/video/recommend", params, l);
	}
	
	/**
	 * POST on the DEFAULT host; evaluateManga uses it.
	 */
	private static Request buildDefaultPostRequestAlt(String relativeUrl,
			AjaxParams params, ICallBackListener listener)
	{
		return buildDefaultPostRequest(HostType.DEFAULT, relativeUrl, params, listener);
	}
	
	/**
	 * videoId goes in as a string, programIds as a list and setAutoPay as a number.
	 */
	public static void purchaseShortVideo(int videoId, List<Integer> programIds, int autopay,
			ICallBackListener<ShortVideoPurchaseResultBean> l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("videoId", String.valueOf(videoId));
		params.putJson("programIds", programIds);
		params.putJson("setAutoPay", autopay);
		buildShortVideoPostRequest("v1/video/purchase", params, l);
	}
	
	/**
	 * operationType is sent as the string updateType and userid as userId.
	 */
	public static void updateBlackUser(String userid, int operationType, HttpCallback<BlockUserResultBean> l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("userId", userid);
		params.putJson("updateType", operationType+"");
		buildMangaPostRequest("user/blackuser", params, l);
	}
	
	/**
	 * v2 GET paged by start and limit.
	 */
	public static Request getBookRank(int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start + "");
		params.put("limit", limit + "");
		return buildMangaV2GetRequest("book/getRank", params, l);
	}
	
	/**
	 * Club GET; the club host is URLs.emptyHost with no version prefix.
	 */
	private static Request buildClubGetRequest(String relativeUrl, AjaxParams params, ICallBackListener l)
	{
		return buildRequestForHost(HostType.CLUB, relativeUrl, params, l);
	}
	
	/**
	 * v2 GET with paging and version.
	 */
	public static void getPayedBooks(int start, int limit, String version, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start + "");
		params.put("limit", limit + "");
		params.put("version", version);
		buildMangaV2GetRequest("user/getPayedBook", params, l);
	}
	
	/**
	 * Wallet-host GET with no fields.
	 */
	public static void getSignInfo(ICallBackListener l)
	{
		buildRequestForHost(HostType.SUB_ACCOUNT, "sign/v1/sign/getSignInfo", new AjaxParams(), l);
	}
	
	/**
	 * Short video GET keyed by videoId.
	 */
	public static void getShortVideoReportReasons(int videoId, ICallBackListener<ShortVideoReportBean> l)
	{
		AjaxParams params = new AjaxParams();
		params.put("videoId", String.valueOf(videoId));
		buildShortVideoGetRequest("v1/video/reportVideoReason", params, l);
	}
	
	/**
	 * Club POST with body type 2.
	 */
	private static Request buildClubPostRequest(String relativeUrl,
			AjaxParams params, ICallBackListener listener)
	{
		return buildDefaultPostRequest(HostType.CLUB, relativeUrl, params, listener);
	}
	
	/**
	 * type is sent as useReadingCouponType in string form.
	 */
	public static void purchaseWholeMangaChapters(int mangaId, Integer[] chapterIds, int type,ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("chapterIds", chapterIds);
		params.putJson("mangaId", mangaId+"");
		params.putJson("useReadingCouponType", type+"");
		
		buildMangaPostRequest("manga/purchaseWholeChapter", params, l);
	}
	
	/**
	 * Every field goes into the v1 JSON body, with chapterId stringified.
	 */
	public static void postMangaChapterComment(int chapterId, String userName, String commentContent,ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("chapterId", chapterId+"");
		params.putJson("userName", userName);
		params.putJson("commentContent", commentContent);
		buildMangaPostRequest("manga/chapterComment", params, l);
	}

	/**
	 * gender is sent as channel.
	 */
	public static Request getBookCategory(int gender, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("channel", gender + "");
		return buildMangaV3GetRequest("book/getCategory", params, l);
	}
	
	/**
	 * v1 manga GET helper.
	 */
	private static Request buildMangaGetRequest(String relativeUrl,
			AjaxParams params, ICallBackListener listener)
	{
		return buildRequestForHost(HostType.MANGA, relativeUrl, params, listener);
	}
	
	/**
	 * v2 GET with paging and version.
	 */
	public static void getPayedManga(int start, int limit, String version, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start + "");
		params.put("limit", limit + "");
		params.put("version", version);
		buildMangaV2GetRequest("user/getPayedManga", params, l);
	}
	
	/**
	 * appKey, a millisecond timestamp taken now and the device info map are nested inside one
	 * adPara object in the JSON body.
	 */
	public static Request getStartPageAds(int width, int height, int densityDpi, int orientation, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		HashMap<String, Object> para = new HashMap<String, Object>();
		para.put("appKey", "");
		para.put("timestamp", "" + System.currentTimeMillis());
		para.put("devInfo", DeviceInfoUtil.buildParams(width, height, densityDpi, orientation));
		params.putJson("adPara", para);
		return buildMangaPostRequest("public/getStartPageAds3", params, l);
	}
	/**
	 * Wallet-host GET with no fields.
	 */
	public static void getVipCenter(ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		buildRequestForHost(HostType.SUB_ACCOUNT, "vip/v2/vip/getVipCenter", params, l);
	}
	/**
	 * Body type 1 variant of the POST helper on the default execute path.
	 */
	private static Request buildPostRequestWithFlag(HostType t, String relativeUrl,
			AjaxParams params, ICallBackListener l)
	{
		return buildRequestWithFlag(1,Execute.DEFAULT, t, relativeUrl, params, l);
	}

	
	/**
	 * userHead is sent as headimageUrl.
	 */
	public static void randomModifyUserHead(String userHead, ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("headimageUrl", userHead);
		buildMangaPostRequest("user/randModifyUserHead", params, l);
	}

	/**
	 * POST with an empty body on the club host.
	 */
	public static void clearSystemMessages(ICallBackListener l)
	{
		buildClubPostRequest("notification/clearSystemMessages", new AjaxParams(), l);
	}
	
	/**
	 * v1 GET keyed by version.
	 */
	public static Request getMangaCategory(String version, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("version", version);
		return buildMangaGetRequest("manga/getCategory", params, l);
	}
	
	/**
	 * v2 manga GET helper; buildBookV2GetRequest resolves to the same host.
	 */
	private static Request buildMangaV2GetRequest(String relativeUrl,
			AjaxParams params, ICallBackListener listener)
	{
		return buildRequestForHost(HostType.MANGA_V2, relativeUrl, params, listener);
	}
	
	/**
	 * v2 GET paged by start and limit.
	 */
	public static void getPayedWorks(int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start + "");
		params.put("limit", limit + "");
		buildBookV2GetRequest("user/getPayedWorks", params, l);
	}
	
	/**
	 * Same blank-base guard as requestAdsV12: it returns null without any callback. Otherwise it
	 * posts the ad unit id, device info and timestamp to the absolute ads endpoint.
	 */
	public static Request getXfAds(String adunitId, int width, int height, String timestamp, int densityDpi, int orientation, ICallBackListener l)
	{
		if(StringUtils.isBlank(URLs.adsBaseUrl)) return null;
		
		AjaxParams params = new AjaxParams();
		params.putJson("adunitid", adunitId);
		params.putJson("devInfo", DeviceInfoUtil.buildParams(width, height, densityDpi, orientation));
		params.putJson("appKey", "");
		params.putJson("timestamp", timestamp);
		
		
		return sendAbsoluteUrlRequest(URLs.adsBaseUrl + "api/adsxf/get", params, l);
	}
	
	/**
	 * v1 GET paged by start and limit.
	 */
	public static Request getVipManga(int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start + "");
		params.put("limit", limit + "");
		return buildMangaGetRequest("manga/getVipManga", params, l);
	}
	
	/**
	 * POST on the JAVA host. Its base is read from preferences under java_video_url_config, so
	 * changing that stored value redirects these calls.
	 */
	private static Request buildJavaPostRequest(String relativeUrl,
			AjaxParams params, ICallBackListener listener)
	{
		return buildDefaultPostRequest(HostType.JAVA, relativeUrl, params, listener);
	}

	/**
	 * Posts mangaId as a string to v1.
	 */
	public static void getReadRecommend(int mangaId, ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("mangaId", mangaId+"");
		buildMangaPostRequest("manga/readRecommend", params, l);
	}

	/**
	 * POST with an empty body on the club host.
	 */
	public static void clearUserMessages(ICallBackListener l)
	{
		buildClubPostRequest("notification/clearUserMessage", new AjaxParams(), l);
	}
	
	/**
	 * true picks book/getCategory and false picks manga/getCategory; both go to v2.
	 */
	public static Request getCategoryByFlag(boolean comicOrNovel, ICallBackListener l)
	{
		String path = comicOrNovel ? "book/getCategory" : "manga/getCategory";
		return buildMangaV2GetRequest(path, new AjaxParams(), l);
	}
	
	/**
	 * v3 manga GET helper.
	 */
	private static Request buildMangaV3GetRequest(String relativeUrl,
			AjaxParams params, ICallBackListener listener)
	{
		return buildRequestForHost(HostType.MANGA_V3, relativeUrl, params, listener);
	}
	
	/**
	 * Club-host GET keyed by postId.
	 */
	public static Request getPost(String id, ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
        params.put("postId", id);
		return buildClubGetRequest("post/getPost", params, l);
	}
	
	/**
	 * Startup message through executeNew on v2.
	 */
	public static Request getStartUpMessage(String version, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("version", version);
		return buildNewExecuteRequest(HostType.MANGA_V2, "public/getStartUpMessage", params, l);
	}
	
	/**
	 * Wallet-host GET paged by a string start token.
	 */
	public static void getVipOpenHistory(String start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start);
		params.put("limit", limit + "");
		buildRequestForHost(HostType.SUB_ACCOUNT, "vip/v1/vip/getVipOpenHistory", params, l);
	}
	
	/**
	 * v1 manga POST with body type 2.
	 */
	private static Request buildMangaPostRequest(String relativeUrl,
			AjaxParams params, ICallBackListener listener)
	{
		return buildDefaultPostRequest(HostType.MANGA, relativeUrl, params, listener);
	}

	
	/**
	 * The id is encrypted into code. On failure it reports AppCodeException and stops without a
	 * request.
	 */
	public static void receiveWelfareReward(String id, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		try {
			params.putJson("code", DESHelper.encrypt(id, "YOUR_DES_KEY"));
		} catch (Exception e) {
			l.onCustomException("AppCodeException", e.getMessage());
			return;
		}
		
		buildDefaultPostRequest(HostType.SUB_ACCOUNT, "welfare/v1/welfare/receiveReward", params, l);
	}
	
	/**
	 * Uses keyword, not keywords. limit is left out when 0.
	 */
	public static void searchPosts(String key, int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("keyword", key);
		params.put("start", start + "");
		if (limit != 0)
		{
			params.put("limit", limit + "");
		}
		
		buildClubGetRequest("discover/getPosts", params, l);
	}

	/**
	 * Caller-built params on the v3 GET path.
	 */
	public static Request getBookCategoryBooks(AjaxParams params, ICallBackListener l)
	{
		return buildMangaV3GetRequest("book/getCategoryBook", params, l);
	}
	
	/**
	 * Public GET for a full URL, since the NONE host keeps relativeUrl unchanged.
	 */
	public static Request buildNoneHostRequest(String relativeUrl,
			AjaxParams params, ICallBackListener listener)
	{
		return buildRequestForHost(HostType.NONE, relativeUrl, params, listener);
	}
	
	/**
	 * Club-host GET keyed by clubId with the values passed in.
	 */
	public static void getClubPosts(String clubId, String lastIds, String lastTime, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("clubId", clubId);
		params.put("lastIds", lastIds);
		params.put("lastTime", lastTime);
		buildClubGetRequest("post/getPostsByClub", params, l);
	}
	
	/**
	 * GET on the DEFAULT host; mangaCommentId is sent as commentId and start as page.
	 */
	public static void getSubComments(int mangaCommentId, int sort, int start, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("commentId", mangaCommentId + "");
		params.put("sort", sort + "");
		params.put("page", start + "");
		buildDefaultGetRequest("manga/getSubcomment", params, l);
	}
	
	/**
	 * Wallet-host GET with no fields.
	 */
	public static void getVipOpenPayInfo(ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		buildRequestForHost(HostType.SUB_ACCOUNT, "vip/v3/vip/getVipOpenPayInfo", params, l);
	}
	
	/**
	 * v2 POST with body type 2.
	 */
	private static Request buildMangaV2PostRequest(String relativeUrl,
			AjaxParams params, ICallBackListener listener)
	{
		return buildDefaultPostRequest(HostType.MANGA_V2, relativeUrl, params, listener);
	}
	
	/**
	 * Posts the task id to the wallet host's welfare path.
	 */
	public static void receiveWelfareTask(String id, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("id", id);
		
		buildDefaultPostRequest(HostType.SUB_ACCOUNT, "welfare/v1/welfare/receiveTask", params, l);
	}
	
	/**
	 * Club-host GET keyed by userId.
	 */
	public static void getUserClubs(int userId, String lastTime, String lastIds, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("userId", userId + "");
		params.put("lastTime", lastTime);
		params.put("lastIds", lastIds);
		buildClubGetRequest("user/clubs", params, l);
	}

	/**
	 * type is sent as subCategoryId and filter as subCategoryType.
	 */
	public static Request getBookCategoryBookList(int start, int limit, int type,
			int filter, int sort, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start + "");
		params.put("limit", limit + "");
		params.put("subCategoryId", type + "");
		params.put("subCategoryType", filter + "");
		params.put("sort", sort + "");
		return buildMangaV2GetRequest("book/getCategoryBooks", params, l);
	}

	/**
	 * GET on a full URL. The caller's headers go on first, then prepareRequest adds the shared
	 * headers and executes. A null headersMap just skips the caller's headers.
	 */
	public static Request buildRequestWithHeaders(String relativeUrl,
			Map<String, String> headersMap, AjaxParams params, ICallBackListener l)
	{
		String url = buildUrl(HostType.NONE, relativeUrl, params);
		Request request = new Request(url, 0, params, l);
		if(headersMap != null)
		{
			for (String key : headersMap.keySet()) {
				request.addHeader(key, headersMap.get(key));
			}
		}
		prepareRequest(request);
		return request;
	}

	/**
	 * v1 GET with no fields.
	 */
	public static void getPrivacyConfig(ICallBackListener l)
	{
		buildMangaGetRequest("user/getPrivacyConfig", new AjaxParams(), l);
	}
	
	/**
	 * type is sent as mangaCategoryType.
	 */
	public static Request getMangaSubcategory(int type, String version, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("mangaCategoryType", type + "");
		params.put("version", version);
		return buildMangaGetRequest("manga/getSubcategory", params, l);
	}

	/**
	 * Wallet-host GET with no fields.
	 */
	public static void getVipPrivilege(ICallBackListener<VipPrivilegeBean> l) {
		AjaxParams params=new AjaxParams();
		buildRequestForHost(HostType.SUB_ACCOUNT, "vip/v3/vip/getVipPrivilege", params, l);
	}
	
	/**
	 * v3 POST with body type 2.
	 */
	private static Request buildMangaV3PostRequest(String relativeUrl, AjaxParams params, ICallBackListener listener)
	{
		return buildDefaultPostRequest(HostType.MANGA_V3, relativeUrl, params, listener);
	}

	/**
	 * v1 GET keyed by mangaId and type.
	 */
	public static void getMangaRecommend(int mangaId, int type, ICallBackListener l) {
		AjaxParams params=new AjaxParams();
		params.put("mangaId", mangaId+"");
		params.put("type", type+"");
		buildMangaGetRequest("manga/recommend", params,l);
	}

	/**
	 * v1 POST with an empty body; createAnonymousUserV2 differs only in its path.
	 */
	public static Request createAnonymousUser(ICallBackListener l)
	{
		return buildMangaPostRequest("user/createAnonyUser", new AjaxParams(), l);
	}
	
	/**
	 * subId goes as subCategoryId and type as subCategoryType, along with sort, payType and
	 * status.
	 */
	public static Request getCategoryMangas(int start, int limit, int subId,
			int type, int sort, int payType, int status, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start + "");
		params.put("limit", limit + "");
		params.put("subCategoryId", subId + "");
		params.put("subCategoryType", type + "");
		params.put("sort", sort + "");
		params.put("payType", payType + "");
		params.put("status", status + "");
		return buildMangaV2GetRequest("manga/getCategoryMangas", params, l);
	}
	
	/**
	 * GET helper that starts through executeNew.
	 */
	private static Request buildNewExecuteRequest(HostType t, String relativeUrl,
			AjaxParams params, ICallBackListener listener)
	{
		return buildRequest(Execute.NEW_EXECUTE, t, relativeUrl, params, listener);
	}

	/**
	 * v1 GET with no fields.
	 */
	public static void getPrivateReadEventType(ICallBackListener<PrivatelyReadStatusBean> l) {
		AjaxParams params=new AjaxParams();
		buildMangaGetRequest("user/getPrivateReadEventType", params,l);
	}

	/**
	 * v1 GET with no fields.
	 */
	public static Request getTabbarTheme(ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		return buildMangaGetRequest("public/getTabbarTheme", params, l);
	}
	
	/**
	 * orderId goes to the wallet host's v2 vip path.
	 */
	public static Request getVipRewardMessage(String orderId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("orderId", orderId);
		return buildRequestForHost(HostType.SUB_ACCOUNT, "vip/v2/vip/getVipRewardMessage", params, l);
	}

	/**
	 * Full URL POST: HostType.NONE makes buildUrl return fullUrl unchanged, with body type 2 on
	 * the default execute path.
	 */
	public static Request sendAbsoluteUrlRequest(String fullUrl, AjaxParams params, ICallBackListener l)
	{
		return buildDefaultPostRequest(HostType.NONE, fullUrl, params, l);
	}
	
	/**
	 * Only the phone is encrypted. key is the SMS app key constant sent as is, and phoneCodeVerify
	 * is "1". The NO_V1 host is mangaBaseUrl with no segment, so the path supplies mh/v1/. An
	 * encryption failure reports AppCodeException and stops.
	 */
	public static void phoneLogin(String phone, String areaCode,
			String verificationCode, ICallBackListener<MHRUserBean> l)
	{
		AjaxParams params = new AjaxParams();
		try {
			params.putJson("telephone", DESHelper.encrypt(phone, "YOUR_DES_KEY"));
			params.putJson("areaCode", areaCode);
			params.putJson("key", "YOUR_SMS_APP_KEY");
			params.putJson("verificationCode", verificationCode);
			params.putJson("phoneCodeVerify", "1");
		} catch (Exception e) {
			Logger.errorException(e);
			l.onCustomException("AppCodeException", e.getMessage());
			return;
		}
		buildDefaultPostRequest(HostType.NO_V1, "mh/v1/user/phoneLogin", params, l);
	}

	public static Request createAnonymousUserV2(ICallBackListener l)
	{
		return buildMangaPostRequest("user/createAnonyUser2", new AjaxParams(), l);
	}
	
	/**
	 * sectionId is sent as chapterId and initStatus as the number isRefreshUserAccount.
	 * useReadingCoupon is sent only when coupon is not -1.
	 */
	public static void getMangaChapterStatus(int mangaId, int sectionId, int autoPay,
			int initStatus, int coupon, ICallBackListener<ChapterStatusBean> l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("mangaId", mangaId + "");
		params.putJson("chapterId", sectionId + "");
		params.putJson("autoPayIfAllowed", autoPay + "");
		params.putJson("isRefreshUserAccount", initStatus);
		if(coupon != -1)
			params.putJson("useReadingCoupon", coupon);
		buildMangaV3PostRequest("manga/getChapterStatus", params, l);
	}
	
	/**
	 * GET on mangaBaseUrl with no version segment.
	 */
	private static Request buildNoV1GetRequest(String relativeUrl,
			AjaxParams params, ICallBackListener listener)
	{
		return buildRequestForHost(HostType.NO_V1, relativeUrl, params, listener);
	}
	
	/**
	 * v1 GET with no fields.
	 */
	public static void getPrivateReadMangaIds(ICallBackListener<PrivatelyReadMangaIdBean> l) {
		AjaxParams params=new AjaxParams();
		buildMangaGetRequest("user/getPrivateReadMangaIds", params,l);
	}
	
	/**
	 * POST with an empty body to the wallet host's welfare path.
	 */
	public static void getWelfareTaskInfos(ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		buildDefaultPostRequest(HostType.SUB_ACCOUNT, "welfare/v1/welfare/getTaskInfos", params, l);
	}
	
	/**
	 * v1 GET keyed by mangaId.
	 */
	public static void getMangaWatchers(int mangaId, ICallBackListener l)
	{
		AjaxParams params= new AjaxParams();
		params.put("mangaId", mangaId+"");
		buildMangaGetRequest("manga/getWatcher", params, l);
	}
	
	/**
	 * POST helper that starts through executeNew with body type 2.
	 */
	private static Request buildNewExecutePostRequest(HostType t, String relativeUrl,
			AjaxParams params, ICallBackListener listener)
	{
		return buildRequestWithExecute(Execute.NEW_EXECUTE, t, relativeUrl, params, listener);
	}
	
	/**
	 * Both values go in as strings.
	 */
	public static void reportShortVideo(int videoId, int reportType, ICallBackListener<ShortVideoReportResult> l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("videoId", String.valueOf(videoId));
		params.putJson("reportType", String.valueOf(reportType));
		buildShortVideoPostRequest("v1/video/reportVideo", params, l);
	}

	/**
	 * idList is posted as msgIdList.
	 */
	public static void deleteSystemMessages(ArrayList<String> idList, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("msgIdList", idList);
		buildClubPostRequest("notification/delSystemMessages", params, l);
	}

	/**
	 * v1 GET with type.
	 */
	public static void getBanners(int type, ICallBackListener l) {
		AjaxParams params = new AjaxParams();
		params.put("type", "" + type);
		buildMangaGetRequest("public/getBanner", params, l);	
	}
	
	/**
	 * Same host as buildMangaV2GetRequest; the name marks the book calls.
	 */
	private static Request buildBookV2GetRequest(String relativeUrl,
			AjaxParams params, ICallBackListener listener)
	{
		return buildRequestForHost(HostType.MANGA_V2, relativeUrl, params, listener);
	}
	
	/**
	 * v1 GET paged by start and limit.
	 */
	public static void getPrivateReadMangas(int start, int limit, ICallBackListener<PrivatelyMangaResultBean> l) {
		AjaxParams params=new AjaxParams();
		params.put("start", start + "");
		params.put("limit", limit+"");
		buildMangaGetRequest("user/getPrivateReadMangas", params,l);
	}

	/**
	 * v3 GET with type.
	 */
	public static Request getTodayRecommendBooks(int type, ICallBackListener l) {
		AjaxParams params = new AjaxParams();
		params.put("type", type+"");
		return buildMangaV3GetRequest("book/getTodayRecommendBooks", params,l);
	}
	
	/**
	 * v2 GET paged by start and limit.
	 */
	public static void getWelfareActivities(int start, int limit, ICallBackListener l) {
		AjaxParams params = new AjaxParams();
		params.put("start", start + "");
		params.put("limit", limit + "");
		buildMangaV2GetRequest("public/getWelfareActivitys", params, l);
	}
	
	/**
	 * POST on mangaBaseUrl with no version segment.
	 */
	private static Request buildNoV1PostRequest(String relativeUrl,
			AjaxParams params, ICallBackListener listener)
	{
		return buildDefaultPostRequest(HostType.NO_V1, relativeUrl, params, listener);
	}
	
	/**
	 * POST with an empty body to v3 through executeNew; saveReadHistory does the same on its own
	 * path.
	 */
	public static void saveCollect(ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		buildNewExecutePostRequest(HostType.MANGA_V3, "user/saveCollect", params, l);
	}

	/**
	 * Like auditComment with clubTopicId as an extra optional field. pushContent is put without a
	 * check.
	 */
	public static void deleteAuditComment(int bookCommentId, int bookTopicId, int mangaCommentId,
			int mangaTopicId, String clubPostId, String clubReplyId, String clubTopicId, String pushContent,
			ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		if (bookCommentId != 0)
			params.putJson("bookCommentId", bookCommentId+"");
		if (bookTopicId != 0)
			params.putJson("bookTopicId",bookTopicId+"");

		if (mangaCommentId != 0)
			params.putJson("mangaCommentId",mangaCommentId+"");
		if (mangaTopicId != 0)
			params.putJson("mangaTopicId",mangaTopicId+"");

		if (!StringUtils.isBlank(clubPostId))
			params.putJson("clubPostId",clubPostId);
		if (!StringUtils.isBlank(clubReplyId))
			params.putJson("clubReplyId",clubReplyId);
		if (!StringUtils.isBlank(clubTopicId))
			params.putJson("clubTopicId",clubTopicId);

		params.putJson("pushContent", pushContent);
		buildMangaV2PostRequest("audit/deleteComment", params, l);
	}

	/**
	 * Club-host GET keyed by clubId.
	 */
	public static void getClub(String clubId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("clubId", clubId);
		buildClubGetRequest("club/getClub", params, l);		
	}
	
	/**
	 * Short video GET helper on URLs.videoBaseUrl.
	 */
	private static Request buildShortVideoGetRequest(String relativeUrl,
			AjaxParams params, ICallBackListener listener)
	{
		return buildRequestForHost(HostType.SHORT_VIDEO, relativeUrl, params, listener);
	}

	/**
	 * v1 GET with no fields.
	 */
	public static void getPrivateReadSetting(ICallBackListener<PrivatelyReadingSettingBean> l) {
		AjaxParams params=new AjaxParams();
		buildMangaGetRequest("user/getPrivateReadSetting", params,l);
	}

	/**
	 * v1 GET with no fields.
	 */
	public static void getTopVipManga(ICallBackListener l) {
		buildMangaGetRequest("manga/getTopVipManga",new AjaxParams(), l);
	}

	/**
	 * v2 GET with no fields.
	 */
	public static void getWelfareCenter(ICallBackListener l) {
		buildMangaV2GetRequest("public/getWelfareCenter",new AjaxParams(), l);
	}
	
	/**
	 * v2 POST helper used for book calls.
	 */
	private static Request buildBookV2PostRequest(String relativeUrl,
			AjaxParams params, ICallBackListener listener)
	{
		return buildDefaultPostRequest(HostType.MANGA_V2, relativeUrl, params, listener);
	}
	
	/**
	 * requests go as a list under readhistoryInfo.
	 */
	public static void saveImReadHistory(ArrayList<HashMap<String, Object>> requests, ICallBackListener l) {
		AjaxParams params=new AjaxParams();
		params.putJson("readhistoryInfo", requests);
		buildMangaPostRequest("user/saveImReadhistory", params, l);
	}

	/**
	 * Same optional-field rules as auditComment; pushContent is always put.
	 */
	public static void deleteAuditTopic(int bookCommentId, int bookTopicId, int mangaCommentId, int mangaTopicId,
			String clubPostId, String clubReplyId, String pushContent, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		if (bookCommentId != 0)
			params.putJson("bookCommentId", bookCommentId+"");
		if (bookTopicId != 0)
			params.putJson("bookTopicId",bookTopicId+"");

		if (mangaCommentId != 0)
			params.putJson("mangaCommentId",mangaCommentId+"");
		if (mangaTopicId != 0)
			params.putJson("mangaTopicId",mangaTopicId+"");

		if (!StringUtils.isBlank(clubPostId))
			params.putJson("clubPostId",clubPostId);
		if (!StringUtils.isBlank(clubReplyId))
			params.putJson("clubReplyId",clubReplyId);

		params.putJson("pushContent", pushContent);
		buildMangaV2PostRequest("audit/deleteTopic", params, l);		
	}
	
	/**
	 * quantity is sent only when limit is not null.
	 */
	public static void getCollect(String version, Integer limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("version", version);
		if(limit != null)
			params.put("quantity", limit + "");
		buildMangaV3GetRequest("user/getCollect", params, l);
	}
	
	/**
	 * GET on a full URL through the XF_CONSUME path.
	 */
	private static Request buildNoneXfRequest(String relativeUrl, AjaxParams params, ICallBackListener l)
	{
		return buildXfConsumeRequest(HostType.NONE, relativeUrl, params, l);
	}

	/**
	 * Built by hand so a Referer of URLs.mangaBaseUrl can be added before prepareRequest adds the
	 * shared headers and executes.
	 */
	public static void getUploadUrl(int type, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("bizType", type + "");
		Request request = buildGetRequest(HostType.MANGA, "public/getUploadUrl", params, l);
		request.addHeader("Referer", URLs.mangaBaseUrl);
		prepareRequest(request);
	}

	/**
	 * payType is sent as a string; getTopicByPayTypeStr takes it already as text.
	 */
	public static void getTopicByPayType(int payType, ICallBackListener l) {
		AjaxParams params = new AjaxParams();
		params.put("payType", payType+"");
		buildMangaV2GetRequest("public/getTopicByPayType",params, l);
	}

	/**
	 * v2 GET with no fields.
	 */
	public static void getWelfareTodayGifts(ICallBackListener l) {
		buildMangaV2GetRequest("public/getWelfareTodayGifts",new AjaxParams(), l);
	}
	
	/**
	 * Short video POST with body type 2.
	 */
	private static Request buildShortVideoPostRequest(String relativeUrl,
			AjaxParams params, ICallBackListener listener)
	{
		return buildDefaultPostRequest(HostType.SHORT_VIDEO, relativeUrl, params, listener);
	}

	/**
	 * POST with an empty body to v3 through executeNew.
	 */
	public static void saveReadHistory(ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		buildNewExecutePostRequest(HostType.MANGA_V3, "user/saveReadhistory", params, l);
	}
	
	/**
	 * Uses put fields but posts through the DEFAULT host with body type 2.
	 */
	public static void evaluateManga(int mangaId, int mangaStyle, int mangaDrama, int mangaWhoset,
					int mangaConnotation, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("mangaId", mangaId + "");
		params.put("mangaStyle", mangaStyle + "");
		params.put("mangaDrama", mangaDrama + "");
		params.put("mangaWhoset", mangaWhoset + "");
		params.put("mangaConnotation", mangaConnotation + "");
		buildDefaultPostRequestAlt("manga/evaluate", params, l);
	}

	/**
	 * v1 GET with paging and sort.
	 */
	public static void getMangaComments(int mangaId, int start, int limit, int sort, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("mangaId", mangaId+"");
		params.put("start", start+"");
		params.put("limit", limit+"");
		params.put("sort", sort+"");
		buildMangaGetRequest("manga/getComment", params, l);
	}

	/**
	 * GET helper on the XF_CONSUME path.
	 */
	private static Request buildXfConsumeRequest(HostType t, String relativeUrl, AjaxParams params, ICallBackListener l)
	{
		return buildRequest(Execute.XF_CONSUME, t, relativeUrl, params, l);
	}
	
	/**
	 * The three ids are gathered in a map, serialized to JSON with FastJsonTools, and
	 * DES-encrypted into the single field r. An encryption failure is swallowed and the POST goes
	 * out with an empty body.
	 */
	public static void reportDeviceRegistration(String gId, String source, String devId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", gId);
		map.put("userType", source);
		map.put("deviceId", devId);
		try {
			params.putJson("r", DESHelper.encrypt(FastJsonTools.toJsonString(map), "YOUR_DES_KEY"));
		} catch (Exception e) {
		}
		buildMangaPostRequest("public/rgt", params, l);
	}

	/**
	 * Same path as getTopicByPayType with payType passed as given.
	 */
	public static void getTopicByPayTypeStr(String payType, ICallBackListener l) {
		AjaxParams params = new AjaxParams();
		params.put("payType", payType);
		buildMangaV2GetRequest("public/getTopicByPayType",params, l);
	}

	/**
	 * Club-host GET keyed by postId and limit.
	 */
	public static Request getHotRepliesByPost(String postId, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("postId", postId);
		params.put("limit", limit+"");
		return buildClubGetRequest("post/getHotRepliesByPost", params, l);
	}
	
	/**
	 * POST helper on the XF_CONSUME path with body type 2.
	 */
	private static Request buildXfConsumePostRequest(HostType t, String relativeUrl,
			AjaxParams params, ICallBackListener l)
	{
		return buildRequestWithExecute(Execute.XF_CONSUME, t, relativeUrl, params, l);
	}

	/**
	 * list is posted under list; the listener is typed for ResultBean.
	 */
	public static void saveShortVideoBookmarks(List<ShortVideoSaveBookmarkReq> list, ICallBackListener<ResultBean> l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("list", list);
		buildShortVideoPostRequest("v1/video/saveBookmark", params, l);
	}
	
	/**
	 * Default start path: shared headers first, then execute. The same request is returned.
	 */
	private static Request prepareRequest(Request request)
	{
		applyHeaders(request);
		request.execute();
		return request;
	}

	/**
	 * sectionId is sent as chapterId.
	 */
	public static void getMangaChapterComments(int sectionId, int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("chapterId", sectionId+"");
		params.put("start", start+"");
		params.put("limit", limit+"");
		buildMangaGetRequest("manga/getCommentByChapter", params, l);
	}

	/**
	 * activityNo is sent as id.
	 */
	public static Request getInGroupBuy(String activityNo, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("id", activityNo+"");
		return buildMangaV2GetRequest("public/getInGroupBuy",params, l);
	}
	
	/**
	 * v1 GET with no fields.
	 */
	public static Request getPublishConfig(ICallBackListener l)
	{
		return buildMangaGetRequest("public/getPublishConfig", new AjaxParams(), l);
	}
	
	/**
	 * Both ids and autoPay are stringified into the v2 JSON body.
	 */
	public static void getBookChapterStatus(int bookId, long chapterId, int autoPay, ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("chapterId", chapterId+"");
		params.putJson("bookId",bookId+"");
		params.putJson("autoPayIfAllowed", autoPay+"");
		buildBookV2PostRequest("book/getChapterStatus", params, l);
	}

	/**
	 * Club-host GET paged by start and limit.
	 */
	public static void getLikeNotifications(int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start+"");
		params.put("limit", limit+"");
		buildClubGetRequest("notification/likes", params, l);
	}

	/**
	 * Posts clubId to the club host.
	 */
	public static void joinClub(String clubId, ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("clubId",clubId);
		buildClubPostRequest("club/joinClub", params, l);
	}

	/**
	 * list is posted under list to the short video host.
	 */
	public static void saveShortVideoHistory(List<ShortVideoSaveHistoryReq> list, ICallBackListener<ResultBean> l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("list", list);
		buildShortVideoPostRequest("v1/video/saveHistory", params, l);
	}
	
	/**
	 * Posts userId as a string to the club host.
	 */
	public static void followUser(int userId, ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("userId", userId+"");
		buildClubPostRequest("user/follow", params, l);
	}

	/**
	 * pId is sent as commentId and cId as topicId.
	 */
	public static void getMangaCommentDialogDetail(int start, int limit, int pId, int cId,
			ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start+"");
		params.put("limit", limit+"");
		params.put("commentId", pId+"");
		params.put("topicId", cId+"");
		buildMangaGetRequest("manga/getCommentDialogDetail", params, l);
	}

	/**
	 * Ids go through StringUtils.toStringOrEmpty. sectionId is sent as mangaSectionId and mode as
	 * adPageType.
	 */
	public static Request getIncentiveVideoAd(int mode, int mangaId, int sectionId, ICallBackListener l) {
		AjaxParams params = new AjaxParams();
		params.put("mangaId", StringUtils.toStringOrEmpty(mangaId));
		params.put("mangaSectionId",StringUtils.toStringOrEmpty(sectionId));
		params.put("adPageType", StringUtils.toStringOrEmpty(mode));
		return buildMangaV2GetRequest("ad/getIncentiveVideoAd", params, l);
	}

	/**
	 * Caller-built params on the v3 GET path.
	 */
	public static Request getBookRankV3(AjaxParams params, ICallBackListener l)
	{
		return buildMangaV3GetRequest("book/getRank", params, l);
	}

	/**
	 * v2 GET with paging and sort.
	 */
	public static void getBookComments(int bookId, int start, int limit, int sort, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("bookId", bookId+"");
		params.put("start", start+"");
		params.put("limit", limit+"");
		params.put("sort", sort+"");
		buildBookV2GetRequest("book/getComment", params, l);
	}

	/**
	 * The log list is put with putJson and sent through the v2 GET helper under Logs.
	 */
	public static Request logIncentiveVideoAd(ArrayList<RewardAdLogsBean> list, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("Logs", list);
		return buildMangaV2GetRequest("log/logIncentiveVideoAd", params, l);
	}

	/**
	 * Every field goes into the v1 JSON body, with mangaId stringified.
	 */
	public static void commentManga(int mangaId, String userName, String commentContent, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("mangaId", mangaId+"");
		params.putJson("userName", userName);
		params.putJson("commentContent", commentContent);
		buildMangaPostRequest("manga/comment", params, l);
	}

	/**
	 * keyword is sent under category and sortChargeFree as sort.
	 */
	public static void searchManga(String keyword, int sortChargeFree, int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("category", keyword);
		params.put("sort", sortChargeFree+"");
		params.put("start",start+"");
		params.put("limit",limit+"");
		buildMangaGetRequest("manga/search", params, l);
	}

	/**
	 * Posts userId as a string; the path is spelled user/Unfollow.
	 */
	public static void unfollowUser(int userId, ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("userId",userId+"");
		buildClubPostRequest("user/Unfollow", params, l);
	}

	/**
	 * v1 GET keyed by mangaId.
	 */
	public static void getMangaCommentTotal(int mangaId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("mangaId",mangaId+"");
		buildMangaGetRequest("manga/getCommentTotal", params, l);
	}

	/**
	 * adViewId is sent as mangaId and mode as adPageType.
	 */
	public static Request getIncentiveVideoAdStrategy(int adViewId, String version, int mode, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("mangaId",StringUtils.toStringOrEmpty(adViewId));
		params.put("version",version);
		params.put("adPageType",StringUtils.toStringOrEmpty(mode));
		return buildMangaV2GetRequest("ad/getIncentiveVideoAdStrategy", params, l);
	}

	/**
	 * sChange is sent as sortType.
	 */
	public static void getMangaRank(int start, int limit, int sChange, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start",start+"");
		params.put("limit",limit+"");
		params.put("sortType",sChange+"");
		buildMangaGetRequest("manga/getRank", params, l);
	}

	/**
	 * chapterId is a long, stringified for the v2 GET.
	 */
	public static void getBookChapterComments(long chapterId, int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("chapterId", chapterId+"");
		params.put("start", start+"");
		params.put("limit", limit+"");
		buildBookV2GetRequest("book/getCommentByChapter", params, l);
	}

	/**
	 * userId is put as a number while the other fields are strings.
	 */
	public static void managerAuditOperate(int operatType, int needPush, String content, int userId,
			ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("operateType", operatType+"");
		params.putJson("needPush", needPush+"");
		params.putJson("pushContent", content);
		params.putJson("userId", userId);
		buildMangaV2PostRequest("audit/managerOperate", params, l);
	}

	/**
	 * Both emails are encrypted. If the new one throws, nothing is put; if the old one throws,
	 * email and verificationCode are already in. Either way the error is logged and the request is
	 * sent.
	 */
	public static void modifyBindEmail(String newEmail, String newCode, String oldEmail, String oldCode,
			ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		try {
			params.putJson("email", DESHelper.encrypt(newEmail, "YOUR_DES_KEY"));
			params.putJson("verificationCode", newCode);
			params.putJson("oldEmail", DESHelper.encrypt(oldEmail, "YOUR_DES_KEY"));
			params.putJson("oldVerificationCode", oldCode);
		} catch (Exception e) {
			Logger.errorException(e);
		}
		buildMangaPostRequest("user/modifyBindEmail", params, l);
	}

	/**
	 * Every value, including percent, is stringified; for example, percent 0.5f is sent as "0.5"
	 * under maxSort. position goes as location, clrId as color and duration as showTimes.
	 */
	public static Request sendMangaBarrage(int mangaId, int sectionId, int size, int clrId, int position,
			float percent, int page, int appPage, int duration, String content, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("mangaId",mangaId+"");
		params.putJson("sectionId",sectionId+"");
		params.putJson("fontSize",size+"");
		params.putJson("color",clrId+"");
		params.putJson("location",position+"");
		params.putJson("maxSort",percent+"");
		params.putJson("page",page+"");
		params.putJson("appPage",appPage+"");
		params.putJson("showTimes",duration+"");
		params.putJson("content",content+"");
		return buildMangaPostRequest("manga/sendBarrage", params, l);
	}

	/**
	 * POST with an empty body to the wallet host's vip path.
	 */
	public static void gainGiftCoinEventDay(ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		buildDefaultPostRequest(HostType.SUB_ACCOUNT, "vip/v2/vip/gainGiftCoinEventDay", params, l);
	}

	/**
	 * Wallet-host GET with no fields.
	 */
	public static void getCustomerServiceInfo(ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		buildRequestForHost(HostType.SUB_ACCOUNT, "welfare/v1/welfare/getCustomerServiceInfo", params, l);
	}

	/**
	 * v1 search GET under keywords.
	 */
	public static void getKeywordMatch(String keyword, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("keywords", keyword);
		buildMangaGetRequest("search/getKeywordMatch", params, l);
	}

	/**
	 * quantity is sent only when limit is not null.
	 */
	public static void getReadHistory(String version, Integer limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("version", version);
		if(limit != null)
			params.put("quantity", limit + "");
		buildMangaV3GetRequest("user/getReadhistory", params, l);
	}

	/**
	 * pId is sent as commentId and cId as topicId on v2.
	 */
	public static void getBookCommentDialogDetail(int start, int limit, int pId, int cId,
			ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start+"");
		params.put("limit", limit+"");
		params.put("commentId", pId+"");
		params.put("topicId", cId+"");
		buildBookV2GetRequest("book/getCommentDialogDetail", params, l);
	}

	/**
	 * score is sent as mangaGrade in string form.
	 */
	public static Request rateManga(int score, int mangaId, ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("mangaGrade",score+"");
		params.putJson("mangaId",mangaId+"");
		return buildMangaPostRequest("manga/mangaGrade", params, l);
	}

	/**
	 * Each profile field is sent only when not null, so callers pass null to leave a field out of
	 * the body. favors goes as the int array interestserId.
	 */
	public static void modifyUserInfo(String icon, String nickName, String gender,
			String job, String birthDay, String personalStatus, int[] favors, ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		if(icon!=null)
			params.putJson("headimageUrl",icon);
		if(nickName!=null)
			params.putJson("nickname",nickName);
		if(gender!=null)
			params.putJson("sex",gender);
		if(job!=null)
			params.putJson("job",job);
		if(birthDay!=null)
			params.putJson("birthday",birthDay);
		if(personalStatus!=null)
			params.putJson("personalStatus",personalStatus);
		if(favors!=null)
			params.putJson("interestserId",favors);
		buildMangaPostRequest("user/modifyUserInfo", params, l);
	}

	/**
	 * subCate is sent as channelType and the id array as categoryIds.
	 */
	public static Request setBookLike(int subCate, int[] subCateIds, ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("channelType",subCate+"");
		params.putJson("categoryIds",subCateIds);
		return buildMangaV3PostRequest("book/setLike", params, l);
	}

	/**
	 * Caller-built params posted to v2.
	 */
	public static Request gainIncentiveVideoAdReward(AjaxParams params, ICallBackListener l)
	{
		return buildMangaV2PostRequest("ad/gainIncentiveVideoAdReward", params, l);
	}

	/**
	 * v1 GET keyed by mangaId.
	 */
	public static void getMangaDetail(int mangaId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("mangaId", mangaId+"");
		buildMangaGetRequest("manga/getDetail", params, l);
	}

	/**
	 * timestamp is sent as version.
	 */
	public static Request getLatestCollectionManga(String timestamp, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("version", timestamp);
		return buildMangaGetRequest("manga/getLatestCollectionManga", params, l);
	}

	/**
	 * Wallet-host GET paged by a string start token.
	 */
	public static Request getReadingCouponConsumeHistory(String start, int limit, ICallBackListener l)
	{
		AjaxParams params= new AjaxParams();
		params.put("start",start);
		params.put("limit",limit+"");
		return buildRequestForHost(HostType.SUB_ACCOUNT, "wallet/v1/wallet/getReadingCouponConsumeHistory", params, l);
	}

	/**
	 * v2 GET keyed by bookId.
	 */
	public static void getBookCommentTotal(int bookId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("bookId",bookId+"");
		buildBookV2GetRequest("book/getCommentTotal", params, l);
	}

	/**
	 * Club-host GET paged by start and limit.
	 */
	@Deprecated
	public static void getMentions(int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start",start+"");
		params.put("limit",limit+"");
		buildClubGetRequest("notification/mentions", params, l);
	}

	/**
	 * On failure the order of puts matters. appKey, areaCode and smsProvider precede the new
	 * phone's encryption, and verificationCode and oldAreaCode precede the old phone's. The error
	 * is logged and whatever was put is still posted.
	 */
	public static void modifyBindPhone(String newAreaCode, String newPhone, int newCodeType, String newCode,
			String appKey, String oldAreaCode, String oldPhone, String key,
			ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		try {
			params.putJson("appKey",appKey);
			params.putJson("areaCode",newAreaCode);
			params.putJson("smsProvider",newCodeType+"");
			params.putJson("telephone",DESHelper.encrypt(newPhone, "YOUR_DES_KEY"));
			params.putJson("verificationCode",newCode);
			params.putJson("oldAreaCode",oldAreaCode);
			params.putJson("oldTelephone",DESHelper.encrypt(oldPhone, "YOUR_DES_KEY"));
			params.putJson("key",key);
		} catch (Exception e) {
			Logger.errorException(e);
		}
		buildMangaPostRequest("user/modifyBindPhone", params, l);
	}

	/**
	 * The boolean is put as is under enableRemind.
	 */
	public static void setSignRemind(boolean isRemindOpen, ICallBackListener l) {
		AjaxParams params = new AjaxParams();
		params.putJson("enableRemind", isRemindOpen);
		buildDefaultPostRequest(HostType.SUB_ACCOUNT, "sign/v1/sign/setSignRemind", params, l);
	}

	/**
	 * readingCouponId is sent with put on a wallet GET, while gainReadingCouponWeek posts it as
	 * JSON.
	 */
	public static void gainReadingCoupon(String id, ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.put("readingCouponId",id);
		buildRequestForHost(HostType.SUB_ACCOUNT, "wallet/v1/wallet/gainReadingCoupon", params, l);
	}

	/**
	 * userId is read from UserInfoController at call time.
	 */
	public static void getMangaRewardSettings(int mangaId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("mangaId", mangaId);
		params.putJson("userId", UserInfoController.getUserId());
		buildDefaultPostRequest(HostType.SUB_ACCOUNT, "reward/manga/settings", params, l);
	}

	/**
	 * v3 GET with no fields.
	 */
	public static Request getBookLike(ICallBackListener l)
	{
		AjaxParams params= new AjaxParams();
		return buildMangaV3GetRequest("book/getLike", params, l);
	}

	/**
	 * start and limit map to pageIndex and pageSize, with mangaId stringified.
	 */
	public static Request getReadingCouponDetail(int start, int limit, String version, int mangaId,
			ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("pageIndex",start + "");
		params.put("pageSize",limit + "");
		params.put("mangaId",mangaId + "");
		params.put("version",version + "");
		return buildRequestForHost(HostType.SUB_ACCOUNT, "wallet/v2/wallet/getReadingCouponDetail", params, l);
	}

	/**
	 * mangaId is sent as bookId.
	 */
	public static void getBookDetail(int mangaId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("bookId", mangaId+"");
		buildBookV2GetRequest("book/getDetail", params, l);
	}

	/**
	 * result is put as the number enableAutoPrivateRead.
	 */
	public static void modifyAutoPrivateRead(int result, ICallBackListener<ResultBean> l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("enableAutoPrivateRead", result);
		buildMangaPostRequest("user/modifyAutoPrivateRead", params, l);
	}

	/**
	 * mangaId is stringified and pictures goes as a list to the club host.
	 */
	public static Request newPost(int mangaId, String clubId, String content,
			List<PictureInfoBean> list, ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("mangaId",mangaId + "");
		params.putJson("clubId", clubId);
		params.putJson("content", content);
		params.putJson("pictures", list);
		return buildClubPostRequest("post/newPost", params, l);
	}

	/**
	 * id goes as bookId and type as setType.
	 */
	public static Request setTopBook(String id, String type, ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("bookId",id);
		params.putJson("setType",type);
		return buildMangaV3PostRequest("book/setTopBook", params, l);
	}

	/**
	 * Posts readingCouponId as JSON to the wallet host's vip path.
	 */
	public static void gainReadingCouponWeek(String id, ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("readingCouponId",id);
		buildDefaultPostRequest(HostType.SUB_ACCOUNT, "vip/v2/vip/gainReadingCouponWeek", params, l);
	}

	/**
	 * start and limit map to pageIndex and pageSize.
	 */
	public static Request getExpiredReadingCoupons(int start, int limit, String version,
			ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("pageIndex",start+"");
		params.put("pageSize",limit+"");
		params.put("version",version + "");
		return buildRequestForHost(HostType.SUB_ACCOUNT, "wallet/v2/wallet/getExpiredReadingCoupons", params, l);
	}

	/**
	 * v1 GET keyed by mangaId; the listener is typed for ModifyMangaAutoPayedBean.
	 */
	public static void getMangaAutoPayInfo(int mangaId, ICallBackListener<ModifyMangaAutoPayedBean> l)
	{
		AjaxParams params = new AjaxParams();
		params.put("mangaId",mangaId+"");
		buildMangaGetRequest("user/getMangaAutoPayInfo", params, l);
	}

	/**
	 * Wallet-host GET paged by a string start token.
	 */
	public static Request getReadingCouponGainHistory(String start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start",start);
		params.put("limit",limit+"");
		return buildRequestForHost(HostType.SUB_ACCOUNT, "wallet/v1/wallet/getReadingCouponGainHistory", params, l);
	}

	/**
	 * v2 GET with bookId and the long chapterId.
	 */
	public static void getBookMoreChapterCost(int bookId, long chapterId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("bookId", bookId+"");
		params.put("chapterId", chapterId+"");
		buildBookV2GetRequest("book/getMoreChapterNeedCost", params, l);
	}

	/**
	 * Both values are stringified into the v2 body.
	 */
	public static void modifyBookAutoPayed(int bookId, int status, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("bookId",bookId+"");
		params.putJson("status",status+"");
		buildBookV2PostRequest("user/modifyBookAutoPayed", params, l);
	}

	/**
	 * Caller-built params posted to payBaseUrl.
	 */
	public static Request getOwnTrade(AjaxParams params, ICallBackListener l)
	{
		return buildDefaultPostRequest(HostType.PAY, "v2/owntrade", params, l);
	}

	/**
	 * Same endpoint as setPassword; here an encryption failure is dropped without logging.
	 */
	public static void setPasswordSimple(String password, ICallBackListener<ResultBean> l)
	{
		AjaxParams params=new AjaxParams();
		try {
			password=DESHelper.encrypt(password,"YOUR_DES_KEY");
			params.putJson("userPassword", password);
		} catch (Exception e) {
		}
		buildMangaPostRequest("user/setPwd", params, l);
	}
	
	/**
	 * Maps a host to its base and prefix, reading the static URLs fields on every call. For
	 * example, MANGA_V3 with "book/getHome" gives mangaBaseUrl + "v3/book/getHome".
	 */
	private static String buildUrl(HostType type, String relativeUrl, AjaxParams params)
	{
		if(type == null)
		{
			// A null type gets the same result as the fallback at the end, which also covers
			// DEFAULT and TEST.
			return URLs.baseUrl + "v1/" + relativeUrl;
		} else if(HostType.NO_V1 == type)
		{
			return URLs.mangaBaseUrl + relativeUrl;
		} else if(HostType.MANGA == type)
		{
			return URLs.mangaBaseUrl + "v1/" + relativeUrl;
		} else if(HostType.MANGA_V3 == type)
		{
			return URLs.mangaBaseUrl + "v3/" + relativeUrl;
		} else if(HostType.MANGA_V2 == type)
		{
			return URLs.mangaBaseUrl + "v2/" + relativeUrl;
		} else if(HostType.CLUB == type)
		{
			// Club paths are added to URLs.emptyHost with no version segment.
			return URLs.emptyHost + relativeUrl;
		}else if(HostType.SUB_ACCOUNT == type)
		{
			return URLs.walletBaseUrl + relativeUrl;
		}else if(HostType.PAY == type)
		{
			return URLs.payBaseUrl + relativeUrl;
		}else if(HostType.NONE == type)
		{
			// NONE treats relativeUrl as a complete URL.
			return relativeUrl;
		} else if(HostType.JAVA == type)
		{
			// JAVA reads its base from stored preferences on each call, with a built-in fallback
			// when nothing is stored.
			return SharedPreferencesController.getStringWithDefault("java_video_url_config", "https://videoapi.comic-video.example/v/") + relativeUrl;
		}else if(HostType.SHORT_VIDEO == type)
		{
			return URLs.videoBaseUrl + relativeUrl;
		}
		
		return URLs.baseUrl + "v1/" + relativeUrl;
	}

	/**
	 * start and lastOrderId are sent as lastTime and lastIds.
	 */
	public static Request getFavoriteClubs(String start, String lastOrderId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("lastTime", start);
		params.put("lastIds", lastOrderId);
		return buildClubGetRequest("my/getfavoriteClubs", params, l);
	}
	
	/**
	 * id is sent as mangaId on v3.
	 */
	public static void getMangaBriefly(int id, int sectionId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("mangaId", id+"");
		params.put("sectionId", sectionId+"");
		buildMangaV3GetRequest("manga/getMangaBriefly", params, l);
	}
	
	/**
	 * Wallet-host GET with pageIndex, pageSize and version.
	 */
	public static Request getReadingCoupons(int pageIndex, int pageSize, String version,
			ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("pageIndex",pageIndex + "");
		params.put("pageSize",pageSize + "");
		params.put("version",version);
		return buildRequestForHost(HostType.SUB_ACCOUNT, "wallet/v2/wallet/getReadingCoupons", params, l);
	}
	
	/**
	 * mangaId is sent as bookId, with the current netType, on v2.
	 */
	public static Request getBookRead(int mangaId, long sectionId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("bookId", mangaId+"");
		params.put("bookSectionId", sectionId+"");
		params.put("netType",AppConfig.netType + "");
		return buildBookV2GetRequest("book/getRead", params, l);
	}

	/**
	 * autoPayFor goes as the int array payTypes.
	 */
	public static void modifyMangaAutoPayed(int mangaId, int type, int[] autoPayFor,
			ICallBackListener l) {
		AjaxParams params = new AjaxParams();
		params.putJson("mangaId", mangaId+"");
		params.putJson("status", type+"");
		params.putJson("payTypes", autoPayFor);
		buildMangaPostRequest("user/modifyMangaAutoPayed", params, l);
	}

	/**
	 * Pay host POST for a path the caller chooses.
	 */
	public static Request requestPayEndpoint(String path, AjaxParams params, ICallBackListener l)
	{
		return buildDefaultPostRequest(HostType.PAY, path, params, l);
	}

	/**
	 * Phone, password and the app key constant are encrypted, and phoneCodeVerify is 1. An
	 * encryption failure is dropped silently, and the body holds whatever was put before it.
	 */
	public static void setPhoneAndPassword(String phone, String newPassword, String areaCode,
			String code, ICallBackListener<ResultBean> l)
	{
		AjaxParams params=new AjaxParams();
		try {
			params.putJson("telephone", DESHelper.encrypt(phone, "YOUR_DES_KEY"));
			params.putJson("userPassword", DESHelper.encrypt(newPassword, "YOUR_DES_KEY"));
			params.putJson("areaCode", areaCode);
			params.putJson("verificationCode", code);
			params.putJson("appKey", DESHelper.encrypt("YOUR_SMS_APP_KEY", "YOUR_DES_KEY"));
			params.putJson("phoneCodeVerify", 1);
		} catch (Exception e) {
		}
		buildMangaPostRequest("user/setPhoneAndPwd", params, l);
	}

	/**
	 * activityId is sent as mid.
	 */
	public static void getActivityInfo(int activityId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("mid", activityId+"");
		buildMangaGetRequest("public/getActivityInfo", params, l);
	}
	
	/**
	 * Club-host search of followers by prefix.
	 */
	public static void getDiscoverFollowers(String prefix, int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("prefix", prefix);
		params.put("start", start+"");
		params.put("limit", limit+"");
		buildClubGetRequest("discover/getFollowers", params, l);
	}

	/**
	 * Every id is stringified except userId, which is already a String.
	 */
	@Deprecated
	public static void getMangaCommentDialog(int start, int limit, String userId, int commentId, int topicId,
			int toUserId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start+"");
		params.put("limit", limit+"");
		params.put("userId", userId);
		params.put("commentId", commentId+"");
		params.put("topicId", topicId+"");
		params.put("toUserId", toUserId+"");
		buildMangaGetRequest("manga/getCommentDialog", params, l);
	}

	/**
	 * Wallet-host GET paged by a string start token.
	 */
	public static void getRechargeHistory(String start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("start", start);
		params.put("limit", limit+"");
		buildRequestForHost(HostType.SUB_ACCOUNT, "wallet/v1/wallet/getRechargeHistory", params, l);
	}

	/**
	 * v2 GET keyed by bookId.
	 */
	public static void getBookSections(int bookId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("bookId", bookId+"");
		buildBookV2GetRequest("book/getSections", params, l);
	}

	/**
	 * Both values are put as numbers.
	 */
	public static void modifyMangaPrivateRead(int mangaId, int enablePrivateRead, ICallBackListener<ResultBean> l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("mangaId", mangaId);
		params.putJson("enablePrivateRead", enablePrivateRead);
		buildMangaPostRequest("user/modifyMangaPrivateRead", params, l);
	}

	/**
	 * Same as sendAbsoluteUrlRequest under another name.
	 */
	public static Request postAbsoluteUrl(String fullUrl, AjaxParams params, ICallBackListener l)
	{
		return sendAbsoluteUrlRequest(fullUrl, params, l);
	}

	/**
	 * POST with an empty body to the wallet host's sign path.
	 */
	public static void signNow(ICallBackListener l)
	{
		buildDefaultPostRequest(HostType.SUB_ACCOUNT, "sign/v1/sign/signNow", new AjaxParams(), l);
	}

	/**
	 * v2 GET with no fields.
	 */
	public static Request getGroupBuyActivityInfo(ICallBackListener l) {
		AjaxParams params = new AjaxParams();
		return buildMangaV2GetRequest("public/getActivityInfoGroupBuy", params, l);
	}
	
	/**
	 * Club-host search of following by prefix.
	 */
	public static void getDiscoverFollowing(String prefix, int start, int limit, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("prefix", prefix);
		params.put("start", start+"");
		params.put("limit", limit+"");
		buildClubGetRequest("discover/getFollowing", params, l);
	}

	/**
	 * v1 GET keyed by mangaId.
	 */
	@Deprecated
	public static void getMangaH5Config(int mangaId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("mangaId", mangaId+"");
		buildMangaGetRequest("manga/getMangaH5Config", params, l);
	}

	/**
	 * Wallet-host GET with no fields.
	 */
	public static Request getRechargeInfo(ICallBackListener l) {
		AjaxParams params=new AjaxParams();
		return buildRequestForHost(HostType.SUB_ACCOUNT, "wallet/v2/wallet/getRechargeInfo", params, l);
	}

	/**
	 * result is put as the number needPasswordType.
	 */
	public static void modifyNeedPasswordType(int result, ICallBackListener<ResultBean> l)
	{
		AjaxParams params = new AjaxParams();
		params.putJson("needPasswordType", result);
		buildMangaPostRequest("user/modifyNeedPasswordType", params,l);
	}

	/**
	 * areaCode is put first. On an encryption failure the error is logged and null is returned.
	 */
	public static Request registerByPhone(String areaCode, String telephone, String userPassword,
			String verificationCode, ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		try {
			params.putJson("areaCode", areaCode);
			params.putJson("telephone", DESHelper.encrypt(telephone, "YOUR_DES_KEY"));
			params.putJson("password", DESHelper.encrypt(userPassword, "YOUR_DES_KEY"));
			params.putJson("verificationCode", verificationCode);
			params.putJson("appKey", DESHelper.encrypt("YOUR_SMS_APP_KEY", "YOUR_DES_KEY"));
		} catch (Exception e) {
			Logger.errorException(e);
			return null;
		}
		return buildMangaPostRequest("user/registerByPhone", params, l);
	}

	/**
	 * v1 GET with no fields; the listener is typed for UnregisterReasonResultBean.
	 */
	public static void getCancelReasons(ICallBackListener<UnregisterReasonResultBean> l) {
		buildMangaGetRequest("user/getCancelReason", new AjaxParams(), l);
	}

	/**
	 * The new password goes under newPassWord. If encryption throws, the error is logged and the
	 * request is sent with what was set.
	 */
	public static void resetPhonePassword(String key, String areaCode, String phone,
			String newPassword, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		try {
			params.putJson("key", key);
			params.putJson("areaCode", areaCode);
			params.putJson("telephone", DESHelper.encrypt(phone, "YOUR_DES_KEY"));
			params.putJson("newPassWord", DESHelper.encrypt(newPassword, "YOUR_DES_KEY"));
		} catch (Exception e) {
			Logger.errorException(e);
		}
		
		buildMangaPostRequest("user/phoneResetPwd", params, l);
	}

	/**
	 * modify and modify2 map to isShowReadhistoryMoment and isShowCollectMoment.
	 */
	public static void modifyPrivacyConfig(int modify, int modify2, ICallBackListener l)
	{
		AjaxParams params=new AjaxParams();
		params.putJson("isShowReadhistoryMoment",modify);
		params.putJson("isShowCollectMoment",modify2);
		buildMangaPostRequest("user/modifyPrivacyConfig", params,l);
	}

	/**
	 * Club-host GET with the values passed in.
	 */
	public static void getSystemMessages(String lastTime, String lastIds, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("lastTime", lastTime);
		params.put("lastIds", lastIds);
		buildClubGetRequest("notification/systemMessages", params, l);
	}

	/**
	 * id is sent as lastIds on the getSystemMessages2 path.
	 */
	public static void getSystemMessagesV2(String lastTime, String id, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("lastTime", lastTime);
		params.put("lastIds", id);
		buildClubGetRequest("notification/getSystemMessages2", params, l);
	}

	/**
	 * GET through executeNew on v1.
	 */
	public static Request getAdItem(int adId, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("adId", adId + "");
		
		return buildNewExecuteRequest(HostType.MANGA, "public/getAditem", params, l);
	}
	/**
	 * gender is sent as type.
	 */
	public static Request getFreeBooks(int gender, ICallBackListener l)
	{
		AjaxParams params = new AjaxParams();
		params.put("type", gender+"");
		return buildMangaV3GetRequest("book/getFreeBooks", params, l);
	}

	/**
	 * mangaId is passed as given.
	 */
	public static void getMangaHideDetail(String mangaId, ICallBackListener l) {
		AjaxParams params=new AjaxParams();
		params.put("mangaId", mangaId);
		buildMangaGetRequest("manga/getMangaHideDetail", params,l);
	}

	/**
	 * id is sent as orderId.
	 */
	public static Request getRechargeRewardMessage(String id, ICallBackListener l) {
		AjaxParams params=new AjaxParams();
		params.put("orderId", id);
		return buildRequestForHost(HostType.SUB_ACCOUNT, "wallet/v2/wallet/getRechargeRewardMessage", params, l);
	}

	/**
	 * v1 GET with no fields.
	 */
	public static void getCancelUserStatus(ICallBackListener<AccountStateResultBean> l) {
		buildMangaGetRequest("user/getCancelUserStatus", new AjaxParams(), l);
	}
	
	/**
	 * Picks the base URL and version prefix in buildUrl. DEFAULT and TEST have no branch of their
	 * own and use the fallback.
	 */
	private enum HostType
	{
		DEFAULT,
		MANGA,
		MANGA_V2,
		MANGA_V3,
		NO_V1,
		CLUB,
		SUB_ACCOUNT,
		PAY,
		NONE,
		TEST,
		JAVA,
		SHORT_VIDEO;
	}
	
	/**
	 * Picks how a built Request is started: DEFAULT through prepareRequest and execute,
	 * NEW_EXECUTE through executeNew, XF_CONSUME through executeXfConsume with the domain check on
	 * headers.
	 */
	private enum Execute
	{
		DEFAULT,
		NEW_EXECUTE,
		XF_CONSUME;
	}
	
}
