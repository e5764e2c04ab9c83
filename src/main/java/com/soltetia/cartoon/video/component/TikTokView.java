/*
 * Draws one page's overlay: the title and side controls plus a hidden barrage input, both inflated
 * into this frame, with the thumbnail and play button shown or hidden as the shared
 * TikTokController reports play states. The controller hands itself over through attach.
 * togglePlay forwards to it only when the player currently sits in this same page container, so a
 * page that is not playing cannot pause the video on another page.
 */
package com.soltetia.cartoon.video.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;
import com.soltetia.cartoon.databinding.ActivityFloatEditTextBinding;
import com.soltetia.cartoon.databinding.LayoutTiktokControllerBinding;
import com.soltetia.cartoon.video.controller.IControlComponent;
import com.soltetia.cartoon.video.controller.TikTokController;

/**
 * 一页视频上的控制层：标题、点赞、弹幕开关、吐槽（发弹幕）输入框；暂停时显示播放按钮和封面
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    /**
     * 标题、作者、右侧点赞/弹幕开关、吐槽入口
     */
    public final LayoutTiktokControllerBinding controls;
    /**
     * 发弹幕的输入框，点吐槽后出现
     */
    public final ActivityFloatEditTextBinding barrageInput;

    private TikTokController mController;

    public TikTokView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        controls = LayoutTiktokControllerBinding.inflate(inflater, this, true);
        barrageInput = ActivityFloatEditTextBinding.inflate(inflater, this, true);
        // Both start hidden: the input appears only after the user opens it, and the play button
        // only after a pause.
        barrageInput.rlSendBarrageLayout.setVisibility(View.GONE);
        controls.playBtn.setVisibility(View.GONE);
    }

    @Override
    public void attach(TikTokController controller) {
        mController = controller;
    }

    /**
     * 切换播放/暂停；这一页不在播放时什么也不做
     */
    public void togglePlay() {
        // The overlay and the player's view have the same parent only on the page that is
        // currently playing.
        if (mController != null && mController.getVideoView() != null && mController.getVideoView().getParent() == getParent()) {
            mController.togglePlay();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                controls.ivThumb.setVisibility(View.VISIBLE);
                controls.playBtn.setVisibility(View.GONE);
                break;
            case VideoView.STATE_PLAYING:
                controls.ivThumb.setVisibility(View.GONE);
                controls.playBtn.setVisibility(View.GONE);
                break;
            // The thumbnail is left as it was, so after playing it stays gone and the paused frame
            // shows under the button.
            case VideoView.STATE_PAUSED:
                controls.playBtn.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
