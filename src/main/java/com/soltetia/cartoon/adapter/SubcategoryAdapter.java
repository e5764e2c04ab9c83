/*
 * Shows the subcategories of one filter category as a grid of centred text cells. Each cell's look
 * comes from its item's isShow flag. A tap toggles that flag through select. In single mode,
 * checking an item first clears all the others. After every change, all items still checked are
 * passed to the listener in list order.
 */
package com.soltetia.cartoon.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.SubcategoryBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选面板中一个分类下的子分类网格。单选时再次点选中项取消选择；多选时可同时选中多个。
 * 每次选择变化都把当前选中的子分类交给 SubcategorySelectListener。
 */
public class SubcategoryAdapter extends BaseAdapter {

    /**
     * The adapter's own copy of the items; their isShow flags hold the selection state.
     */
    private final List<SubcategoryBean.Subcategory> data = new ArrayList<>();
    /** 1 表示该分类允许多选 */
    private int isMultiple;
    private SubcategorySelectListener selectListener;

    public interface SubcategorySelectListener {
        void onSelected(SubcategoryBean.Subcategory... checkSubcategory);
    }

    public void setData(List<SubcategoryBean.Subcategory> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setIsMultiple(int isMultiple) {
        this.isMultiple = isMultiple;
    }

    public void setSelectListener(SubcategorySelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            // Layout, size and text style are set only on new views; recycled TextViews keep them.
            textView = new TextView(parent.getContext());
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, parent.getResources().getDisplayMetrics());
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setSingleLine(true);
        }
        final SubcategoryBean.Subcategory item = data.get(position);
        textView.setText(StringUtils.toStringOrEmpty(item.getSubcategoryName()));
        textView.setSelected(item.isShow());
        // Checked items use color_8 and unchecked ones color_3.
        textView.setTextColor(parent.getResources().getColor(item.isShow() ? R.color.color_8 : R.color.color_3));
        // Set on every bind so the tap acts on the item now shown in this view.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(item);
            }
        });
        return textView;
    }

    private void select(SubcategoryBean.Subcategory item) {
        boolean checked = !item.isShow();
        // Clearing only happens when checking. Unchecking in single mode leaves nothing selected.
        // For example, with A checked, tapping B gives [B], and tapping B again gives an empty
        // array.
        if (isMultiple != 1 && checked) {
            for (SubcategoryBean.Subcategory other : data) {
                other.setIsShow(false);
            }
        }
        item.setIsShow(checked);
        // Redraws all cells so the cleared items lose their highlight too.
        notifyDataSetChanged();
        if (selectListener != null) {
            List<SubcategoryBean.Subcategory> selected = new ArrayList<>();
            for (SubcategoryBean.Subcategory s : data) {
                if (s.isShow()) {
                    selected.add(s);
                }
            }
            // Passes a new array built from the checked items, possibly of length 0, so the
            // receiver never sees the adapter's list.
            selectListener.onSelected(selected.toArray(new SubcategoryBean.Subcategory[0]));
        }
    }
}
