/*
 * Shows a progress dialog for a transfer reported by the shared TransferObservable. initView finds
 * the bar and the animated icon, starts the animation after a post, and registers an observer.
 * Each update moves the bar; at 100 or more it stops the animation and dismisses the dialog.
 * onStart and onStop add and remove that same observer, so updates arrive only while the dialog is
 * started.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ProgressBar;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.module.save.db.TransferObservable;

import java.util.Observable;
import java.util.Observer;

public class DbTransferDialog extends BaseDialog {
    private ProgressBar progressBar;
    private View loadingView;
    private AnimationDrawable loadingAnimation;
    private Observer transferObserver;

    public DbTransferDialog(Context context) {
        super(context, R.style.transparent_style);
        // Together with the empty onBackPressed, this keeps the user from closing the dialog by
        // touching outside it or pressing back.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.activity_db_transfer;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        progressBar = findViewById(R.id.pb_begin_load);
        loadingView = findViewById(R.id.iv_begin_load);
        progressBar.setProgress(0);
        // The background must be an AnimationDrawable or this cast throws; a null background
        // leaves the field null, which the later null checks allow.
        loadingAnimation = (AnimationDrawable) loadingView.getBackground();
        // Starting is deferred with post so it runs after the view is attached to its window.
        loadingView.post(new Runnable() {
            @Override
            public void run() {
                if (loadingAnimation != null) {
                    loadingAnimation.start();
                }
            }
        });
        transferObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                System.out.println("dialog====================>" + Thread.currentThread().getName());
                // arg must be an Integer percentage; null or any other type throws here.
                final int progress = (Integer) arg;
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                }
                // For example, 99 only moves the bar, while 100 or anything higher also ends the
                // dialog.
                if (progress >= 100) {
                    if (loadingAnimation != null) {
                        loadingAnimation.stop();
                        // Clearing the field means a repeated update at 100 skips the stop call,
                        // but dismiss still runs.
                        loadingAnimation = null;
                    }
                    dismiss();
                }
            }
        };
        // java.util.Observable ignores an observer that is already registered, so this add and the
        // one in onStart do not double the updates.
        TransferObservable.getInstance().addObserver(transferObserver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (transferObserver != null) {
            TransferObservable.getInstance().addObserver(transferObserver);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (transferObserver != null) {
            TransferObservable.getInstance().deleteObserver(transferObserver);
        }
    }

    @Override
    public void onBackPressed() {
        // back key is ignored while the transfer runs
    }

}
