/*
 * Shows a grid of label images with a confirm action that goes back to CircleCreateActivity.
 * initView decodes a placeholder drawable into bitmaps and fills the grid adapter with them. The
 * right-hand text starts CircleCreateActivity with a "circleLabel" extra whose value equals its
 * key, which is the form CircleCreateActivity.onNewIntent checks for. This screen then finishes.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.CircleDetailLabelledAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;

/**
 * 文件描述：详情已添加标签页
 */
@Deprecated
public class CircleDetailLabelledActivity extends BaseActivity {
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private TextView mRightTv;
    private GridView mDetailLabelledGv;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_detail_labelled;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(getOnClickListener());
        mRightTv.setOnClickListener(getOnClickListener());
    }

    @Override
    protected void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mRightTv = findViewById(R.id.tv_right);
        mTitleTv = findViewById(R.id.tv_title);
        mDetailLabelledGv = findViewById(R.id.gv_detail_labelled);


        mLeftIv.setImageResource(R.drawable.icon_goback);
        mTitleTv.setVisibility(View.VISIBLE);
        mRightTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(StringUtils.toStringOrEmpty(getResources().getString(R.string.str_labelled)));
        mRightTv.setText(StringUtils.toStringOrEmpty(getResources().getString(R.string.str_confirm_d)));
        CircleDetailLabelledAdapter circleDetailLabelledAdapter = new CircleDetailLabelledAdapter();
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        // All eight entries point to the same placeholder drawable, so the grid shows identical
        // images.
        int[] imgId = new int[]{R.drawable.icon_loading_default, R.drawable.icon_loading_default, R.drawable.icon_loading_default, R.drawable.icon_loading_default,
                R.drawable.icon_loading_default, R.drawable.icon_loading_default, R.drawable.icon_loading_default, R.drawable.icon_loading_default};
        for (int position = 0; position < imgId.length; position++) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imgId[position]);
            bitmaps.add(bitmap);
        }
        // The same bitmap list is appended three times, so the adapter receives 8 × 3 = 24
        // entries.
        circleDetailLabelledAdapter.appendItems(bitmaps);
        circleDetailLabelledAdapter.appendItems(bitmaps);
        circleDetailLabelledAdapter.appendItems(bitmaps);
        mDetailLabelledGv.setAdapter(circleDetailLabelledAdapter);
        circleDetailLabelledAdapter.notifyDataSetChanged();
    }
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.iv_left) {
                    finish();
                } else if (i == R.id.tv_right) {
                    // The extra value must equal "circleLabel" exactly, or CircleCreateActivity
                    // ignores it.
                    Intent intent = new Intent(v.getContext(), CircleCreateActivity.class);
                    intent.putExtra("circleLabel", "circleLabel");
                    startActivity(intent);
                    // Finishing after the start takes this screen off the back stack, so going
                    // back from the form does not return here.
                    finish();
                }
            }
        };
    }
}
