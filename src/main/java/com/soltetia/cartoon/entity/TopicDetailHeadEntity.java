/*
 * Builds the head of a post's detail page by copying each field of a GetPostBean into this
 * subclass through its inherited setters. A null bean leaves every field at its default.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetPostBean;

import java.io.Serializable;

/**
 * The head of a post’s detail page: the post, its author, likers and related manga.
 */
public class TopicDetailHeadEntity extends GetPostBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public TopicDetailHeadEntity(GetPostBean bean) {
        if (bean == null) {
            return;
        }
        setId(toStr(bean.getId()));
        setSessionId(bean.getSessionId());
        setAuthor(bean.getAuthor());
        setContent(bean.getContent());
        setPostTime(bean.getPostTime());
        setPictures(bean.getPictures());
        setLikeTotal(bean.getLikeTotal());
        setLikers(bean.getLikers());
        setAlreadyLiked(bean.isAlreadyLiked());
        setManga(bean.getManga());
        setShareUrl(bean.getShareUrl());
        setShareContent(bean.getShareContent());
    }

    /**
     * Turns any id value into text with String.valueOf, so 42 becomes "42"; null stays null rather
     * than becoming the text "null".
     */
    private static String toStr(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
