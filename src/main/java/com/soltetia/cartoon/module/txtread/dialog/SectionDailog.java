/*
 * Shows a book's section list as a dialog docked to the right edge, lets the user flip its sort
 * order, and opens a section once access is granted. showSection stores the book and current
 * section ids, then loadSections fetches the list through MHRApiClient with a cache kept by
 * TxtSectionController; converted results reach bindSection, which configures the TxtDSectionView
 * descriptor. Sort order lives in orderView's tag (0 or 1) and is read by both the click handler
 * and bindSection. A section click goes through BookSectionClickController, whose listener
 * dismisses the dialog, reports the section to Callback and clears the static isRequesting flag.
 */
package com.soltetia.cartoon.module.txtread.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetTxtSectionBean;
import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.TxtDSectionView;
import com.soltetia.cartoon.common.view.TxtDSectionViewDescriptor;
import com.soltetia.cartoon.entity.GetTxtDetailEntity;
import com.soltetia.cartoon.entity.GetTxtSectionEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.OfflineBookController;
import com.soltetia.cartoon.module.save.TxtPaySectionController;
import com.soltetia.cartoon.module.save.TxtSectionController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.BookSectionClickController;
import com.brinotor.http.exception.HttpException;

public class SectionDailog extends BaseDialog {

    private TextView titleView;
    private TxtDSectionView sectionView;
    private TextView orderView;

    /**
     * Becomes true once a load succeeds with cached (old) data; later loads in this dialog then
     * report that no network request is wanted.
     */
    private boolean offline = false;
    private int bookId;
    /**
     * Current section, passed to the section view's descriptor; set by showSection before the load
     * starts.
     */
    private long sectionId;

    private Callback callback;

    public SectionDailog(Context context) {
        super(context, R.style.dialogStyle);
    }

    public interface Callback {
        void onSectionSelected(TxtBookWordBean sectionBean);
    }

    @Override
    protected int getLayoutId(int mode) {
        return R.layout.dialog_txt_section;
    }

    @Override
    protected void initData() {
        orderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the Integer set by showDecreaseOrder or showIncreaseOrder, so
                // toString then valueOf yields 0 or 1; a null tag would throw here, which is why
                // initView sets one. Example: after initView the tag is 0, so the first click runs
                // showIncreaseOrder and the refresh below receives 1.
                if (Integer.valueOf(orderView.getTag().toString()) == 1) {
                    showDecreaseOrder();
                } else {
                    showIncreaseOrder();
                }

                if (sectionView != null) {
                    // Reads the tag again after the toggle, so the view is refreshed with the new
                    // order, not the old one.
                    sectionView.refreshSections(Integer.valueOf(orderView.getTag().toString()));
                }
            }
        });
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.tv_title);
        sectionView = findViewById(R.id.sectionview);
        sectionView.setNeedSelectHadRead(true);
        orderView = findViewById(R.id.tv_order);

        setCanceledOnTouchOutside(true);
        // Any failure while sizing the window is swallowed, leaving the dialog with its default
        // size and position.
        try {
            final Window dialogWindow = getWindow();
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            dialogWindow
                    .setWindowAnimations(R.style.dialogRightAnimStyle);
            // Width is the screen width minus the space_60 dimension, so a strip on the left stays
            // uncovered; height fills the screen and gravity pins the dialog to the right.
            layoutParams.width = ManhuarenApplication.getScreenWidth() - (int) (ManhuarenApplication
                    .getInstance().getResources().getDimension(R.dimen.space_60));
            layoutParams.height = ManhuarenApplication.getScreenHeight();
            layoutParams.gravity = Gravity.RIGHT;
            getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
        }
        // Gives orderView its first tag (0); initData's click handler and bindSection both depend
        // on a tag being present.
        showDecreaseOrder();
    }

    public void loadSections(final int bookId) {
        MHRApiClient.getBookSections(bookId, new MHRCallbackListener<GetTxtSectionBean>() {

            // Per-request state: isNet is what onAsyncIsNetWork reports, and onAsyncPreRequest
            // clears it when the dialog is offline.
            boolean isNet = true;
            String version = "";

            @Override
            public boolean onAsyncIsNetWork() {
                return isNet;
            }

            @Override
            public void onAsyncPreOriginal(String originalData) {
                int key = bookId;
                // Stores the raw response under bookId; onAsyncPreRequest reads the same key back
                // as the cached copy.
                TxtSectionController.saveSections(key, originalData);
            }

            @Override
            public Object onAsyncCustomData(GetTxtSectionBean result,
                                            boolean isOldData) {
                if (result == null) {
                    return null;
                }
                try {
                    // Prefers the offline conversion for this book and falls back to wrapping the
                    // bean directly when that conversion gives null.
                    GetTxtSectionEntity data = OfflineBookController.toTxtSectionEntity(bookId, result);
                    if (data == null) {
                        data = new GetTxtSectionEntity(result);
                    }

                    // Only cached data that carries a purchase list refreshes the
                    // purchased-section state and stores that list for the current user.
                    if (isOldData && result.getPayedList() != null) {// 离线
                        BookSectionClickController.updatePurchasedSections(result.getPayedList(), bookId);
                        TxtPaySectionController.savePayedSections(UserInfoController.getUserId(), bookId, result.getPayedList());
                    }
                    return data;
                } catch (Exception e) {
                    // Any conversion error yields null, which onCustomData ignores, so the list is
                    // simply not rebound.
                    return null;
                }
            }

            @Override
            public GetTxtSectionBean onAsyncPreRequest() {
                int key = bookId;
                // The cached copy saved by onAsyncPreOriginal, or null when there is none; version
                // takes its detail version, or empty.
                GetTxtSectionBean data = TxtSectionController.getSections(key);
                if (data != null) {
                    version = StringUtils.toStringOrEmpty(data.getBookDetailVersion());
                }

                if (offline) {
                    isNet = false;
                }
                return data;
            }

            @Override
            public void onSuccess(GetTxtSectionBean data, boolean isOldData) {
                if (data == null) {
                    return;
                }
                // Cached data switches the dialog to offline mode and takes purchases from the
                // bean's own list.
                if (isOldData) {
                    offline = true;
                    BookSectionClickController.updatePurchasedSections(data.getPayedList(), bookId);
                    TxtPaySectionController.savePayedSections(UserInfoController.getUserId(), bookId, data.getPayedList());
                    return;
                } else {
                    // The store keeps section ids; the cache wants them keyed as strings with value 1.
                    java.util.HashMap<String, Integer> stored = new java.util.HashMap<>();
                    java.util.List<Long> storedIds = TxtPaySectionController.getPayedSections(UserInfoController.getUserId(), bookId);
                    if (storedIds != null) {
                        // Null ids are skipped. Example: stored ids 12 and 15 become the map
                        // {"12": 1, "15": 1} before it is handed to the controller.
                        for (Long sectionId : storedIds) {
                            if (sectionId != null) {
                                stored.put(String.valueOf(sectionId), 1);
                            }
                        }
                    }
                    BookSectionClickController.updatePurchasedSections(stored, bookId);
                }
            }

            @Override
            public void onFailure(HttpException error) {
            }

            @Override
            public void onCustomData(Object data, boolean isOldData) {
                if (data == null) {
                    return;
                }
                // Only a GetTxtSectionEntity is bound; any other type is dropped.
                GetTxtSectionEntity result = data instanceof GetTxtSectionEntity ? (GetTxtSectionEntity) data : null;
                if (result != null) {
                    bindSection(result);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMsg) {
                Logger.debug(StringUtils.toStringOrEmpty(errorMsg));
            }
        });
    }

    /**
     * Rebuilds the view's descriptor from the loaded data and redraws; returns early if the view
     * or the data is missing.
     */
    private void bindSection(GetTxtSectionEntity data) {
        if (sectionView == null) {
            return;
        }

        if (data == null) {
            return;
        }

        TxtDSectionViewDescriptor viewDescriptor = sectionView.getDescriptor();

        GetTxtDetailEntity info = new GetTxtDetailEntity();
        info.setBookWords(data.getBookWords());
        // Words are kept in the order given, never reversed, and ads are turned off for this list.
        info.setBookWordFirstReverse(false);
        info.setPromotionList(data.getPromotionList());
        viewDescriptor.setPosition(bookId);
        viewDescriptor.setBookDetail(info);
        viewDescriptor.setAdAllowed(false);
        viewDescriptor.setShowAd(false);

        // Mode follows orderView's tag (0 or 1), falling back to 0 when there is no tag.
        if (orderView != null && orderView.getTag() != null) {
            viewDescriptor.setMode(Integer.valueOf(orderView.getTag().toString()));
        } else {
            viewDescriptor.setMode(0);
        }

        viewDescriptor.setSectionId(sectionId);
        viewDescriptor.setRightMargin(false);
        viewDescriptor.setCallback(sectionViewCallback);
        // Hands the descriptor back before shouldRefresh, so the refresh draws with these
        // settings.
        sectionView.setDescriptor(viewDescriptor);

        sectionView.shouldRefresh();
    }

    private TxtDSectionView.Callback sectionViewCallback = new TxtDSectionView.Callback() {

        @Override
        public void onSectionClick(int section, TxtBookWordBean data) {
            // Access checks need a BaseActivity; with any other context, a click does nothing.
            if (context instanceof BaseActivity) {
                BookSectionClickController.checkSectionAccess((BaseActivity) context, section, data, bookSectionListener, ManhuarenApplication.getInstance().getString(R.string.str_pay_go_login_toast1));
            }
        }
    };

    /**
     * Both outcomes dismiss the dialog and clear isRequesting, a static flag on
     * BookSectionClickController rather than per-dialog state.
     */
    BookSectionClickController.BookSectionClickListener bookSectionListener = new BookSectionClickController.BookSectionClickListener() {
        @Override
        public void onSectionUnlocked(TxtBookWordBean sectionData) {
            dismiss();
            if (callback != null) {
                callback.onSectionSelected(sectionData);
            }
            BookSectionClickController.isRequesting = false;
        }

        @Override
        public void onDismiss() {
            dismiss();
            BookSectionClickController.isRequesting = false;
        }
    };

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Calls show() before storing the ids; bookId and sectionId must be set before loadSections,
     * because bindSection reads both fields.
     */
    public void showSection(int bookId, long sectionId, String bookTitle) {
        show();
        this.bookId = bookId;
        this.sectionId = sectionId;
        titleView.setText(StringUtils.toStringOrEmpty(bookTitle));
        loadSections(this.bookId);
    }

    private void showDecreaseOrder() {
        // Tag 0 means decreasing order; showIncreaseOrder sets 1.
        orderView.setTag(0);
        orderView.setText(ManhuarenApplication.getInstance().getString(R.string.str_md_order_decrease));
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.txt_d_icon_order_down);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        orderView.setCompoundDrawables(null, null, drawable, null);
    }

    private void showIncreaseOrder() {
        orderView.setTag(1);
        orderView.setText(ManhuarenApplication.getInstance().getString(R.string.str_md_order_increase));
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.txt_d_icon_order_up);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        orderView.setCompoundDrawables(null, null, drawable, null);
    }

}
