/*
 * A HomeBaseEntity subtype wrapping one recent-read section bean, not a list.
 */
package com.soltetia.cartoon.entity

import com.soltetia.cartoon.bean.home.HomeRecentReadSectionBean

class HomeRecentReadSectionEntity : HomeBaseEntity {
    var data: HomeRecentReadSectionBean? = null
    /**
     * Leaves data null; both constructors implicitly call the HomeBaseEntity no-argument
     * constructor.
     */
    constructor()

    constructor(data : HomeRecentReadSectionBean?){
        this.data = data
    }
}
