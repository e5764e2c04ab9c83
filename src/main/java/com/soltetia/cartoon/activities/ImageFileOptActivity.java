/*
 * Lets the user pick images from one folder and passes the chosen paths on. initView reads the
 * folder bean under "data" and intentType from the intent, then fills the grid. Each grid tap goes
 * to onItemClickClass, which toggles the tile's CheckBox and adds or removes both a thumbnail in
 * mSelectLayout and a path in filelist. The child count of mSelectLayout serves as the selection
 * count, both for the limit and for the two counter labels, so thumbnails and filelist must change
 * together. The next button calls sendFiles, which hands filelist on and closes this screen.
 */
package com.soltetia.cartoon.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.ImageFileOptAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.FileTraversalBean;
import com.soltetia.cartoon.common.impl.IFileCallBackListener;
import com.soltetia.cartoon.common.utils.ImageFileUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图片选择列表，默认选中有9p数限制
 */

public class ImageFileOptActivity extends BaseActivity {

    private ImageFileUtil util;
    private RelativeLayout mOptLayout;
    // 所有图像组成的视图
    private GridView mImgGv;
    private LinearLayout mSelectLayout;
    private TextView mRightTv;
    private ImageView mLeftIv;
    /**
     * Thumbnail views keyed by grid position, used to find the view to remove when a tile is
     * tapped again.
     */
    private HashMap<Integer, ImageView> hashImage;
    // 图片集合
    private ArrayList<String> filelist;
    private TextView mTitleTv;
    private Button mChoiceButton;
    public static final String OPT_FILES = "files";
    private Bundle bundle;
    /**
     * A value of 0 allows 9 images and ends at PublishTopicActivity; any other value allows 3 and
     * ends at FeedbackActivity.
     */
    private int intentType;

    // 图片Adapter
    private ImageFileOptAdapter mAdapter;
    // 文件包装类
    private FileTraversalBean fileTraversal;

    private ImageFileOptAdapter.OnItemClickClass onItemClickClass = new ImageFileOptAdapter.OnItemClickClass() {

        @Override
        public void onItemClick(View v, int position, CheckBox checkBox) {

            // 单击图像
            String f = fileTraversal.filecontent.get(position);
            // A checked tile means its image is already selected, so this tap undoes that: the box
            // is cleared and the thumbnail and path are removed.
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
                View remove = hashImage.get(position);
                mSelectLayout.removeView(remove);
                // remove(Object) drops the first equal path, so each deselection removes one
                // entry.
                filelist.remove(f);

                mChoiceButton.setText(getString(R.string.str_are_choice) + "(" + mSelectLayout.getChildCount() + ")"+getString(R.string.str_album));
            } else {
                // The limit is 3 unless intentType is 0, where it is 9. For example, with
                // intentType 0 and 9 thumbnails shown, a tenth tap shows the max toast with 9 and
                // selects nothing.
                int pictureNum =3;
                if (intentType==0){
                    pictureNum=9;

                }
                // Compares the thumbnail count with the limit before adding, so a grid tap never
                // pushes the count past the limit.
                if (mSelectLayout.getChildCount() < pictureNum) {
                    checkBox.setChecked(true);
                    ImageView iv = iconImage(f, position, checkBox);
                    if (iv != null) {
                        hashImage.put(position, iv);
                        filelist.add(f);
                        mSelectLayout.addView(iv);
                        mChoiceButton.setText(getString(R.string.str_are_choice) + "("
                                + mSelectLayout.getChildCount() + ")"+getString(R.string.str_album));
                    }
                } else {
                    ToastUtils.showAppTypedToast(getString(R.string.str_c_album_max_pics) + pictureNum+getString(R.string.str_album) + "!", ToastUtils.ToastPersonType.NONE);
                }
            }
            // The next label shows the count only when something is selected; for example, two
            // thumbnails give str_next followed by "(2)".
            if (mSelectLayout.getChildCount() > 0) {
                mRightTv.setText(getString(R.string.str_next) + "(" + mSelectLayout.getChildCount() + ")");
            } else {
                mRightTv.setText(getString(R.string.str_next));
            }
        }
    };

    private IFileCallBackListener imgCallBack = new IFileCallBackListener() {

        @Override
        public void onFileLoaded(ImageView imageView, Bitmap bitmap) {
            imageView.setImageBitmap(bitmap);

        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mRightTv = findViewById(R.id.tv_right);
        mImgGv = findViewById(R.id.gv_album_opt);
        mSelectLayout = findViewById(R.id.selected_image_layout);
        mOptLayout = findViewById(R.id.rl_album_opt);
        mChoiceButton = findViewById(R.id.btn_album_opt);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        mRightTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_choice_image));
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mRightTv.setText(getString(R.string.str_next));
        hashImage = new HashMap<>();
        filelist = new ArrayList<>();
        util = new ImageFileUtil(this);
        bundle = getIntent().getExtras();
        // getExtras is used without a check, so the intent must carry extras that hold the folder
        // bean.
        fileTraversal = (FileTraversalBean) bundle.getParcelable("data");
        intentType = getIntent().getIntExtra("intentType", 0);
        // 获取图像Adapter
        mAdapter = new ImageFileOptAdapter(this, fileTraversal.filecontent, onItemClickClass);
        mImgGv.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_imgopt;
    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFiles();
            }
        });

    }

    @SuppressLint("NewApi")
    public ImageView iconImage(String str, int position, CheckBox checkBox) {
        // Thumbnails are square, with each side equal to the measured width of mOptLayout less 10
        // pixels, so this relies on mOptLayout already having been measured.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mOptLayout.getMeasuredWidth() - 10, mOptLayout.getMeasuredWidth() - 10);
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(layoutParams);
        // setAlpha(int) takes values from 0 to 255, so 100 makes the thumbnail partly transparent.
        imageView.setAlpha(100);
        // The bitmap arrives later through imgCallBack, which sets it on this same view.
        util.loadBitmapAsync(imageView, imgCallBack,str);
        imageView.setOnClickListener(new ImgOnclick(str, checkBox));
        return imageView;
    }

    /**
     * Tapping a thumbnail deselects its image. It unchecks the grid CheckBox captured when the
     * image was picked, removes the view and the path, and refreshes both labels the same way the
     * grid toggle does.
     */
    private class ImgOnclick implements View.OnClickListener {

        String path;
        CheckBox checkBox;

        public ImgOnclick(String path, CheckBox checkBox) {
            super();
            this.path = path;
            this.checkBox = checkBox;
        }

        @Override
        public void onClick(View v) {
            checkBox.setChecked(false);
            mSelectLayout.removeView(v);
            mChoiceButton.setText(getString(R.string.str_are_choice) + "(" + mSelectLayout.getChildCount() + ")"+getString(R.string.str_album));
            filelist.remove(path);
            if (mSelectLayout.getChildCount() > 0) {
                mRightTv.setText(getString(R.string.str_next) + "(" + mSelectLayout.getChildCount() + ")");
            } else {
                mRightTv.setText(getString(R.string.str_next));
            }
        }

    }

    /**
     * 发送文件
     */
    public void sendFiles() {
        Intent intent;
        // Picks the target screen from intentType; in both cases the paths travel under OPT_FILES.
        if(intentType!=0){
            intent = new Intent(ImageFileOptActivity.this, FeedbackActivity.class);
        }else{
            intent = new Intent(ImageFileOptActivity.this, PublishTopicActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(OPT_FILES, filelist);
        intent.putExtras(bundle);
        startActivitySafely(ImageFileOptActivity.this, intent);
        // Finishes right after starting the target, so going back from there skips this picker.
        finish();

    }

    /**
     * 记录日志后启动Activity，intent为空时不做任何事
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
