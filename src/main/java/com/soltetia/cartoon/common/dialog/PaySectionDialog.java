/*
 * Payment dialog for a locked chapter, docked to the bottom of the screen, or to the right side in
 * landscape. bindChapter takes a GetChapterStatusBeanV2 and fills the balance, price, promotion
 * and auto-pay views, then builds a list of selectable options (incentive ad, single chapter,
 * chapter bundles) in sectionViews. Tapping an option runs highlightSection, which stores the
 * option object as the tag of both buy buttons and relabels them. Tapping a buy button runs
 * onSectionClick, which dispatches on that tag to a reward video, a single-chapter purchase, a
 * bundle purchase, or a recharge that retries the purchase on success. While a request is in
 * flight its button has no click listener, and a fresh one from createClickListener is attached
 * when the request returns; cancelOnDismiss decides whether a dismissal is reported to
 * PayStatusListener as a cancel.
 */
package com.soltetia.cartoon.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.DownloadActivity;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetBalanceBean;
import com.soltetia.cartoon.bean.GetChapterStatusBean;
import com.soltetia.cartoon.bean.GetChapterStatusBeanV2;
import com.soltetia.cartoon.bean.GetMoreChapterNeedCostBean;
import com.soltetia.cartoon.bean.GetWholeChapterStatusBean;
import com.soltetia.cartoon.bean.ModifyMangaAutoPayedBean;
import com.soltetia.cartoon.bean.PurchaseChapterBean;
import com.soltetia.cartoon.bean.ad.GetIncentiveVideoAdBean;
import com.soltetia.cartoon.bean.event.CostEventBean;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.SpanUtils;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.RotateTextView;
import com.soltetia.cartoon.config.RewardVideoManager;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.statistics.HttpAgent;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * Most state lives in fields that bindChapter writes and the click handlers read back later.
 * sectionId starts at -1, and the buy, read-coupon and multi-section handlers treat -1 as no
 * chapter bound, either dismissing or doing nothing.
 */
@Deprecated
public class PaySectionDialog extends BaseDialog {
    /**
     * Changed only through setHorizontal. It selects the window placement in applyWindowLayout,
     * hides the promotion image in bindChapter and is forwarded to the multi-section dialog.
     */
    private boolean horizontal; // 是否为横屏模式
    private int mangaId;
    /**
     * -1 means no chapter is bound. onSectionClick and the read-coupon button dismiss on it, and
     * the multi-section button ignores taps.
     */
    private int sectionId = -1;
    /**
     * Cache key fetched from SaveCacheController in bindChapter. It is passed to every recharge
     * call and prefixed to the text of tracked purchase events.
     */
    private String sourceKey;
    /**
     * These start empty, but bindChapter overwrites them with the caller's values, which may be
     * null; the title code passes them through StringUtils before display.
     */
    private String chapterTitle = "";
    private String chapterSubtitle = "";

    protected RelativeLayout rootLayout;
    private TextView readCodeSelect;
    private TextView readCodeButton;
    private TextView titleText;
    private ImageView closeButton;
    private RelativeLayout allBuyLayout;
    private RelativeLayout multiSectionBuyLayout;
    private TextView autoPayButton;  // 自动购买按钮
    private ImageView autoPayInfoIcon;  // 自动购买弹窗说明
    private TextView buyButton;
    private TextView buyButton2;
    private TextView multiSectionBuyButton;
    private TextView multiSectionDiscountText;
    private TextView allBuyButton;
    private TextView allBuyDiscountText;
    private TextView curCostText;
    private TextView originalCostText;
    private TextView curCoinText;
    private TextView curGiftCoinText;
    private TextView vipInfoText;
    private TextView curReadingCouponsText;
    private LinearLayout accountLayout;
    private SimpleDraweeView promotionImage;
    private TextView chargeStrategyText;
    private TextView wholePayCountText;
    private TextView countdownText;

    // 单章购买
    private FrameLayout buySingleLayout;  // 单章购买布局
    private TextView buySingleButton;

    // 激励广告
    private FrameLayout adViewLayout;
    private TextView adCountText;
    private TextView freeUnlockText;

    private LinearLayout sectionContainer; // 购买的章节布局

    /**
     * Filled in bindMultiSections: for example, 120 gift coins plus 30 manga coins gives 150.
     * highlightSection compares it with each option's price to choose the buy label.
     */
    private int totalCoin = 0; // 当前余额(=漫币+赠币)

    /**
     * Called after a single-chapter or whole-book purchase succeeds, right after the dialog has
     * been dismissed.
     */
    private MangaSectionClickController.PaySuccessCallback paySuccessCallback;
    /**
     * Coupons the user owns, copied from the account info in bindMultiSections. It keeps its last
     * value when that info is null.
     */
    private int readingCouponCount;

    /**
     * Created lazily on the first successful multi-section request and reused afterwards, so later
     * requests only rebind its data.
     */
    private PayMutilSectionsDialog multiSectionsDialog;
    /**
     * Selectable option views in the order they were added: the ad layout when an ad exists, then
     * the single-chapter layout, then one view per chapter bundle. bindChapter picks its default
     * option by index, so this order must not change.
     */
    private ArrayList<View> sectionViews = new ArrayList<>();
    /**
     * Handed to the multi-section dialog when it is created, and also called by purchaseChapters
     * with the purchased chapter ids.
     */
    private PayMutilSectionsDialog.MutilsPaySuccessCallback multiPaySuccessCallback;
    private PayStatusListener payStatusListener;
    /**
     * Result of checkVipStatus. It decides which of the two buy buttons carries the purchase label
     * and which button onSectionClick serves.
     */
    private boolean isVipUser;
    private GetChapterStatusBeanV2 chapterStatus;
    /**
     * Set when the reward video starts. When it is set, the dismiss listener reports onAdUnlocked
     * before onCancel.
     */
    boolean adUnlocked = false;

    /**
     * Injected by the caller. onSectionClick calls it without a null check, so it must be set
     * before the ad option can be bought.
     */
    private RewardVideoManager rewardVideoManager;

    /**
     * Picks the landscape or portrait layout from the flag, but the horizontal field itself stays
     * false until setHorizontal is called.
     */
    public PaySectionDialog(Context context,  boolean horizontal) {
        super(context, R.style.dialogStyle,
                horizontal ? R.layout.dialog_pay_section_h : R.layout.dialog_pay_section_v);
    }

    /**
     * Replaces any earlier callback; with null, a successful purchase notifies no one.
     */
    public void setPaySuccessCallback(MangaSectionClickController.PaySuccessCallback callback) {
        this.paySuccessCallback = callback;
    }


    /**
     * Stores the orientation and immediately reapplies the window gravity, size and animation.
     */
    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        applyWindowLayout();
    }

    /**
     * When true, a dismissal is reported to payStatusListener as a cancel. Purchase successes and
     * the hand-off to the multi-section dialog set it to false first, so no cancel is reported for
     * them.
     */
    private boolean cancelOnDismiss = true;
    /**
     * Fills the balance texts and appends one tappable view per chapter bundle to sectionContainer
     * and sectionViews. It runs at the end of bindChapter, so the title it sets replaces the one
     * set there, and the ad and single-chapter entries stay ahead of the bundles.
     */
    private void bindMultiSections(int mangaId, GetChapterStatusBeanV2 chapterStatus, int sectionId, String chapterTitle, String chapterSubtitle) {
        if (chapterStatus == null || sectionContainer == null) {
            return;
        }
        this.mangaId = mangaId;
        this.sectionId = sectionId;
        // With no account info, the balance and coupon texts show 0 and totalCoin is reset, but
        // readingCouponCount keeps whatever it held before.
        if (null != chapterStatus.getUserAccountInfo()) {
            readingCouponCount = chapterStatus.getUserAccountInfo().getReadingCouponCount();
            totalCoin = chapterStatus.getUserAccountInfo().getRemainingGiftCoin() + chapterStatus.getUserAccountInfo().getRemainingMangaCoin();
            curCoinText.setText(StringUtils.formatHighlightTextGold(context,
                    ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin2),
                    "" + chapterStatus.getUserAccountInfo().getRemainingMangaCoin()));
            curGiftCoinText.setText(StringUtils.formatHighlightTextGold(context,
                    ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3),
                    "" + chapterStatus.getUserAccountInfo().getRemainingGiftCoin()));
            curReadingCouponsText.setText(StringUtils.formatHighlightTextGold(context,
                    ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin4),
                    "" + chapterStatus.getUserAccountInfo().getReadingCouponCount()));
        } else {
            totalCoin = 0;
            curCoinText.setText(StringUtils.formatHighlightTextGold(context,
                    ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin2),
                    "0"));
            curGiftCoinText.setText(StringUtils.formatHighlightTextGold(context,
                    ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3),
                    "0"));
            curReadingCouponsText.setText(StringUtils.formatHighlightTextGold(context,
                    ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin4),
                    "0"));
        }
        // Title uses the multi-section format string: the chapter title alone, or title and
        // subtitle joined by a space when the subtitle is not blank.
        if (StringUtils.isBlank(chapterSubtitle)) {
            titleText.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_mutil_sections_title), StringUtils.toStringOrEmpty(chapterTitle)));
        } else {
            titleText.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_mutil_sections_title), StringUtils.toStringOrEmpty(chapterTitle) + " " + chapterSubtitle));
        }
        // Clears old bundle views before rebuilding so a rebind does not stack duplicates;
        // sectionViews itself was already cleared by bindChapter.
        sectionContainer.removeAllViews();
        if (!StringUtils.isListEmpty(chapterStatus.getChapterCost())) {
            for (GetMoreChapterNeedCostBean.ChapterCost chapterCost : chapterStatus.getChapterCost()) {
                // Inflated without a parent; the container supplies layout params when the view is
                // added.
                View view = LayoutInflater.from(context).inflate(R.layout.view_mutil_pay_item2, null);
                TextView tvSectionCount = view.findViewById(R.id.tv_section_count);
                TextView tvPayCount = view.findViewById(R.id.tv_pay_count);
                RotateTextView label = view.findViewById(R.id.tv_label);
                // The tag carries the bundle object. highlightSection copies it onto the buy
                // buttons, and onSectionClick dispatches on its type.
                view.setTag(chapterCost);
                // Only bundles that have chapter info are added and selectable; the discount label
                // below is still filled on views that never get added.
                if (null != chapterCost.getChapterInfo()) {
                    tvSectionCount.setText(StringUtils.toStringOrEmpty(chapterCost.getChapterInfo().getTitle()));
                    tvPayCount.setText(StringUtils.toStringOrEmpty(chapterCost.getChapterInfo().getContent()));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            highlightSection(v);
                        }
                    });
                    sectionContainer.addView(view);
                    sectionViews.add(view);
                }
                // The discount badge shows only when a discount exists and its text is not blank.
                if (null != chapterCost.getDiscount() && !StringUtils.isBlank(chapterCost.getDiscount().getContent())) {
                    label.setVisibility(View.VISIBLE);
                    label.setText(chapterCost.getDiscount().getContent());
                } else {
                    label.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Opens the multi-section dialog with the fetched bundle costs. The success callback is set
     * only when the dialog is created, while the status listener, orientation and chapter data are
     * refreshed on every call.
     */
    private void showMultiSectionDialog(GetMoreChapterNeedCostBean getMoreChapterNeedCostBean) {
        if (null == multiSectionsDialog) {
            multiSectionsDialog = new PayMutilSectionsDialog(context);
            multiSectionsDialog.setSuccessCallback(multiPaySuccessCallback);
        }
        multiSectionsDialog.setPayStatusListener(payStatusListener);
        multiSectionsDialog.setHorizontal(horizontal);
        multiSectionsDialog.bindChapterData(mangaId, getMoreChapterNeedCostBean, sectionId, chapterTitle, chapterSubtitle);
        // The auto-pay button's tag holds the auto-pay state loaded in bindChapter. If there is no
        // tag, or the user toggled the button so its state now differs, the current choice is
        // passed on (1 when selected, 0 when not); otherwise -1 is passed. Example: loaded as true
        // and toggled off gives 0, while left at true gives -1.
        if (null == autoPayButton.getTag() || (null != autoPayButton.getTag() && Boolean.valueOf(autoPayButton.getTag().toString()) != autoPayButton.isSelected()) ) {
            multiSectionsDialog.setPendingSectionIndex(autoPayButton.isSelected() ? 1 : 0);
        } else {
            multiSectionsDialog.setPendingSectionIndex(-1);
        }
        multiSectionsDialog.show();
    }

    /**
     * 广告冷却
     */
    private void startAdCooldown(GetIncentiveVideoAdBean adBean) {
        // Cooldown seconds from the ad bean, truncated to int. Zero or negative means there is no
        // cooldown and the ad entry is left untouched.
        int overdue = (int) adBean.getAdCoolingTime();
        if (overdue <= 0) {
            return;
        }
        // Emits every second, starting at once. take(overdue + 1) gives overdue + 1 ticks, mapped
        // to a countdown: overdue 3 yields 3, 2, 1, 0.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(overdue + 1)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        Logger.error("overdue " + overdue + "call aLong " + aLong.intValue());
                        return overdue - aLong.intValue();
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Logger.error("call start");
                        adViewLayout.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        Logger.error("onCompleted");
                        adViewLayout.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        Logger.error("onNext integer " + integer);

                        // Splits the remaining seconds into two-digit parts. 3725 gives hours 1,
                        // minutes 2, seconds 5, built as "01:02:05". Hours are left out when zero,
                        // so 65 gives "01:05".
                        long hor = integer / 60 / 60 % 60;

                        long min = integer / 60 % 60;

                        long sec = integer % 60;

                        StringBuilder time = new StringBuilder();

                        if (hor != 0) {

                            if (hor >= 10) {
                                time.append(hor + ":");
                            } else {
                                time.append("0" + hor + ":");
                            }

                        }

                        if (min != 0) {

                            if (min >= 10) {
                                time.append(min + ":");
                            } else {
                                time.append("0" + min + ":");
                            }

                        } else {
                            time.append("00:");
                        }

                        if (sec != 0) {

                            if (sec >= 10) {
                                time.append(sec);
                            } else {
                                time.append("0" + sec);
                            }

                        } else {
                            time.append("00");
                        }

                        Logger.error("还剩" + hor + ":" + min + ":" + sec+time.toString());
                    }
                });
    }

    /**
     * Marks one option as selected and restyles the rest. For the chosen view it copies the tag
     * onto both buy buttons and sets the button label and the current and original price texts;
     * every other view gets the normal background and text colour. Nothing happens when
     * sectionViews is empty or the view is not in it.
     */
    private void highlightSection(View sectionView) {
        if (!StringUtils.isListEmpty(sectionViews)) {
            for (View view : sectionViews) {
                if (view == sectionView) {
                    // Both buttons get the tag so that whichever one is visible dispatches on the
                    // same option in onSectionClick.
                    buyButton.setTag(view.getTag());
                    buyButton2.setTag(view.getTag());
                    // Bundle rows are restyled through their own child views, while the ad and
                    // single-chapter entries are restyled through dialog fields.
                    if (view.getTag() instanceof GetMoreChapterNeedCostBean.ChapterCost) {
                        RelativeLayout bgLayout = view.findViewById(R.id.rl_bg_layout);
                        TextView tvSectionCount = view.findViewById(R.id.tv_section_count);
                        TextView tvPayCount = view.findViewById(R.id.tv_pay_count);
                        bgLayout.setBackgroundResource(R.drawable.bg_reward_free);
                        tvSectionCount.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.ThemeControlBgColor));
                        tvPayCount.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.ThemeControlBgColor));
                        GetMoreChapterNeedCostBean.ChapterCost info = (GetMoreChapterNeedCostBean.ChapterCost) view.getTag();
                        if (null != info) {
                            // The coupon path needs enough coins for the coupon price, enough
                            // coupons, and positive counts on both sides; otherwise the
                            // preferential price decides between buy and recharge-and-buy.
                            // Example: balance 50 with 2 coupons, and a bundle needing 0 coins and
                            // 1 coupon, gets the coupon label. A bundle needing 80 coins with
                            // coupons, or 100 without, falls through to the recharge label.
                            if (totalCoin >= info.getReadingCouponMangaCoin() && readingCouponCount >= info.getReadingCouponCount() && readingCouponCount > 0 && info.getReadingCouponCount() > 0) {
                                if (info.getReadingCouponMangaCoin() == 0) {
                                    // Only the visible button is relabelled: buyButton for VIP
                                    // users, buyButton2 otherwise. onSectionClick later reads this
                                    // label back to choose between recharge and direct purchase.
                                    if (isVipUser) {
                                        buyButton.setText("阅读券观看");
                                    } else {
                                        buyButton2.setText("阅读券观看");
                                    }

                                } else {
                                    if (isVipUser) {
                                        buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                                    } else {
                                        buyButton2.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                                    }
                                }
                            } else if (totalCoin >= info.getPreferentialMangaCoin()) {
                                if (isVipUser) {
                                    buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                                } else {
                                    buyButton2.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                                }
                            } else {
                                if (isVipUser) {
                                    buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy));
                                } else {
                                    buyButton2.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy));
                                }
                            }
                            // Original price shows the bundle's undiscounted coin amount followed
                            // by "币".
                            originalCostText.setText(info.getOriginalMangaCoin() + "币");
                            // With coupons, the price reads as coin part plus coupon part: 30
                            // coins and 2 coupons give "30币+2张阅读券", and 0 coins with 1 coupon
                            // gives only "1张阅读券". Without coupons, it shows the preferential coin
                            // price.
                            if (info.getReadingCouponCount() > 0) {
                                SpanUtils spanUtils = SpanUtils.with(curCostText);
                                if (info.getReadingCouponMangaCoin() > 0) {
                                    spanUtils.append(String.valueOf(info.getReadingCouponMangaCoin()));
                                    spanUtils.setFontSize(24, true);
                                    spanUtils.setForegroundColor(context.getResources().getColor(R.color.ThemeControlBgColor));
                                    spanUtils.append("币");
                                }

                                if (info.getReadingCouponMangaCoin() > 0) {
                                    spanUtils.append("+");
                                }

                                if (info.getReadingCouponCount() > 0) {
                                    spanUtils.append(String.valueOf(info.getReadingCouponCount()));
                                    spanUtils.setFontSize(24, true);
                                    spanUtils.setForegroundColor(context.getResources().getColor(R.color.ThemeControlBgColor));
                                    spanUtils.append("张阅读券");
                                }
                                spanUtils.create();
                            } else {
                                SpanUtils.with(curCostText).append(String.valueOf(info.getPreferentialMangaCoin())).setFontSize(24, true).setForegroundColor(context.getResources().getColor(R.color.ThemeControlBgColor)).append("币").create();
                            }
                            // The struck-through original price is hidden when it equals the
                            // preferential price, even on the coupon path.
                            if (info.getOriginalMangaCoin() == info.getPreferentialMangaCoin()) {
                                originalCostText.setVisibility(View.GONE);
                            } else {
                                originalCostText.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (view.getTag() instanceof GetIncentiveVideoAdBean) {
                        freeUnlockText.setTextColor(ContextCompat.getColor(context, R.color.ThemeControlBgColor));
                        adViewLayout.setBackgroundResource(R.drawable.bg_reward_free);
                        if (isVipUser) {
                            buyButton.setText("解锁观看");
                        } else {
                            buyButton2.setText("解锁观看");
                        }
                        // Reads chapterStatus, so bindChapter must have stored it before any
                        // highlight runs.
                        originalCostText.setText(chapterStatus.getOriginalMangaCoin() + "币");
                        SpanUtils.with(curCostText).append("0").setFontSize(24, true).setForegroundColor(context.getResources().getColor(R.color.ThemeControlBgColor)).append("币").create();
                        originalCostText.setVisibility(View.VISIBLE);
                    } else if (view.getTag() instanceof GetChapterStatusBean) {
                        buySingleButton.setTextColor(ContextCompat.getColor(context, R.color.ThemeControlBgColor));
                        buySingleLayout.setBackgroundResource(R.drawable.bg_reward_free);
                        // Coin price of the single chapter, used both for the label choice and for
                        // the fallback price text.
                        int payCount = chapterStatus.getMangaCoin();
                        // 单章使用一张阅读券，无需额外漫币
                        if (totalCoin >= 0 && readingCouponCount >= 1 && readingCouponCount > 0) {
                            if (isVipUser) {
                                buyButton.setText("阅读券观看");
                            } else {
                                buyButton2.setText("阅读券观看");
                            }
                        } else if (totalCoin >= chapterStatus.getMangaCoin()) {
                            if (isVipUser) {
                                buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                            } else {
                                buyButton2.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                            }
                        } else {
                            if (isVipUser) {
                                buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy));
                            } else {
                                buyButton2.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy));
                            }
                        }

                        originalCostText.setText(chapterStatus.getOriginalMangaCoin() + "币");
                        // The cost text follows the coupon count in the account info rather than
                        // readingCouponCount: 3 coupons show "1张阅读券", none shows the coin price.
                        if (null != chapterStatus.getUserAccountInfo() && chapterStatus.getUserAccountInfo().getReadingCouponCount() > 0) {
                            SpanUtils.with(curCostText).append("1").setFontSize(24, true).setForegroundColor(context.getResources().getColor(R.color.ThemeControlBgColor)).append("张阅读券").create();
                        } else {
                            SpanUtils.with(curCostText).append(String.valueOf(payCount)).setFontSize(24, true).setForegroundColor(context.getResources().getColor(R.color.ThemeControlBgColor)).append("币").create();
                        }
                        // The original price is hidden only when it equals the coin price, even
                        // when the coupon text is shown.
                        if (chapterStatus.getOriginalMangaCoin() == payCount) {
                            originalCostText.setVisibility(View.GONE);
                        } else {
                            originalCostText.setVisibility(View.VISIBLE);
                        }

                    }
                } else {
                    // Unselected views return to the normal background and grey text, matched by
                    // the same tag types as above.
                    if (view.getTag() instanceof GetMoreChapterNeedCostBean.ChapterCost) {
                        RelativeLayout bgLayout = view.findViewById(R.id.rl_bg_layout);
                        TextView tvSectionCount = view.findViewById(R.id.tv_section_count);
                        TextView tvPayCount = view.findViewById(R.id.tv_pay_count);
                        bgLayout.setBackgroundResource(R.drawable.bg_mutil_section_normal);
                        tvSectionCount.setTextColor(ContextCompat.getColor(context, R.color.color_front14));
                        tvPayCount.setTextColor(ContextCompat.getColor(context, R.color.color_front14));
                    } else if (view.getTag() instanceof GetIncentiveVideoAdBean) {
                        freeUnlockText.setTextColor(ContextCompat.getColor(context, R.color.color_front14));
                        adViewLayout.setBackgroundResource(R.drawable.bg_mutil_section_normal);

                    } else if (view.getTag() instanceof GetChapterStatusBean) {
                        buySingleButton.setTextColor(ContextCompat.getColor(context, R.color.color_front14));
                        buySingleLayout.setBackgroundResource(R.drawable.bg_mutil_section_normal);
                    }
                }

            }

        }
    }

    /**
     * Main entry point: fills every view for one locked chapter and selects a default option. A
     * null status returns before anything changes, leaving earlier data in place. Order matters:
     * sectionViews is cleared first, the ad entry (if any) and the single-chapter entry are added,
     * bindMultiSections appends the bundles, and only then is the default highlighted by index.
     */
    public void bindChapter(int sectionId, String chapterTitle, String chapterSubtitle, int mangaId, GetChapterStatusBeanV2 chapterStatus) {
        if (null == chapterStatus) {
            return;
        }
        this.chapterStatus = chapterStatus;
        this.mangaId = mangaId;
        this.sectionId = sectionId;
        this.chapterTitle = chapterTitle;
        this.chapterSubtitle = chapterSubtitle;
        // sourceKey and isVipUser are read later by the recharge, tracking and labelling code.
        sourceKey = SaveCacheController.getSourceKey(mangaId);
        isVipUser = checkVipStatus(chapterStatus);
        // Cleared so that options from a previous bind do not linger; the bundle views inside
        // sectionContainer are cleared later in bindMultiSections.
        sectionViews.clear();

        // The promotion banner is hidden in landscape or when the status has no promotion. Tapping
        // it routes using the promotion's URL and params.
        if (null == chapterStatus.getPayPromotion() || horizontal) {
            promotionImage.setVisibility(View.GONE);
        } else {
            promotionImage.setVisibility(View.VISIBLE);
            promotionImage.setImageURI(chapterStatus.getPayPromotion().getPromotionImageUrl());
            promotionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterUtil.route(context, chapterStatus.getPayPromotion().getRouteUrl(), chapterStatus.getPayPromotion().getRouteParams());
                }
            });
        }
        // VIP users get a single purchase button, buyButton. Other users keep both: buyButton is
        // restyled as a gift-coin offer that opens recharge in the click handler, and buyButton2
        // carries the purchase label.
        if (isVipUser) {
            buyButton2.setVisibility(View.GONE);
        } else {
            buyButton.setText(StringUtils.formatHighlightText(context, "领取%s赠币", "600"));
            buyButton.setBackgroundResource(R.drawable.bg_stroke_black_radius22);
            buyButton.setTextColor(ContextCompat.getColor(context, R.color.TitleColor));
            buyButton2.setVisibility(View.VISIBLE);
        }
        // 充值攻略
        chargeStrategyText.setText(StringUtils.toStringOrEmpty(chapterStatus.getChargeStrategy()));
        // 激励广告
        GetIncentiveVideoAdBean incentiveVideoAd = chapterStatus.getIncentiveVideoAd();
        // With an ad, its entry goes into sectionViews before the single-chapter entry; without
        // one, the ad layout is hidden and the single-chapter button gets different text.
        if (null != incentiveVideoAd) {
            bindIncentiveAd(incentiveVideoAd);
            buySingleButton.setText("单章购买");
        } else {
            adViewLayout.setVisibility(View.GONE);
            buySingleButton.setText("购买当前章节");
        }
        // 单章购买
        buySingleLayout.setTag(chapterStatus);
        buySingleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightSection(v);
            }
        });
        // Added after the ad entry, which makes it index 1 when an ad exists and index 0 when none
        // does.
        sectionViews.add(buySingleLayout);
        // 自动购买
        autoPayInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SimpleDialog simpleDialog = new SimpleDialog(PaySectionDialog.this.context);
                simpleDialog.setTitleText("自动购买说明");
                simpleDialog.setMessageGravity(Gravity.LEFT);
                simpleDialog.setMessageText(context.getResources().getString(R.string.auto_pay_question_mark));
                simpleDialog.setCanceledOnTouchOutside(true);
                simpleDialog.setRightButtonConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        simpleDialog.dismiss();
                    }
                });
                simpleDialog.show();
            }
        });
        // 用户设置过时按IsAutoPay显示，否则显示服务器给的默认状态
        if (chapterStatus.getIsUserSet() == 1) {
            autoPayButton.setSelected(chapterStatus.getIsAutoPay() == 1);
            autoPayButton.setTag(Boolean.valueOf(chapterStatus.getIsAutoPay() == 1));
        } else if (chapterStatus.getIsUserSet() == 0) {
            autoPayButton.setSelected(chapterStatus.getDefaultAutoPay() == 1);
            autoPayButton.setTag(Boolean.valueOf(chapterStatus.getDefaultAutoPay() == 1));
        }
        // 阅读券阅读
        if (chapterStatus.getReadingCouponCount() > 0) {
            // The coupon shortcut button shows only when the status reports at least one coupon.
            readCodeButton.setVisibility(View.VISIBLE);
        } else {
            readCodeButton.setVisibility(View.GONE);
        }
        // Title is the chapter title plus one string resource when there is no subtitle, or the
        // title, the subtitle in angle brackets and a different resource otherwise;
        // bindMultiSections replaces it later.
        if (StringUtils.isBlank(chapterSubtitle)) {
            titleText.setText(StringUtils.toStringOrEmpty(chapterTitle) +
                    ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_is_paysection_read));
        } else {
            titleText.setText(StringUtils.toStringOrEmpty(chapterTitle) + "<" + StringUtils.toStringOrEmpty(chapterSubtitle) + ">" +
                    ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_is_paysection));
        }

        // A DownloadActivity host hides both batch-purchase views; the lines after this hide the
        // batch and whole-book layouts for every host.
        if (this.context instanceof DownloadActivity) {
            //dowload activity 批量购买不需要显示
            multiSectionBuyButton.setVisibility(View.GONE);
            multiSectionBuyLayout.setVisibility(View.GONE);
        }
        //gone批量购买
        multiSectionBuyLayout.setVisibility(View.GONE);
        allBuyLayout.setVisibility(View.GONE);
        //最小间隔
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) multiSectionBuyLayout.getLayoutParams();
        // The batch layout's left margin is 0 only when the coupon button is gone and the batch
        // layout is visible; otherwise it is space_10.
        if (readCodeButton.getVisibility() == View.GONE && multiSectionBuyLayout.getVisibility() == View.VISIBLE) {
            params.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
        } else {
            params.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), 0, 0, 0);//4个参数按顺序分别是左上右下
        }
        multiSectionBuyLayout.setLayoutParams(params);
        // 原价与现价相同时隐藏原价
        if (chapterStatus.getOriginalMangaCoin() == chapterStatus.getMangaCoin()) {
            originalCostText.setVisibility(View.INVISIBLE);

        } else {
            originalCostText.setVisibility(View.VISIBLE);

        }
        // Made visible first so each branch only needs to hide it. A showPromotionTimeType outside
        // 0 to 2, with no VIP promotion, keeps whatever text was there before.
        countdownText.setVisibility(View.VISIBLE);
        // A VIP promotion shows its description. Type 1 adds the remaining minutes, type 2 an end
        // time, and type 0 shows either the time until the chapter turns free or the plain
        // description.
        if (chapterStatus.getIsVipPromotion() == 1) {
            if (StringUtils.isBlank(chapterStatus.getPromotionDescription())) {
                countdownText.setVisibility(View.GONE);
            }
            countdownText.setText(StringUtils.toStringOrEmpty(chapterStatus.getPromotionDescription()));
        } else if (chapterStatus.getShowPromotionTimeType() == 1) {
            countdownText.setText(StringUtils.toStringOrEmpty(chapterStatus.getPromotionDescription()) + "  剩余" + TimerUtil.formatRemainingMinute(chapterStatus.getPromotionEndTime()));
        } else if (chapterStatus.getShowPromotionTimeType() == 2) {
            countdownText.setText(StringUtils.toStringOrEmpty(chapterStatus.getPromotionDescription()) + "  截止至" + StringUtils.toStringOrEmpty(chapterStatus.getPromotionEndTime()));
        } else if (chapterStatus.getShowPromotionTimeType() == 0) {
            if (chapterStatus.getHasUnlockDate() == 1 && !StringUtils.isBlank(chapterStatus.getBeFreeSince())) {
                countdownText.setText(TimerUtil.formatRemainingTimeFromString(chapterStatus.getBeFreeSince()) + "后免费");
            } else {
                countdownText.setText(StringUtils.toStringOrEmpty(chapterStatus.getPromotionDescription()));
                if (StringUtils.isBlank(chapterStatus.getPromotionDescription())) {
                    countdownText.setVisibility(View.GONE);
                }
            }
        }

        //bind promotion info
        if (null != chapterStatus.getWholeDiscount() && !StringUtils.isBlank(chapterStatus.getWholeDiscount().getContent()) && allBuyButton.getVisibility() == View.VISIBLE) {
            // The discount badges depend on the buttons' visibility at this point, so each shows
            // only when its button is visible.
            allBuyDiscountText.setVisibility(View.VISIBLE);
            allBuyDiscountText.setText(chapterStatus.getWholeDiscount().getContent());
        } else {
            allBuyDiscountText.setVisibility(View.GONE);
        }
        if (null != chapterStatus.getBatchDiscount() && !StringUtils.isBlank(chapterStatus.getBatchDiscount().getContent()) && multiSectionBuyButton.getVisibility() == View.VISIBLE) {
            multiSectionDiscountText.setVisibility(View.VISIBLE);
            multiSectionDiscountText.setText(chapterStatus.getBatchDiscount().getContent());
        } else {
            multiSectionDiscountText.setVisibility(View.GONE);
        }
        // Must run after the ad and single-chapter entries are added, so those keep their places
        // ahead of the bundles.
        bindMultiSections(mangaId, chapterStatus, sectionId, chapterTitle, chapterSubtitle);
        // Default choice by index. With an ad, index 0 is the ad and index 1 the single chapter;
        // without an ad, index 0 is the single chapter. So an ad with count 3 selects the ad, an
        // ad with count 0 or -1 selects the single chapter, and no ad also selects the single
        // chapter.
        if (null != incentiveVideoAd && (incentiveVideoAd.getAdShowCount() == -1 || incentiveVideoAd.getAdShowCount() == 0)) { // 有广告但没有免费解锁次数时默认单章购买
            highlightSection(sectionViews.get(1));
        } else {
            highlightSection(sectionViews.get(0));
        }

    }

    /**
     * Position code passed to RechargeController: 1 for DetailActivity, 2 for ReadActivity, 0
     * otherwise.
     */
    private int getPurchasePosition() {
        if (this.context instanceof DetailActivity) {
            return 1;
        } else if (this.context instanceof ReadActivity) {
            return 2;
        }
        return 0;
    }

    /**
     * Position code for tracked purchase events: 4 for DetailActivity, 2 for ReadActivity, 0
     * otherwise.
     */
    private int getEventPosition() {
        if (this.context instanceof DetailActivity) {
            return 4;
        } else if (this.context instanceof ReadActivity) {
            return 2;
        }
        return 0;
    }

    /**
     * 判断是否为VIP解锁
     */
    private boolean checkVipStatus(GetChapterStatusBeanV2 bean) {
        // VIP only when the status has a vip block with isVip 1 and vipStatus 0. A null bean or
        // null block gives false.
        if (bean == null || null == bean.getVip()) {
            return false;
        }
        return bean.getVip().getIsVip() == 1 && bean.getVip().getVipStatus() == 0;
    }

    /**
     * Fetches the whole-book status and switches the dialog into whole-book mode. A null model, a
     * custom error or a failure leaves the dialog unchanged.
     */
    private void requestWholeChapterStatus(final int mangaId) {
        MHRApiClient.getMangaWholeChapterStatus(mangaId, new MHRCallbackListener<GetWholeChapterStatusBean>() {
            @Override
            public void onSuccess(GetWholeChapterStatusBean model) {
                if (null == model) {
                    return;
                }
                bindWholeChapter(model);
            }

            @Override
            public void onCustomException(String code, String errorMessage) {

            }

            @Override
            public void onFailure(HttpException e) {

            }
        });
    }

    /**
     * Rebuilds the dialog for buying the whole book. The coupon toggle starts selected when
     * coupons exist, and the price and balance texts come from the whole-book bean. The batch,
     * auto-pay and countdown views are hidden, and buyButton's tag becomes the bean so the coupon
     * toggle handler can recompute the price.
     */
    private void bindWholeChapter(GetWholeChapterStatusBean wholeChapterStatusBean) {
        if (wholeChapterStatusBean.getReadingCouponCount() > 0) {
            readCodeSelect.setVisibility(View.VISIBLE);
            readCodeSelect.setSelected(true);
            if (null != wholeChapterStatusBean.getChapterIds()) {
                // Coupons cover at most one per chapter: 12 chapters with 5 coupons gives 5, and 3
                // chapters with 5 coupons gives 3.
                int readCodeCount = Math.min(wholeChapterStatusBean.getChapterIds().length, wholeChapterStatusBean.getReadingCouponCount());
                readCodeSelect.setText(StringUtils.toStringOrEmpty(String.format(ManhuarenApplication.getInstance().getString(R.string.str_d_read_code_deduction), readCodeCount + "")));
            }
        } else {
            readCodeSelect.setVisibility(View.GONE);
        }
        // The coupon shortcut is hidden in whole-book mode; the select toggle takes its place.
        readCodeButton.setVisibility(View.GONE);
        titleText.setText("全书购买");
        if (wholeChapterStatusBean.getOriginalMangaCoin() == wholeChapterStatusBean.getMangaCoin()) {
            originalCostText.setVisibility(View.INVISIBLE);
        } else {
            originalCostText.setVisibility(View.VISIBLE);
        }
        originalCostText.setText(wholeChapterStatusBean.getOriginalMangaCoin() + "币");
        // With the toggle on, the price shown is the coupon price; otherwise it is the plain coin
        // price.
        if (readCodeSelect.getVisibility() == View.VISIBLE && readCodeSelect.isSelected()) {
            curCostText.setText(wholeChapterStatusBean.getReadingCouponMangaCoin() + "");
        } else {
            curCostText.setText(wholeChapterStatusBean.getMangaCoin() + "");
        }
        if (null != wholeChapterStatusBean.getChapterIds()) {
            wholePayCountText.setVisibility(View.VISIBLE);
            wholePayCountText.setText(" " + String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_whole_pay_count), wholeChapterStatusBean.getChapterIds().length + ""));
        }

        // These hides stop the whole-book view from offering the batch and whole-book entries
        // again.
        countdownText.setVisibility(View.GONE);
        allBuyButton.setVisibility(View.GONE);
        allBuyLayout.setVisibility(View.GONE);
        allBuyDiscountText.setVisibility(View.GONE);
        multiSectionBuyButton.setVisibility(View.GONE);
        multiSectionBuyLayout.setVisibility(View.GONE);
        multiSectionDiscountText.setVisibility(View.GONE);
        // The balance lines here use plain String.format, without the gold highlight used in
        // bindMultiSections.
        curCoinText.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin2), wholeChapterStatusBean.getRemainingMangaCoin() + ""));
        if (StringUtils.isBlank(wholeChapterStatusBean.getChargeStrategy())) {
            curGiftCoinText.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), wholeChapterStatusBean.getRemainingGiftCoin() + ""));
        } else {
            curGiftCoinText.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), wholeChapterStatusBean.getRemainingGiftCoin() + ""));
        }
        // Auto-pay is hidden in whole-book mode.
        autoPayButton.setVisibility(View.GONE);
        // The coupon toggle handler reads this tag to recompute the price and label.
        buyButton.setTag(wholeChapterStatusBean);
        // Coupon mode always shows the buy label; otherwise isLackOfBalance 1 switches it to
        // recharge-and-buy.
        if (readCodeSelect.getVisibility() == View.VISIBLE && readCodeSelect.isSelected()) {
            buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
        } else {
            if (wholeChapterStatusBean.getIsLackOfBalance() == 1) {
                buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy));
            } else {
                buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
            }

        }
    }

    /**
     * Must be set before the first multi-section dialog is created, because that dialog receives
     * it only once.
     */
    public void setMultiPaySuccessCallback(PayMutilSectionsDialog.MutilsPaySuccessCallback multiPaySuccessCallback) {
        this.multiPaySuccessCallback = multiPaySuccessCallback;
    }

    /**
     * Forwarded to the multi-section dialog on every showMultiSectionDialog call and used by this
     * dialog's dismiss listener.
     */
    public void setPayStatusListener(PayStatusListener payStatusListener) {
        this.payStatusListener = payStatusListener;
    }

    /**
     * 激励广告
     */
    public void bindIncentiveAd(GetIncentiveVideoAdBean adBean) {
        // -1 and 0 both count as no free unlocks left; any other count is shown in the text.
        if (adBean.getAdShowCount() != -1 && adBean.getAdShowCount() != 0) {
            adCountText.setText(ManhuarenApplication.getInstance().getString(R.string.str_reward_free_ad, adBean.getAdShowCount() + ""));
        } else {
            adCountText.setText("免费解锁机会已用完");
        }
        // Only 0 greys out the ad entry; -1 keeps the highlighted colours while the text reports
        // that no unlocks are left.
        if (adBean.getAdShowCount() == 0) {
            freeUnlockText.setTextColor(ContextCompat.getColor(context, R.color.color_c7c7c7));
            freeUnlockText.setText(ManhuarenApplication.getInstance().getString(R.string.str_reward_free_deblocking));
            adViewLayout.setBackgroundResource(R.drawable.bg_reward_free_unselect);
        } else {
            freeUnlockText.setTextColor(ContextCompat.getColor(context, R.color.color_F76305));
            freeUnlockText.setText(ManhuarenApplication.getInstance().getString(R.string.str_reward_free_deblocking));
            adViewLayout.setBackgroundResource(R.drawable.bg_reward_free);
        }
        adViewLayout.setVisibility(View.VISIBLE);
        // The tag is the ad bean. Taps select the ad only while free unlocks remain, so with a
        // count of 0 or -1 it cannot become the buy target by tapping.
        adViewLayout.setTag(adBean);
        adViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adBean.getAdShowCount() != -1 && adBean.getAdShowCount() != 0) {
                    highlightSection(v);
                }
            }
        });
        // Added before the single-chapter entry, which bindChapter relies on for its default
        // index.
        sectionViews.add(adViewLayout);
        // The cooldown also starts when the count is exhausted, as long as the cooling time is
        // positive.
        startAdCooldown(adBean);
    }


    /**
     * Returns the id it is given, unchanged.
     */
    @Override
    protected int getLayoutId(int layoutId) {
        return layoutId;
    }

    /**
     * Every clickable control gets its own listener instance from createClickListener, and all of
     * them share one dispatch on view id.
     */
    @Override
    protected void initData() {
        readCodeSelect.setOnClickListener(createClickListener());
        readCodeButton.setOnClickListener(createClickListener());
        closeButton.setOnClickListener(createClickListener());
        autoPayButton.setOnClickListener(createClickListener());
        buyButton.setOnClickListener(createClickListener());
        multiSectionBuyButton.setOnClickListener(createClickListener());
        allBuyButton.setOnClickListener(createClickListener());
        buyButton2.setOnClickListener(createClickListener());
    }

    /**
     * Looks up every view and hides the buy strip, the VIP text and both coupon controls until
     * binding. The bind methods use these fields, so they depend on this having run.
     */
    @Override
    protected void initView() {
        readCodeSelect = findViewById(R.id.tv_read_code_select);
        readCodeButton = findViewById(R.id.tv_readcode_btn);
        rootLayout = findViewById(R.id.rl_root_layout);
        titleText = findViewById(R.id.tv_title);
        closeButton = findViewById(R.id.iv_close);
        multiSectionBuyLayout = findViewById(R.id.rl_multisection_buy_layout);
        allBuyLayout = findViewById(R.id.rl_all_buy_layout);
        autoPayButton = findViewById(R.id.tv_auto_pay);
        autoPayInfoIcon = findViewById(R.id.iv_auto_pay_info);
        buyButton = findViewById(R.id.tv_buy_btn);
        buyButton2 = findViewById(R.id.tv_buy_btn2);
        multiSectionBuyButton = findViewById(R.id.tv_multisection_buy);
        curCostText = findViewById(R.id.tv_cur_cost);
        originalCostText = findViewById(R.id.tv_original_cost);
        wholePayCountText = findViewById(R.id.tv_whole_pay_count);
        countdownText = findViewById(R.id.tv_countdown);
        multiSectionDiscountText = findViewById(R.id.tv_multisection_buy_zhekou);
        allBuyButton = findViewById(R.id.tv_all_buy);
        allBuyDiscountText = findViewById(R.id.tv_all_buy_zhekou);
        accountLayout = findViewById(R.id.rl_account_layout);
        curCoinText = findViewById(R.id.tv_cur_coin);
        curGiftCoinText = findViewById(R.id.tv_cur_gift_coin);
        curReadingCouponsText = findViewById(R.id.tv_cur_reading_coupons);
        vipInfoText = findViewById(R.id.tv_vip_info);
        (findViewById(R.id.ll_buy)).setVisibility(View.GONE);
        vipInfoText.setVisibility(View.GONE);
        vipInfoText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        vipInfoText.getPaint().setAntiAlias(true);// 抗锯齿
        readCodeButton.setVisibility(View.GONE);
        readCodeSelect.setVisibility(View.GONE);
        adViewLayout = findViewById(R.id.rl_ad_view);
        buySingleButton = findViewById(R.id.tv_buy_single);
        buySingleLayout = findViewById(R.id.fl_buy_single);
        promotionImage = findViewById(R.id.sdv_pay_promotion);
        chargeStrategyText = findViewById(R.id.tv_charge_strategy);
        freeUnlockText = findViewById(R.id.tv_free_deblocking);
        adCountText = findViewById(R.id.tv_icon_xsfl);
        sectionContainer = findViewById(R.id.ll_buy_section);
        // A tap outside cancels the dialog, which ends in dismiss and the dismiss listener like
        // any other close.
        setCanceledOnTouchOutside(true);
        // Window setup is wrapped so that a failure leaves the default placement; the exception is
        // ignored.
        try {
            Window window = getWindow();
            //添加动画
            WindowManager.LayoutParams attr = window.getAttributes();
            // Portrait placement: slides in from the bottom at full screen width.
            // applyWindowLayout may change this later.
            window.setWindowAnimations(R.style.dialogBottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
            attr.width = ManhuarenApplication.getScreenWidth();
            getWindow().setAttributes(attr);
        } catch (Exception e) {
        }

        // Runs on every dismissal. When cancelOnDismiss is true, it reports onAdUnlocked first if
        // a reward video was started, then onCancel. In a ReadActivity it reapplies the reader's
        // bar state in either case.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (cancelOnDismiss) {
                    if (adUnlocked && null != payStatusListener) {
                        payStatusListener.onAdUnlocked();
                    }
                    notifyCancel();
                }
                if (null != context && context instanceof ReadActivity) {
                    ReadUtil.applyBarsOnFocus((Activity) PaySectionDialog.this.context, false);
                }
            }
        });
        // ORs the strike-through flag into the existing flags so the other paint flags are kept.
        originalCostText.getPaint().setFlags(originalCostText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }

    /**
     * Callback for outcomes other than a purchase: a plain cancel, or a reward video started from
     * the ad option.
     */
    public interface PayStatusListener {
        void onCancel();
        void onAdUnlocked();
    }

    /**
     * Public so callers can report a cancel without dismissing; does nothing when no listener is
     * set.
     */
    public void notifyCancel() {
        if (null != payStatusListener) {
            payStatusListener.onCancel();
        }
    }


    /**
     * Returns a new listener on each call. Handlers that disable a button with
     * setOnClickListener(null) during a request use this to reattach it afterwards.
     */
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Close always reports a cancel.
                if (v.getId() == R.id.iv_close) {
                    cancelOnDismiss = true;
                    dismiss();
                    return;
                } else if (v.getId() == R.id.tv_auto_pay) {
                    // Toggling only changes the selection. The server is updated later, when a
                    // single chapter is bought or the coupon shortcut is used.
                    v.setSelected(!v.isSelected());
                } else if (v.getId() == R.id.tv_buy_btn) {
                    // Non-VIP users see the gift-coin offer on buyButton, so a tap opens recharge;
                    // their purchase goes through buyButton2.
                    if (isVipUser) {
                        onSectionClick(v);
                    } else {
                        openRecharge(v);
                    }
                } else if (v.getId() == R.id.tv_buy_btn2) {
                    onSectionClick(v);
                } else if (v.getId() == R.id.tv_multisection_buy) {
                    // The listener is removed to block repeat taps; requestMultiSectionInfo
                    // reattaches it on every outcome.
                    if (sectionId != -1) {
                        multiSectionBuyButton.setOnClickListener(null);
                        requestMultiSectionInfo(mangaId, sectionId);
                    }
                } else if (v.getId() == R.id.tv_all_buy) {
                    // The whole-book status is fetched again on every tap.
                    requestWholeChapterStatus(mangaId);
                } else if (v.getId() == R.id.tv_readcode_btn) {
                    // The coupon shortcut saves the auto-pay choice, buys the bound chapter with
                    // coupon type 1, and then dismisses as a cancel without waiting for the
                    // response. The response handlers still run after the dialog is closed.
                    if (sectionId == -1) {
                        cancelOnDismiss = true;
                        dismiss();
                        return;
                    }
                    updateAutoPay(mangaId, autoPayButton.isSelected() ? 1 : 0);
                    readCodeButton.setOnClickListener(null);
                    purchaseSingleSection(mangaId, sectionId, false, 1);
                    cancelOnDismiss = true;
                    dismiss();
                } else if (v.getId() == R.id.tv_read_code_select) {
                    //阅读券支付
                    v.setSelected(!v.isSelected());
                    // Only meaningful in whole-book mode, when buyButton carries a
                    // GetWholeChapterStatusBean; otherwise only the toggle flips.
                    if (buyButton.getTag() == null || !(buyButton.getTag() instanceof GetWholeChapterStatusBean)) {
                        return;
                    }
                    GetWholeChapterStatusBean wholeChapterStatusBean = (GetWholeChapterStatusBean) buyButton.getTag();
                    // Recomputes price and label from the new toggle state, using the same rules
                    // as bindWholeChapter.
                    if (readCodeSelect.getVisibility() == View.VISIBLE && readCodeSelect.isSelected()) {
                        curCostText.setText(wholeChapterStatusBean.getReadingCouponMangaCoin() + "");
                    } else {
                        curCostText.setText(wholeChapterStatusBean.getMangaCoin() + "");
                    }

                    //阅读券免单
                    if (readCodeSelect.getVisibility() == View.VISIBLE && readCodeSelect.isSelected()) {
                        buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                    } else {
                        if (wholeChapterStatusBean.getIsLackOfBalance() == 1) {
                            buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy));
                        } else {
                            buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                        }
                    }

                }
            }
        };
    }

    /**
     * Refreshes the coin texts from the wallet. Errors leave the texts as they were.
     */
    private void loadBalance() {
        MHRApiClient.getWalletBalance(new MHRCallbackListener<GetBalanceBean>() {
            @Override
            public void onSuccess(GetBalanceBean getBalanceBean) {
                // Skips the update when the response is null or the views have not been looked up
                // yet.
                if (null == getBalanceBean || curCoinText == null || curGiftCoinText == null) {
                    return;
                }
                curCoinText.setText(String.format(
                        ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin2),
                        getBalanceBean.getMangaCoinBalance() + ""));
                curGiftCoinText.setText(String.format(
                        ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3),
                        getBalanceBean.getMangaCoinBalance() + ""));
            }

            @Override
            public void onCustomException(String code, String errorMessage) {

            }

            @Override
            public void onFailure(HttpException e) {

            }
        });
    }

    /**
     * Saves the auto-pay setting for a manga; the response and any errors are ignored.
     */
    public static void updateAutoPay(int mangaId, int isAutoPay) {
        MHRApiClient.modifyMangaAutoPayed(mangaId, isAutoPay, null, new MHRCallbackListener<ModifyMangaAutoPayedBean>() {
            @Override
            public void onSuccess(ModifyMangaAutoPayedBean modifyMangaAutoPayedBean) {
            }

            @Override
            public void onCustomException(String code, String errorMessage) {

            }

            @Override
            public void onFailure(HttpException e) {

            }
        });
    }

    /**
     * Exposes the callback stored by setPaySuccessCallback.
     */
    public MangaSectionClickController.PaySuccessCallback getPaySuccessCallback() {
        return paySuccessCallback;
    }

    /**
     * Buys one chapter. useReadingCouponType is sent as given (1 for direct and shortcut
     * purchases, 0 after a recharge). The fourth argument is 1 only when the host is a
     * ReadActivity that reports this chapter as next-pay.
     */
    private void purchaseSingleSection(final int mangaId, final int sectionId, final boolean isRechargePay,
                                       final int useReadingCouponType) {
        MHRApiClient.purchaseMangaChapters(mangaId, new Integer[]{sectionId}, useReadingCouponType,
                (context instanceof ReadActivity && ((ReadActivity) context).isNextPay(sectionId)) ? 1 : 0,
                new MHRCallbackListener<PurchaseChapterBean>() {
                    int tempSectionId = sectionId;

                    @Override
                    public void onSuccess(PurchaseChapterBean t) {
                        // Listeners are restored first so the buttons work again whatever status
                        // comes back.
                        buyButton.setOnClickListener(createClickListener());
                        readCodeButton.setOnClickListener(createClickListener());
                        if (t == null || tempSectionId != sectionId) {
                            return;
                        }
                        // Status 0 means the balance is too low: it opens recharge, and on
                        // recharge success retries with the dialog's current manga and chapter ids
                        // and isRechargePay true. If that retry fails again, the balance is
                        // refreshed first.
                        if (t.getStatus() == 0) { // 支付失败
                            ToastUtils.show(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_no_coin));
                            if (isRechargePay) {
                                loadBalance();
                            }
                            RechargeController.rechargeAndBuy(context, 1, getPurchasePosition(), sourceKey,
                                    new RechargeController.IRechargeBuyListener() {
                                        @Override
                                        public void onFailure() {
                                            RechargeController.clearListener();
                                            buyButton.setOnClickListener(createClickListener());
                                        }

                                        @Override
                                        public void onSuccess() {
                                            RechargeController.clearListener();
                                            buyButton.setOnClickListener(createClickListener());
                                            purchaseSingleSection(PaySectionDialog.this.mangaId, PaySectionDialog.this.sectionId, true, useReadingCouponType);
                                        }
                                    });
                            return;
                        } else if (t.getStatus() == 1) { // 支付成功
                            // Click position is 4 by default and 2 when the reader marks this
                            // chapter as next-pay; the reader also records the chapter as
                            // lastPaySectionId.
                            int click_position = 4;
                            if (context instanceof ReadActivity) {
                                ReadActivity readActivity = (ReadActivity) context;
                                if (readActivity.isNextPay(sectionId)) {
                                    click_position = 2;
                                }
                                readActivity.lastPaySectionId = sectionId;
                            }
                            // Event 132 logs cost 0 and coupon flag 1 when coupons paid; otherwise
                            // it logs the chapter's coin price from chapterStatus and flag 0. For
                            // example, paying with 1 coupon logs 0 coins.
                            HttpAgent.trackBean(132, new CostEventBean(t.getPayOrderNo(), mangaId, Long.valueOf(sectionId), null,
                                    click_position, t.getPayReadingCoupons() > 0 ? 0 : PaySectionDialog.this.chapterStatus.getMangaCoin(), null,
                                    t.getPayReadingCoupons() > 0 ? 1 : 0, false, getEventPosition(), sourceKey + chapterTitle
                            ), true);
                            ToastUtils.show(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                            // Dismissed as a success, so no cancel reaches payStatusListener
                            // before paySuccessCallback runs.
                            cancelOnDismiss = false;
                            dismiss();
                            if (null != paySuccessCallback) {
                                paySuccessCallback.onPaySuccess();
                                return;
                            }
                        } else if (t.getStatus() == 2) { // 支付错误
                            // Status 2 only shows an error toast; the dialog stays open.
                            ToastUtils.show(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                            return;
                        }
                    }

                    @Override
                    public void onCustomException(String code, String errorMessage) {
                        // Errors only show a toast and re-enable the buttons; the dialog stays
                        // open.
                        ToastUtils.show("购买失败,请稍后重试");
                        buyButton.setOnClickListener(createClickListener());
                        readCodeButton.setOnClickListener(createClickListener());
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        ToastUtils.show("购买失败,请稍后重试");
                        buyButton.setOnClickListener(createClickListener());
                        readCodeButton.setOnClickListener(createClickListener());
                    }
                });
    }

    /**
     * Starts a recharge for a bundle. On success it retries purchaseChapters with isRechargePay
     * true. On either outcome it clears the controller's listener and reattaches v's click
     * listener.
     */
    private void launchRecharge(final View v, final int mangaId,
                                final ArrayList<Integer> chapterIds,
                                final int sectionId,
                                final GetMoreChapterNeedCostBean.ChapterCost chapterCost, final int useReadingCouponType) {
        Logger.info("launchRecharge");
        RechargeController.rechargeAndBuy(PaySectionDialog.this.context, 1, getPurchasePosition(), sourceKey,
                new RechargeController.IRechargeBuyListener() {
                    @Override
                    public void onFailure() {
                        Logger.info("launchRecharge onFailure");
                        RechargeController.clearListener();
                        v.setOnClickListener(createClickListener());
                    }

                    @Override
                    public void onSuccess() {
                        Logger.info("launchRecharge onSuccess");
                        RechargeController.clearListener();
                        v.setOnClickListener(createClickListener());
                        purchaseChapters(v, mangaId, chapterIds, sectionId, chapterCost, true, useReadingCouponType);
                    }
                });
    }

    /**
     * Buys a chapter bundle. An empty chapter list or mangaId -1 dismisses as a cancel before any
     * request is sent. v is the tapped buy button; its listener was removed by the caller and is
     * restored when the request returns.
     */
    private void purchaseChapters(final View v, final int mangaId, final ArrayList<Integer> chapterIds, int sectionId,
                                  final GetMoreChapterNeedCostBean.ChapterCost chapterCost,
                                  final boolean isRechargePay, final int useReadingCouponType) {
        if (StringUtils.isListEmpty(chapterIds) || mangaId == -1) {
            cancelOnDismiss = true;
            dismiss();
            return;
        }
        // Array form of the ids, used both for the request and for multiPaySuccessCallback.
        final Integer[] chapterArray = chapterIds.toArray(new Integer[chapterIds.size()]);
        Logger.info("purchaseChapter");
        // The next-pay flag is always 0 for bundles.
        MHRApiClient.purchaseMangaChapters(mangaId, chapterArray, useReadingCouponType, 0, new MHRCallbackListener<PurchaseChapterBean>() {
            int tempSectionId = sectionId;

            @Override
            public void onSuccess(PurchaseChapterBean purchaseBean) {
                Logger.info("purchaseChapter onSuccess");
                v.setOnClickListener(createClickListener());
                if (purchaseBean == null) {
                    cancelOnDismiss = true;
                    return;
                }
                if (tempSectionId != sectionId) {
                    cancelOnDismiss = true;
                    return;
                }
                // Status 0: recharge using the bundle's own chapter list and the dialog's current
                // ids. Status 2 only shows a toast.
                if (purchaseBean.getStatus() == 0) {
                    ToastUtils.show(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_no_coin));
                    cancelOnDismiss = true;
                    if (isRechargePay) {
                        loadBalance();
                    }
                    launchRecharge(v, PaySectionDialog.this.mangaId, chapterCost.getChapters(), PaySectionDialog.this.sectionId, chapterCost, useReadingCouponType);
                    return;
                } else if (purchaseBean.getStatus() == 1) {
                    ToastUtils.show(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                    // Dismissed without a cancel, then the multi-pay callback receives the
                    // purchased ids.
                    cancelOnDismiss = false;
                    dismiss();

                    if (null != multiPaySuccessCallback) {
                        multiPaySuccessCallback.onSectionsPurchased(chapterArray);
                    }
                    // The tracked cost is the coupon price when coupons were used, else the
                    // preferential price. The text field joins sourceKey with the bundle's
                    // content, which relies on chapterInfo being present; that holds for every
                    // bundle row added in bindMultiSections.
                    if (purchaseBean.getPayReadingCoupons() > 0) {
                        HttpAgent.trackBean(132, new CostEventBean(purchaseBean.getPayOrderNo(), mangaId, null, StringUtils.joinIntegers(chapterIds), 5,
                                chapterCost.getReadingCouponMangaCoin(), null, purchaseBean.getPayReadingCoupons(),
                                false, getEventPosition(), sourceKey + chapterCost.getChapterInfo().getContent()), true);

                    } else {
                        HttpAgent.trackBean(132, new CostEventBean(purchaseBean.getPayOrderNo(), mangaId, null, StringUtils.joinIntegers(chapterIds), 5,
                                chapterCost.getPreferentialMangaCoin(), null, purchaseBean.getPayReadingCoupons(),
                                false, getEventPosition(), sourceKey + chapterCost.getChapterInfo().getContent()), true);
                    }
                } else if (purchaseBean.getStatus() == 2) {
                    cancelOnDismiss = true;
                    ToastUtils.show(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                    return;
                }
            }

            @Override
            public void onCustomException(String code, String errorMessage) {
                Logger.info("purchaseChapter onCustomException");
                ToastUtils.show("购买失败,请稍后重试");
                v.setOnClickListener(createClickListener());
            }

            @Override
            public void onFailure(HttpException e) {
                Logger.info("purchaseChapter onFailure");
                ToastUtils.show("购买失败,请稍后重试");
                v.setOnClickListener(createClickListener());
            }
        });
    }

    /**
     * Buys an explicit list of chapter ids through the whole-book endpoint. Status handling
     * matches purchaseSingleSection, retrying with the same ids after a successful recharge.
     * Custom errors and failures are ignored.
     */
    private void purchaseChapterIds(final int mangaId, final Integer[] chapterIds, final boolean isRechargePay,
                                    final int useReadingCouponType) {
        MHRApiClient.purchaseWholeMangaChapters(mangaId, chapterIds, useReadingCouponType, new MHRCallbackListener<PurchaseChapterBean>() {
            @Override
            public void onSuccess(PurchaseChapterBean purchaseBean) {
                buyButton.setOnClickListener(createClickListener());
                if (purchaseBean == null) {
                    return;
                }
                // Status 0 opens recharge, refreshing the balance first when this was already a
                // post-recharge retry.
                if (purchaseBean.getStatus() == 0) {
                    ToastUtils.show(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_no_coin));
                    if (isRechargePay) {
                        loadBalance();
                    }
                    RechargeController.rechargeAndBuy(context, 1, getPurchasePosition(), sourceKey,
                            new RechargeController.IRechargeBuyListener() {
                                @Override
                                public void onFailure() {
                                    RechargeController.clearListener();
                                    buyButton.setOnClickListener(createClickListener());
                                }

                                @Override
                                public void onSuccess() {
                                    RechargeController.clearListener();
                                    buyButton.setOnClickListener(createClickListener());
                                    purchaseChapterIds(PaySectionDialog.this.mangaId, chapterIds, true, useReadingCouponType);
                                }
                            });
                    return;
                } else if (purchaseBean.getStatus() == 1) {
                    ToastUtils.show(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                    // Dismissed as a success, so no cancel is reported before paySuccessCallback
                    // runs.
                    cancelOnDismiss = false;
                    dismiss();
                    if (null != paySuccessCallback) {
                        paySuccessCallback.onPaySuccess();
                        return;
                    }
                } else if (purchaseBean.getStatus() == 2) {
                    ToastUtils.show(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                }
            }

            @Override
            public void onCustomException(String code, String errorMessage) {

            }

            @Override
            public void onFailure(HttpException e) {

            }
        });
    }

    /**
     * Loads the bundle prices for the chapter and, on success, replaces this dialog with the
     * multi-section dialog. A circular progress indicator shows on a BaseActivity host from
     * onPreExecute to onOver.
     */
    private void requestMultiSectionInfo(final int mangaId, final int sectionId) {
        MHRApiClient.getMoreChapterNeedCost(mangaId, sectionId, new MHRCallbackListener<GetMoreChapterNeedCostBean>() {
            int tempSectionId = sectionId;

            @Override
            public void onOver() {
                // The super calls run before the progress indicator is toggled.
                super.onOver();
                if (null != context && context instanceof BaseActivity) {
                    ((BaseActivity) context).dismissCircularProgress();
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (null != context && context instanceof BaseActivity) {
                    ((BaseActivity) context).showCircularProgress();
                }
            }

            @Override
            public void onCustomException(String code, String errorMessage) {
                // On error, shows a toast and re-enables the batch button; the dialog stays open.
                ToastUtils.show("多章信息获取失败");
                multiSectionBuyButton.setOnClickListener(createClickListener());
            }

            @Override
            public void onSuccess(GetMoreChapterNeedCostBean getMoreChapterNeedCostBean) {
                // Re-enabled first, so the batch button works again even when the result is
                // rejected below.
                multiSectionBuyButton.setOnClickListener(createClickListener());
                // Casts context to BaseActivity, so the host must be one when this check runs.
                if (null == getMoreChapterNeedCostBean || null == context || ((BaseActivity) context).isFinishing()) {
                    ToastUtils.show("多章信息获取失败");
                    return;
                }
                if (tempSectionId != sectionId) {
                    ToastUtils.show("多章信息获取失败");
                    return;
                }
                // Dismissed without reporting a cancel, since the flow continues in the
                // multi-section dialog.
                cancelOnDismiss = false;
                dismiss();
                showMultiSectionDialog(getMoreChapterNeedCostBean);
            }

            @Override
            public void onFailure(HttpException e) {
                ToastUtils.show("多章信息获取失败");
                multiSectionBuyButton.setOnClickListener(createClickListener());
            }
        });
    }


    /**
     * 购买按钮点击
     *
     * @param v 当前点击按钮对象
     */
    private void onSectionClick(View v) {
        // Dispatches the buy tap on the tag set by highlightSection. No tag, or no bound chapter,
        // dismisses as a cancel.
        if (null == v.getTag() || sectionId == -1) {
            cancelOnDismiss = true;
            dismiss();
            return;
        }
        if (v.getTag() instanceof GetMoreChapterNeedCostBean.ChapterCost) {
            // The listener is removed to block repeat taps; purchaseChapters or launchRecharge
            // restore it.
            v.setOnClickListener(null);
            GetMoreChapterNeedCostBean.ChapterCost chapterCost = (GetMoreChapterNeedCostBean.ChapterCost) v.getTag();
            if (null == chapterCost) {
                ToastUtils.show("请重新选择需要购买章节");
                return;
            }
            // The label chosen in highlightSection decides the path. Text starting with "充值并"
            // recharges first and then buys with coupon type 0; anything else buys directly with
            // coupon type 1.
            String text = StringUtils.toStringOrEmpty(((TextView) v).getText());
            if (text.startsWith("充值并")) {
                launchRecharge(v, mangaId, chapterCost.getChapters(), sectionId, chapterCost, 0);
                HttpAgent.recordClick(13);
            } else {
                purchaseChapters(v, mangaId, chapterCost.getChapters(), sectionId, chapterCost, false, 1);
                HttpAgent.recordClick(27);
            }
        } else if (v.getTag() instanceof GetIncentiveVideoAdBean) {
            // An exhausted ad (count 0) does nothing. Other counts start the reward video and
            // dismiss with adUnlocked set, so the dismiss listener reports onAdUnlocked.
            if (((GetIncentiveVideoAdBean) v.getTag()).getAdShowCount()==0){ // 广告机会用完
                return;
            }
            rewardVideoManager.playRewardVideo();
            adUnlocked = true;
            dismiss();
        } else if (v.getTag() instanceof GetChapterStatusBean) {
            // Saves the auto-pay choice before buying.
            updateAutoPay(mangaId, autoPayButton.isSelected() ? 1 : 0);
            final GetChapterStatusBean chapterCost = (GetChapterStatusBean) v.getTag();
            v.setOnClickListener(null);
            String text = StringUtils.toStringOrEmpty(((TextView) v).getText());
            if (text.startsWith("充值并")) {
                RechargeController.rechargeAndBuy(context, 1, getPurchasePosition(), sourceKey, new RechargeController.IRechargeBuyListener() {
                    @Override
                    public void onFailure() {
                        RechargeController.clearListener();
                        v.setOnClickListener(createClickListener());
                    }

                    @Override
                    public void onSuccess() {
                        RechargeController.clearListener();
                        v.setOnClickListener(createClickListener());
                        // After a successful recharge, the chapter is bought with coupon type 0
                        // and isRechargePay true.
                        purchaseSingleSection(mangaId, sectionId, true, 0);
                        HttpAgent.recordClick(13);
                    }
                });
                return;
            } else {
                v.setOnClickListener(null);
                purchaseSingleSection(mangaId, sectionId, false, 1);
            }
        }
    }

    /**
     * 直接充值
     */
    private void openRecharge(View v) {
        // Opens recharge directly, without buying anything; the dialog closes only when the
        // recharge succeeds.
        RechargeController.openRecharge(context, 0, new RechargeController.IRechargeBuyListener() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess() {
                dismiss();
            }
        });
    }

    /**
     * Landscape docks the window to the right at full height, with its width taken from
     * getScreenHeight. Portrait docks it to the bottom at screen width. Errors are printed and the
     * previous layout stays.
     */
    private void applyWindowLayout() {
        Logger.error("isHorizontal:" + horizontal);
        try {
            Window window = getWindow();
            WindowManager.LayoutParams attr = window.getAttributes();
            window.setWindowAnimations(horizontal ? R.style.dialogRightAnimStyle : R.style.dialogBottomAnimStyle);
            window.setGravity(horizontal ? Gravity.RIGHT : Gravity.BOTTOM);
            attr.width = horizontal ? ManhuarenApplication.getScreenHeight() : ManhuarenApplication.getScreenWidth();
            if (horizontal) {
                attr.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            getWindow().setAttributes(attr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every dismissal, whether success or cancel, goes through here.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the static isProcessing flag of MangaSectionClickController on each dismissal.
        MangaSectionClickController.isProcessing = false;
        // With an Activity host, the reward video manager's onDestroy is called on each dismissal.
        if (null != context && context instanceof Activity) {
            if (null != rewardVideoManager) {
                rewardVideoManager.onDestroy();
            }
        }
    }

    /**
     * Null until a multi-section request has succeeded once.
     */
    public PayMutilSectionsDialog getMultiSectionsDialog() {
        return multiSectionsDialog;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    /**
     * Must be set before the ad option is bought; bind calls do not reset it.
     */
    public void setRewardVideoManager(RewardVideoManager rewardVideoManager) {
        this.rewardVideoManager = rewardVideoManager;

    }
}
