package com.soltetia.cartoon.activities.txt;

import android.os.Bundle;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.fragments.txt.TxtFragment;

/**
 * 小说频道首页界面
 */
public class TxtHomeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txt_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * All channel content lives in TxtFragment. This activity only adds it to fragment_container
     * when the view is set up and the container does not already hold a fragment.
     */
    @Override
    protected void initView() {
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new TxtFragment())
                    .commit();
        }
    }

    @Override
    protected void initListener() {

    }
}
