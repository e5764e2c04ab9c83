package com.vallania.sdk.base.common;

import com.vallania.sdk.flow.FlowEngine;
import com.vallania.sdk.flow.config.AdFlowConfig;

/**
 * 广告流程初始化任务
 */
public final class AdFlowInitTask implements Runnable {

    /**
     * 执行广告流程引擎初始化
     * 先初始化流程引擎，然后初始化流程配置
     */
    @Override
    public final void run() {
        // 初始化广告流程引擎
        FlowEngine.getInstance().initialize();
        // 初始化流程配置
        AdFlowConfig.getInstance();
    }
}
