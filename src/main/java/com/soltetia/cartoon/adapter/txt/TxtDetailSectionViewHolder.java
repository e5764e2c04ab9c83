/*
 * Binds one row of a text book's section list, which is either a volume title row or a chapter
 * row. Chapter rows can show lock, limited-free, purchased or download icons, a read-position
 * marker and discount prices. Icon state comes from the chapter's offline state, its authority
 * bits and the per-book purchased map in BookSectionClickController. The title's right margin and
 * the label's left margin are then sized to the visible badges. Tapping a chapter asks
 * BookSectionClickController.checkSectionAccess for access and opens TxtReadActivity once it is
 * unlocked; both callbacks reset the controller's isRequesting flag.
 */
package com.soltetia.cartoon.adapter.txt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.txt.TxtReadActivity;
import com.soltetia.cartoon.bean.PromotionBean;
import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.SkipReadActivityUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.entity.GetTxtSectionEntity;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.txtread.BookSectionClickController;

import java.util.HashMap;

public class TxtDetailSectionViewHolder extends RecyclerView.ViewHolder {

    private TextView mTv_section;//章节名
    private ImageView mTv_had_read; //是否已读
    private View mCostView;//价格布局
    private TextView mCurCost;//打折后价格
    private TextView mOrgCost;//原价

    private ImageView mIv_icon1;
    private TextView mTv_new;
    private TextView mTv_promotionDescription;//限免
    private View mSectionLabel;


    /**
     * Starts true and is only set to false when this holder binds the current reading section;
     * nothing sets it back to true, so a recycled holder keeps false.
     */
    private boolean isRead = true;

    public TxtDetailSectionViewHolder(@NonNull View itemView) {
        super(itemView);
        mTv_section = itemView.findViewById(R.id.tv_section);
        mTv_had_read = itemView.findViewById(R.id.tv_hadread);
        mCostView = itemView.findViewById(R.id.v_cost_layout);
        mCurCost = itemView.findViewById(R.id.tv_cur_cost);
        mOrgCost = itemView.findViewById(R.id.tv_original_cost);
        mIv_icon1 = itemView.findViewById(R.id.ic_icon1);
        mTv_new = itemView.findViewById(R.id.tv_new);
        mTv_promotionDescription = itemView.findViewById(R.id.tv_promotionDescription);
        mSectionLabel = itemView.findViewById(R.id.section_label);

    }

    /**
     * Only section types 0 and 1 start the reader; any other type does nothing. The saved location
     * is passed only when getIsRead is 0 and a history entry exists. isMustPay is looked up per
     * book by SkipReadActivityUtil.
     */
    private void sectionClick(Context mContext, int bookId, TxtBookWordBean bean) {
        //阅读章节
        if (bean.getSectionType() == 0 || bean.getSectionType() == 1) {

            Intent i = new Intent(mContext, TxtReadActivity.class);
            i.putExtra("bookId", bookId);
            i.putExtra("bookSectionId", bean.getSectionId());
            if (bean.getIsRead() == 0 && bean.getReadhistoryInfoEntity() != null) {
                i.putExtra("bookSectionLocation", bean.getReadhistoryInfoEntity().getSectionLocation());
            }
            i.putExtra("isMustPay", SkipReadActivityUtil.getTxtMustPay(bookId));
            mContext.startActivity(i);

        }

    }

    /**
     * Returns false once this holder has bound the section matching the current section id, and
     * true before that.
     */
    public boolean getRead() {
        return isRead;
    }

    /**
     * A null bean or entity returns before any view is reset, so the previous row's content stays.
     * Otherwise every optional badge and the read marker are hidden first, because holders are
     * reused; the branches below only turn views back on.
     */
    public void bingView(final Context mContext, final long mCurrSelectId, final GetTxtSectionEntity entity, final TxtBookWordBean bean) {
        if (bean == null || entity == null) {
            return;
        }
        mCostView.setVisibility(View.GONE);
        mIv_icon1.setVisibility(View.GONE);
        mTv_new.setVisibility(View.GONE);
        mTv_promotionDescription.setVisibility(View.GONE);

        mTv_had_read.setVisibility(View.GONE);
        // Title rows return here, before the click listener and margins are set, so any earlier
        // listener and margins are cleared first.
        if (!StringUtils.isBlank(bean.getTitleName())) {
            mTv_section.setText(StringUtils.toStringOrEmpty(bean.getTitleName()));
            itemView.setOnClickListener(null);
            ((RelativeLayout.LayoutParams) mTv_section.getLayoutParams()).setMargins(0, 0, 0, 0);
            ((RelativeLayout.LayoutParams) mSectionLabel.getLayoutParams()).setMargins(0, 0, 0, 0);
            itemView.requestLayout();
            return;
        } else {
            // Chapter row. Lock badges are only worked out when the offline state is none of
            // downloading, waiting, paused or finished.
            mTv_section.setText(StringUtils.toStringOrEmpty(bean.getSectionName()));
            //显示书锁信息
            if (bean.getOfflineState() != OfflineMangaController.STATE_DOWNLOADING
                    && bean.getOfflineState() != OfflineMangaController.STATE_WAITING
                    && bean.getOfflineState() != OfflineMangaController.STATE_PAUSED
                    && bean.getOfflineState() != OfflineMangaController.STATE_FINISHED ) {

                // When neither authority bit 1 nor bit 2 is set (e.g. authority 0 or 4), only a
                // purchased section gets an icon, d_free_suo. Otherwise no lock icon is shown.
                if ((bean.getAuthority() & 2) != 2 && (bean.getAuthority() & 1) != 1) {
                    HashMap<String, Integer> map = null;
                    // Any exception from the lookup or the cast leaves map null, which counts as
                    // not purchased. This includes the NullPointerException thrown when
                    // getPurchasedSections returns null.
                    try {
                        map = (HashMap<String, Integer>) BookSectionClickController.getPurchasedSections().get(entity.getBookId());
                    } catch (Exception e) {
                    }
                    // The map is keyed by the section id as a decimal string, so section 57 is
                    // looked up as "57"; only the value 1 counts as purchased.
                    if (map != null && map.get(bean.getSectionId() + "") != null && 1 == map.get(bean.getSectionId() + "")) {
                        mIv_icon1.setVisibility(View.VISIBLE);
                        mIv_icon1.setImageResource(R.mipmap.d_free_suo);
                    }
                } else {
                    // With either authority bit set (e.g. authority 1, 2 or 3) and no purchased
                    // table, the row shows limited-free when getHasUnlockDate is 1, and locked
                    // otherwise.
                    if (BookSectionClickController.getPurchasedSections() == null) {
                        if (bean.getHasUnlockDate() == 1) {//限免
                            mIv_icon1.setVisibility(View.VISIBLE);
                            mIv_icon1.setImageResource(R.mipmap.d_icon_limt_free);
                            if (!StringUtils.isBlank(bean.getBeFreeSince())) {
                                mTv_promotionDescription.setVisibility(View.VISIBLE);
                                // The remaining free time is formatted from getBeFreeSince, and
                                // the str_d_befreeSince text is appended after it.
                                mTv_promotionDescription.setText(TimerUtil.formatRemainingTimeFromString(bean.getBeFreeSince()) + mContext.getString(R.string.str_d_befreeSince));
                            }
                        } else {
                            mIv_icon1.setVisibility(View.VISIBLE);
                            mIv_icon1.setImageResource(R.mipmap.d_icon_lock);
                        }
                    } else {
                        // With a table present, a purchased section gets d_free_suo ahead of the
                        // limited-free or locked icons.
                        HashMap<String, Integer> map = null;
                        try {
                            map = (HashMap<String, Integer>) BookSectionClickController.getPurchasedSections().get(entity.getBookId());
                        } catch (Exception e) {
                        }
                        if (map != null && map.get(bean.getSectionId() + "") != null && 1 == map.get(bean.getSectionId() + "")) {//购买过
                            mIv_icon1.setVisibility(View.VISIBLE);
                            mIv_icon1.setImageResource(R.mipmap.d_free_suo);
                        } else {//未购买
                            if (bean.getHasUnlockDate() == 1) {//限免
                                mIv_icon1.setVisibility(View.VISIBLE);
                                mIv_icon1.setImageResource(R.mipmap.d_icon_limt_free);
                                if (!StringUtils.isBlank(bean.getBeFreeSince())) {
                                    mTv_promotionDescription.setVisibility(View.VISIBLE);
                                    mTv_promotionDescription.setText(TimerUtil.formatRemainingTimeFromString(bean.getBeFreeSince()) + mContext.getString(R.string.str_d_befreeSince));
                                }
                            } else {
                                mIv_icon1.setVisibility(View.VISIBLE);
                                mIv_icon1.setImageResource(R.mipmap.d_icon_lock);
                            }
                        }
                    }
                }
            }
            //显示下载
            if (bean.getOfflineState() == OfflineMangaController.STATE_DOWNLOADING) { //下载中
                // Downloading and finished sections skipped the lock block above, so they get only
                // these icons. Waiting and paused sections show no icon at all.
                mIv_icon1.setVisibility(View.VISIBLE);
                mIv_icon1.setImageResource(R.mipmap.d_icon_loading);
            } else if (bean.getOfflineState() == OfflineMangaController.STATE_FINISHED) {//下载完成
                mIv_icon1.setVisibility(View.VISIBLE);
                mIv_icon1.setImageResource(R.mipmap.d_icon_download_finish);
            }
            //显示阅读位置
            if (mCurrSelectId == bean.getSectionId()) {
                // The row matching the current reading section shows the read marker. It never
                // shows discount prices, because the discount block sits in the else branch.
                isRead = false;
                mTv_had_read.setVisibility(View.VISIBLE);
                Logger.error("TxtDetailSetionAdapter IsRead " + isRead);
            } else {
                mTv_had_read.setVisibility(View.GONE);
                //显示折扣信息
                if (entity != null && entity.getPromotionList() != null
                        && entity.getPromotionList().containsKey(bean.getSectionId())
                        && entity.getPromotionList().get(bean.getSectionId()) != null)
                {
                    mTv_section.setVisibility(View.VISIBLE);
                    // A discounted price of 0 is shown as the literal free text instead of the
                    // number 0.
                    if (((PromotionBean) entity.getPromotionList().get(bean.getSectionId())).getMangaCoin() == 0) {
                        mCurCost.setText("免费");
                    } else {
                        mCurCost.setText(((PromotionBean) entity.getPromotionList().get(bean.getSectionId())).getMangaCoin() + "");
                    }

                    mOrgCost.setText(((PromotionBean) entity.getPromotionList().get(bean.getSectionId())).getOriginalMangaCoin() + "");
                    // Strike-through is added to the paint's existing flags.
                    mOrgCost.getPaint().setFlags(mOrgCost.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                    // Both prices are filled in whenever a promotion exists, but the price layout
                    // is made visible only when the promotion has a non-blank description.
                    if (!StringUtils.isBlank(((PromotionBean) entity.getPromotionList().get(bean.getSectionId())).getPromotionDescription())) {
                        mCostView.setVisibility(View.VISIBLE);
                    }
                }
            }
            //显示样式
            int lengthStart=(int)mContext.getResources().getDimension(R.dimen.space_35);
            // lengthStart starts at space_35 and grows by each visible badge: space_15 for the
            // icon, space_28 for the new label, and the measured promotion text width plus
            // space_12. For example, a row with only the icon visible ends at space_35 + space_15.
            if(mIv_icon1.getVisibility()== View.VISIBLE){
                lengthStart+=(int)mContext.getResources().getDimension(R.dimen.space_15);
            }

            if(mTv_new.getVisibility()== View.VISIBLE){
                lengthStart+=(int)mContext.getResources().getDimension(R.dimen.space_28);
            }
            if(mTv_promotionDescription.getVisibility()== View.VISIBLE){
                // Measures the promotion text as drawn with the view's own paint, so the margin
                // matches the actual string rather than a fixed size.
                Rect rect = new Rect();
                mTv_promotionDescription.getPaint().getTextBounds(mTv_promotionDescription.getText().toString(),
                        0,
                        mTv_promotionDescription.getText().toString().length(),
                        rect);
                lengthStart+=(rect.width()+(int)mContext.getResources().getDimension(R.dimen.space_12));
            }
            // The title gets lengthStart as its right margin and the label gets the same amount as
            // a negative left margin, so both offsets change together on every bind.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTv_section.getLayoutParams();
            layoutParams.setMargins(0, 0, lengthStart, 0);
            mTv_section.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mSectionLabel.getLayoutParams();
            layoutParams1.setMargins(-lengthStart, 0, 0, 0);
            mSectionLabel.setLayoutParams(layoutParams1);

            //购买过的不显示折扣信息
            HashMap<String, Integer> map = null;
            // Looked up again here because the earlier map variables only exist inside their
            // branches. A purchased section hides the price layout and the promotion text.
            try {
                map = (HashMap<String, Integer>) BookSectionClickController.getPurchasedSections().get(entity.getBookId());
            } catch (Exception e) {
            }
            if ((map != null && map.get(bean.getSectionId() + "") != null && 1 == map.get(bean.getSectionId() + ""))) {
                mCostView.setVisibility(View.GONE);
                mTv_promotionDescription.setVisibility(View.GONE);
            }
        }
        // Set on every chapter row, replacing the listener from any previous bind. The context is
        // cast to Activity on click, so the holder needs an Activity context.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Activity activity = (Activity) mContext;
                BookSectionClickController.checkSectionAccess(activity,entity.getBookId(), bean,
                        new BookSectionClickController.BookSectionClickListener() {
                            @Override
                            public void onSectionUnlocked(TxtBookWordBean bookSection) {
                                // Opens the reader with the section the controller hands back,
                                // then clears isRequesting.
                                sectionClick(mContext,entity.getBookId(), bookSection);
                                BookSectionClickController.isRequesting=false;
                            }
                            @Override
                            public void onDismiss() {
                                // Dismissal also clears isRequesting, so the flag is reset
                                // whichever way the check ends.
                                BookSectionClickController.isRequesting=false;
                            }
                        },
                        activity.getString(R.string.str_pay_go_login_toast1));
            }
        });

    }
}
