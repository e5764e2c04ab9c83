package com.soltetia.cartoon.bean.user

/**
 * 隐私阅读 设置/进入设置页 返回bean
 */
data class PrivatelyReadingSettingBean(
        /**
         * 验证打开的类型列表
         */
        var needPasswordItems: List<PasswordTimeBean>? = null,

        /**
         * 当前选中的验证打开类型
         */
        var currentNeedPasswordType: Int = 0,

        var enableAutoPrivateReadFunction: Int = 0,

        /**
         * 是否开启了自动隐私阅读
         */
        var enableAutoPrivateRead: Int = 0
)
