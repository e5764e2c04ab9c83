/*
 * Shows the breakdown of one payment order. The order id arrives as an intent extra; initView
 * wires the title bar, subtitle, empty-state image and list, then requests the detail for that id.
 * A successful reply builds the subtitle from the coin, gift-coin and coupon amounts and appends
 * the detail rows to the adapter. Every outcome ends in showLoading, which hides the progress bar
 * and switches between the list and the empty image by the adapter's item count.
 */
package com.soltetia.cartoon.activities.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.user.CostDetailAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.user.GetPayHistoryDetailBean;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;
import com.safedk.android.utils.Logger;

public class CostDetailActivity extends BaseActivity {
    private ListView mListView;
    private FootView mFootView;
    private TextView mTvSubtitle;
    private ImageView mImgData;
    private LinearLayout mProgress;

    private CostDetailAdapter mAdapter;

    private String mOrderId;


    /**
     * Passes the order id under the same extra key that initView reads back, so both must change
     * together.
     */
    public static void intoActivity(Context activity, String order_id) {
        Intent intent = new Intent(activity, CostDetailActivity.class);
        intent.putExtra("key_cost_detail", order_id);
        safeStartActivity(activity, intent);
    }

    // Logs the call, then starts the activity only when an intent is given
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_records;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private ImageView mBackIv;
    private TextView mTitleTv;

    @Override
    protected void initView() {
        // The order id is null when the extra is absent, and it is passed to the request
        // unchanged.
        mOrderId=getIntent().getStringExtra("key_cost_detail");

        mBackIv = findViewById(R.id.iv_left);
        mBackIv.setImageResource(R.drawable.icon_goback);
        mBackIv.setVisibility(View.VISIBLE);

        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getResources().getString(R.string.str_consumption_detail));

        View v = findViewById(R.id.v_line);
        v.setVisibility(View.GONE);

        mTvSubtitle = findViewById(R.id.tv_subtitle);
        mTvSubtitle.setBackgroundColor(getResources().getColor(R.color.color_title_bg2));
        mTvSubtitle.setVisibility(View.VISIBLE);

        mImgData = findViewById(R.id.iv_no_data);
        mImgData.setImageResource(R.mipmap.icon_no_pay);

        mProgress = findViewById(R.id.ll_progress);
        mProgress.setVisibility(View.VISIBLE);

        mListView = findViewById(R.id.listview);
        mListView.setDivider(null);
        // The footer starts hidden, and showLoading only drives it on calls made after the
        // progress bar has already been hidden.
        mFootView = new FootView(this);
        mFootView.hideFooter();
        mAdapter = new CostDetailAdapter(this);
        mListView.addFooterView(mFootView);
        mListView.setAdapter(mAdapter);
        // The request is sent last, after the adapter is attached, because every callback path
        // ends in showLoading, which reads mAdapter.
        getPayHistoryDetail(mOrderId);
    }

    /**
     * 请求消费详情历史记录
     */

    private void getPayHistoryDetail(String orderId) {
        MHRApiClient.getPayHistoryDetail(orderId,new MHRCallbackListener<GetPayHistoryDetailBean>(){
            @Override
            public void onCustomException(String errorCode, String errorMsg) {
                // Server-reported errors and transport failures both end loading as a failure,
                // leaving whatever the adapter already holds.
                showLoading(false);
            }

            @Override
            public void onFailure(HttpException error) {
                showLoading(false);
            }

            @Override
            public void onOver() {

            }

            @Override
            public void onSuccess(GetPayHistoryDetailBean getPayHistoryDetailBean) {
                // A null body is treated like a failure rather than passed to onRequestSuccess,
                // which reads its fields directly.
                if (getPayHistoryDetailBean==null) {
                    showLoading(false);
                }else {
                    onRequestSuccess(getPayHistoryDetailBean);
                }
            }
        });

    }

    //请求成功
    private void onRequestSuccess(GetPayHistoryDetailBean getPayHistoryDetailBean) {
        // Each nonzero amount adds one formatted part to the subtitle, and a part gets a leading
        // '+' only when an earlier part was added. For example, 10 coins, 0 gift coins and 5
        // coupons give the count label, then the coin part for 10, then '+' with the coupon part
        // for 5. If all three are zero, only the count label is left.
        int mangaCoinAmount = getPayHistoryDetailBean.getMangaCoinAmount();
        int giftCoinAmount = getPayHistoryDetailBean.getGiftCoinAmount();
        int readingCoupons = getPayHistoryDetailBean.getReadingCoupons();

        String consumption = getResources().getString(R.string.str_consumption_count);
        if (mangaCoinAmount != 0) {
            String format = String.format(getResources().getString(R.string.str_consumption_count_coin), String.valueOf(mangaCoinAmount));
            consumption = consumption + format;
        }
        if (giftCoinAmount != 0) {
            String giftString = getResources().getString(R.string.str_consumption_count_gift);
            if(mangaCoinAmount != 0){
                giftString = "+" + giftString;
            }
            String format = String.format(giftString, String.valueOf(giftCoinAmount));
            consumption = consumption + format;
        }
        if (readingCoupons != 0) {
            boolean isShowPlus = true;
            if(mangaCoinAmount == 0 && giftCoinAmount == 0){
                isShowPlus = false;
            }
            String readCoupsString = getResources().getString(R.string.str_consumption_count_read);
            if(isShowPlus){
                readCoupsString = "+" + readCoupsString;
            }
            String format = String.format(readCoupsString, String.valueOf(readingCoupons));
            consumption = consumption + format;
        }
        mTvSubtitle.setText(consumption);
        // Rows are appended before showLoading so that its item count already includes them.
        mAdapter.appendItems(getPayHistoryDetailBean.getPayHistoryDetails());
        showLoading(true);
    }

    /**
     * isSuccess only matters once the progress bar is gone. The first call just hides the progress
     * bar, and any later call sets the footer to success or failure and then to no more items.
     */
    private void showLoading(boolean isSuccess) {
        boolean isEmpty = false;
        // isEmpty is true when the adapter holds rows, and then the list is shown; otherwise the
        // no-data image replaces it.
        if (mAdapter.getCount() > 0) {
            isEmpty = true;
        }
        if (mProgress.getVisibility() == View.VISIBLE) {
            mProgress.setVisibility(View.GONE);
        } else {
            if (isSuccess) {
                mFootView.showSuccess();
            } else {
                mFootView.showFailed();
            }
            mFootView.showNoMore();
        }
        if (isEmpty) {
            mImgData.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.GONE);
            mImgData.setVisibility(View.VISIBLE);
        }
    }

}
