/*
 * Shows a post-payment dialog that first asks the server for the reward tied to a product id and,
 * when any reward comes back, lays the gifts out in a row with icons, messages and a description.
 * A failed request, a server error or an empty reward list switches it to a panel of up to three
 * recommended paid comics instead. That panel falls back to the home screen's cached list when its
 * own request fails or returns nothing. initView looks up every view and hides both panels, so it
 * must run before initData and before either load method, which all use those views.
 */
package com.soltetia.cartoon.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class RechargeSuccessDialog extends BaseDialog {

    /**
     * When true, tapping close also finishes the hosting screen, but only if the dialog's context
     * is an Activity; the one-argument constructor leaves it false.
     */
    private boolean finishOnClose;
    private RelativeLayout giftRootLayout;
    private LinearLayout giftLayout;
    private TextView giftDescView;
    private LinearLayout recommendLayout;
    private ImageView closeButton;

    public RechargeSuccessDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    public RechargeSuccessDialog(Context context, boolean finishOnClose) {
        super(context, R.style.dialogStyle);
        this.finishOnClose = finishOnClose;
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.dialog_recharge_success;
    }

    @Override
    protected void initView() {
        giftRootLayout = findViewById(R.id.rl_gift);
        giftLayout = findViewById(R.id.ll_gift);
        recommendLayout = findViewById(R.id.rl_recommend_manga);
        giftDescView = findViewById(R.id.tv_gift_descr);
        closeButton = findViewById(R.id.iv_close);
        // Both panels start hidden; only a load result decides which one becomes visible.
        giftRootLayout.setVisibility(View.GONE);
        recommendLayout.setVisibility(View.GONE);
        try {
            Window window = this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setWindowAnimations(R.style.dialogBottomAnimStyle);
            // The window is the screen width minus the space_40 dimension, so with a 1080 px width
            // and space_40 at 120 px it is 960 px wide; any exception is swallowed and the style's
            // default size is kept.
            lp.width = ManhuarenApplication.getWidth() - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_40);
            getWindow().setAttributes(lp);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void initData() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is dismissed before the Activity is finished, so it is not left
                // attached to a closing window.
                if (finishOnClose) {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }
        });
    }


    /**
     * Clears old gift views and text before the request, so calling this again replaces the
     * previous rewards rather than appending to them; every non-reward outcome falls through to
     * loadRecommendMangas.
     */
    public void loadRechargeReward(String proId) {
        giftLayout.removeAllViews();
        giftDescView.setText("");
        MHRApiClient.getRechargeRewardMessage(proId, new MHRCallbackListener<GetRechargeRewardMessageBean>() {
            @Override
            public void onFailure(HttpException error) {
                loadRecommendMangas();
            }

            @Override
            public void onCustomException(String code, String errorMsg) {
                loadRecommendMangas();
            }

            @Override
            public void onSuccess(GetRechargeRewardMessageBean bean) {
                // A null bean or an empty reward list is handled the same way as a failed request.
                if (bean == null || StringUtils.isListEmpty(bean.getRewardItems())) {
                    loadRecommendMangas();
                    return;
                }
                giftRootLayout.setVisibility(View.VISIBLE);
                recommendLayout.setVisibility(View.GONE);
                final ArrayList<GetRechargeRewardMessageBean.RewardItem> rewards = bean.getRewardItems();
                for (GetRechargeRewardMessageBean.RewardItem reward : rewards) {
                    View giftView = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_success_gift_view, null);
                    SimpleDraweeView giftImg = giftView.findViewById(R.id.iv_gift);
                    TextView giftContentTv = giftView.findViewById(R.id.tv_gift_content);
                    giftImg.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(reward.getIconUrl())));
                    giftContentTv.setText(StringUtils.toStringOrEmpty(reward.getRewardMessage()));
                    // Zero width with weight 1 splits the row evenly, so three rewards each take a
                    // third of the width.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.weight = 1;
                    lp.gravity = Gravity.CENTER;
                    giftView.setLayoutParams(lp);
                    giftLayout.addView(giftView);
                }
                giftDescView.setText(StringUtils.toStringOrEmpty(bean.getRewardDescription()));
            }
        });


    }

    /**
     * The recommendation panel is shown at once, before any data arrives. If it already has
     * children from an earlier render, the request is skipped; after an empty render the panel
     * stays visible but empty, and a later call fetches again.
     */
    public void loadRecommendMangas() {
        giftRootLayout.setVisibility(View.GONE);
        recommendLayout.setVisibility(View.VISIBLE);
        if (recommendLayout.getChildCount() > 0) {
            return;
        }

        MHRApiClient.getRecommendPayMangas(new MHRCallbackListener<GetRecommendPayMangasBean>() {
            @Override
            public void onFailure(HttpException error) {
                // Network failures and server-reported errors both render the home screen's cached
                // list instead.
                renderRecommendMangas(HomeFragmentController.getCachedRecommendMangas());
            }

            @Override
            public void onCustomException(String code, String errorMsg) {
                renderRecommendMangas(HomeFragmentController.getCachedRecommendMangas());
            }

            @Override
            public void onSuccess(GetRecommendPayMangasBean bean) {
                if (bean == null || StringUtils.isListEmpty(bean.getMangas())) {
                    renderRecommendMangas(HomeFragmentController.getCachedRecommendMangas());
                } else {
                    renderRecommendMangas(bean.getMangas());
                }
            }
        });
    }

    private void renderRecommendMangas(final ArrayList<GetRecommendPayMangasBean.Manga> mangas) {
        // A null or empty list leaves the panel unchanged; if loadRecommendMangas made it visible,
        // it stays empty.
        if (StringUtils.isListEmpty(mangas)) {
            return;
        }
        giftRootLayout.setVisibility(View.GONE);
        recommendLayout.setVisibility(View.VISIBLE);
        // Removing the old items makes a re-render replace the slots instead of adding three more.
        recommendLayout.removeAllViews();

        int itemSpace = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10);
        int margin = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_40);
        // Each cover is a third of the screen width minus both margins, with height at a 84:112
        // ratio. With 1080 px and a 120 px margin, the width is (1080-240)/3 = 280 and the height
        // is 280*112/84 = 373 after integer division.
        int coverWidth = (ManhuarenApplication.getWidth() - margin - margin) / 3;
        int coverHeight = coverWidth * 112 / 84;

        // Exactly three slots are always inflated; slots past the list size are hidden, and mangas
        // beyond the third are ignored.
        for (int i = 0; i < 3; i++) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_recharge_success_manga, null);
            SimpleDraweeView coverImg = itemView.findViewById(R.id.iv_manga_cover);
            RelativeLayout.LayoutParams coverlp = (RelativeLayout.LayoutParams) coverImg.getLayoutParams();
            coverlp.width = coverWidth;
            coverlp.height = coverHeight;
            // Because i never exceeds 2, index equals i; every slot gets left spacing, and only
            // the last also gets right spacing.
            int index = i % 3;
            if (index == 0) {
                coverlp.setMargins(itemSpace, 0, 0, 0);
            } else if (index == 1) {
                coverlp.setMargins(itemSpace, 0, 0, 0);
            } else if (index == 2) {
                coverlp.setMargins(itemSpace, 0, itemSpace, 0);
            }
            coverImg.setLayoutParams(coverlp);
            // The placeholder shows until the cover URL loads; hidden slots keep it.
            coverImg.setImageResource(R.drawable.icon_loading_default);
            if (mangas.size() > i) {
                itemView.setVisibility(View.VISIBLE);
                coverImg.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(mangas.get(i).getMangaCoverimageUrl())));
                final GetRecommendPayMangasBean.Manga manga = mangas.get(i);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The manga id string is converted with parseIntSafe before opening the
                        // detail screen.
                        DetailActivity.intoActivity(context, StringUtils.parseIntSafe(manga.getMangaId()));
                    }
                });
            } else {
                itemView.setVisibility(View.GONE);
            }
            recommendLayout.addView(itemView);
        }


    }
}
