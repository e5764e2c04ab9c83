/*
 * Shows a two-part grid of categories: the user's own subcategories first, then every category
 * with its subcategories, with an edit mode for reordering. getCategory sends the cached data's
 * version, stores a non-empty response in the cache and merges in the subcategories saved in
 * shared preferences. The result is flattened into title, content and other rows for a four-column
 * grid. The right-hand text toggles edit mode in the adapter, and only in that mode can a
 * long-press drag a content row. Dropping a row persists the order through the adapter. initView
 * must run before initListener, because the listeners are set on views that initView looks up.
 */
package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.ClassificationEditAdapter;
import com.soltetia.cartoon.adapter.ClassificationEditAdapter.ITEM_TYPE;
import com.soltetia.cartoon.adapter.ClassificationItemTouchCallback;
import com.soltetia.cartoon.adapter.OnRecyclerItemClickListener;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.CategorysBean;
import com.soltetia.cartoon.bean.GetCategoryBean;
import com.soltetia.cartoon.bean.SubCategorysBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.ClassificationEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.Map;

import static com.soltetia.cartoon.adapter.ClassificationEditAdapter.ITEM_TYPE.ITEM_OTHER;
import static com.soltetia.cartoon.adapter.ClassificationEditAdapter.ITEM_TYPE.ITEM_TITLE;

public class ClassificationEditActivity extends BaseActivity {
    /**
     * Picks novel or manga data for the titles, the adapter, the cache lookups and the request.
     */
    private boolean isNovel;
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private TextView mRightTv;
    /**
     * Flipped by each tap on the right-hand text. The long-press check reads that text rather than
     * this flag, so the two must change together.
     */
    private boolean isEdit = false;
    private ClassificationEditAdapter classificationEditAdapter;
    private RecyclerView mEditRv;
    private ItemTouchHelper itemTouchHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classification_edit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing extra defaults to false, so the screen shows manga categories.
        isNovel = getIntent().getBooleanExtra("isNovel", false);

    }

    @Override
    protected void initListener() {
        // Both views share one kind of listener that branches on the view id, so any new clickable
        // view needs its own case there.
        mLeftIv.setOnClickListener(getOnClickListener());
        mRightTv.setOnClickListener(getOnClickListener());
    }

    @NonNull
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_right:
                        // Tapping "edit" turns on edit mode and shows "complete"; tapping again
                        // reverses it. The title switches between the plain and the edit string
                        // for the novel or manga variant.
                        if (!isEdit) {
                            isEdit = true;
                            mRightTv.setText(R.string.str_complete);
                            if (isNovel) {
                                mTitleTv.setText(R.string.str_classification_edit_novel);
                            } else {
                                mTitleTv.setText(R.string.str_classification_edit_manga);
                            }
                        } else {
                            isEdit = false;
                            mRightTv.setText(R.string.str_edit);
                            if (isNovel) {
                                mTitleTv.setText(R.string.str_classification_novel);
                            } else {
                                mTitleTv.setText(R.string.str_classification_manga);
                            }
                        }
                        // Every row is rebound so each view picks up the new edit flag, not just
                        // the visible change.
                        classificationEditAdapter.setEdit(isEdit);
                        classificationEditAdapter.notifyDataSetChanged();
                        break;
                }
            }
        };
    }


    @Override
    protected void initView() {
        mEditRv = findViewById(R.id.rv_edit);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mEditRv.setLayoutManager(layoutManager);
        classificationEditAdapter = new ClassificationEditAdapter(this, isNovel);
        mEditRv.setAdapter(classificationEditAdapter);
        // Title rows span all four columns (getSpanCount) and every other row takes one, so each
        // section heading starts a new line of the grid.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return classificationEditAdapter.getItemViewType(position) == ITEM_TYPE.ITEM_TITLE.ordinal() ? layoutManager.getSpanCount() : 1;
            }
        });
        // Dropping a dragged row refreshes the list and then saves the user's subcategories in
        // their new order.
        itemTouchHelper = new ItemTouchHelper(new ClassificationItemTouchCallback(classificationEditAdapter).setOnDragListener(new ClassificationItemTouchCallback.OnDragListener() {
            @Override
            public void onDragEnd() {
                // RecyclerView throws if notified while it is computing layout, so the refresh is
                // skipped then or while scrolling. The save still runs.
                if (mEditRv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mEditRv.isComputingLayout()) {
                    classificationEditAdapter.notifyDataSetChanged();
                }
                classificationEditAdapter.saveMySubCategory();
            }
        }));
        itemTouchHelper.attachToRecyclerView(mEditRv);
        // Only a long-press in edit mode starts a drag. The test is whether the right-hand text
        // reads "complete", which holds exactly when isEdit is true.
        mEditRv.addOnItemTouchListener(new OnRecyclerItemClickListener(mEditRv) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                if (getString(R.string.str_complete).equals(mRightTv.getText().toString())) {
                    // Only ITEM_CONTENT rows, the user's own channels, can be dragged. Titles and
                    // ITEM_OTHER rows ignore the long-press.
                    if (vh.getItemViewType() == ClassificationEditAdapter.ITEM_TYPE.ITEM_CONTENT.ordinal()) {
                        itemTouchHelper.startDrag(vh);
                    }
                }
            }
        });
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mRightTv = findViewById(R.id.tv_right);
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        if (isNovel) {
            mTitleTv.setText(R.string.str_classification_novel);
        } else {
            mTitleTv.setText(R.string.str_classification_manga);
        }
        mRightTv.setText(R.string.str_edit);
        mRightTv.setVisibility(View.VISIBLE);
        // The request is started last, after the adapter exists, because its data callback clears
        // and fills that adapter.
        getCategory();
    }

    /**
     * Two subcategories count as the same only if both id and type match, so equal ids of
     * different types stay distinct. A null list or item gives false.
     */
    private boolean isContains(ArrayList<SubCategorysBean> mySubCategories, SubCategorysBean subCategorysBean) {
        if (mySubCategories != null && subCategorysBean != null) {
            for (SubCategorysBean categorysBean : mySubCategories) {
                if (categorysBean.getSubCategoryId() == subCategorysBean.getSubCategoryId() &&
                        categorysBean.getSubCategoryType() == subCategorysBean.getSubCategoryType()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void getCategory() {
        // The callback reads the cached data first, requests with its version, saves a usable
        // response, then merges saved subcategories before building rows.
        MHRApiClient.getCategoryByFlag(isNovel, new MHRCallbackListener<GetCategoryBean>() {
            // Filled from the cached data's version. It stays null when nothing is cached, and is
            // then sent as a null "version" parameter.
            String version;

            @Override
            public Map<String, Object> onAsyncPreParams() {
                Map<String, Object> params = super.onAsyncPreParams();
                params.put("version", version);
                return params;
            }

            @Override
            public GetCategoryBean onAsyncPreRequest() {
                GetCategoryBean saveCategoryBean = SaveObjectController.getCategoryByType(isNovel);
                if (saveCategoryBean != null) {
                    version = saveCategoryBean.getVersion();
                }
                return saveCategoryBean;
            }

            @Override
            public void onAsyncPreSuccess(GetCategoryBean data) {
                // Only a response with categories is stored, so an empty response never replaces
                // the cached one.
                if (data != null) {
                    if (!StringUtils.isListEmpty(data.getCategorys())) {
                        //保存接口数据
                        SaveObjectController.saveGetCategory(isNovel, data);
                    }
                }
            }

            @Override
            public Object onAsyncCustomData(GetCategoryBean getCategoryBean, boolean isEmptyReq) {
                // With no categories it returns null, and onCustomData then leaves the grid as it
                // was.
                if (getCategoryBean != null && !StringUtils.isListEmpty(getCategoryBean.getCategorys())) {
                    ArrayList<SubCategorysBean> mySubCategories = SaveSharedPerencesController.getMySubCategories(isNovel);
                    // With no saved list in preferences, the bean keeps whatever my-category list
                    // it already carried.
                    if (mySubCategories != null) {
                        getCategoryBean.setMyCategorys(mySubCategories);
                    }
                } else {
                    return null;
                }
                return getCategoryBean;
            }

            @Override
            public void onCustomException(String errCode, String errMsg) {
            }

            @Override
            public void onCustomData(Object o, boolean isEmpryData) {
                if (o == null) {
                    return;
                }

                // Cleared before rebuilding so a second delivery replaces the rows instead of
                // appending duplicates.
                classificationEditAdapter.clear();
                GetCategoryBean getCategoryBean = (GetCategoryBean) o;
                ArrayList<ClassificationEntity> data = new ArrayList<ClassificationEntity>();
                // Header row for the user's own channels. It is always added, even when that list
                // is empty.
                ClassificationEntity myChannel = new ClassificationEntity();
                myChannel.setItemType(ITEM_TITLE);
                myChannel.setContent("（长按后拖动，调整）");
                myChannel.setTitle("我的频道");
                data.add(myChannel);
                // The user's subcategories become ITEM_CONTENT rows at positions 0 to n-1, all
                // marked as contained. For example, three saved entries become three rows at
                // positions 0, 1 and 2 after the header.
                if (!StringUtils.isListEmpty(getCategoryBean.getMyCategorys())) {
                    for (int i = 0; i < getCategoryBean.getMyCategorys().size(); i++) {
                        SubCategorysBean subCategorysBean = getCategoryBean.getMyCategorys().get(i);
                        ClassificationEntity item = new ClassificationEntity();
                        item.setPosition(i);
                        item.setId(subCategorysBean.getSubCategoryId());
                        item.setType(subCategorysBean.getSubCategoryType());
                        item.setContains(true);
                        item.setItemType(ITEM_TYPE.ITEM_CONTENT);
                        item.setContent(StringUtils.toStringOrEmpty(subCategorysBean.getSubCategoryName()));
                        data.add(item);
                    }
                }
                if (!StringUtils.isListEmpty(getCategoryBean.getCategorys())) {
                    ArrayList<CategorysBean> list = getCategoryBean.getCategorys();
                    for (CategorysBean bean : list) {
                        // A category without subcategories gets no title row. Positions restart at
                        // 0 inside each category, so a position is only unique within its section.
                        if (!StringUtils.isListEmpty(bean.getSubCategorys())) {
                            ClassificationEntity title = new ClassificationEntity();
                            title.setItemType(ITEM_TITLE);
                            title.setTitle(StringUtils.toStringOrEmpty(bean.getCategoryName()));
                            data.add(title);
                            ArrayList<SubCategorysBean> subCategorys = bean.getSubCategorys();
                            for (int i = 0; i < subCategorys.size(); i++) {
                                SubCategorysBean subCategorysBean = subCategorys.get(i);
                                ClassificationEntity item = new ClassificationEntity();
                                item.setId(subCategorysBean.getSubCategoryId());
                                item.setType(subCategorysBean.getSubCategoryType());
                                // Flags a subcategory the user has already chosen, using id and
                                // type through isContains.
                                item.setContains(isContains(getCategoryBean.getMyCategorys(), subCategorysBean));
                                item.setItemType(ITEM_OTHER);
                                item.setContent(StringUtils.toStringOrEmpty(subCategorysBean.getSubCategoryName()));
                                item.setPosition(i);
                                data.add(item);
                            }
                        }
                    }
                }
                //刷新数据
                classificationEditAdapter.append(data);
                classificationEditAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpException e) {
            }
        });
    }
}
