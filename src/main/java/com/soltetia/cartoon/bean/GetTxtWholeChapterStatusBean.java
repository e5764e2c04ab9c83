/*
 * Response model that fastjson fills from the answer of book/getWholeChapterStatus; each field is
 * read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetTxtWholeChapterStatusBean extends WholeChapterStatusBaseBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
