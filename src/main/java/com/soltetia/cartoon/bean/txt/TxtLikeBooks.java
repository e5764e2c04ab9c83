package com.soltetia.cartoon.bean.txt;

import java.io.Serializable;

/**
 * A "you may also like" novel on a novel’s detail page.
 */
public class TxtLikeBooks extends TxtBookItemBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
