/*
 * Supplies CommonAdapter with the game list row layout and a bindData hook. The hook looks up the
 * row's picture, name, info and download views through the holder's getViewById.
 */
package com.soltetia.cartoon.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;

/**
 * 游戏列表适配器。
 */
public class GameCenterAdapter extends CommonAdapter<Object> {

    @Override
    protected int getLayoutResId() {
        return R.layout.lv_item_game_center;
    }

    @Override
    protected void bindData(ViewHolder holder, Object data, int position) {
        ImageView iv_game_pic = (ImageView) holder.getViewById(R.id.iv_game_pic);
        TextView tv_game_name = (TextView) holder.getViewById(R.id.tv_game_name);
        TextView tv_info = (TextView) holder.getViewById(R.id.tv_info);
        TextView tv_download = (TextView) holder.getViewById(R.id.tv_download);
    }
}
