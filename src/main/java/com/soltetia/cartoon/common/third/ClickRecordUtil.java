/*
 * Sends user interface events to Umeng's MobclickAgent. Every public method is a one-line wrapper
 * that passes a fixed event id string, plus any extra arguments, to the private onEvent helper.
 * onEvent first asks LogRecordClient whether recording is enabled, then resolves a Context. It
 * then calls plain onEvent when there are no arguments, or onEventObject with an attribute map
 * when there are. Wrappers take at most three Object arguments and do no formatting of their own.
 */
package com.soltetia.cartoon.common.third;

import android.content.Context;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.module.log.LogRecordClient;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击统计：每个页面上的点击/曝光上报给友盟，事件ID即方法名。
 * 附加参数依次放入 "p1"、"p2"…（转成字符串）；统计关闭时什么都不做。
 */
public class ClickRecordUtil {

    /**
     * 上报一次事件。context 为空时用 Application。
     */
    private static void onEvent(Context context, String eventId, Object... params) {
        // This check runs before the context fallback, so a disabled client returns without
        // touching the Application or Umeng.
        if (!LogRecordClient.getInstance().isEnabled()) {
            return;
        }
        // A null context falls back to the Application singleton; if that is also null, the next
        // check drops the event silently.
        Context ctx = context != null ? context : ManhuarenApplication.getInstance();
        if (ctx == null) {
            return;
        }
        // Wrappers without extra arguments arrive here with an empty array, not null, so they use
        // this call without attributes.
        if (params == null || params.length == 0) {
            MobclickAgent.onEvent(ctx, eventId);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < params.length; i++) {
            // Keys are 1-based and follow argument order; null becomes an empty string. For
            // arguments (7, null, true) the map is {p1="7", p2="", p3="true"}.
            map.put("p" + (i + 1), params[i] == null ? "" : String.valueOf(params[i]));
        }
        // A new map is built on every call, so events never share attribute state.
        MobclickAgent.onEventObject(ctx, eventId, map);
    }

    /** 离线详情：下载/暂停 */
    public static void offlineDetailDownload(Context context) {
        // Passes no arguments, so Umeng receives the bare event with no attribute map.
        onEvent(context, "offlineDetailDownload");
    }

    /** 离线详情：阅读 */
    public static void offlineDetailRead(Context context) {
        onEvent(context, "offlineDetailRead");
    }

    /**
     * Starts the search group: each wrapper from here through clickSearchTopicLike reports its own
     * id with no attributes.
     */
    public static void clickCleanSearchHistory(Context context) {
        onEvent(context, "clickCleanSearchHistory");
    }

    public static void clickSearchAddManga(Context context) {
        onEvent(context, "clickSearchAddManga");
    }

    public static void clickSearchCancel(Context context) {
        onEvent(context, "clickSearchCancel");
    }

    public static void clickSearchClear(Context context) {
        onEvent(context, "clickSearchClear");
    }

    public static void clickSearchConfirm(Context context) {
        onEvent(context, "clickSearchConfirm");
    }

    public static void clickSearchHistoryItem(Context context) {
        onEvent(context, "clickSearchHistoryItem");
    }

    public static void clickSearchHotKey(Context context) {
        onEvent(context, "clickSearchHotKey");
    }

    public static void clickSearchMangaItem(Context context) {
        onEvent(context, "clickSearchMangaItem");
    }

    public static void clickSearchMatchItem(Context context) {
        onEvent(context, "clickSearchMatchItem");
    }

    public static void clickSearchMember(Context context) {
        onEvent(context, "clickSearchMember");
    }

    public static void clickSearchResultHead(Context context) {
        onEvent(context, "clickSearchResultHead");
    }

    public static void clickSearchTopic(Context context) {
        onEvent(context, "clickSearchTopic");
    }

    public static void clickSearchTopicItem(Context context) {
        onEvent(context, "clickSearchTopicItem");
    }

    public static void clickSearchTopicLike(Context context) {
        onEvent(context, "clickSearchTopicLike");
    }

    /**
     * The post-detail wrappers through onPostDetailShareClick send only the event id, so each
     * button is counted under its own id.
     */
    public static void onPostDetailAvatarClick(Context context) {
        onEvent(context, "onPostDetailAvatarClick");
    }

    public static void onPostDetailBackClick(Context context) {
        onEvent(context, "onPostDetailBackClick");
    }

    public static void onPostDetailCommentLikeClick(Context context) {
        onEvent(context, "onPostDetailCommentLikeClick");
    }

    public static void onPostDetailDeleteClick(Context context) {
        onEvent(context, "onPostDetailDeleteClick");
    }

    public static void onPostDetailFacialClick(Context context) {
        onEvent(context, "onPostDetailFacialClick");
    }

    public static void onPostDetailFollowClick(Context context) {
        onEvent(context, "onPostDetailFollowClick");
    }

    public static void onPostDetailLikeClick(Context context) {
        onEvent(context, "onPostDetailLikeClick");
    }

    public static void onPostDetailMangaClick(Context context) {
        onEvent(context, "onPostDetailMangaClick");
    }

    public static void onPostDetailReplyClick(Context context) {
        onEvent(context, "onPostDetailReplyClick");
    }

    public static void onPostDetailSendClick(Context context) {
        onEvent(context, "onPostDetailSendClick");
    }

    public static void onPostDetailShareClick(Context context) {
        onEvent(context, "onPostDetailShareClick");
    }

    /**
     * Adding and deleting a picture use different ids, so the two actions are counted separately.
     */
    public static void onPublishAddPicClick(Context context) {
        onEvent(context, "onPublishAddPicClick");
    }

    public static void onPublishDeletePicClick(Context context) {
        onEvent(context, "onPublishDeletePicClick");
    }

    /**
     * The onReadRecommend* wrappers carry no attributes and are told apart only by id.
     */
    public static void onReadRecommendBack(Context context) {
        onEvent(context, "onReadRecommendBack");
    }

    public static void onReadRecommendCollect(Context context) {
        onEvent(context, "onReadRecommendCollect");
    }

    public static void onReadRecommendComment(Context context) {
        onEvent(context, "onReadRecommendComment");
    }

    public static void onReadRecommendManga(Context context) {
        onEvent(context, "onReadRecommendManga");
    }

    public static void onReadRecommendShare(Context context) {
        onEvent(context, "onReadRecommendShare");
    }

    public static void onTxtIntroClick(Context context) {
        onEvent(context, "onTxtIntroClick");
    }

    public static void onTxtRecommendClick(Context context) {
        onEvent(context, "onTxtRecommendClick");
    }

    /**
     * First of the record* wrappers. Where they take arguments, those are passed on unchanged and
     * become p1 to p3.
     */
    public static void recordAddMangaClick(Context context) {
        onEvent(context, "recordAddMangaClick");
    }

    public static void recordAddedCircleClick(Context context) {
        onEvent(context, "recordAddedCircleClick");
    }

    public static void recordAddedCircleRefresh(Context context) {
        onEvent(context, "recordAddedCircleRefresh");
    }

    public static void recordAtClick(Context context) {
        onEvent(context, "recordAtClick");
    }

    public static void recordAutomaticAddClick(Context context) {
        onEvent(context, "recordAutomaticAddClick");
    }

    public static void recordAutomaticMinusClick(Context context) {
        onEvent(context, "recordAutomaticMinusClick");
    }

    public static void recordAvatarClick(Context context) {
        onEvent(context, "recordAvatarClick");
    }

    public static void recordBackClick(Context context) {
        onEvent(context, "recordBackClick");
    }

    /**
     * arg1 becomes p1; a null arg1 still sends the event, with p1 as an empty string.
     */
    public static void recordBottomInfoSetting(Context context, Object arg1) {
        onEvent(context, "recordBottomInfoSetting", arg1);
    }

    public static void recordCancel(Context context) {
        onEvent(context, "recordCancel");
    }

    /**
     * Three attributes in argument order: (2, "x", null) gives p1="2", p2="x", p3="".
     */
    public static void recordCircleBannerExposure(Context context, Object arg1, Object arg2, Object arg3) {
        onEvent(context, "recordCircleBannerExposure", arg1, arg2, arg3);
    }

    /**
     * Two attributes: p1 from arg1 and p2 from arg2.
     */
    public static void recordCircleShow(Context context, Object arg1, Object arg2) {
        onEvent(context, "recordCircleShow", arg1, arg2);
    }

    public static void recordClubAddClick(Context context) {
        onEvent(context, "recordClubAddClick");
    }

    public static void recordClubDescriptionClick(Context context) {
        onEvent(context, "recordClubDescriptionClick");
    }

    public static void recordClubReadingClick(Context context) {
        onEvent(context, "recordClubReadingClick");
    }

    public static void recordClubSignClick(Context context) {
        onEvent(context, "recordClubSignClick");
    }

    public static void recordCollectClick(Context context) {
        onEvent(context, "recordCollectClick");
    }

    /**
     * recordCollectDel, recordDownloadDel and recordHistoryDel are separate ids, so the counts are
     * not combined.
     */
    public static void recordCollectDel(Context context) {
        onEvent(context, "recordCollectDel");
    }

    public static void recordCollectEdit(Context context) {
        onEvent(context, "recordCollectEdit");
    }

    public static void recordCollectSelectAll(Context context) {
        onEvent(context, "recordCollectSelectAll");
    }

    public static void recordCommentClick(Context context) {
        onEvent(context, "recordCommentClick");
    }

    /**
     * recordCommentDelete, recordCommentDeleteClick and recordDeleteCommentClick are three
     * distinct ids, and none adds to another's count.
     */
    public static void recordCommentDelete(Context context) {
        onEvent(context, "recordCommentDelete");
    }

    public static void recordCommentDeleteCancel(Context context) {
        onEvent(context, "recordCommentDeleteCancel");
    }

    public static void recordCommentDeleteClick(Context context) {
        onEvent(context, "recordCommentDeleteClick");
    }

    /**
     * recordCommentDeleteConfirm and recordDeleteCommentConfirm differ only in word order but are
     * separate events.
     */
    public static void recordCommentDeleteConfirm(Context context) {
        onEvent(context, "recordCommentDeleteConfirm");
    }

    public static void recordCommentFacialClick(Context context) {
        onEvent(context, "recordCommentFacialClick");
    }

    /**
     * recordCommentPraise and recordCommentPraiseClick are reported under different ids, though
     * neither sends attributes.
     */
    public static void recordCommentPraise(Context context) {
        onEvent(context, "recordCommentPraise");
    }

    public static void recordCommentPraiseClick(Context context) {
        onEvent(context, "recordCommentPraiseClick");
    }

    public static void recordCommentReplyClick(Context context) {
        onEvent(context, "recordCommentReplyClick");
    }

    public static void recordCommentSendClick(Context context) {
        onEvent(context, "recordCommentSendClick");
    }

    public static void recordConfirm(Context context) {
        onEvent(context, "recordConfirm");
    }

    public static void recordContinueRead(Context context) {
        onEvent(context, "recordContinueRead");
    }

    public static void recordDelMangaClick(Context context) {
        onEvent(context, "recordDelMangaClick");
    }

    public static void recordDeleteCommentCancel(Context context) {
        onEvent(context, "recordDeleteCommentCancel");
    }

    public static void recordDeleteCommentClick(Context context) {
        onEvent(context, "recordDeleteCommentClick");
    }

    public static void recordDeleteCommentConfirm(Context context) {
        onEvent(context, "recordDeleteCommentConfirm");
    }

    public static void recordDetailBack(Context context) {
        onEvent(context, "recordDetailBack");
    }

    public static void recordDetailClick(Context context) {
        onEvent(context, "recordDetailClick");
    }

    public static void recordDetailDownload(Context context) {
        onEvent(context, "recordDetailDownload");
    }

    /**
     * arg1 is sent as p1 after conversion with String.valueOf.
     */
    public static void recordDetailRead(Context context, Object arg1) {
        onEvent(context, "recordDetailRead", arg1);
    }

    /**
     * Same single-attribute shape as recordDetailRead, but under a different id.
     */
    public static void recordDetailView(Context context, Object arg1) {
        onEvent(context, "recordDetailView", arg1);
    }

    public static void recordDialogShow(Context context) {
        onEvent(context, "recordDialogShow");
    }

    public static void recordDownloadDel(Context context) {
        onEvent(context, "recordDownloadDel");
    }

    public static void recordDownloadEdit(Context context) {
        onEvent(context, "recordDownloadEdit");
    }

    public static void recordDownloadItemClick(Context context) {
        onEvent(context, "recordDownloadItemClick");
    }

    public static void recordDownloadSelectAll(Context context) {
        onEvent(context, "recordDownloadSelectAll");
    }

    public static void recordExpressionClick(Context context) {
        onEvent(context, "recordExpressionClick");
    }

    public static void recordFacialClick(Context context) {
        onEvent(context, "recordFacialClick");
    }

    public static void recordFeedbackClick(Context context) {
        onEvent(context, "recordFeedbackClick");
    }

    /**
     * arg1 is recorded as its string form in p1, so a Boolean true is stored as "true".
     */
    public static void recordFilterEpisodeSetting(Context context, Object arg1) {
        onEvent(context, "recordFilterEpisodeSetting", arg1);
    }

    public static void recordForgetPasswordBack(Context context) {
        onEvent(context, "recordForgetPasswordBack");
    }

    public static void recordForgetPasswordGet(Context context) {
        onEvent(context, "recordForgetPasswordGet");
    }

    public static void recordFriendCircleBack(Context context) {
        onEvent(context, "recordFriendCircleBack");
    }

    public static void recordFriendCircleComment(Context context) {
        onEvent(context, "recordFriendCircleComment");
    }

    public static void recordFriendCircleLike(Context context) {
        onEvent(context, "recordFriendCircleLike");
    }

    public static void recordFriendCircleMangaInfo(Context context) {
        onEvent(context, "recordFriendCircleMangaInfo");
    }

    public static void recordFriendCircleRead(Context context) {
        onEvent(context, "recordFriendCircleRead");
    }

    public static void recordFriendCircleRefresh(Context context) {
        onEvent(context, "recordFriendCircleRefresh");
    }

    public static void recordGameCenterClick(Context context) {
        onEvent(context, "recordGameCenterClick");
    }

    public static void recordGameCircleClick(Context context) {
        onEvent(context, "recordGameCircleClick");
    }

    public static void recordGameCirclePostClick(Context context) {
        onEvent(context, "recordGameCirclePostClick");
    }

    /**
     * One attribute, p1, taken from arg1.
     */
    public static void recordGameClick(Context context, Object arg1) {
        onEvent(context, "recordGameClick", arg1);
    }

    /**
     * Each call sends all three keys p1..p3; a null argument still produces its key, with an empty
     * string.
     */
    public static void recordGameDetail(Context context, Object arg1, Object arg2, Object arg3) {
        onEvent(context, "recordGameDetail", arg1, arg2, arg3);
    }

    /**
     * p1 and p2 come from arg1 and arg2; even two null arguments produce both keys.
     */
    public static void recordGameDownloadAction(Context context, Object arg1, Object arg2) {
        onEvent(context, "recordGameDownloadAction", arg1, arg2);
    }

    public static void recordGamePacketClick(Context context, Object arg1) {
        onEvent(context, "recordGamePacketClick", arg1);
    }

    public static void recordGameRecommendClick(Context context, Object arg1) {
        onEvent(context, "recordGameRecommendClick", arg1);
    }

    /**
     * arg1 becomes p1, in the same way as recordGameClick, but under its own id.
     */
    public static void recordGiftBannerClick(Context context, Object arg1) {
        onEvent(context, "recordGiftBannerClick", arg1);
    }

    public static void recordHeadClick(Context context) {
        onEvent(context, "recordHeadClick");
    }

    public static void recordHistoryClearClick(Context context) {
        onEvent(context, "recordHistoryClearClick");
    }

    public static void recordHistoryDel(Context context) {
        onEvent(context, "recordHistoryDel");
    }

    public static void recordHistoryEdit(Context context) {
        onEvent(context, "recordHistoryEdit");
    }

    public static void recordHistoryItemClick(Context context) {
        onEvent(context, "recordHistoryItemClick");
    }

    public static void recordHistoryKeywordClick(Context context) {
        onEvent(context, "recordHistoryKeywordClick");
    }

    public static void recordHistorySelectAll(Context context) {
        onEvent(context, "recordHistorySelectAll");
    }

    /**
     * A three-attribute event shaped like recordCircleBannerExposure: p1, p2 and p3 come from
     * arg1..arg3.
     */
    public static void recordHomeBannerExposure(Context context, Object arg1, Object arg2, Object arg3) {
        onEvent(context, "recordHomeBannerExposure", arg1, arg2, arg3);
    }

    /**
     * Two attributes like recordCircleShow, but reported under its own id.
     */
    public static void recordHomeShow(Context context, Object arg1, Object arg2) {
        onEvent(context, "recordHomeShow", arg1, arg2);
    }

    /**
     * The single argument ends up as p1.
     */
    public static void recordHorizontalModeTwoClick(Context context, Object arg1) {
        onEvent(context, "recordHorizontalModeTwoClick", arg1);
    }

    public static void recordHotCircleClick(Context context) {
        onEvent(context, "recordHotCircleClick");
    }

    /**
     * arg1 and arg2 are sent as p1 and p2.
     */
    public static void recordHotCircleItem(Context context, Object arg1, Object arg2) {
        onEvent(context, "recordHotCircleItem", arg1, arg2);
    }

    public static void recordHotCircleRefresh(Context context) {
        onEvent(context, "recordHotCircleRefresh");
    }

    public static void recordHotKeywordClick(Context context) {
        onEvent(context, "recordHotKeywordClick");
    }

    public static void recordHotPostClick(Context context) {
        onEvent(context, "recordHotPostClick");
    }

    public static void recordHotPostRefresh(Context context) {
        onEvent(context, "recordHotPostRefresh");
    }

    public static void recordInputClearClick(Context context) {
        onEvent(context, "recordInputClearClick");
    }

    public static void recordIntroClick(Context context) {
        onEvent(context, "recordIntroClick");
    }

    /**
     * p1 carries the string form of arg1.
     */
    public static void recordLabelShow(Context context, Object arg1) {
        onEvent(context, "recordLabelShow", arg1);
    }

    public static void recordLeftBackClick(Context context) {
        onEvent(context, "recordLeftBackClick");
    }

    /**
     * p1 holds arg1 as text; a null arg1 is sent as an empty p1.
     */
    public static void recordLeftRightSetting(Context context, Object arg1) {
        onEvent(context, "recordLeftRightSetting", arg1);
    }

    /**
     * arg1 is recorded as p1, and no other attributes are added.
     */
    public static void recordLogin(Context context, Object arg1) {
        onEvent(context, "recordLogin", arg1);
    }

    public static void recordLoginPromptClick(Context context) {
        onEvent(context, "recordLoginPromptClick");
    }

    public static void recordLoginRegisterClick(Context context) {
        onEvent(context, "recordLoginRegisterClick");
    }

    /**
     * Both recordMangaClick overloads report the same id. This one sends no map, so its events
     * have no p1, while those from the other overload do.
     */
    public static void recordMangaClick(Context context) {
        onEvent(context, "recordMangaClick");
    }

    /**
     * Overload that sends arg1 as p1; it is counted together with the no-argument version under
     * one id.
     */
    public static void recordMangaClick(Context context, Object arg1) {
        onEvent(context, "recordMangaClick", arg1);
    }

    public static void recordMessageBack(Context context) {
        onEvent(context, "recordMessageBack");
    }

    public static void recordMessagePrivate(Context context) {
        onEvent(context, "recordMessagePrivate");
    }

    public static void recordMessageSystem(Context context) {
        onEvent(context, "recordMessageSystem");
    }

    /**
     * arg1 and arg2 become p1 and p2.
     */
    public static void recordMineAdClick(Context context, Object arg1, Object arg2) {
        onEvent(context, "recordMineAdClick", arg1, arg2);
    }

    /**
     * A single attribute, p1, from arg1.
     */
    public static void recordModeOneClick(Context context, Object arg1) {
        onEvent(context, "recordModeOneClick", arg1);
    }

    public static void recordModifyPropertyBack(Context context) {
        onEvent(context, "recordModifyPropertyBack");
    }

    public static void recordModifyPropertyDelete(Context context) {
        onEvent(context, "recordModifyPropertyDelete");
    }

    public static void recordModifyPropertySave(Context context) {
        onEvent(context, "recordModifyPropertySave");
    }

    public static void recordOfflineDetailBack(Context context) {
        onEvent(context, "recordOfflineDetailBack");
    }

    public static void recordOfflineDetailDeleteAll(Context context) {
        onEvent(context, "recordOfflineDetailDeleteAll");
    }

    public static void recordOfflineDetailDeleteCancel(Context context) {
        onEvent(context, "recordOfflineDetailDeleteCancel");
    }

    public static void recordOfflineDetailDeleteConfirm(Context context) {
        onEvent(context, "recordOfflineDetailDeleteConfirm");
    }

    public static void recordOfflineDetailDownloadMore(Context context) {
        onEvent(context, "recordOfflineDetailDownloadMore");
    }

    public static void recordOfflineDetailEdit(Context context) {
        onEvent(context, "recordOfflineDetailEdit");
    }

    /**
     * arg1 is p1; recordGamePacketClick is a separate id with the same shape.
     */
    public static void recordPacketClick(Context context, Object arg1) {
        onEvent(context, "recordPacketClick", arg1);
    }

    public static void recordPersonalBack(Context context) {
        onEvent(context, "recordPersonalBack");
    }

    public static void recordPersonalBindAccount(Context context) {
        onEvent(context, "recordPersonalBindAccount");
    }

    public static void recordPersonalBirthday(Context context) {
        onEvent(context, "recordPersonalBirthday");
    }

    public static void recordPersonalHead(Context context) {
        onEvent(context, "recordPersonalHead");
    }

    public static void recordPersonalJob(Context context) {
        onEvent(context, "recordPersonalJob");
    }

    public static void recordPersonalNickname(Context context) {
        onEvent(context, "recordPersonalNickname");
    }

    public static void recordPersonalSex(Context context) {
        onEvent(context, "recordPersonalSex");
    }

    public static void recordPicClick(Context context) {
        onEvent(context, "recordPicClick");
    }

    public static void recordPictureClick(Context context) {
        onEvent(context, "recordPictureClick");
    }

    public static void recordPostDetail(Context context) {
        onEvent(context, "recordPostDetail");
    }

    public static void recordPostLike(Context context) {
        onEvent(context, "recordPostLike");
    }

    public static void recordPrivacyBackClick(Context context) {
        onEvent(context, "recordPrivacyBackClick");
    }

    public static void recordPrivateMsgHeadClick(Context context) {
        onEvent(context, "recordPrivateMsgHeadClick");
    }

    public static void recordPrivateMsgSourceClick(Context context) {
        onEvent(context, "recordPrivateMsgSourceClick");
    }

    public static void recordPublishClick(Context context) {
        onEvent(context, "recordPublishClick");
    }

    public static void recordRangeSelect(Context context) {
        onEvent(context, "recordRangeSelect");
    }

    public static void recordRangeSelectLimit(Context context) {
        onEvent(context, "recordRangeSelectLimit");
    }

    public static void recordRankingBack(Context context) {
        onEvent(context, "recordRankingBack");
    }

    public static void recordRankingItemClick(Context context) {
        onEvent(context, "recordRankingItemClick");
    }

    /**
     * No attributes; the plain onEvent branch is used.
     */
    public static void recordReadAutomatic(Context context) {
        onEvent(context, "recordReadAutomatic");
    }

    public static void recordReadBackClick(Context context) {
        onEvent(context, "recordReadBackClick");
    }

    /**
     * arg1 is converted to text and sent as p1.
     */
    public static void recordReadBottomStatus(Context context, Object arg1) {
        onEvent(context, "recordReadBottomStatus", arg1);
    }

    /**
     * arg1 goes to p1, or to an empty string when null.
     */
    public static void recordReadClipWhite(Context context, Object arg1) {
        onEvent(context, "recordReadClipWhite", arg1);
    }

    public static void recordReadComment(Context context) {
        onEvent(context, "recordReadComment");
    }

    public static void recordReadDownload(Context context) {
        onEvent(context, "recordReadDownload");
    }

    /**
     * A single attribute, p1, from arg1.
     */
    public static void recordReadFilter(Context context, Object arg1) {
        onEvent(context, "recordReadFilter", arg1);
    }

    /**
     * recordReadResetRemind and recordReadSettingResetRemind are distinct ids, so each is counted
     * separately.
     */
    public static void recordReadResetRemind(Context context) {
        onEvent(context, "recordReadResetRemind");
    }

    public static void recordReadSection(Context context) {
        onEvent(context, "recordReadSection");
    }

    public static void recordReadSettingBack(Context context) {
        onEvent(context, "recordReadSettingBack");
    }

    public static void recordReadSettingOpen(Context context) {
        onEvent(context, "recordReadSettingOpen");
    }

    public static void recordReadSettingResetRemind(Context context) {
        onEvent(context, "recordReadSettingResetRemind");
    }

    public static void recordReadSetup(Context context) {
        onEvent(context, "recordReadSetup");
    }

    public static void recordReadShareClick(Context context) {
        onEvent(context, "recordReadShareClick");
    }

    public static void recordRecommendClick(Context context) {
        onEvent(context, "recordRecommendClick");
    }

    public static void recordRecommendMangaClick(Context context) {
        onEvent(context, "recordRecommendMangaClick");
    }

    public static void recordReplyClick(Context context) {
        onEvent(context, "recordReplyClick");
    }

    public static void recordRightNumberClick(Context context) {
        onEvent(context, "recordRightNumberClick");
    }

    /**
     * arg1 is sent as p1.
     */
    public static void recordScrawlSetting(Context context, Object arg1) {
        onEvent(context, "recordScrawlSetting", arg1);
    }

    public static void recordSearchButtonClick(Context context) {
        onEvent(context, "recordSearchButtonClick");
    }

    public static void recordSearchCancelClick(Context context) {
        onEvent(context, "recordSearchCancelClick");
    }

    public static void recordSearchClick(Context context) {
        onEvent(context, "recordSearchClick");
    }

    public static void recordSearchHeadClick(Context context) {
        onEvent(context, "recordSearchHeadClick");
    }

    public static void recordSearchResultClick(Context context) {
        onEvent(context, "recordSearchResultClick");
    }

    public static void recordSearchResultMangaClick(Context context) {
        onEvent(context, "recordSearchResultMangaClick");
    }

    /**
     * p1 comes from arg1 and p2 from arg2.
     */
    public static void recordSectionClick(Context context, Object arg1, Object arg2) {
        onEvent(context, "recordSectionClick", arg1, arg2);
    }

    /**
     * arg1 is recorded as p1.
     */
    public static void recordSectionRemindSetting(Context context, Object arg1) {
        onEvent(context, "recordSectionRemindSetting", arg1);
    }

    /**
     * Two attributes in the same order as recordSectionClick, under its own id.
     */
    public static void recordSectionShow(Context context, Object arg1, Object arg2) {
        onEvent(context, "recordSectionShow", arg1, arg2);
    }

    public static void recordSendClick(Context context) {
        onEvent(context, "recordSendClick");
    }

    public static void recordSettingAbout(Context context) {
        onEvent(context, "recordSettingAbout");
    }

    public static void recordSettingBack(Context context) {
        onEvent(context, "recordSettingBack");
    }

    public static void recordSettingClick(Context context) {
        onEvent(context, "recordSettingClick");
    }

    public static void recordSettingDownloadDirectory(Context context) {
        onEvent(context, "recordSettingDownloadDirectory");
    }

    /**
     * recordSettingExit, recordSettingExitCancel and recordSettingExitConfirm are three ids, so a
     * cancelled exit does not add to the confirm count.
     */
    public static void recordSettingExit(Context context) {
        onEvent(context, "recordSettingExit");
    }

    public static void recordSettingExitCancel(Context context) {
        onEvent(context, "recordSettingExitCancel");
    }

    public static void recordSettingExitConfirm(Context context) {
        onEvent(context, "recordSettingExitConfirm");
    }

    public static void recordSettingFeedback(Context context) {
        onEvent(context, "recordSettingFeedback");
    }

    public static void recordSettingFindManga(Context context) {
        onEvent(context, "recordSettingFindManga");
    }

    public static void recordSettingPersonal(Context context) {
        onEvent(context, "recordSettingPersonal");
    }

    public static void recordSettingPrivacy(Context context) {
        onEvent(context, "recordSettingPrivacy");
    }

    public static void recordSettingRead(Context context) {
        onEvent(context, "recordSettingRead");
    }

    public static void recordSettingWipeCache(Context context) {
        onEvent(context, "recordSettingWipeCache");
    }

    /**
     * recordShare and recordShareClick are separate ids, and neither has attributes.
     */
    public static void recordShare(Context context) {
        onEvent(context, "recordShare");
    }

    public static void recordShareClick(Context context) {
        onEvent(context, "recordShareClick");
    }

    public static void recordSourceClick(Context context) {
        onEvent(context, "recordSourceClick");
    }

    /**
     * arg1 becomes p1.
     */
    public static void recordStatusBarSetting(Context context, Object arg1) {
        onEvent(context, "recordStatusBarSetting", arg1);
    }

    public static void recordSuspendedClubClick(Context context) {
        onEvent(context, "recordSuspendedClubClick");
    }

    public static void recordSysMessageBackClick(Context context) {
        onEvent(context, "recordSysMessageBackClick");
    }

    public static void recordSysMessageCancelClick(Context context) {
        onEvent(context, "recordSysMessageCancelClick");
    }

    public static void recordSysMessageDeleteClick(Context context) {
        onEvent(context, "recordSysMessageDeleteClick");
    }

    public static void recordSysMessageEditClick(Context context) {
        onEvent(context, "recordSysMessageEditClick");
    }

    public static void recordSysMessageSelectAllClick(Context context) {
        onEvent(context, "recordSysMessageSelectAllClick");
    }

    /**
     * arg1 is converted with String.valueOf and sent as p1.
     */
    public static void recordTabClick(Context context, Object arg1) {
        onEvent(context, "recordTabClick", arg1);
    }

    /**
     * A single attribute, p1, from arg1; null gives an empty p1.
     */
    public static void recordTimePowerSetting(Context context, Object arg1) {
        onEvent(context, "recordTimePowerSetting", arg1);
    }

    public static void recordToHorizontalClick(Context context) {
        onEvent(context, "recordToHorizontalClick");
    }

    public static void recordToVerticalClick(Context context) {
        onEvent(context, "recordToVerticalClick");
    }

    public static void recordTopicDetailClick(Context context) {
        onEvent(context, "recordTopicDetailClick");
    }

    public static void recordTopicItemClick(Context context) {
        onEvent(context, "recordTopicItemClick");
    }

    public static void recordTopicPraiseClick(Context context) {
        onEvent(context, "recordTopicPraiseClick");
    }

    /**
     * arg1 is recorded as p1.
     */
    public static void recordUpdateRemindSetting(Context context, Object arg1) {
        onEvent(context, "recordUpdateRemindSetting", arg1);
    }

    public static void recordVerticalModeTwoClick(Context context) {
        onEvent(context, "recordVerticalModeTwoClick");
    }

    /**
     * arg1 is sent as p1.
     */
    public static void recordVirtualKeyboardSetting(Context context, Object arg1) {
        onEvent(context, "recordVirtualKeyboardSetting", arg1);
    }

    /**
     * arg1 goes to p1 as text.
     */
    public static void recordVolumePageSetting(Context context, Object arg1) {
        onEvent(context, "recordVolumePageSetting", arg1);
    }

    /**
     * arg1 becomes p1.
     */
    public static void recordWifiSetting(Context context, Object arg1) {
        onEvent(context, "recordWifiSetting", arg1);
    }

    /**
     * The scrawl wrappers through scrawlUndoClick send no attributes, except scrawlColorClick,
     * which adds p1.
     */
    public static void scrawlCancelClick(Context context) {
        onEvent(context, "scrawlCancelClick");
    }

    /**
     * arg1 becomes p1.
     */
    public static void scrawlColorClick(Context context, Object arg1) {
        onEvent(context, "scrawlColorClick", arg1);
    }

    public static void scrawlFinishClick(Context context) {
        onEvent(context, "scrawlFinishClick");
    }

    /**
     * The give-up cancel and give-up confirm clicks are distinct ids.
     */
    public static void scrawlGiveUpCancelClick(Context context) {
        onEvent(context, "scrawlGiveUpCancelClick");
    }

    public static void scrawlGiveUpConfirmClick(Context context) {
        onEvent(context, "scrawlGiveUpConfirmClick");
    }

    public static void scrawlSaveClick(Context context) {
        onEvent(context, "scrawlSaveClick");
    }

    public static void scrawlShareClick(Context context) {
        onEvent(context, "scrawlShareClick");
    }

    /**
     * No attributes, so this call takes the plain onEvent branch.
     */
    public static void scrawlUndoClick(Context context) {
        onEvent(context, "scrawlUndoClick");
    }
}
