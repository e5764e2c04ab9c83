/*
 * Looks up a cached manga or novel detail object by its key prefix plus the id and returns its
 * must-pay value, or 0 when nothing is cached.
 */
package com.soltetia.cartoon.common.utils;

import com.soltetia.cartoon.bean.GetDetailBean;
import com.soltetia.cartoon.bean.GetTxtDetailBean;
import com.soltetia.cartoon.module.save.SaveCacheController;

public class SkipReadActivityUtil {

    public static int getMangaMustPay(int mangaId) {
        int ispay = 0;
        // The cached entry must be a GetDetailBean; any other stored type fails the cast with a
        // ClassCastException.
        GetDetailBean bean = (GetDetailBean) SaveCacheController.getCache("detailactivity_mangadetail" + mangaId);
        if (bean == null) {
            return ispay;
        }
        ispay = bean.getIsMustPay();
        return ispay;
    }

    public static int getTxtMustPay(int mangaId) {
        int ispay = 0;
        // Novel details use their own key prefix, so the same id cannot collide with a manga
        // entry.
        GetTxtDetailBean bean = (GetTxtDetailBean) SaveCacheController.getCache("txtdetailactivity_mangadetail" + mangaId);
        if (bean == null) {
            return ispay;
        }
        ispay = bean.getIsMustPay();
        return ispay;
    }

    /**
     * Same as getMangaMustPay.
     */
    public static int a(int mangaId) {
        return getMangaMustPay(mangaId);
    }
}
