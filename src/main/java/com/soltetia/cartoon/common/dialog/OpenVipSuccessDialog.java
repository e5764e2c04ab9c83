/*
 * A dialog shown after VIP is opened that fills one area below the title with either reward gifts
 * or three recommended comics. loadRewardInfo asks the server for reward items and shows them in
 * giftLayout. When the request fails or returns no items, it falls back to loadRecommend.
 * loadRecommend requests paid-comic recommendations and passes them, or the cached home-screen
 * list when that fails, to fillRecommend, which builds three cover slots. Both areas start hidden
 * in initView, and each path hides the other area, so at most one of them is visible at a time.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetRechargeRewardMessageBean;
import com.soltetia.cartoon.bean.GetRecommendPayMangasBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.fragments.home.HomeFragmentController;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

public class OpenVipSuccessDialog extends BaseDialog {

    private TextView subTitleView;
    private LinearLayout titleLayout;
    private RelativeLayout giftLayout;
    private LinearLayout giftContainer;
    private TextView giftDescView;
    private ImageView closeButton;
    private LinearLayout recommendLayout;

    public OpenVipSuccessDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    protected int getLayoutId(int content) {
        return R.layout.dialog_open_vip_success;
    }

    @Override
    protected void initData() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initView() {
        titleLayout = findViewById(R.id.ll_title);
        giftLayout = findViewById(R.id.rl_gift);
        giftContainer = findViewById(R.id.ll_gift);
        giftDescView = findViewById(R.id.tv_gift_descr);
        closeButton = findViewById(R.id.iv_close);
        subTitleView = findViewById(R.id.tv_sub_title);
        // Both content areas start hidden so that nothing shows until one of the loaders decides
        // which area to display.
        giftLayout.setVisibility(View.GONE);
        recommendLayout = findViewById(R.id.rl_recommend_manga);
        recommendLayout.setVisibility(View.GONE);
        try {
            Window w = getWindow();
            WindowManager.LayoutParams lp = w.getAttributes();
            w.setWindowAnimations(R.style.dialogBottomAnimStyle); //设置窗口弹出动画
            // The dialog width is the app width minus space_40, leaving a side gap; if any window
            // step throws, the default window size remains.
            lp.width = ManhuarenApplication.getWidth() - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_40);
            getWindow().setAttributes(lp);
        } catch (Exception e) {
        }
    }

    /**
     * Clears gifts and text from any earlier call first, so calling this again on the same dialog
     * does not stack duplicate gift views.
     */
    public void loadRewardInfo(final String rewardCode) {
        giftContainer.removeAllViews();
        giftDescView.setText("");
        MHRApiClient.getVipRewardMessage(rewardCode, new MHRCallbackListener<GetRechargeRewardMessageBean>() {
            @Override
            public void onCustomException(String code, String message) {
                loadRecommend();
            }

            @Override
            public void onFailure(HttpException error) {
                loadRecommend();
            }

            @Override
            public void onSuccess(GetRechargeRewardMessageBean result) {
                // A null result returns before the description and subtitle are set, so those keep
                // their previous text.
                if (result == null) {
                    getGiftLayout().setVisibility(View.GONE);
                    loadRecommend();
                    return;
                }
                ArrayList<GetRechargeRewardMessageBean.RewardItem> rewardItems = result.getRewardItems();
                // With no reward items the recommendations are shown, but unlike the null case the
                // code still goes on to set the reward description and subtitle.
                if (StringUtils.isListEmpty(rewardItems)) {
                    getGiftLayout().setVisibility(View.GONE);
                    loadRecommend();
                } else {
                    getGiftLayout().setVisibility(View.VISIBLE);
                    getRecommendLayout().setVisibility(View.GONE);
                    // One gift view is inflated per reward item, and the order of rewardItems is
                    // kept.
                    for (GetRechargeRewardMessageBean.RewardItem item : rewardItems) {
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_success_gift_view, null);
                        SimpleDraweeView iconView = view.findViewById(R.id.iv_gift);
                        TextView contentView = view.findViewById(R.id.tv_gift_content);
                        iconView.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getIconUrl())));
                        contentView.setText(StringUtils.toStringOrEmpty(item.getRewardMessage()));
                        // Zero width with weight 1 makes every gift view share the container width
                        // equally; for example, three rewards each get one third.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.weight = 1.f;
                        layoutParams.gravity = Gravity.CENTER;
                        view.setLayoutParams(layoutParams);
                        getGiftContainer().addView(view);
                    }
                }
                getGiftDescView().setText(StringUtils.toStringOrEmpty(result.getRewardDescription()));
                getSubTitleView().setText(StringUtils.toStringOrEmpty(result.getVipOpenDescription()));
            }
        });
    }

    /**
     * Shows the recommendation area straight away, even before any data has arrived.
     */
    public void loadRecommend() {
        getGiftLayout().setVisibility(View.GONE);
        getRecommendLayout().setVisibility(View.VISIBLE);
        // Once covers have been added, later calls only toggle visibility and send no new request,
        // so repeated fallbacks from loadRewardInfo request recommendations at most once while the
        // covers remain.
        if (getRecommendLayout().getChildCount() > 0) {
            return;
        }
        // Server errors, failures, a null result and an empty list all fall back to the cached
        // recommendation list held by HomeFragmentController.
        MHRApiClient.getRecommendPayMangas(new MHRCallbackListener<GetRecommendPayMangasBean>() {
            @Override
            public void onCustomException(String code, String message) {
                fillRecommend(HomeFragmentController.getCachedRecommendMangas());
            }

            @Override
            public void onFailure(HttpException error) {
                fillRecommend(HomeFragmentController.getCachedRecommendMangas());
            }

            @Override
            public void onSuccess(GetRecommendPayMangasBean result) {
                if (result == null || StringUtils.isListEmpty(result.getMangas())) {
                    fillRecommend(HomeFragmentController.getCachedRecommendMangas());
                    return;
                }
                fillRecommend(result.getMangas());
            }
        });
    }

    /**
     * An empty or null list returns at once, so the area stays as loadRecommend left it: visible
     * with no covers, and a later loadRecommend call will request again.
     */
    private void fillRecommend(ArrayList<GetRecommendPayMangasBean.Manga> list) {
        if (StringUtils.isListEmpty(list)) {
            return;
        }
        getGiftLayout().setVisibility(View.GONE);
        getRecommendLayout().setVisibility(View.VISIBLE);
        // Old covers are removed first so that exactly three slots exist after every fill.
        getRecommendLayout().removeAllViews();
        // Each cover gets one third of the app width minus two space_40 gaps; for example, a width
        // of 1080 with space_40 at 120px gives (1080 - 240) / 3 = 280.
        int itemWidth = (ManhuarenApplication.getWidth() - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_40) - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_40)) / 3;
        // Height keeps an 84:112 cover ratio in integer math, so 280 * 112 / 84 gives 373.
        int itemHeight = itemWidth * 112 / 84;
        // Exactly three slots are always built; covers beyond the third list item are never shown.
        for (int i = 0; i < 3; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recharge_success_manga, null);
            SimpleDraweeView photoView = view.findViewById(R.id.iv_manga_cover);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            // Every slot gets a space_10 left margin, and the third one also gets a space_10 right
            // margin so the row ends with the same gap it starts with.
            if (i % 3 == 0) {
                params.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            } else if (i % 3 == 1) {
                params.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            } else if (i % 3 == 2) {
                params.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), 0, (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), 0);
            }
            photoView.setLayoutParams(params);
            // The loading image shows until the cover URL has loaded, and it stays in slots that
            // get no URL.
            photoView.setImageResource(R.drawable.icon_loading_default);

            // Slots without a matching list item are still added but set to GONE; for example, a
            // two-item list leaves the third slot hidden.
            if (list.size() > i) {
                view.setVisibility(View.VISIBLE);
                photoView.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(list.get(i).getMangaCoverimageUrl())));
                GetRecommendPayMangasBean.Manga manga = list.get(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The manga id string is parsed through parseIntSafe before the detail
                        // screen opens for that comic.
                        DetailActivity.intoActivity(context, StringUtils.parseIntSafe(manga.getMangaId()));
                    }
                });
            } else {
                view.setVisibility(View.GONE);
            }

            getRecommendLayout().addView(view);
        }
    }

    private TextView getGiftDescView() {
        return giftDescView;
    }

    private LinearLayout getGiftContainer() {
        return giftContainer;
    }

    private RelativeLayout getGiftLayout() {
        return giftLayout;
    }

    private LinearLayout getRecommendLayout() {
        return recommendLayout;
    }

    private TextView getSubTitleView() {
        return subTitleView;
    }

}
