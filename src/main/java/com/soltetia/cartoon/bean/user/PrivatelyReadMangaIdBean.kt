/*
 * Carries a nullable list of manga ids; Serializable lets Java serialization write it out.
 */
package com.soltetia.cartoon.bean.user

import java.io.Serializable
import java.util.ArrayList

data class PrivatelyReadMangaIdBean(var mangaIds: ArrayList<Int>? = null) : Serializable
