package com.soltetia.cartoon.entity;

/**
 * What the comment lists need of a comment to page after it and to reply to it: its ids and its author.
 */
public interface CommentTarget {
    int getCommentId();

    int getTopicId();

    String getUserId();

    String getUserName();
}
