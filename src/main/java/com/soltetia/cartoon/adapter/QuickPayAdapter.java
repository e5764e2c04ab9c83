/*
 * Backs a recharge screen's RecyclerView, where each row is a RechargeEntity whose item type picks
 * one of five holders: pay-channel header, scrolling notice divider, goods tile, confirm panel or
 * banner. getRechargeEntities appends one block of rows: a divider, one tile per goods entry with
 * the first one selected, and a confirm entity. Tapping a tile moves the selection to it and
 * copies it onto the last row, so the confirm callbacks get the chosen goods. Picking another
 * channel in the dialog drops the divider and every row after it, rebuilds that block from the
 * channel's goods and notifies the pay-method listener. One countdown timer, one dialog and the
 * last bound confirm TextView are held by the adapter.
 */
package com.soltetia.cartoon.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Html;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.FeedbackActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.adapter.recharge.BannerViewHolder;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.CarUsersBean;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.bean.RechargeGoodsBean;
import com.soltetia.cartoon.common.dialog.PayChannelDialog;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.MinuSecTimeCountUtil;
import com.soltetia.cartoon.common.utils.TextHtmlUtil;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.view.VerticalTextView;
import com.soltetia.cartoon.entity.RechargeEntity;
import com.soltetia.cartoon.module.save.AppConfigStore;
import com.soltetia.cartoon.module.save.LocalStoreUtil;

import imageloader.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuickPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Activity mContext;
    protected LayoutInflater mLayoutInflater;
    /**
     * Points at the confirm TextView of the confirm row bound most recently, so setConfirmPay can
     * change its text later; it stays null until such a row is bound.
     */
    private TextView mConfirmPayTv;
    /**
     * Created on first use in showPayChannelDialog and reused after that, with its channels and
     * callback replaced on each show.
     */
    private PayChannelDialog mPayChannelDialog;
    /**
     * Only one group-buy countdown runs per adapter; startDate cancels the running one before it
     * starts a new one.
     */
    private MinuSecTimeCountUtil minuSecTimeCountUtil;
    /**
     * Called when the group-buy button on the confirm row is tapped, and gets that row's entity.
     */
    private OnCartChangeListener myChangeCart;

    public OnCartChangeListener getMyChangeCart() {
        return myChangeCart;
    }

    public void setMyChangeCart(OnCartChangeListener myChangeCart) {
        this.myChangeCart = myChangeCart;
    }

    public interface OnCartChangeListener {
        void onCartChange(RechargeEntity rechargeEntity);
    }

    /**
     * Called after a new channel has been picked and the goods rows rebuilt, once
     * notifyDataSetChanged has run.
     */
    private OnPayMethodChangeListener myChangePayMethod;

    public OnPayMethodChangeListener getMyChangePayMethod() {
        return myChangePayMethod;
    }

    public void setMyChangePayMethod(OnPayMethodChangeListener myChangePayMethod) {
        this.myChangePayMethod = myChangePayMethod;
    }

    public interface OnPayMethodChangeListener {
        void onPayMethodChanged();
    }

    /**
     * getItemViewType returns the ordinal of an entity's item type, and onCreateViewHolder checks
     * it against these ordinals, so the order of the constants decides which holder each row gets.
     */
    public enum ITEM_TYPE {
        TYPE_PAY_CHANNEL,
        TYPE_CONTENT,
        TYPE_DIVISION,
        TYPE_CONFIRM,
        TYPE_BANNER,
        TYPE_ACTIVITY
    }

    /**
     * Owned by the adapter and changed in place by clear, append, getRechargeEntities and the
     * channel dialog callback; getList hands out this same list.
     */
    private List<RechargeEntity> rechargeEntities = new ArrayList<>();

    public QuickPayAdapter(Activity context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Fills the layout with at most six avatar cells, plus one "more" cell once the list holds six
     * or more users. For 9 users, size is capped at 6, a null is put in at index 6 and size
     * becomes 7, so six avatars and one "more" cell are drawn. The null goes into the caller's
     * list, which changes that list.
     */
    private void activityHeads(LinearLayout layout,List<CarUsersBean> carusers){
        layout.removeAllViews();
        int size;
        if (carusers.size()>6){
            size = 6;
        }else {
            size = carusers.size();
        }
        // The null added at index 6 marks the cell that shows the "more" view in place of an
        // avatar.
        if (size == 6){
            carusers.add(6,null);
            size+=1;
        }
        for (int i = 0; i < size; i++) {
            View layout_head = mLayoutInflater.inflate(R.layout.item_activity_head, null, false);
            SimpleDraweeView imageHead = layout_head.findViewById(R.id.sdv_head);
            TextView imageHeadM = layout_head.findViewById(R.id.sdv_head_more);
            // Every cell after the first gets a left margin, so the avatars sit in a row with even
            // gaps.
            if (i>0){
                // 距离左边的像素
                int padding = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10_);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageHead.getLayoutParams();
                // 设置外边距
                params.setMargins(padding, 0, 0, 0);
                // 应用布局参数
                imageHead.setLayoutParams(params);
            }
            // A null entry shows the "more" view. Any other entry loads its head image through a
            // Fresco controller, and animated images play on their own.
            if (carusers.get(i)==null){
                imageHead.setVisibility(View.GONE);
                imageHeadM.setVisibility(View.VISIBLE);
            }else {
                imageHeadM.setVisibility(View.GONE);
                imageHead.setVisibility(View.VISIBLE);
                DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setUri(Uri.parse(StringUtils.safeString(carusers.get(i).getHeadImage())))
                        .build();
                imageHead.setController(mDraweeController);
            }
            layout.addView(layout_head);
        }

    }

    /**
     * Builds the click handler for a tile that is not selected. It clears the selection on every
     * row, selects the tapped entity, copies the selection onto the last row and redraws the list.
     * The holder argument is not read.
     */
    @NonNull
    private View.OnClickListener getSelectedAmount(RechargeEntity rechargeEntity, ItemContentViewHolder itemContentViewHolder) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (RechargeEntity entity : rechargeEntities) {
                    entity.setSelected(null);
                }
                // Tile rows store themselves as their selection, and onBindViewHolder checks this
                // by goodsId to paint the highlight.
                rechargeEntity.setSelected(rechargeEntity);
                // The last row is the confirm entity that getRechargeEntities puts at the end, so
                // the confirm and retry callbacks see the tile just picked.
                rechargeEntities.get(rechargeEntities.size() - 1).setSelected(rechargeEntity);
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Empties the list but does not notify the RecyclerView, so the caller must do that.
     */
    public void clear() {
        rechargeEntities.clear();
    }

    /**
     * Adds the rows without notifying the RecyclerView, so the caller must refresh it.
     */
    public void append(List<RechargeEntity> rechargeEntities) {
        this.rechargeEntities.addAll(rechargeEntities);
    }

    /**
     * Returns the live list, so changes made through it reach the adapter straight away.
     */
    public List<RechargeEntity> getList() {
        return rechargeEntities;
    }

    /**
     * 组装数据
     */
    public void getRechargeEntities(List<RechargeEntity> rechargeEntities, List<RechargeGoodsBean> goodsList, String payType, String channelName, int payIndex, String description, ArrayList<String> list) {
        // Appends, in this order, a divider that carries the notices, one tile per goods entry and
        // a confirm entity. The confirm entity carries the pay type, pay index, description and
        // the first selected tile. A null goodsList still adds the divider and the confirm row,
        // with no selection.
        RechargeEntity division = new RechargeEntity();
        division.setItemType(RechargeAdapter.ITEM_TYPE.TYPE_DIVISION);
        division.setNoticeList(list);
        rechargeEntities.add(division);
        RechargeEntity selectedRechargeEntity = null;
        if (goodsList != null) {
            boolean hasSelectedAmount = false;
            for (int index = 0; index < goodsList.size(); index++) {
                RechargeGoodsBean rechargeGoodsBean = goodsList.get(index);
                RechargeEntity rechargeEntity = new RechargeEntity();
                // The index in goodsList, not the adapter position, is stored so
                // setGridSpacingDecoration can find the tile's column.
                rechargeEntity.setPosition(index);
                rechargeEntity.setAmountUnit(rechargeGoodsBean.getAmountUnit());
                rechargeEntity.setGoodsName(rechargeGoodsBean.getGoodsName());
                rechargeEntity.setItemType(RechargeAdapter.ITEM_TYPE.TYPE_CONTENT);
                rechargeEntity.setGoodsId(rechargeGoodsBean.getGoodsId());
                rechargeEntity.setActivityId(rechargeGoodsBean.getActivityId());
                rechargeEntity.setAmount(rechargeGoodsBean.getAmount());
                rechargeEntity.setAmountSymbol(rechargeGoodsBean.getAmountSymbol());
                rechargeEntity.setCybAmountText(rechargeGoodsBean.getCybAmountText());
                rechargeEntity.setGbAmountText(rechargeGoodsBean.getGbAmountText());
                rechargeEntity.setDiscountText(rechargeGoodsBean.getDiscountText());
                rechargeEntity.setChannelName(channelName);
                rechargeEntity.setOriginalAmountText(rechargeGoodsBean.getOriginalAmountText());
                rechargeEntity.setRecommend(rechargeGoodsBean.isRecommend());
                // Only the first goods entry starts out selected; both the flag and the null check
                // stop any later entry from being picked.
                if (!hasSelectedAmount && selectedRechargeEntity == null) {
                    rechargeEntity.setSelected(rechargeEntity);
                    hasSelectedAmount = true;
                    selectedRechargeEntity = rechargeEntity;
                }
                rechargeEntities.add(rechargeEntity);

            }
        }
        // This row has to come last, because the tile click handler copies the selection onto
        // whatever row is last.
        RechargeEntity rechargeResult = new RechargeEntity();
        rechargeResult.setPayType(payType);
        rechargeResult.setSelected(selectedRechargeEntity);
        rechargeResult.setPayIndex(payIndex);
        rechargeResult.setDescription(description);
        // The first map in the locally stored list with this id gives the tip key and value; the
        // confirm row's clear button removes the same id.
        ArrayList<HashMap<String, String>> list1 = LocalStoreUtil.getList(19);
        if (list1 != null && list1.size() > 0) {
            HashMap<String, String> stringStringHashMap = list1.get(0);
            rechargeResult.setTipValue(StringUtils.safeString(stringStringHashMap.get("value")));
            rechargeResult.setTipKey(StringUtils.safeString(stringStringHashMap.get("key")));
        }
        rechargeResult.setItemType(RechargeAdapter.ITEM_TYPE.TYPE_CONFIRM);
        rechargeEntities.add(rechargeResult);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is an ordinal from getItemViewType. TYPE_ACTIVITY and any value not listed here
        // fall through to null.
        if (viewType == ITEM_TYPE.TYPE_PAY_CHANNEL.ordinal()) {
            return new PayChannelViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_pay_channel, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_CONTENT.ordinal()) {
            return new ItemContentViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_content, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_DIVISION.ordinal()) {
            return new ItemDivisionViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_division, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_CONFIRM.ordinal()) {
            return new ItemConfirmViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_confirm, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_BANNER.ordinal()) {
            BannerViewHolder bannerViewHolder = new BannerViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_banner, parent, false));
            // The banner holder gets the host Activity as well, which the other holders never
            // receive.
            bannerViewHolder.setActivity(mContext);
            return bannerViewHolder;
        } else {
            return null;
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // The divider's notice text scrolls on a timer, so the timer is stopped when its holder
        // leaves the screen.
        if (holder instanceof QuickPayAdapter.ItemDivisionViewHolder) {
            QuickPayAdapter.ItemDivisionViewHolder divisionViewHolder = (QuickPayAdapter.ItemDivisionViewHolder) holder;
            // 停止公告滚动
            divisionViewHolder.viewRecycled();
        }
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The dispatch below goes by holder class and not by the entity's type, so the entity must
        // match the holder that was made for its view type.
        RechargeEntity entity = rechargeEntities.get(position);
        if (holder instanceof PayChannelViewHolder) {
            PayChannelViewHolder payChannelViewHolder = (PayChannelViewHolder) holder;
            // With no channels the header is left as it was, icon, name and click handler
            // included.
            if (StringUtils.isEmptyList(entity.getChannels())) {
                return;
            }

            // The first channel is the default; a channel whose channelId equals its own payType
            // wins instead. After a dialog pick every channel's payType is set to the new type, so
            // the chosen channel is the one that matches.
            RechargeEntity channelEntity = entity.getChannels().get(0);
            for (RechargeEntity channelEntity2 : entity.getChannels()) {
                if (StringUtils.isEqual(channelEntity2.getChannelId(), channelEntity2.getPayType())) {
                    channelEntity = channelEntity2;
                    break;
                }
            }

            // The image request is reset and the bitmap cleared first, so a recycled header does
            // not keep the previous channel's icon while a new one loads or when no icon applies.
            ImageLoaderHelper.reset(mContext, payChannelViewHolder.payChannelIv);
            payChannelViewHolder.payChannelIv.setImageBitmap(null);

            // A remote icon URL takes priority. If there is none, a bundled icon is chosen by pay
            // type, and an unknown type shows no icon.
            if (!StringUtils.isEmpty(channelEntity.getIconUrl())) {
                payChannelViewHolder.payChannelIv.setImageBitmap(null);
                ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.safeString(channelEntity.getIconUrl()), payChannelViewHolder.payChannelIv, DisplayImageOptionsFactory.getDefaultOptions());
            } else if ("alipay".equals(channelEntity.getPayType())) {
                payChannelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_alipay);
            } else if ("paypal".equals(channelEntity.getPayType())) {
                payChannelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_paypal);
            } else if ("mycard".equals(channelEntity.getPayType())) {
                payChannelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_mycard);
            } else if ("onepaid-sqcode".equals(channelEntity.getPayType())) {
                payChannelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_onepaid_sqcode);
            } else if ("onepaid-sqbarcode".equals(channelEntity.getPayType())) {
                payChannelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_onepaid_sqbarcode);
            } else if ("onepaid-netatm".equals(channelEntity.getPayType())) {
                payChannelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_onepaid_netatm);
            } else if ("onepaid-etatm".equals(channelEntity.getPayType())) {
                payChannelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_onepaid_etatm);
            } else if ("onepaid-credit".equals(channelEntity.getPayType())) {
                payChannelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_onepaid_credit);
            } else if ("wxpay".equals(channelEntity.getPayType())) {
                payChannelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_wxpay);
            } else {
                payChannelViewHolder.payChannelIv.setImageBitmap(null);
            }

            payChannelViewHolder.palChannelTv.setText(StringUtils.safeString(channelEntity.getChannelName()));

            // The "more" hint and the click that opens the channel dialog appear only when there
            // is more than one channel to choose from.
            if (entity.getChannels().size() == 1) {
                payChannelViewHolder.moreChannelTv.setVisibility(View.GONE);
                payChannelViewHolder.contentRl.setOnClickListener(null);
            } else {
                payChannelViewHolder.moreChannelTv.setVisibility(View.VISIBLE);
                payChannelViewHolder.contentRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPayChannelDialog(mContext, entity.getChannels());
                    }
                });
            }
        } else if (holder instanceof ItemContentViewHolder) {
            ItemContentViewHolder itemContentViewHolder = (ItemContentViewHolder) holder;

            // The label shows a packet icon when there is gb text, otherwise the discount text,
            // otherwise nothing; the background is set in every branch so a recycled tile does not
            // keep the old one.
            if (!StringUtils.isEmpty(entity.getGbAmountText())) {
                itemContentViewHolder.LabelTv.setText("");
                itemContentViewHolder.LabelTv.setBackgroundResource(R.mipmap.icon_packet);
            } else if (!StringUtils.isEmpty(entity.getDiscountText())) {
                itemContentViewHolder.LabelTv.setText(entity.getDiscountText());
                itemContentViewHolder.LabelTv.setBackgroundResource(android.R.color.transparent);
            } else {
                itemContentViewHolder.LabelTv.setText("");
                itemContentViewHolder.LabelTv.setBackgroundResource(android.R.color.transparent);
            }

            if (!StringUtils.isEmpty(entity.getOriginalAmountText())) { //原价不为空的时候显示原价
                itemContentViewHolder.originalAmountTv.setVisibility(View.VISIBLE);
                // The strike-through flag is OR'ed into the paint's current flags, so any flags
                // already set stay on.
                itemContentViewHolder.originalAmountTv.getPaint().setFlags(itemContentViewHolder.originalAmountTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                itemContentViewHolder.originalAmountTv.setText(StringUtils.safeString(entity.getOriginalAmountText()));
            } else {
                itemContentViewHolder.originalAmountTv.setText("");
                itemContentViewHolder.originalAmountTv.getPaint().setFlags(itemContentViewHolder.originalAmountTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                itemContentViewHolder.originalAmountTv.setVisibility(View.GONE);
            }

            try {
                // The "#.##" pattern drops zero decimals and keeps at most two, so 30.0 shows as
                // "30" and 12.5 as "12.5", with the symbol in front. If format throws, the raw
                // amount is shown instead.
                java.text.NumberFormat numberFormat = new java.text.DecimalFormat("#.##");
                itemContentViewHolder.amountTv.setText(StringUtils.safeString(entity.getAmountSymbol()) +
                        StringUtils.safeString(numberFormat.format(entity.getAmount())));
            } catch (Exception e) {
                itemContentViewHolder.amountTv.setText(StringUtils.safeString(entity.getAmountSymbol()) +
                        StringUtils.safeString(entity.getAmount()));
            }
            itemContentViewHolder.cybAmountTv.setText(StringUtils.safeString(entity.getCybAmountText()));
            // A tile with gb text hides the original price even if one was set above, and shows
            // the gb text after formatWithSeparator has run on it.
            if (!StringUtils.isEmpty(entity.getGbAmountText())) { //拥有绅士币的时候显示绅士币售价
                itemContentViewHolder.originalAmountTv.setVisibility(View.GONE);
                itemContentViewHolder.gbAmountTv.setVisibility(View.VISIBLE);
                itemContentViewHolder.gbAmountTv.setText(StringUtils.formatWithSeparator(entity.getGbAmountText()," "));
            } else { //如果没有绅士币就隐藏
                itemContentViewHolder.gbAmountTv.setVisibility(View.GONE);
            }
            // If both the original price and the gb text are hidden, the gb view is shown again
            // with empty text, so it takes the space of the two hidden lines.
            if (itemContentViewHolder.originalAmountTv.getVisibility() == View.GONE &&
                    itemContentViewHolder.gbAmountTv.getVisibility() == View.GONE) { //如果以上俩都是隐藏将绅士币的隐藏状态给释放
                itemContentViewHolder.gbAmountTv.setVisibility(View.VISIBLE);
                itemContentViewHolder.gbAmountTv.setText("");
            }

            // A tile counts as selected when its stored selection has the same goodsId. The
            // selected tile gets no click handler, so tapping it again does nothing; every other
            // tile gets the handler that moves the selection.
            if (entity.getSelected() != null &&
                    StringUtils.isEqual(entity.getSelected().getGoodsId(), entity.getGoodsId())) {
                itemContentViewHolder.contentRl.setBackgroundResource(R.drawable.bg_rechage_goods_select);
                itemContentViewHolder.contentRl.setOnClickListener(null);
                itemContentViewHolder.amountTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_secondary));
                itemContentViewHolder.cybAmountTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_secondary));
            } else {
                itemContentViewHolder.contentRl.setBackgroundResource(R.drawable.bg_rechage_goods_normal);
                itemContentViewHolder.contentRl.setOnClickListener(getSelectedAmount(entity, itemContentViewHolder));
                itemContentViewHolder.amountTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_front14));
                itemContentViewHolder.cybAmountTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_front14));
            }
            // Called on every bind because holders are reused and a tile can land in another
            // column.
            setGridSpacingDecoration(position, itemContentViewHolder.contentRl);
        } else if (holder instanceof ItemConfirmViewHolder) {
            ItemConfirmViewHolder itemConfirmViewHolder = (ItemConfirmViewHolder) holder;
            // The description is read as HTML, and LinkMovementMethod makes its links clickable.
            itemConfirmViewHolder.mDescriptionTv.setText(Html.fromHtml(StringUtils.safeString(entity.getDescription())));
            //监听点击事件
            itemConfirmViewHolder.mDescriptionTv.setMovementMethod(LinkMovementMethod.getInstance());
            TextHtmlUtil.applyLinkStyle(itemConfirmViewHolder.mDescriptionTv);
            //添加协议链接
            itemConfirmViewHolder.mAgreementTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            itemConfirmViewHolder.mAgreementTv.getPaint().setAntiAlias(true);//抗锯齿
            // The agreement link opens the in-app web page with webType 3 and a fixed protocol
            // URL.
            itemConfirmViewHolder.mAgreementTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MHRWebActivity.class);
                    intent.putExtra("webType", 3);
                    intent.putExtra("webAdUrl", "https://www.comics.example/protocol/");
                    mContext.startActivity(intent);
                }
            });

            // The retry panel shows only when the confirm entity carries an error message. Retry
            // passes the entity back to the recharge listener, and clear removes the stored tip
            // list.
            if (!StringUtils.isEmpty(entity.getErrorMsg())) {
                itemConfirmViewHolder.mTryRl.setVisibility(View.VISIBLE);
                itemConfirmViewHolder.mRetryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rechargeClickListener.onRetryConfirm(entity);
                    }
                });
                itemConfirmViewHolder.mClearTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LocalStoreUtil.remove(19);
                    }
                });
            } else {
                itemConfirmViewHolder.mTryRl.setVisibility(View.GONE);
                itemConfirmViewHolder.mRetryButton.setOnClickListener(null);
            }

            // This row's confirm TextView is kept so setConfirmPay can change its text after
            // binding.
            mConfirmPayTv = itemConfirmViewHolder.mConfirmTv;
            itemConfirmViewHolder.mConfirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rechargeClickListener != null) {
                        rechargeClickListener.onRechargeConfirm(entity);
                    }
                }
            });
            // The group-buy panel shows only when the entity has group-buy data. Otherwise it is
            // hidden, and any countdown already running keeps going.
            if (entity.getGroupBuy()!=null){
                itemConfirmViewHolder.groupPurchaseLayout.setVisibility(View.VISIBLE);
                String msg = entity.getGroupBuy().getMessage();
                // For example, message "Join" with 2 of 5 people gives "Join   (2/5) ", which is
                // then read as HTML.
                String msg1 = msg+"   ("+entity.getGroupBuy().getCurrentPersonNum()+"/"+entity.getGroupBuy().getMaxPersonNum()+") ";
                itemConfirmViewHolder.tvChangeTitle.setText(Html.fromHtml(msg1));
                activityHeads(itemConfirmViewHolder.changeHeadLayout,entity.getGroupBuy().getCarusers());
                // The end time is changed into an hours:minutes:seconds string, which startDate
                // splits to start the countdown.
                String endTime = TimerUtil.formatCountdownToServer(StringUtils.safeString(entity.getGroupBuy().getEffectEndTime()));
                startDate(endTime,itemConfirmViewHolder.tvChangeDate, itemConfirmViewHolder.tvChangeDates,entity);
                itemConfirmViewHolder.tvChangeCart.setText(entity.getGroupBuy().getButtonStatus());
                itemConfirmViewHolder.tvChangeCart.setOnClickListener(v -> {
                    if (getMyChangeCart()!=null){
                        getMyChangeCart().onCartChange(entity);
                    }
                });
            }else {
                itemConfirmViewHolder.groupPurchaseLayout.setVisibility(View.GONE);
            }
        } else if (holder instanceof ItemDivisionViewHolder) {
            ItemDivisionViewHolder divisionViewHolder = (ItemDivisionViewHolder) holder;
            // The notice icon and text show only when the divider has notices, and the text
            // scrolls only when there is more than one to cycle through.
            if (!StringUtils.isEmptyList(entity.getNoticeList())) {
                divisionViewHolder.mNoticeIv.setVisibility(View.VISIBLE);
                divisionViewHolder.mNoticeTv.setVisibility(View.VISIBLE);
                divisionViewHolder.mNoticeTv.setTextList(entity.getNoticeList());
                if (entity.getNoticeList().size() > 1) {
                    divisionViewHolder.mNoticeTv.restartTimer();
                }
            } else {
                divisionViewHolder.mNoticeIv.setVisibility(View.GONE);
                divisionViewHolder.mNoticeTv.setVisibility(View.GONE);
            }
        } else if (holder instanceof BannerViewHolder){
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // The banner holder draws from the entity's banner data by itself.
            bannerViewHolder.bindView(entity.getBanner());
        }
    }

    /**
     * Sets a tile's margins by its column in a three-wide grid, taken from its goods index modulo
     * 3. Index 0 gives twice space_10 on the outer left edge, index 1 gives space_7 on both sides,
     * and index 2 gives twice space_10 on the outer right edge. Every tile gets space_15 on top.
     * Index 4, for example, gives 4 % 3 = 1, a middle tile.
     */
    private void setGridSpacingDecoration(int i, View contentRl) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) contentRl.getLayoutParams();
        int largeSize = mContext.getResources().getDimensionPixelSize(R.dimen.space_15);
        int middleSize = mContext.getResources().getDimensionPixelSize(R.dimen.space_10);
        int littleSize = mContext.getResources().getDimensionPixelSize(R.dimen.space_7);
        int leastSize = mContext.getResources().getDimensionPixelSize(R.dimen.space_3);
        if (rechargeEntities.get(i).getPosition() % 3 == 0) {
            marginLayoutParams.setMargins(middleSize * 2, largeSize, leastSize, 0);
            contentRl.setLayoutParams(marginLayoutParams);
        } else if (rechargeEntities.get(i).getPosition() % 3 == 1) {
            marginLayoutParams.setMargins(littleSize, largeSize, littleSize, 0);
            contentRl.setLayoutParams(marginLayoutParams);
        } else {
            marginLayoutParams.setMargins(leastSize, largeSize, middleSize * 2, 0);
            contentRl.setLayoutParams(marginLayoutParams);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return rechargeEntities == null ? 0 : rechargeEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list, a negative position or a null row falls back to the goods tile type.
        if (rechargeEntities == null || position < 0 || rechargeEntities.get(position) == null) {
            return ITEM_TYPE.TYPE_CONTENT.ordinal();
        } else
            return rechargeEntities.get(position).getItemType().ordinal();
    }

    /**
     * A clickable span that opens feedback: the H5 page with webType 7 when the global config
     * marks it ready, otherwise the native FeedbackActivity, which is also used when there is no
     * config at all.
     */
    class FeedbackSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent intent;
            GlobalConfigBean globalConfig = (GlobalConfigBean) AppConfigStore.getGlobalConfig();
            if (globalConfig == null) {
                intent = new Intent(mContext, FeedbackActivity.class);
            } else {
                // When a global config exists, its opinion config is read without a null check.
                int isReady = globalConfig.getOpinionConfig().getIsH5PageReady();
                String h5PageUrl = StringUtils.safeString(globalConfig.getOpinionConfig().getH5PageUrl());
                if (isReady > 0) {
                    intent = new Intent(mContext, MHRWebActivity.class);
                    intent.putExtra("webType", 7);
                    intent.putExtra("webAdUrl", h5PageUrl);
                } else {
                    intent = new Intent(mContext, FeedbackActivity.class);
                }
            }
            mContext.startActivity(intent);
        }

        /**
         * Only the color is set and super is not called, so the span text is not underlined, which
         * ClickableSpan's default would do.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_recharge_question));
        }
    }

    /**
     * The argument is a string resource id. It does nothing until a confirm row has been bound.
     */
    public void setConfirmPay(int text) {
        if (mConfirmPayTv != null) {
            mConfirmPayTv.setText(text);
        }
    }

    /**
     * 显示现金支付渠道弹窗，渠道
     */
    private void showPayChannelDialog(Context context, ArrayList<RechargeEntity> channelList) {
        // One dialog is reused. Each show replaces its channel list and callback, so the callback
        // always works on the rows present at that moment.
        if (mPayChannelDialog == null) {
            mPayChannelDialog = new PayChannelDialog(context);
        }
        mPayChannelDialog.setChannels(channelList, new PayChannelDialog.Callback() {
            @Override
            public void onChannelSelected(RechargeEntity channelEntity) {
                // A channel with a null goods list is ignored; nothing changes and no listener is
                // called.
                String newPayType = channelEntity.getPayType();
                int payIndex = channelEntity.getPayIndex();
                List<RechargeGoodsBean> goodsList = channelEntity.getGoodsList();

                if (goodsList != null) {
                    // Rows before the divider, such as the channel header, stay and get the new
                    // pay type. The divider and every row after it are removed and then rebuilt
                    // below.
                    for (int i = 0; i < rechargeEntities.size(); i++) {
                        if (rechargeEntities.get(i).getItemType() == RechargeAdapter.ITEM_TYPE.TYPE_DIVISION) {
                            if (i + 1 < rechargeEntities.size()) {
                                // Removing the row after the divider and stepping i back revisits
                                // the divider, so the rows after it go one by one. For [header,
                                // divider, g0, g1, confirm] this removes g0, g1 and confirm, then
                                // the divider.
                                rechargeEntities.remove(i + 1);
                                i--;
                            } else {
                                // Once the divider is the last row it is removed too, and the loop
                                // ends because i is no longer below the shorter size.
                                rechargeEntities.remove(i);
                            }
                        } else if (rechargeEntities.get(i).getItemType() == RechargeAdapter.ITEM_TYPE.TYPE_PAY_CHANNEL) {
                            if (StringUtils.isEmptyList(rechargeEntities.get(i).getChannels())) {
                                continue;
                            }
                            // Each channel gets the new pay type, so the header's match of
                            // channelId against payType picks the channel just chosen.
                            for (RechargeEntity channelEntity2 : rechargeEntities.get(i).getChannels()) {
                                channelEntity2.setPayType(newPayType);
                            }
                        } else {
                            rechargeEntities.get(i).setPayType(newPayType);
                        }
                    }
                    //填充支付渠道支付方式并打包
                    getRechargeEntities(rechargeEntities, goodsList, newPayType, channelEntity.getChannelName(), payIndex, channelEntity.getDescription(), channelEntity.getNoticeList());
                    // Full refresh, because rows were removed and added at many positions.
                    notifyDataSetChanged();
                    if (getMyChangePayMethod()!=null){
                        getMyChangePayMethod().onPayMethodChanged();
                    }
                }
            }
        });
        mPayChannelDialog.show();
    }

    /**
     * Holds the channel icon, name, "more" hint and the clickable container used by the header
     * row.
     */
    public static class PayChannelViewHolder extends RecyclerView.ViewHolder {

        private ImageView payChannelIv;
        private TextView palChannelTv;
        private TextView moreChannelTv;
        private RelativeLayout contentRl;

        public PayChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            contentRl = itemView.findViewById(R.id.rl_content);
            payChannelIv = itemView.findViewById(R.id.iv_pay_channel);
            palChannelTv = itemView.findViewById(R.id.tv_pay_channel);
            moreChannelTv = itemView.findViewById(R.id.tv_more_channel);
        }
    }

    /**
     * Holds the views of one goods tile. contentRl must carry RecyclerView.LayoutParams, because
     * setGridSpacingDecoration casts to that type.
     */
    public static class ItemContentViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout contentRl;
        private TextView LabelTv;
        private TextView amountTv;
        private TextView originalAmountTv;
        private TextView cybAmountTv;
        private TextView gbAmountTv;

        public ItemContentViewHolder(@NonNull View itemView) {
            super(itemView);
            contentRl = itemView.findViewById(R.id.rl_content);
            LabelTv = itemView.findViewById(R.id.tv_label);
            amountTv = itemView.findViewById(R.id.tv_amount);
            originalAmountTv = itemView.findViewById(R.id.tv_original_amount);
            cybAmountTv = itemView.findViewById(R.id.tv_cyb_amount);
            gbAmountTv = itemView.findViewById(R.id.tv_gb_amount);
        }
    }

    /**
     * Holds the notice icon and the scrolling notice text of the divider row.
     */
    public static class ItemDivisionViewHolder extends RecyclerView.ViewHolder {
        private VerticalTextView mNoticeTv;
        private ImageView mNoticeIv;

        public ItemDivisionViewHolder(@NonNull View itemView) {
            super(itemView);
            mNoticeTv = itemView.findViewById(R.id.tv_notice);
            mNoticeIv = itemView.findViewById(R.id.iv_notice);
        }

        /**
         * Called from onViewRecycled so the notice timer stops when the holder leaves the screen.
         */
        public void viewRecycled() {
            if (mNoticeTv != null) {
                mNoticeTv.stopTimer();
            }
        }
    }

    /**
     * Holds the confirm panel views: confirm, description, agreement, the retry panel with clear
     * and retry, and the group-buy panel with title, countdown fields, action button and avatar
     * row.
     */
    public static class ItemConfirmViewHolder extends RecyclerView.ViewHolder {
        private TextView mConfirmTv;
        private TextView mDescriptionTv;
        private TextView mAgreementTv;
        private RelativeLayout mTryRl;
        private TextView mClearTv;
        private TextView mRetryButton;
        //直购拼团
        private RelativeLayout groupPurchaseLayout; //直购拼团状态
        private TextView tvChangeTitle;
        private TextView tvChangeDate;
        private TextView tvChangeDates;
        private TextView tvChangeCart;

        private LinearLayout changeHeadLayout;

        public ItemConfirmViewHolder(@NonNull View itemView) {
            super(itemView);
            mConfirmTv = itemView.findViewById(R.id.tv_confirm);
            mDescriptionTv = itemView.findViewById(R.id.tv_description);
            mAgreementTv = itemView.findViewById(R.id.tv_agreement);
            mTryRl = itemView.findViewById(R.id.rl_try);
            mClearTv = itemView.findViewById(R.id.tv_clear);
            mRetryButton = itemView.findViewById(R.id.tv_retry_button);
            groupPurchaseLayout = itemView.findViewById(R.id.group_purchase_layout);
            tvChangeTitle = itemView.findViewById(R.id.tv_change_title);
            tvChangeDate = itemView.findViewById(R.id.tv_change_date);
            tvChangeDates = itemView.findViewById(R.id.tv_change_date_s);
            tvChangeCart = itemView.findViewById(R.id.tv_change_cart);
            changeHeadLayout = itemView.findViewById(R.id.change_head_layout);

        }
    }

    /**
     * Gets confirm taps, which are null-checked, and retry taps from the confirm row.
     */
    private OnRechargeClickListener rechargeClickListener;

    public void setRechargeClickListener(OnRechargeClickListener listener) {
        this.rechargeClickListener = listener;
    }

    /**
     * 支付方式点击回调
     */
    public interface OnRechargeClickListener {

        /**
         * 二次确认充值金额回调
         */
        void onRechargeConfirm(RechargeEntity rechargeEntity);

        /**
         * 重试回调
         */
        void onRetryConfirm(RechargeEntity rechargeEntity);
    }
    //region 拼团活动
    /**
     * 根据 时:分:秒 启动拼团倒计时
     *
     * @param date
     */
    private void startDate(String date, TextView tvChangeDate, TextView tvChangeDates, RechargeEntity rechargeEntity) {
        // Turns an "H:M:S" string into milliseconds and starts a one-second countdown that writes
        // into both date TextViews. A string that does not split into exactly three parts starts
        // nothing and leaves any running timer alone.
        String[] split = date.split(":");
        if (split.length == 3) {
            int hour = StringUtils.toInt(split[0]);
            int min = StringUtils.toInt(split[1]);
            int seconds = StringUtils.toInt(split[2]);
            // For "01:02:03": 1 × 3 600 000 + 2 × 60 000 + 3 × 1 000 = 3 723 000 ms.
            int millis = 3600 * 1000 * hour + min * 60 * 1000 + seconds * 1000;
            // Cancelling the previous timer stops an older group-buy countdown from writing into
            // TextViews that a rebind has reused.
            if (minuSecTimeCountUtil != null) {
                minuSecTimeCountUtil.cancel();
            }
            minuSecTimeCountUtil = new MinuSecTimeCountUtil(mContext, millis, 1000L, tvChangeDate, tvChangeDates);
            minuSecTimeCountUtil.start();
            // The finish listener is set right after start; for a countdown of 0 ms, when it fires
            // depends on MinuSecTimeCountUtil.
            minuSecTimeCountUtil.setCountDownFinishListener(new MinuSecTimeCountUtil.CountDownFinishListener() {
                @Override
                public void onCountDownFinish() {
                    // Clearing the group-buy data and refreshing makes the next bind hide the
                    // group-buy panel.
                    rechargeEntity.setGroupBuy(null);
                    notifyDataSetChanged();
                }
            });
        }
    }


    //endregion
}
