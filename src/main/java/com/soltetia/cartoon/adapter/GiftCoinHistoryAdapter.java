/*
 * Renders gift-coin history entries for an AdapterBase list, reusing row views through a
 * ViewHolder kept in the view's tag. Each row shows the original amount and a remaining-amount
 * text whose size and colour are set per segment with spans. The entry's status picks the row
 * background, the span colours and the corner tag icon. The validity brief and a source line with
 * the time formatted to the minute complete the row.
 */
package com.soltetia.cartoon.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.entity.GiftCoinHistoryEntity;

public class GiftCoinHistoryAdapter extends AdapterBase<GiftCoinHistoryEntity> {
	/**
	 * Caches the row's child views so a recycled row skips findViewById.
	 */
	private class ViewHolder {
		private RelativeLayout layout;
		private TextView giftCountView;
		private ImageView tagView;
		private TextView residueCoinView;
		private TextView validityView;
		private TextView fromView;

		public ViewHolder(View root) {
			layout = root.findViewById(R.id.rl_color8_layout);
			giftCountView = root.findViewById(R.id.tv_gift_count);
			tagView = root.findViewById(R.id.iv_tag);
			residueCoinView = root.findViewById(R.id.tv_residue_coin);
			validityView = root.findViewById(R.id.tv_validity);
			fromView = root.findViewById(R.id.tv_from);
		}
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its holder stored as the tag; a recycled row gets its holder
		// back from that tag.
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_gift_history, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		GiftCoinHistoryEntity data = getItem(position);

		// 礼金总金额
		holder.giftCountView.setText(StringUtils.toStringOrEmpty(data.getOrignalAmount()));

		// 剩余
		String residueCoin = String.format(parent.getContext().getString(R.string.str_residue_coin), StringUtils.toStringOrEmpty(data.getAvailableAmount()));
		// The span offsets assume three characters come before the amount in the formatted text.
		// For example, an amount of "120" gives 14dp for 0–3, 17dp for the amount at 3–6 and 14dp
		// from 6 to the end; the true flag makes the sizes dip.
		SpannableString sb = new SpannableString(residueCoin);
		sb.setSpan(new AbsoluteSizeSpan(14, true), 0,  3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		sb.setSpan(new AbsoluteSizeSpan(17, true), 3,  StringUtils.toStringOrEmpty(data.getAvailableAmount()).length() + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		sb.setSpan(new AbsoluteSizeSpan(14, true), StringUtils.toStringOrEmpty(data.getAvailableAmount()).length() + 3,  sb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		// 不可用背景
		if(data.getStatus() == 0 || data.getStatus() == 2){
			holder.layout.setBackgroundResource(R.color.color_8);

			ForegroundColorSpan colorSpan = new ForegroundColorSpan(parent.getResources().getColor(R.color.color_2));
			sb.setSpan(colorSpan, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			colorSpan = new ForegroundColorSpan(parent.getResources().getColor(R.color.color_8));
			sb.setSpan(colorSpan, 3, StringUtils.toStringOrEmpty(data.getAvailableAmount()).length() + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			colorSpan = new ForegroundColorSpan(parent.getResources().getColor(R.color.color_2));
			sb.setSpan(colorSpan, StringUtils.toStringOrEmpty(data.getAvailableAmount()).length() + 3, sb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}
		else{
			// Every other status uses color_4 for the background, the view's text colour and a
			// single colour span starting at 0.
			holder.layout.setBackgroundResource(R.color.color_4);
			holder.residueCoinView.setTextColor(parent.getResources().getColor(R.color.color_4));
			int color = parent.getResources().getColor(R.color.color_4);
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
			sb.setSpan(colorSpan, 0, sb.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}
		holder.residueCoinView.setText(sb);

		// 已用完失效等icon
		holder.tagView.setVisibility(data.getStatus() == 0 ? View.INVISIBLE : View.VISIBLE);
		if(data.getStatus() == 1){
			holder.tagView.setImageResource(R.mipmap.icon_gift_history_tag1);
		}
		else if(data.getStatus() == 2){
			holder.tagView.setImageResource(R.mipmap.icon_gift_history_tag2);
		}
		else if(data.getStatus() == 3){
			holder.tagView.setImageResource(R.mipmap.icon_gift_history_tag3);
		}

		// 有效期
		holder.validityView.setText(StringUtils.toStringOrEmpty(data.getBrief()));

		// 来源
		holder.fromView.setText(String.format(parent.getResources().getString(R.string.str_gift_history_from), StringUtils.toStringOrEmpty(data.getBizInfo()), TimerUtil.formatDateTimeMinute(data.getGetTimestamp())));
		return convertView;
	}
}
