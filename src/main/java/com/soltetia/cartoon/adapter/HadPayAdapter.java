/*
 * Binds purchased-manga entries into a three-column list of cover cells, one row per entity,
 * through AdapterBase's getItemView. Each cell shows the cover, name and description, plus a lock
 * overlay sized like the cover when the work is hidden or off shelf. Cover size is worked out once
 * from the screen width and kept in fields for every later row.
 */
package com.soltetia.cartoon.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.HadPayWorksEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 已买作品
 */

public class HadPayAdapter extends AdapterBase<HadPayWorksEntity> {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Cover width and height in pixels, left at 0 until the first bind computes them; later binds
     * reuse these values without reading the screen width again.
     */
    private int itemWidth;
    private int itemHeight;

    private android.view.View.OnClickListener itemClickListener;

    @Override
    protected View getItemView(final int position, final View convertView, final ViewGroup parent) {

        MainViewHolder viewHolder;
        View view = convertView;
        // A new row is inflated and its holder stored as the tag only when no view is recycled;
        // otherwise the holder is read back from the tag.
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_had_pay, null);
            viewHolder = new MainViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (MainViewHolder) view.getTag();
        }

        HadPayWorksEntity hadPayWorksEntity = getItem(position);

        // An empty cover URL shows the default loading drawable instead of a parsed URI.
        if (StringUtils.isEmpty(hadPayWorksEntity.getCoverimageUrl())) {
            viewHolder.cover.setImageResource(R.drawable.icon_loading_default);
        } else {
            viewHolder.cover.setImageURI(Uri.parse(StringUtils.nonNull(hadPayWorksEntity.getCoverimageUrl())));
        }

        viewHolder.name.setText(StringUtils.nonNull(hadPayWorksEntity.getName()));
        viewHolder.hadPayCount.setText(StringUtils.nonNull(hadPayWorksEntity.getDescription()));


        // The hidden flag sets the lock visible or gone on every bind, which resets a recycled
        // row. The off-shelf check runs after it and only overwrites the text, so when both flags
        // are 1 the off-shelf text is shown.
        if (hadPayWorksEntity.getIsHide() == 1) {
            viewHolder.lock.setVisibility(View.VISIBLE);
            viewHolder.lock.setText(ManhuarenApplication.getInstance().getString(R.string.str_md_shielded));
        } else {
            viewHolder.lock.setVisibility(View.GONE);
        }

        if (hadPayWorksEntity.getIsOffShelf() == 1) {
            viewHolder.lock.setVisibility(View.VISIBLE);
            viewHolder.lock.setText(ManhuarenApplication.getInstance().getString(R.string.str_had_pay_off_shelf));
        }

        // Width is the screen width less space_39 split into three, and height keeps a 148:111
        // ratio; a width of 347 gives 148 * 347 / 111 = 462.
        if (itemWidth == 0)
            itemWidth = (ManhuarenApplication.getWidth() - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_39)) / 3;
        if (itemHeight == 0)
            itemHeight = 148 * itemWidth / 111;

        //lock宽高与封面一致
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.lock.getLayoutParams();
        lp.width = itemWidth;
        lp.height = itemHeight;
        viewHolder.lock.setLayoutParams(lp);

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) viewHolder.cover.getLayoutParams();
        lp2.width = itemWidth;
        lp2.height = itemHeight;


        // The left margin depends on the column (position % 3): space_10, space_7 and space_4 for
        // columns 0, 1 and 2, with a space_15 top margin for all.
        if (position % 3 == 0) {
            lp2.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_15), 0, 0);
        } else if (position % 3 == 1) {
            lp2.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_7), (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_15), 0, 0);
        } else if (position % 3 == 2) {
            lp2.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_4), (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_15), 0, 0);
        }

        viewHolder.cover.setLayoutParams(lp2);

        return view;
    }

    public void setItemClickListener(android.view.View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class MainViewHolder {


        private SimpleDraweeView cover;
        private TextView name;
        private TextView hadPayCount;//该作品已购买
        private TextView lock;//该作品已屏蔽.已下架.


        public MainViewHolder(View view) {
            cover = view.findViewById(R.id.iv_manga_cover);
            name = view.findViewById(R.id.tv_manga_name);
            hadPayCount = view.findViewById(R.id.tv_had_pay_count);
            lock = view.findViewById(R.id.tv_lock);
        }

    }
}
