/*
 * Shows a bottom sheet of actions for one saved text book: pin it to the top, toggle auto-pay,
 * download it for offline reading, remove it from the collection, or open its detail page. The
 * constructor shows the book's cover, its name and the last section read from local history. It
 * also asks the server for the auto-pay state, which arrives later and is kept as the auto-pay
 * image's tag. Every clickable row goes to one click handler, which closes the dialog after
 * acting. Pin and auto-pay changes are sent to the server and show in the views only once the
 * request succeeds. The host learns about deletes and pin changes through Callback.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.LoginRegisterActivity;
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.activities.txt.TxtOfflineActivity;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetMoreChapterNeedCostBean;
import com.soltetia.cartoon.bean.txt.GetBookAutoPayBean;
import com.soltetia.cartoon.bean.txt.SetTopBookBean;
import com.soltetia.cartoon.bean.txt.TxtCollectInfo;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.entity.TxtReadhistoryInfoEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.TxtCollectController;
import com.soltetia.cartoon.module.save.TxtReadHisotryController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

public class TxtAttentionItemDialog extends BaseDialog {
    private SimpleDraweeView coverImage;
    private TextView bookNameText;
    private TextView describeText;
    private ImageView topImage;
    /**
     * Its tag holds the server's auto-pay flag as an Integer and stays null until the auto-pay
     * request succeeds.
     */
    private ImageView autoPayImage;
    /**
     * The book shown by the dialog. It may be null; then nothing is shown and every row just
     * closes the dialog, though the auto-pay row may first open the login screen.
     */
    private TxtCollectInfo collectInfo;
    private Callback callback;

    public TxtAttentionItemDialog(Context context, TxtCollectInfo txtCollectInfo, Callback callback) {
        super(context, R.style.dialogStyle);
        collectInfo = txtCollectInfo;
        this.callback = callback;
        // bindData writes to views looked up in initView, so those fields must already be assigned
        // when the constructor reaches this call.
        bindData();
    }

    private void loadAutoPayState() {
        if (collectInfo == null) {
            return;
        }
        // The book id is sent as a string. Errors are only logged, so after a failure the switch
        // tag stays null and the auto-pay row will not toggle.
        MHRApiClient.getBookAutoPay(collectInfo.getBookId() + "", new MHRCallbackListener<GetBookAutoPayBean>() {

            @Override
            public void onCustomException(String errorCode, String error) {
                Logger.error(errorCode + " " + error);
            }

            @Override
            public void onFailure(HttpException e) {
                Logger.error(e.getErrorCode() + " " + e.getErrorMessage());
            }

            @Override
            public void onSuccess(GetBookAutoPayBean bean) {
                super.onSuccess(bean);
                if (bean == null) {
                    return;
                }
                Logger.error(bean.toString());
                int isAuto = bean.getIsAutoPay();
                // For example, isAutoPay 1 shows the open switch and stores tag 1. Any other value
                // shows the closed switch but stores that value unchanged.
                autoPayImage.setImageResource(isAuto == 1 ? R.mipmap.icon_switch_open : R.mipmap.icon_switch_close);
                autoPayImage.setTag(isAuto);
            }
        });
    }

    private void bindData() {
        if (collectInfo == null) {
            return;
        }
        // A fresh network request is made every time bindData runs, including after a successful
        // pin change.
        loadAutoPayState();
        int isTop = collectInfo.getIsTop();
        topImage.setImageResource(isTop == 1 ? R.mipmap.icon_switch_open : R.mipmap.icon_switch_close);
        coverImage.setController(DrawableHierarchyFactory.createController(collectInfo.getBookCoverimageUrl()));
        bookNameText.setText(collectInfo.getBookName());
        // Reading history is looked up for the current user. When it is found, the label shows the
        // saved section name; otherwise the not-read string is shown.
        TxtReadhistoryInfoEntity hisotroyInfo = TxtReadHisotryController.getReadHistory(UserInfoController.getUserId(), collectInfo.getBookId());
        if (hisotroyInfo != null) {
            describeText.setText("阅读至 . " + hisotroyInfo.getSectionName());
            return;
        }
        String text = context.getResources().getString(R.string.str_not_read);
        describeText.setText(text);
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.dialog_txt_attention_item;
    }

    @Override
    protected void initView() {
        // Anchors the window at the bottom with a slide animation and the app's width. Any
        // exception here is swallowed, so the view lookups below still run.
        try {
            Window alertWindow = getWindow();
            final WindowManager.LayoutParams params = alertWindow.getAttributes();
            alertWindow.setWindowAnimations(R.style.dialogBottomAnimStyle);
            alertWindow.setGravity(Gravity.BOTTOM);
            params.width = ManhuarenApplication.getWidth();
            getWindow().setAttributes(params);
        } catch(Exception e) {
        }
        setCanceledOnTouchOutside(true);
        coverImage = findViewById(R.id.img_cover);
        bookNameText = findViewById(R.id.tv_book_name);
        describeText = findViewById(R.id.tv_describe);
        TextView detailText = findViewById(R.id.tv_detail);
        // Each row gets its own listener instance, but all of them call onItemClick, which tells
        // the rows apart by view id.
        detailText.setOnClickListener(createClickListener());
        DrawViewUilt.setRoundedBackgroundWithStroke(detailText, context.getResources().getColor(R.color.color_FFD43E), context.getResources().getColor(R.color.color_FFD43E), context.getResources().getDimension(R.dimen.space_19));
        findViewById(R.id.re_top).setOnClickListener(createClickListener());
        findViewById(R.id.re_auto_pay).setOnClickListener(createClickListener());
        findViewById(R.id.re_download).setOnClickListener(createClickListener());
        findViewById(R.id.re_del).setOnClickListener(createClickListener());
        topImage = findViewById(R.id.img_top);
        autoPayImage = findViewById(R.id.img_auto_pay);
    }

    @Override
    protected void initData() {
    }

    public View.OnClickListener createClickListener() {
        return this::onItemClick;
    }

    private void onItemClick(View view) {
        int id = view.getId();
        // Only the rows that read collectInfo directly are guarded here. The pin path checks for
        // null inside toggleTop. The auto-pay path reaches collectInfo only when the tag is set,
        // and the tag can only be set when collectInfo is non-null.
        if (collectInfo == null && (id == R.id.re_download || id == R.id.re_del || id == R.id.tv_detail)) {
            dismiss();
            return;
        }
        if (id == R.id.re_top) {
            toggleTop();
            dismiss();
        } else if (id == R.id.re_auto_pay) {
            // A login user id of -1 is treated as signed out, so the login screen opens instead of
            // changing auto-pay.
            if (UserInfoController.getLoginUserId() == -1) {
                Intent intent = new Intent(context, LoginRegisterActivity.class);
                startActivitySafely(context, intent);
                dismiss();
                return;
            }
            // A null tag means the auto-pay state has not loaded, so nothing is toggled. Otherwise
            // the stored value is flipped: tag 1 sends 0, and tag 0 sends 1.
            Object auto = autoPayImage.getTag();
            if (auto == null) {
                dismiss();
                return;
            }
            int val = (int) auto;
            setAutoPay(collectInfo.getBookId(), val == 1 ? 0 : 1);
            dismiss();
        } else if (id == R.id.re_download) {
            int bookId = collectInfo.getBookId();
            String title = collectInfo.getBookName();
            TxtOfflineActivity.intoActivity(context, false, bookId, title);
            dismiss();
        } else if (id == R.id.re_del) {
            // The removal is recorded locally for the current user, an upload job is started, and
            // the host is told at once.
            TxtCollectController.updateTxtCollectStatus(UserInfoController.getUserId(), collectInfo.getBookId(), false);
            JobSchedulerUtil.startUploadTask(context);
            if (callback != null) {
                callback.onDelete();
            }
            dismiss();
        } else if (id == R.id.tv_detail) {
            int bookId = collectInfo.getBookId();
            Intent intent = new Intent(context, TxtDetailActivity.class);
            intent.putExtra("bookId", bookId);
            startActivitySafely(context, intent);
            dismiss();
        }
    }

    /**
     * Sends the new flag. Only a non-null success reply updates the switch image and tag, so a
     * failed request leaves the old state showing.
     */
    private void setAutoPay(int bookId, int val) {
        MHRApiClient.modifyBookAutoPayed(bookId, val, new MHRCallbackListener<GetMoreChapterNeedCostBean>() {
            @Override
            public void onCustomException(String errorCode, String error) {
                Logger.error(errorCode + " " + error);
            }

            @Override
            public void onFailure(HttpException e) {
                Logger.error(e.toString());
            }

            @Override
            public void onSuccess(GetMoreChapterNeedCostBean bean) {
                if (bean == null) {
                    return;
                }
                Logger.error(bean.toString());
                autoPayImage.setImageResource(val == 1 ? R.mipmap.icon_switch_open : R.mipmap.icon_switch_close);
                autoPayImage.setTag(val == 1 ? 1 : 0);
            }
        });
    }

    /**
     * Asks the server to flip the pin flag: isTop 1 sends "0", and anything else sends "1". In
     * onSuccess, isTop is read again and flipped, the book is saved for the current user, the
     * views are rebound and the host is notified.
     */
    private void toggleTop() {
        if (collectInfo == null) {
            return;
        }
        String bookId = collectInfo.getBookId() + "";
        int oldVal = collectInfo.getIsTop();
        String newVal = (oldVal == 1 ? 0 : 1) + "";
        MHRApiClient.setTopBook(bookId, newVal, new MHRCallbackListener<SetTopBookBean>() {

            @Override
            public void onCustomException(String errorCode, String error) {
                Logger.error(errorCode + " " + error);
            }

            @Override
            public void onFailure(HttpException e) {
                Logger.error(e.getErrorCode() + " " + e.getErrorMessage());
            }

            @Override
            public void onSuccess(SetTopBookBean bean) {
                super.onSuccess(bean);
                if (bean == null) {
                    return;
                }
                Logger.error(bean.toString());
                int oldVal = collectInfo.getIsTop();
                collectInfo.setIsTop(oldVal == 1 ? 0 : 1);
                TxtCollectController.saveTxtCollectInfoEntity(UserInfoController.getUserId(), collectInfo);
                bindData();
                if (callback != null) {
                    callback.onTopChanged();
                }
            }
        });
    }

    /**
     * Starts the activity unless the intent is null.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Host hooks: onDelete fires right after the local removal, while onTopChanged fires only
     * after the server accepts a pin change.
     */
    public interface Callback {
        /**
         * 点击了删除
         */
        void onDelete();

        /**
         * 点击了置顶
         */
        void onTopChanged();
    }
}
