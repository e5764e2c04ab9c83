/*
 * Wraps the list of players for the players row. The list is null until setWatchers is called.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The players of a game, for the players row.
 */
public class WatchersEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<WatcherEntity> watchers;

    public WatchersEntity() {
    }

    public void setWatchers(List<WatcherEntity> watchers) {
        this.watchers = watchers;
    }

    public List<WatcherEntity> getWatchers() {
        return watchers;
    }
}
