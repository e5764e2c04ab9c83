/*
 * Response model that fastjson fills from the answer of manga/getSections; each field is read from
 * the JSON key of the same name. The answer carries the same fields as manga/getDetail, so the
 * field block is GetDetailBean's.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetSectionsBean extends GetDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
