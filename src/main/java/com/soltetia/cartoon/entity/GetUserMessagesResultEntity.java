/*
 * A private message built field by field through setters on the implicit no-argument constructor,
 * so each part, the nested ones included, stays null until set. The three nested classes are
 * Serializable, so a whole message can be serialized with its parts. Source keeps both a manga
 * pair and a club pair, and nothing here enforces which one is filled.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * One private message: what it is about (source: a manga or a club), the message itself
 * (subject) and the content it refers to.
 */
public class GetUserMessagesResultEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Time is kept as the raw string; nothing parses or orders it here.
     */
    private String time;
    /**
     * The message id is a String, unlike the int mangaId in Source.
     */
    private String id;
    private Source source;
    private Subject subject;
    private RelatedContent relatedContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }

    public RelatedContent getRelatedContent() {
        return relatedContent;
    }

    public void setRelatedContent(RelatedContent relatedContent) {
        this.relatedContent = relatedContent;
    }

    /**
     * The manga flag says which pair to read. Nothing clears the other pair, so read isManga first
     * rather than testing the names for null.
     */
    public static class Source implements Serializable {
        private static final long serialVersionUID = 1L;

        private boolean manga;
        private int mangaId;
        private String mangaName;
        /**
         * The club id is a String, while the manga id is an int.
         */
        private String clubId;
        private String clubName;

        public boolean isManga() {
            return manga;
        }

        public void setManga(boolean manga) {
            this.manga = manga;
        }

        public int getMangaId() {
            return mangaId;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public String getMangaName() {
            return mangaName;
        }

        public void setMangaName(String mangaName) {
            this.mangaName = mangaName;
        }

        public String getClubId() {
            return clubId;
        }

        public void setClubId(String clubId) {
            this.clubId = clubId;
        }

        public String getClubName() {
            return clubName;
        }

        public void setClubName(String clubName) {
            this.clubName = clubName;
        }
    }

    public static class Subject implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * UserInfoEntity must itself be Serializable, or serializing a message whose user is set
         * fails.
         */
        private UserInfoEntity user;
        private String text;
        /**
         * Defaults to false until set.
         */
        private boolean reply;

        public UserInfoEntity getUser() {
            return user;
        }

        public void setUser(UserInfoEntity user) {
            this.user = user;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isReply() {
            return reply;
        }

        public void setReply(boolean reply) {
            this.reply = reply;
        }
    }

    /**
     * The picture and text of the content the message points at; either may stay null.
     */
    public static class RelatedContent implements Serializable {
        private static final long serialVersionUID = 1L;

        private String picture;
        private String text;

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
