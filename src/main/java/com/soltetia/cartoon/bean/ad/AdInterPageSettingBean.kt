/*
 * Holds three mutable Int settings for interstitial ad paging, each defaulting to zero.
 */
package com.soltetia.cartoon.bean.ad

/**
 * 插页广告翻页配置
 */
class AdInterPageSettingBean(
    //开关状态
    var isOpen: Int = 0,
    //间隔页数
    var chapterPages: Int = 0,
    //每页数量
    var perPages: Int = 0,
) {
    /**
     * Kotlin names the generated setter of isOpen setOpen, so this adds a separate setIsOpen.
     */
    fun setIsOpen(isOpen: Int) {
        this.isOpen = isOpen
    }
}
