/*
 * Base for the video screens. onCreate sets the layout from getLayoutResId when it is not 0 and
 * then calls initView, so views can be looked up there. The player in mVideoView, if a subclass
 * assigns it, is paused, resumed and released along with the activity's onPause, onResume and
 * onDestroy.
 */
package com.soltetia.cartoon.video.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * 播放页的基类：放好布局后 initView；播放器 mVideoView 随页面暂停、恢复、释放
 */
public abstract class BaseVideoActivity extends AppCompatActivity {

    protected VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With 0, no layout is set here, and initView runs before any content view exists.
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId());
        }
        initView();
    }

    protected abstract int getLayoutResId();

    protected abstract void initView();

    /**
     * 透明状态栏，内容画到状态栏下面
     */
    protected void setStatusBarTransparent() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Color 0 is fully transparent. Together with the layout flags above, this lets the
        // content show through under the status bar.
        window.setStatusBarColor(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }
}
