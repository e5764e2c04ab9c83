/*
 * Grid adapter that mixes manga cells and ad cells, choosing each cell's type from its entity's
 * own view type. Item covers are sized to a third of the screen width minus space_63, with height
 * equal to width / 0.75. Flags passed to the constructor and setters decide which text rows an
 * item cell shows. Ad cells copy the ad list, sizes and flags into their view's descriptor, then
 * refresh it.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.view.adview.MangaListAdView;
import com.soltetia.cartoon.common.view.adview.MangaListAdViewDescriptor;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.HomeMangaMoreResultEntity;

/**
 * 漫画Grid适配器
 */
public class MangaAdapter extends AdapterBase<HomeMangaMoreResultEntity> {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * E.g. a 1080px screen with a 180px space_63 gives a width of 300 and a height of 300 / 0.75 =
	 * 400.
	 */
	private int itemWidth;
	private int itemHeight;
	private boolean showUpdateTime = false;
	private boolean showNewestContent;
	private boolean showOverLabel;
	/**
	 * 2 formats the creation time with "上架"; any other value formats the newest time with "更新".
	 */
	private int timeMode = 0;//2代表上架 其他代表更新
	public static final int VIEW_TYPE_ITEM = 0;
	public static final int VIEW_TYPE_AD = 1;
	/**
	 * Copied into the ad descriptor's compact flag on every ad bind.
	 */
	private boolean adCompact=false;
	private String adSource;

	public MangaAdapter(Context mContext, boolean showNewestContent, boolean showOverLabel, String adSource) {
		inflater = LayoutInflater.from(mContext);
		context = mContext;
		this.showNewestContent = showNewestContent;
		this.showOverLabel = showOverLabel;
		//计算显示图片的宽度
		itemWidth = (int) ((ManhuarenApplication.getWidth() - mContext.getResources().getDimension(R.dimen.space_63)) / 3);
		itemHeight = (int) (itemWidth / 0.75f);
		this.adSource=adSource;
	}

	@Override
	protected View getItemView(final int position, View convertView, ViewGroup parent) {
		// The type is read before inflation so a recycled view is cast to the holder class that
		// matches its layout.
		int type = getItemViewType(position);
		ViewHolder holder = null;
		AdViewHolder adHolder = null;
		if (convertView == null) {
			if (type == VIEW_TYPE_ITEM) {
				convertView = inflater.inflate(R.layout.gv_item_manga, null);
				holder = new ViewHolder(convertView);

				//设置图片的长宽
				RelativeLayout.LayoutParams linearBgParams = new RelativeLayout.LayoutParams(holder.cover.getLayoutParams());
				linearBgParams.width = itemWidth;
				linearBgParams.height = itemHeight;

				holder.cover.setLayoutParams(linearBgParams);

				convertView.setTag(holder);
			} else if (type == VIEW_TYPE_AD) {
				convertView = inflater.inflate(R.layout.gv_item_manga_ad, null);
				adHolder = new AdViewHolder(convertView);
				convertView.setTag(adHolder);
			}

		} else {
			if (type == VIEW_TYPE_ITEM) {
				holder = (ViewHolder) convertView.getTag();
			} else if (type == VIEW_TYPE_AD) {
				adHolder = (AdViewHolder) convertView.getTag();
			}
		}

		final HomeMangaMoreResultEntity entity = getItem(position);
		if (type == VIEW_TYPE_ITEM) {
            if (context != null) {
                SystemModeImageViewConfig.applyDefaultImageAlpha(context, holder.cover);
            }
            // The placeholder is reset before the new controller so a recycled cell does not show
            // the previous cover while loading.
            holder.cover.setImageResource(R.drawable.icon_loading_default);
            // A null entity leaves the text from the previous binding in place.
            if(entity != null){
                holder.cartoonName.setText(StringUtils.toStringOrEmpty(entity.getMangaName()));
                holder.cartoonName.setSelected(true);
                if (showNewestContent) {
                    holder.cartoonSection.setVisibility(View.VISIBLE);
                    holder.cartoonSection.setText(StringUtils.toStringOrEmpty(entity.getMangaNewestContent()));
                } else {
                    holder.cartoonSection.setVisibility(View.GONE);
                }
                holder.cover.setController(DrawableHierarchyFactory.buildController(entity.getMangaCoverimageUrl()));
            if (showOverLabel) {
                // When enabled, any nonzero value of getMangaIsOver shows the icon.
                holder.isOverIcon.setVisibility(entity.getMangaIsOver() == 0 ? View.GONE : View.VISIBLE);
            } else {
                holder.isOverIcon.setVisibility(View.GONE);
            }

            // This mode left-aligns the name and hides the section row even when showNewestContent
            // is on. The time row depends on the newest time being non-empty, even when timeMode 2
            // formats the creation time instead.
            if (showUpdateTime) {
                if (!TextUtils.isEmpty(entity.getMangaNewestTime())) {
                    holder.timeText.setVisibility(View.VISIBLE);
                    String timeStr = timeMode == 2 ? TimerUtil.formatRecentDateTime(entity.getMangaCreateTime(), "上架")
                            : TimerUtil.formatRecentDateTime(entity.getMangaNewestTime(), "更新");
                    holder.timeText.setText(timeStr);
                } else {
                    holder.timeText.setVisibility(View.GONE);
                }

                holder.cartoonName.setGravity(Gravity.LEFT);
                holder.cartoonName.setEllipsize(TextUtils.TruncateAt.END);
                holder.cartoonSection.setVisibility(View.GONE);
                holder.subContent.setVisibility(View.VISIBLE);
                holder.subContent.setText("更新至" + StringUtils.toStringOrEmpty(entity.getMangaNewestContent()));
            } else {
                holder.timeText.setVisibility(View.GONE);
                holder.subContent.setVisibility(View.GONE);
            }
            }
		} else if (type == VIEW_TYPE_AD) {
			// The descriptor is taken from the view, filled, set back and refreshed. This requires
			// a non-null entity whose ad is non-null.
			MangaListAdViewDescriptor descriptor = adHolder.adView.getDescriptor();
			descriptor.setAds(entity.getAd().getAds());
			descriptor.setPosition(position);
			descriptor.setStartIndex(0);
			descriptor.setItemWidth(itemWidth);
			descriptor.setItemHeight(itemHeight);
			descriptor.setShowNewestContent(showNewestContent);
			descriptor.setAdSource(adSource);
			if (adCompact) {
				descriptor.setCompact(true);
			}else {
				descriptor.setCompact(false);
			}
			adHolder.adView.setDescriptor(descriptor);
			adHolder.adView.refresh();
		}
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		// An empty list falls back to the item type. Otherwise the entity's own view type is used,
		// so every entity must be non-null.
		return StringUtils.isListEmpty(getItems()) ? VIEW_TYPE_ITEM : getItem(position).getViewType();
	}

	@Override
	public int getViewTypeCount() {
		// Every value returned by getItemViewType must be below this count.
		return 3;
	}

	/**
	 * This and the setters below change how cells are bound from the next bind on; views already
	 * on screen are not redrawn.
	 */
	public void setShowUpdateTime(boolean showUpdateTime) {
		this.showUpdateTime = showUpdateTime;
	}

	public void setAdCompact(boolean adCompact) {
		this.adCompact = adCompact;
	}

	public void setShowNewestContent(boolean showNewestContent) {
		this.showNewestContent = showNewestContent;
	}

	public void setShowOverLabel(boolean showOverLabel) {
		this.showOverLabel = showOverLabel;
	}

	public void setTimeMode(int timeMode) {
		this.timeMode = timeMode;
	}

	private static class AdViewHolder {

		private MangaListAdView adView;

		private AdViewHolder(View view) {
			adView = view.findViewById(R.id.adview);
		}
	}

	private static class ViewHolder {
		SimpleDraweeView cover; // 封面
		TextView cartoonName; // 漫画名称
		TextView cartoonSection; // 漫画章节
		TextView subContent; // 副标题
		ImageView isOverIcon; // 是否完结标签
		TextView timeText;

		private ViewHolder(View view) {
			cover = view.findViewById(R.id.iv_cover);
			cartoonName = view.findViewById(R.id.tv_cartoon_name);
			cartoonSection = view.findViewById(R.id.tv_cartoon_section);
			subContent = view.findViewById(R.id.tv_sub_content);
			isOverIcon = view.findViewById(R.id.iv_is_over);
			timeText = view.findViewById(R.id.tv_time);
		}
	}


}
