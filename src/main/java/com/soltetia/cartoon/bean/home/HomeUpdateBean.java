/*
 * Mutable holder for a limit count and a nullable list of update items. Neither setter validates
 * its input.
 */
package com.soltetia.cartoon.bean.home;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class HomeUpdateBean {
    /**
     * Starts at 10 until setLimit replaces it; any int, including zero or a negative value, is
     * accepted.
     */
    private int limit = 10;
    @Nullable
    private List<HomeUpdateItemBean> mangas;

    public final int getLimit() {
        return limit;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    @Nullable
    public final List<HomeUpdateItemBean> getMangas() {
        return mangas;
    }

    public final void setMangas(@Nullable List<HomeUpdateItemBean> mangas) {
        this.mangas = mangas;
    }
}
