/*
 * Builds grid cells for subcategory labels. Each cell shows a cover image sized from the screen
 * width and an optional title. The first time a subcategory is bound, a display event is recorded
 * for it. Taps on the cover or the title are forwarded to the listener given through setListener.
 * Cells are recycled through a ViewHolder kept in the view's tag.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.SubcategoryBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * 
 * 标签详情的adapter
 */

public class LabelDetailAdapter extends AdapterBase<SubcategoryBean.Subcategory> {

	private LayoutInflater inflater;

	/**
	 * Set once in the constructor from the screen width minus five space_10 gaps, split over three
	 * columns; e.g. a 1080px screen with a 30px gap gives (1080 - 150) / 3 = 310.
	 */
	private int itemWidth = 0;

	public LabelDetailAdapter(Context mContext) {
		inflater = LayoutInflater.from(mContext);
		//计算显示图片的宽度
		itemWidth = (int) ((ManhuarenApplication.getWidth() - mContext.getResources().getDimension(R.dimen.space_10) * 5) / 3);
	}

	@Override
	protected View getItemView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflating with a null parent means the root layout params from the XML are not
			// applied.
			convertView = inflater.inflate(R.layout.gv_item_classity, null);
			holder = new ViewHolder(convertView);
			
			//设置图片的长宽
			LinearLayout.LayoutParams linearBgParams = (LinearLayout.LayoutParams) holder.cover.getLayoutParams();
			linearBgParams.width = itemWidth;
			linearBgParams.height = (int) (itemWidth * 0.738);
			holder.cover.setLayoutParams(linearBgParams);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final SubcategoryBean.Subcategory subcategory = getItem(position);
		// A null item keeps whatever the recycled view last showed, but listeners are still
		// attached and will pass null.
		if(subcategory != null){
			if (StringUtils.isBlankObject(subcategory.getSubcategoryName())) {
				holder.title.setVisibility(View.GONE);
			} else {
				// Visibility is set explicitly because a recycled cell may have had its title
				// hidden.
				holder.title.setVisibility(View.VISIBLE);
				holder.title.setText(subcategory.getSubcategoryName());
			}
			holder.cover.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(subcategory.getSubcategoryImgUrl())));
			// 首次展示时记录一次
			if(!subcategory.isShow()){
				// Skip types 7, 6 and 4 record fixed label names; any other type records the
				// subcategory name.
				if(subcategory.getSkipType() == 7){
					ClickRecordUtil.recordLabelShow(parent.getContext(), "排行版");
				}else if(subcategory.getSkipType() == 6){
					ClickRecordUtil.recordLabelShow(parent.getContext(), "新番收录");
				}else if(subcategory.getSkipType() == 4){
					ClickRecordUtil.recordLabelShow(parent.getContext(), "最近更新");
				}else{
					ClickRecordUtil.recordLabelShow(parent.getContext(), subcategory.getSubcategoryName());
				}
				subcategory.setIsShow(true);
			}
		}

		// A new listener is created on every bind so it captures the current position and item,
		// replacing the one left on a recycled view.
		holder.cover.setOnClickListener(createClickListener(position, subcategory));
		holder.title.setOnClickListener(createClickListener(position, subcategory));

		return convertView;
	}

	@NonNull
	private View.OnClickListener createClickListener(final int position, final SubcategoryBean.Subcategory subcategory) {
		return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setListener may be called after cells are
                // bound.
                if (listener != null) {
					listener.onItemClick(position, subcategory);
                }
            }
        };
	}


	private static class ViewHolder {
		SimpleDraweeView cover; // 封面
		TextView title;

		private ViewHolder(View view) {
			cover = view.findViewById(R.id.iv_pic);
			title = view.findViewById(R.id.tv_title);
		}
	}

	public void setListener(ILabelDetailListener listener) {
		this.listener = listener;
	}

	private ILabelDetailListener listener;

	public interface ILabelDetailListener {
		void onItemClick(int position, SubcategoryBean.Subcategory subcategory);
	}

}
