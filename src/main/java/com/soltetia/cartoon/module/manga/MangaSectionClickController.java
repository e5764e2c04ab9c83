/*
 * Decides what happens when a manga chapter entry is clicked. It ignores a click while another is
 * being handled, opens chapters already recorded as paid for the current user, and sends
 * logged-out users to the login screen. Otherwise it asks the server for the chapter's status.
 * From that status it opens the chapter, shows a diversion or membership dialog, buys the chapter
 * directly, or shows the payment dialog. Most outcomes reach the caller through onSectionReady or
 * onDismiss. Purchases are cached in a static per-user, per-manga map that markSectionPaid and
 * setPaidSections fill and handleSectionClick reads.
 */
package com.soltetia.cartoon.module.manga;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.LoginRegisterActivity;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ChapterStatusBean;
import com.soltetia.cartoon.bean.PurchaseChapterBean;
import com.soltetia.cartoon.bean.ad.GetIncentiveVideoAdBean;
import com.soltetia.cartoon.bean.event.CostEventBean;
import com.soltetia.cartoon.common.dialog.MangaShieldDialog;
import com.soltetia.cartoon.common.dialog.PaySectionsDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.dialog.VipPmLimitDialog;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.config.RewardVideoManager;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.PaySectionController;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.module.statistics.HttpAgent;
import com.brinotor.http.exception.HttpException;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static. isProcessing blocks a second click while one flow is running.
 * paidSectionsByUser maps a user id to a SparseArray keyed by manga id, and each of its HashMaps
 * maps a section id, stored as a decimal string, to 1 when that section is paid.
 */
public class MangaSectionClickController {
    /* 是否正在处理中 */
    public static boolean isProcessing = false;
    /**
     * 按用户记录付费成功的章节
     */
    private static SparseArray<SparseArray<HashMap<String, Integer>>> paidSectionsByUser = new SparseArray<>();

    /**
     * Handed to PaySectionsDialog in showPayDialog. onPaySuccess records the section as paid and
     * then opens it, while onPaySkipped opens it without recording anything.
     */
    public interface PaySuccessCallback {
        /**
         * 付费成功
         */
        void onPaySuccess();

        /**
         * 不记录付费，直接进入章节
         */
        void onPaySkipped();
    }

    /**
     * Forwards to dispatchDismiss so callers in this package can end a click flow with the same
     * null check on the listener.
     */
    static void notifyDismiss(MangaSectionClickListener mangaSectionClickListener) {
        dispatchDismiss(mangaSectionClickListener);
    }

    /**
     * Forwards to resolvePageType. The result fills the page-type field of the cost events sent
     * with id 132.
     */
    static int getPageType(Activity activity) {
        return resolvePageType(activity);
    }

    /**
     * Package-level wrapper for requestPurchase. payStatus is passed unchanged into the purchase
     * request, and the auto-pay paths in requestChapterStatus pass 2.
     */
    static void purchaseSection(FragmentActivity fragmentActivity, boolean isReadPage, int mangaId, MangaSectionEntity mangaSectionEntity, ChapterStatusBean chapterStatusBean, MangaSectionClickListener mangaSectionClickListener, PaySectionsDialog.PayStatusListener payStatusListener, int payStatus, RewardVideoManager rewardVideoManager) {
        requestPurchase(fragmentActivity, isReadPage, mangaId, mangaSectionEntity, chapterStatusBean, mangaSectionClickListener, payStatusListener, payStatus, rewardVideoManager);
    }

    /**
     * Package-level wrapper for showPayDialog. It is used both when a status asks for payment and
     * when a direct purchase answers with status 0.
     */
    static void openPayDialog(FragmentActivity fragmentActivity, boolean isReadPage, int mangaId, MangaSectionEntity mangaSectionEntity, ChapterStatusBean chapterStatusBean, MangaSectionClickListener mangaSectionClickListener, PaySectionsDialog.PayStatusListener payStatusListener, RewardVideoManager rewardVideoManager) {
        showPayDialog(fragmentActivity, isReadPage, mangaId, mangaSectionEntity, chapterStatusBean, mangaSectionClickListener, payStatusListener, rewardVideoManager);
    }

    /**
     * Records one section as paid for the current user in memory and also passes it to
     * PaySectionController. Example: user 7, manga 100, section 55 leaves
     * paidSectionsByUser[7][100] holding "55" -> 1, with the user and manga levels created when
     * absent.
     */
    public static void markSectionPaid(int mangaId, int sectionId) {
        HashMap<String, Integer> map = getOrCreateUserPaidSections().get(mangaId);
        if (null == map) {
            map = new HashMap<>();
        }
        map.put(sectionId + "", 1);
        // The put is needed because a map created just above is not yet stored in the SparseArray.
        // For an existing map it stores the same reference again.
        getOrCreateUserPaidSections().put(mangaId, map);
        // 同步支付数据
        PaySectionController.addPaidSection(UserInfoController.getUserId(), mangaId, sectionId);
    }

    /**
     * Every dismissal in this class goes through here, so a null listener is allowed anywhere a
     * listener is accepted.
     */
    private static void dispatchDismiss(MangaSectionClickListener mangaSectionClickListener) {
        if (mangaSectionClickListener != null) {
            mangaSectionClickListener.onDismiss();
        }
    }

    /**
     * 请求章节状态
     */
    private static void requestChapterStatus(FragmentActivity activity, boolean isReadPage, int mangaId, MangaSectionEntity mangaSectionEntity, MangaSectionClickListener mangaSectionClickListener, PaySectionsDialog.PayStatusListener payStatusListener, RewardVideoManager rewardVideoManager) {
        // Without a section there is nothing to query, so the flow ends with onDismiss.
        if (mangaSectionEntity == null) {
            dispatchDismiss(mangaSectionClickListener);
            return;
        }
        // The progress indicator is only shown for BaseActivity screens, and each server callback
        // below hides it the same way.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCircularProgress();
        }
        // The stored coupon choice is read with -1 as the default when never saved, and is
        // forwarded to the status request unchanged.
        int selectUseCoupon = SharedPreferencesController.getIntWithDefault("pay_selectUseCoupon", -1);
        // The next step is chosen inside this callback from the returned status. 1 and 0 are
        // passed as fixed arguments.
        MHRApiClient.getMangaChapterStatus(mangaId, mangaSectionEntity.getSectionId(), 1, 0, selectUseCoupon, new MHRCallbackListener<ChapterStatusBean>() {
            @Override
            public void onSuccess(ChapterStatusBean chapterStatusBean) {
                // If the screen has gone away, no dialog can be attached to it, so the flow just
                // ends with onDismiss.
                if (activity == null || activity.isFinishing()) {
                    dispatchDismiss(mangaSectionClickListener);
                    return;
                }
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).dismissCircularProgress();
                }
                // A null body is treated as a failed lookup: a toast is shown and the flow ends.
                if (chapterStatusBean == null) {
                    ToastUtils.show("多章信息获取失败");
                    dispatchDismiss(mangaSectionClickListener);
                    return;
                }
                // A diversion payload takes priority over every status branch. Its dialog is
                // shown, and onDismiss fires only when that dialog closes.
                if (chapterStatusBean.getAppDiversion() != null) {
                    MangaShieldDialog dialog = new MangaShieldDialog(activity);
                    dialog.showAppDiversion(chapterStatusBean.getAppDiversion());
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dispatchDismiss(mangaSectionClickListener);
                        }
                    });
                    dialog.show();
                    return;
                }
                // 会员拦截框
                if (chapterStatusBean.getStatus() == 2 || chapterStatusBean.getStatus() == 3) {
                    // For status 2 or 3 the membership limit dialog may take over. If the user
                    // confirms, it replays the same routing as the branches below: 2 opens the pay
                    // dialog, and 3 either auto-purchases or opens the pay dialog.
                    boolean isVipVush = showVipLimitDialog(chapterStatusBean, activity, new VipPmLimitDialog.Callback() {
                        @Override
                        public void onConfirm() {
                            if (chapterStatusBean.getStatus() == 2) {
                                openPayDialog(activity, isReadPage, mangaId, mangaSectionEntity, chapterStatusBean, mangaSectionClickListener, payStatusListener, rewardVideoManager);
                                return;
                            }
                            if (chapterStatusBean.getStatus() == 3) {
                                // 自动支付
                                if (chapterStatusBean.isAutoPay() == 1 && chapterStatusBean.isRentExpired() != 1) {
                                    purchaseSection(activity, isReadPage, mangaId, mangaSectionEntity, chapterStatusBean, mangaSectionClickListener, payStatusListener, 2, rewardVideoManager);
                                    return;
                                }
                                openPayDialog(activity, isReadPage, mangaId, mangaSectionEntity, chapterStatusBean, mangaSectionClickListener, payStatusListener, rewardVideoManager);
                            }
                        }

                        @Override
                        public void dismiss() {
                            dispatchDismiss(mangaSectionClickListener);
                        }
                    });
                    // When the dialog was shown, onDismiss is sent immediately and the status
                    // branches below are skipped. The dialog's confirm callback can still start
                    // payment afterwards.
                    if (isVipVush) {
                        dispatchDismiss(mangaSectionClickListener);
                        return;
                    }
                }
                // Statuses 0 and 1 need no payment step: the section is recorded as paid locally
                // and opened at once.
                if (chapterStatusBean.getStatus() == 0 || chapterStatusBean.getStatus() == 1) {
                    markSectionPaid(mangaId, mangaSectionEntity.getSectionId());
                    if (null != mangaSectionClickListener) {
                        mangaSectionClickListener.onSectionReady(mangaSectionEntity);
                    }
                } else if (chapterStatusBean.getStatus() == 2) {
                    openPayDialog(activity, isReadPage, mangaId, mangaSectionEntity, chapterStatusBean, mangaSectionClickListener, payStatusListener, rewardVideoManager);
                } else if (chapterStatusBean.getStatus() == 3) {
                    // 自动支付
                    if (chapterStatusBean.isAutoPay() == 1 && chapterStatusBean.isRentExpired() != 1) {
                        // Auto-pay is used only when isAutoPay is 1 and isRentExpired is not 1.
                        // The purchase is then sent with payStatus 2, and any other combination
                        // falls back to the pay dialog.
                        purchaseSection(activity, isReadPage, mangaId, mangaSectionEntity, chapterStatusBean, mangaSectionClickListener, payStatusListener, 2, rewardVideoManager);
                    } else {
                        openPayDialog(activity, isReadPage, mangaId, mangaSectionEntity, chapterStatusBean, mangaSectionClickListener, payStatusListener, rewardVideoManager);
                    }
                } else if (chapterStatusBean.getStatus() == 4) {
                    // Status 4 opens the section like 0 and 1, then sends cost event 132. A
                    // non-zero coupon count reports 0 coins with coupon flag 1; otherwise it
                    // reports the manga coin value with flag 0.
                    markSectionPaid(mangaId, mangaSectionEntity.getSectionId());
                    if (null != mangaSectionClickListener) {
                        mangaSectionClickListener.onSectionReady(mangaSectionEntity);
                    }
                    HttpAgent.trackBean(132, new CostEventBean(chapterStatusBean.getPayOrderNo(), mangaId, (long) mangaSectionEntity.getSectionId(),
                            null, 3, chapterStatusBean.getPayReadingCoupons() != 0 ? 0 : chapterStatusBean.getMangaCoin(),
                            null, chapterStatusBean.getPayReadingCoupons() != 0 ? 1 : 0, false, getPageType(activity),
                            SaveCacheController.getMangaName(mangaId) + mangaSectionEntity.getSectionName()), true);
                } else if (chapterStatusBean.getStatus() == -1) {
                    // Status -1 shows the service-error string. Any status not handled above shows
                    // the generic network toast instead, and both end with onDismiss.
                    ToastUtils.show(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                    dispatchDismiss(mangaSectionClickListener);
                } else {
                    ToastUtils.show("网络异常，请稍后重试~");
                    dispatchDismiss(mangaSectionClickListener);
                }
            }

            @Override
            public void onFailure(HttpException error) {
                // Transport failures hide the progress indicator, show the network toast and end
                // the flow.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).dismissCircularProgress();
                }
                ToastUtils.show("网络异常，请稍后重试~");
                dispatchDismiss(mangaSectionClickListener);
            }

            @Override
            public void onCustomException(String code, String errorMessage) {
                // Server-side error codes are handled exactly like transport failures.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).dismissCircularProgress();
                }
                ToastUtils.show("网络异常，请稍后重试~");
                dispatchDismiss(mangaSectionClickListener);
            }
        });
    }

    /**
     * Returns the current user's per-manga map, or null if nothing was recorded for that user.
     * Unlike getOrCreateUserPaidSections, it never adds an entry.
     */
    public static SparseArray<HashMap<String, Integer>> getUserPaidSections() {
        return paidSectionsByUser.get(UserInfoController.getUserId());
    }

    /**
     * DetailActivity gives 4, ReadActivity gives 2, and any other activity gives 0.
     */
    private static int resolvePageType(Activity activity) {
        if (activity instanceof DetailActivity) {
            return 4;
        }
        if (activity instanceof ReadActivity) {
            return 2;
        }
        return 0;
    }

    /**
     * 满足会员条件时展示会员限制弹窗，已展示则返回 true
     */
    public static boolean showVipLimitDialog(ChapterStatusBean detailBean, Context context, VipPmLimitDialog.Callback callback) {
        // The dialog appears only when getMangaIsVip is 1 and the vip info is present with vip
        // status 2. Otherwise nothing is shown and false lets the caller go on with normal status
        // handling.
        if (detailBean.getMangaIsVip() == 1 && detailBean.getVip() != null
                && detailBean.getVip().getVipStatus() == 2) {
            VipPmLimitDialog dialog = new VipPmLimitDialog(context);
            dialog.setCallback(callback);
            dialog.show();
            return true;
        }
        return false;
    }

    /**
     * 处理漫画区域目录点击事件，会自动判断是否需要支付，未登录时拉起登录页面
     *
     * @param mangaSectionEntity      要点击的某一章目录实体类
     * @param mangaSectionClickListener 漫画目录点击，支付成功的回调接口
     * @param loginToast                当未登录点击单章，在拉起登录页面时，展示的标题提示文字
     */
    public static void clickSection(FragmentActivity activity, int mangaId, MangaSectionEntity mangaSectionEntity, MangaSectionClickListener mangaSectionClickListener, String loginToast) {
        // The pay listener here ignores both ad events and turns pay-dialog dismissal into
        // onDismiss. isReadPage is fixed to false.
        handleSectionClick(activity, false, mangaId, mangaSectionEntity, mangaSectionClickListener, new PaySectionsDialog.PayStatusListener() {

            @Override
            public void onShowRewardAd() {

            }

            @Override
            public void onReadNextSection() {

            }

            @Override
            public void onPayDialogDismiss(int ad) {
                notifyDismiss(mangaSectionClickListener);
            }

        }, loginToast);
    }

    /**
     * 处理章节点击：登录拦截、本地已付费判断、请求章节状态并按需拉起付费流程
     *
     * @param mangaSectionClickListener 漫画目录点击，支付成功的回调接口
     * @param payStatusListener         处理特殊业务的付费回调接口，详见:{@link PaySectionsDialog.PayStatusListener}
     * @param loginToast                当未登录点击单章，在拉起登录页面时，展示的标题提示文字
     */
    public static void handleSectionClick(FragmentActivity activity, boolean isReadPage, int mangaId, MangaSectionEntity mangaSectionEntity, MangaSectionClickListener mangaSectionClickListener, PaySectionsDialog.PayStatusListener payStatusListener, String loginToast) {
        // A null section, or a click while another is still being handled, is dropped without any
        // listener callback.
        if (mangaSectionEntity == null || isProcessing) {
            return;
        }
        // Set before any branch so that quick repeated taps are rejected. Below, it is cleared
        // only on the authority rejection and the login redirect.
        isProcessing = true;

        // Authority is read as bit flags: bit 2 set with bit 1 clear rejects the click silently.
        // Example: authority 2 or 6 returns here, while 0, 1 and 3 continue.
        if ((mangaSectionEntity.getAuthority() & 2) == 2
                && (mangaSectionEntity.getAuthority() & 1) != 1) {
            isProcessing = false;
            return;
        }

        // 检查是否已支付（本地缓存）
        HashMap<String, Integer> paid = getUserPaidSections() == null ? null : getUserPaidSections().get(mangaId);
        // The cache keys are section ids turned into strings, so the int id is converted the same
        // way to look it up. Only a stored value of exactly 1 counts as paid.
        if (paid != null && paid.get(mangaSectionEntity.getSectionId() + "") != null
                && 1 == paid.get(mangaSectionEntity.getSectionId() + "")) {
            if (mangaSectionClickListener != null) {
                mangaSectionClickListener.onSectionReady(mangaSectionEntity);
            }
        } else {
            // Only sections with bit 1 of authority go through the login and status checks. All
            // other sections open directly.
            if ((mangaSectionEntity.getAuthority() & 1) == 1) {
                // A user id of -1 is treated as logged out. The click is released, the login
                // screen opens with loginToast as an extra, and the flow ends with onDismiss.
                if (UserInfoController.getUserId() == -1) {
                    isProcessing = false;
                    Intent intent = new Intent(activity, LoginRegisterActivity.class);
                    intent.putExtra("loginToast", loginToast); // 要登录提示消息
                    startActivityWithLog(activity, intent);
                    dispatchDismiss(mangaSectionClickListener);
                } else {
                    // 类型为 4 或 5 的章节不走付费流程
                    if (mangaSectionEntity.getSectionType() == 4
                            || mangaSectionEntity.getSectionType() == 5) {
                        if (null != mangaSectionClickListener) {
                            mangaSectionClickListener.onSectionReady(mangaSectionEntity);
                        }
                    } else {
                        // Each click builds its own RewardVideoManager for this section. It is
                        // carried through the status request into the pay dialog, where its reward
                        // ad is loaded.
                        final RewardVideoManager rewardVideoManager = new RewardVideoManager(activity, mangaId, mangaSectionEntity.getSectionId(), mangaSectionEntity.getSectionName());
                        if (mangaSectionClickListener != null) {
                            rewardVideoManager.setSectionListener(mangaSectionClickListener);
                        }
                        requestChapterStatus(activity, isReadPage, mangaId, mangaSectionEntity, mangaSectionClickListener, payStatusListener, rewardVideoManager);
                    }
                }
            } else {
                if (mangaSectionClickListener != null) {
                    mangaSectionClickListener.onSectionReady(mangaSectionEntity);
                }
            }
        }
    }

    /**
     * 处理章节点击，并把付费弹窗中的广告回调转给广告监听
     *
     * @param mangaSectionEntity 要点击的某一章目录实体类
     * @param adSectionListener  章节点击、支付成功及广告的回调接口
     */
    public static void clickSectionWithRewardAd(FragmentActivity activity, boolean isReadPage, int mangaId, MangaSectionEntity mangaSectionEntity,
                                                MangaSectionClickController.RewardAdSectionListener adSectionListener, String loginToast) {
        // Maps pay-dialog events onto the ad listener: onShowRewardAd goes to onAdSuccess,
        // onReadNextSection to onAdCancel, and dismissal to onPayStatusChanged with the dialog's
        // value. Unlike clickSection, dismissal does not call onDismiss here.
        handleSectionClick(activity, isReadPage, mangaId, mangaSectionEntity, adSectionListener, new PaySectionsDialog.PayStatusListener() {

            @Override
            public void onShowRewardAd() {
                if (adSectionListener != null) {
                    adSectionListener.onAdSuccess();
                }
            }

            @Override
            public void onReadNextSection() {
                if (adSectionListener != null) {
                    adSectionListener.onAdCancel();
                }
            }

            @Override
            public void onPayDialogDismiss(int ad) {
                if (adSectionListener != null) {
                    adSectionListener.onPayStatusChanged(ad);
                }
            }

        }, loginToast);
    }

    private static void requestPurchase(FragmentActivity fragmentActivity, boolean isReadPage, int mangaId, MangaSectionEntity mangaSectionEntity, ChapterStatusBean chapterStatusBean, MangaSectionClickListener mangaSectionClickListener, PaySectionsDialog.PayStatusListener payStatusListener, int payStatus, RewardVideoManager rewardVideoManager) {
        // Without a section there is nothing to buy, so the flow ends with onDismiss.
        if (mangaSectionEntity == null) {
            dispatchDismiss(mangaSectionClickListener);
            return;
        }
        // The request takes a list, but only the clicked section is ever put in it here.
        final List<Integer> ids = new ArrayList<>();
        ids.add(mangaSectionEntity.getSectionId());
        int autoPay = 0;
        // On the reading screen, autoPay is 1 when isNextPay reports it for this section, and the
        // section id is saved as lastPaySectionId before the request is sent. On other screens
        // autoPay stays 0.
        if (fragmentActivity instanceof ReadActivity) {
            ReadActivity readActivity = (ReadActivity) fragmentActivity;
            if (readActivity.isNextPay(mangaSectionEntity.getSectionId())) {
                autoPay = 1;
            } else {
                autoPay = 0;
            }
            readActivity.lastPaySectionId = mangaSectionEntity.getSectionId();
        }

        MHRApiClient.purchaseMangaChapterList(mangaId, ids, payStatus, autoPay, 0, 0, new MHRCallbackListener<PurchaseChapterBean>() {

            // The progress indicator is shown in onPreExecute and hidden in onOver, not in each
            // result callback.
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (fragmentActivity instanceof BaseActivity) {
                    ((BaseActivity) fragmentActivity).showCircularProgress();
                }
            }

            @Override
            public void onOver() {
                super.onOver();
                if (fragmentActivity instanceof BaseActivity) {
                    ((BaseActivity) fragmentActivity).dismissCircularProgress();
                }
            }

            @Override
            public void onSuccess(PurchaseChapterBean purchaseChapterBean) {
                // A null body is treated like a network failure.
                if (purchaseChapterBean == null) {
                    ToastUtils.show("网络异常，请稍后重试~");
                    dispatchDismiss(mangaSectionClickListener);
                    return;
                }
                // Purchase status 0 falls back to the pay dialog, reusing the chapter status
                // fetched earlier.
                if (purchaseChapterBean.getStatus() == 0) {
                    openPayDialog(fragmentActivity, isReadPage, mangaId, mangaSectionEntity, chapterStatusBean, mangaSectionClickListener, payStatusListener, rewardVideoManager);
                } else if (purchaseChapterBean.getStatus() == 1) {
                    // Status 1 records the section, shows the success toast, opens the section and
                    // sends cost event 132. Here a coupon count above zero reports 0 coins with
                    // flag 1; otherwise it reports the coin value from the earlier chapter status
                    // with flag 0.
                    markSectionPaid(mangaId, mangaSectionEntity.getSectionId());
                    ToastUtils.show(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                    if (null != mangaSectionClickListener) {
                        mangaSectionClickListener.onSectionReady(mangaSectionEntity);
                    }
                    HttpAgent.trackBean(132, new CostEventBean(purchaseChapterBean.getPayOrderNo(), mangaId, (long) mangaSectionEntity.getSectionId(),
                            null, 3, purchaseChapterBean.getPayReadingCoupons() > 0 ? 0 : chapterStatusBean.getMangaCoin(),
                            null, purchaseChapterBean.getPayReadingCoupons() > 0 ? 1 : 0, false, getPageType(fragmentActivity),
                            SaveCacheController.getMangaName(mangaId) + mangaSectionEntity.getSectionName()), true);
                } else if (purchaseChapterBean.getStatus() == 2) {
                    // Status 2 shows the service-error string and ends the flow.
                    ToastUtils.show(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                    dispatchDismiss(mangaSectionClickListener);
                } else if (purchaseChapterBean.getStatus() == 3) {
                    // Status 3 tells the user the section cannot be rented. Statuses outside 0 to
                    // 3 match no branch and call neither listener method.
                    ToastUtils.show("该章节不支持租阅");
                    dispatchDismiss(mangaSectionClickListener);
                }
            }

            @Override
            public void onFailure(HttpException error) {
                // Transport failures and server error codes both show the network toast and end
                // the flow.
                ToastUtils.show("网络异常，请稍后重试~");
                dispatchDismiss(mangaSectionClickListener);
            }

            @Override
            public void onCustomException(String code, String errorMessage) {
                ToastUtils.show("网络异常，请稍后重试~");
                dispatchDismiss(mangaSectionClickListener);
            }
        });
    }

    /**
     * Used by markSectionPaid so a first purchase for a user creates that user's manga-level
     * SparseArray.
     */
    private static SparseArray<HashMap<String, Integer>> getOrCreateUserPaidSections() {
        SparseArray<HashMap<String, Integer>> userPaidSections = paidSectionsByUser.get(UserInfoController.getUserId());
        if (userPaidSections == null) {
            userPaidSections = new SparseArray<>();
            paidSectionsByUser.put(UserInfoController.getUserId(), userPaidSections);
        }
        return userPaidSections;
    }

    /**
     * Replaces the current user's cached entries for one manga with those given. The existing
     * HashMap is reused, so references obtained earlier through getUserPaidSections see the
     * change. Example: {"3":1} given {"5":1} becomes {"5":1}. A null or empty input only clears an
     * existing map and creates nothing.
     */
    public static void setPaidSections(HashMap<String, Integer> paidSections, int mangaId) {
        if (null != paidSections && paidSections.size() > 0) {
            SparseArray<HashMap<String, Integer>> userSections = paidSectionsByUser.get(UserInfoController.getUserId());
            if (userSections == null) {
                userSections = new SparseArray<>();
                paidSectionsByUser.put(UserInfoController.getUserId(), userSections);
            }
            HashMap<String, Integer> paidSectionsMap = userSections.get(mangaId);
            if (paidSectionsMap == null) {
                paidSectionsMap = new HashMap<>();
            }
            paidSectionsMap.clear();
            paidSectionsMap.putAll(paidSections);
            userSections.put(mangaId, paidSectionsMap);
        } else {
            SparseArray<HashMap<String, Integer>> userSections = paidSectionsByUser.get(UserInfoController.getUserId());
            if (userSections != null) {
                HashMap<String, Integer> paidSectionsMap = userSections.get(mangaId);
                if (paidSectionsMap != null) {
                    paidSectionsMap.clear();
                }
            }
        }
    }

    /**
     * 显示登录提示弹窗
     */
    public static void showLoginDialog(Activity activity, MangaSectionClickListener listener) {
        // Both buttons dismiss the dialog, so the dismiss listener sends onDismiss to the caller
        // even when the user goes on to log in.
        final SimpleDialog dialog = new SimpleDialog(activity);
        dialog.setMessageText(ManhuarenApplication.getInstance().getString(R.string.str_pay_login_info));
        dialog.setLeftButton(ManhuarenApplication.getInstance().getString(R.string.str_not_ed), ManhuarenApplication.getInstance().getResources().getColor(R.color.color_4), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setRightButton(ManhuarenApplication.getInstance().getString(R.string.str_go_login), ManhuarenApplication.getInstance().getResources().getColor(R.color.color_8), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivityFromActivityWithLog(activity, new Intent(activity, LoginRegisterActivity.class));
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                notifyDismiss(listener);
            }
        });
        dialog.show();
    }

    private static void showPayDialog(FragmentActivity activity, boolean isReadPage, int mangaId, MangaSectionEntity mangaSectionEntity, ChapterStatusBean chapterStatusBean, MangaSectionClickListener mangaSectionClickListener, PaySectionsDialog.PayStatusListener payStatusListener, RewardVideoManager rewardVideoManager) {
        // The dialog is fully configured before it is shown: reward manager, next section,
        // read-page flag, the pay listener and the three result callbacks.
        PaySectionsDialog paySectionsDialog = new PaySectionsDialog();
        paySectionsDialog.setRewardVideoManager(rewardVideoManager);
        paySectionsDialog.setNextSectionId(mangaSectionEntity.getNextSectionId());
        paySectionsDialog.setFromReadPage(mangaSectionEntity.isFromReadPage());
        paySectionsDialog.setPayStatusListener(payStatusListener);
        paySectionsDialog.setCallback(new PaySuccessCallback() {

            @Override
            public void onPaySuccess() {
                markSectionPaid(mangaId, mangaSectionEntity.getSectionId());
                if (mangaSectionClickListener != null) {
                    mangaSectionClickListener.onSectionReady(mangaSectionEntity);
                }
            }

            @Override
            public void onPaySkipped() {
                if (mangaSectionClickListener != null) {
                    mangaSectionClickListener.onSectionReady(mangaSectionEntity);
                }
            }
        });
        // Sections bought in one multi-section payment are each recorded. The clicked section is
        // then opened, even when the list is null.
        paySectionsDialog.setMultipleCallback(paidSections -> {
            if (null != paidSections) {
                for (Integer id : paidSections) {
                    markSectionPaid(mangaId, id);
                }
            }
            if (null != mangaSectionClickListener) {
                mangaSectionClickListener.onSectionReady(mangaSectionEntity);
            }
        });
        GetIncentiveVideoAdBean incentiveVideoAdBean = null;
        // The ad setup comes only from rent info, so loadRewardAd receives null when the status
        // has no rent info.
        if (null != chapterStatusBean.getRentInfo()) {
            incentiveVideoAdBean = chapterStatusBean.getRentInfo().getIncentiveVideoAd();
        }
        // The reward manager is handed the PaySuccessCallback set above, which is the same
        // callback the dialog uses for a completed payment.
        rewardVideoManager.loadRewardAd(paySectionsDialog.getCallback(), incentiveVideoAdBean);
        // Passing chapterStatusBean lets the dialog show the status that was just fetched without
        // another request.
        paySectionsDialog.setInitData(mangaId, mangaSectionEntity.getSectionId(), mangaSectionEntity.getSectionName(), mangaSectionEntity.getSectionTitle(), chapterStatusBean);
        paySectionsDialog.show(activity.getSupportFragmentManager());
    }

    /**
     * 漫画章节列表相关回调事件
     */
    public interface MangaSectionClickListener {
        /**
         * 章节可以进入阅读
         */
        void onSectionReady(MangaSectionEntity mangaSectionEntity);

        /**
         * 未能进入章节（未登录、请求失败、弹窗关闭等）时的回调事件
         */
        void onDismiss();
    }

    /**
     * Writes a debug log line first, then starts the activity from any Context. A null intent is
     * logged and then ignored.
     */
    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
        
    }

    /**
     * Same as startActivityWithLog but starts from an Activity; used by the login dialog's right
     * button.
     */
    private static void startActivityFromActivityWithLog(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * 章节广告相关回调事件
     */
    public interface RewardAdSectionListener extends MangaSectionClickListener {

        /**
         * Called from clickSectionWithRewardAd when the pay dialog reports onShowRewardAd.
         */
        void onAdSuccess();

        /**
         * Called from clickSectionWithRewardAd when the pay dialog reports onReadNextSection.
         */
        void onAdCancel();

        /**
         * Receives the value the pay dialog passes to onPayDialogDismiss, unchanged.
         */
        void onPayStatusChanged(int adstatus);

        void onAdReward();
    }
}
