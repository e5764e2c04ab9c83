/*
 * Data holder for one manga entry with its name, image, theme, id, author, newest section details
 * and flags; every field is nullable and defaults to null.
 */
package com.soltetia.cartoon.bean

data class AuthorManga (
        val mangaName : String ? = null,

        val mangaPicimageUrl : String ? = null,

        val mangaTheme : String ? = null,

        val mangaId : Int ? = null,

        val mangaAuthor : String ? = null,

        val mangaNewestContent : String ? = null,

        val mangaNewestTime : String ? = null,

        val mangaNewsectionId : Int ? = null,

        val mangaIsOver : Int ? = null,

        val sectionIsNewest: Int ? = null)
