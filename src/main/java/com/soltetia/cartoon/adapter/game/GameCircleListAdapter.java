/*
 * Feeds a list view with game-center entries and picks one of three row layouts from each entry's
 * type string. Type "0" gives a header bar with a title and an optional "more" label, "2" gives a
 * game circle row with icon, name, introduction and circle count, and any other type gives an
 * empty placeholder view. Rows are recycled per type, with a holder kept in each view's tag so
 * that later binds skip the view lookups. The backing list can be appended to, replaced, or read
 * back live through getItems, and addItems and setItems call notifyDataSetChanged so the list
 * redraws.
 */
package com.soltetia.cartoon.adapter.game;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.GameCenterErectionItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏圈列表适配器
 */
public class GameCircleListAdapter extends BaseAdapter {

    /**
     * The three type constants must stay in the range 0 to getViewTypeCount() - 1, because the
     * list view uses them as indexes into its pools of recycled views.
     */
    private static final int VIEW_TYPE_BAR = 0;

    private static final int VIEW_TYPE_HOT_CIRCLE = 1;

    private static final int VIEW_TYPE_EXTRA = 2;

    private Context context;
    private LayoutInflater inflater;
    private List<GameCenterErectionItemEntity> items = new ArrayList<GameCenterErectionItemEntity>();
    /**
     * Holds the type of the row that getView last built; each call overwrites it and reads it only
     * within that call.
     */
    private int viewType;

    public GameCircleListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends the entries in order and keeps duplicates. An argument that StringUtils.isListEmpty
     * reports empty, or a null backing list, adds nothing but still triggers a redraw.
     */
    public void addItems(List<GameCenterErectionItemEntity> itemList) {
        if (items != null && !StringUtils.isListEmpty(itemList)) {
            for (GameCenterErectionItemEntity entity : itemList) {
                items.add(entity);
            }
        }
        notifyDataSetChanged();
    }

    public List<GameCenterErectionItemEntity> getItems() {
        return items;
    }

    /**
     * The old list, unless it is the one passed in, is cleared before the new reference is stored.
     */
    public void setItems(List<GameCenterErectionItemEntity> items) {
        // Since getItems hands out the live list, a caller still holding the old reference finds
        // it emptied here; the identity check stops setItems(getItems()) from wiping the list it
        // is about to keep.
        if (this.items != null && this.items != items) {
            this.items.clear();
        }
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list by reference, without notifying, so the caller's later changes show
     * up in the adapter; a null list gives a count of zero.
     */
    public GameCircleListAdapter(Context context, List<GameCenterErectionItemEntity> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list keeps the list view from calling the position-based methods
        // below, which index items without a null check.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Comparing the constant to the value keeps a null type from throwing. For example, type
        // "1" or null both fall through to VIEW_TYPE_EXTRA, the blank row.
        if ("0".equals(items.get(position).getType())) {
            return VIEW_TYPE_BAR;
        } else if ("2".equals(items.get(position).getType())) {
            return VIEW_TYPE_HOT_CIRCLE;
        } else {
            return VIEW_TYPE_EXTRA;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values that getItemViewType returns, since the list
        // view only passes back a convertView recycled from the same type, and this keeps the
        // getTag casts below valid.
        return 3;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GameCenterErectionItemEntity entity = items.get(position);
        // A null entry returns the recycled view as it is, which is null for a row being built for
        // the first time.
        if (entity == null) {
            return convertView;
        }
        viewType = getItemViewType(position);
        BarHolder barHolder = null;
        HotCircleHolder hotCircleHolder = null;
        if (viewType == VIEW_TYPE_BAR) {
            if (convertView == null) {
                barHolder = new BarHolder();
                // The holder is built only once, when the row is inflated, and every later rebind
                // reaches it through the view's tag.
                convertView = inflater.inflate(R.layout.lv_game_item_bar, null);
                barHolder.hotCircle = (TextView) convertView.findViewById(R.id.tv_hot_circle);
                barHolder.more = (TextView) convertView.findViewById(R.id.tv_more);
                convertView.setTag(barHolder);
            } else {
                barHolder = (BarHolder) convertView.getTag();
            }
            barHolder.hotCircle.setText(entity.getItemName());
            // INVISIBLE keeps the label's space in the layout, so the bar's size does not change
            // with the flag.
            if (entity.isItemMore()) {
                barHolder.more.setVisibility(View.VISIBLE);
            } else {
                barHolder.more.setVisibility(View.INVISIBLE);
            }
        } else if (viewType == VIEW_TYPE_HOT_CIRCLE) {
            if (convertView == null) {
                hotCircleHolder = new HotCircleHolder();
                convertView = inflater.inflate(R.layout.lv_game_circle_item, null);
                hotCircleHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_game_circle);
                hotCircleHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_game_circle);
                hotCircleHolder.head = (SimpleDraweeView) convertView.findViewById(R.id.iv_left_head);
                hotCircleHolder.title = (TextView) convertView.findViewById(R.id.tv_game_title);
                hotCircleHolder.content = (TextView) convertView.findViewById(R.id.tv_game_content);
                hotCircleHolder.circleNum = (TextView) convertView.findViewById(R.id.tv_circle_num);
                hotCircleHolder.line = convertView.findViewById(R.id.v_line);
                convertView.setTag(hotCircleHolder);
            } else {
                hotCircleHolder = (HotCircleHolder) convertView.getTag();
            }
            // The divider and all three paddings are set in every branch, because a recycled row
            // keeps whatever the previous entry set. Value 1 shows the divider, indents the whole
            // row by space_10 and leaves a gap to the right of the icon; 2 hides the divider and
            // indents the icon and content instead; any other value indents the same way but keeps
            // the divider.
            if (entity.getLineControl() == 1) {
                hotCircleHolder.line.setVisibility(View.VISIBLE);
                // getDimension returns a float in pixels and the cast truncates it, so 10.5
                // becomes 10.
                hotCircleHolder.itemLayout.setPadding((int) context.getResources().getDimension(R.dimen.space_10), 0, 0, 0);
                hotCircleHolder.head.setPadding(0, 0, (int) context.getResources().getDimension(R.dimen.space_10), 0);
                hotCircleHolder.contentLayout.setPadding(0, 0, 0, 0);
            } else if (entity.getLineControl() == 2) {
                hotCircleHolder.line.setVisibility(View.INVISIBLE);
                hotCircleHolder.itemLayout.setPadding(0, 0, 0, 0);
                hotCircleHolder.head.setPadding((int) context.getResources().getDimension(R.dimen.space_10), 0, 0, 0);
                hotCircleHolder.contentLayout.setPadding((int) context.getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            } else {
                hotCircleHolder.line.setVisibility(View.VISIBLE);
                hotCircleHolder.itemLayout.setPadding(0, 0, 0, 0);
                hotCircleHolder.head.setPadding((int) context.getResources().getDimension(R.dimen.space_10), 0, 0, 0);
                hotCircleHolder.contentLayout.setPadding((int) context.getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            }
            hotCircleHolder.head.setImageURI(Uri.parse(entity.getGameHeadIcon()));
            hotCircleHolder.title.setText(entity.getGameName());
            hotCircleHolder.content.setText(entity.getGameIntroduction());
            // Concatenating with a string selects setText(CharSequence); an int passed directly
            // would be read as a string resource id.
            hotCircleHolder.circleNum.setText("" + entity.getGameCircleNum());
        } else if (convertView == null) {
            convertView = new View(context);
        }
        return convertView;
    }


    class BarHolder {
        TextView hotCircle;
        TextView more;
    }

    /**
     * The layouts are held here as well, because their padding is reset on every bind.
     */
    class HotCircleHolder {
        RelativeLayout itemLayout;
        LinearLayout contentLayout;
        SimpleDraweeView head;
        TextView title;
        TextView content;
        TextView circleNum;
        View line;
    }

}
