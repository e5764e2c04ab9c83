/*
 * Stand-in for me.imid.swipebacklayout.lib.app.SwipeBackActivity (JCenter only, not served).
 * It extends androidx AppCompatActivity, because BaseActivity builds on AppCompat and activity
 * APIs. After onPostCreate the window content sits in a SwipeBackLayout, so an edge swipe
 * finishes the activity unless setSwipeBackEnable(false) was called.
 */
package me.imid.swipebacklayout.lib.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends AppCompatActivity {
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(this);
        }
        swipeBackLayout.attachToActivity(this);
    }

    public void setSwipeBackEnable(boolean enable) {
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(this);
        }
        swipeBackLayout.setEnableGesture(enable);
    }
}
