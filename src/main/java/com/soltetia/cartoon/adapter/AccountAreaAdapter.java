/*
 * Feeds a ListView with phone area-code entries. Each row shows the area name and code, and a
 * group header appears only on the first row of each group. SectionIndexer is implemented with raw
 * character codes, not a section array. getSectionForPosition returns the upper-cased first char
 * of a row's group title. getPositionForSection scans for the first row with that char, and
 * getView compares the two to decide whether the header shows. The entry list is held by reference
 * and shared with whoever set or fetched it.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.PhoneAreaCodeEntity;

import java.util.List;

/**
 * 手机区号列表的适配器，按分组首字母索引
 */
public class AccountAreaAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    /**
     * Backing list, held by reference. After the one-argument constructor it stays null until
     * setAreas is called, and getCount treats that as empty.
     */
    private List<PhoneAreaCodeEntity> areas;

    public AccountAreaAdapter(Context context) {
        this.context = context;
    }

    public AccountAreaAdapter(Context context, List<PhoneAreaCodeEntity> Areas) {
        this.context = context;
        this.areas = Areas;
    }

    /**
     * Adds in place to the existing list, so a list must already have been set. It then notifies
     * so the ListView redraws.
     */
    public void appendAreas(List<PhoneAreaCodeEntity> Areas) {
        areas.addAll(Areas);
        notifyDataSetChanged();
    }


    /**
     * Does nothing, and skips the notify, when the list is null or already empty.
     */
    public void clearAreas() {
        if (areas != null&&areas.size()>0) {
            areas.clear();
            notifyDataSetChanged();
        }
    }

    public List<PhoneAreaCodeEntity> getAreas() {
        return areas;
    }

    /**
     * Stores the caller's list without copying, so later edits to that list appear on the next
     * notify or redraw.
     */
    public void setAreas(List<PhoneAreaCodeEntity> Areas) {
        this.areas = Areas;
        notifyDataSetChanged();
    }

    /**
     * 获取data大小
     */
    @Override
    public int getCount() {
        if (StringUtils.isListEmpty(areas)) {
            return 0;
        } else {
            return areas.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Linear scan from the top for the first row whose upper-cased group title starts with the
     * char code sectionIndex. For example, 66 matches the first title starting with "B", and -1
     * means no match. Every group title must be non-empty for charAt(0) to succeed.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {

        for (int i = 0; i < getCount(); i++) {
            if (areas.get(i).getGroupTitle().toUpperCase().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the upper-cased first char of the group title as its code. For
        // example, "B..." gives 66.
        return areas.get(position).getGroupTitle().toUpperCase().charAt(0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaHolder holder = null;
        PhoneAreaCodeEntity item = areas.get(position);

        // A null entry returns the recycled view unchanged, which is null on a first bind.
        if (item == null) {
            return convertView;
        }
        // Inflates with a null parent and caches the row's child views in the tag, so recycled
        // rows skip the findViewById lookups.
        if (convertView == null) {
            holder = new AreaHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_account_area_item, null);
            holder.groupView = convertView.findViewById(R.id.tv_group);
            holder.contentView = convertView.findViewById(R.id.tv_content);
            holder.subContentView = convertView.findViewById(R.id.tv_sub_content);
            holder.arrowView = convertView.findViewById(R.id.iv_arrow);
            holder.rightView = convertView.findViewById(R.id.tv_context_right);
            holder.layoutView = convertView.findViewById(R.id.rl_layout);
            holder.halfLineView = convertView.findViewById(R.id.line_half);
            holder.bottomLineView = convertView.findViewById(R.id.line_bottom);
            holder.allLineView = convertView.findViewById(R.id.line_all);
            convertView.setTag(holder);
        } else {
            holder = (AreaHolder) convertView.getTag();
        }
        // A recycled row may carry another row's visibility and styling, so every bind resets it.
        // subContentView is made visible here and hidden again a few lines below, so it ends GONE.
        holder.halfLineView.setVisibility(View.VISIBLE);
        holder.allLineView.setVisibility(View.GONE);
        holder.bottomLineView.setVisibility(View.VISIBLE);
        holder.subContentView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.bottomLineView.getLayoutParams();
        // The bottom divider is one dp converted to pixels, with no margins.
        layoutParams.height = ManhuarenApplication.dipConvertPx(1);
        layoutParams.setMargins(0, 0, 0, 0);
        holder.layoutView.setPadding(0, 0, 0, 0);
        holder.subContentView.setVisibility(View.GONE);
        holder.arrowView.setVisibility(View.INVISIBLE);
        holder.rightView.setVisibility(View.INVISIBLE);
        holder.contentView.setTextColor(context.getResources().getColor(R.color.color_front11));
        holder.contentView.setPadding((int) context.getResources().getDimension(R.dimen.space_10),
                (int) context.getResources().getDimension(R.dimen.space_10), 0,
                (int) context.getResources().getDimension(R.dimen.space_10));

        // Row text is the area name and code separated by one space.
        String content = item.getAreaName() + " " + item.getAreaCode();
        holder.contentView.setText(content);


//      通过getPositionForSection和getSectionsForPosition方法分别对应了SectionIndexer 的两个方法：
//
//        getPositionForSection 根据分类列表索引获取该分类首字母的位置
//
//        getSectionForPosition 根据分类首字母的位置获取该分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        // The header shows only where this row is the first of its group. For example, with two
        // consecutive rows titled "A", both map to 65 and getPositionForSection(65) returns the
        // first row, so only that row shows "A". A group split across non-adjacent rows gets a
        // header only at its first occurrence.
        if (position == getPositionForSection(section)) {
            holder.groupView.setVisibility(View.VISIBLE);
            holder.groupView.setText(item.getGroupTitle());
        } else {
            holder.groupView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * View references for one inflated row, stored as that row's tag.
     */
    class AreaHolder {
        TextView groupView;
        TextView contentView;
        TextView subContentView;
        RelativeLayout layoutView;
        ImageView arrowView;
        TextView rightView;
        View halfLineView;
        View bottomLineView;
        View allLineView;

    }

}
