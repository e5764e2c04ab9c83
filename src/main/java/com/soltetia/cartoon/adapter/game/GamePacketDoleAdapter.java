/*
 * Binds one hot-gift row with a game icon, a single-line title and the gift description. The title
 * is the game name followed by the gift name in small, colored parentheses. In every row the
 * circle count and more arrow are hidden and the divider is shown; only where the left inset goes
 * depends on position.
 */
package com.soltetia.cartoon.adapter.game;

import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.CommonAdapter;
import com.soltetia.cartoon.adapter.ViewHolder;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.GameHotGiftItemEntity;

public class GamePacketDoleAdapter extends CommonAdapter<GameHotGiftItemEntity> {

    @Override
    protected int getLayoutResId() {
        return R.layout.lv_game_circle_item;
    }

    @Override
    protected void bindData(ViewHolder holder, final GameHotGiftItemEntity entity, int position) {
        RelativeLayout rl_game_circle = (RelativeLayout) holder.getViewById(R.id.rl_game_circle);
        SimpleDraweeView iv_left_head = (SimpleDraweeView) holder.getViewById(R.id.iv_left_head);
        LinearLayout ll_game_circle = (LinearLayout) holder.getViewById(R.id.ll_game_circle);
        TextView tv_game_title = (TextView) holder.getViewById(R.id.tv_game_title);
        TextView tv_game_content = (TextView) holder.getViewById(R.id.tv_game_content);
        TextView tv_circle_num = (TextView) holder.getViewById(R.id.tv_circle_num);
        ImageView iv_down_more = (ImageView) holder.getViewById(R.id.iv_down_more);
        View v_line = holder.getViewById(R.id.v_line);
        // The count and expand arrow are hidden in every gift row.
        tv_circle_num.setVisibility(View.GONE);
        iv_down_more.setVisibility(View.GONE);
        // Rows at or past getItems().size() put the left inset on the container. Other rows put
        // it on the icon and text. Both show the divider.
        if (position >= getItems().size()) {
            v_line.setVisibility(View.VISIBLE);
            rl_game_circle.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            iv_left_head.setPadding(0, 0, (int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0);
            ll_game_circle.setPadding(0, 0, 0, 0);
        } else {
            v_line.setVisibility(View.VISIBLE);
            rl_game_circle.setPadding(0, 0, 0, 0);
            iv_left_head.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            ll_game_circle.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
        }
        // A null icon becomes an empty string before parsing, so Uri.parse is never given null.
        iv_left_head.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(entity.getIcon())));
        // The gift name is wrapped in parentheses inside small, colored HTML. A null name or gift
        // name is concatenated as the text null.
        tv_game_title.setText(Html.fromHtml(entity.getName() + "<small><font color=#2dbcff  >" + "(" + entity.getGiftName() + ")" + "</font></small>"));
        // The title is kept to a single line ending in an ellipsis, so a long name plus gift name
        // is cut off at the end.
        tv_game_title.setSingleLine();
        tv_game_title.setMaxLines(1);
        tv_game_title.setEllipsize(TextUtils.TruncateAt.END);
        tv_game_content.setText(StringUtils.toStringOrEmpty(entity.getGiftContent()));
    }


}
