/*
 * Holds nullable, mutable base URLs, one per service area, plus a list of backup base URLs; every
 * field defaults to null.
 */
package com.soltetia.cartoon.bean

class BaseUrlBean(
        var baseurl: String? = null,
        var backupBaseurls: ArrayList<String>? = null,
        var mangaBaseurl: String? = null,
        var videoBaseurl: String? = null,
        var clubBaseurl: String? = null,
        var adsBaseurl: String? = null,
        var logBaseurl: String? = null,
        var subAccountBaseurl: String? = null,
        var payBaseurl: String? = null,
        var adLogBaseurl: String? = null
)
