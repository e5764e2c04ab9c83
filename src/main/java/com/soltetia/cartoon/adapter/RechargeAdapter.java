/*
 * Renders a recharge screen from a flat list of RechargeEntity rows, where each row's item type
 * picks the view holder and layout. getRechargeEntities appends one pay-channel section: a
 * division row, one amount row per goods bean with the first preselected, and a confirm row that
 * carries the current selection and stored info. Tapping an amount moves the selection to that
 * row, copies it onto the last row, redraws everything and reports the choice to the
 * RechargeClickListener. Choosing another channel in the PayChannelDialog drops every row from the
 * first division onward, stamps the new pay type on the rows that remain, rebuilds the section and
 * notifies the ChangePayMethod listener. append, clear and the setters do not notify, so callers
 * must refresh the list themselves.
 */
package com.soltetia.cartoon.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.adapter.recharge.BannerViewHolder;
import com.soltetia.cartoon.adapter.recharge.OpenVipViewHolder;
import com.soltetia.cartoon.adapter.recharge.RechargePromotionViewHolder;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.CarUsersBean;
import com.soltetia.cartoon.bean.RechargeGoodsBean;
import com.soltetia.cartoon.common.dialog.PayChannelDialog;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.utils.MinuSecTimeCountUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TextHtmlUtil;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.RechargeEntity;
import com.soltetia.cartoon.module.save.SimpleInfoController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RechargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Activity used to inflate rows, build the channel dialog, start the agreement page and drive
     * countdown timers.
     */
    protected Activity mContext;
    protected LayoutInflater mLayoutInflater;
    /**
     * Backing rows, indexed directly by adapter position; it is edited in place by append, clear,
     * the channel dialog callback and any holder of getList().
     */
    private final List<RechargeEntity> rechargeEntities = new ArrayList<>();
    /**
     * Built on the first channel-dialog request and reused for every later one.
     */
    private PayChannelDialog mPayChannelDialog;
    /**
     * Holds the most recently created banner holder so destroy() can release it when the screen
     * goes away.
     */
    private BannerViewHolder bannerViewHolder;
    private RechargeClickListener rechargeClickListener;//充值界面的整体点击事件监听
    /**
     * Called after a channel switch has rebuilt the rows.
     */
    private ChangePayMethod myChangePayMethod;
    private ChangeCart myChangeCart;
    /**
     * The three open-VIP values are read at bind time, so set them before the row binds or notify
     * afterwards.
     */
    private boolean showOpenVipView;
    private String openVipTitle;
    private String openVipButtonText;
    public void setConfirmPay(int confirmPay) {
    }

    /**
     * Each constant's ordinal doubles as the RecyclerView view type, so reordering constants
     * changes the ints that getItemViewType and onCreateViewHolder compare.
     */
    public enum ITEM_TYPE {
        TYPE_PAY_CHANNEL,           //支付渠道
        TYPE_CONTENT,               //充值面额
        TYPE_DIVISION,
        TYPE_CONFIRM,               //说明、立即充值
        TYPE_BANNER,                //广告
        TYPE_ACTIVITY,              //充值活动
        TYPE_OPEN_VIP,              //开通会员
        TYPE_PROMOTION;             //推广文案
    }

    /**
     * The inflater comes from the activity so rows pick up its theme.
     */
    public RechargeAdapter(Activity context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Adds rows without notifying; the caller must call notifyDataSetChanged afterwards.
     */
    public void append(List<RechargeEntity> list) {
        this.rechargeEntities.addAll(list);
    }

    /**
     * Releases the banner holder; call this when the hosting screen is torn down.
     */
    public void destroy() {
        if (bannerViewHolder != null) {
            bannerViewHolder.viewRecycled();
        }
    }

    /**
     * Empties the rows without notifying RecyclerView.
     */
    public void clear() {
        this.rechargeEntities.clear();
    }

    @Override
    public int getItemCount() {
        if (rechargeEntities == null) {
            return 0;
        } else {
            return rechargeEntities.size();
        }
    }

    /**
     * A null row or a negative position falls back to the content view type; otherwise the row's
     * own item type supplies the ordinal.
     */
    @Override
    public int getItemViewType(int position) {
        if (rechargeEntities != null && position >= 0) {
            if (rechargeEntities.get(position) == null) {
                return ITEM_TYPE.TYPE_CONTENT.ordinal();
            } else {
                return rechargeEntities.get(position).getItemType().ordinal();
            }
        } else {
            return ITEM_TYPE.TYPE_CONTENT.ordinal();
        }
    }

    /**
     * Maps a view-type ordinal back to its layout and holder class; the banner holder is also kept
     * in a field and given the activity.
     */
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int type) {
        if (type == ITEM_TYPE.TYPE_PAY_CHANNEL.ordinal()) {
            return new PayChannelViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_pay_channel, viewGroup,false));
        } else if (type == ITEM_TYPE.TYPE_CONTENT.ordinal()) {
            return new ItemContentViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_content, viewGroup,false));
        } else if (type == ITEM_TYPE.TYPE_DIVISION.ordinal()) {
            return new ItemDivisionViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_division, viewGroup,false));
        } else if (type == ITEM_TYPE.TYPE_CONFIRM.ordinal()) {
            return new ItemConfirmViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_confirm, viewGroup,false));
        } else if (type == ITEM_TYPE.TYPE_BANNER.ordinal()) {
            bannerViewHolder = new BannerViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_banner2, viewGroup,false));
            bannerViewHolder.setActivity(mContext);
            return bannerViewHolder;
        } else if (type == ITEM_TYPE.TYPE_OPEN_VIP.ordinal()) {
            return new OpenVipViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_open_vip, viewGroup,false));
        } else if (type == ITEM_TYPE.TYPE_PROMOTION.ordinal()) {
            return new RechargePromotionViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_promotion, viewGroup,false));
        }

        return null;
    }

    /**
     * Lets the division and banner holders release their resources before the standard recycling
     * runs.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof ItemDivisionViewHolder) {
            ((ItemDivisionViewHolder) holder).viewRecycled();
        } else if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).viewRecycled();
        }
        super.onViewRecycled(holder);
    }

    /**
     * Appends to entities rather than replacing it. Example: two goods beans add four rows: a
     * division, amount row index 0 (selected), amount row index 1, then a confirm row whose
     * selection is row 0. A null or empty list adds only the division and a confirm row with no
     * selection.
     */
    public void getRechargeEntities(List<RechargeEntity> entities, List<RechargeGoodsBean> list, String currentPayType, String channelKey, int payChannelId, String tips) {
        RechargeEntity itemDivision = new RechargeEntity();
        itemDivision.setItemType(ITEM_TYPE.TYPE_DIVISION);
        entities.add(itemDivision);
        RechargeEntity itemContent = null;
        if (list != null) {
            // Both markers are set together on the first bean, so the first row is always
            // preselected; the bean's recommend flag is copied but plays no part in the choice.
            boolean hasReComment = false;
            for (int i = 0, len = list.size(); i < len; i++) {
                RechargeGoodsBean bean = list.get(i);
                RechargeEntity itemContent2 = new RechargeEntity();
                // The index is the position within the goods list, not the adapter position.
                itemContent2.setIndex(i);
                itemContent2.setAmountUnit(bean.getAmountUnit());
                itemContent2.setGoodsName(bean.getGoodsName());
                itemContent2.setItemType(ITEM_TYPE.TYPE_CONTENT);
                itemContent2.setGoodsId(bean.getGoodsId());
                itemContent2.setActivityId(bean.getActivityId());
                itemContent2.setAmount(bean.getAmount());
                itemContent2.setAmountSymbol(bean.getAmountSymbol()); //货币符号
                itemContent2.setCybAmountText(bean.getCybAmountText());//详细充值货币
                itemContent2.setGbAmountText(bean.getGbAmountText());//赠送货币
                itemContent2.setDiscountText(bean.getDiscountText());//折扣比例
                // Stamping pay type, channel id and channel name on every amount row lets
                // whichever row gets selected carry its channel to the listener.
                itemContent2.setCurrentPayType(currentPayType);
                itemContent2.setPayChannelId(payChannelId);
                itemContent2.setPayChannelName(channelKey);
                itemContent2.setOriginalAmountText(bean.getOriginalAmountText());
                itemContent2.setRecommend(bean.isRecommend());
                // A row whose selected entity points to itself is treated as the selected row.
                if (!hasReComment && itemContent == null) {
                    itemContent2.setSelectedEntity(itemContent2);
                    itemContent = itemContent2;
                    hasReComment = true;
                }
                entities.add(itemContent2);
            }
        }
        RechargeEntity itemConfirm = new RechargeEntity();
        itemConfirm.setCurrentPayType(currentPayType);
        // Null when the goods list was null or empty.
        itemConfirm.setSelectedEntity(itemContent);
        itemConfirm.setPayChannelId(payChannelId);
        itemConfirm.setDescription(tips);
        //读取存储的充值信息
        ArrayList<HashMap<String, String>> simpleInfoList = SimpleInfoController.getSimpleInfoList(19);
        if (simpleInfoList != null && 0 < simpleInfoList.size()) {
            HashMap<String, String> stringStringHashMap = simpleInfoList.get(0);
            itemConfirm.setSavedInfoValue(StringUtils.toStringOrEmpty(stringStringHashMap.get("value")));
            itemConfirm.setSavedInfoKey(StringUtils.toStringOrEmpty(stringStringHashMap.get("key")));
        }
        // The confirm row is added last, so it ends up as the list's final row, which
        // getSelectedAmount relies on.
        itemConfirm.setItemType(ITEM_TYPE.TYPE_CONFIRM);
        entities.add(itemConfirm);
    }

    /**
     * Returns a click handler bound to one amount row: it clears the selection on every row, marks
     * this row as selecting itself, copies it onto the last row, redraws all rows and reports the
     * row to the listener if one is set.
     */
    private View.OnClickListener getSelectedAmount(RechargeEntity entity) {
        return view -> {
            for (RechargeEntity entity1 : rechargeEntities) {
                entity1.setSelectedEntity(null);
            }
            entity.setSelectedEntity(entity);
            // Assumes the last row is the confirm row built by getRechargeEntities.
            rechargeEntities.get(rechargeEntities.size() - 1).setSelectedEntity(entity);
            // A full refresh is needed because the previously selected row can be anywhere in the
            // list.
            notifyDataSetChanged();
            if (rechargeClickListener != null) {
                rechargeClickListener.onRechargeConfirm(entity);
            }
        };
    }

    /**
     * Fills the layout with avatar views, at most six avatars plus a trailing "more" cell. It
     * inserts a null into the caller's list to stand for that cell. Example: ten users give
     * newSize 6, a null inserted at index 6, and seven views; three users give three avatars and
     * no extra cell.
     */
    private void activityHeads(LinearLayout layout, List<CarUsersBean> carUsers) {
        layout.removeAllViews();
        int newSize = carUsers.size() > 6 ? 6 : carUsers.size();
        if (newSize == 6) {
            carUsers.add(6, null);
            newSize = newSize + 1;
        }
        for (int i = 0; i < newSize; i++) {
            View view = mLayoutInflater.inflate(R.layout.item_activity_head, null, false);
            SimpleDraweeView sdv = view.findViewById(R.id.sdv_head);
            TextView moreCount = view.findViewById(R.id.sdv_head_more);
            // Each head after the first gets the space_10_ dimension as its left margin.
            if (i > 0) {
                int margin = (int) ManhuarenApplication.getInstance().getResources()
                        .getDimension(R.dimen.space_10_);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sdv.getLayoutParams();
                layoutParams.setMargins(margin, 0, 0, 0);
                sdv.setLayoutParams(layoutParams);
            }
            // The inserted null entry shows the "more" count view instead of an image.
            if (carUsers.get(i) == null) {
                sdv.setVisibility(View.GONE);
                moreCount.setVisibility(View.VISIBLE);
            } else {
                moreCount.setVisibility(View.GONE);
                sdv.setVisibility(View.VISIBLE);
                sdv.setController(Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setUri(Uri.parse(StringUtils.toStringOrEmpty(carUsers.get(i).getHeadImage())))
                        .build());
            }
            layout.addView(view);
        }
    }

    /**
     * Binds by holder class, and every branch reads the row at the same position.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        RechargeEntity entity = rechargeEntities.get(position);        //当前实体
        // Shows the channel whose current pay type equals its own pay type, falling back to the
        // first channel in the list.
        if (holder instanceof PayChannelViewHolder) {                //  支付渠道的holder
            PayChannelViewHolder channelViewHolder = ((PayChannelViewHolder) holder);
            if (!StringUtils.isListEmpty(entity.getPayChannels())) {
                RechargeEntity tempEntity = entity.getPayChannels().get(0);
                for (RechargeEntity rechargeEntity : entity.getPayChannels()) {
                    // The dialog callback stamps the chosen pay type onto every channel, so this
                    // equality finds the active one.
                    if (StringUtils.equalsNullSafe(rechargeEntity.getCurrentPayType(), rechargeEntity.getPayType())) {
                        tempEntity = rechargeEntity;
                        break;
                    }
                }
                SystemModeImageViewConfig.applyDefaultImageAlpha(mContext, channelViewHolder.payChannelIv);
                // Clearing the image first keeps a recycled holder from briefly showing the
                // previous icon.
                channelViewHolder.payChannelIv.setImageBitmap(null);
                // A remote icon URL wins; without one, a built-in icon is chosen by pay type, and
                // an unknown type leaves the image empty.
                if (!StringUtils.isBlank(tempEntity.getPayChannelIcon())) {//小图片
                    channelViewHolder.payChannelIv.setImageBitmap(null);
                    ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toStringOrEmpty(tempEntity.getPayChannelIcon())
                            , channelViewHolder.payChannelIv, DisplayImageOptionsFactory.createIconOptions());
                } else if ("alipay".equals(tempEntity.getPayType())) {
                    channelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_alipay);
                } else if ("paypal".equals(tempEntity.getPayType())) {
                    channelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_paypal);
                } else if ("mycard".equals(tempEntity.getPayType())) {
                    channelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_mycard);
                } else if ("onepaid-sqcode".equals(tempEntity.getPayType())) {
                    channelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_onepaid_sqcode);
                } else if ("onepaid-sqbarcode".equals(tempEntity.getPayType())) {
                    channelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_onepaid_sqbarcode);
                } else if ("onepaid-netatm".equals(tempEntity.getPayType())) {
                    channelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_onepaid_netatm);
                } else if ("onepaid-etatm".equals(tempEntity.getPayType())) {
                    channelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_onepaid_etatm);
                } else if ("onepaid-credit".equals(tempEntity.getPayType())) {
                    channelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_onepaid_credit);
                } else if ("wxpay".equals(tempEntity.getPayType())) {
                    channelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_wxpay);
                } else if ("huaweipay".equals(tempEntity.getPayType())) {
                    channelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_huawei);
                } else {
                    channelViewHolder.payChannelIv.setImageBitmap(null);
                }
                channelViewHolder.palChannelTv.setText(StringUtils.toStringOrEmpty(tempEntity.getPayChannelName()));
                // With a single channel there is nothing to switch to, so the arrow is hidden and
                // the click is removed.
                if (entity.getPayChannels().size() == 1) {
                    channelViewHolder.moreChannelTv.setVisibility(View.GONE);
                    channelViewHolder.contentRl.setOnClickListener(null);
                } else {
                    channelViewHolder.moreChannelTv.setVisibility(View.VISIBLE);
                    channelViewHolder.contentRl.setOnClickListener(v -> showPayChannelDialog(mContext, entity.getPayChannels()));
                }
                return;
            }
            return;
        } else if (holder instanceof ItemContentViewHolder) {        //  充值面额的holder
            ItemContentViewHolder contentViewHolder = (ItemContentViewHolder) holder;
            try {
                // "#.##" keeps at most two decimals and drops trailing zeros: 30.0 shows as "30"
                // and 4.5 as "4.5". The symbol is prefixed, giving something like "$30".
                NumberFormat nFormat = new DecimalFormat("#.##");
                double a = entity.getAmount();
                contentViewHolder.amountTv.setText(StringUtils.toStringOrEmpty(entity.getAmountSymbol()) + StringUtils.toStringOrEmpty(nFormat.format(a)));
            } catch (Exception e) {
                // If formatting throws, the raw amount is shown as-is.
                contentViewHolder.amountTv.setText(StringUtils.toStringOrEmpty(entity.getAmountSymbol()) + StringUtils.toStringOrEmpty(entity.getAmount()));
            }

            // With bonus text, the amount text is start-aligned with 9dp and 15dp paddings;
            // without it, the text is centered with no padding.
            boolean isGbBlank = StringUtils.isBlank(entity.getGbAmountText());
            final int alignWay;
            final int topPadding;
            final int bottomPadding;
            if (!isGbBlank) {
                alignWay = Gravity.START;
                topPadding = ScreenUtils.dpToPx(9f);
                bottomPadding = ScreenUtils.dpToPx(15f);
            } else {
                alignWay = Gravity.CENTER;
                topPadding = 0;
                bottomPadding = 0;
            }
            // Splits the text at the first occurrence of the currency word: "600次元币" becomes "600"
            // in the amount view and "次元币" in the unit view. Other text goes entirely into the
            // amount view with an empty unit and zero unit padding.
            String amountText = entity.getCybAmountText();
            if(amountText != null && amountText.contains("次元币")){
                int injectIndex = amountText.indexOf("次元币");
                if(injectIndex != -1){
                    String beCut = amountText.substring(0,injectIndex);
                    String injectText =  "次元币";
                    resetAmountText(contentViewHolder,beCut,injectText,topPadding,bottomPadding,alignWay);
                }else{
                    resetAmountText(contentViewHolder, amountText, "", topPadding, 0, alignWay);
                }
            }else{
                resetAmountText(contentViewHolder,amountText, "", topPadding, 0, alignWay);
            }
            if (!isGbBlank) {   //赠阅币不为空
                contentViewHolder.gbAmountTv.setVisibility(View.VISIBLE);
                contentViewHolder.gbAmountTv.setText(StringUtils.emptyToDefault(entity.getGbAmountText(), " "));
            } else {
                contentViewHolder.gbAmountTv.setVisibility(View.GONE);
            }
            // Rebinding the listener each time keeps a recycled holder pointing at its current
            // row.
            contentViewHolder.contentRl.setOnClickListener(getSelectedAmount(entity));
            return;
        } else if (holder instanceof ItemConfirmViewHolder) {
            ItemConfirmViewHolder confirmViewHolder = (ItemConfirmViewHolder) holder;
            // The description is rendered as HTML with clickable links.
            confirmViewHolder.mDescriptionTv.setText(Html.fromHtml(StringUtils.toStringOrEmpty(entity.getDescription())));
            confirmViewHolder.mDescriptionTv.setMovementMethod(LinkMovementMethod.getInstance());
            TextHtmlUtil.applyLinkStyle(confirmViewHolder.mDescriptionTv);
            // setFlags replaces the whole paint flag set, which is why anti-aliasing is turned
            // back on in the next line.
            confirmViewHolder.mAgreementTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            confirmViewHolder.mAgreementTv.getPaint().setAntiAlias(true);//抗锯齿
            // Opens the in-app web page for the agreement, using web type 3.
            confirmViewHolder.mAgreementTv.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, MHRWebActivity.class);
                intent.putExtra("webType", 3);
                intent.putExtra("webAdUrl", "https://www.comic-app.example/protocol/");
                mContext.startActivity(intent);
            });
            // The retry area shows only when the row has retry info; retry passes the row to the
            // listener.
            if(!StringUtils.isBlank(entity.getRetryInfo())){
                confirmViewHolder.mTryRl.setVisibility(View.VISIBLE);
                confirmViewHolder.mRetryButton.setOnClickListener(v -> rechargeClickListener.onRetryConfirm(entity));
                confirmViewHolder.mClearTv.setOnClickListener(v -> {
                    // Deletes the same stored id that getRechargeEntities reads; the row itself is
                    // not redrawn here.
                    SimpleInfoController.deleteSimpleInfo(19);
                });
            }else{
                confirmViewHolder.mTryRl.setVisibility(View.GONE);
                // Removing the listener keeps a recycled holder from retrying an earlier row.
                confirmViewHolder.mRetryButton.setOnClickListener(null);
            }
        } else if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).bindView(entity.getBannerData());
        } else if (holder instanceof OpenVipViewHolder) {
            ((OpenVipViewHolder) holder).bindView(showOpenVipView, openVipTitle, openVipButtonText);
        } else if (holder instanceof RechargePromotionViewHolder) {
            ((RechargePromotionViewHolder) holder).bindView(entity.getPromotionData());
        }
    }

    /**
     * Returns the live list, so any change made through it also needs a notify call.
     */
    public List<RechargeEntity> getList() {
        return rechargeEntities;
    }

    /**
     * The dialog is built once with the first context passed in; later calls reuse it and ignore
     * their context argument.
     */
    private void showPayChannelDialog(Context context, ArrayList<RechargeEntity> channelEntities) {
        if (mPayChannelDialog == null) {
            mPayChannelDialog = new PayChannelDialog(context);
        }
        mPayChannelDialog.setChannels(channelEntities, entity -> {
            final String payType = entity.getPayType();
            final int payChannelId = entity.getPayChannelId();
            List<RechargeGoodsBean> goodsBeans = entity.getGoodsList();
            // A channel without a goods list leaves the rows and the listener untouched.
            if (goodsBeans != null) {
                for (int i = 0; i < rechargeEntities.size(); i++) {
                    // At a division row, the loop removes the row after it and steps back, so it
                    // stays on the division until that row is last, then removes the division too.
                    // Example: [channel, division, a0, a1, confirm] shrinks to [channel].
                    if (rechargeEntities.get(i).getItemType() == ITEM_TYPE.TYPE_DIVISION) {
                        if (i + 1 < rechargeEntities.size()) {
                            rechargeEntities.remove(i + 1);
                            i = i - 1;
                        } else {
                            rechargeEntities.remove(i);
                        }
                        continue;
                    }
                    // Channel rows keep their entity but get the new pay type stamped on each
                    // channel, which the bind step uses to pick the one shown.
                    if (rechargeEntities.get(i).getItemType() == ITEM_TYPE.TYPE_PAY_CHANNEL) {//支付渠道
                        if (!StringUtils.isListEmpty(rechargeEntities.get(i).getPayChannels())) {
                            for (RechargeEntity rechargeEntity : rechargeEntities.get(i).getPayChannels()) {
                                rechargeEntity.setCurrentPayType(payType);
                            }
                        }
                        continue;
                    }
                    // Rows before the division, which are the only ones still left, also take the
                    // new pay type.
                    rechargeEntities.get(i).setCurrentPayType(payType);
                }
                // Appends a fresh division, amount and confirm section for the new channel, with
                // its description as the tips.
                getRechargeEntities(rechargeEntities, goodsBeans, payType, entity.getPayChannelName(), payChannelId, entity.getDescription());
                notifyDataSetChanged();
                if (getMyChangePayMethod() != null) {
                    getMyChangePayMethod().onPayMethodChanged();
                }
            }
        });
        mPayChannelDialog.show();
    }

    /**
     * The bottomPadding value becomes the unit view's top padding, spacing it below the amount.
     */
    private void resetAmountText(ItemContentViewHolder viewHolder, String amount, String unitName, int topPadding, int bottomPadding, int alignWay) {
        viewHolder.cybAmountTv.setText(amount);
        viewHolder.mTvUnitName.setText(unitName);
        viewHolder.cybAmountTv.setPadding(0, topPadding, 0, 0);
        viewHolder.mTvUnitName.setPadding(0, bottomPadding, 0, 0);
        viewHolder.cybAmountTv.setGravity(alignWay);
        viewHolder.mTvUnitName.setGravity(alignWay);
    }

    /**
     * Caches the views of the pay-channel row.
     */
    public static class PayChannelViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout contentRl;
        private final ImageView payChannelIv;
        private final TextView palChannelTv;
        private final TextView moreChannelTv;

        public PayChannelViewHolder(View itemView) {
            super(itemView);
            contentRl = itemView.findViewById(R.id.rl_content);
            payChannelIv = itemView.findViewById(R.id.iv_pay_channel);
            palChannelTv = itemView.findViewById(R.id.tv_pay_channel);
            moreChannelTv = itemView.findViewById(R.id.tv_more_channel);
        }
    }

    /**
     * Caches the views of one amount row.
     */
    public static class ItemContentViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout contentRl;
        private final TextView amountTv;             //金额
        private final TextView cybAmountTv;          //详细充值货币(次元币)
        private final TextView gbAmountTv;           //赠阅币
        private final TextView mTvUnitName;

        public ItemContentViewHolder(View view) {
            super(view);
            contentRl = view.findViewById(R.id.rl_content);
            amountTv = view.findViewById(R.id.tv_amount);
            cybAmountTv = view.findViewById(R.id.tv_cyb_amount);
            gbAmountTv = view.findViewById(R.id.tv_gb_amount);
            mTvUnitName = view.findViewById(R.id.tv_unitName);
        }
    }

    /**
     * Holds no views; viewRecycled is called from onViewRecycled.
     */
    public static class ItemDivisionViewHolder extends RecyclerView.ViewHolder {
        public ItemDivisionViewHolder(View itemView) {
            super(itemView);
        }

        public void viewRecycled() {
        }
    }

    /**
     * Caches the views of the confirm row: description, agreement link, retry area and the
     * group-purchase views.
     */
    public static class ItemConfirmViewHolder extends RecyclerView.ViewHolder {
        private final TextView mDescriptionTv;
        private final TextView mAgreementTv;
        private final RelativeLayout mTryRl;
        private final TextView mClearTv;
        private final TextView mRetryButton;
        private final RelativeLayout groupPurchaseLayout;
        private final TextView tvChangeTitle;
        private final TextView tvChangeDate;
        private final TextView tvChangeDates;
        private final TextView tvChangeCart;
        private final LinearLayout changeHeadLayout;

        public ItemConfirmViewHolder(View itemView) {
            super(itemView);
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
     * onRechargeConfirm fires when an amount row is tapped, and onRetryConfirm fires from the
     * confirm row's retry button.
     */
    public interface RechargeClickListener {
        void onRechargeConfirm(RechargeEntity entity);
        void onRetryConfirm(RechargeEntity entity);
    }

    public void setRechargeClickListener(RechargeClickListener listener) {
        this.rechargeClickListener = listener;
    }

    public ChangePayMethod getMyChangePayMethod() {
        return myChangePayMethod;
    }

    /**
     * Fires after a channel switch has rebuilt and redrawn the rows.
     */
    public interface ChangePayMethod {
        void onPayMethodChanged();
    }

    public void setMyChangePayMethod(ChangePayMethod listener) {
        this.myChangePayMethod = listener;
    }

    public void setShowOpenVipView(boolean showOpenVipView) {
        this.showOpenVipView = showOpenVipView;
    }

    public void setOpenVipTitle(String title) {
        this.openVipTitle = title;
    }

    public void setOpenVipButtonText(String buttonText) {
        this.openVipButtonText = buttonText;
    }

    /**
     * Stored through setMyChangeCart and returned by getMyChangeCart.
     */
    public interface ChangeCart {
        void onCartChanged(RechargeEntity entity);
    }

    public ChangeCart getMyChangeCart() {
        return myChangeCart;
    }

    public void setMyChangeCart(ChangeCart tempListener) {
        this.myChangeCart = tempListener;
    }

    /**
     * Parses "H:M:S" into milliseconds; "01:02:03" gives 3,600,000 + 120,000 + 3,000 = 3,723,000.
     * Text with any other number of parts starts no timer.
     */
    private void startDate(String s, TextView tvDates, TextView tvDate, RechargeEntity entity) {
        String[] hms = s.split(":");
        if (hms.length == 3) {
            int totalMillis = StringUtils.parseIntSafe(hms[0]) * 60 * 60 * 1000 +
                    StringUtils.parseIntSafe(hms[1]) * 60 * 1000 +
                    StringUtils.parseIntSafe(hms[2]) * 1000;// 总共的毫秒
            // Ticks every 1000 ms and updates both text views.
            MinuSecTimeCountUtil minuTimeCount = new MinuSecTimeCountUtil(mContext, totalMillis, 1000L, tvDates, tvDate);
            minuTimeCount.start();
            // When the countdown ends, the row's countdown time is cleared and all rows are
            // redrawn.
            minuTimeCount.setCountDownFinishListener(() -> {
                entity.setCountDownTime(null);
                notifyDataSetChanged();
            });
        }
    }
}
