/*
 * Opens the in-app web page for reporting comic content, posts or users. Each public method
 * collects its fields into an AjaxParams set and passes it, with a base report URL and the report
 * title string, to fillWebIntent. It then starts MHRWebActivity with that intent. The extras
 * fillWebIntent writes (webType 3, webTitle, webAdUrl) are the same ones AdClickUtil.routeBanner
 * writes for web banners.
 */
package com.soltetia.cartoon.common.report;

import android.content.Context;
import android.content.Intent;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.brinotor.http.core.AjaxParams;

/**
 * Title:举报工具
 */
public class ReportUtil {

    /**
     * Description 举报网页拼接
     */
    private static void fillWebIntent(Intent intent, String mHeadTitle, String reportUrl,AjaxParams params) {
        // A null params set is replaced by an empty one so splitWebStr always gets an instance;
        // the three callers shown here always pass one.
        if (params==null) {
            params = new AjaxParams();
        }
        String splitWebStr = MHRWebActivity.splitWebStr(params, reportUrl);
        intent.putExtra("webType", 3);
        intent.putExtra("webTitle", mHeadTitle);
        intent.putExtra("webAdUrl", splitWebStr);
    }

    /**
     * Description 举报条漫、漫画内容
     */
    public static void reportContent(Context context, int contenttype, int itemId, long itemchapterid, String itemname, String
            itemchaptername) {

        String mReportUrl = "https://www.comic-portal.example/reportcontent/";//举报漫画url

        Intent intent = new Intent(context, MHRWebActivity.class);
        AjaxParams params = new AjaxParams();
        params.put("contenttype", contenttype + "");
        params.put("itemid", itemId + "");
        //可不传
        if (-1 != itemchapterid) {
            params.put("itemchapterid", itemchapterid + "");
        }
        //可不传
        if (!StringUtils.isBlank(itemname)) {
            params.put("itemname", itemname);
        }
        //可不传
        if (!StringUtils.isBlank(itemchaptername)) {
            params.put("itemchaptername", itemchaptername);
        }
        fillWebIntent(intent, context.getString(R.string.str_report), mReportUrl,params);
        context.startActivity(intent);
    }

    /**
     * Description 举报圈子帖子、回复
     *
     * @param posttype 1：论坛；2：圈子
     * @param postId   帖子id
     * @param replyId  回复id
     * @param content  	举报内容，超过48个字符时截断
     */
    public static void reportPost(Context context, String uid, String nickname, int posttype, String postId, String replyId, String
            content) {
        String mReportUrl = "https://www.comic-portal.example/reportpost/";//举报帖子url

        Intent intent = new Intent(context, MHRWebActivity.class);
        AjaxParams params = new AjaxParams();

        params.put("posttype", posttype + "");
        // Only posttype 2 uses the club field names; every other value, such as 1, uses tid and
        // pid.
        if (posttype == 2) {
            params.put("clubpostid", postId + "");
            params.put("clubreplayid", replyId + "");
        } else {
            params.put("tid", postId + "");
            params.put("pid", replyId + "");
        }
        params.put("uid", uid);
        params.put("nickname", nickname);
        // Content longer than 48 characters is cut to its first 46 plus "...", so 60 characters
        // become 49; content of 48 characters or fewer, or blank content, passes through
        // unchanged.
        params.put("content", StringUtils.toStringOrEmpty(!StringUtils.isBlank(content) && content.length() > 48 ? content.substring(0, 46) + "..." : content));
        fillWebIntent(intent, context.getString(R.string.str_report), mReportUrl,params);
        context.startActivity(intent);
    }

       /**
     * Description 举报用户
     *
     * @param itemId 被举报对象编号
     */
    public static void reportUser(Context context, String itemId) {

        String mReportUrl = "https://www.comic-portal.example/reportuser/";//举报用户

        Intent intent = new Intent(context, MHRWebActivity.class);
        AjaxParams params = new AjaxParams();
        // The id is sent as given, with no blank check like the optional fields in reportContent
        // have.
        params.put("itemid", itemId);
        fillWebIntent(intent, context.getString(R.string.str_report), mReportUrl,params);
        context.startActivity(intent);
    }
}
