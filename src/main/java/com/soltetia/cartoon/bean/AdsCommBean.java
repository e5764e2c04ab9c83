/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class AdsCommBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
