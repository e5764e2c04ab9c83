/*
 * Builds the form screen for creating a circle. It has a title bar, four rows drawn by
 * CircleCreateLabel, a cover image chosen with the system document picker, an agreement checkbox
 * and a create button. initView binds the views and calls initData, which adds the name, tag,
 * relevance and intro rows in that order, so their indices match the CIRCLE_*_ID constants.
 * onActivityResult decodes the picked image into the cover view and hides the placeholder layout.
 * onNewIntent takes extras sent back from other screens, such as CircleDetailLabelledActivity, and
 * updates the matching row through getViewDescriptor and updateView. The create button only opens
 * CircleContentsActivity.
 */
package com.soltetia.cartoon.activities;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.CircleCreateLabel;
import com.soltetia.cartoon.common.view.CircleCreateLabelDescriptor;
import com.soltetia.cartoon.common.view.CircleCreateViewDescriptor;

import java.io.IOException;
import java.io.InputStream;

/**
 * 文件描述：版块创建页
 */
@Deprecated
public class CircleCreateActivity extends BaseActivity {

    private ImageView mLeftIv;
    private InputMethodManager im;
    private TextView mTitleTv;
    private TextView mNameTv;
    private CheckBox mAgreementCb;
    private EditText mNameEd;
    private Button mEstablishedBtn;
    private ScrollView mTitleSl;
    /**
     * These ids are row indices, and they hold only because initData adds the rows in this exact
     * order. Reordering the rows there would make onNewIntent update the wrong row.
     */
    public static final int CIRCLE_NAME_ID = 0;
    public static final int CIRCLE_LABEL_ID = 1;
    public static final int CIRCLE_MANGA_ID = 2;
    public static final int CIRCLE_INTRO_ID = 3;
    private CircleCreateLabel circleCreateLabel;
    private FrameLayout mCircleHeadAddedFl;
    private RelativeLayout mCircleHeadAddedRl;
    private TextView mCircleHeadAddedTv;
    private ImageView mCircleHeadAddedIv;
    private View mLine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_create;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(getOnClickListener());
        mAgreementCb.setOnClickListener(getOnClickListener());
        mEstablishedBtn.setOnClickListener(getOnClickListener());
        mCircleHeadAddedTv.setOnClickListener(getOnClickListener());
        mCircleHeadAddedIv.setOnClickListener(getOnClickListener());
        mCircleHeadAddedFl.setOnClickListener(getOnClickListener());
    }

    @Override
    protected void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mAgreementCb = findViewById(R.id.cb_circle_agreement);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleSl = findViewById(R.id.sl_title);
        mEstablishedBtn = findViewById(R.id.btn_circle_established);
        circleCreateLabel = findViewById(R.id.ccl_content);
        mCircleHeadAddedIv = findViewById(R.id.iv_circle_cover);
        mCircleHeadAddedRl = findViewById(R.id.rl_circle_cover);
        mCircleHeadAddedFl = findViewById(R.id.fl_circle_cover);
        mCircleHeadAddedTv = findViewById(R.id.tv_circle_cover);
        mLine = findViewById(R.id.v_name_line_bottom);

        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mTitleTv.setText(getResources().getText(R.string.str_circle_create));
        mTitleSl.smoothScrollTo(0, 0);
        im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        CircleCreateLabelDescriptor circleCreateLabelDescriptor = circleCreateLabel.getDescriptor();
        // The loop index chooses the row: 0 is name, 1 is tags, 2 is relevance and 3 is intro.
        // Each row's lineType is set to its own index.
        for (int i = 0; i < 4; i++) {
            CircleCreateViewDescriptor circleCreateViewDescriptor = new CircleCreateViewDescriptor();
            if (i == 0) {
                circleCreateViewDescriptor.setIconRes(R.mipmap.icon_circle_name);
                circleCreateViewDescriptor.setLineType(0);
                circleCreateViewDescriptor.setTitle("圈名:");
                circleCreateViewDescriptor.setHint("请输入...");
                circleCreateViewDescriptor.setItemType(CircleCreateViewDescriptor.CircleCreateItem.EDITTEXT);
                circleCreateLabelDescriptor.getViews().add(circleCreateViewDescriptor);
            } else if (i == 1) {
                circleCreateViewDescriptor.setIconRes(R.mipmap.icon_circle_labelled);
                circleCreateViewDescriptor.setLineType(1);
                circleCreateViewDescriptor.setTitle("标签:");
                circleCreateViewDescriptor.setHint("最多选择3个...");
                circleCreateViewDescriptor.setItemType(CircleCreateViewDescriptor.CircleCreateItem.LABEL_CREATE);
                circleCreateLabelDescriptor.getViews().add(circleCreateViewDescriptor);
            } else if (i == 2) {
                circleCreateViewDescriptor.setIconRes(R.mipmap.icon_circle_relevance);
                circleCreateViewDescriptor.setLineType(2);
                circleCreateViewDescriptor.setTitle("关联:");
                circleCreateViewDescriptor.setHint("漫画或作家...");
                circleCreateViewDescriptor.setItemType(CircleCreateViewDescriptor.CircleCreateItem.MANGECONTENT_CREATE);
                circleCreateLabelDescriptor.getViews().add(circleCreateViewDescriptor);
            } else if (i == 3) {
                circleCreateViewDescriptor.setIconRes(R.mipmap.icon_circle_introduced);
                circleCreateViewDescriptor.setLineType(3);
                circleCreateViewDescriptor.setTitle("简介:");
                circleCreateViewDescriptor.setHint("请输入...");
                circleCreateViewDescriptor.setItemType(CircleCreateViewDescriptor.CircleCreateItem.EDITTEXT);
                // The bottom divider under the form is made visible while the last row, the intro
                // row, is built.
                mLine.setVisibility(View.VISIBLE);
                circleCreateLabelDescriptor.getViews().add(circleCreateViewDescriptor);
            }
        }

        // The filled descriptor is set back on the view, and shouldRefresh is then called so the
        // rows are drawn.
        circleCreateLabel.setDescriptor(circleCreateLabelDescriptor);
        circleCreateLabel.shouldRefresh();
    }

    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i1 = v.getId();
                if (i1 == R.id.iv_left) {
                    finish();
                } else if (i1 == R.id.tv_circle_cover) {
                    openAlbum();
                } else if (i1 == R.id.cb_circle_agreement) {
                } else if (i1 == R.id.btn_circle_established) {
                    Intent intent = new Intent(v.getContext(), CircleContentsActivity.class);
                    startActivity(intent);
                } else if (i1 == R.id.iv_circle_cover || i1 == R.id.fl_circle_cover) {
                    if (mCircleHeadAddedRl.getVisibility() == View.GONE) {
                        openAlbum();
                    }
                }
            }
        };
    }

    /**
     * Opens the system document picker for any openable image type, with request code 1.
     */
    private void openAlbum() {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any RESULT_OK result is treated as a picked image, because requestCode is not compared.
        // The image is read from the returned Uri through the content resolver.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            ContentResolver cr = this.getContentResolver();
            // try-with-resources closes the stream. On an IOException the error is logged and the
            // cover is left as it was.
            try (InputStream in = cr.openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                mCircleHeadAddedIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mCircleHeadAddedIv.setImageBitmap(bitmap);
                // Hiding the placeholder reveals the chosen image. It also changes how cover taps
                // behave in the click listener.
                mCircleHeadAddedRl.setVisibility(View.GONE);
            } catch (IOException e) {
                Log.e("Exception", e.getMessage(), e);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the launching
        // one.
        setIntent(intent);
        // An extra counts only when its value equals its own key, and that value is then stored on
        // the row. The label branch returns early, so an intent carrying both extras updates only
        // the tag row.
        if (!StringUtils.isBlank(intent.getStringExtra("circleLabel"))) {
            if (intent.getStringExtra("circleLabel").equals("circleLabel")) {
                CircleCreateViewDescriptor circleCreateViewDescriptor = circleCreateLabel.getViewDescriptor(CIRCLE_LABEL_ID);
                circleCreateViewDescriptor.setLabelKey(intent.getStringExtra("circleLabel"));
                circleCreateLabel.updateView(CIRCLE_LABEL_ID, circleCreateViewDescriptor);
                return;
            }
        }
        if (!StringUtils.isBlank(intent.getStringExtra("circleRelevance"))) {
            if (intent.getStringExtra("circleRelevance").equals("circleRelevance")) {
                // The relevance row is looked up by CIRCLE_MANGA_ID, which is index 2 in the order
                // initData built.
                CircleCreateViewDescriptor circleCreateViewDescriptor = circleCreateLabel.getViewDescriptor(CIRCLE_MANGA_ID);
                circleCreateViewDescriptor.setRelevanceKey(intent.getStringExtra("circleRelevance"));
                circleCreateLabel.updateView(CIRCLE_MANGA_ID, circleCreateViewDescriptor);
            }
        }



    }
}
