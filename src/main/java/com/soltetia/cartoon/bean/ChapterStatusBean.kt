/*
 * Describes what a chapter costs and what the user holds to pay for it: price variants, balances,
 * rental and VIP details. All of it lives in mutable data classes whose fields all have defaults.
 * Flags are Int fields, not Booleans. The nested beans hang off nullable fields, so vip, rentInfo,
 * userAccountInfo and chapterCost must be null-checked before use. The hand-written methods are
 * all setIsX setters that sit beside the setters Kotlin generates.
 */
package com.soltetia.cartoon.bean

import com.soltetia.cartoon.bean.ad.GetIncentiveVideoAdBean

/**
 * Every parameter has a default, so the JVM class also gets a no-argument constructor; equals and
 * copy() cover every field listed here.
 */
data class ChapterStatusBean(
    var vip: PayVipBean? = null,
    var status: Int = 0,
    //漫画币
    var mangaCoin: Int = 0,
    //vip下的漫画币
    var vipMangaCoin: Int = 0,
    //原价漫画币
    var originalMangaCoin: Int = 0,
    //优惠信息
    var preferentialInfo: String? = null,
    //优惠价的漫画币
    var preferentialMangaCoin: Int = 0,
    //充值后支付策略 charge 或者 autoPay
    var chargeStrategy: String? = null,
    //用户是否选择了自动购买的状态
    var isAutoPay: Int = 0,
    //用户是否进行了自动购买的设置
    var isUserSet: Int = 0,
    //用户默认的的配置
    var defaultAutoPay: Int = 0,
    //过滤之后的复用话id
    var chapterId: Int = 0,
    //是否vip限时免费
    var isVipPromotion: Int = 0,
    //限时免费标题
    var promotionDescription: String? = null,
    //限时免费时间类型
    var showPromotionTimeType: Int = 0,
    //限时免费结束时间
    var promotionEndTime: String? = null,
    var mangaIsVip: Int = 0,
    //没有开通vip说明
    var vipOpenPrompt: String? = null,
    // app分流统计信息
    var appDiversion: AppDiversion? = null,
    var payOrderNo: String? = null,
    //租阅券
    var payReadingCoupons: Int = 0,
    var isRentExpired: Int = 0,
    //章节价格信息列表
    var chapterCost: List<ChapterCostBean>? = null,
    //用户资产信息
    var userAccountInfo: UserAccountInfoBean? = null,
    //租阅信息
    var rentInfo: RentInfoBean? = null,
    //是否可以使用阅读券
    var allowUseReadingCoupon: Int = 0,
    //是否选中使用阅读券
    var selectUseReadingCoupon: Int = 0
) {
    /**
     * For a property named isAutoPay, Kotlin names the generated setter setAutoPay, so this adds a
     * separate setIsAutoPay that writes the same field.
     */
    fun setIsAutoPay(isAutoPay: Int) {
        this.isAutoPay = isAutoPay
    }

    /**
     * Same pattern as setIsAutoPay; the generated setter for this field is setRentExpired.
     */
    fun setIsRentExpired(isRentExpired: Int) {
        this.isRentExpired = isRentExpired
    }

    fun setIsUserSet(isUserSet: Int) {
        this.isUserSet = isUserSet
    }

    fun setIsVipPromotion(isVipPromotion: Int) {
        this.isVipPromotion = isVipPromotion
    }

    /**
     * Reached through the nullable userAccountInfo; each count defaults to 0.
     */
    data class UserAccountInfoBean(
        //剩余的金币
        var remainingMangaCoin: Int = 0,
        //剩余的赠送币
        var remainingGiftCoin: Int = 0,
        //可用的阅读券
        var readingCouponCount: Int = 0,
        //可借阅券
        var borrowCouponCount: Int = 0
    )

    /**
     * rentType picks which of rentPay or incentiveVideoAd applies, per its comment, but nothing
     * here checks that the matching field is non-null.
     */
    data class RentInfoBean(
        // 当前租阅类型:1付费解锁的租阅，2激励广告的租阅
        var rentType: Int = 0,
        //    付费解锁的租阅信息
        var rentPay: RentPayBean? = null,
        //    激励广告的租阅信息
        var incentiveVideoAd: GetIncentiveVideoAdBean? = null
    ) {
        /**
         * Repeats the outer price fields for a rental: sale, original and discounted coin prices,
         * plus the unlocks left.
         */
        data class RentPayBean(
            //售价
            var mangaCoin: Int = 0,
            //原价
            var originalMangaCoin: Int = 0,
            //优惠信息
            var preferentialInfo: String? = null,
            //优惠售价
            var preferentialMangaCoin: Int = 0,
            // 剩余可解锁次数
            var unlockTimes: Int = 0,
            //金币是否足够
            var isLackOfBalance: Int = 0
        ) {
            /**
             * Adds setIsLackOfBalance beside the generated setLackOfBalance; both write the same
             * field.
             */
            fun setIsLackOfBalance(isLackOfBalance: Int) {
                this.isLackOfBalance = isLackOfBalance
            }
        }
    }

    /**
     * vipStatus uses 1 and 2 per its comment, so the default 0 means neither code was set.
     */
    data class PayVipBean(
        //是否是vip
        var isVip: Int = 0,
        // 1开通过vip 2未开通过vip
        var vipStatus: Int = 0
    ) {
        fun setIsVip(isVip: Int) {
            this.isVip = isVip
        }
    }

    /**
     * One entry of chapterCost, priced for chapterCount chapters whose ids are in chapters; copy()
     * is shallow, so a copy shares that ArrayList.
     */
    data class ChapterCostBean(
        //章节信息
        var chapterInfo: ChapterInfoBean? = null,
        //章节数量
        var chapterCount: Int = 0,
        //价格
        var mangaCoin: Int = 0,
        //原价
        var originalMangaCoin: Int = 0,
        var preferentialInfo: String? = null,
        //优惠价
        var preferentialMangaCoin: Int = 0,
        //章节id
        var chapters: ArrayList<Int>? = null,
        //是否可以支付
        var isLackOfBalance: Int = 0,
        //不使用阅读券是否可以支付
        var isLackOfBalanceWithoutUseCoupon: Int = 0,
        // 阅读券购买的价格
        var readingCouponMangaCoin: Int = 0,
        // 购买章节需要的阅读券数量
        var readingCouponCount: Int = 0,
        var lastRentMangaCoin: Int = 0,
        //VIP价格
        var vipMangaCoin: Int = 0,
        var discount: DiscountBean? = null
    ) {
        /**
         * The two balance flags differ only in whether reading coupons are counted; each gets an
         * explicit setIsX setter.
         */
        fun setIsLackOfBalance(isLackOfBalance: Int) {
            this.isLackOfBalance = isLackOfBalance
        }

        fun setIsLackOfBalanceWithoutUseCoupon(isLackOfBalanceWithoutUseCoupon: Int) {
            this.isLackOfBalanceWithoutUseCoupon = isLackOfBalanceWithoutUseCoupon
        }

        data class DiscountBean(
            var color: String? = null, var content: String? = null
        )

        data class ChapterInfoBean(
            //标题
            var title: String? = null,
            //详细描述
            var content: String? = null,
        )
    }
}
