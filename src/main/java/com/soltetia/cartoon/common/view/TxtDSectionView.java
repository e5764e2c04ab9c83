/*
 * Shows a text book's sections in a ListView with an ad header row, generated volume title rows
 * and per-section lock, download, read and price markers. All data comes from a
 * TxtDSectionViewDescriptor. shouldRefresh first marks the last read section in the book's word
 * list. applyBookWords then puts that list in display order, regroups it under volume titles,
 * hands it to the adapter and may scroll to the read row. refreshSections flips the order later,
 * and a row click either goes through BookSectionClickController, which can open the section in
 * TxtReadActivity, or through the descriptor's Callback.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.txt.TxtReadActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.PromotionBean;
import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.common.utils.SkipReadActivityUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.view.adview.MangaDetailAdView;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.txtread.BookSectionClickController;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class TxtDSectionView extends BaseCustomRlView {
    private MyListView listView;
    private View headerView;
    private MangaDetailAdView adView;
    private MyAdapter adapter;
    private TxtDSectionViewDescriptor descriptor;
    /**
     * Set by markReadSection; toSelectHadRead scrolls only while this is true.
     */
    private boolean hasReadSection = false;//本地是否有阅读记录
    /**
     * Set from outside through setNeedSelectHadRead; both flags and a list view are needed for any
     * scroll.
     */
    private boolean needSelectHadRead = false;// 是否需要滚动到已读章节

    /**
     * Scrolls to the first row whose isRead is 0, the value markReadSection writes for the read
     * section. Adapter index i is list position i + 1 because the ad header sits at position 0: a
     * read section at index 3 is selected at position 4. Indexes count the title rows too, since
     * both callers regroup the list before calling this.
     */
    private void toSelectHadRead() {
        if (needSelectHadRead && hasReadSection && listView != null) {
            for (int i = 0; i < getDescriptor().getBookDetail().getBookWords().size(); i++) {
                TxtBookWordBean temp = (TxtBookWordBean) getDescriptor().getBookDetail().getBookWords().get(i);
                if (temp.getIsRead() == 0) {//已读
                    listView.setSelection(i + 1);
                    break;
                }
            }
        }
    }

    /**
     * Binds two row kinds: type 0 is a volume title row and any other type is a section row with
     * status icons and price.
     */
    private class MyAdapter extends AdapterBase<TxtBookWordBean> {
        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            // Only the holder matching the row type is filled; a recycled view keeps the tag of
            // its own type because rows are recycled per view type.
            ViewHolder holder = null;
            TitleViewHolder titleHolder = null;
            int type = getItemViewType(position);
            if (convertView == null) {
                if (type == 0) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d_txt_section_listview_item_title, null);
                    titleHolder = new TitleViewHolder(convertView);
                    convertView.setTag(titleHolder);
                } else {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d_txt_section_listview_item, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                }
            } else {
                if (type == 0) {
                    titleHolder = (TitleViewHolder) convertView.getTag();
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
            }

            final TxtBookWordBean work = (TxtBookWordBean) getItem(position);

            if (type == 0) {
                TitleViewHolder.getTitleView(titleHolder).setText(StringUtils.toStringOrEmpty(work.getTitleName()));
                return convertView;
            } else {
                ViewHolder.getSectionNameView(holder).setText(StringUtils.toStringOrEmpty(work.getSectionName()));
                // Every optional marker is hidden first so a recycled row never keeps icons from
                // its earlier section; the branches below only switch markers back on.
                ViewHolder.getCostLayout(holder).setVisibility(View.GONE);
                ViewHolder.getLockIcon(holder).setVisibility(View.GONE);
                ViewHolder.getNewTagView(holder).setVisibility(View.GONE);
                ViewHolder.getPromotionView(holder).setVisibility(View.GONE);
                // Lock icons are chosen only for sections outside the four listed offline states;
                // downloading and finished rows get their icons below, and waiting or paused rows
                // keep the lock slot hidden.
                if (work.getOfflineState() != OfflineMangaController.STATE_DOWNLOADING && work.getOfflineState() != OfflineMangaController.STATE_WAITING && work.getOfflineState() != OfflineMangaController.STATE_PAUSED && work.getOfflineState() != OfflineMangaController.STATE_FINISHED) {
                    // With neither of the two low authority bits set, the lock slot shows the free
                    // icon only for a purchased section and otherwise stays hidden.
                    if ((work.getAuthority() & 2) != 2 && (work.getAuthority() & 1) != 1) {
                        HashMap<String, Integer> hadBuyList = null;
                        // The purchased map is read by this view's descriptor position, and any
                        // exception, including one from a null map, leaves hadBuyList null, which
                        // counts as not bought. A section is bought when its id, as a string key,
                        // maps to 1.
                        try {
                            hadBuyList = (HashMap<String, Integer>) BookSectionClickController.getPurchasedSections().get(getDescriptor().getPosition());
                        } catch (Exception e) {
                        }
                        if (hadBuyList != null && (hadBuyList.get(work.getSectionId() + "") != null && 1 == hadBuyList.get(work.getSectionId() + ""))) {
                            ViewHolder.getLockIcon(holder).setVisibility(View.VISIBLE);
                            ViewHolder.getLockIcon(holder).setImageResource(R.mipmap.d_free_suo);
                        }
                    } else if (BookSectionClickController.getPurchasedSections() == null) {
                        // With an authority bit set and no purchase data at all, a section with an
                        // unlock date shows the limited-free icon and, when beFreeSince is not
                        // blank, a remaining-time label; any other section shows the lock icon.
                        if (work.getHasUnlockDate() == 1) {
                            ViewHolder.getLockIcon(holder).setVisibility(View.VISIBLE);
                            ViewHolder.getLockIcon(holder).setImageResource(R.mipmap.d_icon_limt_free);
                            if (!StringUtils.isBlank(work.getBeFreeSince())) {
                                ViewHolder.getPromotionView(holder).setVisibility(View.VISIBLE);
                                // The label is the remaining time formatted from beFreeSince
                                // followed by a string resource; its measured width later widens
                                // the name margin.
                                ViewHolder.getPromotionView(holder).setText(TimerUtil.formatRemainingTimeFromString(work.getBeFreeSince()) + ManhuarenApplication.getInstance().getString(R.string.str_d_befreeSince));
                            }
                        } else {
                            ViewHolder.getLockIcon(holder).setVisibility(View.VISIBLE);
                            ViewHolder.getLockIcon(holder).setImageResource(R.mipmap.d_icon_lock);
                        }
                    } else {
                        // Purchase data exists: a bought section shows the free icon, and only
                        // unbought ones fall back to the limited-free or lock icon as above.
                        HashMap<String, Integer> hadBuyList = null;
                        try {
                            hadBuyList = (HashMap<String, Integer>) BookSectionClickController.getPurchasedSections().get(getDescriptor().getPosition());
                        } catch (Exception e) {
                        }
                        if (hadBuyList != null && (hadBuyList.get(work.getSectionId() + "") != null && 1 == hadBuyList.get(work.getSectionId() + ""))) {
                            ViewHolder.getLockIcon(holder).setVisibility(View.VISIBLE);
                            ViewHolder.getLockIcon(holder).setImageResource(R.mipmap.d_free_suo);
                        } else if (work.getHasUnlockDate() == 1) {
                            ViewHolder.getLockIcon(holder).setVisibility(View.VISIBLE);
                            ViewHolder.getLockIcon(holder).setImageResource(R.mipmap.d_icon_limt_free);
                            if (!StringUtils.isBlank(work.getBeFreeSince())) {
                                ViewHolder.getPromotionView(holder).setVisibility(View.VISIBLE);
                                ViewHolder.getPromotionView(holder).setText(TimerUtil.formatRemainingTimeFromString(work.getBeFreeSince()) + ManhuarenApplication.getInstance().getString(R.string.str_d_befreeSince));
                            }
                        } else {
                            ViewHolder.getLockIcon(holder).setVisibility(View.VISIBLE);
                            ViewHolder.getLockIcon(holder).setImageResource(R.mipmap.d_icon_lock);
                        }
                    }
                }
                //下载状态图标
                if (work.getOfflineState() == OfflineMangaController.STATE_DOWNLOADING) {//加载中
                    // Downloading and finished states set their own icon in the lock slot after
                    // the branches above.
                    ViewHolder.getLockIcon(holder).setVisibility(View.VISIBLE);
                    ViewHolder.getLockIcon(holder).setImageResource(R.mipmap.d_icon_loading);
                } else if (work.getOfflineState() == OfflineMangaController.STATE_FINISHED) {//下载完成
                    ViewHolder.getLockIcon(holder).setVisibility(View.VISIBLE);
                    ViewHolder.getLockIcon(holder).setImageResource(R.mipmap.d_icon_download_finish);
                }

                // A read row shows the read icon and skips the promotion price entirely.
                if (work.getIsRead() == 0) {
                    ViewHolder.getHadReadIcon(holder).setVisibility(View.VISIBLE);
                } else {
                    ViewHolder.getHadReadIcon(holder).setVisibility(View.GONE);
                    // For unread rows the promotion map is keyed by section id, and an entry that
                    // is present but null is ignored. A price of 0 shows the free text and any
                    // other value shows the coin count. The original price is struck through by
                    // OR-ing STRIKE_THRU_TEXT_FLAG into the existing paint flags, which keeps the
                    // other flags.
                    if (getDescriptor().getBookDetail() != null && getDescriptor().getBookDetail().getPromotionList() != null && getDescriptor().getBookDetail().getPromotionList().containsKey(work.getSectionId())) {
                        if (getDescriptor().getBookDetail().getPromotionList().get(work.getSectionId()) != null) {
                            ViewHolder.getSectionNameView(holder).setVisibility(View.VISIBLE);
                            int price = ((PromotionBean) getDescriptor().getBookDetail().getPromotionList().get(work.getSectionId())).getMangaCoin();
                            if (price == 0) {
                                ViewHolder.getCurrentCostView(holder).setText("免费");
                            } else {
                                ViewHolder.getCurrentCostView(holder).setText(price + "");
                            }
                            ViewHolder.getOriginalCostView(holder).setText(((PromotionBean) getDescriptor().getBookDetail().getPromotionList().get(work.getSectionId())).getOriginalMangaCoin() + "");
                            ViewHolder.getOriginalCostView(holder).getPaint().setFlags(ViewHolder.getOriginalCostView(holder).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            // The price layout is made visible only when the promotion has a
                            // non-blank description, so without one the price texts are set but
                            // stay hidden.
                            if (!StringUtils.isBlank(((PromotionBean) getDescriptor().getBookDetail().getPromotionList().get(work.getSectionId())).getPromotionDescription())) {
                                ViewHolder.getCostLayout(holder).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                // The section name's right margin reserves room for the markers on its right:
                // space_35 as a base, plus space_15 when the lock icon shows, space_28 for the new
                // tag, and the text width plus space_12 for the promotion label. A row with only a
                // lock icon reserves space_35 + space_15. These checks must follow every branch
                // above that sets visibility.
                int margin = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_35);
                if (ViewHolder.getLockIcon(holder).getVisibility() == View.VISIBLE) {
                    margin += (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_15);
                }

                if (ViewHolder.getNewTagView(holder).getVisibility() == View.VISIBLE) {
                    margin += (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_28);
                }

                if (ViewHolder.getPromotionView(holder).getVisibility() == View.VISIBLE) {
                    Rect rect = new Rect();
                    Paint paint = ViewHolder.getPromotionView(holder).getPaint();
                    // Measures the label's whole current text, so the reserved space follows the
                    // actual remaining-time string.
                    paint.getTextBounds(ViewHolder.getPromotionView(holder).getText().toString(), 0, ViewHolder.getPromotionView(holder).getText().toString().length(), rect);
                    margin += rect.width();
                    margin += (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_12);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ViewHolder.getSectionNameView(holder).getLayoutParams();
                layoutParams.setMargins(0, 0, margin, 0);
                ViewHolder.getSectionNameView(holder).setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ViewHolder.getSectionLabel(holder).getLayoutParams();
                // The label gets the same amount as a negative left margin, shifting it left by
                // exactly the space reserved on the name.
                layoutParams2.setMargins(-margin, 0, 0, 0);
                ViewHolder.getSectionLabel(holder).setLayoutParams(layoutParams2);


                // A purchased section hides both the price layout and the promotion label,
                // whatever the branches above set.
                HashMap<String, Integer> hadBuyList = null;
                try {
                    hadBuyList = (HashMap<String, Integer>) BookSectionClickController.getPurchasedSections().get(getDescriptor().getPosition());
                } catch (Exception e) {
                }
                if (hadBuyList != null && (hadBuyList.get(work.getSectionId() + "") != null && 1 == hadBuyList.get(work.getSectionId() + ""))) {
                    ViewHolder.getCostLayout(holder).setVisibility(View.GONE);
                    ViewHolder.getPromotionView(holder).setVisibility(View.GONE);
                }

                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ViewHolder.getDivider(holder).getLayoutParams();
                // The divider always gets a space_15 top margin, and a space_20 right margin only
                // while the descriptor's isRightMargin is true, its default.
                if (getDescriptor().isRightMargin()) {
                    layoutParams1.setMargins(0, (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_15), (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_20), 0);
                } else {
                    layoutParams1.setMargins(0, (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_15), 0, 0);
                }
                ViewHolder.getDivider(holder).setLayoutParams(layoutParams1);
            }


            // 点击事件
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Title rows return earlier, so only section rows get this listener, and it is
                    // set on every bind so it holds this row's section. BaseActivity is tested
                    // first because any Activity is also a ContextThemeWrapper. In that case
                    // BookSectionClickController checks access and reports back through
                    // clickListener. Other themed contexts only forward the click when a Callback
                    // is set, and any other context does nothing.
                    if (context instanceof BaseActivity) {
                        BookSectionClickController.checkSectionAccess((BaseActivity) context, TxtDSectionView.this.descriptor.getPosition(), work,
                                clickListener, ManhuarenApplication.getInstance().getString(R.string.str_pay_go_login_toast1));
                    } else if (context instanceof ContextThemeWrapper && getDescriptor().getCallback() != null) {
                        getDescriptor().getCallback().onSectionClick(TxtDSectionView.this.descriptor.getPosition(), work);
                    }
                }
            });
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            // A null item or a blank titleName is a section row (1); a non-blank titleName marks a
            // title row (0), the kind groupBookWordsByVolume creates.
            TxtBookWordBean model = (TxtBookWordBean) getItem(position);
            if (model == null) {
                return 1;
            }
            if (StringUtils.isBlank(model.getTitleName())) {
                return 1;
            }
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }
    }

    private static class ViewHolder {
        private TextView sectionNameView;//章节名
        private ImageView hadReadIcon;//已阅读显示
        private ImageView lockIcon;//加锁解锁
        private TextView promotionView;//准备入库解锁时间
        private TextView newTagView;//最新标记
        private View costLayout; //收费内容布局
        private TextView currentCostView;//现在价格
        private TextView originalCostView;//原价
        /**
         * Shifted left in getItemView by the margin reserved on the section name.
         */
        private View sectionLabel;
        /**
         * Its top and right margins are set on each bind from the descriptor.
         */
        private View divider;

        public ViewHolder(View view) {
            sectionNameView = view.findViewById(R.id.tv_section);
            hadReadIcon = view.findViewById(R.id.tv_hadread);
            costLayout = view.findViewById(R.id.v_cost_layout);
            currentCostView = view.findViewById(R.id.tv_cur_cost);
            originalCostView = view.findViewById(R.id.tv_original_cost);
            lockIcon = view.findViewById(R.id.ic_icon1);
            newTagView = view.findViewById(R.id.tv_new);
            promotionView = view.findViewById(R.id.tv_promotionDescription);
            sectionLabel = view.findViewById(R.id.section_label);
            divider = view.findViewById(R.id.line);
        }

        static TextView getSectionNameView(ViewHolder holder) {
            return holder.sectionNameView;
        }

        static TextView getPromotionView(ViewHolder holder) {
            return holder.promotionView;
        }

        static TextView getNewTagView(ViewHolder holder) {
            return holder.newTagView;
        }

        static View getSectionLabel(ViewHolder holder) {
            return holder.sectionLabel;
        }

        static ImageView getHadReadIcon(ViewHolder holder) {
            return holder.hadReadIcon;
        }

        static ImageView getLockIcon(ViewHolder holder) {
            return holder.lockIcon;
        }

        static View getCostLayout(ViewHolder holder) {
            return holder.costLayout;
        }

        static TextView getCurrentCostView(ViewHolder holder) {
            return holder.currentCostView;
        }

        static TextView getOriginalCostView(ViewHolder holder) {
            return holder.originalCostView;
        }

        static View getDivider(ViewHolder holder) {
            return holder.divider;
        }
    }

    private static class TitleViewHolder {
        private TextView titleView;

        public TitleViewHolder(View view) {
            titleView = view.findViewById(R.id.tv_title);
        }

        static TextView getTitleView(TitleViewHolder holder) {
            return holder.titleView;
        }
    }

    /**
     * Gets section clicks when the host context is a ContextThemeWrapper but not a BaseActivity;
     * position is the descriptor's position.
     */
    public interface Callback {
        void onSectionClick(int position, TxtBookWordBean data);
    }

    public TxtDSectionView(Context context) {
        super(context);
    }

    public TxtDSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TxtDSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews(Context context) {
        // The ad header is added before setAdapter, which older ListView versions require. It
        // takes position 0, so each adapter row sits one list position lower.
        listView = findViewById(R.id.listview);
        headerView = LayoutInflater.from(context).inflate(R.layout.dview_head_ad, null);
        adView = headerView.findViewById(R.id.adview);
        listView.addHeaderView(headerView);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public boolean shouldRefresh() {
        // The read section is marked before the list is rebuilt, so hasReadSection and the isRead
        // flags are current when toSelectHadRead runs. The method returns false after doing the
        // refresh itself.
        markLastReadSection();
        applyBookWords();
        return false;
    }

    /***
     * 刷新章节，并设置排序顺序
     *
     * @param order 设置排序顺序,1倒序，0正序
     */
    public void refreshSections(int order) {
        // The current list is reversed in place and order is only stored as the mode. Reversing
        // moves the old title rows after their sections, so the list is regrouped at once, which
        // drops them and puts fresh titles ahead of each volume in the new order. The mode is
        // stored even when the list is empty.
        if (getDescriptor().getBookDetail() != null && adapter != null) {
            if (!StringUtils.isListEmpty(getDescriptor().getBookDetail().getBookWords())) {
                Collections.reverse(getDescriptor().getBookDetail().getBookWords());
                groupBookWordsByVolume();
                adapter.replaceItems(getDescriptor().getBookDetail().getBookWords());
                toSelectHadRead();
            }
            getDescriptor().setMode(order);
        }
    }

    protected void applyBookWords() {
        if (getDescriptor().getBookDetail() != null && !StringUtils.isListEmpty(getDescriptor().getBookDetail().getBookWords())) {
            // In TYPE_FREE mode the list is reversed once per book detail, and the flag kept on
            // the detail stops later refreshes from flipping it back.
            if (getDescriptor().getMode() == TxtDSectionViewDescriptor.TYPE_FREE && !getDescriptor().getBookDetail().isBookWordFirstReverse()) {
                Collections.reverse(getDescriptor().getBookDetail().getBookWords());
                getDescriptor().getBookDetail().setBookWordFirstReverse(true);
            }
            // Regrouping runs on every apply; it drops earlier title rows, so repeating it does
            // not stack titles.
            groupBookWordsByVolume();
            if (adapter != null) {
                adapter.replaceItems(getDescriptor().getBookDetail().getBookWords());
                toSelectHadRead();
            }

            // 刷新广告
            if (adView != null && getDescriptor().isShowAd() && getDescriptor().isAdAllowed()) {
                adView.getDescriptor().setShowAd(true);
                adView.getDescriptor().setBookId(getDescriptor().getBookDetail().getBookId());
                adView.shouldRefresh();
            }
            // The descriptor's top listener is handed to the list on each apply that has sections.
            listView.setmIOnTopListener(getDescriptor().getOnTopListener());
        }
    }

    public void releaseAd() {
        if (adView != null) {
            // Resets the header ad; before initViews has created it nothing happens.
            adView.resetAdState();
        }
    }

    //点击章节
    BookSectionClickController.BookSectionClickListener clickListener = new BookSectionClickController.BookSectionClickListener() {
        @Override
        public void onSectionUnlocked(TxtBookWordBean section) {
            // Both outcomes clear BookSectionClickController.isRequesting; the unlocked path opens
            // the section first.
            openSection(section);
            BookSectionClickController.isRequesting = false;
        }

        @Override
        public void onDismiss() {
            BookSectionClickController.isRequesting = false;
        }

    };

    private void openSection(final TxtBookWordBean section) {
        // Only section types 0 and 1 open the reader, and other types do nothing. A saved location
        // is passed only for a read section that carries history, which markReadSection attaches.
        // The detail is flagged as having gone to the reader after the start call.
        if (section.getSectionType() == 0 || section.getSectionType() == 1) {
            Intent intent = new Intent(context, TxtReadActivity.class);
            intent.putExtra("bookId", getDescriptor().getBookDetail().getBookId());
            intent.putExtra("bookSectionId", section.getSectionId());
            if (section.getIsRead() == 0 && section.getReadhistoryInfoEntity() != null) {
                intent.putExtra("bookSectionLocation", section.getReadhistoryInfoEntity().getSectionLocation());
            }
            intent.putExtra("isMustPay", SkipReadActivityUtil.getTxtMustPay(getDescriptor().getBookDetail().getBookId()));
            startActivitySafely(context, intent);
            getDescriptor().getBookDetail().setGoToTxtReadActivity(true);
        }
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // The cast makes any other descriptor type throw ClassCastException; null is stored as
        // null.
        this.descriptor = (TxtDSectionViewDescriptor) descriptor;
    }

    public void setNeedSelectHadRead(boolean needSelectHadRead) {
        this.needSelectHadRead = needSelectHadRead;
    }

    @Override
    public TxtDSectionViewDescriptor getDescriptor() {
        // Never returns null: with no descriptor set, each call makes a new default instance, so
        // values written through it are lost and its bookDetail is null, which the refresh paths
        // check.
        return descriptor == null ? new TxtDSectionViewDescriptor() : descriptor;
    }

    /**
     * 标记最后阅读章节
     */
    private void markLastReadSection() {
        if (getDescriptor().getBookDetail() != null && !StringUtils.isListEmpty(getDescriptor().getBookDetail().getBookWords())) {
            // Uses the descriptor's sectionId, which is -1 with no history, in which case nothing
            // is marked.
            markReadSection(getDescriptor().getBookDetail().getBookWords(), getDescriptor().getSectionId());
        }
    }

    /**
     * 设置列表是否可滚动
     */
    public void setScrollViewCanScrolling(boolean scrolling) {
        if (listView != null) {
            listView.setCanScroll(scrolling);
        }
        // Turning scrolling on with 4 or fewer adapter rows, title rows included, reports the top
        // position at once. The descriptor's listener is called here without a null check, so it
        // must be set.
        if (scrolling && adapter != null && adapter.getCount() <= 4) {
            getDescriptor().getOnTopListener().onTop();
        }
    }

    private boolean markReadSection(ArrayList<TxtBookWordBean> bookWordList, long sectionId) {
        /**
         * 判断有没读过，并记录阅读位置
         */
        if (StringUtils.isListEmpty(bookWordList) || sectionId == -1) {
            return false;
        }
        // An empty list or a sectionId of -1 returns before this reset and leaves hasReadSection
        // unchanged. Only the first section with a matching id gets isRead 0 and the descriptor's
        // read history, and marks set on other sections earlier are not cleared.
        hasReadSection = false;
        for (int i = 0; i < bookWordList.size(); i++) {
            TxtBookWordBean temp = bookWordList.get(i);
            if (temp.getSectionId() == sectionId) {
                temp.setIsRead(0);//已读
                temp.setReadhistoryInfoEntity(getDescriptor().getReadHistory());
                hasReadSection = true;
                break;
            }
        }
        return hasReadSection;

    }

    private void groupBookWordsByVolume() {
        // Rebuilds the list with a new title row before each run of sections sharing a volumeSort.
        // Rows with a non-blank titleName, the earlier title rows, are dropped, so the method can
        // rerun after reordering. For example volumeSorts 1, 1, 2 give title, section, section,
        // title, section. lastVolunmeSort starts at -1, so the first section gets a title unless
        // its volumeSort is -1, and a blank volume name gets the default label.
        if (getDescriptor().getBookDetail() != null && !StringUtils.isListEmpty(getDescriptor().getBookDetail().getBookWords())) {
            int lastVolunmeSort = -1;
            ArrayList<TxtBookWordBean> newBookWordList = new ArrayList<>();
            for (int i = 0; i < getDescriptor().getBookDetail().getBookWords().size(); i++) {
                TxtBookWordBean temp = (TxtBookWordBean) getDescriptor().getBookDetail().getBookWords().get(i);
                if (StringUtils.isBlank(temp.getTitleName())) {
                    if (lastVolunmeSort != temp.getVolumeSort()) {
                        TxtBookWordBean fake = new TxtBookWordBean();
                        fake.setTitleName(StringUtils.emptyToDefault(temp.getVolumeName(), "正文卷"));
                        lastVolunmeSort = temp.getVolumeSort();
                        newBookWordList.add(fake);
                    }
                    newBookWordList.add(temp);
                }
            }
            getDescriptor().getBookDetail().setBookWords(newBookWordList);
        }
    }

    // 启动前记录日志，intent 为空时不启动
    public static void startActivitySafely(Context context, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // This layout must hold R.id.listview, which initViews looks up.
        return R.layout.txt_dview_section;
    }
}
