/*
 * Shows the pictures chosen for a new topic in a horizontal list, with a placeholder bean marked
 * isAddPic standing for an add tile at the end. setDescriptor ensures the list is never empty.
 * shouldRefresh pushes the list into the adapter and updates both count texts. Each tile's delete
 * button removes its picture and refreshes, appending a placeholder when the list had none at the
 * end. When only the placeholder is left, a single large add button replaces the list.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.PublishTopicActivity;
import com.soltetia.cartoon.adapter.CommonAdapter;
import com.soltetia.cartoon.adapter.ViewHolder;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.CAddPicsBean;
import com.soltetia.cartoon.common.image.ImagePipelineConfigFactory;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * 发起话题
 */

public class AddPicsView extends BaseCustomRlView {

    private HorizontalListView picListView;
    private TextView countText;
    private MyAdapter adapter;
    private AddPicsViewDescriptor descriptor;

    public AddPicsView(Context context) {
        super(context);
    }

    public AddPicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddPicsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When no descriptor is set, returns a fresh one that is not stored in the field.
     */
    @Override
    public AddPicsViewDescriptor getDescriptor() {
        return descriptor == null ? new AddPicsViewDescriptor() : descriptor;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_c_add_pics;
    }

    @Override
    protected void initViews(Context context) {
        picListView = findViewById(R.id.hlv_add_pics);
        countText = findViewById(R.id.tv_last_pic_count);

        adapter = new MyAdapter();
        picListView.setAdapter(adapter);
    }

    /**
     * Requires the descriptor's count view to be set. Always returns false.
     */
    @Override
    public boolean shouldRefresh() {

        if (descriptor != null) {
            adapter.replaceItems(descriptor.getPics());
            if (adapter.getCount() > 0) {
                // The real picture count is the list size, minus one when the last item is the
                // placeholder. Example: three pictures plus the placeholder give size 4,
                // countWeight 9 - 4 + 1 = 6, and finalCountWeight3 = 3, shown as 3/9. Nine
                // pictures with no placeholder give countWeight 0 and a count of 9.
                CAddPicsBean addPic = this.descriptor.getPics().get(adapter.getCount() - 1);
                int countWeight = 9 - this.descriptor.getPics().size();
                if (addPic.isAddPic()) {
                    countWeight += 1;
                }
                final int finalCountWeight = countWeight;
                int finalCountWeight3 = 9 - finalCountWeight;
                // A count of zero means only the placeholder is left, so the list is hidden and
                // the large add button is shown instead.
                if (finalCountWeight3 <= 0) {
                    showAddButton();
                    descriptor.getCountView().setVisibility(GONE);
                } else {
                    countText.setCompoundDrawables(null, null, null, null);
                    countText.setOnClickListener(null);
                    picListView.setVisibility(VISIBLE);
                    countText.setText(finalCountWeight3 + "/9");
                    descriptor.getCountView().setVisibility(VISIBLE);
                    descriptor.getCountView().setText("" + finalCountWeight3);
                }

                // Posted to the view's message queue so it runs after this refresh returns. In the
                // three-picture example it selects position 8 - 6 = 2, the last picture.
                picListView.post(new Runnable() {
                    @Override
                    public void run() {
                        getPicListViewOf(AddPicsView.this).requestFocusFromTouch();
                        getPicListViewOf(AddPicsView.this).setSelectionPosition(8 - finalCountWeight);
                    }
                });
            } else {
                // An empty list gets a placeholder appended and is rebound, and the add button is
                // shown.
                descriptor.getCountView().setVisibility(GONE);
                showAddButton();
                CAddPicsBean addBean = new CAddPicsBean();
                addBean.setIsAddPic(true);
                descriptor.addPic(addBean);
                adapter.replaceItems(descriptor.getPics());
            }

        }
        return false;
    }

    @Override
    public void setDescriptor(BaseDescriptor baseDescriptor) {
        this.descriptor = (AddPicsViewDescriptor) baseDescriptor;
        if (this.descriptor.getPics().size() == 0) {
            CAddPicsBean addBean = new CAddPicsBean();
            addBean.setIsAddPic(true);
            this.descriptor.addPic(addBean);
        }
    }

    /**
     * Turns the count text into a large add button, with the add icon above the label, and hides
     * the list; clicking it starts picture selection.
     */
    private void showAddButton() {
        // 添加按钮
        countText.setText(getResources().getString(R.string.str_c_publish_max_pics));
        Drawable drawableTop = getResources().getDrawable(R.mipmap.img_add_pics);
        drawableTop.setBounds(0, 0,
                drawableTop.getIntrinsicWidth(), drawableTop.getIntrinsicHeight());
        countText.setCompoundDrawables(null, drawableTop, null, null);
        countText.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.space_10));
        countText.setOnClickListener(createClickListener(0));
        picListView.setVisibility(GONE);
    }

    /**
     * One factory serves both the add button and each tile's delete button, told apart by view id;
     * position is used only for deletion.
     */
    private View.OnClickListener createClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host context must be a PublishTopicActivity, because it is cast to one to
                // start picking pictures.
                if (v.getId() == R.id.tv_last_pic_count) {
                    ((PublishTopicActivity) context).selectManyPic();
                    ClickRecordUtil.onPublishAddPicClick(v.getContext());
                } else if (v.getId() == R.id.iv_del) {
                    // 删除图片;若列表末尾没有添加按钮,则补上
                    if (getAdapterOf(AddPicsView.this) != null && !StringUtils.isListEmpty(getAdapterOf(AddPicsView.this).getItems())) {
                        // A trailing placeholder means only the picture at position is removed.
                        // With no placeholder at the end, one is appended after the removal.
                        // Example: nine pictures and no placeholder, deleting position 4, leaves
                        // eight pictures followed by the placeholder.
                        boolean hasLastAddPic = ((CAddPicsBean) getAdapterOf(AddPicsView.this).getItems().get(getAdapterOf(AddPicsView.this).getItems()
                                .size() - 1)).isAddPic();
                        if (hasLastAddPic) {
                            // 删除
                            getAdapterOf(AddPicsView.this).getItems().remove(position);
                            shouldRefresh();
                        } else {
                            // 当前已没有添加
                            CAddPicsBean bean = new CAddPicsBean();
                            // 设置bean为添加
                            bean.setIsAddPic(true);
                            getAdapterOf(AddPicsView.this).getItems().remove(position);
                            getAdapterOf(AddPicsView.this).getItems().add(bean);
                            shouldRefresh();
                        }
                    }
                    ClickRecordUtil.onPublishDeletePicClick(v.getContext());
                }
            }
        };
    }

    public void setHlvOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        picListView.setOnItemClickListener(onItemClickListener);
    }

    static MyAdapter getAdapterOf(AddPicsView customView) {
        return customView.adapter;
    }

    static View.OnClickListener getDeleteClickListenerOf(AddPicsView customView, int position) {
        return customView.createClickListener(position);
    }

    static HorizontalListView getPicListViewOf(AddPicsView customView) {
        return customView.picListView;
    }

    /**
     * Binds placeholder beans to the add icon, stretched to fit with the delete button hidden.
     * Binds picture beans to their local file, center-cropped, or to an error image when the path
     * is blank.
     */
    class MyAdapter extends CommonAdapter<CAddPicsBean> {

        @Override
        protected int getLayoutResId() {
            return R.layout.lv_c_add_pics_item;
        }

        @Override
        protected void bindData(ViewHolder holder, CAddPicsBean t, int position) {
            SimpleDraweeView imageView = (SimpleDraweeView) holder.getViewById(R.id.iv_pic);
            ImageView delImageView = (ImageView) holder.getViewById(R.id.iv_del);
            if (t != null) {
                // A new hierarchy is built on each bind because the scale type depends on whether
                // the item is the placeholder.
                GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(AddPicsView.this.context.getResources());
                GenericDraweeHierarchy hierarchy = builder.build();
                if (t.isAddPic()) {// 添加图片
                    delImageView.setVisibility(View.INVISIBLE);
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                    imageView.setHierarchy(hierarchy);
                    imageView.setImageURI(Uri.parse(ImagePipelineConfigFactory.RES_URI_PREFIX
                            + R.mipmap.img_add_pics));
                } else {
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                    imageView.setHierarchy(hierarchy);
                    if (!StringUtils.isBlank(t.getBitmapPath())) {
                        Logger.debug("路径====================file://" + t.getBitmapPath());
                        imageView.setImageURI(Uri.parse("file://" + t.getBitmapPath()));
                    } else {
                        imageView.setImageURI(Uri.parse(ImagePipelineConfigFactory.RES_URI_PREFIX + R.drawable.icon_loading_error));
                    }

                    delImageView.setVisibility(View.VISIBLE);
                }
                // Bound with this position so that deleting removes this tile's bean.
                delImageView.setOnClickListener(getDeleteClickListenerOf(AddPicsView.this, position));
            }
        }
    }
}
