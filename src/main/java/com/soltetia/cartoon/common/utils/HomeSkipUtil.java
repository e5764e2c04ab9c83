/*
 * Turns numeric jump codes from home-page and list items into navigation. Each public method
 * switches on a type code and does one of three things: builds an explicit Intent for an in-app
 * screen, fires an ACTION_VIEW intent for an external URI, or sends a broadcast limited to this
 * package. skipByType and skipToHomeSection share most codes, but they differ in the isNovel flag
 * they pass to the more-list screen and in what codes 5 and 7 open; codes 13 and 15 are handled
 * only by skipToHomeSection. skipToDetail funnels into skipToMangaOrChannel, and both more-list
 * helpers funnel into openHomeMangaMoreList, so that screen's extras are written in one place. No
 * state is kept between calls.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.soltetia.cartoon.activities.BookChannelActivity;
import com.soltetia.cartoon.activities.BookChannelTxtActivity;
import com.soltetia.cartoon.activities.BookSetActivity;
import com.soltetia.cartoon.activities.CircleContentsActivity;
import com.soltetia.cartoon.activities.ClassificationActivity;
import com.soltetia.cartoon.activities.ColumnActivity;
import com.soltetia.cartoon.activities.ColumnTxtActivity;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.HomeMangaMoreActivity;
import com.soltetia.cartoon.activities.LimitedTimeFreeActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.QuickReadActivity;
import com.soltetia.cartoon.activities.RankingActivity;
import com.soltetia.cartoon.activities.TopicDetailActivity;
import com.soltetia.cartoon.activities.game.GameWebActivity;
import com.soltetia.cartoon.activities.txt.TxtClassifyActivity;
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.activities.txt.TxtHomeActivity;
import com.soltetia.cartoon.activities.video.ShortVideoHomeActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.module.statistics.HttpAgent;

public class HomeSkipUtil {
    /**
     * Novel-side variant of the home jump codes. Code 0 does nothing. Codes 3, 4, 6, 8 and 9 open
     * the more-list screen with types 0, 2, 1, 3 and 4 and isNovel true. Any code that is negative
     * or above 11 falls to the default branch, which treats the code itself as a column id: type
     * 27 with title t opens ColumnActivity with id 27 and title t.
     */
    public static void skipByType(Context context, int type, String jump_info, String title){
        switch (type){
            case 0:
                break;
            case 1:
                // The intent is built from the application instance but started from the caller's
                // context. jump_info is the page address, and both extras are made non-null
                // through toStringOrEmpty. webType 3 is the same value that skipToDetailOrWeb uses
                // for ad pages.
                Intent intent = new Intent(ManhuarenApplication.getInstance(), MHRWebActivity.class);
                intent.putExtra("webType", 3);
                intent.putExtra("webAdUrl",StringUtils.toStringOrEmpty(jump_info));
                intent.putExtra("webTitle",StringUtils.toStringOrEmpty(title));
                context.startActivity(intent);
                break;
            case 2:
                // A blank jump_info is skipped entirely, so no view intent with an empty URI is
                // ever sent; otherwise the system chooses an app to show the URI.
                if(!StringUtils.isBlank(jump_info)){
                    Uri uri = Uri.parse(StringUtils.toStringOrEmpty(jump_info));
                    Intent it = new Intent();
                    it.setAction(Intent.ACTION_VIEW);
                    it.setData(uri);
                    context.startActivity(it);
                }
                break;
            case 3:
                openHomeMangaMoreList(context, 0, title, true);
                break;
            case 4:
                openHomeMangaMoreList(context, 2, title, true);
                break;
            case 5:
                context.startActivity(new Intent(context, TxtClassifyActivity.class).putExtra("isNovel", true));
                break;
            case 6:
                openHomeMangaMoreList(context, 1, title, true);
                break;
            case 7:
            {
                Intent mIntent = new Intent(context, ColumnTxtActivity.class);
                mIntent.putExtra("title", title);
                // id -1 means no specific column is requested. intType carries the jump code
                // itself, which is always 7 on this branch.
                mIntent.putExtra("id", -1);
                mIntent.putExtra("intType", type);
                context.startActivity(mIntent);
                break;
            }
            case 8:
                openHomeMangaMoreList(context, 3, title, true);
                break;
            case 9:
                openHomeMangaMoreList(context, 4, title, true);
                break;
            case 10:
            {
                Intent mIntent = new Intent(context, BookSetActivity.class);
                // Both numbers are constants on this branch: id takes the jump code, so it is
                // always 10, and intType is 1. The caller's title is not used; a fixed title is
                // sent instead.
                mIntent.putExtra("id", type);
                mIntent.putExtra("title", "精品书单");
                mIntent.putExtra("intType", 1);
                context.startActivity(mIntent);
                break;
            }
            case 11:{
                Intent mIntent = new Intent(context, GameWebActivity.class);
                // jump_info is passed as it is, unlike the web branch, so a null value reaches the
                // game screen as a null extra rather than an empty string.
                mIntent.putExtra("h5GameUrl", jump_info);
                context.startActivity(mIntent);
                break;
            }
            default:
            {
                //根据id跳转漫画列表
                Intent mIntent = new Intent(context, ColumnActivity.class);
                mIntent.putExtra("title", title);
                mIntent.putExtra("id", type);
                // isNovel is true here, matching the other list branches of skipByType.
                mIntent.putExtra("isNovel", true);
                context.startActivity(mIntent);
                break;
            }
        }
    }

    /**
     * Only types 1 and 4 do anything. Type 1 opens a column: the text-column screen when mangaType
     * is 1, and the comic column screen with isNovel true for any other mangaType. Type 4 opens a
     * book set with the given id and title.
     */
    public static void skipToColumnOrBookSet(Context context, int type, int id, String title, int mangaType){
        switch (type){
            case 1:{
                if(mangaType == 1){
                    Intent intent = new Intent(context, ColumnTxtActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, ColumnActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("id", id);
                    intent.putExtra("isNovel", true);
                    context.startActivity(intent);
                }
                break;
            }
            case 4:{
                Intent intent = new Intent(context, BookSetActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", title);
                context.startActivity(intent);
                break;
            }
            default:break;
        }
    }

    /**
     * Comic-home counterpart of skipByType. More-list codes open with isNovel false. Code 5 opens
     * the classification screen and code 7 the ranking screen, each followed by a click statistic.
     * Code 13 opens the text home and 15 the short-video home. Codes 12, 14 and anything outside
     * the listed cases are ignored.
     */
    public static void skipToHomeSection(Context context, int type, String jump_info, String title){
        switch (type){
            case 0:
                break;
            case 1:
                Intent intent = new Intent(ManhuarenApplication.getInstance(), MHRWebActivity.class);
                intent.putExtra("webType", 3);
                intent.putExtra("webAdUrl",StringUtils.toStringOrEmpty(jump_info));
                intent.putExtra("webTitle",StringUtils.toStringOrEmpty(title));
                context.startActivity(intent);
                break;
            case 2:
                if(!StringUtils.isBlank(jump_info)){
                    Uri uri = Uri.parse(StringUtils.toStringOrEmpty(jump_info));
                    Intent it = new Intent();
                    it.setAction(Intent.ACTION_VIEW);
                    it.setData(uri);
                    context.startActivity(it);
                }
                break;
            case 3:
                openHomeMangaMore(context, 0, title);
                break;
            case 5:
                context. startActivity(new Intent(context, ClassificationActivity.class));
                // The click is recorded only after startActivity returns without throwing;
                // ranking, in case 7, does the same with its own code.
                HttpAgent.recordClick(3);
                break;
            case 4:
                openHomeMangaMore(context, 2, title);
                break;
            case 7:
                context.startActivity(new Intent(context, RankingActivity.class));
                HttpAgent.recordClick(2);
                break;
            case 6:
                openHomeMangaMore(context, 1, title);
                break;
            case 8:{
                openHomeMangaMore(context, 3, title);
                break;
            }
            case 9:
                openHomeMangaMore(context, 4, title);
                break;
            case 10:{
                Intent mIntent = new Intent(context, BookSetActivity.class);
                // Unlike skipByType, no intType extra is added, so the book-set screen receives
                // only id 10 and the fixed title.
                mIntent.putExtra("id", type);
                mIntent.putExtra("title", "精品书单");
                context.startActivity(mIntent);
                break;
            }
            case 11:{
                Intent mIntent = new Intent(context, GameWebActivity.class);
                mIntent.putExtra("h5GameUrl", jump_info);
                context.startActivity(mIntent);
                break;
            }
            case 13:
                context. startActivity(new Intent(context, TxtHomeActivity.class));
                break;
            case 15:
                ShortVideoHomeActivity.start(context);
                break;
            default:break;
        }
    }

    /**
     * Type 1 opens a comic list. It goes to the limited-time-free screen when mangaType is 4 or 6
     * and to ColumnActivity otherwise, and mangaType is passed on either way. Type 4 opens a book
     * set. Type 11 starts no activity; instead it broadcasts a request for the home page to select
     * reading history.
     */
    public static void skipToMangaList(Context context, int type, int id, String title, int mangaType){
        switch (type){
            case 1:{
                Intent intent;
                if(mangaType == 4 ||
                        mangaType == 6){
                    intent = new Intent(context, LimitedTimeFreeActivity.class);
                }else{
                    intent = new Intent(context, ColumnActivity.class);
                }
                intent.putExtra("id", id);
                intent.putExtra("title", title);
                intent.putExtra("mangaType", mangaType);
                context.startActivity(intent);
                break;
            }
            case 4:{
                Intent intent = new Intent(context, BookSetActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", title);
                context.startActivity(intent);
                break;
            }
            case 11:{
                Intent intent = new Intent("intent_action_home_select_read_history");
                intent.addCategory("intent_category_home_page");
                // setPackage limits delivery to receivers in this app. A receiver's filter must
                // list both the action and the home-page category to match.
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
                break;
            }
            default:break;
        }
    }

    /**
     * Handles banner-style items whose id arrives as a string. jumpType 0 shows advUrl in the
     * in-app web page titled strVale. 1 opens comic details, 2 a circle, and 3 a forum topic. 4
     * hands advUrl to an external viewer. Other values are ignored.
     */
    public static void skipToDetailOrWeb(Context context, int jumpType, String strVale, String id, String advUrl){
        switch (jumpType){
            //广告跳转
            case 0:
                Intent intent = new Intent(ManhuarenApplication.getInstance(), MHRWebActivity.class);
                intent.putExtra("webType", 3);
                intent.putExtra("webAdUrl",StringUtils.toStringOrEmpty(advUrl));
                intent.putExtra("webTitle",StringUtils.toStringOrEmpty(strVale));
                context.startActivity(intent);
                break;
            case 1:
                Intent intentManga = new Intent(ManhuarenApplication.getInstance(), DetailActivity.class);
                // The string id is parsed to an int, with 0 passed to parseIntWithDefault as the
                // fallback.
                intentManga.putExtra("mangaId", StringUtils.parseIntWithDefault(id,0));
                context.startActivity(intentManga);
                break;
            case 2:
                Intent intentCircle = new Intent(ManhuarenApplication.getInstance(), CircleContentsActivity.class);
                // The circle and topic screens take the id as a string, so these branches do no
                // parsing.
                intentCircle.putExtra("clubId",StringUtils.toStringOrEmpty(id));
                context.startActivity(intentCircle);
                break;
            case 3:
                Intent intentForumT = new Intent(ManhuarenApplication.getInstance(), TopicDetailActivity.class);
                intentForumT.putExtra("topicDetailAtyId",StringUtils.toStringOrEmpty(id));
                context.startActivity(intentForumT);
                break;
            case 4:
            {
                // As in the other view branches, a blank advUrl sends nothing.
                if(!StringUtils.isBlank(advUrl)){
                    Uri uri = Uri.parse(StringUtils.toStringOrEmpty(advUrl));
                    Intent itWeb = new Intent();
                    itWeb.setAction(Intent.ACTION_VIEW);
                    itWeb.setData(uri);
                    context.startActivity(itWeb);
                }
                break;
            }
            default:break;
        }
    }

    /**
     * 进入漫画详情页
     * @param context Context对象
     * @param subType 漫画分类（小说,漫画...）
     * @param mangaId 漫画或小说ID
     * @param mangaName 漫画或小说名字
     */
    public static void skipToDetail(Context context, int subType, int mangaId, String mangaName){
        // Always passes isQuickRead false, so comic items open the full detail page.
        skipToMangaOrChannel(context, subType, mangaId, mangaName, false);
    }

    /**
     * Routes by subType. 1 is a comic, opened in the quick-read screen or the detail page
     * depending on isQuickRead. 4 is a novel channel, 5 a text book's detail page, and 6 a text
     * novel channel. The same id goes under a different extra key per screen. mangaName is used
     * only as the channel title for 4 and 6. Any other subType does nothing.
     */
    public static void skipToMangaOrChannel(Context context, int subType, int mangaId, String mangaName, boolean isQuickRead) {
        //漫画
        if(subType == 1){
            if(isQuickRead){
                QuickReadActivity.intoActivity(context, mangaId);
            }else{
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("mangaId", mangaId);
                context.startActivity(intent);
            }
        } else if(subType == 4){
            //小说
            Intent intent = new Intent(context, BookChannelActivity.class);
            intent.putExtra("id", mangaId);
            intent.putExtra("channelTitle", mangaName);
            context.startActivity(intent);
        }else if(subType == 5){
            //txt
            Intent intent = new Intent(context, TxtDetailActivity.class);
            intent.putExtra("bookId", mangaId);
            context.startActivity(intent);
        } else if(subType == 6){
            //小说频道节
            Intent intent = new Intent(context, BookChannelTxtActivity.class);
            intent.putExtra("id", mangaId);
            intent.putExtra("channelTitle", mangaName);
            context.startActivity(intent);
        }
    }

    /**
     * Comic-home entry point; it always opens the list with isNovel false.
     */
    private static void openHomeMangaMore(Context context, int typeAll, String title){
        openHomeMangaMoreList(context, typeAll, title, false);
    }

    /**
     * Writes, in one place, the three extras the more-list screen is opened with. typeAll picks
     * which list to show; isNovel separates the novel-side callers from the comic-home callers.
     */
    private static void openHomeMangaMoreList(Context context, int typeAll, String title, boolean isNovel){
        Intent intent = new Intent(context, HomeMangaMoreActivity.class);
        intent.putExtra("homeMangaType", typeAll);
        intent.putExtra("mangaListTitle", title);
        intent.putExtra("isNovel", isNovel);
        context.startActivity(intent);
    }
}
