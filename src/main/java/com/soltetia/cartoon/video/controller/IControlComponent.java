package com.soltetia.cartoon.video.controller;

import android.view.View;

/**
 * 播放控制组件：加入 TikTokController 后收到播放器的状态和进度
 */
public interface IControlComponent {

    /**
     * 加入控制器时调用，组件可以通过它切换播放
     */
    void attach(TikTokController controller);

    /**
     * 组件自己的 view；私有组件（在页面里）不加入控制器
     */
    View getView();

    /**
     * 播放状态，同 VideoView 的 STATE_*：-1 出错，0 空闲，1 准备中，2 已准备，3 播放中，4 暂停，5 播放完成
     */
    void onPlayStateChanged(int playState);

    /**
     * 播放进度（毫秒），播放中每秒一次；duration 未知时为 0
     */
    void setProgress(int duration, int position);
}
