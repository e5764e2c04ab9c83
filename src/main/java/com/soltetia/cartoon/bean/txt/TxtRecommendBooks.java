package com.soltetia.cartoon.bean.txt;

import java.io.Serializable;

/**
 * A recommended novel on a novel’s detail page.
 */
public class TxtRecommendBooks extends TxtBookItemBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
