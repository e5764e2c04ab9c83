package com.soltetia.cartoon.bean.event

/**
 * 评论回复数据上报
 */
data class CartoonChapterCommentEventBean (
    var mangaName: String? = null,
    var mangaId: Int? = null,
    var chapterName: String? = null,
    var chapterId: Long? = null
)
