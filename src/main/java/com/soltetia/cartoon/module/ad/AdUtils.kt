/*
 * Holds ad helpers: one prunes a vendor entry from the strategy list, and the other tells whether
 * the current user is a VIP who should see no ads.
 */
package com.soltetia.cartoon.module.ad

import com.soltetia.cartoon.bean.ad.MultiAdBean
import com.soltetia.cartoon.common.ext.logInfo
import com.soltetia.cartoon.module.save.UserInfoController

/**
 * Edits the list in place and returns it, or returns null when the input is null or empty. In each
 * strategy it removes the first vendor entry whose vendor and pid both match. It then drops every
 * strategy whose vendor list is null, empty, or left empty. A null vendor matches nothing, but
 * empty strategies are still pruned.
 */
fun MutableList<MultiAdBean>?.removeVendor(vendor: Int?, pid: String?): MutableList<MultiAdBean>? {
    if (isNullOrEmpty()) return null
    val iterator = iterator()
    while (iterator.hasNext()) {
        val strategyBean = iterator.next()
        val vendors = strategyBean.vendors
        if (vendors.isNullOrEmpty()) {
            iterator.remove()
            continue
        }

        val iterator1 = vendors.iterator()
        while (iterator1.hasNext()) {
            val vendorBean = iterator1.next()
            if (vendor != null && vendorBean.vendor == vendor && vendorBean.vendorPid == pid) {
                iterator1.remove()
                break
            }
        }
        if (vendors.isEmpty()) {
            iterator.remove()
        }
    }

    return this
}

/**
 * VIP用户，不展示广告
 */
fun shouldHideAds(): Boolean {
    val userInfo = UserInfoController.getVipInfo()
    // Ads are hidden only when isVip is 1 and vipStatus is 0; a missing VIP record shows ads.
    if (userInfo != null && userInfo.getIsVip() == 1 && userInfo.vipStatus == 0) {
        logInfo("The current user is a VIP, do not show ads")
        return true
    }

    return false
}
