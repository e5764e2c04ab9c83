/*
 * Fills share-grid cells, drawing each entry's icon above its name in one TextView.
 */
package com.soltetia.cartoon.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.ShardEntity;

/**
 * Description： 分享内容适配器
 */
public class ContentShardAdapter extends CommonAdapter<ShardEntity> {
	
	@Override
	protected int getLayoutResId() {
		return R.layout.gv_share_item;
	}

	@Override
	protected void bindData(ViewHolder holder, ShardEntity entity, int position) {
		final TextView tv_shard_content  = holder.getViewById(R.id.tv_shard_content);

		Drawable shardDrawable = holder.getContext().getResources().getDrawable(entity.getShardIconId());
		// setCompoundDrawables draws with the bounds already set on the drawable, so they are set
		// to its intrinsic size first; without them the icon would have zero size.
		shardDrawable.setBounds(0, 0, shardDrawable.getIntrinsicWidth(), shardDrawable.getIntrinsicHeight());

		tv_shard_content.setCompoundDrawables(null, shardDrawable, null, null);
		tv_shard_content.setText(StringUtils.toStringOrEmpty(entity.getShardName()));
	}
}
