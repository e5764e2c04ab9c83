/*
 * Shows a bottom-anchored list of payment channels and reports the one the user taps. initView
 * builds the list and its adapter and sizes the window, so setChannels, which loads the entries
 * and stores the callback, needs initView to have run. Tapping a row whose entry is not null hands
 * that RechargeEntity to the callback, if one is set, and closes the dialog. MyAdapter draws each
 * row with an icon, the channel name, a selected or normal marker and an optional tag label.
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
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.RechargeEntity;

import java.util.ArrayList;

public class PayChannelDialog extends BaseDialog {

    private ListView listView;
    private Callback callback;
    private MyAdapter adapter;

    public PayChannelDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    protected int getLayoutId(int layoutResID) {
        return R.layout.dialog_pay_channel;
    }

    @Override
    protected void initData() {
        // listView is assigned in initView, so this works only once initView has run. A tap on a
        // row whose entry is null is ignored and the dialog stays open. Otherwise the dialog
        // closes even when no callback was set.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null && adapter.getItem(position) != null) {
                    if (callback != null) {
                        callback.onChannelSelected(adapter.getItem(position));
                    }
                    dismiss();
                }

            }
        });
    }

    @Override
    protected void initView() {
        listView = findViewById(R.id.listview);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);


        setCanceledOnTouchOutside(true);
        // The window uses the bottom animation style, sits at the bottom and spans the full screen
        // width. Any exception here is swallowed, and the window keeps its default size and
        // position.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setWindowAnimations(R.style.dialogBottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
            lp.width = ManhuarenApplication.getScreenWidth();
            getWindow().setAttributes(lp);

        } catch (Exception e) {
        }
    }

    /**
     * This replaces the adapter's entries and sets the callback for later taps. The adapter is
     * created in initView, so calling this earlier fails on a null adapter.
     */
    public void setChannels(ArrayList<RechargeEntity> channels, Callback callback) {
        this.adapter.replaceItems(channels);
        this.callback = callback;
    }

    public interface Callback {
        void onChannelSelected(RechargeEntity rechargeEntity);
    }

    /**
     * Row adapter over RechargeEntity entries. Each getItemView call resets every part of a
     * recycled row, so nothing shows through from the entry the row displayed before.
     */
    public class MyAdapter extends AdapterBase<RechargeEntity> {

        public MyAdapter() {
        }

        @Override
        protected View getItemView(int position, View convertView,
                                   ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated and its ViewHolder is stored as the tag. A recycled row reuses
            // that tag instead of looking up its child views again.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_recharge_pay_channel, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            RechargeEntity model = getItem(position);

            SystemModeImageViewConfig.applyDefaultImageAlpha(parent.getContext(), holder.getIcon());
            // The icon is cleared first because a recycled row may still show the previous entry's
            // image. A non-blank icon URL is loaded as a URI and takes priority over the bundled
            // icons.
            holder.getIcon().setImageResource(0);
            if (!StringUtils.isBlank(model.getIconUrl())) {
                holder.getIcon().setImageResource(0);
                holder.getIcon().setImageURI(Uri.parse(StringUtils.toStringOrEmpty(model.getIconUrl())));
            } else {
                // With no URL, the pay type string picks a bundled icon. The match is
                // case-sensitive, and a type not in this chain, including a null type, leaves the
                // icon empty.
                if ("alipay".equals(model.getPayType())) {
                    holder.getIcon().setImageResource(R.mipmap.icon_alipay);
                } else if ("paypal".equals(model.getPayType())) {
                    holder.getIcon().setImageResource(R.mipmap.icon_paypal);
                } else if ("mycard".equals(model.getPayType())) {
                    holder.getIcon().setImageResource(R.mipmap.icon_mycard);
                } else if ("onepaid-sqcode".equals(model.getPayType())) {
                    holder.getIcon().setImageResource(R.mipmap.icon_onepaid_sqcode);
                } else if ("onepaid-sqbarcode".equals(model.getPayType())) {
                    holder.getIcon().setImageResource(R.mipmap.icon_onepaid_sqbarcode);
                } else if ("onepaid-netatm".equals(model.getPayType())) {
                    holder.getIcon().setImageResource(R.mipmap.icon_onepaid_netatm);
                } else if ("onepaid-etatm".equals(model.getPayType())) {
                    holder.getIcon().setImageResource(R.mipmap.icon_onepaid_etatm);
                } else if ("onepaid-credit".equals(model.getPayType())) {
                    holder.getIcon().setImageResource(R.mipmap.icon_onepaid_credit);
                } else if ("wxpay".equals(model.getPayType())) {
                    holder.getIcon().setImageResource(R.mipmap.icon_wxpay);
                }else if ("huaweipay".equals(model.getPayType())) {
                    holder.getIcon().setImageResource(R.mipmap.icon_huawei);
                } else {
                    holder.getIcon().setImageResource(0);
                }
            }
            SystemModeImageViewConfig.applyDefaultImageAlpha(parent.getContext(), holder.getSelectIcon());
            holder.getTitle().setText(StringUtils.toStringOrEmpty(model.getPayName()));
            // The marker is chosen from each row's own selectedPayType. When that value is not
            // blank, a row is marked when its payType equals it: entries whose selectedPayType is
            // "paypal" mark the "paypal" row and leave "alipay" normal. When it is blank, only
            // position 0 is marked.
            if (StringUtils.isBlank(model.getSelectedPayType())) {
                //选择支付方式为空，默认选中第一项
                if (position == 0) {
                    holder.getSelectIcon().setImageResource(R.mipmap.pay_dialog_channel_select);
                } else {
                    holder.getSelectIcon().setImageResource(R.mipmap.pay_dialog_channel_normal);
                }

            } else {
                if (StringUtils.toStringOrEmpty(model.getPayType()).equals(StringUtils.toStringOrEmpty(model.getSelectedPayType()))) {
                    holder.getSelectIcon().setImageResource(R.mipmap.pay_dialog_channel_select);
                } else {
                    holder.getSelectIcon().setImageResource(R.mipmap.pay_dialog_channel_normal);
                }
            }

            holder.getTagView().setText(StringUtils.toStringOrEmpty(model.getTagText()));
            // The tag label is hidden when the tag text is blank.
            holder.getTagView().setVisibility(StringUtils.isBlank(model.getTagText()) ? View.GONE : View.VISIBLE);
            return convertView;
        }

        /**
         * Caches a row's four child views so getItemView can fill them without repeated lookups.
         */
        public class ViewHolder {

            private TextView title;
            private SimpleDraweeView icon;
            private ImageView selectIcon;
            private TextView tagView;

            public ViewHolder(View view) {
                icon = view.findViewById(R.id.iv_pay_channel);
                title = view.findViewById(R.id.tv_pay_channel);
                selectIcon = view.findViewById(R.id.iv_select);
                tagView = view.findViewById(R.id.tv_tag);
            }

            public TextView getTitle() {
                return title;
            }

            public SimpleDraweeView getIcon() {
                return icon;
            }

            public ImageView getSelectIcon() {
                return selectIcon;
            }

            public TextView getTagView() {
                return tagView;
            }
        }

    }

}
