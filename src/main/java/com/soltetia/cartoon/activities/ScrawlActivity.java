/*
 * Lets the user draw coloured strokes over one comic page and then save or share the result.
 * initView reads a ReadMangaEntity from the launching intent, fetches its image through the Fresco
 * pipeline and passes it to ReadLoadImageUtil. When that call reports the image loaded, a mutable
 * copy goes to the ScrawlView with a red paint already selected. Colour buttons swap the view's
 * paint using a per-colour cache, undo delegates to the view, and cancel asks for confirmation
 * before finishing. Finish writes the drawing as a PNG, by an AsyncTask into a fixed external
 * folder below Android 11 or through FileUtilsKt into the gallery from Android 11, then offers a
 * share-or-save dialog.
 */
package com.soltetia.cartoon.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.image.ILoadImageListener;
import com.soltetia.cartoon.common.image.ImageDraweeController;
import com.soltetia.cartoon.common.image.ManhuarenNetworkFetcher;
import com.soltetia.cartoon.common.image.ReadLoadImageUtil;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.AppUtilsKt;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.common.utils.FileUtilsKt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.subview.ScrawlView;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.save.UserInfoController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import uk.co.senab.photoview.PhotoView;

/**
 * Description:漫画涂鸦
 */
@Deprecated
public class ScrawlActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These ARGB ints are passed to Paint.setColor and also serve as the keys of paintList;
     * getPaint compares its argument against each one, so adding a colour means adding a constant
     * here, a branch in getPaint and a case in onClick.
     */
    private static final int RED = -49859;
    private static final int BLUE = -12732161;
    private static final int YELLOW = -4565;
    private static final int GREEN = -13172924;
    private static final int PURPLE = -3328257;

    /**
     * Save folder below Android 11; savePic creates it before writing, and file names are
     * concatenated directly after it, so the trailing slash is what keeps the name inside the
     * folder.
     */
    private static final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/绘本坊/";

    /**
     * mImageSv is the drawing surface whose bitmap is saved, while mImageIv is the target handed
     * to ReadLoadImageUtil.loadBitmap.
     */
    private ScrawlView mImageSv;
    private PhotoView mImageIv;
    private ImageView mUndoIv;
    private TextView mCancelBtnTv;
    private TextView mFinishBtnTv;
    private ImageView mRedTv;
    private ImageView mBlueTv;
    private ImageView mYellowTv;
    private ImageView mGreenTv;
    private ImageView mPurpleTv;

    /**
     * Both dialogs are built on first use and reused on later shows.
     */
    private SimpleDialog mSimpleDialog;
    private ImagePipeline mImagePipeline;

    /**
     * Holds one Paint per colour, keyed by the colour int, so repeated clicks on a colour reuse
     * the same object.
     */
    private SparseArray<Paint> paintList = new SparseArray<>();
    private SimpleDialog mSaveOrShare;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_scrawl;

    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // Shared Fresco pipeline used by initView to fetch the page bitmap.
        mImagePipeline = Fresco.getImagePipeline();
    }

    @Override
    protected void initListener() {
        mUndoIv.setOnClickListener(this);
        mRedTv.setOnClickListener(this);
        mBlueTv.setOnClickListener(this);
        mYellowTv.setOnClickListener(this);
        mGreenTv.setOnClickListener(this);
        mPurpleTv.setOnClickListener(this);
        mCancelBtnTv.setOnClickListener(this);
        mFinishBtnTv.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mImageSv = findViewById(R.id.sv_image);
        mImageIv = findViewById(R.id.iv_image);
        mUndoIv = findViewById(R.id.iv_undo);
        mCancelBtnTv = findViewById(R.id.tv_cancel_btn);
        mFinishBtnTv = findViewById(R.id.tv_finish_btn);
        mRedTv = findViewById(R.id.iv_red);
        mBlueTv = findViewById(R.id.iv_blue);
        mYellowTv = findViewById(R.id.iv_yellow);
        mGreenTv = findViewById(R.id.iv_green);
        mPurpleTv = findViewById(R.id.iv_purple);
        // The page to draw on comes from the "obj_readMangaEntity" extra; without it there is
        // nothing to show, so the screen reports failure and closes at once.
        ReadMangaEntity readMangaEntity = (ReadMangaEntity) getIntent().getSerializableExtra("obj_readMangaEntity");
        if(readMangaEntity  == null){
            bitmapFailure();
            return;
        }
        // nullToEmpty makes sure Uri.parse gets a string even when getImageUrl returns null.
        final ImageRequest imageRequest = ImageDraweeController.buildImageRequest(Uri.parse(StringUtils.nullToEmpty(ReadLoadImageUtil
                .getImageUrl(readMangaEntity, true))));
        // The referer is set on ManhuarenNetworkFetcher before fetchDecodedImage is called, so it
        // is in place when this request is issued.
        ManhuarenNetworkFetcher.setReferer(readMangaEntity.getReferer());
        final DataSource<CloseableReference<CloseableImage>> dataSource = mImagePipeline.fetchDecodedImage(imageRequest, null);
        // With UiThreadImmediateExecutorService the callbacks run on the main thread, so the
        // views and toasts below are touched safely.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // Cancellation is treated like a failure: toast, finish, and the data source is
                // closed to release its result.
                super.onCancellation(dataSource);
                bitmapFailure();
                dataSource.close();

            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                bitmapFailure();
                dataSource.close();
            }
            @Override
            public void onNewResultImpl(@Nullable final Bitmap bitmap) {
                // loadBitmap gets the fetched bitmap, mImageIv as target and the entity's picture
                // location and top and bottom values; set-up continues only when its listener
                // calls onImageLoaded, and onFailure closes the screen.
                ReadLoadImageUtil.loadBitmap(mImageIv, bitmap,readMangaEntity.getPicLocation(), readMangaEntity.getTopY(), readMangaEntity.getBottomY(), new ILoadImageListener() {
                            @Override
                            public void onImageLoaded(Bitmap bitmap) {
                                // copy with isMutable true gives an ARGB_8888 bitmap the
                                // ScrawlView can draw into, leaving the bitmap delivered by the
                                // listener untouched.
                                mImageSv.setBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
                                // This starting paint has the same settings as
                                // getInstancePaint(RED) but is not stored in paintList, so the
                                // first later click on red builds a separate Paint with identical
                                // settings.
                                Paint paint = new Paint();
                                paint.setAntiAlias(true);
                                paint.setDither(true);
                                paint.setColor(RED);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setStrokeJoin(Paint.Join.ROUND);
                                paint.setStrokeCap(Paint.Cap.ROUND);
                                paint.setStrokeWidth(12);
                                mImageSv.setPaint(paint);
                                // The red button is marked selected so the buttons agree with the
                                // starting paint.
                                mRedTv.setSelected(true);
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                bitmapFailure();
                            }
                        });
            dataSource.close();
            }

        }, UiThreadImmediateExecutorService.getInstance());

    }

    /**
     * 获取图片失败
     */
    private void bitmapFailure() {
        // Shared by every path where the image cannot be obtained; finishing keeps the user from
        // drawing on an empty view.
        ToastUtils.showToast("对不起,获取图片失败", ToastUtils.ToastPersonType.FAILURE);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; each colour branch marks its button, installs the
        // cached paint and records the click with the colour's name.
        int i = v.getId();
        if (i == R.id.iv_undo) {
            mImageSv.redrawHistory();
            //统计
            ClickRecordUtil.scrawlUndoClick(this);
        } else if (i == R.id.iv_red) {
            checked(v);
            Paint paint = getPaint(RED);
            // getPaint returns null only for a colour it has no branch for; each of the five
            // constants matches a branch, so here the check always passes.
            if (paint != null) {
                mImageSv.setPaint(paint);
            }
            //统计
            ClickRecordUtil.scrawlColorClick(this,"red");
        } else if (i == R.id.iv_blue) {
            checked(v);
            Paint paint = getPaint(BLUE);
            if (paint != null) {
                mImageSv.setPaint(paint);
            }
            //统计
            ClickRecordUtil.scrawlColorClick(this,"blue");
        } else if (i == R.id.iv_yellow) {
            checked(v);
            Paint paint = getPaint(YELLOW);
            if (paint != null) {
                mImageSv.setPaint(paint);
            }
            //统计
            ClickRecordUtil.scrawlColorClick(this,"yellow");
        } else if (i == R.id.iv_green) {
            checked(v);
            Paint paint = getPaint(GREEN);
            if (paint != null) {
                mImageSv.setPaint(paint);
            }
            //统计
            ClickRecordUtil.scrawlColorClick(this,"green");

        } else if (i == R.id.iv_purple) {
            checked(v);
            Paint paint = getPaint(PURPLE);
            if (paint != null) {
                mImageSv.setPaint(paint);
            }
            //统计
            ClickRecordUtil.scrawlColorClick(this,"purple");

        } else if (i == R.id.tv_cancel_btn) {
            //弹出提示
            showCancelDialog();
            //统计
            ClickRecordUtil.scrawlCancelClick(this);


        } else if (i == R.id.tv_finish_btn) {//保存图片
            // The name is the current time in milliseconds plus ".png"; the same name is used by
            // both save branches, so the path shown later points at the written file.
            final String name = System.currentTimeMillis() + ".png";
            // Below Android 11 the PNG is written to PATH on a background thread and the dialog is
            // opened from onPostExecute; from Android 11 saveBitmapToGallery is called here on the
            // UI thread and the dialog, given the album path plus the same name, opens right after
            // the call.
            if (!AppUtilsKt.isAndroid11OrAbove()) {
                SaveAsync saveAsync = new SaveAsync(PATH + name);
                saveAsync.execute();
            } else {
                FileUtilsKt.saveBitmapToGallery(
                        ScrawlActivity.this,
                        mImageSv.getBitmap(),
                        name,
                        "image/" + "png",
                        Bitmap.CompressFormat.PNG
                );
                showSaveOrShare(FileUtilsKt.getAblumPath() + "/" +name);
            }
            //统计
            ClickRecordUtil.scrawlFinishClick(this);
        }
    }

    /**
     * 取消提示对话框
     */
    private void showCancelDialog() {
        // Built only on the first cancel click; later clicks show the same dialog with the same
        // listeners.
        if (mSimpleDialog == null) {
            mSimpleDialog = new SimpleDialog(this);
            mSimpleDialog.setLeftButtonCancel(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSimpleDialog.dismiss();
                    //统计
                    ClickRecordUtil.scrawlGiveUpCancelClick(ScrawlActivity.this);
                }
            });
            mSimpleDialog.setRightButtonConfirm(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming discards the drawing: the dialog is dismissed and the activity
                    // finishes without saving.
                    mSimpleDialog.dismiss();
                    finish();
                    //统计
                    ClickRecordUtil.scrawlGiveUpConfirmClick(ScrawlActivity.this);
                }
            });
            mSimpleDialog.setMessageText(getString(R.string.str_scrawl_give_up));
        }
        mSimpleDialog.show();
    }

    /**
     * 选中
     */
    private void checked(View view) {
        // Clearing all five before selecting the clicked view leaves exactly one colour button
        // selected.
        mRedTv.setSelected(false);
        mBlueTv.setSelected(false);
        mYellowTv.setSelected(false);
        mGreenTv.setSelected(false);
        mPurpleTv.setSelected(false);
        view.setSelected(true);
    }


    /**
     * 初始化Paint
     */
    private Paint getInstancePaint(int color) {
        // Every colour gets the same stroke: anti-aliased, dithered, 12 pixels wide, with round
        // joins and round caps, so only the colour differs between pens.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(12);
        return paint;
    }

    /**
     * 获取Paint
     */
    private Paint getPaint(int color) {
        // Rebuilds the cache if the field has been cleared, so the lookups below never run on
        // null.
        if (paintList == null) {
            paintList = new SparseArray<>();
        }
        // Each branch looks up the colour, builds and appends a Paint on first use and returns the
        // cached one afterwards. append is tuned for rising keys but falls back to a normal insert
        // otherwise; for example caching RED (-49859) and then BLUE (-12732161) inserts a smaller
        // key, which still lands in key order.
        if (color == RED) {
            Paint paint = paintList.get(RED);
            if (paint == null) {
                paint = getInstancePaint(RED);
                paintList.append(RED, paint);
            }
            return paint;
        } else if (color == BLUE) {
            Paint paint = paintList.get(BLUE);
            if (paint == null) {
                paint = getInstancePaint(BLUE);
                paintList.append(BLUE, paint);
            }
            return paint;
        } else if (color == YELLOW) {
            Paint paint = paintList.get(YELLOW);
            if (paint == null) {
                paint = getInstancePaint(YELLOW);
                paintList.append(YELLOW, paint);
            }
            return paint;
        } else if (color == GREEN) {
            Paint paint = paintList.get(GREEN);
            if (paint == null) {
                paint = getInstancePaint(GREEN);
                paintList.append(GREEN, paint);
            }
            return paint;
        } else if (color == PURPLE) {
            Paint paint = paintList.get(PURPLE);
            if (paint == null) {
                paint = getInstancePaint(PURPLE);
                paintList.append(PURPLE, paint);
            }
            return paint;
        }
        return null;
    }
    /**
     * Runs savePic off the UI thread with a progress indicator shown from onPreExecute to
     * onPostExecute; savePic returns nothing, so the result is judged only by whether the file
     * exists afterwards.
     */
    class SaveAsync extends AsyncTask<Void, Void, Void> {
        String path;

        public SaveAsync(String path) {
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // savePic reads mImageSv's bitmap here on the background thread.
            savePic(path);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dismissCircularProgress();
            this.cancel(true);
            // A missing file is the only failure signal: savePic deletes the file when creating or
            // compressing throws, and leaves none if the folder could not be written, which the
            // toast blames on storage permission.
            if (!new File(path).exists()) {
                showToast("保存分享图片失败啦，请检查您是否授权绘本坊相关文件操作权限");
                return;
            }
            showSaveOrShare(path);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showCircularProgress();
        }
    }
    private void showSaveOrShare(final String path){
        // Nothing is shown for an empty path or while the activity is finishing.
        if(StringUtils.isEmpty(path) || isFinishing()){
            return;
        }
        if(mSaveOrShare == null) {
            mSaveOrShare = new SimpleDialog(this);
            mSaveOrShare.setLeftButton(getString(R.string.str_share), R.color.color_8, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSaveOrShare.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    File file = new File(path);
                    // The file is checked again before sharing, and a missing file gets the same
                    // permission toast as a failed save.
                    if (!file.exists()) {
                        showToast("保存分享图片失败啦，请检查您是否授权绘本坊相关文件操作权限");
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri uri = FileProvider.getUriForFile(
                                getApplicationContext(),
                                getApplicationContext().getPackageName() + ".fileprovider",
                                file);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    }
                    intent.putExtra(Intent.EXTRA_TEXT, StringUtils.nullToEmpty(getString(R.string.str_share_image)));
                    intent.setType("image/*");
                    try {
                        startActivity(Intent.createChooser(intent, "分享到"));
                    } catch (ActivityNotFoundException e) {
                        showToast("找不到该分享应用组件");
                    }
                    //统计
                    ClickRecordUtil.scrawlShareClick(ScrawlActivity.this);
                }
            });
            mSaveOrShare.setRightButton(getString(R.string.str_save), R.color.color_8, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast(getString(R.string.str_save_at) + path);
                    finish();
                    if(!AppUtilsKt.isAndroid11OrAbove()) {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.parse("file://" + path);
                        mediaScanIntent.setData(contentUri);
                        sendBroadcast(mediaScanIntent);
                    }
                    //统计
                    ClickRecordUtil.scrawlSaveClick(ScrawlActivity.this);
                }
            });
            mSaveOrShare.setMessageText(getString(R.string.str_share_or_save));

        }
        mSaveOrShare.show();
    }

    /**
     * 保存图片
     */
    private void savePic(String path) {
        // The folder is always PATH, not the directory of the path argument, so the argument must
        // point inside PATH, as both callers' PATH + name does.
        FileUtil.createDirectory(PATH);

        if (mImageSv != null) {


            FileOutputStream imageStream = null;
            // The drawing surface's bitmap, as kept by ScrawlView, is what gets encoded.
            Bitmap videoImage = mImageSv.getBitmap();
            try {
                File file = new File(path);
                file.createNewFile();
                imageStream = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 is ignored by Bitmap.compress and the
                // full image is kept.
                videoImage.compress(Bitmap.CompressFormat.PNG, 100, imageStream);
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the partial file is deleted and the append below is skipped,
                // which makes SaveAsync's existence check report the failure.
                new File(path).delete();
                return;
            } finally {
                try {
                    if (imageStream != null) {
                        // Flushing and closing in finally completes the PNG before the second
                        // stream reopens the same file.
                        imageStream.flush();
                        imageStream.close();
                    }
                } catch (IOException e) {
                    // ignored
                }
            }

            // 在图片文件末尾追加用户信息
            FileOutputStream appendStream = null;
            try {
                // Opening with append true adds the user id's text form as UTF-8 bytes after the
                // PNG data; for example an id of 42 adds the two bytes "4" and "2". A failure here
                // is only logged and the PNG written above is kept.
                appendStream = new FileOutputStream(path, true);
                appendStream.write(("" + UserInfoController.getUserId()).getBytes("UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (appendStream != null) {
                        appendStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
