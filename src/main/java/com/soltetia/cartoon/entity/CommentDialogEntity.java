package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * One reply in a comment’s dialog.
 */
public class CommentDialogEntity extends CommentBaseEntity implements Serializable, CommentTarget {
    private static final long serialVersionUID = 1L;
}
