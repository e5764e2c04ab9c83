/*
 * Drives the category edit screen for comics or novels as one flat list of title rows and category
 * rows. The list is expected to hold a title at index 0, then the user's subscribed categories
 * (ITEM_CONTENT) up to the next non-content row, and then the full catalog (ITEM_OTHER). In edit
 * mode, a tap on a row with a non-zero id moves that category in or out of the subscribed section
 * and writes that section to SaveSharedPerencesController. Otherwise, a tap on a content row hands
 * its position to ClassificationController and finishes the activity. Drags from
 * ClassificationItemTouchCallback reorder rows only within the subscribed section.
 */
package com.soltetia.cartoon.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.SubCategorysBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.ClassificationEntity;
import com.soltetia.cartoon.module.manga.ClassificationController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 漫画和小说的 编辑情况下的分类页面
 */
public class ClassificationEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ClassificationItemTouchCallback.ItemTouchAdapter {

    /**
     * Holds the rows in display order; getList hands out this same list, so changes made through
     * it appear on the next notify.
     */
    private ArrayList<ClassificationEntity> classificationEntities = new ArrayList<>();
    protected LayoutInflater mLayoutInflater;
    protected Activity activity;
    /**
     * setEdit does not refresh the rows; the caller must notify the RecyclerView before icons and
     * tap behaviour change.
     */
    private boolean isEdit;
    private boolean isNovel;

    /**
     * The ordinals serve as RecyclerView view types, so reordering these constants changes those
     * ints.
     */
    public enum ITEM_TYPE {
        ITEM_TITLE, ITEM_CONTENT, ITEM_OTHER
    }

    public ClassificationEditAdapter(Activity activity, boolean isNovel) {
        this.activity = activity;
        this.isNovel = isNovel;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Neither append nor clear notifies the RecyclerView.
     */
    public void append(List<ClassificationEntity> entities) {
        classificationEntities.addAll(entities);
    }

    public void clear() {
        classificationEntities.clear();
    }

    public List<ClassificationEntity> getList() {
        return classificationEntities;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public int getItemCount() {
        if (classificationEntities == null) {
            return 0;
        }
        return classificationEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null or negative positions fall back to the content type; every non-null entry must have
        // a non-null item type.
        if (classificationEntities == null || position < 0) {
            return ITEM_TYPE.ITEM_CONTENT.ordinal();
        }
        if (classificationEntities.get(position) == null) {
            return ITEM_TYPE.ITEM_CONTENT.ordinal();
        }
        return classificationEntities.get(position).getItemType().ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType returns only these three ordinals, so one of the branches always builds
        // a holder.
        if (viewType == ITEM_TYPE.ITEM_TITLE.ordinal()) {
            viewHolder = new ItemTitleViewHolder(mLayoutInflater.inflate(R.layout.item_classification_title, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_CONTENT.ordinal() || viewType == ITEM_TYPE.ITEM_OTHER.ordinal()) {
            // Catalog rows share the content layout; they differ only in tap handling and in how
            // their column is found.
            viewHolder = new ItemContentViewHolder(mLayoutInflater.inflate(R.layout.item_classification_content, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemContentViewHolder) {
            ItemContentViewHolder itemContentViewHolder = (ItemContentViewHolder) holder;
            final ClassificationEntity entity = classificationEntities.get(position);
            itemContentViewHolder.bindView(entity, isEdit, position);

            // entity is fixed at bind time, but isEdit is read when the tap happens.
            itemContentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows with id 0 never toggle; in edit mode, a tap on such a content row still
                    // takes the else branch and can finish the activity.
                    if (isEdit && entity.getId() != 0) {
                        labelTagClick(entity);
                    } else {
                        if (entity.getItemType() == ITEM_TYPE.ITEM_CONTENT) {
                            if (activity != null) {
                                // The static fields are read after the activity finishes;
                                // refreshPage carries the entity's stored position, not its list
                                // index.
                                ClassificationController.isRefreshPage = true;
                                ClassificationController.refreshPage = entity.getPosition();
                                activity.finish();
                            }
                        }
                    }
                }
            });

        } else if (holder instanceof ItemTitleViewHolder) {
            ItemTitleViewHolder itemTitleViewHolder = (ItemTitleViewHolder) holder;
            ClassificationEntity entity = classificationEntities.get(position);
            itemTitleViewHolder.bindView(entity, isEdit);
        }
    }

    /**
     * 点击标签添加，
     * 如果不包含在分类里面，加入进去，如果已经在分类里面，直接将之去除
     */
    private void labelTagClick(ClassificationEntity entity) {
        ClassificationController.isNeedRefresh = true;

        // Removal scans from the top. Every matching subscribed row is removed, with i-- so that
        // the element shifted into slot i is not skipped. The first matching catalog row is
        // unmarked, which ends the scan because catalog rows follow the subscribed ones. Example:
        // in [title, A, B, title2, A', B'], tapping A' removes A, then unmarks A' and stops.
        if (entity.isContains()) {//想要去除此分类
            entity.setContains(false);
            for (int i = 0; i < classificationEntities.size(); i++) {
                ClassificationEntity entity1 = classificationEntities.get(i);
                //已标分类，去除
                if (entity1.getItemType() == ITEM_TYPE.ITEM_CONTENT) {
                    if (labelIdentical(entity1, entity)) {
                        classificationEntities.remove(i);
                        i--;
                    }
                } else if (entity1.getItemType() == ITEM_TYPE.ITEM_OTHER) {
                    //全部分类里面，只需标识为未加入
                    if (labelIdentical(entity1, entity)) {
                        entity1.setContains(false);
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        } else {//想要添加此分类
            entity.setContains(true);
            // index stays 0 when no non-content row follows index 0, which puts the new row at the
            // very top. Example: in [title, A, B, title2, C], adding C finds title2 at 3 and gives
            // [title, A, B, C, title2, C].
            int index = 0;
            for (int i = 1; i < classificationEntities.size(); i++) {
                ClassificationEntity entity1 = classificationEntities.get(i);
                if (entity1.getItemType() != ITEM_TYPE.ITEM_CONTENT) {
                    index = i;
                    break;
                }
            }
            // Only the type, id, content and contains flag are copied; as a content row, its
            // column comes from its list index rather than from a position field.
            ClassificationEntity classificationEntity = new ClassificationEntity();
            classificationEntity.setType(entity.getType());
            classificationEntity.setId(entity.getId());
            classificationEntity.setContains(true);
            classificationEntity.setContent(entity.getContent());
            classificationEntity.setItemType(ITEM_TYPE.ITEM_CONTENT);
            classificationEntities.add(index, classificationEntity);
            notifyDataSetChanged();
        }
        saveMySubCategory();
    }

    /**
     * Two rows match when both type and id agree; the content text is not compared.
     */
    private boolean labelIdentical(ClassificationEntity entity1, ClassificationEntity entity) {
        return entity1.getType() == entity.getType() && entity1.getId() == entity.getId();
    }


    /**
     * 保存我订阅的漫画或者小说的分类
     */
    public void saveMySubCategory() {
        // Starting at 1 skips the leading title, and the loop stops at the first non-content row,
        // so only the subscribed section is saved, in its current order. onMove does not call this
        // method.
        ArrayList<SubCategorysBean> mySubCategorys = new ArrayList<>();

        for (int i = 1; i < classificationEntities.size(); i++) {
            ClassificationEntity entity = classificationEntities.get(i);
            if (entity.getItemType() == ITEM_TYPE.ITEM_CONTENT) {
                SubCategorysBean subCategoryBean = new SubCategorysBean();
                subCategoryBean.setSubCategoryId(entity.getId());
                subCategoryBean.setSubCategoryType(entity.getType());
                subCategoryBean.setSubCategoryName(entity.getContent());
                mySubCategorys.add(subCategoryBean);
            } else {
                break;
            }
        }
        SaveSharedPerencesController.setMySubCategories(isNovel, mySubCategorys);
    }

    /**
     * 标题栏
     */
    public static class ItemTitleViewHolder extends RecyclerView.ViewHolder {

        public View spaceVi;
        public TextView titleTv;
        public TextView subTitleTv;

        public ItemTitleViewHolder(View itemView) {
            super(itemView);
            spaceVi = itemView.findViewById(R.id.v_space);
            titleTv = itemView.findViewById(R.id.tv_title);
            subTitleTv = itemView.findViewById(R.id.tv_sub_title);
        }

        private void bindView(ClassificationEntity entity, boolean isEdit) {
            if (entity == null) {
                return;
            }
            titleTv.setText(StringUtils.toStringOrEmpty(entity.getTitle()));
            // A blank content hides the subtitle; outside edit mode, a fixed hint replaces the
            // content text.
            if (!StringUtils.isBlank(entity.getContent())) {
                if (isEdit) {
                    subTitleTv.setText(StringUtils.toStringOrEmpty(entity.getContent()));
                } else {
                    subTitleTv.setText("（点击进入频道）");
                }
                subTitleTv.setVisibility(View.VISIBLE);
            } else {
                subTitleTv.setVisibility(View.GONE);
            }
            if (entity.isSpace()) {
                spaceVi.setVisibility(View.VISIBLE);
            } else {
                spaceVi.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 分类ITEM
     */
    public static class ItemContentViewHolder extends RecyclerView.ViewHolder {

        private Context mContext;
        private View itemView;
        private TextView contentTv;
        private ImageView labelTagIv;

        public ItemContentViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            mContext = itemView.getContext();
            contentTv = itemView.findViewById(R.id.tv_content);
            labelTagIv = itemView.findViewById(R.id.iv_label_tag);
        }

        private void bindView(ClassificationEntity entity, boolean editState, int position) {
            if (entity == null) {
                return;
            }
            // This is the same test the tap handler uses, so the plus or minus icon appears on
            // exactly the rows a tap can toggle; the minus icon marks categories that are already
            // subscribed.
            if (editState && entity.getId() != 0) {
                if (entity.isContains()) {
                    labelTagIv.setImageResource(R.mipmap.icon_label_tag_subtract);
                } else {
                    labelTagIv.setImageResource(R.mipmap.icon_label_tag_add);
                }
                labelTagIv.setVisibility(View.VISIBLE);
            } else {
                labelTagIv.setVisibility(View.GONE);
            }
            contentTv.setText(StringUtils.toStringOrEmpty(entity.getContent()));
            // Subscribed rows begin at list index 1, after the title, so the index minus one gives
            // their column: index 1 is column 0, and index 5 is column 0 of the second line.
            // Catalog rows use their stored position instead, because the rows above them offset
            // the list index.
            if (entity.getItemType().ordinal() == ITEM_TYPE.ITEM_CONTENT.ordinal()) {
                setGridSpacingDecoration(position - 1, contentTv);
            } else {
                setGridSpacingDecoration(entity.getPosition(), contentTv);
            }
        }

        private void setGridSpacingDecoration(int position, View view) {
            // Requires the text view's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();

            int verticalSpace = mContext.getResources().getDimensionPixelSize(R.dimen.space_5);
            int horizontalSpace = mContext.getResources().getDimensionPixelSize(R.dimen.space_6);
            int defaultSpace = mContext.getResources().getDimensionPixelSize(R.dimen.space_9);

            // Lays out four columns: column 0 gets a doubled left margin, column 3 a doubled right
            // margin, and columns 1 and 2 get space_9 on each side. Position 6 gives 6 % 4 = 2,
            // the middle case; a negative position such as -1 gives -1 in Java and also lands in
            // default.
            switch (position % 4) {
                case 0:
                    params.setMargins(horizontalSpace * 2, verticalSpace, horizontalSpace, verticalSpace);
                    view.setLayoutParams(params);
                    break;
                case 3:
                    params.setMargins(horizontalSpace, verticalSpace, horizontalSpace * 2, verticalSpace);
                    view.setLayoutParams(params);
                    break;
                default:
                    params.setMargins(defaultSpace, verticalSpace, defaultSpace, verticalSpace);
                    view.setLayoutParams(params);
                    break;
            }
        }
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        if (StringUtils.isIndexInRange(fromPosition, classificationEntities.size()) && StringUtils.isIndexInRange(toPosition, classificationEntities.size())) {
            // Moves that touch a title or catalog row are ignored, so drags stay inside the
            // subscribed section.
            if (classificationEntities.get(fromPosition).getItemType().ordinal() != ITEM_TYPE.ITEM_CONTENT.ordinal() || classificationEntities.get(toPosition).getItemType().ordinal() != ITEM_TYPE.ITEM_CONTENT.ordinal()) {
                return;
            }

            // The adjacent swaps shift the rows in between by one, like a remove followed by an
            // insert: moving index 1 to 3 in [.., A, B, C] gives [.., B, C, A].
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(classificationEntities, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(classificationEntities, i, i - 1);
                }
            }
            // notifyItemMoved matches that single-element move, so the drag animation keeps
            // tracking the row; the new order is not saved here.
            notifyItemMoved(fromPosition, toPosition);
            ClassificationController.isNeedRefresh = true;
        }
    }

    @Override
    public void onSwiped(final int adapterPosition) {
        // Removes the row without a range check or a save, and does not set the refresh flags.
        classificationEntities.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
    }
}
