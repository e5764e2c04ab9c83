/*
 * Builds a filter panel from the categories in a ScreenClassifyViewDescriptor. For each category it
 * inflates a titled grid of subcategory choices and appends it to the container, and it forwards
 * any selection to one registered listener along with that category's type. The descriptor must be
 * set before isScrollable is called, because that call does the building, and initView must
 * already have run so the container and inflater exist.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.SubcategoryAdapter;
import com.soltetia.cartoon.base.BaseCustomSlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.CategoryBean;
import com.soltetia.cartoon.bean.SubcategoryBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;

public class ScreenClassifyView extends BaseCustomSlView {

    private LinearLayout screenContainer;
    private ScreenClassifyViewDescriptor descriptor;
    private LayoutInflater inflater;
    private ScreenSelectListener listener;

    public ScreenClassifyView(Context context) {
        super(context);
    }

    public ScreenClassifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenClassifyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews(Context context) {
        screenContainer = findViewById(R.id.ll_screen);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_screen_classify;
    }

    @Override
    public boolean shouldRefresh() {
        // Rows are appended to whatever the container already holds, and nothing here removes
        // earlier rows. With no descriptor or no category list, nothing is added and false is
        // still returned.
        if (descriptor != null && descriptor.getCategories() != null) {
            for (final CategoryBean.Category category : descriptor.getCategories()) {
                View itemView = inflater.inflate(R.layout.view_screen_classify_item, null);
                TextView tvTitle = itemView.findViewById(R.id.tv_theme);
                GridView gridView = itemView.findViewById(R.id.mgv_screen);
                SubcategoryAdapter adapter = new SubcategoryAdapter();
                // Subcategories hidden in search are left out
                ArrayList<SubcategoryBean.Subcategory> aSubcategory = new ArrayList<SubcategoryBean.Subcategory>();
                // A subcategory is kept unless its hide-in-search flag equals exactly 1, so 0 or
                // any other value keeps it.
                for(SubcategoryBean.Subcategory item : category.getMangaSubcategory()){
                    if(item.getIsHideInSearch() != 1){
                        aSubcategory.add(item);
                    }
                }
                adapter.setData(aSubcategory);
                adapter.setIsMultiple(category.getCategoryIsMultiple());
                // The listener field is read when a selection happens, not when the row is built,
                // so a listener set later still gets events. The captured category makes each grid
                // report its own type.
                adapter.setSelectListener(new SubcategoryAdapter.SubcategorySelectListener() {
                    @Override
                    public void onSelected(SubcategoryBean.Subcategory... checkSubcategory) {
                        if (listener != null) {
                            listener.onSelect(category.getCategoryType(), checkSubcategory);
                        }
                    }
                });
                gridView.setFocusable(false);
                gridView.setAdapter(adapter);
                tvTitle.setText(StringUtils.toDisplayText(category.getCategoryName()));
                screenContainer.addView(itemView);
            }
        }
        return false;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        // Returns an empty descriptor instead of null when none is set. That fresh object is not
        // stored, so changes made to it are lost.
        return descriptor == null ? new ScreenClassifyViewDescriptor() : descriptor;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // A null argument is ignored and the current descriptor is kept. Any non-null value must
        // be a ScreenClassifyViewDescriptor, or the cast throws ClassCastException.
        if (descriptor != null) {
            this.descriptor = (ScreenClassifyViewDescriptor) descriptor;
        }
    }

    public void setScreenClassifyListener(ScreenSelectListener listener) {
        this.listener = listener;
    }

    public interface ScreenSelectListener {
        void onSelect(int type, SubcategoryBean.Subcategory... subcategories);
    }
}
