/*
 * Shows a vertical list of an author's books that arrives through the launching intent.
 * intoActivity stores the list under the key obj_TxtDetailMore, and it does not launch for a null
 * context or an empty list. initView sets up the back icon, the bold title and a linear layout.
 * initData then reads the same key and hands the list to a TxtDetailMoreAdapter that is created on
 * first use.
 */
package com.soltetia.cartoon.activities.txt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.txt.TxtDetailMoreAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.txt.TxtAuthorBooks;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public class TxtDetailMoreActivity extends BaseActivity {

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private RecyclerView mRecyclerView;
    private TxtDetailMoreAdapter mMoreAdapter;
    /**
     * initData overwrites this field with the list read from the intent, so the empty list created
     * in initView is not the one given to the adapter.
     */
    private ArrayList<TxtAuthorBooks> mListData;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_txt_detail_more;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mLeftIv.setVisibility(View.VISIBLE);
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText("作家作品");
        mTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mRecyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mListData = new ArrayList<>();
        // initData runs after the layout manager is set, so the adapter is attached to a
        // RecyclerView that is already configured.
        initData();
    }

    private void initData() {
        // The cast matches intoActivity, which stores an ArrayList under this key. A launch by any
        // other path must put the same type under the same key.
        mListData = (ArrayList<TxtAuthorBooks>) getIntent().getSerializableExtra("obj_TxtDetailMore");
        // Creating the adapter only when it is null keeps one adapter attached. append receives
        // whatever list the intent held.
        if (mMoreAdapter == null) {
            mMoreAdapter = new TxtDetailMoreAdapter(TxtDetailMoreActivity.this);
            mRecyclerView.setAdapter(mMoreAdapter);
        }
        mMoreAdapter.append(mListData);
    }

    public static void intoActivity(Context context, ArrayList<TxtAuthorBooks> bean) {
        // A null or empty list never launches the screen, so it is not opened with nothing to
        // show.
        if (context == null || StringUtils.isListEmpty(bean)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("obj_TxtDetailMore", bean);
        intent.setClass(context, TxtDetailMoreActivity.class);
        startActivitySafely(context, intent);
    }

    // Logs the launch and skips a null intent before starting the activity
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
