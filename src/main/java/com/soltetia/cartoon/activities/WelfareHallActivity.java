/*
 * Hosts the welfare fragment full screen in a container built in code, with no layout resource.
 */
package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.fragments.WelfareFragment;

/**
 * 福利中心页（“我的”页的福利中心入口）：整页承载 WelfareFragment，带返回键。
 */
public class WelfareHallActivity extends BaseActivity {

    private FrameLayout container;

    @Override
    protected int getLayoutId() {
        // Zero means no layout resource; the content view comes from getLayoutView instead.
        return 0;
    }

    @Override
    protected View getLayoutView() {
        if (container == null) {
            container = new FrameLayout(this);
            // The container needs a fixed id so the fragment manager can find and restore the
            // fragment placed in it.
            container.setId(R.id.fragment_container);
        }
        return container;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // After the activity is recreated, the fragment manager restores the existing fragment, so
        // a new one is added only when the container is still empty.
        if (getSupportFragmentManager().findFragmentById(container.getId()) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), WelfareFragment.newInstance(true))
                    .commit();
        }
    }

    @Override
    protected void initListener() {
    }
}
