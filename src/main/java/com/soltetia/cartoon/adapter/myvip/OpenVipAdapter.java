/*
 * Feeds a RecyclerView with the rows of the membership-opening screen, one MyVipEntity per row.
 * Each entity reports its own view type, which getItemViewType hands to onCreateViewHolder, where
 * it is compared with ITEM_TYPE ordinals to inflate a layout and choose a holder class.
 * onBindViewHolder then dispatches on that holder class and passes it the entity fields it needs.
 * The activity, pay callback and PayPal retry values live in fields set from outside and are read
 * at create or bind time, so they must be set before the affected rows appear.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.entity.MyVipEntity;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 开通会员服务
 */
public class OpenVipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing rows, indexed by adapter position in getItemCount, getItemViewType and
     * onBindViewHolder; getList returns this same instance, so edits made through it change what
     * the adapter shows.
     */
    private List<MyVipEntity> myVipEntities;

    private Activity mActivity;

    private MyVipPayChannelViewHolder.PayCallback callback;

    /**
     * PayPal retry payload, passed only to the protocol row on bind; it stays null until
     * setPaypalRetry is called.
     */
    private String paypalRetryPayJson;

    /**
     * Retry code paired with paypalRetryPayJson and set together with it in setPaypalRetry.
     */
    private String paypalRetryPayCode;

    public OpenVipAdapter() {
        myVipEntities = new ArrayList<>();
    }

    /**
     * Adds rows to the end without calling any notify method, so the RecyclerView shows them only
     * after the caller notifies; a null list is ignored.
     */
    public void append(List<MyVipEntity> list) {
        if (list == null) {
            return;
        }
        myVipEntities.addAll(list);
    }

    /**
     * Empties the rows, also without notifying the RecyclerView.
     */
    public void clear() {
        myVipEntities.clear();
    }

    @Override
    public int getItemCount() {
        return myVipEntities == null ? 0 : myVipEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's view type must equal an ITEM_TYPE ordinal for onCreateViewHolder to match
        // it, e.g. a value of 1 selects TYPE_PAY_CHANNEL and 10 selects TYPE_BANNER.
        return myVipEntities.get(position).getViewType();
    }

    public List<MyVipEntity> getList() {
        return myVipEntities;
    }

    /**
     * Dispatches on the holder's runtime class rather than on the view type, so each branch relies
     * on onCreateViewHolder having built the matching holder for that position; the head holder is
     * matched but receives no data.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyVipPayChannelViewHolder) {
            ((MyVipPayChannelViewHolder) holder).bindView(myVipEntities.get(position), myVipEntities.get(position).getChannels(), myVipEntities.get(position).getHelpPageUrl(), callback, myVipEntities.get(position).isNeedRadius());
        } else if (holder instanceof MyVipExchangeViewHolder) {
            ((MyVipExchangeViewHolder) holder).bindView(myVipEntities.get(position).getCodeExchangePageUrl());
        } else if (holder instanceof MyVipTitleViewHolder) {
            ((MyVipTitleViewHolder) holder).bindView(myVipEntities.get(position).getTitle(),myVipEntities.get(position).getWhiteSpaceHeight());
        } else if (holder instanceof MyVipColumNameViewHolder) {
            ((MyVipColumNameViewHolder) holder).bindView(myVipEntities.get(position).getColumnNames());
        } else if (holder instanceof MyVipDataRowViewHolder) {
            ((MyVipDataRowViewHolder) holder).bindView(myVipEntities.get(position).getDataRows());
        } else if (holder instanceof MyVipPrivilegeViewHolder) {
            ((MyVipPrivilegeViewHolder) holder).bindView(myVipEntities.get(position).getVipPrivilegeImageUrl(), myVipEntities.get(position).getVipPrivilegeH5Url());
        } else if (holder instanceof MyVipHeadViewHolder) {
        } else if (holder instanceof MyVipMangaViewHolder) {
            ((MyVipMangaViewHolder) holder).bindView(myVipEntities.get(position).getTitle(), myVipEntities.get(position).getVipMangas(), myVipEntities.get(position));
        } else if (holder instanceof MyVipProtocolViewHolder) {
            ((MyVipProtocolViewHolder) holder).bindView(myVipEntities.get(position).getVipOpenDescription(), callback, paypalRetryPayJson, paypalRetryPayCode);
        } else if (holder instanceof MyVipTopicViewHolder) {
            ((MyVipTopicViewHolder) holder).bindView(myVipEntities.get(position).getTopics());
        } else if (holder instanceof MyOtherPayChannelViewHolder) {
            ((MyOtherPayChannelViewHolder) holder).bindView(myVipEntities.get(position).getOtherPayChannels());
        } else if (holder instanceof MyVipBannerViewHolder) {
            ((MyVipBannerViewHolder) holder).bindView(myVipEntities.get(position).getBannerTopic());
        }
    }

    /**
     * Builds a holder for the given view type, inflating its layout with attachToRoot false
     * because the RecyclerView attaches the view itself; a view type with no branch below gets
     * null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.TYPE_BANNER.ordinal()) {
            MyVipBannerViewHolder viewHolder =  new MyVipBannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_vip_banner, parent, false));
            // The banner holder receives whatever activity is set at creation time, so setActivity
            // has to run before the first banner row is created; holders already built keep the
            // reference they were given.
            viewHolder.setActivity(mActivity);
            return viewHolder;
        } else if (viewType == ITEM_TYPE.TYPE_USER.ordinal()) {
            return new MyVipHeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_vip_head, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_PAY_CHANNEL.ordinal()) {
            return new MyVipPayChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_vip_pay_channel, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_TITLE.ordinal()) {
            return new MyVipTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_vip_layout_title, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_CODE_EXCHANGE.ordinal()) {
            return new MyVipExchangeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_vip_exchange_layout, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_COLUMN_NAMES.ordinal()) {
            return new MyVipColumNameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_vip_column_name_layout, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_DATA_ROWS.ordinal()) {
            return new MyVipDataRowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_vip_data_row_layout, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_VIPPRIVILEGE.ordinal()) {
            return new MyVipPrivilegeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_vip_privilege_layout, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_MANGA_LIST.ordinal()) {
            return new MyVipMangaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_vip_manga_layout, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_PROTOCOL.ordinal()) {
            return new MyVipProtocolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_vip_protocol_layout, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_TOPIC.ordinal()) {
            return new MyVipTopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_vip_topic_layout, parent, false));
        }
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Lets the pay-channel holder run its own recycle step before the holder returns to the
        // pool; super is called after it.
        if (holder instanceof MyVipPayChannelViewHolder) {
            ((MyVipPayChannelViewHolder) holder).viewRecycled();
        }
        super.onViewRecycled(holder);
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }


    /**
     * Read at bind time by the pay-channel and protocol rows; no notify is issued here, so rows
     * already bound keep the previous callback until they are rebound.
     */
    public void setPayCallback(MyVipPayChannelViewHolder.PayCallback payCallback) {
        callback = payCallback;
    }

    /**
     * Stores both retry values and then rebinds every row through notifyDataSetChanged so the
     * protocol row receives them.
     */
    public void setPaypalRetry(String payJson, String payCode) {
        paypalRetryPayJson = payJson;
        paypalRetryPayCode = payCode;
        notifyDataSetChanged();
    }

    public String getPaypalRetryPayJson() {
        return paypalRetryPayJson;
    }

    public String getPaypalRetryPayCode() {
        return paypalRetryPayCode;
    }

    /**
     * Row kinds whose ordinals, not names, are the view type values, so declaration order fixes
     * the numbers and deprecated entries still hold their slots, e.g. removing TYPE_USER would
     * shift TYPE_PAY_CHANNEL from 1 to 0 and TYPE_BANNER from 10 to 9.
     */
    public enum ITEM_TYPE {
        @Deprecated
        TYPE_USER,
        TYPE_PAY_CHANNEL,
        TYPE_TITLE,
        TYPE_CODE_EXCHANGE,
        @Deprecated
        TYPE_COLUMN_NAMES,
        @Deprecated
        TYPE_DATA_ROWS,
        @Deprecated
        TYPE_PRIVILEGE_ITEM,
        @Deprecated
        TYPE_MANGA_LIST,
        TYPE_PROTOCOL,
        @Deprecated
        TYPE_TOPIC,
        TYPE_BANNER,
        TYPE_VIPPRIVILEGE
    }

}
