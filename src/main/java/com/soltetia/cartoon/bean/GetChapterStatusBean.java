/*
 * Common type of the chapter pay states that the pay dialog keeps in view tags; the single-chapter
 * state GetChapterStatusBeanV2 extends it.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetChapterStatusBean extends ChapterStatusBaseBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
