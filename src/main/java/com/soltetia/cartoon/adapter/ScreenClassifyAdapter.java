/*
 * Shows subcategory labels in a grid and tracks which are chosen in a boolean array indexed by
 * position. The array is recreated, all false, whenever onItemsChanged runs, and its length comes
 * from getCount at that moment. bindData paints each label's background from the array. A tap
 * flips that label's flag, clears the others in single-choice mode and redraws the whole adapter.
 * It then reports the current choice to the listener as an array, or as null when nothing is
 * chosen.
 */
package com.soltetia.cartoon.adapter;

import android.view.View;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.SubcategoryBean.Subcategory;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ScreenClassifyAdapter extends CommonAdapter<Subcategory> {

    private ISelectClassifyListener listener;
    /**
     * One flag per item position. It is null until onItemsChanged has run, and until then bindData
     * leaves label backgrounds as they are.
     */
    private boolean[] selectedStates;
    //0单选，1多选
    private int selectMode = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.gv_screen_item;
    }

    @Override
    protected void bindData(ViewHolder holder, final Subcategory subcategory, final int position) {
        if (subcategory == null) {
            return;
        }
        final TextView textView = holder.getViewById(R.id.tv_label);
        textView.setText(StringUtils.toStringOrEmpty(subcategory.getSubcategoryName()));
        if (selectedStates != null) {
            if (!selectedStates[position]) {
                textView.setBackgroundResource(R.drawable.screen_bg_drawable);
            } else {
                textView.setBackgroundResource(R.drawable.screen_bg_select);
            }
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The background is switched from the old flag before the flag is flipped below,
                // so the tapped cell shows its new state at once; notifyDataSetChanged then
                // repaints every other cell from the array.
                if (!selectedStates[position]) {
                    textView.setBackgroundResource(R.drawable.screen_bg_select);
                } else {
                    textView.setBackgroundResource(R.drawable.screen_bg_drawable);
                }
                // Only 0 is single choice; any other value takes the multi-choice branch.
                if (selectMode == 0) {
                    // Every other flag is cleared first. Tapping a new label therefore moves the
                    // choice, and tapping the chosen label again leaves nothing selected.
                    for (int i = 0; i < selectedStates.length; i++) {
                        if (i != position) {
                            selectedStates[i] = false;
                        }
                    }
                }
                selectedStates[position] = (!selectedStates[position]);
                ScreenClassifyAdapter.this.notifyDataSetChanged();
                if (listener != null) {
                    if (selectMode == 0) {
                        if (selectedStates[position]) {
                            listener.onClassifySelected(new Subcategory[]{subcategory});
                        } else {
                            listener.onClassifySelected(null);
                        }
                    } else {
                        // Collects the chosen items in position order. For example, flags [true,
                        // false, true] report items 0 and 2.
                        ArrayList<Subcategory> selectedClassify = new ArrayList<>();
                        for (int i = 0; i < selectedStates.length; i++) {
                            if (selectedStates[i]) {
                                selectedClassify.add(getItem(i));
                            }
                        }
                        if (selectedClassify.size() == 0) {
                            listener.onClassifySelected(null);
                        } else {
                            Subcategory[] items = selectedClassify.toArray(new Subcategory[selectedClassify.size()]);
                            listener.onClassifySelected(items);
                        }
                    }
                }
            }
        });
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setListener(ISelectClassifyListener listener) {
        this.listener = listener;
    }

    @Override
    public void appendItems(List<Subcategory> infos) {
        super.appendItems(infos);
    }

    @Override
    public void onItemsChanged() {
        // Drops every earlier choice whenever the items change, so the array length always matches
        // the new item count.
        selectedStates = new boolean[getCount()];
    }

    public interface ISelectClassifyListener {
        void onClassifySelected(Subcategory[] selectedResults);
    }
}
