/*
 * Wraps a nullable list of AuthorManga entries, null by default.
 */
package com.soltetia.cartoon.bean

data class AuthorMangasEntity (
        val mangas : List<AuthorManga>? = null)
