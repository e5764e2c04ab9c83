/*
 * Holds three mutable flags that all start true; the second constructor sets loadMore and refresh,
 * and loading defaults to true.
 */
package com.soltetia.cartoon.entity

class RefreshStatusEntity {

    constructor()
    constructor(loadMore: Boolean, refresh: Boolean, loading: Boolean = true) {
        this.loadMore = loadMore
        this.refresh = refresh
        this.loading = loading
    }

    var loadMore: Boolean = true

    var refresh: Boolean = true

    var loading: Boolean = true
}
