/*
 * Holds 25 boolean display flags, named per navigation tab and profile entry, each with an
 * is-getter and a setter and no other logic. Flags come in Show and ShowNum forms, and six entries
 * have a ShowNum partner. The class never links a pair, so setting a ShowNum flag leaves its Show
 * flag as it was. A fresh instance has every flag false.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class RedDotTipconfigBean implements Serializable {

    /**
     * Field names start with a capital letter, so each setter assigns the field without this. If a
     * setter parameter were renamed to the field's exact name, the assignment would set the
     * parameter to itself and leave the field unchanged.
     */
    private boolean NavOneShow;
    private boolean NavTwoShow;
    private boolean NavThreeShow;
    private boolean NavFourShow;
    private boolean MyConcernsShow;
    private boolean SignShow;
    /**
     * Paired with SignShow but set independently; the class never checks that a count flag is true
     * only while its Show flag is.
     */
    private boolean SignShowNum;
    private boolean DownloadShow;
    /**
     * Spelled DownLoad with a capital L, unlike DownloadShow, and its accessors isDownLoadShowNum
     * and setDownLoadShowNum keep that spelling, so callers must match it exactly.
     */
    private boolean DownLoadShowNum;
    private boolean CollectShow;
    private boolean CollectShowNum;
    private boolean HisShow;
    private boolean PersonMsgShow;
    private boolean FansShow;
    private boolean SystemMsgShow;
    private boolean SystemMsgShowNum;
    private boolean DayReadShow;
    private boolean ActivityShow;
    /**
     * Declared after the other top-level flags, away from NavOneShow, yet behaves like every other
     * ShowNum flag: it is independent and false by default.
     */
    private boolean NavOneShowNum;

    private boolean MyLikesShow;
    private boolean MyCommentsShow;
    private boolean MyTopicShow;
    /**
     * Spelled Messgae, while its partner below is MyMessageShowNum. The accessors isMyMessgaeShow
     * and setMyMessgaeShow keep this spelling, so a search for Message alone misses them.
     */
    private boolean MyMessgaeShow;
    private boolean MyMessageShowNum;
    private boolean MyPostShow;

    /**
     * Returns the raw field; no flag here is derived from others, so setting an entry's flag never
     * turns on a navigation flag.
     */
    public boolean isNavOneShow() {
        return NavOneShow;
    }

    public void setNavOneShow(boolean navOneShow) {
        NavOneShow = navOneShow;
    }

    public boolean isNavOneShowNum() {
        return NavOneShowNum;
    }

    public void setNavOneShowNum(boolean navOneShowNum) {
        NavOneShowNum = navOneShowNum;
    }

    public boolean isNavTwoShow() {
        return NavTwoShow;
    }

    public void setNavTwoShow(boolean navTwoShow) {
        NavTwoShow = navTwoShow;
    }

    public boolean isNavThreeShow() {
        return NavThreeShow;
    }

    public void setNavThreeShow(boolean navThreeShow) {
        NavThreeShow = navThreeShow;
    }

    public boolean isNavFourShow() {
        return NavFourShow;
    }

    public void setNavFourShow(boolean navFourShow) {
        NavFourShow = navFourShow;
    }

    public boolean isMyConcernsShow() {
        return MyConcernsShow;
    }

    public void setMyConcernsShow(boolean myConcernsShow) {
        MyConcernsShow = myConcernsShow;
    }

    public boolean isSignShow() {
        return SignShow;
    }

    public void setSignShow(boolean signShow) {
        SignShow = signShow;
    }

    public boolean isSignShowNum() {
        return SignShowNum;
    }

    public void setSignShowNum(boolean signShowNum) {
        SignShowNum = signShowNum;
    }

    public boolean isDownloadShow() {
        return DownloadShow;
    }

    public void setDownloadShow(boolean downloadShow) {
        DownloadShow = downloadShow;
    }

    public boolean isDownLoadShowNum() {
        return DownLoadShowNum;
    }

    public void setDownLoadShowNum(boolean downLoadShowNum) {
        DownLoadShowNum = downLoadShowNum;
    }

    public boolean isCollectShow() {
        return CollectShow;
    }

    public void setCollectShow(boolean collectShow) {
        CollectShow = collectShow;
    }

    public boolean isCollectShowNum() {
        return CollectShowNum;
    }

    public void setCollectShowNum(boolean collectShowNum) {
        CollectShowNum = collectShowNum;
    }

    public boolean isHisShow() {
        return HisShow;
    }

    public void setHisShow(boolean hisShow) {
        HisShow = hisShow;
    }

    public boolean isPersonMsgShow() {
        return PersonMsgShow;
    }

    public void setPersonMsgShow(boolean personMsgShow) {
        PersonMsgShow = personMsgShow;
    }

    public boolean isFansShow() {
        return FansShow;
    }

    public void setFansShow(boolean fansShow) {
        FansShow = fansShow;
    }

    public boolean isSystemMsgShow() {
        return SystemMsgShow;
    }

    public void setSystemMsgShow(boolean systemMsgShow) {
        SystemMsgShow = systemMsgShow;
    }

    public boolean isSystemMsgShowNum() {
        return SystemMsgShowNum;
    }

    public void setSystemMsgShowNum(boolean systemMsgShowNum) {
        SystemMsgShowNum = systemMsgShowNum;
    }

    public boolean isDayReadShow() {
        return DayReadShow;
    }

    public void setDayReadShow(boolean dayReadShow) {
        DayReadShow = dayReadShow;
    }

    public boolean isActivityShow() {
        return ActivityShow;
    }

    public void setActivityShow(boolean activityShow) {
        ActivityShow = activityShow;
    }

    public boolean isMyLikesShow() {
        return MyLikesShow;
    }

    public void setMyLikesShow(boolean myLikesShow) {
        MyLikesShow = myLikesShow;
    }

    public boolean isMyCommentsShow() {
        return MyCommentsShow;
    }

    public void setMyCommentsShow(boolean myCommentsShow) {
        MyCommentsShow = myCommentsShow;
    }

    public boolean isMyTopicShow() {
        return MyTopicShow;
    }

    public void setMyTopicShow(boolean myTopicShow) {
        MyTopicShow = myTopicShow;
    }

    public boolean isMyMessgaeShow() {
        return MyMessgaeShow;
    }

    public void setMyMessgaeShow(boolean myMessgaeShow) {
        MyMessgaeShow = myMessgaeShow;
    }

    public boolean isMyMessageShowNum() {
        return MyMessageShowNum;
    }

    public void setMyMessageShowNum(boolean myMessageShowNum) {
        MyMessageShowNum = myMessageShowNum;
    }

    public boolean isMyPostShow() {
        return MyPostShow;
    }

    public void setMyPostShow(boolean myPostShow) {
        MyPostShow = myPostShow;
    }
}
