/*
 * Builds the campaign database lazily on the first request and keeps returning that instance while
 * it stays non-null. context must be assigned before the first getCampaignDatabase call, since it
 * is passed to the constructor.
 */
package com.vallania.sdk.base.common;

import android.content.Context;

import com.vallania.sdk.base.common.campaign.db.CampaignDatabase;
import com.vallania.sdk.base.common.util.DbUtils;

/**
 * 数据库管理器
 * 管理Campaign数据库的创建和访问
 */
public final class DatabaseManager2 {
    public Context context;
    public CampaignDatabase campaignDatabase;

    /**
     * 获取Campaign数据库实例
     * 如果数据库不存在则创建
     *
     * @return Campaign数据库实例
     */
    public final CampaignDatabase getCampaignDatabase() {
        if (DbUtils.isNull(this.campaignDatabase)) {
            this.campaignDatabase = new CampaignDatabase(this.context);
        }

        return this.campaignDatabase;
    }
}
