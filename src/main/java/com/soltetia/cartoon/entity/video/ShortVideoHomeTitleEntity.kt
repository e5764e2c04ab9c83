/*
 * Holds a section header with its id, title and more fields, and passes 2 to its base constructor.
 */
package com.soltetia.cartoon.entity.video

data class ShortVideoHomeTitleEntity(
        var sectionId: Int = 0,
        var title: String? = null,
        var more: Int = 0,
        var moreTitle: String? = null
) : ShortVideoHomeBaseEntity(2)
