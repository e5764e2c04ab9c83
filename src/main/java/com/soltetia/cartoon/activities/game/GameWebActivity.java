/*
 * Hosts an H5 game page inside a GameWebView with a title bar. The bar has a back button that
 * walks the web history before closing, a close button, and a download-manager link with a red
 * count badge. initView binds views, registers IMHRGameJavascriptInterface under the name "mhr"
 * for page scripts, and calls initData. initData fills the web view's descriptor from the
 * "h5GameUrl", "gameId" and "giftId" intent extras and starts the load. onResume refreshes the
 * badge and, on return from the download manager, calls the page's gameWebviewFocus() script;
 * onDestroy detaches the interface's download watcher and releases the web view.
 */
package com.soltetia.cartoon.activities.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.impl.IMHRGameJavascriptInterface;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.GameWebView;
import com.soltetia.cartoon.common.view.GameWebViewDescriptor;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.save.GameDownloadController;
import com.safedk.android.utils.Logger;

import java.util.Map;

public class GameWebActivity extends BaseActivity {

    private GameWebView mGameWebView;
    private TextView mTitleTv;
    private ImageView mBackIv;
    /**
     * Close button, hidden until the user has gone back at least one web page; after that it
     * finishes the activity directly.
     */
    private ImageView mFinshIv;
    private TextView mRightTv;
    private TextView mRedPointTv;

    private IMHRGameJavascriptInterface mGameJsInterface;

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        mGameWebView = findViewById(R.id.game_web);
        mTitleTv = findViewById(R.id.tv_title);
        mRightTv = findViewById(R.id.tv_right);
        mRedPointTv = findViewById(R.id.tv_red_point);
        mBackIv = findViewById(R.id.iv_left);
        mFinshIv = findViewById(R.id.iv_left2);
        mFinshIv.setVisibility(View.INVISIBLE);

        mGameJsInterface = new IMHRGameJavascriptInterface(this);
        // Page JavaScript reaches this object as the global "mhr".
        mGameWebView.getView().addJavascriptInterface(mGameJsInterface, "mhr");

        mTitleTv.setVisibility(View.VISIBLE);
        mBackIv.setVisibility(View.VISIBLE);
        mRightTv.setVisibility(View.VISIBLE);
        mRedPointTv.setVisibility(View.VISIBLE);
        initData();
    }

    @Override
    protected void initListener() {
        mBackIv.setOnClickListener(getOnClickListener());
        mFinshIv.setOnClickListener(getOnClickListener());
        mRightTv.setOnClickListener(getOnClickListener());
        goBackListener();
    }

    /**
     * 监听手机返回key按钮
     */
    private void goBackListener() {
        // The hardware back key first walks web history on ACTION_DOWN; returning false when no
        // history remains lets the key fall through to the activity's default handling.
        mGameWebView.getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            return isGoBack();
                        default:
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 返回 onclick
     */
    public View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        // Back steps through web history and reveals the close button; the
                        // activity finishes only when no history remains.
                        if (!isGoBack()) {
                            finish();
                        } else {
                            mFinshIv.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.iv_left2:
                        finish();
                        break;
                    case R.id.tv_right:
                        // The tag records that the download manager was opened, so onResume can
                        // call gameWebviewFocus() on the page after returning.
                        mRightTv.setTag(true);
                        Intent void_intent = new Intent(GameWebActivity.this, GameDownloadManageActivity.class);
                        logAndStartActivity(GameWebActivity.this, void_intent);
                        break;
                }
            }

            private void logAndStartActivity(Context context, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }
        };
    }


    /**
     * 返回上一个web页面
     */
    private boolean isGoBack() {
        // Returns true only when a previous page existed and navigation began, so callers treat
        // true as handled.
        if (mGameWebView.getView().canGoBack()) {
            mGameWebView.getView().goBack();
            mFinshIv.setVisibility(View.VISIBLE);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_web;
    }

    private void initData() {
        // A missing url becomes an empty string; gameId and giftId are stored as they are and may
        // be null.
        String url = getIntent().getStringExtra("h5GameUrl");
        String gameId = getIntent().getStringExtra("gameId");
        String giftId = getIntent().getStringExtra("giftId");
        // The descriptor is read, updated and set back before shouldRefresh, and the progress
        // listener is attached first so the load's start event reaches it.
        GameWebViewDescriptor descriptor = mGameWebView.getDescriptor();
        descriptor.setUrl(StringUtils.toStringOrEmpty(url));
        descriptor.setGameId(gameId);
        descriptor.setGiftId(giftId);
        mGameWebView.setDescriptor(descriptor);

        mGameWebView.setIGameWebCircularProgressListener(new GameWebCircularProgress());
        mGameWebView.shouldRefresh();

        //TextView
        mTitleTv.setText(StringUtils.toStringOrEmpty(getString(R.string.str_game_center)));

        mBackIv.setImageResource(R.drawable.icon_goback);
        mFinshIv.setImageResource(R.mipmap.icon_web_close);

        mRightTv.setText(StringUtils.toStringOrEmpty(getString(R.string.str_game_download_manage)));
    }

    public GameWebView getGameWebView() {
        return mGameWebView;
    }

    public TextView getTitleTv() {
        return mTitleTv;
    }

    public TextView getRightTv() {
        return mRightTv;
    }

    public TextView getRedPointTv() {
        return mRedPointTv;
    }

    /**
     * Shows progress, makes the web view visible and loads the url, sending the extra headers only
     * when a map is given.
     */
    public void loadUrl(WebView webview, String url, Map<String, String> headers) {
        showCircularProgress();
        webview.setVisibility(View.VISIBLE);
        if (headers != null) {
            webview.loadUrl(url, headers);
        } else {
            webview.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放jsInterface
        if (mGameJsInterface != null && mGameJsInterface.getMhrDownloadFileWatcher() != null) {
            // Removes the interface's download watcher from the shared download manager so it
            // stops receiving updates after destroy.
            MHRDownloadFileManager.getInstance(this).removeWatcher(mGameJsInterface.getMhrDownloadFileWatcher());
        }
        //释放WebView
        if (mGameWebView != null) {
            mGameWebView.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //进入游戏中心时，更新下载任务数量
        if (mTitleTv != null && StringUtils.toStringOrEmpty(mTitleTv.getText()).equals("游戏中心")) {
            updateDownloadTasks();
        }

        // A missing tag counts as false; resetting it afterwards makes the script run once per
        // visit to the download manager.
        if (mGameWebView != null && mRightTv != null && StringUtils.parseBooleanWithDefault(mRightTv.getTag(), false)) {
            mGameWebView.getView().loadUrl("javascript:gameWebviewFocus()");
            mRightTv.setTag(false);
        }
    }

    /**
     * 实时获取游戏下载管理中的任务数量
     */
    public void updateDownloadTasks() {
        if (mRedPointTv != null) {
            // For example, 3 downloads shows "3" on the badge, and 0 hides the badge.
            int count = GameDownloadController.countGameDownloads();
            if (count > 0) {
                mRedPointTv.setText(count + "");
                mRedPointTv.setVisibility(View.VISIBLE);
            } else {
                mRedPointTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives load events from GameWebView: a load start shows progress, a finished load
     * dismisses it, and a page title fills the title bar only when the bar is blank.
     */
    private class GameWebCircularProgress implements GameWebView.IGameWebCircularProgress {

        @Override
        public void onLoadStart() {
            showCircularProgress();
        }

        @Override
        public void onTitleReceived(String title) {
            if (StringUtils.isBlankObject(mTitleTv.getText())) {
                mTitleTv.setText(StringUtils.toStringOrEmpty(title));
            }
        }

        @Override
        public void onLoadFinished() {
            dismissCircularProgress();
        }
    }
}
