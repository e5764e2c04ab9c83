/*
 * Shows a horizontally scrolling strip of home-page topic images backed by the inner MyAdapter.
 * initViews sizes the strip and attaches the lazily created adapter; shouldRefresh replaces the
 * adapter's items from the descriptor, and onPageShown only asks the adapter to redraw. Tapping an
 * item routes through RouterUtil when it has a route URL, or otherwise through HomeSkipUtil with
 * the topic label string.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.base.BaseCustomLlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.HomeTopicThemeEntity;

public class HomeTopicView extends BaseCustomLlView implements AdapterView.OnItemClickListener {
    /**
     * Set by setDescriptor through a cast, so a descriptor of any other type throws
     * ClassCastException.
     */
    private HomeTopicViewDescriptor descriptor;

    private HorizontalListView listView;

    private MyAdapter adapter;

    public HomeTopicView(Context context) {
        super(context);
    }

    public HomeTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_topic;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        this.descriptor = (HomeTopicViewDescriptor) descriptor;
    }

    @Override
    protected void initViews(Context context) {
        listView = findViewById(R.id.view_hlv);

        // Strip height follows a one-third-column width: the screen minus space_20, divided by 3,
        // times a fixed ratio. Example: a 1080 px screen with space_20 at 40 px gives 346, then
        // (int)(0.7462121 × 346) = 258 px tall, spanning the full screen width.
        int screenWidth = ManhuarenApplication.getScreenWidth();
        int space_20 = (int) context.getResources().getDimension(R.dimen.space_20);
        int coverRealWidth = (screenWidth - space_20) / 3;
        int coverRealHeight = (int) (0.7462121f * coverRealWidth);
        // Casts the existing params, so the layout file must place the list inside a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listView.getLayoutParams();
        layoutParams.height = coverRealHeight;
        layoutParams.width = ManhuarenApplication.getScreenWidth();
        listView.setLayoutParams(layoutParams);

        listView.setAdapter(getAdp());
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        // Redraws with the items already held; new data arrives only through shouldRefresh.
        getAdp().notifyDataSetChanged();
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
    }

    @Override
    public boolean shouldRefresh() {
        refreshList();
        // The list is refreshed on every call, but the method always returns false.
        return false;
    }

    private void refreshList() {
        // An empty or missing item list returns early, so the adapter keeps its previous items.
        if (descriptor == null ||
                descriptor.getData() == null ||
                descriptor.getData().getItems() == null ||descriptor.getData().getItems().isEmpty())
            return;

        getAdp().replaceItems(descriptor.getData().getItems());
    }

    /**
     * Creates the adapter on first use so that initViews, refreshList and onPageShown all share
     * one instance.
     */
    private MyAdapter getAdp() {
        if (adapter == null)
            adapter = new MyAdapter();
        return adapter;
    }

    public void setHeaderVisible(boolean visible) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps when no adapter exists or the position has no item.
        if (adapter == null || adapter.getItem(position) == null) return;
        HomeTopicThemeEntity.Item item = adapter.getItem(position);
        // Only a non-blank route URL is required here; route params may be blank.
        if (!StringUtils.isBlank(item.getRouteUrl())) {
            RouterUtil.navigate(context, item.getRouteUrl(), item.getRouteParams());
        } else {
            HomeSkipUtil.skipToDetailOrWeb(context,
                    item.getSkipType(),
                    ManhuarenApplication.getInstance().getString(R.string.str_h_topic),
                    item.getSkipId(),
                    item.getSkipUrl());
        }
    }

    /**
     * Binds each topic item to a recycled row view, keeping its image view in a ViewHolder stored
     * as the row's tag.
     */
    private class MyAdapter extends AdapterBase<HomeTopicThemeEntity.Item> {
        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflating with a null parent means the item layout's root layout params are not
                // applied.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_home_topic_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            HomeTopicThemeEntity.Item item = getItem(position);
            holder.getTopicImage(holder).setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getImageUrl())));
            // Stores the topic id on the image view as its tag.
            holder.getTopicImage(holder).setTag(item.getTopicId());

            // Each item image is space_155 wide with a fixed height ratio. Example: 200 px wide
            // gives (int)(0.5129032 × 200) = 102 px tall.
            int coverRealWidth = (int) HomeTopicView.this.context.getResources().getDimension(R.dimen.space_155);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(holder.getTopicImage(holder).getLayoutParams());
            layoutParams.width = coverRealWidth;
            layoutParams.height = (int) (0.5129032f * coverRealWidth);
            holder.getTopicImage(holder).setLayoutParams(layoutParams);
            return convertView;
        }

        private class ViewHolder {
            private SimpleDraweeView topicImage;

            public ViewHolder(View convertView) {
                topicImage = convertView.findViewById(R.id.iv_topic_pic);
            }

            /**
             * Returns the image of the holder passed in, not of the holder it is called on.
             */
            SimpleDraweeView getTopicImage(ViewHolder holder) {
                return holder.topicImage;
            }
        }
    }
}
