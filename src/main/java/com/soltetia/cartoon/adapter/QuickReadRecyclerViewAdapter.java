/*
 * Shows reader page images in a RecyclerView, one row per ReadMangaEntity. For each row, convert
 * first sizes the item view to the screen width, with a height scaled from the entity's own
 * dimensions. It then resolves the image url and hands it to imageFrescoLoad, which builds a
 * drawee controller and attaches it to the row's SimpleDraweeView. The entity's picLocation
 * decides between a plain controller and a postprocessed one: LEFT and RIGHT pass a half-width
 * CutProcess, and TOP passes a band between topY and bottomY. The referer from the entity is
 * pushed through a static ManhuarenNetworkFetcher call just before each controller is built.
 */
package com.soltetia.cartoon.adapter;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ReadLocationType;
import com.soltetia.cartoon.common.factory.CutProcess;
import com.soltetia.cartoon.common.image.ImageDraweeController;
import com.soltetia.cartoon.common.image.ManhuarenNetworkFetcher;
import com.soltetia.cartoon.common.image.ReadLoadImageUtil;
import com.soltetia.cartoon.common.impl.ImageDownloadListener;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.CustomProgressbarDrawable;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Every row inflates R.layout.item_quick_read, and the view with id sdv_content is read as a
 * SimpleDraweeView.
 */
public class QuickReadRecyclerViewAdapter extends BaseQuickAdapter<ReadMangaEntity, BaseViewHolder> {

    public QuickReadRecyclerViewAdapter() {
        super(R.layout.item_quick_read);
    }


    @NonNull
    private BaseControllerListener getControllerListener(final BaseViewHolder helper, final ReadMangaEntity item) {
        return new BaseControllerListener() {

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
            }
        };

    }

    /**
     * A blank url or a null item clears the row's controller, so a recycled row shows no earlier
     * image.
     */
    private void imageFrescoLoad(BaseViewHolder helper, String url, ReadMangaEntity item) {
        if (!StringUtils.isBlank(url) && item != null) {

            ManhuarenNetworkFetcher.setReferer(item.getReferer());
            PipelineDraweeController controller;
            // LEFT passes the CutProcess values (0, 0, w/2, h) and RIGHT passes (w/2, 0, w/2, h),
            // so for w = 1601 both halves get 800 from integer division and the right one starts
            // at 800.
            if(item.getPicLocation() == ReadLocationType.LEFT){
                controller = ImageDraweeController.createPostprocessedController(Uri.parse(url), item.getWidth(), item.getHeight(),
                        getControllerListener(helper, item), new CutProcess(0, 0, item.getWidth() / 2, item.getHeight()));
            }else if(item.getPicLocation() == ReadLocationType.RIGHT){
                controller = ImageDraweeController.createPostprocessedController(Uri.parse(url), item.getWidth(), item.getHeight(),
                        getControllerListener(helper, item), new CutProcess(item.getWidth() / 2, 0, item.getWidth() / 2, item.getHeight()));
            } else if(item.getPicLocation() == ReadLocationType.TOP){
                // TOP passes (0, topY, w, bottomY - topY), so topY 300 and bottomY 900 give a
                // 600-tall band. That is the same height setItemContentLayout uses for this row.
                controller = ImageDraweeController.createPostprocessedController(Uri.parse(url), item.getWidth(), item.getHeight(),
                        getControllerListener(helper, item), new CutProcess(0, item.getTopY(), item.getWidth(), item.getBottomY() - item.getTopY()));
            }else {
                // Any other location value loads the whole image with no CutProcess.
                controller = ImageDraweeController.createController(Uri.parse(url), item.getWidth(), item.getHeight(),
                        getControllerListener(helper, item));
            }

            CustomProgressbarDrawable mCustomProgressBar = new CustomProgressbarDrawable();
            mCustomProgressBar.setDownloadListener(new ImageDownloadListener() {
                @Override
                public void onProgress(int progress) {

                }
            });

            SimpleDraweeView itemImageView = helper.getView(R.id.sdv_content);

            // A fade duration of 0 lets a reused row switch straight to its new image instead of
            // fading from the previous one.
            itemImageView.setController(controller);
            ((GenericDraweeHierarchy) itemImageView.getHierarchy()).setFadeDuration(0);
            ((GenericDraweeHierarchy) itemImageView.getHierarchy()).setProgressBarImage(mCustomProgressBar);
        } else {
            ((SimpleDraweeView) helper.getView(R.id.sdv_content)).setController(null);
        }
    }

    /**
     * Keeps the page's aspect ratio at full screen width: picHeight = screenWidth / width *
     * height, computed in float and truncated. Example: screen 1080 with a LEFT page of 1600x1200
     * gives width 800, and 1080 / 800 * 1200 = 1620.
     */
    private void setItemContentLayout(ReadMangaEntity item, BaseViewHolder helper) {

        int screenWidth = ScreenUtils.getScreenWidth();//屏幕宽度
        int width = item.getWidth();
        if (width != 0 && (item.getPicLocation() == ReadLocationType.LEFT ||
                item.getPicLocation() == ReadLocationType.RIGHT)) {
            width = width / 2;
        }
        // A zero width falls back to the screen width and a zero height to the screen height, so
        // the division never sees zero. With both unknown, the row becomes screen-width wide and
        // screen-height tall.
        width = width == 0 ? screenWidth : width;

        int height = item.getHeight();
        // A TOP row is sized only by its band height, matching the region passed to CutProcess.
        if(item.getPicLocation() == ReadLocationType.TOP){
            height = item.getBottomY() - item.getTopY();
        }
        height = height == 0 ? ManhuarenApplication.getScreenHeight() : height;
        int picHeight = (int) ((float) screenWidth / width * height);
        // The row's width is forced to MATCH_PARENT so it spans the screen width that picHeight
        // was scaled to.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = picHeight;
        helper.itemView.setLayoutParams(layoutParams);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ReadMangaEntity item) {
        // Sizing runs before the load, so the row already has its final height while the image is
        // still being fetched.
        setItemContentLayout(item, helper);
        String url = StringUtils.toStringOrEmpty(ReadLoadImageUtil.getImageUrl(item, true));
        imageFrescoLoad(helper, url, item);
    }

}
