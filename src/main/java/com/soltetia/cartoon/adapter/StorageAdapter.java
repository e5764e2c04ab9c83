/*
 * Lists storage folder paths and gives the last row a different end divider. The first insideCount
 * rows, set through setInsideCount, show a tip label and pick their icon by whether the path
 * contains "emulated". Later rows always use the inside icon and hide the tip.
 */
package com.soltetia.cartoon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;

public class StorageAdapter extends CommonAdapter<String>{

    /**
     * Number of leading rows that show the tip and choose their icon from the path.
     */
    private int insideCount = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.lv_storage_item;
    }

    @Override
    protected void bindData(ViewHolder holder, String item, int position) {
        TextView tvFolderName = holder.getViewById(R.id.tv_folder_name);
        TextView tvFolderNameTip = holder.getViewById(R.id.tv_folder_name_tip);
        ImageView ivStorageIcon = holder.getViewById(R.id.icon_storage);
        View vMiddle = holder.getViewById(R.id.v_middle);
        View vEnd = holder.getViewById(R.id.v_end);


        // Every row but the last shows the middle divider. With 3 items, positions 0 and 1 get
        // vMiddle and position 2 gets vEnd.
        if (position!=getCount()-1){
            vMiddle.setVisibility(View.VISIBLE);
            vEnd.setVisibility(View.GONE);
        }else
        {
            vEnd.setVisibility(View.VISIBLE);
            vMiddle.setVisibility(View.GONE);
        }
        // The item is fetched again from the adapter at this position and replaces the parameter.
        item=getItem(position);

        // A blank path leaves the folder name text as it was.
        if (!StringUtils.isBlank(item)) {
            tvFolderName.setText(item);
        }


        // With the default insideCount of 0, no row takes this branch.
        if (position < insideCount) {

            // Paths containing "emulated" get the inside icon and other non-null paths get the
            // outside icon; a null path keeps the current icon.
            if (item != null
                    && item.contains("emulated")) {
                ivStorageIcon.setImageResource(R.mipmap.icon_storage_inside);
            } else if (item != null) {
                ivStorageIcon.setImageResource(R.mipmap.icon_storage_outside);
            }

            tvFolderNameTip.setVisibility(View.VISIBLE);
        } else {
            ivStorageIcon.setImageResource(R.mipmap.icon_storage_inside);
            tvFolderNameTip.setVisibility(View.GONE);
        }
    }

    public int getInsideCount() {
        return insideCount;
    }

    public void setInsideCount(int insideCount) {
        this.insideCount = insideCount;
    }
}
