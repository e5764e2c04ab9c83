/*
 * The batch price of novel chapters, read from book/getMoreChapterCost: the same shape as the manga
 * answer GetMoreChapterNeedCostBean, whose fields it takes over.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetTxtMoreChapterNeedCostBean extends GetMoreChapterNeedCostBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
