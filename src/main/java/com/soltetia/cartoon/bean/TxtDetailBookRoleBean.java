/*
 * Plain fastjson/Serializable model with the fields its callers read and write: a role of a novel,
 * with the same fields as a role of a manga (MangaRoleBean).
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class TxtDetailBookRoleBean extends MangaRoleBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
