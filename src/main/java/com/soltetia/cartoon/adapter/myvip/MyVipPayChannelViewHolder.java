/*
 * Builds the pay-channel list again on each bind. Each non-null channel becomes a tappable
 * TextView in the row's LinearLayout, and a tap moves the selected state to that view alone. The
 * chosen list index is kept in selectedIndex and survives rebinds, so a rebind highlights the same
 * position again. The help link shows only for a non-blank URL and opens the in-app web screen
 * with that URL. viewRecycled drops the built views and the callback.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.bean.RechargeInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.MyVipEntity;

import java.util.List;

/**
 * 开通会员页的支付渠道行：逐个列出渠道名称，点选后高亮；“帮助”打开帮助页。
 */
public class MyVipPayChannelViewHolder extends RecyclerView.ViewHolder {

    /**
     * 支付相关回调
     */
    public interface PayCallback {
        /**
         * 上次 PayPal 支付未完成时，用保存的订单数据重新发起。
         */
        void retryPaypalPay(String payJson, String payCode);
    }

    private final LinearLayout mChannelsLl;
    private final View mHelpView;
    private PayCallback payCallback;
    /**
     * Index into the channels list, not into the child views. With 0 the first list entry starts
     * selected, and viewRecycled does not reset it.
     */
    private int selectedIndex = 0;

    public MyVipPayChannelViewHolder(View itemView) {
        super(itemView);
        mChannelsLl = itemView.findViewById(R.id.ll_pay_channels);
        mHelpView = itemView.findViewById(R.id.tv_pay_help);
    }

    public void bindView(MyVipEntity entity, List<RechargeInfoBean> channels, final String helpPageUrl,
                         PayCallback callback, boolean needRadius) {
        this.payCallback = callback;
        // Removes views from any earlier bind so that channels are not added twice when the holder
        // is reused.
        mChannelsLl.removeAllViews();
        if (channels != null) {
            for (int i = 0; i < channels.size(); i++) {
                RechargeInfoBean channel = channels.get(i);
                if (channel == null) {
                    // A null entry gets no view but keeps its list index, so child positions and
                    // list indexes can differ. If the entry at selectedIndex is null, or the index
                    // is past the end, no view starts selected.
                    continue;
                }
                final int index = i;
                TextView channelView = new TextView(itemView.getContext());
                // Falls back to the channel's name when the display name is blank.
                String name = StringUtils.isBlank(channel.getDisplayName()) ? channel.getName() : channel.getDisplayName();
                channelView.setText(StringUtils.toStringOrEmpty(name));
                channelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // Converts 12dp to pixels for the current density, e.g. 24px at density 2.0.
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, itemView.getResources().getDisplayMetrics());
                channelView.setPadding(pad, pad, pad, pad);
                channelView.setSelected(i == selectedIndex);
                channelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedIndex = index;
                        // Selection is set by view identity across every child, so skipped null
                        // entries do not shift which view gets highlighted.
                        for (int c = 0; c < mChannelsLl.getChildCount(); c++) {
                            mChannelsLl.getChildAt(c).setSelected(mChannelsLl.getChildAt(c) == v);
                        }
                    }
                });
                mChannelsLl.addView(channelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        mHelpView.setVisibility(StringUtils.isBlank(helpPageUrl) ? View.GONE : View.VISIBLE);
        mHelpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), MHRWebActivity.class);
                intent.putExtra("webType", 8);
                intent.putExtra("webAdUrl", helpPageUrl);
                v.getContext().startActivity(intent);
            }
        });
    }

    /**
     * 行被回收时释放渠道视图与回调
     */
    public void viewRecycled() {
        mChannelsLl.removeAllViews();
        payCallback = null;
    }
}
