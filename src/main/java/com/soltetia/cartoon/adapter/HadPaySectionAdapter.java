/*
 * Shows each section of an off-shelf manga as one text row, joining the section name and title
 * with a space.
 */
package com.soltetia.cartoon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.GetOffShelfMangaDeatilBean;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * 章节名adapter
 */

public class HadPaySectionAdapter extends AdapterBase<GetOffShelfMangaDeatilBean.Section> {

    @Override
    protected View getItemView(final int position, final View convertView, final ViewGroup parent) {

        MainViewHolder viewHolder;
        View view = convertView;
        // A new row is inflated and its holder stored as the tag only when no view is recycled;
        // otherwise the holder is read back from the tag.
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_had_pay_section, null);
            viewHolder = new MainViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (MainViewHolder) view.getTag();
        }

        GetOffShelfMangaDeatilBean.Section section = getItem(position);

        // Name and title each pass through nonNull and are then joined by one space, so a null
        // part shows as empty text rather than "null".
        viewHolder.name.setText(StringUtils.nonNull(section.getSectionName()) + " " + StringUtils.nonNull(section.getSectionTitle()));

        return view;
    }


    /**
     * Caches the row's single text view so recycled rows skip findViewById.
     */
    public class MainViewHolder {


        private TextView name;

        public MainViewHolder(View view) {
            name = view.findViewById(R.id.tv_name);
        }

    }
}
