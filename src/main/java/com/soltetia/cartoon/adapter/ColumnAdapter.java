/*
 * Fills a list of section manga items, each row being a manga cell or an ad cell picked by the
 * item's own _viewType. Manga rows push title, cover, label, badge and size into the
 * VerticalMangaView's descriptor and refresh it. Ad rows do the same through the
 * VerticalMangaAdView's descriptor with the item's ads. Both kinds share one cell size worked out
 * at construction, and a left margin chosen by position % 3, so positions cycle through three
 * column margins.
 */
package com.soltetia.cartoon.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetSectionMangaListBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.VerticalMangaView;
import com.soltetia.cartoon.common.view.VerticalMangaViewDescriptor;
import com.soltetia.cartoon.common.view.adview.VerticalMangaAdView;
import com.soltetia.cartoon.common.view.adview.VerticalMangaAdViewDescriptor;

/**
 * Description：栏目漫画列表的适配器
 */
public class ColumnAdapter extends AdapterBase<GetSectionMangaListBean.Manga> {


    public static final int TYPE_MANGA = 0;
    public static final int TYPE_AD = 1;
    private final int marginFirst = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_16);
    private final int marginSecond = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_11);
    private final int marginThird = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_6);
    /**
     * Example: a 1080px screen with space_63 at 189px gives (1080 - 189) / 3 = 297 wide and 297 /
     * 0.75 = 396 high.
     */
    private final int itemWidth = (int) ((ManhuarenApplication.getWidth() - ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_63)) / 3f);
    private final int itemHeight = (int) (itemWidth / 0.75f);

    /**
     * The InflateParams warning is about inflating with a null root, as both branches below do;
     * the annotation silences it.
     */
    @SuppressLint("InflateParams")
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        AdViewHolder adViewHolder = null;
        int itemType = getItemViewType(position);
        // A fresh row is inflated for its type and its holder stored in the tag. A recycled row
        // must be of the same type, since the cast of its tag depends on it.
        if (convertView == null) {
            switch (itemType) {
                case TYPE_MANGA:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_column_manga, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
                case TYPE_AD:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_column_aditem, null);
                    adViewHolder = new AdViewHolder(convertView);
                    convertView.setTag(adViewHolder);
                    break;
            }

        } else {
            switch (itemType) {
                case TYPE_MANGA:
                    holder = (ViewHolder) convertView.getTag();
                    break;
                case TYPE_AD:
                    adViewHolder = (AdViewHolder) convertView.getTag();
                    break;
            }
        }

        final GetSectionMangaListBean.Manga item = getItem(position);
        switch (itemType) {
            case TYPE_AD:
                // The descriptor is read from the view, changed and set back, then refreshView
                // redraws with it; the ad index is reset to 0 on every bind.
                VerticalMangaAdViewDescriptor descriptorAd = AdViewHolder.getAdView(adViewHolder).getDescriptor();
                descriptorAd.setAds(item.getAd().getAds());
                descriptorAd.setPosition(position);
                descriptorAd.setAdIndex(0);
                descriptorAd.setWidth(itemWidth);
                descriptorAd.setHeight(itemHeight);
                descriptorAd.setFixedSize(true);
                AdViewHolder.getAdView(adViewHolder).setDescriptor(descriptorAd);
                AdViewHolder.getAdView(adViewHolder).refreshView();
                // Only the left margin varies: space_16, space_11 and space_6 for positions 0, 1
                // and 2 mod 3. Position 7, for example, gives 7 % 3 = 1 and space_11.
                ViewGroup.MarginLayoutParams mlPAd = (RelativeLayout.LayoutParams) AdViewHolder.getAdView(adViewHolder).getLayoutParams();
                switch (position % 3) {
                    case 0:
                        mlPAd.setMargins(marginFirst, 0, 0, 0);
                        break;
                    case 1:
                        mlPAd.setMargins(marginSecond, 0, 0, 0);
                        break;
                    case 2:
                        mlPAd.setMargins(marginThird, 0, 0, 0);
                        break;
                }
                AdViewHolder.getAdView(adViewHolder).setLayoutParams(mlPAd);
                break;
            case TYPE_MANGA:
                VerticalMangaViewDescriptor descriptor;
                descriptor = ViewHolder.getMangaView(holder).getDescriptor();
                // The manga id, not the list position, goes into the descriptor's position.
                descriptor.setPosition(item.getMangaId());
                descriptor.setTitle(item.getMangaName());
                descriptor.setCoverUrl(item.getMangaCoverimageUrl());
                // Finished titles (flag 1) get the over label; any other value gets the update
                // prefix followed by the newest content text.
                if (item.getMangaIsOver() == 1) {
                    descriptor.setLabel(ManhuarenApplication.getInstance().getString(R.string.str_column_over));
                } else {
                    descriptor.setLabel(ManhuarenApplication.getInstance().getString(R.string.str_b_update) + item.getMangaNewestContent());
                }
                descriptor.setHeight(itemHeight);
                descriptor.setWidth(itemWidth);
                descriptor.setBadgeType(item.getMangaLogoType());

                descriptor.setBadgeText(item.getMangaHotDesc());

                ViewHolder.getMangaView(holder).setDescriptor(descriptor);
                ViewHolder.getMangaView(holder).refresh();
                // Same margins as the ad cells, so both kinds line up in the same columns.
                ViewGroup.MarginLayoutParams mlP = (RelativeLayout.LayoutParams) ViewHolder.getMangaView(holder).getLayoutParams();
                int position3 = position % 3;
                if (position3 == 0) {
                    mlP.setMargins(marginFirst, 0, 0, 0);
                } else if (position3 == 1) {
                    mlP.setMargins(marginSecond, 0, 0, 0);
                } else if (position3 == 2) {
                    mlP.setMargins(marginThird, 0, 0, 0);
                }
                ViewHolder.getMangaView(holder).setLayoutParams(mlP);
                break;
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // With no items, getItem is never called and type 0 is reported. Otherwise the item's
        // _viewType must be 0 or 1 to match the cases in getItemView.
        if (StringUtils.isListEmpty(getItems())) {
            return TYPE_MANGA;
        } else {
            return getItem(position).get_viewType();
        }
    }

    /**
     * Holds the one VerticalMangaView looked up once per inflated manga row; the static getter is
     * how getItemView reads it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        private final VerticalMangaView mangaView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mangaView = itemView.findViewById(R.id.mangaview);
        }

        static VerticalMangaView getMangaView(ViewHolder coverHolder) {
            return coverHolder.mangaView;
        }
    }

    /**
     * Same role for ad rows, holding the VerticalMangaAdView.
     */
    private static class AdViewHolder {
        private final VerticalMangaAdView adView;

        private AdViewHolder(View itemView) {
            this.adView = itemView.findViewById(R.id.adview);
        }

        static VerticalMangaAdView getAdView(AdViewHolder adItemHolder) {
            return adItemHolder.adView;
        }
    }
}
