/*
 * Opens a game list screen whose title bar has a back arrow that closes it. The list is filled
 * with five null entries, so it shows five rows with no item data.
 */
package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.GameCenterAdapter;
import com.soltetia.cartoon.base.BaseActivity;

import java.util.ArrayList;

public class GameCenterActivity extends BaseActivity {

    private ListView mGameLv;
    private ImageView mLeftIv;
    private TextView mTitleTv;

    private GameCenterAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_center;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        mGameLv = findViewById(R.id.lv_game);
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_game_title));
        mLeftIv.setImageResource(R.drawable.icon_goback);

        mAdapter = new GameCenterAdapter();
        ArrayList<Object> data = new ArrayList<>();
        // Five null placeholders. The row count comes only from this loop, and no game data is
        // loaded.
        for (int i = 0; i < 5; i++) {
            data.add(null);
        }
        mAdapter.replaceItems(data);
        mGameLv.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(onClick());
    }

    /**
     * Builds a listener that dispatches by view id; only the back arrow is handled, and it
     * finishes the activity.
     */
    private View.OnClickListener onClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        GameCenterActivity.this.finish();
                        break;
                }
            }
        };
    }

}
