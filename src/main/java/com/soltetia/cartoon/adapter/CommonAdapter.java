/*
 * Base for list adapters whose rows share one layout. getItemView gets a holder from
 * ViewHolder.createWithListener with the subclass's layout id and the stored init listener, lets
 * bindData fill it for the item, and returns the holder's view.
 */
package com.soltetia.cartoon.adapter;

import android.view.View;
import android.view.ViewGroup;

public abstract class CommonAdapter<T> extends AdapterBase<T> {
	
	private ViewHolder.IAdapterInitListener initListener = null;
	
	protected abstract void bindData(ViewHolder holder, T item, int position);
	
	protected abstract int getLayoutResId();
	
	private ViewHolder createViewHolder(View convertView, ViewGroup parent) {
		return ViewHolder.createWithListener(parent.getContext(), convertView, parent, getLayoutResId(), this.initListener);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder= createViewHolder(convertView, parent);
		bindData(holder, getItem(position), position);
		return holder.getItemView();
	}
	

	/**
	 *  强制对每个holder进行初始化设置时传递此方法
	 * 
	 * @param initListener
	 */
	protected void setInitListener(ViewHolder.IAdapterInitListener initListener){
		// Passed in as each holder is created, so set it before rows are built.
		this.initListener = initListener;
	}

}
