/*
 * Binds one RecyclerView list for a recharge dialog, where each RechargeEntity row is a goods
 * tile, a divider, a payment-channel row, a confirm block or a banner, told apart by the ordinal
 * of its item type. getRechargeEntities turns goods beans into rows in a fixed order: a divider,
 * one tile per goods, and the confirm row last. It marks the first tile as chosen, and the choice
 * is shared by reference through each row's selected entity. Tapping a tile moves that shared
 * choice to the tile and to the last row, and the confirm button hands the last row to the
 * RechargeClickListener. Callers load rows through append or getList, set the coin balances and
 * listeners, then refresh; the group-purchase countdown and the pay-channel dialog rewrite rows in
 * place and refresh the list themselves.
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
import com.soltetia.cartoon.activities.RechargeActivity;
import com.soltetia.cartoon.adapter.recharge.BannerViewHolder;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.CarUsersBean;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.bean.RechargeGoodsBean;
import com.soltetia.cartoon.common.dialog.PayChannelDialog;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.utils.MinuSecTimeCountUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TextHtmlUtil;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.view.VerticalTextView;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.RechargeEntity;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.SimpleInfoController;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 充值弹窗界面的adapter
 */

public class RechargeDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The host is held as an Activity, not a plain Context, because the divider row calls finish
     * on it after opening the full recharge screen.
     */
    protected Activity mContext;
    protected LayoutInflater mLayoutInflater;
    /**
     * Backing rows, where list index equals adapter position. The last element is expected to be
     * the confirm row, because a tile click writes the new choice into whatever row sits at the
     * end.
     */
    private List<RechargeEntity> rechargeEntities = new ArrayList<>();
    /**
     * Only the most recently created banner holder is kept, so destroy can stop it even if it was
     * not recycled first.
     */
    private BannerViewHolder bannerViewHolder;
    private RechargeClickListener rechargeClickListener;
    /**
     * Confirm button of the last bound confirm row. It stays null until such a row is bound, and
     * setConfirmPay does nothing while it is null.
     */
    private TextView mConfirmPayTv;
    /**
     * A single countdown is shared by the adapter. Starting a new one cancels the old one, so
     * rebinding the confirm row does not leave two timers writing into the same views.
     */
    private MinuSecTimeCountUtil minuSecTimeCountUtil;
    /**
     * Created on first use and reused for later channel choices.
     */
    private PayChannelDialog mPayChannelDialog;
    /**
     * Balance texts are copied into the confirm row only when it is bound, so a changed value
     * shows after the next refresh.
     */
    private String mangaCoinBalance;
    private String giftCoinBalance;
    /**
     * Optional callbacks. Each is checked for null before it is called, so leaving one unset just
     * skips that notification.
     */
    private ChangeCart myChangeCart;
    private ChangePayMethod myChangePayMethod;

    /**
     * The LayoutInflater is taken from the activity, so every holder and avatar view inflates with
     * the activity's theme.
     */
    public RechargeDialogAdapter(Activity context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * 处理拼邮里面人头像的数据
     */
    private void activityHeads(LinearLayout mllTeamHead, List<CarUsersBean> carUsersBeans) {
        // Draws the group-purchase member avatars. The layout is emptied first because the confirm
        // row can be bound many times; without this, avatars from earlier binds would pile up.
        mllTeamHead.removeAllViews();
        int listSize = carUsersBeans.size();
        // At most six avatars are drawn. With 3 members three heads appear, and with 9 members
        // only the first six do.
        if (listSize > 6) {
            listSize = 6;
        }

        // When the cap is reached, a null is inserted at index 6 and the loop runs once more. That
        // null is the marker drawn as the "more" view instead of an avatar, so 6 or more members
        // give seven child views. The insert changes the caller's list.
        if (listSize == 6) {
            carUsersBeans.add(6, null);
            listSize += 1;
        }
        for (int i = 0; i < listSize; i++) {
            View childView = mLayoutInflater.inflate(R.layout.item_activity_head, null, false);
            SimpleDraweeView mSdvHead = childView.findViewById(R.id.sdv_head);
            TextView mSdvHeadMore = childView.findViewById(R.id.sdv_head_more);
            // Every avatar after the first gets a left margin of space_10_, read through the
            // application's resources. The first avatar keeps the margin from its layout.
            if (i > 0) {
                int space = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10_);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSdvHead.getLayoutParams();
                params.setMargins(space, 0, 0, 0);
                mSdvHead.setLayoutParams(params);
            }
            // The null marker shows the "more" text in place of an avatar. Real members load their
            // head image through a Fresco controller, with animations playing automatically;
            // toStringOrEmpty turns a missing URL into an empty string.
            if (carUsersBeans.get(i) == null) {
                mSdvHead.setVisibility(View.GONE);
                mSdvHeadMore.setVisibility(View.VISIBLE);
            } else {
                mSdvHeadMore.setVisibility(View.GONE);
                mSdvHead.setVisibility(View.VISIBLE);
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setUri(Uri.parse(StringUtils.toStringOrEmpty(carUsersBeans.get(i).getHeadImage())))
                        .build();
                mSdvHead.setController(controller);
            }
            mllTeamHead.addView(childView);
        }
    }

    /**
     * 倒计时处理
     */
    private void startDate(String time, final TextView day, final TextView seconds, RechargeEntity entity) {
        // Expects an "H:M:S" string; any text that does not split into exactly three parts starts
        // no new countdown. Example: "01:30:05" gives 1·3600000 + 30·60000 + 5·1000 = 5405000 ms,
        // ticked every 1000 ms into the day and seconds views.
        String[] dates = time.split(":");
        int length = dates.length;
        if (length == 3) {
            int millis = StringUtils.parseIntSafe(dates[0]) * 60 * 60 * 1000 + StringUtils.parseIntSafe(dates[1]) * 60 * 1000 + StringUtils.parseIntSafe(dates[2]) * 1000;
            // The previous timer is cancelled before the shared field is replaced. Otherwise it
            // would keep ticking into the same views and later fire its own finish callback.
            if (minuSecTimeCountUtil != null) {
                minuSecTimeCountUtil.cancel();
            }
            minuSecTimeCountUtil = new MinuSecTimeCountUtil(mContext, millis, 1000L, day, seconds);
            minuSecTimeCountUtil.start();
            // On finish the listener drops the group purchase from this confirm row and refreshes
            // the whole list, so the rebind hides the group-purchase block.
            minuSecTimeCountUtil.setCountDownFinishListener(new MinuSecTimeCountUtil.CountDownFinishListener() {
                @Override
                public void onCountDownFinish() {
                    entity.setGroupPurchase(null);
                    //倒计时走完后回调处理，直接在当前页刷新数据
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Adds rows without notifying the RecyclerView, so the caller must refresh the adapter after
     * appending.
     */
    public void append(List<RechargeEntity> entities) {
        rechargeEntities.addAll(entities);
    }


    /**
     * Also does not notify. The list object itself is kept, so a reference obtained through
     * getList still points at the live rows.
     */
    public void clear() {
        rechargeEntities.clear();
    }

    /**
     * Stops the last created banner holder. Call it when the dialog goes away, because a banner
     * still attached at that time may not pass through onViewRecycled.
     */
    public void destroy() {
        if (bannerViewHolder != null) {
            bannerViewHolder.viewRecycled();
        }
    }

    public String getGiftCoinBalance() {
        return giftCoinBalance;
    }

    @Override
    public int getItemCount() {
        // With no rows the dialog list is simply empty.
        if (rechargeEntities == null) {
            return 0;
        }
        return rechargeEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View types are ordinals of RechargeAdapter.ITEM_TYPE and are matched again in
        // onCreateViewHolder. A null row or a negative position falls back to the goods-tile type
        // and so gets an ItemContentViewHolder.
        if (rechargeEntities == null || position < 0) {
            return RechargeAdapter.ITEM_TYPE.TYPE_CONTENT.ordinal();
        }
        if (null == rechargeEntities.get(position)) {
            return RechargeAdapter.ITEM_TYPE.TYPE_CONTENT.ordinal();
        }
        return rechargeEntities.get(position).getItemType().ordinal();
    }

    /**
     * Returns the backing list itself, not a copy. Changes made through it show after the next
     * refresh.
     */
    public List<RechargeEntity> getList() {
        return rechargeEntities;
    }

    public String getMangaCoinBalance() {
        return mangaCoinBalance;
    }

    public ChangeCart getMyChangeCart() {
        return myChangeCart;
    }

    public ChangePayMethod getMyChangePayMethod() {
        return myChangePayMethod;
    }

    /**
     * Appends rows for one payment method to entities, which is the adapter's own list when called
     * from the pay-channel dialog. The rows are a divider carrying the fee texts, one tile per
     * goods bean, then the confirm row. Example: three beans give divider, tile 0, tile 1, tile 2,
     * confirm, with tile 0 highlighted. With null data only the divider and the confirm row are
     * added, and the confirm row's choice is null.
     */
    public void getRechargeEntities(List<RechargeEntity> entities
            , List<RechargeGoodsBean> data, String payMethod, String originalAmountText
            , int subOrderType, String description, ArrayList<String> feeTexts) {
        RechargeEntity rechargeEntity = null;
        RechargeEntity divisionEntity = new RechargeEntity();
        divisionEntity.setItemType(RechargeAdapter.ITEM_TYPE.TYPE_DIVISION);
        divisionEntity.setFeeTexts(feeTexts);
        entities.add(divisionEntity);

        if (data != null) {
            boolean isSelect = false;
            int length = data.size();
            for (int i = 0; i < length; i++) {
                RechargeGoodsBean rechargeGoodsBean = data.get(i);
                RechargeEntity rechargeEntityTemp = new RechargeEntity();
                // This stores the goods index, not the adapter position. setGridSpacingDecoration
                // takes it modulo 3 to pick the tile's column.
                rechargeEntityTemp.setPosition(i);
                rechargeEntityTemp.setAmountUnit(rechargeGoodsBean.getAmountUnit());
                rechargeEntityTemp.setGoodsName(rechargeGoodsBean.getGoodsName());
                rechargeEntityTemp.setItemType(RechargeAdapter.ITEM_TYPE.TYPE_CONTENT);
                rechargeEntityTemp.setGoodsId(rechargeGoodsBean.getGoodsId());
                rechargeEntityTemp.setActivityId(rechargeGoodsBean.getActivityId());
                rechargeEntityTemp.setAmount(rechargeGoodsBean.getAmount());
                rechargeEntityTemp.setAmountSymbol(rechargeGoodsBean.getAmountSymbol());
                rechargeEntityTemp.setCybAmountText(rechargeGoodsBean.getCybAmountText());
                rechargeEntityTemp.setGbAmountText(rechargeGoodsBean.getGbAmountText());
                rechargeEntityTemp.setDiscountText(rechargeGoodsBean.getDiscountText());
                // Each tile's channel name is filled from the originalAmountText argument; the
                // pay-channel dialog passes the chosen channel's name there.
                rechargeEntityTemp.setChannelName(originalAmountText);
                rechargeEntityTemp.setOriginalAmountText(rechargeGoodsBean.getOriginalAmountText());
                rechargeEntityTemp.setRecommend(rechargeGoodsBean.isRecommend());
                // Only the first bean is chosen. Its tile's selected entity points to itself,
                // while later tiles keep a null choice because rechargeEntity is already set.
                if (!isSelect && rechargeEntity == null) {
                    isSelect = true;
                    rechargeEntity = rechargeEntityTemp;
                    rechargeEntity.setSelectedEntity(rechargeEntityTemp);
                }
                entities.add(rechargeEntityTemp);
            }
        }

        RechargeEntity rechargeEntity2 = new RechargeEntity();
        rechargeEntity2.setCurrentPayMethod(payMethod);
        // The confirm row points at the same chosen tile object. A tile click later repoints it,
        // and the confirm listener reads the choice from here.
        rechargeEntity2.setSelectedEntity(rechargeEntity);
        rechargeEntity2.setSubOrderType(subOrderType);
        rechargeEntity2.setDescription(description);
        // When simple info list 19 has entries, its first entry's "value" and "key" are copied
        // onto the confirm row. Otherwise those fields stay unset.
        ArrayList<HashMap<String, String>> simpleInfoList = SimpleInfoController.getSimpleInfoList(19);
        if (simpleInfoList != null && simpleInfoList.size() > 0) {
            HashMap<String, String> mapTemp = simpleInfoList.get(0);
            HashMap<String, String> map = mapTemp;
            rechargeEntity2.setInfoValue(StringUtils.toStringOrEmpty(map.get("value")));
            rechargeEntity2.setInfoKey(StringUtils.toStringOrEmpty(map.get("key")));
        }
        rechargeEntity2.setItemType(RechargeAdapter.ITEM_TYPE.TYPE_CONFIRM);
        entities.add(rechargeEntity2);

        // Moves any pay-channel row already in the list to just before the last row, so the
        // confirm row stays last. Example: [channel, divider, tile, confirm] becomes [divider,
        // tile, channel, confirm]. The loop then meets the channel again at index 2, and moving it
        // again leaves it in place.
        int length = entities.size();
        for (int i = 0; i < length; i++) {
            RechargeEntity rechargeEntity1 = entities.get(i);
            if (rechargeEntity1.getItemType() == RechargeAdapter.ITEM_TYPE.TYPE_PAY_CHANNEL) {
                //支付渠道项移到确认项之前
                entities.remove(i);
                entities.add(entities.size() - 1, rechargeEntity1);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every branch below works on this row; the holder's type decides which of its fields are
        // read.
        final RechargeEntity rechargeEntity = rechargeEntities.get(position);
        if (holder instanceof PayChannelViewHolder) {
            PayChannelViewHolder payChannelViewHolder = (PayChannelViewHolder) holder;
            RechargeEntity rechargeEntity1 = null;
            // The first listed channel is shown by default, unless a channel's current pay method
            // equals its own pay method; then the first such match is shown. A row with no
            // channels is left as inflated.
            if (!StringUtils.isListEmpty(rechargeEntity.getPayChannels())) {
                rechargeEntity1 = rechargeEntity.getPayChannels().get(0);
                //选中的支付渠道
                for (RechargeEntity child : rechargeEntity.getPayChannels()) {
                    //渠道的标识和支付方式的标识一样就默认选择这个支付方式
                    if (StringUtils.equalsNullSafe(child.getCurrentPayMethod(), child.getPayMethod())) {
                        rechargeEntity1 = child;
                        break;
                    }
                }
            } else {
                return;
            }
            // The icon is dimmed for the system display mode and cleared first, so a recycled
            // holder does not keep the previous channel's icon while a new image loads.
            SystemModeImageViewConfig.applyDefaultImageAlpha(mContext, payChannelViewHolder.getChannelImageView(payChannelViewHolder));
            payChannelViewHolder.getChannelImageView(payChannelViewHolder).setImageBitmap(null);
            // A remote icon URL takes priority. Without one, the pay method string picks a bundled
            // mipmap, and an unrecognised method leaves the icon empty.
            if (!StringUtils.isBlank(rechargeEntity1.getIconUrl())) {
                //使用图片路径
                payChannelViewHolder.getChannelImageView(payChannelViewHolder).setImageBitmap(null);
                ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toStringOrEmpty(rechargeEntity1.getIconUrl()), payChannelViewHolder.getChannelImageView(payChannelViewHolder), DisplayImageOptionsFactory.getDefaultOptions());
            } else {
                if ("alipay".equals(rechargeEntity1.getPayMethod())) {
                    payChannelViewHolder.getChannelImageView(payChannelViewHolder).setImageResource(R.mipmap.icon_alipay);
                } else if ("paypal".equals(rechargeEntity1.getPayMethod())) {
                    payChannelViewHolder.getChannelImageView(payChannelViewHolder).setImageResource(R.mipmap.icon_paypal);
                } else if ("mycard".equals(rechargeEntity1.getPayMethod())) {
                    payChannelViewHolder.getChannelImageView(payChannelViewHolder).setImageResource(R.mipmap.icon_mycard);
                } else if ("onepaid-sqcode".equals(rechargeEntity1.getPayMethod())) {
                    payChannelViewHolder.getChannelImageView(payChannelViewHolder).setImageResource(R.mipmap.icon_onepaid_sqcode);
                } else if ("onepaid-sqbarcode".equals(rechargeEntity1.getPayMethod())) {
                    payChannelViewHolder.getChannelImageView(payChannelViewHolder).setImageResource(R.mipmap.icon_onepaid_sqbarcode);
                } else if ("onepaid-netatm".equals(rechargeEntity1.getPayMethod())) {
                    payChannelViewHolder.getChannelImageView(payChannelViewHolder).setImageResource(R.mipmap.icon_onepaid_netatm);
                } else if ("onepaid-etatm".equals(rechargeEntity1.getPayMethod())) {
                    payChannelViewHolder.getChannelImageView(payChannelViewHolder).setImageResource(R.mipmap.icon_onepaid_etatm);
                } else if ("onepaid-credit".equals(rechargeEntity1.getPayMethod())) {
                    payChannelViewHolder.getChannelImageView(payChannelViewHolder).setImageResource(R.mipmap.icon_onepaid_credit);
                } else if ("wxpay".equals(rechargeEntity1.getPayMethod())) {
                    payChannelViewHolder.getChannelImageView(payChannelViewHolder).setImageResource(R.mipmap.icon_wxpay);
                } else {
                    payChannelViewHolder.getChannelImageView(payChannelViewHolder).setImageBitmap(null);
                }
            }
            payChannelViewHolder.getChannelTextView(payChannelViewHolder).setText(StringUtils.toStringOrEmpty(rechargeEntity1.getChannelName()));
            payChannelViewHolder.getContentLayout(payChannelViewHolder).setVisibility(View.VISIBLE);
        } else if (holder instanceof ItemContentViewHolder) {
            ItemContentViewHolder itemContentViewHolder = (ItemContentViewHolder) holder;
            // The label has three states: the packet icon with no text when gift coins are
            // offered, the discount text on a transparent background, or nothing. Each branch sets
            // both text and background because the holder may come from another tile.
            if (!StringUtils.isBlank(rechargeEntity.getGbAmountText())) {
                //有送币时显示红包图标，不显示标签文字
                itemContentViewHolder.getLabelTv(itemContentViewHolder).setText("");
                itemContentViewHolder.getLabelTv(itemContentViewHolder).setBackgroundResource(R.mipmap.icon_packet);
            } else if (!StringUtils.isBlank(rechargeEntity.getDiscountText())) {
                itemContentViewHolder.getLabelTv(itemContentViewHolder).setText(rechargeEntity.getDiscountText());
                itemContentViewHolder.getLabelTv(itemContentViewHolder).setBackgroundResource(android.R.color.transparent);
            } else {
                itemContentViewHolder.getLabelTv(itemContentViewHolder).setText("");
                itemContentViewHolder.getLabelTv(itemContentViewHolder).setBackgroundResource(android.R.color.transparent);
            }
            //设置原价中间线
            if (!StringUtils.isBlank(rechargeEntity.getOriginalAmountText())) {
                itemContentViewHolder.getOriginalAmountTv(itemContentViewHolder).setVisibility(View.VISIBLE);
                itemContentViewHolder.getOriginalAmountTv(itemContentViewHolder).getPaint().setFlags(itemContentViewHolder.getOriginalAmountTv(itemContentViewHolder).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                itemContentViewHolder.getOriginalAmountTv(itemContentViewHolder).setText(StringUtils.toStringOrEmpty(rechargeEntity.getOriginalAmountText()));
            } else {
                itemContentViewHolder.getOriginalAmountTv(itemContentViewHolder).setText("");
                itemContentViewHolder.getOriginalAmountTv(itemContentViewHolder).getPaint().setFlags(itemContentViewHolder.getOriginalAmountTv(itemContentViewHolder).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                itemContentViewHolder.getOriginalAmountTv(itemContentViewHolder).setVisibility(View.GONE);
            }
            itemContentViewHolder.getCybAmountTv(itemContentViewHolder).setText(StringUtils.toStringOrEmpty(rechargeEntity.getCybAmountText()));
            //设置金钱
            try {
                NumberFormat format = new DecimalFormat("#.##");
                itemContentViewHolder.getAmountTv(itemContentViewHolder).setText(StringUtils.toStringOrEmpty(rechargeEntity.getAmountSymbol()) + StringUtils.toStringOrEmpty(format.format(rechargeEntity.getAmount())));
            } catch (Exception e) {
                itemContentViewHolder.getAmountTv(itemContentViewHolder).setText(StringUtils.toStringOrEmpty(rechargeEntity.getAmountSymbol()) + StringUtils.toStringOrEmpty(Float.valueOf(rechargeEntity.getAmount())));
            }
            //设置送币
            if (!StringUtils.isBlank(rechargeEntity.getGbAmountText())) {
                itemContentViewHolder.getOriginalAmountTv(itemContentViewHolder).setVisibility(View.GONE);
                itemContentViewHolder.getGbAmountTv(itemContentViewHolder).setVisibility(View.VISIBLE);
                itemContentViewHolder.getGbAmountTv(itemContentViewHolder).setText(StringUtils.emptyToDefault(rechargeEntity.getGbAmountText(), " "));
            } else {
                itemContentViewHolder.getGbAmountTv(itemContentViewHolder).setVisibility(View.GONE);
            }
            //原价和送币都隐藏时，保留空的送币占位
            if (itemContentViewHolder.getOriginalAmountTv(itemContentViewHolder).getVisibility() == View.GONE && itemContentViewHolder.getGbAmountTv(itemContentViewHolder).getVisibility() == View.GONE) {
                itemContentViewHolder.getGbAmountTv(itemContentViewHolder).setVisibility(View.VISIBLE);
                itemContentViewHolder.getGbAmountTv(itemContentViewHolder).setText("");
            }

            // A tile is highlighted when its selected entity carries its own goods id. The chosen
            // tile holds a reference to itself and the other tiles hold null, as set by
            // getRechargeEntities and the click listener.
            if (null != rechargeEntity.getSelectedEntity() && StringUtils.equalsNullSafe(rechargeEntity.getSelectedEntity().getGoodsId(), rechargeEntity.getGoodsId())) {
                //选中状态
                itemContentViewHolder.getContentLayout(itemContentViewHolder).setBackgroundResource(R.drawable.bg_rechage_goods_select_dialog);
                // The chosen tile gets no click listener, so tapping it again does nothing.
                // Unchosen tiles get the listener built by getSelectedAmount.
                itemContentViewHolder.getContentLayout(itemContentViewHolder).setOnClickListener(null);
                itemContentViewHolder.getAmountTv(itemContentViewHolder).setTextColor(ContextCompat.getColor(mContext, R.color.color_secondary));
                itemContentViewHolder.getCybAmountTv(itemContentViewHolder).setTextColor(ContextCompat.getColor(mContext, R.color.color_secondary));
            } else {
                //未选中状态
                itemContentViewHolder.getContentLayout(itemContentViewHolder).setBackgroundResource(R.drawable.bg_rechage_goods_normal_dialog);
                itemContentViewHolder.getContentLayout(itemContentViewHolder).setOnClickListener(getSelectedAmount(rechargeEntity, itemContentViewHolder));
                itemContentViewHolder.getAmountTv(itemContentViewHolder).setTextColor(ContextCompat.getColor(mContext, R.color.color_front14));
                itemContentViewHolder.getCybAmountTv(itemContentViewHolder).setTextColor(ContextCompat.getColor(mContext, R.color.color_front14));
            }
            // Margins are set on every bind, because a recycled holder would otherwise keep the
            // margins of a tile from another column.
            setGridSpacingDecoration(position, itemContentViewHolder.getContentLayout(itemContentViewHolder));
        } else if (holder instanceof ItemConfirmViewHolder) {
            ItemConfirmViewHolder itemConfirmViewHolder = (ItemConfirmViewHolder) holder;
            // The description is parsed as HTML. LinkMovementMethod makes its links respond to
            // taps, and TextHtmlUtil then styles those links.
            itemConfirmViewHolder.getDescriptionTv(itemConfirmViewHolder).setText(Html.fromHtml(StringUtils.toStringOrEmpty(rechargeEntity.getDescription())));
            itemConfirmViewHolder.getDescriptionTv(itemConfirmViewHolder).setMovementMethod(LinkMovementMethod.getInstance());
            TextHtmlUtil.applyLinkStyle(itemConfirmViewHolder.getDescriptionTv(itemConfirmViewHolder));
            //设置下划线
            itemConfirmViewHolder.getAgreementTv(itemConfirmViewHolder).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            //抗锯齿
            itemConfirmViewHolder.getAgreementTv(itemConfirmViewHolder).getPaint().setAntiAlias(true);
            // The two paint calls above must stay in this order: setFlags replaces every flag with
            // underline alone, so anti-aliasing is turned back on afterwards. Tapping the
            // agreement opens the web activity with web type 3 and a fixed agreement address.
            itemConfirmViewHolder.getAgreementTv(itemConfirmViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MHRWebActivity.class);
                    intent.putExtra("webType", 3);
                    intent.putExtra("webAdUrl", "https://www.comic-app.example/protocol/");
                    mContext.startActivity(intent);
                }
            });
            // A handle on the confirm button is kept so setConfirmPay can relabel it later. If
            // several confirm rows are bound, the last one bound wins.
            mConfirmPayTv = itemConfirmViewHolder.getConfirmTv(itemConfirmViewHolder);
            // The confirm row itself is handed to the listener: its selected entity holds the
            // chosen goods, and its current pay method holds the chosen channel.
            itemConfirmViewHolder.getConfirmTv(itemConfirmViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rechargeClickListener != null) {
                        rechargeClickListener.onRechargeConfirm(rechargeEntity);
                    }
                }
            });
            // The title is the message followed by the member count and rendered as HTML. For
            // example, message "Join" with 2 of 5 members gives "Join   (2/5) ".
            if (rechargeEntity.getGroupPurchase() != null) {
                itemConfirmViewHolder.getGroupPurchaseLayout(itemConfirmViewHolder).setVisibility(View.VISIBLE);
                String concatActivities = rechargeEntity.getGroupPurchase().getMessage() + "   " + "(" + rechargeEntity.getGroupPurchase().getCurrentPersonNum() + "/" + rechargeEntity.getGroupPurchase().getMaxPersonNum() + ") ";
                itemConfirmViewHolder.getChangeTitleTv(itemConfirmViewHolder).setText(Html.fromHtml(concatActivities));
                activityHeads(itemConfirmViewHolder.getChangeHeadLayout(itemConfirmViewHolder), rechargeEntity.getGroupPurchase().getCarusers());
                // TimerUtil converts the end time into the text that startDate splits on colons.
                // Each bind restarts the shared countdown from this value.
                String serverFormattedTime = TimerUtil.formatCountdownToServer(StringUtils.toStringOrEmpty(rechargeEntity.getGroupPurchase().getEffectEndTime()));
                startDate(serverFormattedTime, itemConfirmViewHolder.getChangeDateTv(itemConfirmViewHolder), itemConfirmViewHolder.getChangeDatesTv(itemConfirmViewHolder), rechargeEntity);
                itemConfirmViewHolder.getChangeCartTv(itemConfirmViewHolder).setText(rechargeEntity.getGroupPurchase().getButtonStatus());
                // The group-purchase button shows the status text from the group purchase and
                // passes the confirm row to ChangeCart when tapped.
                itemConfirmViewHolder.getChangeCartTv(itemConfirmViewHolder).setOnClickListener(v -> {
                    if (getMyChangeCart() != null) {
                        getMyChangeCart().onChangeCart(rechargeEntity);
                    }
                });
            } else {
                itemConfirmViewHolder.getGroupPurchaseLayout(itemConfirmViewHolder).setVisibility(View.GONE);
            }
            // Balances come from fields filled by the setters, so they must be set before the
            // refresh that binds this row.
            itemConfirmViewHolder.getPropJbCountTv(itemConfirmViewHolder).setText(getMangaCoinBalance());
            itemConfirmViewHolder.getPropZbCountTv(itemConfirmViewHolder).setText(getGiftCoinBalance());
        } else if (holder instanceof ItemDivisionViewHolder) {
            ItemDivisionViewHolder itemDivisionViewHolder = (ItemDivisionViewHolder) holder;
            // Both notice views are hidden on every bind, so the divider shows only the "more
            // recharge" entry. That entry opens the full recharge screen and then finishes the
            // host activity.
            itemDivisionViewHolder.getNoticeIv(itemDivisionViewHolder).setVisibility(View.GONE);
            itemDivisionViewHolder.getNoticeTv(itemDivisionViewHolder).setVisibility(View.GONE);
            //更多充值方式
            itemDivisionViewHolder.getMoreRechargeTv(itemDivisionViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打开充值页面
                    Intent intent = new Intent(mContext, RechargeActivity.class);
                    mContext.startActivity(intent);
                    mContext.finish();
                }
            });
        } else if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).bindView(rechargeEntity.getBannerData());
        }
    }

    @NonNull
    private View.OnClickListener getSelectedAmount(RechargeEntity rechargeEntity, ItemContentViewHolder itemContentViewHolder) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (RechargeEntity rechargeEntity1 : rechargeEntities) {
                    rechargeEntity1.setSelectedEntity(null);
                }
                rechargeEntity.setSelectedEntity(rechargeEntity);
                List<RechargeEntity> rechargeEntityList = rechargeEntities;
                RechargeEntity lastEntity = rechargeEntityList.get(rechargeEntities.size() - 1);
                lastEntity.setSelectedEntity(rechargeEntity);
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type ordinal maps to its own dialog layout, inflated against the parent without
        // attaching, as RecyclerView requires.
        if (viewType == RechargeAdapter.ITEM_TYPE.TYPE_PAY_CHANNEL.ordinal()) {
            PayChannelViewHolder payChannelViewHolder = new PayChannelViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_pay_channel_dialog, parent, false));
            return payChannelViewHolder;
        } else if (viewType == RechargeAdapter.ITEM_TYPE.TYPE_CONTENT.ordinal()) {
            ItemContentViewHolder itemContentViewHolder = new ItemContentViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_content_dialog, parent, false));
            return itemContentViewHolder;
        } else if (viewType == RechargeAdapter.ITEM_TYPE.TYPE_DIVISION.ordinal()) {
            ItemDivisionViewHolder itemDivisionViewHolder = new ItemDivisionViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_division_dialog, parent, false));
            return itemDivisionViewHolder;
        } else if (viewType == RechargeAdapter.ITEM_TYPE.TYPE_CONFIRM.ordinal()) {
            ItemConfirmViewHolder itemConfirmViewHolder = new ItemConfirmViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_confirm_dialog, parent, false));
            return itemConfirmViewHolder;
        } else if (viewType == RechargeAdapter.ITEM_TYPE.TYPE_BANNER.ordinal()) {
            // The banner holder is also stored in a field for destroy and is given the host
            // activity.
            bannerViewHolder = new BannerViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_banner_dialog, parent, false));
            bannerViewHolder.setActivity(mContext);
            return bannerViewHolder;
        }
        // An ordinal matching no branch yields null.
        return null;
    }


    /**
     * 当此holder被回收时调用
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Stops the divider's notice timer and the banner when their views are recycled; the other
        // holders need no cleanup here.
        if (holder instanceof ItemDivisionViewHolder) {
            ((ItemDivisionViewHolder) holder).viewRecycled();
        } else if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).viewRecycled();
        }
        super.onViewRecycled(holder);
    }


    /**
     * Sets the confirm button's text from a string resource id. It has no effect until a confirm
     * row has been bound.
     */
    public void setConfirmPay(int resourceId) {
        if (mConfirmPayTv != null) {
            mConfirmPayTv.setText(resourceId);
        }
    }

    /**
     * Stored for the confirm row; a refresh is needed for the new text to appear.
     */
    public void setGiftCoinBalance(String giftCoinBalance) {
        this.giftCoinBalance = giftCoinBalance;
    }

    public void setMangaCoinBalance(String mangaCoinBalance) {
        this.mangaCoinBalance = mangaCoinBalance;
    }

    public void setMyChangeCart(ChangeCart myChangeCart) {
        this.myChangeCart = myChangeCart;
    }

    public void setMyChangePayMethod(ChangePayMethod myChangePayMethod) {
        this.myChangePayMethod = myChangePayMethod;
    }

    /**
     * The listener is read at click time, so it can be set or replaced after rows are bound.
     */
    public void setRechargeClickListener(RechargeClickListener rechargeClickListener) {
        this.rechargeClickListener = rechargeClickListener;
    }

    /**
     * 设置RecyclerView设置网格状间隔(适用于网格分割线不需要绘制的间隔装饰)
     *
     * @param itemPosition 当前位置
     */
    private void setGridSpacingDecoration(int itemPosition, View anchorView) {
        // Margins follow the tile's column in a three-column grid, taken from its goods index
        // modulo 3 rather than the adapter position, so the divider row ahead of the tiles does
        // not shift the columns. Example: goods index 4 lands in column 1. Column 0 gets left
        // 2×space_10 and right space_3; column 1 gets space_7 on both sides; column 2 gets left
        // space_3 and right 2×space_10. Every tile gets top space_15 and bottom 0.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) anchorView.getLayoutParams();
        int left, right, top, edgeSpace, space;
        edgeSpace = mContext.getResources().getDimensionPixelSize(R.dimen.space_15);
        space = mContext.getResources().getDimensionPixelSize(R.dimen.space_10);
        top = mContext.getResources().getDimensionPixelSize(R.dimen.space_7);
        right = mContext.getResources().getDimensionPixelSize(R.dimen.space_3);
        if ((rechargeEntities).get(itemPosition).getPosition() % 3 == 0) {
            left = 2 * space;
            lp.setMargins(left, edgeSpace, right, 0);
            anchorView.setLayoutParams(lp);
        } else if ((rechargeEntities).get(itemPosition).getPosition() % 3 == 1) {
            left = top;
            right = top;
            lp.setMargins(left, edgeSpace, right, 0);
            anchorView.setLayoutParams(lp);
        } else {
            left = right;
            right = space * 2;
            lp.setMargins(left, edgeSpace, right, 0);
            anchorView.setLayoutParams(lp);
        }
    }

    /**
     * Shows the reusable pay-channel dialog. Choosing a channel that has a goods list drops every
     * row from the divider to the end and gives the remaining rows the new pay method.
     * getRechargeEntities then appends a new divider, tiles and confirm row for that channel, the
     * list refreshes, and ChangePayMethod is told. A channel with a null goods list changes
     * nothing.
     */
    private void showPayChannelDialog(Context context, final ArrayList<RechargeEntity> channelEntities) {
        if (mPayChannelDialog == null) {
            mPayChannelDialog = new PayChannelDialog(context);
        }
        mPayChannelDialog.setChannels(channelEntities, new PayChannelDialog.Callback() {
            @Override
            public void onChannelSelected(RechargeEntity channelEntity) {
                final String payMethod = channelEntity.getPayMethod();
                final int subOrderType = channelEntity.getSubOrderType();
                final List<RechargeGoodsBean> data = channelEntity.getGoodsList();
                // 设置更多选择的支付方式使用
                // 保持一致
                if (data != null) {
                    // At the divider, the row after it is removed and m steps back, so the divider
                    // is met again until it is last and is removed itself. Example: [banner,
                    // divider, tile 0, tile 1, confirm] shrinks to [banner] as tile 0, tile 1,
                    // confirm and then the divider go.
                    for (int m = 0; m < rechargeEntities.size(); m++) {
                        if (rechargeEntities.get(m).getItemType() == RechargeAdapter.ITEM_TYPE.TYPE_DIVISION) {
                            //去除分割项及其后的商品数据
                            if (m + 1 < rechargeEntities.size()) {
                                rechargeEntities.remove(m + 1);
                                m--;
                            } else {
                                rechargeEntities.remove(m);
                            }
                        } else if (rechargeEntities.get(m).getItemType() == RechargeAdapter.ITEM_TYPE.TYPE_PAY_CHANNEL) {
                            //支付渠道部分
                            if (!StringUtils.isListEmpty(rechargeEntities.get(m).getPayChannels())) {
                                for (RechargeEntity entity : rechargeEntities.get(m).getPayChannels()) {
                                    entity.setCurrentPayMethod(payMethod);
                                }
                            }
                        } else {
                            rechargeEntities.get(m).setCurrentPayMethod(payMethod);
                        }
                    }
                    // New rows are appended after the rows that were kept, and any kept
                    // pay-channel row is then moved before the new confirm row.
                    getRechargeEntities(rechargeEntities, data, payMethod, channelEntity.getChannelName(), subOrderType, channelEntity.getDescription(), channelEntity.getFeeTexts());
                    notifyDataSetChanged();
                    if (getMyChangePayMethod() != null) {
                        getMyChangePayMethod().onPayMethodChanged();
                    }
                }
            }
        });
        mPayChannelDialog.show();
    }

    /**
     * onRechargeConfirm receives the confirm row when the confirm button is tapped.
     */
    public interface RechargeClickListener {
        void onRechargeConfirm(RechargeEntity entity);

        void onRetryConfirm(RechargeEntity entity);
    }

    /**
     * Called with the confirm row when the group-purchase button is tapped.
     */
    public interface ChangeCart {
        void onChangeCart(RechargeEntity entity);
    }

    /**
     * Called once a channel picked in the dialog has rebuilt the rows and the list has been
     * refreshed.
     */
    public interface ChangePayMethod {
        void onPayMethodChanged();
    }

    /**
     * Holder for the divider row; its notice text view runs a timer that viewRecycled stops.
     */
    public static class ItemDivisionViewHolder extends RecyclerView.ViewHolder {
        private VerticalTextView mNoticeTv;
        private ImageView mNoticeIv;
        private TextView moreRecharge;

        public ItemDivisionViewHolder(View itemView) {
            super(itemView);
            mNoticeTv = itemView.findViewById(R.id.tv_notice);
            mNoticeIv = itemView.findViewById(R.id.iv_notice);
            moreRecharge = itemView.findViewById(R.id.tv_more_recharge);
        }

        /**
         * Views are reached through static accessors that take the holder as an argument; every
         * bind in the adapter uses them.
         */
        static TextView getMoreRechargeTv(ItemDivisionViewHolder itemDivisionViewHolder) {
            return itemDivisionViewHolder.moreRecharge;
        }

        static ImageView getNoticeIv(ItemDivisionViewHolder itemDivisionViewHolder) {
            return itemDivisionViewHolder.mNoticeIv;
        }

        static VerticalTextView getNoticeTv(ItemDivisionViewHolder itemDivisionViewHolder) {
            return itemDivisionViewHolder.mNoticeTv;
        }


        /**
         * 关闭定时器
         */
        public void viewRecycled() {
            // The guard covers a layout without the notice view, where findViewById gives null.
            if (mNoticeTv != null) {
                mNoticeTv.stopTimer();
            }
        }
    }

    /**
     * Holder for one goods tile. contentRl is the area that is tapped, highlighted and given grid
     * margins, and the text views hold the label, price, original price and coin lines.
     */
    public static class ItemContentViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout contentRl;
        private TextView LabelTv;
        private TextView amountTv;
        private TextView originalAmountTv;
        private TextView cybAmountTv;
        private TextView gbAmountTv;

        public ItemContentViewHolder(View itemView) {
            super(itemView);
            contentRl = itemView.findViewById(R.id.rl_content);
            LabelTv = itemView.findViewById(R.id.tv_label);
            amountTv = itemView.findViewById(R.id.tv_amount);
            originalAmountTv = itemView.findViewById(R.id.tv_original_amount);
            cybAmountTv = itemView.findViewById(R.id.tv_cyb_amount);
            gbAmountTv = itemView.findViewById(R.id.tv_gb_amount);

        }

        static TextView getAmountTv(ItemContentViewHolder itemContentViewHolder) {
            return itemContentViewHolder.amountTv;
        }

        static RelativeLayout getContentLayout(ItemContentViewHolder itemContentViewHolder) {
            return itemContentViewHolder.contentRl;
        }

        static TextView getCybAmountTv(ItemContentViewHolder itemContentViewHolder) {
            return itemContentViewHolder.cybAmountTv;
        }

        static TextView getGbAmountTv(ItemContentViewHolder itemContentViewHolder) {
            return itemContentViewHolder.gbAmountTv;
        }

        static TextView getLabelTv(ItemContentViewHolder itemContentViewHolder) {
            return itemContentViewHolder.LabelTv;
        }

        static TextView getOriginalAmountTv(ItemContentViewHolder itemContentViewHolder) {
            return itemContentViewHolder.originalAmountTv;
        }
    }

    /**
     * Holder for the confirm block: pay button, description, agreement link, the group-purchase
     * section with its title, countdown, avatars and action button, and the two balance counts.
     */
    public static class ItemConfirmViewHolder extends RecyclerView.ViewHolder {
        private TextView mConfirmTv;
        private TextView mDescriptionTv;
        private TextView mAgreementTv;
        private RelativeLayout mTryRl;
        private TextView mClearTv;
        private TextView mRetryButton;
        private RelativeLayout groupPurchaseLayout;
        private TextView tvChangeTitle;
        private TextView tvChangeDate;
        private TextView tvChangeDates;
        private TextView tvChangeCart;
        private TextView tvPropJbCount, tvPropZbCount;
        private LinearLayout changeHeadLayout;

        public ItemConfirmViewHolder(View itemView) {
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
            tvPropJbCount = itemView.findViewById(R.id.tv_prop_jb_count);
            tvPropZbCount = itemView.findViewById(R.id.tv_prop_zb_count);
            changeHeadLayout = itemView.findViewById(R.id.change_head_layout);
        }

        static LinearLayout getChangeHeadLayout(ItemConfirmViewHolder itemConfirmViewHolder) {
            return itemConfirmViewHolder.changeHeadLayout;
        }

        static RelativeLayout getGroupPurchaseLayout(ItemConfirmViewHolder itemConfirmViewHolder) {
            return itemConfirmViewHolder.groupPurchaseLayout;
        }

        static TextView getAgreementTv(ItemConfirmViewHolder itemConfirmViewHolder) {
            return itemConfirmViewHolder.mAgreementTv;
        }

        static TextView getConfirmTv(ItemConfirmViewHolder itemConfirmViewHolder) {
            return itemConfirmViewHolder.mConfirmTv;
        }

        static TextView getDescriptionTv(ItemConfirmViewHolder itemConfirmViewHolder) {
            return itemConfirmViewHolder.mDescriptionTv;
        }

        static TextView getChangeCartTv(ItemConfirmViewHolder itemConfirmViewHolder) {
            return itemConfirmViewHolder.tvChangeCart;
        }

        static TextView getChangeDateTv(ItemConfirmViewHolder itemConfirmViewHolder) {
            return itemConfirmViewHolder.tvChangeDate;
        }

        static TextView getChangeDatesTv(ItemConfirmViewHolder itemConfirmViewHolder) {
            return itemConfirmViewHolder.tvChangeDates;
        }

        static TextView getChangeTitleTv(ItemConfirmViewHolder itemConfirmViewHolder) {
            return itemConfirmViewHolder.tvChangeTitle;
        }

        static TextView getPropJbCountTv(ItemConfirmViewHolder itemConfirmViewHolder) {
            return itemConfirmViewHolder.tvPropJbCount;
        }

        static TextView getPropZbCountTv(ItemConfirmViewHolder itemConfirmViewHolder) {
            return itemConfirmViewHolder.tvPropZbCount;
        }
    }

    /**
     * Holder for the pay-channel row, which shows one channel's icon and name inside contentRl.
     */
    public static class PayChannelViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout contentRl;
        private ImageView payChannelIv;
        private TextView palChannelTv;
        private TextView moreChannelTv;

        public PayChannelViewHolder(View itemView) {
            super(itemView);
            contentRl = itemView.findViewById(R.id.rl_content);
            payChannelIv = itemView.findViewById(R.id.iv_pay_channel);
            palChannelTv = itemView.findViewById(R.id.tv_pay_channel);
            moreChannelTv = itemView.findViewById(R.id.tv_more_channel);
        }

        static RelativeLayout getContentLayout(PayChannelViewHolder payChannelViewHolder) {
            return payChannelViewHolder.contentRl;
        }

        static ImageView getChannelImageView(PayChannelViewHolder payChannelViewHolder) {
            return payChannelViewHolder.payChannelIv;
        }

        static TextView getChannelTextView(PayChannelViewHolder payChannelViewHolder) {
            return payChannelViewHolder.palChannelTv;
        }

    }

    //常见问题、意见反馈
    class Clickable extends ClickableSpan {
        /**
         * Opens feedback. With no stored global config, or with an H5 ready flag of 0 or below,
         * the native FeedbackActivity opens. A positive flag opens the web activity with web type
         * 7 and the configured page address, which becomes empty if it is missing.
         */
        @Override
        public void onClick(View v) {
            Intent intent;
            GlobalConfigBean globalConfigBean = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
            if (globalConfigBean == null) {
                intent = new Intent(mContext, FeedbackActivity.class);
                mContext.startActivity(intent);
            } else {
                int isH5PageReady = globalConfigBean.getOpinionConfig().getIsH5PageReady();
                String h5PageUrl = StringUtils.toStringOrEmpty(globalConfigBean.getOpinionConfig().getH5PageUrl());
                if (isH5PageReady > 0) {
                    intent = new Intent(mContext, MHRWebActivity.class);
                    intent.putExtra("webType", 7);
                    intent.putExtra("webAdUrl", h5PageUrl);
                    mContext.startActivity(intent);
                } else {
                    intent = new Intent(mContext, FeedbackActivity.class);
                    mContext.startActivity(intent);
                }
            }
        }

        /**
         * Without a super call, only the text colour is set, so the span does not get
         * ClickableSpan's default link colour and underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_recharge_question));
        }
    }

}
