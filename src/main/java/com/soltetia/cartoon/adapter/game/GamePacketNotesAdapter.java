/*
 * Binds one claimed-gift row: the icon, the game name with the gift name, the gift description, a
 * validity line and the secret key. The validity line is a prefix string followed by the formatted
 * expiry date. Long-pressing the red-point view copies the key view's current text to the
 * clipboard and shows a confirmation toast.
 */
package com.soltetia.cartoon.adapter.game;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.CommonAdapter;
import com.soltetia.cartoon.adapter.ViewHolder;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.entity.GamePacketNotesEntity;

/**
 * 礼包笔记
 *
 */
public class GamePacketNotesAdapter extends CommonAdapter<GamePacketNotesEntity> {
    /**
     * Label attached to the clip data when the key is copied.
     */
    private final String clipLabel = "text";
    @Override
    protected int getLayoutResId() {
        return R.layout.lv_game_packet_nots_item;
    }


    @Override
    protected void bindData(final ViewHolder holder, final GamePacketNotesEntity entity, int position) {
        SimpleDraweeView iv_left_head = (SimpleDraweeView) holder.getViewById(R.id.iv_left_head);
        TextView tv_game_title = (TextView) holder.getViewById(R.id.tv_game_title);
        TextView tv_game_content = (TextView) holder.getViewById(R.id.tv_game_content);
        TextView tv_gift_time = (TextView) holder.getViewById(R.id.tv_gift_time);
        tv_gift_time.setVisibility(View.VISIBLE);
        final TextView tv_context_right = (TextView) holder.getViewById(R.id.tv_context_right);
        final TextView tv_red_point = (TextView) holder.getViewById(R.id.tv_red_point);
        // A null entity leaves the texts and listener untouched; only the time view's visibility
        // has been set.
        if (null != entity) {
            iv_left_head.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(entity.getIcon())));
            tv_game_title.setText(Html.fromHtml(entity.getName() + "<small><font color=#2dbcff  >" + "(" + entity.getGiftName() + ")" + "</font></small>"));
            tv_game_content.setText(entity.getGiftContent());
            // The prefix comes from str_g_valid_time, and TimerUtil.formatGmtDateTime turns the
            // expiry date into its display form.
            tv_gift_time.setText(StringUtils.toStringOrEmpty(holder.getContext().getResources().getString(R.string.str_g_valid_time)) + TimerUtil.formatGmtDateTime(entity.getGiftExpiryDate()));
            tv_context_right.setText(entity.getSecretKey());
            // The copy reads tv_context_right at the time of the press, not the key as it was at
            // bind time. Returning false reports the long press as not consumed.
            tv_red_point.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager cm = (ClipboardManager) holder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText(clipLabel, tv_context_right.getText().toString());
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showAppToast(holder.getContext().getString(R.string.str_copy_ok));
                    return false;
                }
            });
        }
    }

}
