/*
 * A bottom-anchored, full-screen-width dialog that lists VIP payment channels and reports the
 * tapped one to a Callback. initView builds the ListView and its adapter and sizes the window.
 * initData then attaches the click handler to channelList, so it depends on initView having run
 * first. showChannels loads the channel list and stores the callback that the click handler reads.
 * Each row's icon, name, selection mark and tag come from one VipOpenPayChannelDto through the
 * inner adapter and its ViewHolder.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetVipOpenPayInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;

/**
 * 开通VIP-选择支付通道Dialog
 */
public class OpenVipChannelDialog extends BaseDialog {

    private ListView channelList;
    private MyAdapter adapter;
    private Callback callback;

    public interface Callback {
        void onChannelSelected(GetVipOpenPayInfoBean.VipOpenPayChannelDto info);
    }

    public OpenVipChannelDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    protected int getLayoutId(int content) {
        return R.layout.dialog_pay_channel;
    }

    @Override
    protected void initData() {
        // A tap forwards the row's channel and then closes the dialog, so each selection is
        // reported once and the list is gone afterwards.
        channelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view,
                                    int position,
                                    long id) {
                if (adapter != null) {
                    // Rows with no item are ignored, and the dialog stays open for them.
                    if (adapter.getItem(position) != null) {
                        if (callback != null) {
                            callback.onChannelSelected(adapter.getItem(position));
                        }
                        // The dialog closes even when no callback was supplied.
                        dismiss();
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        channelList = findViewById(R.id.listview);
        adapter = new MyAdapter();
        channelList.setAdapter(adapter);

        // Tapping outside the list closes the dialog without reporting any channel.
        setCanceledOnTouchOutside(true);
        try {
            Window w = getWindow();
            WindowManager.LayoutParams lp = w.getAttributes();
            w.setWindowAnimations(R.style.dialogBottomAnimStyle); //设置窗口弹出动画
            w.setGravity(Gravity.BOTTOM);
            // Width is set to the full screen width, so together with bottom gravity the list
            // reads as a bottom sheet; if any window step throws, the default window layout
            // remains.
            lp.width = ManhuarenApplication.getScreenWidth();
            getWindow().setAttributes(lp);
        } catch (Exception e) {
        }
    }

    /**
     * Needs initView to have run, because adapter is created there; the new callback applies to
     * every later tap, including taps on rows that were already shown.
     */
    public void showChannels(ArrayList<GetVipOpenPayInfoBean.VipOpenPayChannelDto> channels, Callback callback) {
        adapter.replaceItems(channels);
        this.callback = callback;
    }

    /**
     * Binds one channel per row and reuses inflated rows through the ViewHolder stored in the view
     * tag.
     */
    public class MyAdapter extends AdapterBase<GetVipOpenPayInfoBean.VipOpenPayChannelDto> {
        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_recharge_pay_channel, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            GetVipOpenPayInfoBean.VipOpenPayChannelDto channelInfo = (GetVipOpenPayInfoBean.VipOpenPayChannelDto) getItem(position);

            // The icon is cleared first because a recycled row may still show the previous
            // channel's image.
            ViewHolder.getIconView(viewHolder).setImageResource(0);
            // A non-blank server icon URL always takes priority over the bundled icons below.
            if (!StringUtils.isBlank(channelInfo.getIconUrl())) {
                ViewHolder.getIconView(viewHolder).setImageResource(0);
                ViewHolder.getIconView(viewHolder).setImageURI(Uri.parse(StringUtils.toStringOrEmpty(channelInfo.getIconUrl())));
            } else {
                // With no URL, the channel name picks a bundled icon by exact, case-sensitive
                // match; for example "wxpay" shows icon_wxpay, while "WXPAY" matches nothing.
                if ("alipay".equals(channelInfo.getName())) {
                    ViewHolder.getIconView(viewHolder).setImageResource(R.mipmap.icon_alipay);
                } else if ("paypal".equals(channelInfo.getName())) {
                    ViewHolder.getIconView(viewHolder).setImageResource(R.mipmap.icon_paypal);
                } else if ("mycard".equals(channelInfo.getName())) {
                    ViewHolder.getIconView(viewHolder).setImageResource(R.mipmap.icon_mycard);
                } else if ("onepaid-sqcode".equals(channelInfo.getName())) {
                    ViewHolder.getIconView(viewHolder).setImageResource(R.mipmap.icon_onepaid_sqcode);
                } else if ("onepaid-sqbarcode".equals(channelInfo.getName())) {
                    ViewHolder.getIconView(viewHolder).setImageResource(R.mipmap.icon_onepaid_sqbarcode);
                } else if ("onepaid-netatm".equals(channelInfo.getName())) {
                    ViewHolder.getIconView(viewHolder).setImageResource(R.mipmap.icon_onepaid_netatm);
                } else if ("onepaid-etatm".equals(channelInfo.getName())) {
                    ViewHolder.getIconView(viewHolder).setImageResource(R.mipmap.icon_onepaid_etatm);
                } else if ("onepaid-credit".equals(channelInfo.getName())) {
                    ViewHolder.getIconView(viewHolder).setImageResource(R.mipmap.icon_onepaid_credit);
                } else if ("wxpay".equals(channelInfo.getName())) {
                    ViewHolder.getIconView(viewHolder).setImageResource(R.mipmap.icon_wxpay);
                } else if ("huaweipay".equals(channelInfo.getName())) {
                    ViewHolder.getIconView(viewHolder).setImageResource(R.mipmap.icon_huawei);
                } else {
                    // Unknown names get no icon, so a recycled row does not keep an icon from
                    // another channel.
                    ViewHolder.getIconView(viewHolder).setImageResource(0);
                }
            }

            ViewHolder.getNameView(viewHolder).setText(StringUtils.toStringOrEmpty(channelInfo.getDisplayName()));

            // When the item carries no current channel, the first row is marked selected by
            // default and every other row is marked normal.
            if (StringUtils.isBlank(channelInfo.getCurPayChannel())) {
                if (position == 0) {
                    ViewHolder.getSelectView(viewHolder).setImageResource(R.mipmap.pay_dialog_channel_select);
                } else {
                    ViewHolder.getSelectView(viewHolder).setImageResource(R.mipmap.pay_dialog_channel_normal);
                }
            } else {
                // Otherwise a row is marked when its name equals curPayChannel; both sides go
                // through toStringOrEmpty, so a null name never throws. For example, curPayChannel
                // "paypal" marks only the "paypal" row. Because the check is made per item,
                // several rows or none can end up marked.
                if (StringUtils.toStringOrEmpty(channelInfo.getName())
                        .equals(StringUtils.toStringOrEmpty(channelInfo.getCurPayChannel()))) {
                    ViewHolder.getSelectView(viewHolder).setImageResource(R.mipmap.pay_dialog_channel_select);
                } else {
                    ViewHolder.getSelectView(viewHolder).setImageResource(R.mipmap.pay_dialog_channel_normal);
                }
            }

            ViewHolder.getTagView(viewHolder).setText(StringUtils.toStringOrEmpty(channelInfo.getSubscriptText()));
            // The tag is hidden when the subscript text is blank, so an empty badge is never
            // shown.
            ViewHolder.getTagView(viewHolder).setVisibility(StringUtils.isBlank(channelInfo.getSubscriptText()) ? View.GONE : View.VISIBLE);

            return convertView;
        }

        /**
         * Caches the four row views so getItemView avoids a findViewById lookup on every bind.
         */
        public class ViewHolder {
            private SimpleDraweeView iconView;
            private TextView nameView;
            private ImageView selectView;
            private TextView tagView;

            public ViewHolder(View rootView) {
                this.iconView = rootView.findViewById(R.id.iv_pay_channel);
                this.nameView = rootView.findViewById(R.id.tv_pay_channel);
                this.selectView = rootView.findViewById(R.id.iv_select);
                this.tagView = rootView.findViewById(R.id.tv_tag);
            }

            static TextView getNameView(ViewHolder viewHolder) {
                return viewHolder.nameView;
            }

            static SimpleDraweeView getIconView(ViewHolder viewHolder) {
                return viewHolder.iconView;
            }

            static ImageView getSelectView(ViewHolder viewHolder) {
                return viewHolder.selectView;
            }

            static TextView getTagView(ViewHolder viewHolder) {
                return viewHolder.tagView;
            }

        }
    }

}
