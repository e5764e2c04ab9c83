package com.soltetia.cartoon.bean.event

//点击下载章节和入阅读器
data class CartoonChapterClickEventBean (
    var mangaName: String? = null,
    var mangaId: Int? = null,
    var chapterName: String? = null,
    var chapterId: Long? = null,
    var chapterSort: Int? = null
)
