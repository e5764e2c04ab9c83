/*
 * Binds each game row of the gift-pack list: the icon, name and intro, a wrapping row of type
 * tags, a click that opens either the game's detail screen or a web page, and the game's packs as
 * child rows. bindData fills the row and calls buildPacketItemView once for each pack it shows.
 * When a game has more than three packs and is not yet expanded, only the first three are built
 * and a "more" footer is added. Tapping that footer sets the entity's itemMore flag, which later
 * binds read to show every pack at once.
 */
package com.soltetia.cartoon.adapter.game;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.game.GameDetailActivity;
import com.soltetia.cartoon.activities.game.GamePacketDetailActivity;
import com.soltetia.cartoon.adapter.CommonAdapter;
import com.soltetia.cartoon.adapter.ViewHolder;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.BaseLabelledLayout;
import com.soltetia.cartoon.entity.GameCenterErectionItemEntity;
import com.soltetia.cartoon.entity.GamePacketEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包中心
 *
 */
public class GamePacketCenterAdapter extends CommonAdapter<GameCenterErectionItemEntity> {
    @Override
    protected int getLayoutResId() {
        return R.layout.lv_game_packet_item;
    }


    /**
     * Rebuilds every dynamic part of the row from entity on each bind. The tag and pack containers
     * are cleared first, so views from an earlier bind of the same holder are not kept. If entity
     * is null, only the fixed visibility and padding below are applied.
     */
    @Override
    protected void bindData(ViewHolder holder, final GameCenterErectionItemEntity entity, int position) {
        View include_game_item = holder.getViewById(R.id.include_game_item);
        SimpleDraweeView iv_left_head = (SimpleDraweeView) holder.getViewById(R.id.iv_left_head);
        TextView tv_game_title = (TextView) holder.getViewById(R.id.tv_game_title);
        TextView tv_game_content = (TextView) holder.getViewById(R.id.tv_game_content);
        LinearLayout layout_game_ll = (LinearLayout) holder.getViewById(R.id.layout_game_ll);
        BaseLabelledLayout layout_game_label = (BaseLabelledLayout) holder.getViewById(R.id.layout_game_label);
        // Tags wrap onto new lines once they fill the screen width minus the space_100 dimension.
        layout_game_label.setIsLineFeed(true);
        layout_game_label.setOccupyWidth(ManhuarenApplication.getScreenWidth() - (int) holder.getContext().getResources().getDimension(R.dimen.space_100));
        Button btn_game_erection = (Button) holder.getViewById(R.id.btn_game_erection);
        TextView add_people_num = (TextView) holder.getViewById(R.id.add_people_num);
        holder.getViewById(R.id.v_line);
        ImageView iv_dotted = (ImageView) holder.getViewById(R.id.iv_dotted);
        LinearLayout ll_packet_center = (LinearLayout) holder.getViewById(R.id.ll_packet_center);
        final ImageView iv_arrow = (ImageView) holder.getViewById(R.id.iv_arrow);
        // For pack rows the dotted line and arrow are shown and the player count is hidden. The
        // button is made INVISIBLE rather than GONE, so it still takes up its space.
        iv_dotted.setVisibility(View.VISIBLE);
        iv_arrow.setVisibility(View.VISIBLE);
        add_people_num.setVisibility(View.GONE);
        btn_game_erection.setVisibility(View.INVISIBLE);
        // The title, intro and tag row all get the same left inset of space_10.
        tv_game_title.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
        tv_game_content.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
        layout_game_ll.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
        if (null != entity) {
            iv_left_head.setImageURI(Uri.parse(entity.getGameHeadIcon()));
            tv_game_title.setText(entity.getGameName());
            tv_game_title.setSelected(true);
            tv_game_content.setText(entity.getGameIntroduction());
            // Cleared before adding, otherwise tags from a previous bind would pile up.
            layout_game_label.removeAllViews();
            if (!StringUtils.isListEmpty(entity.getGameType())) {
                for (int i = 0; i < entity.getGameType().size(); i++) {
                    // Null and blank types are skipped, so they leave no empty tag.
                    if (entity.getGameType().get(i) != null && !StringUtils.isBlank(entity.getGameType().get(i))) {
                        // Inflated with no parent, so getLayoutParams can return null; the check
                        // below then creates wrap-content margin params.
                        TextView _tv = (TextView) LayoutInflater.from(holder.getContext())
                                .inflate(R.layout.view_game_center_text, null);
                        LinearLayout.MarginLayoutParams lVParams = (LinearLayout.MarginLayoutParams) _tv
                                .getLayoutParams();
                        if (lVParams == null) {
                            lVParams = new LinearLayout.MarginLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                        }
                        lVParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                        lVParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        // Each tag gets a right margin of space_5 and horizontal padding of
                        // space_2.
                        lVParams.setMargins(0, 0, (int) holder.getContext().getResources().getDimension(R.dimen.space_5), 0);
                        _tv.setLayoutParams(lVParams);
                        _tv.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_2), 0, (int) holder.getContext().getResources().getDimension(R.dimen.space_2), 0);
                        _tv.setText(entity.getGameType().get(i));
                        layout_game_label.addView(_tv);
                    }
                }
            }
            // jumpType 0 opens the native game detail screen with gameId. Any other value opens
            // the web activity with webType 3, the jump URL and the game name as title. In both
            // cases the click is recorded after the activity is started.
            include_game_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    if (entity.getJumpType() == 0) {
                        intent = new Intent(holder.getContext(), GameDetailActivity.class);
                        intent.putExtra("gameId", entity.getGameId());
                    } else {
                        intent = new Intent(holder.getContext(), MHRWebActivity.class);
                        intent.putExtra("webType", 3);
                        intent.putExtra("webAdUrl", entity.getJumpUrl());
                        intent.putExtra("webTitle", entity.getGameName());
                    }
                    holder.getContext().startActivity(intent);
                    ClickRecordUtil.recordGameClick(holder.getContext(), entity.getGameName());
                }
            });
            // Pack rows are rebuilt from scratch on every bind.
            ll_packet_center.removeAllViews();
            if (!StringUtils.isListEmpty(entity.getPacketList())) {
                List<GamePacketEntity> packetList = new ArrayList<>();
                // max is the highest index built right away: 2 when collapsed, or the list size
                // when expanded, so the expanded case builds every pack.
                int max = 2;
                if (!entity.isItemMore()) {
                    max = 2;
                } else {
                    max = entity.getPacketList().size();
                }
                // Worked example with five packs, collapsed: i 0, 1 and 2 are built at once with
                // listContentSize 0, while i 3 and 4 exceed max and go into packetList to be built
                // on demand. When expanded, no index exceeds max and packetList stays empty.
                for (int i = 0; i < entity.getPacketList().size(); i++) {
                    if (i > max) {
                        packetList.add(entity.getPacketList().get(i));
                    } else {
                        View v = buildPacketItemView(holder, entity, i, 0);
                        ll_packet_center.addView(v);
                    }
                }
                // The footer is added only while collapsed and only when packs were held back,
                // that is when there are more than three.
                if (entity.getPacketList().size() > 3
                        && !entity.isItemMore()) {
                    View view = LayoutInflater.from(holder.getContext()).inflate(R.layout.view_game_packet_more, null);
                    final TextView tv_look_more = view.findViewById(R.id.tv_look_more);
                    tv_look_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is set on the entity rather than the view, so later binds
                            // of this entity take the expanded branch.
                            entity.setIsItemMore(true);
                            // The footer is removed first so the extra rows are appended where it
                            // was, at the end.
                            ll_packet_center.removeView(view);
                            for (int i = 0; i < packetList.size(); i++) {
                                // Passing packetList.size() as listContentSize makes
                                // buildPacketItemView read pack i + 3, so i 0 maps to pack 3, the
                                // first one held back.
                                View view = buildPacketItemView(holder, entity, i, packetList.size());
                                ll_packet_center.addView(view);
                            }
                        }
                    });
                    ll_packet_center.addView(view);
                }
            }
        }
    }

    /**
     * Inflates one pack row for index i. With listContentSize 0, i indexes the pack list directly
     * and the list's last index counts as the last row. With a positive listContentSize, the row
     * is a held-back pack read at i + 3, and listContentSize - 1 is the last index. Rows below the
     * last index put the inset on rl_self and hide the divider; the last row puts it on rl_layout
     * and shows line_space.
     */
    @NonNull
    private View buildPacketItemView(ViewHolder holder, final GameCenterErectionItemEntity entity, int i, int listContentSize) {
        LayoutInflater layoutInflater = LayoutInflater.from(holder.getContext());
        GamePacketEntity itemEntity = null;
        View view = layoutInflater.inflate(R.layout.lv_item_self, null);
        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        TextView tv_red_point = view.findViewById(R.id.tv_red_point);
        ImageView iv_arrow = view.findViewById(R.id.iv_arrow);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_sub_content = view.findViewById(R.id.tv_sub_content);
        TextView tv_context_right = view.findViewById(R.id.tv_context_right);
        ProgressBar pb_game_packs = view.findViewById(R.id.pb_game_packs);
        View view_line = view.findViewById(R.id.line_space);
        RelativeLayout rl_self = view.findViewById(R.id.rl_self);
        RelativeLayout rl_layout = view.findViewById(R.id.rl_layout);
        RelativeLayout ll_content = view.findViewById(R.id.ll_content);
        // Pack rows hide the icon and the red point.
        iv_icon.setVisibility(View.GONE);
        tv_red_point.setVisibility(View.GONE);
        // Example: five packs collapsed builds i 0 to 2 against lastIndex 4, so none shows the
        // divider. The expand click then builds i 0 and 1 against lastIndex 1, so only i 1, which
        // is pack 4, shows it.
        int lastIndex = entity.getPacketList().size() - 1;
        if (listContentSize > 0) {
            lastIndex = listContentSize - 1;
            // With three or fewer packs, itemEntity stays null here and the row gets no text, bar
            // value or click.
            if (entity.getPacketList().size() > 3) {
                itemEntity = entity.getPacketList().get(i + 3);
            }
        } else {
            itemEntity = entity.getPacketList().get(i);
        }
        if (i < lastIndex) {
            rl_self.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            rl_layout.setPadding(0, 0, 0, 0);
            view_line.setVisibility(View.GONE);
        } else {
            rl_self.setPadding(0, 0, 0, 0);
            rl_layout.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            view_line.setVisibility(View.VISIBLE);
        }
        // Every pack row gets this fixed look: arrow hidden, the three texts shown in set colors,
        // and small right and bottom insets.
        iv_arrow.setVisibility(View.INVISIBLE);
        tv_content.setVisibility(View.VISIBLE);
        tv_sub_content.setVisibility(View.VISIBLE);
        tv_context_right.setVisibility(View.VISIBLE);
        tv_content.setTextColor(holder.getContext().getResources().getColor(R.color.color_2));
        tv_context_right.setTextColor(holder.getContext().getResources().getColor(R.color.color_8));
        ll_content.setPadding(0, 0, (int) holder.getContext().getResources().getDimension(R.dimen.space_5), 0);
        tv_context_right.setPadding(0, 0, 0, (int) holder.getContext().getResources().getDimension(R.dimen.space_5));
        // When itemEntity is null, the row keeps the fixed look but has no text, progress or
        // click.
        if (itemEntity != null) {
            // The id and name are copied into finals so the click listener can use them.
            final String packetId = itemEntity.getPacketId();
            final String packetName = itemEntity.getPacketName();
            tv_content.setText(StringUtils.toStringOrEmpty(itemEntity.getPacketName()));
            tv_sub_content.setText(StringUtils.toStringOrEmpty(itemEntity.getPacketContent()));
            tv_context_right.setText(StringUtils.toStringOrEmpty(itemEntity.getPacketIntensity()));
            pb_game_packs.setVisibility(View.VISIBLE);
            // A value containing the str_read_dialog_download_last string or a percent sign is
            // shown as written, with the bar at 50. Any other non-null value must be an integer
            // string: it sets the bar and is shown with % appended, so "40" gives progress 40 and
            // the text "40%". A non-numeric value in that branch makes Integer.parseInt throw
            // NumberFormatException.
            if (itemEntity.getPacketIntensity() == null) {
                // No intensity: the empty text set above stays and the bar keeps its default.
            } else if (itemEntity.getPacketIntensity().contains(StringUtils.toStringOrEmpty(holder.getContext().getResources().getString(R.string.str_read_dialog_download_last))) || itemEntity.getPacketIntensity().contains("%")) {
                pb_game_packs.setProgress(50);
                tv_context_right.setText(itemEntity.getPacketIntensity());
            } else {
                pb_game_packs.setProgress(Integer.parseInt(itemEntity.getPacketIntensity()));
                tv_context_right.setText(itemEntity.getPacketIntensity() + "%");
            }
            // A tap opens the pack detail screen with the pack id as giftId, then records the
            // click by pack name.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(holder.getContext(), GamePacketDetailActivity.class);
                    intent.putExtra("giftId", packetId);
                    holder.getContext().startActivity(intent);
                    ClickRecordUtil.recordPacketClick(holder.getContext(), packetName);
                }
            });
        }
        return view;
    }
}
