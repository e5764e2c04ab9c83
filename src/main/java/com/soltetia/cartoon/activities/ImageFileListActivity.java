/*
 * Lists the phone's image folders and opens the picker for the folder that is tapped. initView
 * finds the title, back button and list, then calls initData. initData asks ImageFileUtil for the
 * folders and turns each one into a row map holding a count text, the first image's path and the
 * folder name, which it hands to ImageFileListAdapter. mFileTraversa and the rows share one order,
 * so a tapped row's position picks the matching folder. That folder is sent as a Parcelable to
 * ImageFileOptActivity, together with any nonzero intentType this screen was started with.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.ImageFileListAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.FileTraversalBean;
import com.soltetia.cartoon.common.utils.ImageFileUtil;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 手机相册的文件夹列表
 */

public class ImageFileListActivity extends BaseActivity {

    /**
     * Folder beans from ImageFileUtil; index i here matches row i of the list, which the item
     * click relies on.
     */
    private List<FileTraversalBean> mFileTraversa ;
    // 图像Adapter
    private ImageFileListAdapter mAdapter;
    private ListView mAlbumLv;
    /**
     * Keys of the row maps that initData builds for the adapter.
     */
    public static String FILECOUNT = "filecount";
    public static String IMGPATH = "imgpath";
    public static String FILENAME = "filename";
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private ImageFileUtil imageFileUtil;

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        mTitleTv = findViewById(R.id.tv_title);
        mLeftIv = findViewById(R.id.iv_left);
        mAlbumLv = findViewById(R.id.lv_album);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        // Runs after the findViewById calls because initData writes to the title, the back icon
        // and the list.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_imgfile;
    }

    @Override
    protected void initListener() {
        mAlbumLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 单击进入相册文件夹
                Intent mIntent = new Intent(ImageFileListActivity.this, ImageFileOptActivity.class);
                //用Bundle携带数据
                Bundle mBundle = new Bundle();
                // Forwards intentType only when it is nonzero; ImageFileOptActivity reads a
                // missing value as 0, so the outcome matches either way.
                if (getIntent().getIntExtra("intentType", 0) != 0) {
                    mBundle.putInt("intentType", getIntent().getIntExtra("intentType", 0));
                }
                // The folder bean travels under the key "data", which ImageFileOptActivity reads
                // back with getParcelable.
                mBundle.putParcelable("data", mFileTraversa.get(position));
                mIntent.putExtras(mBundle);
                startActivitySafely(ImageFileListActivity.this, mIntent);

            }
        });

        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 记录日志后启动Activity，intent为空时不做任何事
     */
    public static void startActivitySafely(Context context, Intent intent) {
        // Logs a fixed debug line before the null check, so the line appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * 初始化相册列表的数据
     */
    protected void initData() {
        mTitleTv.setText(getString(R.string.str_choice_image));
        mLeftIv.setImageResource(R.drawable.icon_goback);
        imageFileUtil = new ImageFileUtil(this);
        mFileTraversa = imageFileUtil.getImageFolders();
        List<HashMap<String, String>> mData = new ArrayList<HashMap<String, String>>();
        // A null folder list leaves mData empty, so the adapter shows an empty list and no row can
        // be tapped.
        if (mFileTraversa != null) {
            Bitmap[] bimapThum = new Bitmap[mFileTraversa.size()];

            for (int i = 0; i < mFileTraversa.size(); i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                // The count text is the number of files followed by R.string.str_album; for
                // example, 12 files give "12" plus that string.
                map.put(FILECOUNT, mFileTraversa.get(i).filecontent
                        .size() +getString(R.string.str_album));
                // The first file's path becomes the row's cover path; a null first entry is stored
                // as a null path.
                if (mFileTraversa.get(i).filecontent.get(0) == null) {
                    map.put(IMGPATH, null);
                } else {
                    map.put(IMGPATH, (String) mFileTraversa.get(i).filecontent.get(0));
                }
                map.put(FILENAME, mFileTraversa.get(i).filename);
                mData.add(map);
            }
        }
        // 新建Adapter
        mAdapter = new ImageFileListAdapter(this, mData);
        // 绑定Adapter
        mAlbumLv.setAdapter(mAdapter);
    }

}
