/*
 * Pairs an icon int with a display name for one share target; both are set after construction and
 * read back unchanged.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * One share target of the share sheet.
 */
public class ShardEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int shardIconId;
    private String shardName;

    public int getShardIconId() {
        return shardIconId;
    }

    public String getShardName() {
        return shardName;
    }

    public void setShardIconId(int shardIconId) {
        this.shardIconId = shardIconId;
    }

    public void setShardName(String shardName) {
        this.shardName = shardName;
    }
}
