package com.soltetia.cartoon.module.http.util;

import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;

/**
 * The fields fall into three groups: final relative paths, final absolute addresses that serve as
 * fallbacks or page links, and non-final hosts that only the init methods and setMangaBaseUrl
 * assign.
 */
public class URLs {
	public static final String googleAnalytics = "ga";
	public static final String getSectionBookListPath = "book/getSectionBookList";
	public static final String getActivityInfo = "public/getActivityInfo";
	public static final String getFollowers = "discover/getFollowers";
	public static final String loggerUploadsPath = "api/logger/v1/uploads";
	public static final String verifySlideCaptcha = "public/verifySlideCaptcha";
	public static final String getVipRewardMessage = "vip/v2/vip/getVipRewardMessage";
	public static final String modifyNeedPasswordTypePath = "user/modifyNeedPasswordType";
	public static final String symbolKey = "YOUR_KEY";
	public static final String bookHotKey = "book/getHotKey";
	public static final String getOffShelfMangaDeatilPath = "manga/getOffShelfMangaDeatil";
	public static final String searchClubUserPath = "discover/searchClubUser";
	public static final String getBookListPath = "manga/getBookList";
	public static final String userLogin = "user/login";
	public static final String getRecommendPayMangasPath = "manga/getRecommendPayMangas";
	public static final String videoHomePath = "v1/video/getHome";
	/**
	 * 加密用的公钥
	 */
	public static final String encryptionPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCzQAvTOu/+74XbeqaPFfzdYhRGjgjW5Agvd5XdQ" +
			"0OHPA75kNpgQbpvOrxq7rNNAz62SHo0TKu2W1puUR/iDcsxomJe5r6lFJm7N/tm/Q6ViK2PtRW8G4ZonjXjytwqx9H8zsQsRuU94MnndRtza6yGdhU3H7/86yH" +
			"4An9Awh+hxQIDAQAB";
	public static final String getSearchBook = "book/getSearchBook";
	public static final String getPayedManga = "user/getPayedManga";
	public static final String saveHeadimage = "user/saveHeadimage";
	public static final String getBookListDetailPath = "manga/getBookListDetail";
	public static final String emptyPath = "";
	public static final String multiAdsStrategyRoute = "ad/getMultiAdsStrategy";
	public static final String sectionVideoListPath = "v1/video/getSectionVideoList";
	public static final String welfareTaskInfosPath = "welfare/v1/welfare/getTaskInfos";
	public static final String getPayedBookPath = "user/getPayedBook";
	public static final String deletePost = "post/deletePost";
	public static final String getSectionMangaListPath = "manga/getSectionMangaList";
	public static final String log = "log";
	public static final String getPasswordActivity = "public/getPasswordActivety";
	public static final String playProgramDetailPath = "v1/video/playProgramDetail";
	public static final String applicationTaskDetailPath = "welfare/v1/welfare/getApplicationTaskDetail";
	public static final String rechargeHistory = "wallet/v1/wallet/getRechargeHistory";
	public static final String deleteComment = "manga/deleteComment";
	public static final String getVipManga = "manga/getVipManga";
	public static final String ads = "ads";
	public static final String getActivityInfoGroupBuy = "public/getActivityInfoGroupBuy";
	public static final String playOverRecommendPath = "v1/video/playOverRecommend";
	public static final String tabbarTheme = "public/getTabbarTheme";
	public static final String receiveTaskPath = "welfare/v1/welfare/receiveTask";
	public static final String getVipPrivilege = "vip/v3/vip/getVipPrivilege";
	public static final String banner = "public/getBanner";
	public static final String systemMessages = "notification/systemMessages";
	public static final String listPath = "list";
	public static final String getInGroupBuy = "public/getInGroupBuy";
	public static final String getVideoPrograms = "v1/video/getVideoPrograms";
	public static final String rgt = "public/rgt";
	public static final String completedPath = "welfare/v1/welfare/taskCompleted";
	public static final String getVipOpenPayInfo = "vip/v3/vip/getVipOpenPayInfo";
	public static final String resetPwdPath = "user/resetPwd";
	public static final String systemMessages2 = "notification/getSystemMessages2";
	public static final String homePath = "home";
	public static final String saveSomanReadhistory = "user/saveSomanReadhistory";
	public static final String videoRecommendPath = "v1/video/recommend";
	public static final String startPageAds3 = "public/getStartPageAds3";
	public static final String receiveRewardPath = "welfare/v1/welfare/receiveReward";
	public static final String getOpenVipActivity = "public/getOpenVipActivity";
	public static final String mergeUser = "user/merge";
	public static final String mentions = "notification/mentions";
	public static final String label = "label";
	public static final String getIncentiveVideoAd = "ad/getIncentiveVideoAd";
	public static final String videoBookmarksPath = "v1/video/getBookmarks";
	public static final String upgradeInfo = "public/getUpgradeInfo";
	public static final String customerServiceInfoPath = "welfare/v1/welfare/getCustomerServiceInfo";
	public static final String getVipCenter = "vip/v2/vip/getVipCenter";
	public static final String logout = "user/logout";
	public static final String likes = "notification/likes";
	public static final String labelDetails = "labelDetails";
	public static final String gainIncentiveVideoAdReward = "ad/gainIncentiveVideoAdReward";
	public static final String videoHistoryPath = "v1/video/getHistory";
	public static final String getReadingCouponGainHistory = "wallet/v1/wallet/getReadingCouponGainHistory";
	public static final String bookgetAttention = "book/getAttention";
	public static final String payHistoryV2 = "wallet/v2/wallet/getPayHistory";
	public static final String uploadUrl = "public/getUploadUrl";
	public static final String newPostsPath = "user/newPosts";
	public static final String downUrl = "downUrl";
	public static final String getIncentiveVideoAdStrategy = "ad/getIncentiveVideoAdStrategy";
	public static final String videoHideDetailPath = "v1/video/getHideDetail";
	public static final String getUseReadingCoupon = "wallet/v2/wallet/getUseReadingCoupon";
	public static final String bookSetTopBook = "book/setTopBook";
	public static final String payHistoryDetail = "wallet/v2/wallet/getPayHistoryDetail";
	public static final String clearNewFollowerFlags = "user/clearNewFollowerFlags";
	public static final String clubs = "user/clubs";
	public static final String readPath = "read";
	public static final String logIncentiveVideoAd = "log/logIncentiveVideoAd";
	public static final String saveVideoHistoryPath = "v1/video/saveHistory";
	public static final String readingCouponDetail = "wallet/v2/wallet/getReadingCouponDetail";
	public static final String bookgetAutoPay = "book/getBookAutoPay";
	public static final String gainGiftCoinEventDay = "vip/v2/vip/gainGiftCoinEventDay";
	public static final String globalConfig = "public/getGlobalConfig";
	public static final String getUser = "user/getUser";
	public static final String login = "login";
	public static final String launchPath = "video/launch";
	public static final String saveBookmarkPath = "v1/video/saveBookmark";
	public static final String getReadingCoupons = "wallet/v2/wallet/getReadingCoupons";
	public static final String getAds = "public/getAds";
	public static final String gainReadingCouponWeek = "vip/v2/vip/gainReadingCouponWeek";
	public static final String getCommentDialogPath = "manga/getCommentDialog";
	public static final String getHome = "public/getHome";
	public static final String register = "register";
	public static final String sendBarrage = "barrage/send";
	public static final String recentHistorysPath = "v1/video/getRecentHistorys";
	public static final String getReadingCouponConsumeHistory = "wallet/v1/wallet/getReadingCouponConsumeHistory";
	public static final String privacyConfig = "user/getPrivacyConfig";
	public static final String getTopicByPayType = "public/getTopicByPayType";
	public static final String getCommentDialogDetailPath = "manga/getCommentDialogDetail";
	public static final String getHomeItem = "public/getHomeItem";
	public static final String thirdLogin = "thirdLogin";
	public static final String searchBarrageByCondition = "barrage/searchByCondition";
	public static final String bookmarkVideosPath = "v1/video/getBookmarkVideos";
	public static final String getExpiredReadingCoupons = "wallet/v2/wallet/getExpiredReadingCoupons";
	public static final String modifyPrivacyConfig = "user/modifyPrivacyConfig";
	public static final String getTopVipMangaPath = "manga/getTopVipManga";
	public static final String repliesBySession = "post/getRepliesBySession";
	public static final String getMangaUpdatePath = "manga/getUpdate";
	public static final String assignUserIdPath = "assignUserID";
	public static final String settings = "video/settings";
	public static final String videoBalancePath = "v1/video/getBalance";
	public static final String startUpMessage = "public/getStartUpMessage";
	public static final String shareDetail = "user/getShareDetail";
	public static final String getMyVipTopic = "public/getMyVipTopic";
	public static final String userCenterSendPhoneCodePath = "usercenter/sendPhoneCode";
	public static final String getLatestCollectionMangaPath = "manga/getLatestCollectionManga";
	public static final String baseurl = "baseurl";
	public static final String sendThumbPath = "thumb/send";
	public static final String videoPurchasePath = "v1/video/purchase";
	public static final String getBaseurlPath = "public/getBaseurl";
	public static final String getBatchDetailPath = "manga/getBatchDetail";
	public static final String getVipOpenHistory = "vip/v1/vip/getVipOpenHistory";
	public static final String verifyPhoneRegisterPath = "user/verifyPhoneRegister";
	public static final String publishConfig = "public/getPublishConfig";
	public static final String detail = "detail";
	public static final String searchVideoByConditionPath = "video/searchByCondition";
	public static final String reportVideoReasonPath = "v1/video/reportVideoReason";
	public static final String multiAdsStrategyRoutePublic = "public/getMultiAdsStrategy";
	public static final String newReply = "post/newReply";
	public static final String payHistoryV1 = "wallet/v1/wallet/getPayHistory";
	public static final String verifyEmailCode = "user/registerEmailVerify";
	public static final String homeTheme = "public/getHomeTheme";
	public static final String commentList = "commentList";
	public static final String rewardMangaSettingsPath = "reward/manga/settings";
	public static final String reportVideoPath = "v1/video/reportVideo";
	public static final String rechargeInfo = "wallet/v2/wallet/getRechargeInfo";
	public static final String repliesByPost = "post/getRepliesByPost";
	public static final String giftCoins = "wallet/v1/wallet/getGiftCoins";
	public static final String verificationphoneCode = "user/verificationPhoneCode";
	public static final String getMangaDetailPath = "manga/getDetail";
	public static final String sectionPath = "section";
	public static final String rewardUserPath = "reward/user/reward";
	public static final String getMoreDownChapterNeedCostPath = "manga/getMoreDownChapterNeedCost";
	public static final String getBindingAccount = "user/getBindingAccount";
	public static final String getGiftActivity = "public/getGiftActivity";
	public static final String verifyEmail = "user/verifyEmail";
	public static final String getSectionsPath = "manga/getSections";
	public static final String watching = "watching";
	public static final String rewardMangaRankingPath = "reward/manga/ranking";
	public static final String getMoreDownChapterNeedCost = "book/getMoreDownChapterNeedCost";
	public static final String bindAccountPath = "user/bindAccount";
	public static final String getChapterStatusPath = "manga/getChapterStatus";
	public static final String certificationRule = "user/getRegistrationRule";
	public static final String mangaRecommendPath = "manga/recommend";
	public static final String recommend = "recommend";
	public static final String rewardBarragePath = "reward/barrage";
	public static final String balance = "wallet/v1/wallet/getBalance";
	public static final String saveCollect = "user/saveCollect";
	public static final String purchaseChapterPath = "manga/purchaseChapter";
	public static final String verificationCode = "user/getVerificationCode";
	public static final String readRecommendPath = "manga/readRecommend";
	public static final String getCollectSyn = "getCollectSyn";
	public static final String getRewardRankPath = "manga/getRewardRank";
	public static final String appGetBalanceIncludeCoupon = "wallet/v2/wallet/appGetBalanceIncludeCoupon";
	public static final String saveReadhistory = "user/saveReadhistory";
	public static final String getMoreChapterNeedCostPath = "manga/getMoreChapterNeedCost";
	public static final String forgotPasswordPath = "user/forgotPassword";
	public static final String saveImreadhistory = "user/saveImReadhistory";
	public static final String getReadHistorySyn = "getReadHistorySyn";
	public static final String getMyRewardsPath = "user/getMyRewards";
	public static final String ownTrade = "owntrade";
	public static final String getUpdate = "getUpdate";
	public static final String modifyMangaAutoPayed = "user/modifyMangaAutoPayed";
	public static final String phoneResetPwdPath = "user/phoneResetPwd";
	public static final String getWatcherPath = "manga/getWatcher";
	public static final String mangaDetails = "mangaDetails";
	public static final String getShelfRedDotPath = "user/getShelfRedDot";
	public static final String getAditem = "public/getAditem";
	public static final String getRelease = "getRelease";
	public static final String getMangaAutoPayInfo = "user/getMangaAutoPayInfo";
	public static final String randModifyUserHead = "user/randModifyUserHead";
	public static final String getMangaCommentPath = "manga/getComment";
	public static final String bookgetDetail = "book/getDetail";
	public static final String redDotTipConfig = "public/getRedDotTipconfig";
	public static final String vendorAppId = "public/getVendorAppId";
	public static final String getOriginal = "getOriginal";
	public static final String getMangaPromotion = "manga/getMangaPromotion";
	public static final String bindPhone = "user/bindPhone";
	public static final String getCommentByChapterPath = "manga/getCommentByChapter";
	public static final String bookgetComment = "book/getComment";
	public static final String getWelfareCenter = "public/getWelfareCenter";
	public static final String notify = "notify/googlepay/coin/asyncclient";
	public static final String userNetWorkStatus = "user/getUserNetworkStatus";
	public static final String getMangaRankPath = "manga/getRank";
	public static final String getWholeChapterStatusPath = "manga/getWholeChapterStatus";
	public static final String modifyBindPhonePath = "user/modifyBindPhone";
	public static final String getSubcommentPath = "manga/getSubcomment";
	public static final String bookComment = "book/comment";
	public static final String getWelfareActivitys = "public/getWelfareActivitys";
	/**
	 * 默认ba地址
	 */
	public static final String mangaApiDefaultUrl = "https://api.comicreader.example/";
	public static final String createAnonyUser = "user/createAnonyUser";
	public static final String getOver = "getOver";
	public static final String purchaseWholeChapterPath = "manga/purchaseWholeChapter";
	public static final String bindEmail = "user/bindEmail";
	public static final String evaluatePath = "manga/evaluate";
	public static final String bookReplyPraise = "book/praiseComment";
	public static final String getWelfareTodayGifts = "public/getWelfareTodayGifts";
	/**
	 * base Url
	 */
	public static String baseUrl;
	public static final String createAnonyUser2 = "user/createAnonyUser2";
	public static final String getPay = "getPay";
	public static final String clubs2 = "club/getClub";
	public static final String modifyBindEmail = "user/modifyBindEmail";
	public static final String opinion = "user/opinion";
	public static final String commentPraiseCancel = "book/cancelCommentPraise";
	public static final String getSignInfoPath = "sign/v1/sign/getSignInfo";
	/**
	 * This absolute address ends in a "v/" segment, unlike videoApiUrl, which stops at the host
	 * root. initVideoBaseUrl falls back to videoApiUrl, not to this field, so changing this value
	 * does not move videoBaseUrl.
	 */
	public static final String videoApiVPath = "https://video.comicreader.example/v/";
	public static final String getMangaReadPath = "manga/getRead";
	public static final String getSearchMangaPath = "manga/search";
	public static final String noticeRefreshUserVip = "user/noticeRefreshUserVip";
	public static final String verifyPassword = "user/verifyPassword";
	public static final String getMangaBrieflyPath = "manga/getMangaBriefly";
	public static final String bookHotComment = "book/getHotComment";
	public static final String getPatchSignInfoPath = "sign/v1/sign/getPatchSignInfo";
	/**
	 * This field holds the same string as mangaApiDefaultUrl. initBaseUrl and initMangaBaseUrl
	 * fall back to mangaApiDefaultUrl rather than to this field, so editing only this one leaves
	 * both baseUrl and mangaBaseUrl unchanged.
	 */
	public static final String mangaApiFallbackUrl = "https://api.comicreader.example/";
	public static final String mangaSectionDownloadInfoPath = "manga/getSectionDownloadInfo";
	public static final String clearSystemMessages = "notification/clearSystemMessages";
	public static final String usersByClub = "club/getUsersByClub";
	public static final String changePwd = "user/changePwd";
	public static final String getCollect = "user/getCollect";
	public static final String bookDeleteComment = "book/deleteComment";
	public static final String signNowPath = "sign/v1/sign/signNow";
	/**
	 * This is the compiled fallback for videoBaseUrl. initVideoBaseUrl uses it whenever
	 * short_video_url_config is blank.
	 */
	public static final String videoApiUrl = "https://video.comicreader.example/";
	public static final String getCategoryPath = "manga/getCategory";
	public static final String delSystemMessages = "notification/delSystemMessages";
	public static final String follow = "user/follow";
	public static final String userLocation = "user/getUserLocation";
	public static final String userReadHistory = "user/getReadhistory";
	public static final String bookgetRead = "book/getRead";
	public static final String patchSignPath = "sign/v1/sign/patchSign";
	/**
	 * This is the last fallback for adsBaseUrl. initAdsBaseUrl reaches it only when the manual ads
	 * setting is empty and the delivered one is blank.
	 */
	public static final String adsApiUrl = "https://ads.comicreader.example/";
	public static final String bookCategory = "book/getCategory";
	public static final String clearUserMessage = "notification/clearUserMessage";
	public static final String unfollow = "user/Unfollow";
	public static final String getMangaHideDetailPath = "manga/getMangaHideDetail";
	public static final String hotClubs = "global/hotClubs";
	public static final String bookgetCommentTotal = "book/getCommentTotal";
	public static final String setSignRemindPath = "sign/v1/sign/setSignRemind";
	/**
	 * This is the last fallback for walletBaseUrl. The settings that override it are read under
	 * the sub_account keys rather than under any wallet key, so search for those names when
	 * tracing where the wallet host comes from.
	 */
	public static final String walletApiUrl = "https://wallet.comicreader.example/";
	public static final String subcategory = "manga/getSubcategory";
	@Deprecated
	public static final String newActivesPath = "user/newActives";
	public static final String newPost = "post/newPost";
	public static final String getUserCertifyMessagePath = "user/getUserCertifyMessage";
	public static final String hotPosts = "global/hotPosts";
	public static final String bookgetSections = "book/getSections";
	/**
	 * 共享福利，赠送积分或者金币
	 */
	public static final String welfareGainPath = "wallet/v1/welfareGain";
	/**
	 * This is the last fallback for payBaseUrl. initPayBaseUrl uses it only when both
	 * set_pay_baseurl_config and pay_baseurl_config give nothing usable.
	 */
	public static final String payApiUrl = "https://pay.comicreader.example/";
	public static final String getCategoryMangasPath = "manga/getCategoryMangas";
	public static final String getMomentsOfFollowing = "my/getMomentsOfFollowing";
	public static final String getHotKeyPath = "search/getHotKey";
	public static final String auditDeleteComment = "audit/deleteComment";
	public static final String getFavoriteClubs = "my/getfavoriteClubs";
	public static final String bookgetRecommend = "book/recommend";
	public static final String sendPhoneCode = "user/sendPhoneCode";
	public static final String vipqdUrl = "https://www.comicreader.example/vipqd/";
	public static final String bookCategoryBooks = "book/getCategoryBooks";
	public static final String getMoments = "user/getMoments";
	public static final String mangasByAuthor = "manga/getMangasByAuthor";
	public static final String auditDeleteTopic = "audit/deleteTopic";
	public static final String myPosts = "user/myPosts";
	public static final String bookChapterStatus = "book/getChapterStatus";
	public static final String sendEmailCode = "user/sendEmailCode";
	public static final String mhrysxyUrl = "https://www.comicreader.example/mhrysxy/";
	/**
	 * This prefix ends with a slash so a method segment can be appended directly. For example,
	 * book plus "getDetail" yields "book/getDetail", the same string as bookgetDetail.
	 */
	public static final String book = "book/";
	@Deprecated
	public static final String userActivesPath = "user/userActives";
	public static final String getHotCommentPath = "manga/getHotComment";
	public static final String auditComment = "audit/auditComment";
	public static final String getMyComments = "my/getComments";
	public static final String bookPurchaseChapter = "book/purchaseChapter";
	public static final String phoneLoginPath = "mh/v1/user/phoneLogin";
	public static final String slideCaptchaUrl = "https://www.comicreader.example/slide-captcha/";
	/**
	 * Same pattern as book: manga plus "getDetail" yields "manga/getDetail", which equals
	 * getMangaDetailPath.
	 */
	public static final String manga = "manga/";
	public static final String unMyPosts = "user/unMyPosts";
	public static final String commentPath = "manga/comment";
	public static final String managerOperate = "audit/managerOperate";
	public static final String getMyLikes = "my/getLikes";
	public static final String bookMoreChapterNeedCost = "book/getMoreChapterNeedCost";
	public static final String getBlackUsers = "user/getBlackUsers";
	public static final String feedbackUrl = "https://www.comicreader.example/feedbackindex";
	public static final String bookHome = "book/getHome";
	public static final String getMessagesTotal = "notification/getMessagesTotal";
	public static final String mangaChapterCommentPath = "manga/chapterComment";
	public static final String auditedComments = "audit/getAuditedComments";
	public static final String getMyFollowers = "my/getFollowers";
	public static final String bookWholeChapterStatus = "book/getWholeChapterStatus";
	public static final String blackuser = "user/blackuser";
	public static final String termsUrl = "https://www.comicreader.example/terms";
	public static final String bookgetHotKey = "book/getHotKey";
	public static final String userMessages = "notification/getUserMessages";
	public static final String praiseCommentPath = "manga/praiseComment";
	public static final String gameCenter = "game/getGameCenter";
	public static final String getMyFollowing = "my/getFollowing";
	public static final String bookPurchaseWholeChapter = "book/purchaseWholeChapter";
	public static final String getCancelUserStatus = "user/getCancelUserStatus";
	public static final String privacyUrl = "https://www.comicreader.example/privacy";
	public static final String bookgetSearchBook = "book/getSearchBook";
	public static final String getMessage = "user/getMessage";
	public static final String cancelCommentPraisePath = "manga/cancelCommentPraise";
	public static final String giftCenter = "game/getGiftCenter";
	public static final String postsByClub = "post/getPostsByClub";
	public static final String modifyBookAutoPayed = "user/modifyBookAutoPayed";
	public static final String getCancelReason = "user/getCancelReason";
	public static final String mobPolicyUrl = "https://m.mob.com/about/policy";
	public static final String bookSectionDownloadInfoPath = "book/getSectionDownloadInfo";
	public static final String getBarragePath = "manga/getBarrage";
	public static final String getDiscoverPosts = "discover/getPosts";
	public static final String giftDetails = "game/getGiftDetails";
	public static final String like = "post/like";
	@Deprecated
	public static final String getPayedWorks = "user/getPayedWorks";
	public static final String cancelUser = "user/cancelUser";
	public static final String mhrqdsmUrl = "https://www.comicreader.example/mhrqdsm/";
	public static final String bookSectionBookList = "book/getSectionBookList";
	public static final String mangaSendBarragePath = "manga/sendBarrage";
	public static final String getSearchManga = "search/getSearchManga";
	public static final String gameHome = "game/getGameHome";
	public static final String unlike = "post/unlike";
	public static final String getAutoPayedWorks = "user/getAutoPayedWorks";
	public static final String getMangaPrivateRead = "user/getMangaPrivateRead";
	/**
	 * mangaBaseUrl
	 */
	public static String mangaBaseUrl;
	public static final String bookRank = "book/getRank";
	public static final String adsGetV12Path = "api/v12/ads/get";
	public static final String getSearchMangaFilters = "search/getSearchMangaFilters";
	public static final String getGiftsGame = "game/GetGiftsGame";
	public static final String joinClub = "club/joinClub";
	public static final String bookCommentDialogDetail = "book/getCommentDialogDetail";
	public static final String modifyMangaPrivateRead = "user/modifyMangaPrivateRead";
	/**
	 * Unlike the other hosts, no compiled address backs this field. initEmptyHost reads it from
	 * set_club_baseurl_config with an empty string as the only default, and resetHost reloads it
	 * from that same setting.
	 */
	public static String emptyHost;
	public static final String otherFreeBook = "book/getFreeBooks";
	public static final String adsXfGetPath = "api/adsxf/get";
	public static final String getKeywordMatchPath = "search/getKeywordMatch";
	public static final String getClubInfo = "game/GetClubInfo";
	public static final String exitClub = "club/exitClub";
	public static final String bookReplyComment = "book/replyComment";
	public static final String getPrivateReadEventType = "user/getPrivateReadEventType";
	/**
	 * adsBaseUrl
	 */
	public static String adsBaseUrl;
	public static final String bookOver = "book/getOver";
	public static final String mangaGradePath = "manga/mangaGrade";
	public static final String getSearchMangaUrl = "search/getSearchMangaUrl";
	public static final String getGiftRecord = "game/GetGiftRecord";
	public static final String post = "post/getPost";
	public static final String bookgetCommentByChapter = "book/getCommentByChapter";
	public static final String setPwd = "user/setPwd";
	/**
	 * initWalletBaseUrl resolves this host from the two sub_account settings, with walletApiUrl as
	 * the fallback. Any code that writes it directly is overwritten on the next reloadBaseUrls.
	 */
	public static String walletBaseUrl;
	public static final String bookgetRank = "book/getRank";
	public static final String recommendedGame = "public/getRecommendedGame";
	public static final String userThirdLogin = "user/thirdLogin";
	public static final String getGiftKey = "game/GetGiftKey";
	public static final String hotRepliesByPost = "post/getHotRepliesByPost";
	public static final String bookchapterComment = "book/chapterComment";
	public static final String verifyPwd = "user/verifyPwd";
	/**
	 * payBaseUrl
	 */
	public static String payBaseUrl;
	public static final String bookgetCategory = "book/getCategory";
	public static final String getCommentTotalPath = "manga/getCommentTotal";
	public static final String getUserInfo = "user/getUserInfo";
	public static final String myGame = "recommend/myGame";
	public static final String userRegister = "user/register";
	public static final String getBookAutoPayStatus = "user/getBookAutoPayStatus";
	public static final String setPhoneAndPwdPath = "user/setPhoneAndPwd";
	/**
	 * initVideoBaseUrl resolves this host. Only one setting, short_video_url_config, can replace
	 * videoApiUrl here, because video has no separate manual layer.
	 */
	public static String videoBaseUrl;
	public static final String bookgetCategoryBook = "book/getCategoryBook";
	public static final String getMangaH5Config = "manga/getMangaH5Config";
	public static final String modifyUserInfo = "user/modifyUserInfo";
	public static final String myGameInfos = "recommend/myGame/gameInfos";
	public static final String registerByEmail = "user/registerByEmail";
	public static final String userCenter = "wallet/v2/wallet/getUserCenter";
	public static final String getPrivateReadMangas = "user/getPrivateReadMangas";
	/**
	 * This version prefix ends in a slash so it can precede a relative path. For example, v1Prefix
	 * plus "video/getHome" gives "v1/video/getHome", which equals videoHomePath.
	 */
	public static final String v1Prefix = "v1/";
	public static final String bookgetLike = "book/getLike";
	public static final String getMangaPromotionActivity = "manga/getMangaPromotionActivity";
	public static final String replyCommentPath = "manga/replyComment";
	public static final String batch = "batch";
	public static final String registerByPhone = "user/registerByPhone";
	public static final String userCenterV4 = "wallet/v4/wallet/getUserCenter";
	public static final String modifyAutoPrivateRead = "user/modifyAutoPrivateRead";
	/**
	 * Same pattern as v1Prefix: v2Prefix plus "vip/getVipCenter" would read "v2/vip/getVipCenter".
	 * Note that getVipCenter itself is written with a different shape, "vip/v2/vip/getVipCenter",
	 * so a prefix cannot simply be prepended to an existing constant.
	 */
	public static final String v2Prefix = "v2/";
	public static final String booksetLike = "book/setLike";
	public static final String getShelfActivity = "public/getShelfActivity";
	public static final String sign = "club/sign";
	public static final String errorRoute = "action_log/ads_error/android";
	public static final String resetPasswordByPhonePath = "user/resetPasswordByPhone";
	public static final String topicByPayType = "public/getTopicByPayType";
	public static final String getPrivateReadMangaIds = "user/getPrivateReadMangaIds";
	/**
	 * Same pattern again. v3Prefix plus a path with no leading slash keeps a single separator
	 * after the version segment.
	 */
	public static final String v3Prefix = "v3/";
	public static final String todayRecommendBooksPath = "book/getTodayRecommendBooks";
	public static final String gainReadingCoupon = "wallet/v1/wallet/gainReadingCoupon";
	public static final String getFollowing = "discover/getFollowing";
	/**
	 * This route and errorRoute share the action_log prefix and the android suffix and differ only
	 * in the middle segment. Keep the two in step if that shape changes.
	 */
	public static final String actionRoute = "action_log/ads_request/android";
	public static final String resetPasswordByEmailPath = "user/resetPasswordByEmail";
	public static final String rechargeRewardMessage = "wallet/v2/wallet/getRechargeRewardMessage";
	public static final String getPrivateReadSetting = "user/getPrivateReadSetting";
	public static final char[] symbolChars = {'Y', 'O', 'U', 'R', '_', 'K', 'E', 'Y'};
	/**
	 * Placeholder Url.
	 */
	public static String placeholderUrl = "";

	static {
		// This block runs once when the class is initialized. Java inlines constant String fields,
		// so reading a path such as userLogin does not initialize the class. The preference reads
		// happen first when code touches a non-constant member such as mangaBaseUrl or calls one
		// of the methods, so the preference store must be readable by then. Each init reads only
		// stored settings and constants, never another init's result, so the order of these calls
		// does not change any outcome.
		initMangaBaseUrl();
		initEmptyHost();
		initBaseUrl();
		initExtraUrls();
		initAdsBaseUrl();
		initWalletBaseUrl();
		initPayBaseUrl();
		initReservedUrls();
		initVideoBaseUrl();
	}

	public static void initReservedUrls() {
	}

	// 优先使用手动设置的地址，否则使用下发的配置，最后使用默认地址
	public static void initAdsBaseUrl() {
		// The manual setting wins whenever the isEmpty check says it holds something. Only when it
		// reports empty does the delivered setting get a chance. For example, with no manual ads
		// setting and a delivered value "H", adsBaseUrl becomes "H". With a manual value "M",
		// adsBaseUrl becomes "M" whatever the delivered value is.
		if (StringUtils.isEmpty(SaveSharedPerencesController.getString("set_ads_baseurl_config"))) {
			// The delivered key is read twice, once for the isBlank test and once for the value
			// assigned. A blank delivered value falls through to the compiled adsApiUrl, so
			// adsBaseUrl always ends up assigned from one of the three sources.
			adsBaseUrl = StringUtils.isBlank(SaveSharedPerencesController.getString("ads_baseurl_config")) ? adsApiUrl
					: SaveSharedPerencesController.getString("ads_baseurl_config");
			// This return stops the manual assignment below from running, because the manual value
			// was just found to be empty.
			return;
		}
		// This line is reached only when the manual setting passed the non-empty check. The
		// setting is read from the store again here rather than reusing the value from the check.
		adsBaseUrl = SaveSharedPerencesController.getString("set_ads_baseurl_config");
	}

	/**
	 * Re-resolves every host from the current settings. The static fields otherwise keep whatever
	 * the static block assigned at class initialization, so this method must be called after any
	 * stored URL setting changes. It starts with initBaseUrl, unlike the static block, which does
	 * no harm because no init depends on another.
	 */
	public static void reloadBaseUrls() {
		initBaseUrl();
		initMangaBaseUrl();
		initEmptyHost();
		initExtraUrls();
		initAdsBaseUrl();
		initWalletBaseUrl();
		initPayBaseUrl();
		initReservedUrls();
		initVideoBaseUrl();
	}

	public static void initBaseUrl() {
		// baseUrl has no manual layer. A non-blank base_url_config wins; otherwise baseUrl takes
		// mangaApiDefaultUrl, the same compiled default that initMangaBaseUrl uses for
		// mangaBaseUrl.
		baseUrl = StringUtils.isBlank(SaveSharedPerencesController.getString("base_url_config")) ? mangaApiDefaultUrl
				: SaveSharedPerencesController.getString("base_url_config");
	}

	public static void initEmptyHost() {
		// There is no delivered setting and no compiled address here. Only the club setting or the
		// empty-string default passed to getStringOrDefault can end up in emptyHost.
		emptyHost = SaveSharedPerencesController.getStringOrDefault("set_club_baseurl_config", "");
	}

	/**
	 * Refreshes mangaBaseUrl alone through initMangaBaseUrl, with the same manual, delivered and
	 * default order, for callers that do not need the full reloadBaseUrls.
	 */
	public static void loadMangaBaseUrl() {
		initMangaBaseUrl();
	}

	/**
	 * Refreshes only walletBaseUrl from the sub_account settings and leaves every other host
	 * untouched.
	 */
	public static void loadWalletBaseUrl() {
		initWalletBaseUrl();
	}

	/**
	 * Refreshes only payBaseUrl, applying the same three-step order as initPayBaseUrl.
	 */
	public static void loadPayBaseUrl() {
		initPayBaseUrl();
	}

	/**
	 * Refreshes only adsBaseUrl. The rules are those of initAdsBaseUrl, so a manual ads setting
	 * still overrides the delivered one.
	 */
	public static void loadAdsBaseUrl() {
		initAdsBaseUrl();
	}

	/**
	 * 社区主机还原为设置中的值
	 */
	public static void resetHost() {
		// Rereads the club setting, which discards any value code has written into the public
		// emptyHost field since the last load.
		initEmptyHost();
	}

	public static void initExtraUrls() {
	}

	public static void initMangaBaseUrl() {
		// The manual manga setting wins whenever it is non-empty. This is the same key that
		// setMangaBaseUrl checks, so a manual choice both decides this result and blocks runtime
		// updates.
		if (StringUtils.isEmpty(SaveSharedPerencesController.getString("set_manga_baseurl_config"))) {
			// With no manual value, a non-blank manga_baseurl_config is used; otherwise
			// mangaApiDefaultUrl applies. For example, with no manual value and a blank delivered
			// value, mangaBaseUrl equals baseUrl's default address.
			mangaBaseUrl = StringUtils.isBlank(SaveSharedPerencesController.getString("manga_baseurl_config")) ? mangaApiDefaultUrl
					: SaveSharedPerencesController.getString("manga_baseurl_config");
			// This return keeps the manual branch below from overwriting the value just chosen.
			return;
		}
		// This line is reached only when the manual manga setting is non-empty, and it reads that
		// setting from the store a second time.
		mangaBaseUrl = SaveSharedPerencesController.getString("set_manga_baseurl_config");
	}

	public static void initPayBaseUrl() {
		// The pay host follows the same three-step rule as the manga host: set_pay_baseurl_config
		// if non-empty, else a non-blank pay_baseurl_config, else payApiUrl.
		if (StringUtils.isEmpty(SaveSharedPerencesController.getString("set_pay_baseurl_config"))) {
			payBaseUrl = StringUtils.isBlank(SaveSharedPerencesController.getString("pay_baseurl_config")) ? payApiUrl
					: SaveSharedPerencesController.getString("pay_baseurl_config");
			return;
		}
		// This is the manual branch, taken only when the check above found set_pay_baseurl_config
		// non-empty.
		payBaseUrl = SaveSharedPerencesController.getString("set_pay_baseurl_config");
	}

	public static void initWalletBaseUrl() {
		// The wallet host is driven by the sub_account keys. A manual
		// set_sub_account_baseurl_config beats the delivered sub_account_baseurl_config, and
		// walletApiUrl comes last.
		if (StringUtils.isEmpty(SaveSharedPerencesController.getString("set_sub_account_baseurl_config"))) {
			walletBaseUrl = StringUtils.isBlank(SaveSharedPerencesController.getString("sub_account_baseurl_config"))
					? walletApiUrl : SaveSharedPerencesController.getString("sub_account_baseurl_config");
			return;
		}
		// This is the manual branch, reached only when the manual sub_account setting is
		// non-empty.
		walletBaseUrl = SaveSharedPerencesController.getString("set_sub_account_baseurl_config");
	}

	public static void initVideoBaseUrl() {
		// The setting is read once into a local, so the test and the assignment see the same
		// value, unlike the other init methods, which read their key twice.
		String config = SaveSharedPerencesController.getString("short_video_url_config");
		// A blank or missing setting leaves videoBaseUrl at videoApiUrl. For example, if
		// short_video_url_config holds "V", videoBaseUrl becomes "V".
		videoBaseUrl = StringUtils.isBlank(config) ? videoApiUrl : config;
	}

	// 仅在未手动设置漫画地址时才更新
	public static void setMangaBaseUrl(String url) {
		// This applies the same manual check as initMangaBaseUrl, so a runtime URL is accepted
		// only while no manual manga address is set. For example, with set_manga_baseurl_config
		// holding "M", setMangaBaseUrl("N") leaves mangaBaseUrl at "M".
		if (StringUtils.isEmpty(SaveSharedPerencesController.getString("set_manga_baseurl_config"))) {
			// The new value is only held in memory and is not written to the store. The next
			// initMangaBaseUrl, loadMangaBaseUrl or reloadBaseUrls replaces it with the stored
			// manga_baseurl_config or with mangaApiDefaultUrl.
			URLs.mangaBaseUrl = url;
		}
	}
}
