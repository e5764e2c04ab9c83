/*
 * A HomeBaseEntity subtype carrying a nullable list of rank section beans.
 */
package com.soltetia.cartoon.entity

import com.soltetia.cartoon.bean.home.HomeRankSectionBean
import java.util.ArrayList

class HomeRankSectionEntity : HomeBaseEntity {
    var list: ArrayList<HomeRankSectionBean>? = null
    constructor()

    /**
     * Keeps the passed list itself, so changes to it show here.
     */
    constructor(list : ArrayList<HomeRankSectionBean>?){
        this.list = list
    }
}
