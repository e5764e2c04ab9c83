/*
 * Holds one page of a moderation listing together with a total, where each item is a
 * GetAuditedComment carrying the author, text, pictures and the ids of the content it belongs to.
 * Both classes are Serializable so an item can travel as an Intent extra, which is how
 * AdminTopicDetailActivity reads it.
 */
package com.soltetia.cartoon.module.admin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of `audit/getAuditedComments`: one page of comments and posts awaiting or past
 * moderation, with the total.
 */
public class GetAuditedCommentBean implements Serializable {
    /**
     * Applies only to the outer class. GetAuditedComment declares none, so Java computes its id
     * from the class's shape, and that id changes when its fields change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stays null if it is never set; the bean gives it no default.
     */
    private List<GetAuditedComment> items;
    /**
     * A separate count from the response, not derived from items.
     */
    private int total;

    public List<GetAuditedComment> getItems() {
        return items;
    }

    public void setItems(List<GetAuditedComment> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Fields that are never set keep Java defaults: 0 for the int ids and userId, and null for
     * strings and pictureUrls. Comment and topic ids are ints, while the club ids are strings.
     */
    public static class GetAuditedComment implements Serializable {
        private String area;
        /**
         * Kept as a string; nothing here parses it.
         */
        private String auditUtcTimestamp;
        private int bookCommentId;
        private int bookTopicId;
        private String clubPostId;
        private String clubReplyId;
        private String content;
        private String createTime;
        private int mangaCommentId;
        private int mangaTopicId;
        /**
         * AdminTopicDetailActivity skips the picture row when this is null.
         */
        private List<String> pictureUrls;
        private int userId;
        private String userNick;
        private String userPicUrl;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAuditUtcTimestamp() {
            return auditUtcTimestamp;
        }

        public void setAuditUtcTimestamp(String auditUtcTimestamp) {
            this.auditUtcTimestamp = auditUtcTimestamp;
        }

        public int getBookCommentId() {
            return bookCommentId;
        }

        public void setBookCommentId(int bookCommentId) {
            this.bookCommentId = bookCommentId;
        }

        public int getBookTopicId() {
            return bookTopicId;
        }

        public void setBookTopicId(int bookTopicId) {
            this.bookTopicId = bookTopicId;
        }

        public String getClubPostId() {
            return clubPostId;
        }

        public void setClubPostId(String clubPostId) {
            this.clubPostId = clubPostId;
        }

        public String getClubReplyId() {
            return clubReplyId;
        }

        public void setClubReplyId(String clubReplyId) {
            this.clubReplyId = clubReplyId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getMangaCommentId() {
            return mangaCommentId;
        }

        public void setMangaCommentId(int mangaCommentId) {
            this.mangaCommentId = mangaCommentId;
        }

        public int getMangaTopicId() {
            return mangaTopicId;
        }

        public void setMangaTopicId(int mangaTopicId) {
            this.mangaTopicId = mangaTopicId;
        }

        public List<String> getPictureUrls() {
            return pictureUrls;
        }

        public void setPictureUrls(List<String> pictureUrls) {
            this.pictureUrls = pictureUrls;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserNick() {
            return userNick;
        }

        public void setUserNick(String userNick) {
            this.userNick = userNick;
        }

        public String getUserPicUrl() {
            return userPicUrl;
        }

        public void setUserPicUrl(String userPicUrl) {
            this.userPicUrl = userPicUrl;
        }

    }

}
