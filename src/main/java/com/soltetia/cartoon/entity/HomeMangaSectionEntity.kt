/*
 * A HomeBaseEntity subtype holding a nullable, mutable list of manga section items.
 */
package com.soltetia.cartoon.entity

import com.soltetia.cartoon.bean.ModularMangaSectionBean
import java.util.ArrayList

class HomeMangaSectionEntity : HomeBaseEntity {
    var list: ArrayList<ModularMangaSectionBean.MangaSectionItem>? = null
    /**
     * Leaves list null; the other constructor stores the given reference itself, not a copy.
     */
    constructor()

    constructor(list : ArrayList<ModularMangaSectionBean.MangaSectionItem>?){
        this.list = list
    }
}
