/*
 * Decides whether a tapped novel section may open, and runs the payment flow when it may not.
 * verifySectionAccess checks the section's authority bits, the per-user purchased-section cache
 * and the login state. It then reports the section unlocked through BookSectionClickListener,
 * opens the login screen, or asks the server for the chapter status. requestChapterStatus branches
 * on that status into caching a purchase, an automatic single-section purchase, a single-section
 * pay dialog, or a whole-book status request that feeds a pay dialog. Each path that records a
 * purchase goes through markSectionPurchased, which updates the static cache keyed by user id and
 * then book id, and persists the entry.
 */
package com.soltetia.cartoon.module.txtread;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.LoginRegisterActivity;
import com.soltetia.cartoon.activities.txt.TxtReadActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetTxtChapterStatusBean;
import com.soltetia.cartoon.bean.GetTxtWholeChapterStatusBean;
import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.bean.TxtPurchaseChapterBean;
import com.soltetia.cartoon.common.dialog.TxtPayMutilSectionsDialog;
import com.soltetia.cartoon.common.dialog.TxtPaySectionDialog;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.TxtPaySectionController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

public class BookSectionClickController {

    /**
     * The outer key is the user id and the inner key is the book id. Each map goes from a section
     * id string to 1 for a section known to be bought, and verifySectionAccess requires exactly 1.
     */
    private static SparseArray<SparseArray<HashMap<String, Integer>>> purchasedSections = new SparseArray<>();

    /**
     * 小说点击章节是否正在请求中
     */
    public static boolean isRequesting = false;

    /**
     * Writes a trace log line, then starts the activity; a null intent is dropped after the log.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public static void checkSectionAccess(Activity activity, int bookId, TxtBookWordBean bean, BookSectionClickListener clickListener, String loginToast) {
        // Cancelling the pay dialog becomes onDismiss on the listener, and tablet mode is always
        // false on this path.
        verifySectionAccess(activity, false, bookId, bean, clickListener, new TxtPaySectionDialog.PayStatusListener() {
            @Override
            public void onCancel() {
                notifyDismissed(clickListener);
            }
        }, loginToast);
    }

    public static void checkSectionAccessWithOrientation(Activity activity, boolean isHorizontal, int bookId, TxtBookWordBean bean, BookSectionClickListener clickListener, String loginToast) {
        // Same as checkSectionAccess, but isHorizontal is forwarded to the pay dialogs as tablet
        // mode.
        verifySectionAccess(activity, isHorizontal, bookId, bean, clickListener, new TxtPaySectionDialog.PayStatusListener() {
            @Override
            public void onCancel() {
                notifyDismissed(clickListener);
            }
        }, loginToast);
    }

    public static void verifySectionAccess(Activity activity, boolean isHorizontal, int bookId, TxtBookWordBean bean,
                                           BookSectionClickListener clickListener, TxtPaySectionDialog.PayStatusListener payStatusListener, String loginToast) {
        // A null bean, or a click made while the flag is set, returns with no listener callback.
        if (bean == null || isRequesting) {
            return;
        }

        // Only the authority-rejected and login branches below set this back to false. The
        // unlocked and server-request paths leave it true, so it must be cleared elsewhere before
        // another click is accepted.
        isRequesting = true;

        // Bit 2 set without bit 1 ends the click silently. For example, authority 2 returns here,
        // while 3 goes on because bit 1 is set.
        if ((bean.getAuthority() & 2) == 2 && (bean.getAuthority() & 1) != 1) {
            isRequesting = false;
            return;
        }

        HashMap<String, Integer> map;
        // A section counts as bought only when the current user's cache has this book and the
        // section id string maps to exactly 1. Any missing level falls into the checks below.
        if (getPurchasedSections() == null
                || (map = getPurchasedSections().get(bookId)) == null
                || map.get("" + bean.getSectionId()) == null
                || 1 != map.get("" + bean.getSectionId())) {
            // Without bit 1, an unbought section still reaches the unlock call at the end of the
            // method; authority 0 is one such case.
            if ((bean.getAuthority() & 1) == 1) {
                // A user id of -1 is treated as logged out. The login screen opens with loginToast
                // as an extra, and no payment check is made.
                if (UserInfoController.getUserId() == -1) {
                    isRequesting = false;
                    Intent intent = new Intent(activity, LoginRegisterActivity.class);
                    intent.putExtra("loginToast", loginToast);
                    startActivitySafely(activity, intent);
                    return;
                }
                // Section types 4 and 5 open at once without a status request, even though bit 1
                // is set.
                if (bean.getSectionType() == 4 || bean.getSectionType() == 5) {
                    if (clickListener != null) {
                        clickListener.onSectionUnlocked(bean);
                    }
                    return;
                }
                requestChapterStatus(activity, isHorizontal, bookId, bean, clickListener, payStatusListener);
                return;
            }
        }

        // Reached for sections cached as bought and for sections without authority bit 1.
        if (clickListener != null) {
            clickListener.onSectionUnlocked(bean);
        }
    }

    /**
     * When the activity is a BaseActivity, the circular progress is shown in onPreExecute and
     * hidden in onOver around the request.
     */
    private static void requestChapterStatus(final Activity activity, final boolean isHorizontal, final int bookId, final TxtBookWordBean section, final BookSectionClickListener clickListener, final TxtPaySectionDialog.PayStatusListener payStatusListener) {
        if (section == null) {
            notifyDismissed(clickListener);
            return;
        }

        MHRApiClient.getBookChapterStatus(bookId, section.getSectionId(), 1, new MHRCallbackListener<GetTxtChapterStatusBean>() {
            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showAppToast("网络异常，请稍后重试~");
                notifyDismissed(clickListener);
            }

            @Override
            public void onFailure(HttpException arg1) {
                ToastUtils.showAppToast("网络异常，请稍后重试~");
                notifyDismissed(clickListener);
            }

            @Override
            public void onOver() {
                super.onOver();
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).dismissCircularProgress();
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showCircularProgress();
                }
            }

            @Override
            public void onSuccess(GetTxtChapterStatusBean bean) {
                // A finishing activity is handled like a bad response, so no dialog is shown on a
                // closing screen.
                if (bean == null || section == null || (activity != null && activity.isFinishing())) {
                    ToastUtils.showAppToast("网络异常，请稍后重试~");
                    notifyDismissed(clickListener);
                    return;
                }
                // Copies the server's auto-pay flag into the reader before the status branches
                // run.
                if (activity instanceof TxtReadActivity) {
                    ((TxtReadActivity) activity).setAutoPay(1 == bean.getIsAutoPay());
                }
                // Statuses 0 and 1, like status 4 below, mean the section may be read, so it is
                // cached as bought and opened.
                if (bean.getStatus() == 0 || bean.getStatus() == 1) {
                    markSectionPurchased(bookId, section.getSectionId());
                    if (clickListener != null) {
                        clickListener.onSectionUnlocked(section);
                    }
                } else if (bean.getStatus() == 2) {
                    // Pay type 0 goes straight to the single-section dialog, and 1 first fetches
                    // the whole-book status. Any other pay type makes no call, so the listener
                    // gets no callback.
                    if (bean.getBookPayType() == 0) {
                        showSingleChapterDialog(activity, isHorizontal, bookId, section, bean, clickListener, payStatusListener);
                    } else if (bean.getBookPayType() == 1) {
                        fetchWholeChapterStatus(activity, isHorizontal, bookId, section, clickListener, payStatusListener, bean);
                    }
                } else if (bean.getStatus() == 3) {
                    // With auto-pay on, the purchase is tried at once with no dialog.
                    // requestSectionPurchase falls back to the dialog if the server answers 0.
                    if (bean.getIsAutoPay() == 1) {
                        purchaseSingleSection(activity, isHorizontal, bookId, section, bean, clickListener, payStatusListener, 0);
                        return;
                    }
                    if (bean.getBookPayType() == 0) {
                        showSingleChapterDialog(activity, isHorizontal, bookId, section, bean, clickListener, payStatusListener);
                    } else if (bean.getBookPayType() == 1) {
                        fetchWholeChapterStatus(activity, isHorizontal, bookId, section, clickListener, payStatusListener, bean);
                    }
                } else if (bean.getStatus() == 4) {
                    markSectionPurchased(bookId, section.getSectionId());
                    if (clickListener != null) {
                        clickListener.onSectionUnlocked(section);
                    }
                } else if (bean.getStatus() == 5) {
                    // Status 5 always takes the whole-book route, whatever the pay type.
                    fetchWholeChapterStatus(activity, isHorizontal, bookId, section, clickListener, payStatusListener, bean);
                } else if (bean.getStatus() == -1) {
                    // -1 is the pay service error; any status not listed just dismisses.
                    ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                    notifyDismissed(clickListener);
                } else {
                    notifyDismissed(clickListener);
                }
            }

        });
    }

    private static void requestSectionPurchase(Activity activity, boolean isHorizontal, int bookId, TxtBookWordBean bean, GetTxtChapterStatusBean chapterStatusBean, BookSectionClickListener clickListener, TxtPaySectionDialog.PayStatusListener payStatusListener, int sectionPos) {
        if (bean == null) {
            notifyDismissed(clickListener);
            return;
        }
        // Only the tapped section is bought, as a one-element array.
        Long[] sectionIds = new Long[]{bean.getSectionId()};
        MHRApiClient.purchaseBookChapters(bookId, sectionIds, new MHRCallbackListener<TxtPurchaseChapterBean>() {

            @Override
            public void onOver() {
                super.onOver();
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).dismissCircularProgress();
                }
            }

            @Override
            public void onSuccess(TxtPurchaseChapterBean purchaseBean) {
                if (purchaseBean == null) {
                    ToastUtils.showAppToast("网络异常，请稍后重试~");
                    notifyDismissed(clickListener);
                    return;
                }

                // Purchase status 0 falls back to the single-section dialog, 1 is success, 2 is a
                // service error, and 3 moves to the whole-book flow with the original chapter
                // status. Any other value makes no callback.
                if (purchaseBean.getStatus() == 0) {
                    showSingleChapterDialog(activity, isHorizontal, bookId, bean, chapterStatusBean, clickListener, payStatusListener);
                } else if (purchaseBean.getStatus() == 1) {
                    markSectionPurchased(bookId, bean.getSectionId());
                    ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                    if (clickListener != null) {
                        clickListener.onSectionUnlocked(bean);
                    }
                } else if (purchaseBean.getStatus() == 2) {
                    ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                    notifyDismissed(clickListener);
                } else if (purchaseBean.getStatus() == 3) {
                    fetchWholeChapterStatus(activity, isHorizontal, bookId, bean, clickListener, payStatusListener, chapterStatusBean);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showAppToast("网络异常，请稍后重试~");
                notifyDismissed(clickListener);
            }

            @Override
            public void onFailure(HttpException arg1) {
                ToastUtils.showAppToast("网络异常，请稍后重试~");
                notifyDismissed(clickListener);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showCircularProgress();
                }
            }
        });

    }

    /**
     * onSectionUnlocked receives the section that may now open; onDismiss ends a click that will
     * not open it.
     */
    public interface BookSectionClickListener {
        void onSectionUnlocked(TxtBookWordBean bean);

        void onDismiss();
    }

    /**
     * This wrapper and the three package-visible ones below only forward to private methods of the
     * same flow.
     */
    static void notifyDismissed(BookSectionClickListener listener) {
        dismissListener(listener);
    }

    static void showSingleChapterDialog(Activity activity, boolean isHorizontal, int bookId, TxtBookWordBean bean, GetTxtChapterStatusBean chapterStatusBean, BookSectionClickListener clickListener, TxtPaySectionDialog.PayStatusListener payStatusListener) {
        buildSingleChapterPayDialog(activity, isHorizontal, bookId, bean, chapterStatusBean, clickListener, payStatusListener);
    }

    static void handleWholeChapterStatus(Activity activity, boolean isHorizontal, int bookId, TxtBookWordBean bean, GetTxtWholeChapterStatusBean wholeChapterStatusBean, BookSectionClickListener clickListener, TxtPaySectionDialog.PayStatusListener payStatusListener, GetTxtChapterStatusBean chapterStatusBean) {
        buildWholeChapterPayDialog(activity, isHorizontal, bookId, bean, wholeChapterStatusBean, clickListener, payStatusListener, chapterStatusBean);
    }

    static void purchaseSingleSection(Activity activity, boolean isHorizontal, int bookId, TxtBookWordBean section, GetTxtChapterStatusBean chapterStatusBean, BookSectionClickListener clickListener, TxtPaySectionDialog.PayStatusListener payStatusListener, int position) {
        requestSectionPurchase(activity, isHorizontal, bookId, section, chapterStatusBean, clickListener, payStatusListener, position);
    }

    static void fetchWholeChapterStatus(Activity activity, boolean isHorizontal, int bookId, TxtBookWordBean section, BookSectionClickListener clickListener, TxtPaySectionDialog.PayStatusListener payStatusListener, GetTxtChapterStatusBean chapterStatusBean) {
        requestWholeChapterStatus(activity, isHorizontal, bookId, section, clickListener, payStatusListener, chapterStatusBean);
    }

    /**
     * Adds the section under the current user and book, creating the book map when absent, and
     * stores the map back in the cache. It then persists this one section through
     * TxtPaySectionController under the same user id.
     */
    public static void markSectionPurchased(int bookId, long sectionId) {
        HashMap<String, Integer> map1 = getOrCreateSectionCache().get(bookId);
        if (map1 == null) {
            map1 = new HashMap<>();
        }
        map1.put("" + sectionId, 1);
        getOrCreateSectionCache().put(bookId, map1);
        TxtPaySectionController.savePurchasedSection(UserInfoController.getUserId(), bookId, sectionId);
    }

    private static void dismissListener(BookSectionClickListener clickListener) {
        if (clickListener != null) {
            clickListener.onDismiss();
        }
    }

    /**
     * Returns null when the current user has no cache yet, and creates none, unlike
     * getOrCreateSectionCache.
     */
    public static SparseArray<HashMap<String, Integer>> getPurchasedSections() {
        return purchasedSections.get(UserInfoController.getUserId());
    }

    /**
     * Builds the single-section pay dialog. A paid section is cached and opened, a cancelled
     * payment becomes onDismiss, and the caller's payStatusListener is attached as given.
     */
    private static void buildSingleChapterPayDialog(final Activity activity, boolean isHorizontal, final int bookId, final TxtBookWordBean section, GetTxtChapterStatusBean chapterStatusBean, final BookSectionClickListener clickListener, TxtPaySectionDialog.PayStatusListener payStatusListener) {

        TxtPaySectionDialog dialog = new TxtPaySectionDialog(activity);
        dialog.setTabletMode(isHorizontal);
        dialog.setPayStatusListener(payStatusListener);
        dialog.setPaySuccessCallback(new TxtPaySectionDialog.PaySuccessCallback() {

            @Override
            public void onPaySuccess() {
                markSectionPurchased(bookId, section.getSectionId());
                if (clickListener != null) {
                    clickListener.onSectionUnlocked(section);
                }
            }

            @Override
            public void onPayCancel() {
                notifyDismissed(clickListener);
            }
        });

        // An isUserSet of 1 applies the user's own auto-pay choice, and 0 applies the server
        // default. Other values leave the reader's flag unchanged.
        if (activity instanceof TxtReadActivity && chapterStatusBean != null) {
            TxtReadActivity txtReadActivity = (TxtReadActivity) activity;
            if (chapterStatusBean.getIsUserSet() == 1) {
                txtReadActivity.setAutoPay(chapterStatusBean.getIsAutoPay() == 1);
            } else if (chapterStatusBean.getIsUserSet() == 0) {
                txtReadActivity.setAutoPay(chapterStatusBean.getDefaultAutoPay() == 1);
            }
        }

        // A multi-section purchase caches every returned id, then opens the originally tapped
        // section.
        dialog.setMultiPaySuccessCallback(new TxtPayMutilSectionsDialog.MutilsPaySuccessCallback() {
            @Override
            public void onMultiPaySuccess(Long[] ids) {
                if (ids != null) {
                    for (long id : ids) {
                        markSectionPurchased(bookId, id);
                    }
                }
                if (clickListener != null) {
                    clickListener.onSectionUnlocked(section);
                }
            }
        });
        // Binding and showing come after every callback is attached, so a payment made in the
        // dialog already has its handlers.
        dialog.bindChapterStatus(section.getSectionId(), section.getSectionName(), section.getSectionTitle(), bookId, chapterStatusBean);
        dialog.show();
    }

    /**
     * Builds the same dialog as buildSingleChapterPayDialog, plus the whole-book status. Here the
     * auto-pay flag is applied before tablet mode and the listeners are set.
     */
    private static void buildWholeChapterPayDialog(final Activity activity, boolean isHorizontal, final int bookId, final TxtBookWordBean section, GetTxtWholeChapterStatusBean wholeChapterStatusBean, final BookSectionClickListener clickListener, TxtPaySectionDialog.PayStatusListener payStatusListener, GetTxtChapterStatusBean chapterStatusBean) {
        TxtPaySectionDialog dialog = new TxtPaySectionDialog(activity);

        if (activity instanceof TxtReadActivity && chapterStatusBean != null) {
            TxtReadActivity txtReadActivity = (TxtReadActivity) activity;
            if (chapterStatusBean.getIsUserSet() == 1) {
                txtReadActivity.setAutoPay(chapterStatusBean.getIsAutoPay() == 1);
            } else if (chapterStatusBean.getIsUserSet() == 0) {
                txtReadActivity.setAutoPay(chapterStatusBean.getDefaultAutoPay() == 1);
            }
        }

        dialog.setTabletMode(isHorizontal);
        dialog.setPayStatusListener(payStatusListener);
        dialog.setPaySuccessCallback(new TxtPaySectionDialog.PaySuccessCallback() {

            @Override
            public void onPaySuccess() {
                markSectionPurchased(bookId, section.getSectionId());
                if (clickListener != null) {
                    clickListener.onSectionUnlocked(section);
                }
            }

            @Override
            public void onPayCancel() {
                notifyDismissed(clickListener);
            }
        });

        dialog.setMultiPaySuccessCallback(new TxtPayMutilSectionsDialog.MutilsPaySuccessCallback() {
            @Override
            public void onMultiPaySuccess(Long[] ids) {
                if (ids != null) {
                    for (long id : ids) {
                        markSectionPurchased(bookId, id);
                    }
                }
                if (clickListener != null) {
                    clickListener.onSectionUnlocked(section);
                }
            }
        });
        dialog.bindChapterStatus(section.getSectionId(), section.getSectionName(), section.getSectionTitle(), bookId, chapterStatusBean);
        // Binding the whole-book status after the chapter status gives the dialog both payment
        // options before it is shown.
        dialog.bindWholeChapterStatus(wholeChapterStatusBean);
        dialog.show();
    }

    private static void requestWholeChapterStatus(final Activity activity, final boolean isHorizontal, final int bookId, final TxtBookWordBean section, final BookSectionClickListener clickListener, final TxtPaySectionDialog.PayStatusListener payStatusListener, final GetTxtChapterStatusBean chapterStatusBean) {

        // Only a successful call with a non-null body goes on to the dialog. Failures are ignored,
        // custom errors are only logged, and neither reaches the listener, so no onDismiss follows
        // them.
        MHRApiClient.getBookWholeChapterStatus(bookId, new MHRCallbackListener<GetTxtWholeChapterStatusBean>() {
            @Override
            public void onFailure(HttpException e) {

            }

            @Override
            public void onSuccess(GetTxtWholeChapterStatusBean bean) {
                if (bean == null) {
                    return;
                }
                handleWholeChapterStatus(activity, isHorizontal, bookId, section, bean, clickListener, payStatusListener, chapterStatusBean);
            }

            @Override
            public void onCustomException(String errorCode, String errorMsg) {
                Logger.warn("onCustomException==" + errorMsg + " =errorCode=" + errorCode);
            }
        });

    }

    /**
     * Creates and registers an empty per-user map on first use, so writes through it always land
     * in purchasedSections.
     */
    private static SparseArray<HashMap<String, Integer>> getOrCreateSectionCache() {
        SparseArray<HashMap<String, Integer>> cache = purchasedSections.get(UserInfoController.getUserId());
        if (cache == null) {
            cache = new SparseArray<>();
            purchasedSections.put(UserInfoController.getUserId(), cache);
        }
        return cache;
    }

    public static void updatePurchasedSections(HashMap<String, Integer> chapterMap, int bookId) {
        // A null or empty map clears this book's entry for the current user and creates no cache.
        if (chapterMap == null || chapterMap.size() <= 0) {
            SparseArray<HashMap<String, Integer>> cache = purchasedSections.get(UserInfoController.getUserId());
            if (cache != null) {
                HashMap<String, Integer> map = cache.get(bookId);
                if (map != null) {
                    map.clear();
                }
            }
            return;
        }

        SparseArray<HashMap<String, Integer>> cache = purchasedSections.get(UserInfoController.getUserId());
        if (cache == null) {
            cache = new SparseArray<>();
            purchasedSections.put(UserInfoController.getUserId(), cache);
        }
        HashMap<String, Integer> map = cache.get(bookId);
        if (map == null) {
            map = new HashMap<>();
        }
        // Clearing before putAll replaces the entry instead of merging, so sections missing from
        // chapterMap are dropped. The caller's map is copied in, not kept.
        map.clear();
        map.putAll(chapterMap);
        cache.put(bookId, map);
    }
}
