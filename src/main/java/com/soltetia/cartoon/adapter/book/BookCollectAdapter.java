/*
 * Turns a list of ChangedCollectEntity records into RecyclerView rows. Every row is drawn either
 * as a three-column cover card or as a list row, chosen by one display type that applies to all
 * positions. Each bind picks one of three payloads by collectType (manga info for 0, book info for
 * 1, soman info for 2). It then fills the cover, title, progress text, badges chosen by the
 * current TagType, and the edit-mode selection marks. A cover long-press stores its position in
 * isSuperLikePosition and redraws every row so only that row shows the overlay. The overlay button
 * flips the collect flag, clears the list, calls SuperLikeListener and starts an upload job.
 */
package com.soltetia.cartoon.adapter.book;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.AppUtilsKt;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.entity.CollectInfoEntity;
import com.soltetia.cartoon.entity.SomanCollectInfoEntity;
import com.soltetia.cartoon.entity.TxtCollectInfoEntity;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.SomanCollectController;
import com.soltetia.cartoon.module.save.UserInfoController;

import java.util.ArrayList;
import java.util.List;

/**
 * One adapter serves both layouts. getItemViewType returns the same mType for every position, so
 * the whole list changes layout together once the caller sets a new type and refreshes.
 */
public class BookCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list shared by the binds and the overlay click handlers. getList hands out this same
     * instance, so callers and the click handlers can empty it directly.
     */
    protected List<ChangedCollectEntity> mList;

    /**
     * One listener is attached to the grid cover, the list item view and the list cover. Each of
     * those views is tagged with its ChangedCollectEntity, so the listener can read the tag to
     * know which record was tapped.
     */
    private View.OnClickListener mOnClickListener;
    /**
     * Used for drawables and strings in the binds, and passed to JobSchedulerUtil.startUploadTask
     * after a collect flag changes.
     */
    private Context mContext;
    /**
     * 展示类型
     */
    public static final int TYPE_GIRD = 0;

    /**
     * onCreateViewHolder checks only for this value; any other mType, TYPE_GIRD included, inflates
     * the grid card.
     */
    public static final int TYPE_LIST = 1;

    /**
     * 是否是编辑状态
     */
    private boolean isEdit = false;
    /**
     * Adapter position of the row whose overlay is open; -1 means none. Cover long-presses set it,
     * overlay clicks reset it to -1, and each bind shows the overlay only when its own position
     * matches.
     */
    private int isSuperLikePosition = -1;
    /**
     * 展示的类型
     */
    private int mType = TYPE_GIRD;

    /**
     * Read by every bind to choose badges: MIX lets the update dot win over the finished badge,
     * NEW shows only the dot, and any other value shows only the finished badge.
     */
    private TagType mTagType = TagType.MIX;

    /**
     * May stay null; the click handlers check for null before calling it.
     */
    private SuperLikeListener superLikeListener;


    /**
     * The list starts empty and non-null, so getItemCount returns 0 until append is called.
     */
    public BookCollectAdapter(Context context) {
        this.mContext = context;
        this.mList = new ArrayList<>();
    }


    /**
     * A null list is ignored. Entries are added after the current ones with no duplicate check, so
     * appending the same records twice shows them twice.
     */
    public void append(List<ChangedCollectEntity> list) {
        if (list == null) {
            return;
        }
        mList.addAll(list);

        // Refreshes every row rather than the inserted range, which also rebinds any open overlay
        // at its stored position.
        notifyDataSetChanged();
    }

    /**
     * 标签类型: 综合,最新,完结
     */
    public enum TagType {
        /**
         * Selected with setTagType; the binds compare it against MIX and NEW and treat any other
         * value the way END is treated.
         */
        MIX, NEW, END
    }

    @Override
    public int getItemCount() {
        // mList is protected, so a subclass could null it; this keeps the count at 0 in that case.
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the adapter-wide field, not from the entity at the position, so
        // grid and list rows never appear in the same list.
        return mType;
    }

    /**
     * Returns the live list, not a copy. Changes made through it show up only after the adapter is
     * notified.
     */
    public List<ChangedCollectEntity> getList() {
        return mList;
    }

    public TagType getTagType() {
        return mTagType;
    }

    public int getType() {
        return mType;
    }

    public boolean isEdit() {
        return isEdit;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch by holder class rather than view type. A holder of neither class is left
        // unbound.
        if (holder instanceof BookCollectViewHolder) {
            ((BookCollectViewHolder) holder).bindView(mList.get(position), position);
        } else if (holder instanceof ListViewHolder) {
            ((ListViewHolder) holder).bindView(mList.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is always mType here because getItemViewType returns it for every position.
        if (viewType == TYPE_LIST) {
            return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_book_item, parent, false));
        } else {
            return new BookCollectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_collect, parent, false));
        }
    }

    /**
     * Only stores the flag. Selection marks and long-press handlers change once rows are rebound,
     * for example through notifyDataSetChanged.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * The caller can preset or clear the open overlay. A negative value closes it at the next
     * bind, because binds show the overlay only for a matching position of 0 or more.
     */
    public void setIsSuperLikePosition(int position) {
        this.isSuperLikePosition = position;
    }


    public void setSuperLikeListener(SuperLikeListener superLikeListener) {
        this.superLikeListener = superLikeListener;
    }

    public void setTagType(TagType tagType) {
        this.mTagType = tagType;
    }

    /**
     * Only stores the type. After a refresh the RecyclerView asks onCreateViewHolder for holders
     * of the new type, since holders of the old type no longer match.
     */
    public void setType(int type) {
        mType = type;
    }

    /**
     * Set this before rows are bound. Each bind copies the current reference into its views, so a
     * later change reaches only rows bound afterwards.
     */
    public void setmOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Card view for the grid. Cover size is fixed once per holder in the constructor. Only the
     * margins depend on the position, so the three cards of a row add up to the screen width.
     */
    public class BookCollectViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView mPicTv;
        TextView mMangaTv;
        TextView mSectionTv;
        ImageView mSelectTv;
        ImageView mSelectBgTv;
        ImageView mPointTv;
        ImageView mIsOver;
        ImageView mTxtTag;
        ImageView ivSuperLikeStart;
        TextView tvSuperLike;
        RelativeLayout superLikeLayout;

        //漫画卡片宽度,高度
        private int mangaWidth = 0;
        private int mangaHeight = 0;
        /**
         * Holds getDpToPx(8) and serves as the margin unit in both the width formula and bindView.
         */
        private int fiveDp;
        ImageView mLockIv;

        public BookCollectViewHolder(View itemView) {
            super(itemView);
            mPicTv = itemView.findViewById(R.id.iv_pic);
            mPointTv = itemView.findViewById(R.id.iv_point);
            mSelectTv = itemView.findViewById(R.id.iv_select);
            mSelectBgTv = itemView.findViewById(R.id.iv_select_bg);
            mMangaTv = itemView.findViewById(R.id.tv_manga_name);
            mSectionTv = itemView.findViewById(R.id.tv_manga_section);
            mLockIv = itemView.findViewById(R.id.iv_lock);
            mIsOver = itemView.findViewById(R.id.iv_is_over);
            mTxtTag = itemView.findViewById(R.id.iv_txt_tag);
            ivSuperLikeStart = itemView.findViewById(R.id.iv_super_like_start);
            superLikeLayout = itemView.findViewById(R.id.super_like_layout);
            tvSuperLike = itemView.findViewById(R.id.tv_super_like);

            //到边的距离
            fiveDp = (int) ManhuarenApplication.getDpToPx(8);
            // Three cards share the width left after eight margin units. bindView's margins add up
            // to 2+1, 1+1 and 1+2 units for the three columns, 8 in total. Example: a 1080 px
            // screen with fiveDp at 24 gives (1080 - 192) / 3 = 296 px per card.
            mangaWidth = (ManhuarenApplication.getWidth() - 8 * fiveDp) / 3;
            // Dividing by 0.75 makes the cover taller than wide. A 296 px width gives 394.67,
            // which the int cast truncates to 394.
            int height = (int) (mangaWidth / 0.75);
            //4:3的比例
            mangaHeight = height;
            // The cast needs the cover's parent in view_collect to be a RelativeLayout; any other
            // parent type throws ClassCastException.
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mPicTv.getLayoutParams();
            linearParams.width = mangaWidth;
            linearParams.height = mangaHeight;
            mPicTv.setLayoutParams(linearParams);
        }

        /**
         * Fills the card from one of three payloads, then sets the position-dependent margins, the
         * edit marks, the long-press handler and the overlay. Views are only overwritten, so each
         * branch resets every badge it uses to keep a recycled card from showing another record's
         * state.
         */
        public void bindView(ChangedCollectEntity changedCollectEntity, int position) {


            // A payload is used only when its collectType matches and it is non-null. Otherwise
            // none of the three branches runs, and the content views keep whatever a previous bind
            // set.
            int collectType = changedCollectEntity.getCollectType();
            if (collectType == 0 && changedCollectEntity.getMangaCollectInfo() != null) {
                //设置图片等信息
                if (itemView.getContext() != null) {
                    // The context check only guards the alpha call. The other branches make the
                    // same call under the same check.
                    SystemModeImageViewConfig.applyDefaultImageAlpha(itemView.getContext(), mPicTv);
                }
                // Only the manga branch rounds the corners. The book and soman branches leave the
                // cover's corner setting as it was.
                AppUtilsKt.setRoundCorners(mPicTv, 8);

                // A blank cover URL shows a local placeholder resource instead of building an
                // image controller.
                if (StringUtils.isBlank(changedCollectEntity.getMangaCollectInfo().getMangaCoverimageUrl())) {
                    mPicTv.setImageResource(R.drawable.icon_loading_default);
                } else {
                    mPicTv.setController(DrawableHierarchyFactory.createController(changedCollectEntity.getMangaCollectInfo().getMangaCoverimageUrl()));
                }

                mMangaTv.setText(StringUtils.toStringOrEmpty(changedCollectEntity.getMangaCollectInfo().getMangaName()));

                if (TextUtils.isEmpty(changedCollectEntity.getMangaCollectInfo().getReadHistorySection())) {
                    // Writes the not-read resource string back into the entity when the section is
                    // empty. Later binds of this record, and getReadHistoryText in the list
                    // holder, then see a non-empty section.
                    changedCollectEntity.getMangaCollectInfo().setReadHistorySection(ManhuarenApplication.getInstance().getResources().getString(R.string.str_not_read));
                }
                // Progress text is the read section, a slash, then the newest section name; both
                // sides go through toStringOrEmpty, so a null name gives an empty side.
                mSectionTv.setText(StringUtils.toStringOrEmpty(changedCollectEntity.getMangaCollectInfo().getReadHistorySection()) + "/" + StringUtils.toStringOrEmpty(changedCollectEntity.getMangaCollectInfo().getMangaNewsectionName()));

                //设置标签
                //更新了
                boolean isTagNew = false;
                // isTagNew needs the newest flag to equal 1 and TimerUtil.isAfter(update time,
                // last-read time) to return true. If either check fails, no update dot is shown.
                if (changedCollectEntity.getMangaCollectInfo().getMangaIsNewest() == 1 && TimerUtil.isAfter(changedCollectEntity.getMangaCollectInfo().getMangaLastUpdatetime(), changedCollectEntity.getMangaCollectInfo().getMangaLastReadTime())) {
                    isTagNew = true;
                }
                // MIX: a new record shows the dot and hides the finished badge, otherwise the
                // badge depends on getMangaIsOver. NEW: only the dot. Other tag types: only the
                // badge, shown for any non-zero finished value.
                if (getTagType() == TagType.MIX) {
                    if (isTagNew) {
                        mPointTv.setVisibility(View.VISIBLE);
                        mIsOver.setVisibility(View.GONE);
                    } else {
                        mIsOver.setVisibility(changedCollectEntity.getMangaCollectInfo().getMangaIsOver() == 0 ? View.GONE : View.VISIBLE);
                        mPointTv.setVisibility(View.GONE);
                    }
                } else if (getTagType() == TagType.NEW) {
                    mPointTv.setVisibility(isTagNew ? View.VISIBLE : View.GONE);
                    mIsOver.setVisibility(View.GONE);
                } else {
                    mIsOver.setVisibility(changedCollectEntity.getMangaCollectInfo().getMangaIsOver() == 0 ? View.GONE : View.VISIBLE);
                    mPointTv.setVisibility(View.GONE);
                }

                // This runs after the tag choice, so section types 2 and 3 override it: the dot is
                // hidden and the newest section name is replaced by the lock string. The lock icon
                // stays hidden when the other-source flag is 1.
                if (changedCollectEntity.getMangaCollectInfo().getMangaSectionType() == 2 || changedCollectEntity.getMangaCollectInfo().getMangaSectionType() == 3) {
                    if (changedCollectEntity.getMangaCollectInfo().getMangaIsHaveOtherSource() == 1) {
                        //是否有其他源
                        mLockIv.setVisibility(View.GONE);
                    } else {
                        mLockIv.setVisibility(View.VISIBLE);
                    }
                    mPointTv.setVisibility(View.GONE);
                    mSectionTv.setText(StringUtils.toStringOrEmpty(changedCollectEntity.getMangaCollectInfo().getReadHistorySection()) + "/" + mContext.getString(R.string.str_lock));
                } else {
                    mLockIv.setVisibility(View.GONE);
                }
                // The manga card carries no type tag; the book and soman branches set their own
                // icon here.
                mTxtTag.setVisibility(View.GONE);

                // The overlay label and icon follow isFav: 1 gives the first label with the delete
                // icon and shows the star marker, any other value gives the second label with the
                // add icon.
                if (changedCollectEntity.getMangaCollectInfo().getIsFav() == 1) {
                    tvSuperLike.setText("移除本命");
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_delete_super_like);
                    // setCompoundDrawables draws drawables using their existing bounds, so the
                    // bounds are set to the intrinsic minimum size first; without this the icon
                    // may not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvSuperLike.setCompoundDrawables(null, drawable, null, null);
                    ivSuperLikeStart.setVisibility(View.VISIBLE);
                } else {
                    tvSuperLike.setText("添加本命");
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_add_super_like);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvSuperLike.setCompoundDrawables(null, drawable, null, null);
                    ivSuperLikeStart.setVisibility(View.GONE);
                }

                // The handler is replaced on every bind. It captures this bind's entity, so a
                // recycled card never acts on the record shown before.
                tvSuperLike.setOnClickListener(v -> {
                    // Add or remove is decided from the label text currently shown, not from
                    // isFav. The label is compared with the exact literal set above, so that
                    // literal and this one must stay equal.
                    if ("移除本命".equals(tvSuperLike.getText().toString())) {
                        CollectController.updateCollectFlag(UserInfoController.getUserId(), changedCollectEntity.getMangaCollectInfo().getMangaId(), false);
                    } else {
                        CollectController.updateCollectFlag(UserInfoController.getUserId(), changedCollectEntity.getMangaCollectInfo().getMangaId(), true);
                    }
                    // The overlay is hidden and the shared position reset before the list is
                    // cleared. The list is emptied with no notify call here; the listener, if one
                    // is set, is called next.
                    superLikeLayout.setVisibility(View.GONE);
                    isSuperLikePosition = -1;
                    getList().clear();
                    if (superLikeListener != null) {
                        superLikeListener.onSuperLikeChanged();
                    }
                    // Starts the upload job after each flag change, including when no listener is
                    // set.
                    JobSchedulerUtil.startUploadTask(mContext);
                });
            } else if (collectType == 1 && changedCollectEntity.getBookCollectInfo() != null) {
                //设置图片等信息
                if (itemView.getContext() != null) {
                    SystemModeImageViewConfig.applyDefaultImageAlpha(itemView.getContext(), mPicTv);
                }
                // Book payload: the same cover, title, progress and badge steps as the manga
                // branch, without corner rounding. Its lock icon does not depend on an
                // other-source flag.
                if (StringUtils.isBlank(changedCollectEntity.getBookCollectInfo().getBookCoverimageUrl())) {
                    mPicTv.setImageResource(R.drawable.icon_loading_default);
                } else {
                    mPicTv.setController(DrawableHierarchyFactory.createController(changedCollectEntity.getBookCollectInfo().getBookCoverimageUrl()));
                }
                mMangaTv.setText(StringUtils.toStringOrEmpty(changedCollectEntity.getBookCollectInfo().getBookName()));

                if (TextUtils.isEmpty(changedCollectEntity.getBookCollectInfo().getReadHistorySection())) {
                    changedCollectEntity.getBookCollectInfo().setReadHistorySection(ManhuarenApplication.getInstance().getResources().getString(R.string.str_not_read));
                }
                mSectionTv.setText(StringUtils.toStringOrEmpty(changedCollectEntity.getBookCollectInfo().getReadHistorySection()) + "/" + StringUtils.toStringOrEmpty(changedCollectEntity.getBookCollectInfo().getBookNewsectionName()));
                //设置标签
                //更新了
                boolean isTagNew = false;
                if (changedCollectEntity.getBookCollectInfo().getBookIsNewest() == 1 && TimerUtil.isAfter(changedCollectEntity.getBookCollectInfo().getBookLastUpdateTime(), changedCollectEntity.getBookCollectInfo().getBookLastReadTime())) {
                    isTagNew = true;
                }
                if (getTagType() == TagType.MIX) {
                    if (isTagNew) {
                        mPointTv.setVisibility(View.VISIBLE);
                        mIsOver.setVisibility(View.GONE);
                    } else {
                        mIsOver.setVisibility(changedCollectEntity.getBookCollectInfo().getBookIsOver() == 0 ? View.GONE : View.VISIBLE);
                        mPointTv.setVisibility(View.GONE);
                    }
                } else if (getTagType() == TagType.NEW) {
                    mPointTv.setVisibility(isTagNew ? View.VISIBLE : View.GONE);
                    mIsOver.setVisibility(View.GONE);
                } else {
                    mIsOver.setVisibility(changedCollectEntity.getBookCollectInfo().getBookIsOver() == 0 ? View.GONE : View.VISIBLE);
                    mPointTv.setVisibility(View.GONE);
                }

                // For section types 2 and 3 the book lock icon is always shown and the dot hidden.
                // There is no other-source exception here, unlike the manga and soman branches.
                if (changedCollectEntity.getBookCollectInfo().getBookSectionType() == 2 || changedCollectEntity.getBookCollectInfo().getBookSectionType() == 3) {
                    mLockIv.setVisibility(View.VISIBLE);
                    mPointTv.setVisibility(View.GONE);
                    mSectionTv.setText(StringUtils.toStringOrEmpty(changedCollectEntity.getBookCollectInfo().getReadHistorySection()) + "/" + mContext.getString(R.string.str_lock));
                } else {
                    mLockIv.setVisibility(View.GONE);
                }

                // Book cards carry the text tag icon. Because this branch has no overlay click
                // handler and type 1 is excluded from long-press below, the overlay never opens on
                // a book card.
                mTxtTag.setImageResource(R.mipmap.icon_tag_txt);
                mTxtTag.setVisibility(View.VISIBLE);

            } else if (collectType == 2 && changedCollectEntity.getSomanCollectInfo() != null) {
                // Soman payload read once into a local. It mirrors the manga branch field for
                // field but writes its flag through SomanCollectController using getSomanMangaId.
                SomanCollectInfoEntity somanCollectInfoEntity = changedCollectEntity.getSomanCollectInfo();
                //设置图片等信息
                if (itemView.getContext() != null) {
                    SystemModeImageViewConfig.applyDefaultImageAlpha(itemView.getContext(), mPicTv);
                }

                if (StringUtils.isBlank(somanCollectInfoEntity.getMangaCoverimageUrl())) {
                    mPicTv.setImageResource(R.drawable.icon_loading_default);
                } else {
                    mPicTv.setController(DrawableHierarchyFactory.createController(somanCollectInfoEntity.getMangaCoverimageUrl()));
                }

                mMangaTv.setText(StringUtils.toStringOrEmpty(somanCollectInfoEntity.getMangaName()));

                if (TextUtils.isEmpty(somanCollectInfoEntity.getReadHistorySection())) {
                    somanCollectInfoEntity.setReadHistorySection(ManhuarenApplication.getInstance().getResources().getString(R.string.str_not_read));
                }
                mSectionTv.setText(StringUtils.toStringOrEmpty(somanCollectInfoEntity.getReadHistorySection()) + "/" + StringUtils.toStringOrEmpty(somanCollectInfoEntity.getMangaNewsectionName()));
                //设置标签
                //更新了
                boolean isTagNew = false;
                if (somanCollectInfoEntity.getMangaIsNewest() == 1 && TimerUtil.isAfter(somanCollectInfoEntity.getMangaLastUpdatetime(), somanCollectInfoEntity.getMangaLastReadTime())) {
                    isTagNew = true;
                }
                if (getTagType() == TagType.MIX) {
                    if (isTagNew) {
                        mPointTv.setVisibility(View.VISIBLE);
                        mIsOver.setVisibility(View.GONE);
                    } else {
                        mIsOver.setVisibility(somanCollectInfoEntity.getMangaIsOver() == 0 ? View.GONE : View.VISIBLE);
                        mPointTv.setVisibility(View.GONE);
                    }
                } else if (getTagType() == TagType.NEW) {
                    mPointTv.setVisibility(isTagNew ? View.VISIBLE : View.GONE);
                    mIsOver.setVisibility(View.GONE);
                } else {
                    mIsOver.setVisibility(somanCollectInfoEntity.getMangaIsOver() == 0 ? View.GONE : View.VISIBLE);
                    mPointTv.setVisibility(View.GONE);
                }

                // Same lock rule as the manga branch: types 2 and 3 hide the dot and show the lock
                // string, and the icon stays hidden when the other-source flag is 1.
                if (somanCollectInfoEntity.getMangaSectionType() == 2 || somanCollectInfoEntity.getMangaSectionType() == 3) {
                    if (somanCollectInfoEntity.getMangaIsHaveOtherSource() == 1) {
                        //是否有其他源
                        mLockIv.setVisibility(View.GONE);
                    } else {
                        mLockIv.setVisibility(View.VISIBLE);
                    }
                    mPointTv.setVisibility(View.GONE);
                    mSectionTv.setText(StringUtils.toStringOrEmpty(somanCollectInfoEntity.getReadHistorySection()) + "/" + mContext.getString(R.string.str_lock));
                } else {
                    mLockIv.setVisibility(View.GONE);
                }
                // Soman cards get their own tag icon so they can be told apart from manga cards,
                // which hide the tag.
                mTxtTag.setImageResource(R.mipmap.soman_icon);
                mTxtTag.setVisibility(View.VISIBLE);
                if (somanCollectInfoEntity.getIsFav() == 1) {
                    tvSuperLike.setText("移除本命");
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_delete_super_like);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvSuperLike.setCompoundDrawables(null, drawable, null, null);
                    ivSuperLikeStart.setVisibility(View.VISIBLE);
                } else {
                    tvSuperLike.setText("添加本命");
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_add_super_like);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvSuperLike.setCompoundDrawables(null, drawable, null, null);
                    ivSuperLikeStart.setVisibility(View.GONE);
                }

                // Same flow as the manga handler, but the flag goes to
                // SomanCollectController.setCollectFlag with the soman id. Hiding, resetting,
                // clearing, notifying the listener and starting the upload job follow in the same
                // order.
                tvSuperLike.setOnClickListener(v -> {
                    if ("移除本命".equals(tvSuperLike.getText().toString())) {
                        SomanCollectController.setCollectFlag(UserInfoController.getUserId(), somanCollectInfoEntity.getSomanMangaId(), false);
                    } else {
                        SomanCollectController.setCollectFlag(UserInfoController.getUserId(), somanCollectInfoEntity.getSomanMangaId(), true);
                    }
                    superLikeLayout.setVisibility(View.GONE);
                    isSuperLikePosition = -1;
                    getList().clear();
                    if (superLikeListener != null) {
                        superLikeListener.onSuperLikeChanged();
                    }
                    JobSchedulerUtil.startUploadTask(mContext);
                });
            }

            // The tag lets the shared click listener find the record; it is set for every
            // collectType, including ones no branch handled.
            mPicTv.setTag(changedCollectEntity);
            mPicTv.setOnClickListener(mOnClickListener);

            // The params object is the one the constructor sized, so only the margins change here
            // and the width and height stay put.
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mPicTv.getLayoutParams();

            // Column is position % 3. Example: position 4 gives 1, the middle column, with one
            // unit on both sides. Position 5 gives 2, the right column, with two units on the
            // right. Positions are never negative here, so one branch always runs.
            if (position % 3 == 0) {
                linearParams.setMargins(2 * fiveDp, fiveDp, fiveDp, 0);
            } else if (position % 3 == 1) {
                linearParams.setMargins(fiveDp, fiveDp, fiveDp, 0);
            } else if (position % 3 == 2) {
                linearParams.setMargins(fiveDp, fiveDp, 2 * fiveDp, 0);
            }

            mPicTv.setLayoutParams(linearParams);


            // In edit mode both selection views show, and the mark's selected state mirrors the
            // entity's isSelect flag.
            mSelectBgTv.setVisibility(isEdit() ? View.VISIBLE : View.GONE);
            mSelectTv.setVisibility(isEdit() ? View.VISIBLE : View.GONE);
            mSelectTv.setSelected(changedCollectEntity.isSelect());

            // The long-press is set only outside edit mode, only when this bind left the lock icon
            // hidden, and never for book cards. The lock check depends on the branch above having
            // already set mLockIv.
            if (!isEdit() && mLockIv.getVisibility() == View.GONE && collectType != 1) {
                mPicTv.setOnLongClickListener(v -> {
                    // This keeps the adapter position of this bind and redraws every row, so only
                    // the matching row shows the overlay. Returning true consumes the long press.
                    isSuperLikePosition = position;
                    notifyDataSetChanged();
                    return true;
                });
            } else {
                mPicTv.setOnLongClickListener(null);
            }

            // Runs on every bind, so the notifyDataSetChanged from a long-press hides the overlay
            // on all other rows and shows it on the matching one.
            if (isSuperLikePosition >= 0 && isSuperLikePosition == position) {
                superLikeLayout.setVisibility(View.VISIBLE);
            } else {
                superLikeLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * List-row view: cover, title, newest-section line, a continue-reading label and a
     * read-history line, plus the same overlay and selection marks as the grid card.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {

        /**
         * 是否处于编辑状态
         */
        public ImageView mSelectItemIv;
        private ImageView mSelectIv;
        /**
         * 漫画封面
         */
        private SimpleDraweeView mMangaCoverSdv;
        private ImageView mNewestIv;
        /**
         * 漫画名
         */
        private TextView mMangaNameTv;
        /**
         * 漫画更新内容
         */
        private TextView mMangaNewestContentTv;
        /**
         * 继续阅读
         */
        private TextView mGoonReadTv;
        /**
         * 是否处于锁状态
         */
        private ImageView mLockTv;
        /**
         * 是否处理完结状态
         */
        private ImageView mIsOver;
        /**
         * Despite its name, bindView fills this view with the read-history text from
         * getReadHistoryText.
         */
        private TextView mAuthorTv;
        private ImageView mTxtTag;
        ImageView ivSuperLikeStart;
        TextView tvSuperLike;
        RelativeLayout superLikeLayout;

        /**
         * Unlike the grid holder, nothing is sized here; the cover keeps the dimensions from
         * lv_book_item.
         */
        public ListViewHolder(View itemView) {
            super(itemView);
            mSelectItemIv = itemView.findViewById(R.id.ibtn_select_item);
            mSelectIv = itemView.findViewById(R.id.iv_select_bg);

            mMangaCoverSdv = itemView.findViewById(R.id.iv_manga_cover);
            mNewestIv = itemView.findViewById(R.id.iv_newest);
            mMangaNameTv = itemView.findViewById(R.id.tv_manga_name);
            mMangaNewestContentTv = itemView.findViewById(R.id.tv_manga_newest_content);
            mGoonReadTv = itemView.findViewById(R.id.tv_goon_read);
            mLockTv = itemView.findViewById(R.id.iv_lock);
            mIsOver = itemView.findViewById(R.id.iv_is_over);
            mAuthorTv = itemView.findViewById(R.id.tv_manga_author);
            mTxtTag = itemView.findViewById(R.id.iv_txt_tag);
            ivSuperLikeStart = itemView.findViewById(R.id.iv_super_like_start);
            superLikeLayout = itemView.findViewById(R.id.super_like_layout);
            tvSuperLike = itemView.findViewById(R.id.tv_super_like);
        }

        /**
         * Mirrors the grid bind for the three payloads, but also sets the item-level click
         * listener and continue-reading text. The overlay handler is installed only for the manga
         * and soman payloads.
         */
        public void bindView(ChangedCollectEntity changedCollectEntity, int position) {
            int collectType = changedCollectEntity.getCollectType();
            // As in the grid, an unmatched collectType or a null payload skips content binding;
            // only the shared selection, tag and overlay steps below run.
            if (collectType == 0 && changedCollectEntity.getMangaCollectInfo() != null) {
                CollectInfoEntity collectInfoEntity = changedCollectEntity.getMangaCollectInfo();

                //设置图片等信息
                SystemModeImageViewConfig.applyDefaultImageAlpha(itemView.getContext(), mMangaCoverSdv);
                AppUtilsKt.setRoundCorners(mMangaCoverSdv, 8);
                if (StringUtils.isBlank(collectInfoEntity.getMangaCoverimageUrl())) {
                    mMangaCoverSdv.setImageResource(R.drawable.icon_loading_default);
                } else {
                    mMangaCoverSdv.setController(DrawableHierarchyFactory.createController(collectInfoEntity.getMangaCoverimageUrl()));
                }
                mMangaNameTv.setText(StringUtils.toStringOrEmpty(collectInfoEntity.getMangaName()));

                // A non-blank newest section is shown after the update prefix string. A blank one
                // clears the text, so a recycled row does not keep an old value.
                if (!StringUtils.isBlank(collectInfoEntity.getMangaNewsectionName())) {
                    mMangaNewestContentTv.setText(ManhuarenApplication.getInstance().getResources().getString(R.string.str_b_update)
                            + StringUtils.toStringOrEmpty(collectInfoEntity.getMangaNewsectionName()));
                } else {
                    mMangaNewestContentTv.setText("");
                }

                // Section types 2 and 3 hide the update dot before the tag logic runs. The tag
                // logic below can still show it again under MIX or NEW.
                if (collectInfoEntity.getMangaSectionType() == 2 || collectInfoEntity.getMangaSectionType() == 3) {
                    if (collectInfoEntity.getMangaIsHaveOtherSource() == 1) {
                        //是否有其他源
                        mLockTv.setVisibility(View.GONE);
                    } else {
                        mLockTv.setVisibility(View.VISIBLE);
                    }
                    //更新和锁状态互斥
                    mNewestIv.setVisibility(View.GONE);
                    // An empty section, or one equal to the literal not-read text, gives the
                    // start-reading label. Any other section is shown after the str_bh_goon
                    // prefix.
                    if (TextUtils.isEmpty(collectInfoEntity.getReadHistorySection()) || "未读".equals(collectInfoEntity.getReadHistorySection())) {
                        mGoonReadTv.setText("开始阅读");
                    } else {
                        mGoonReadTv.setText(itemView.getContext().getString(R.string.str_bh_goon)
                                + StringUtils.toStringOrEmpty(collectInfoEntity.getReadHistorySection()));
                    }
                    // Both lock branches attach the same item click listener; the whole row and
                    // the cover both route to mOnClickListener.
                    itemView.setOnClickListener(mOnClickListener);
                } else {
                    mLockTv.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(collectInfoEntity.getReadHistorySection()) || "未读".equals(collectInfoEntity.getReadHistorySection())) {
                        mGoonReadTv.setText("开始阅读");
                    } else {
                        mGoonReadTv.setText(itemView.getContext().getString(R.string.str_bh_goon)
                                + StringUtils.toStringOrEmpty(collectInfoEntity.getReadHistorySection()));
                    }
                    itemView.setOnClickListener(mOnClickListener);
                }

                //设置标签
                //更新了
                boolean isTagNew = false;
                // Same update test as the grid: newest flag 1 and TimerUtil.isAfter(update time,
                // last-read time).
                if (collectInfoEntity.getMangaIsNewest() == 1 && TimerUtil.isAfter(collectInfoEntity.getMangaLastUpdatetime(), collectInfoEntity.getMangaLastReadTime())) {
                    isTagNew = true;
                }
                if (getTagType() == TagType.MIX) {
                    if (isTagNew) {
                        mNewestIv.setVisibility(View.VISIBLE);
                        mIsOver.setVisibility(View.GONE);
                    } else {
                        mIsOver.setVisibility(collectInfoEntity.getMangaIsOver() == 0 ? View.GONE : View.VISIBLE);
                        mNewestIv.setVisibility(View.GONE);
                    }
                } else if (getTagType() == TagType.NEW) {
                    mNewestIv.setVisibility(isTagNew ? View.VISIBLE : View.GONE);
                    mIsOver.setVisibility(View.GONE);
                } else {
                    mIsOver.setVisibility(collectInfoEntity.getMangaIsOver() == 0 ? View.GONE : View.VISIBLE);
                    mNewestIv.setVisibility(View.GONE);
                }
                // Manga rows pass the section title and page, so the line can carry all three
                // parts built by getReadHistoryText.
                mAuthorTv.setText(getReadHistoryText(collectInfoEntity.getReadHistorySection(),
                        collectInfoEntity.getReadHistorySectionTitle(), collectInfoEntity.getReadHistorySectionAppPage()));
                mTxtTag.setVisibility(View.GONE);

                // Same label, icon and star choice as the grid, based on isFav of the manga
                // payload.
                if (changedCollectEntity.getMangaCollectInfo().getIsFav() == 1) {
                    tvSuperLike.setText("移除本命");
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_delete_super_like);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvSuperLike.setCompoundDrawables(null, drawable, null, null);
                    ivSuperLikeStart.setVisibility(View.VISIBLE);
                } else {
                    tvSuperLike.setText("添加本命");
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_add_super_like);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvSuperLike.setCompoundDrawables(null, drawable, null, null);
                    ivSuperLikeStart.setVisibility(View.GONE);
                }

                // Identical to the grid manga handler: flip by current label, hide the overlay,
                // reset the position, clear the list, call the listener and start the upload job.
                tvSuperLike.setOnClickListener(v -> {
                    if ("移除本命".equals(tvSuperLike.getText().toString())) {
                        CollectController.updateCollectFlag(UserInfoController.getUserId(), changedCollectEntity.getMangaCollectInfo().getMangaId(), false);
                    } else {
                        CollectController.updateCollectFlag(UserInfoController.getUserId(), changedCollectEntity.getMangaCollectInfo().getMangaId(), true);
                    }
                    superLikeLayout.setVisibility(View.GONE);
                    isSuperLikePosition = -1;
                    getList().clear();
                    if (superLikeListener != null) {
                        superLikeListener.onSuperLikeChanged();
                    }
                    JobSchedulerUtil.startUploadTask(mContext);
                });
            } else if (collectType == 1 && changedCollectEntity.getBookCollectInfo() != null) {
                // Book payload: no corner rounding, no other-source exception for the lock, and no
                // overlay handler is installed in this branch.
                TxtCollectInfoEntity bookCollectInfoEntity = changedCollectEntity.getBookCollectInfo();
                //设置图片等信息
                SystemModeImageViewConfig.applyDefaultImageAlpha(itemView.getContext(), mMangaCoverSdv);
                if (StringUtils.isBlank(bookCollectInfoEntity.getBookCoverimageUrl())) {
                    mMangaCoverSdv.setImageResource(R.drawable.icon_loading_default);
                } else {
                    mMangaCoverSdv.setController(DrawableHierarchyFactory.createController(bookCollectInfoEntity.getBookCoverimageUrl()));
                }

                mMangaNameTv.setText(StringUtils.toStringOrEmpty(bookCollectInfoEntity.getBookName()));

                if (!StringUtils.isBlank(bookCollectInfoEntity.getBookNewsectionName())) {
                    mMangaNewestContentTv.setText(ManhuarenApplication.getInstance().getResources().getString(R.string.str_b_update)
                            + StringUtils.toStringOrEmpty(bookCollectInfoEntity.getBookNewsectionName()));
                } else {
                    mMangaNewestContentTv.setText("");
                }

                // For section types 2 and 3 the book lock icon is always shown, and the dot hidden
                // before the tag logic runs.
                if (bookCollectInfoEntity.getBookSectionType() == 2 || bookCollectInfoEntity.getBookSectionType() == 3) {
                    mLockTv.setVisibility(View.VISIBLE);
                    mNewestIv.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(bookCollectInfoEntity.getReadHistorySection()) || "未读".equals(bookCollectInfoEntity.getReadHistorySection())) {
                        mGoonReadTv.setText("开始阅读");
                    } else {
                        mGoonReadTv.setText(itemView.getContext().getString(R.string.str_bh_goon)
                                + StringUtils.toStringOrEmpty(bookCollectInfoEntity.getReadHistorySection()));
                    }
                    itemView.setOnClickListener(mOnClickListener);
                } else {
                    mLockTv.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(bookCollectInfoEntity.getReadHistorySection()) || "未读".equals(bookCollectInfoEntity.getReadHistorySection())) {
                        mGoonReadTv.setText("开始阅读");
                    } else {
                        mGoonReadTv.setText(itemView.getContext().getString(R.string.str_bh_goon)
                                + StringUtils.toStringOrEmpty(bookCollectInfoEntity.getReadHistorySection()));
                    }
                    itemView.setOnClickListener(mOnClickListener);
                }

                //设置标签
                //更新了
                boolean isTagNew = false;
                if (bookCollectInfoEntity.getBookIsNewest() == 1 && TimerUtil.isAfter(bookCollectInfoEntity.getBookLastUpdateTime(), bookCollectInfoEntity.getBookLastReadTime())) {
                    isTagNew = true;
                }
                if (getTagType() == TagType.MIX) {
                    if (isTagNew) {
                        mNewestIv.setVisibility(View.VISIBLE);
                        mIsOver.setVisibility(View.GONE);
                    } else {
                        mIsOver.setVisibility(bookCollectInfoEntity.getBookIsOver() == 0 ? View.GONE : View.VISIBLE);
                        mNewestIv.setVisibility(View.GONE);
                    }
                } else if (getTagType() == TagType.NEW) {
                    mNewestIv.setVisibility(isTagNew ? View.VISIBLE : View.GONE);
                    mIsOver.setVisibility(View.GONE);
                } else {
                    mIsOver.setVisibility(bookCollectInfoEntity.getBookIsOver() == 0 ? View.GONE : View.VISIBLE);
                    mNewestIv.setVisibility(View.GONE);
                }
                // Books have no section title or page here, so the history line is just the prefix
                // and the section, or empty.
                mAuthorTv.setText(getReadHistoryText(bookCollectInfoEntity.getReadHistorySection(), null, 0));
                mTxtTag.setImageResource(R.mipmap.icon_tag_txt);
                mTxtTag.setVisibility(View.VISIBLE);

            } else if (collectType == 2 && changedCollectEntity.getSomanCollectInfo() != null) {

                // Soman payload mirrors the manga branch, but writes its flag through
                // SomanCollectController with getSomanMangaId.
                SomanCollectInfoEntity collectInfoEntity = changedCollectEntity.getSomanCollectInfo();

                //设置图片等信息
                SystemModeImageViewConfig.applyDefaultImageAlpha(itemView.getContext(), mMangaCoverSdv);
                if (StringUtils.isBlank(collectInfoEntity.getMangaCoverimageUrl())) {
                    mMangaCoverSdv.setImageResource(R.drawable.icon_loading_default);
                } else {
                    mMangaCoverSdv.setController(DrawableHierarchyFactory.createController(collectInfoEntity.getMangaCoverimageUrl()));
                }
                mMangaNameTv.setText(StringUtils.toStringOrEmpty(collectInfoEntity.getMangaName()));

                if (!StringUtils.isBlank(collectInfoEntity.getMangaNewsectionName())) {
                    mMangaNewestContentTv.setText(ManhuarenApplication.getInstance().getResources().getString(R.string.str_b_update)
                            + StringUtils.toStringOrEmpty(collectInfoEntity.getMangaNewsectionName()));
                } else {
                    mMangaNewestContentTv.setText("");
                }

                // Same lock rule as the manga branch: the icon stays hidden when the other-source
                // flag is 1.
                if (collectInfoEntity.getMangaSectionType() == 2 || collectInfoEntity.getMangaSectionType() == 3) {
                    if (collectInfoEntity.getMangaIsHaveOtherSource() == 1) {
                        //是否有其他源
                        mLockTv.setVisibility(View.GONE);
                    } else {
                        mLockTv.setVisibility(View.VISIBLE);
                    }
                    //更新和锁状态互斥
                    mNewestIv.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(collectInfoEntity.getReadHistorySection()) || "未读".equals(collectInfoEntity.getReadHistorySection())) {
                        mGoonReadTv.setText("开始阅读");
                    } else {
                        mGoonReadTv.setText(itemView.getContext().getString(R.string.str_bh_goon)
                                + StringUtils.toStringOrEmpty(collectInfoEntity.getReadHistorySection()));
                    }
                    itemView.setOnClickListener(mOnClickListener);
                } else {
                    mLockTv.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(collectInfoEntity.getReadHistorySection()) || "未读".equals(collectInfoEntity.getReadHistorySection())) {
                        mGoonReadTv.setText("开始阅读");
                    } else {
                        mGoonReadTv.setText(itemView.getContext().getString(R.string.str_bh_goon)
                                + StringUtils.toStringOrEmpty(collectInfoEntity.getReadHistorySection()));
                    }
                    itemView.setOnClickListener(mOnClickListener);
                }

                //设置标签
                //更新了
                boolean isTagNew = false;
                if (collectInfoEntity.getMangaIsNewest() == 1 && TimerUtil.isAfter(collectInfoEntity.getMangaLastUpdatetime(), collectInfoEntity.getMangaLastReadTime())) {
                    isTagNew = true;
                }
                if (getTagType() == TagType.MIX) {
                    if (isTagNew) {
                        mNewestIv.setVisibility(View.VISIBLE);
                        mIsOver.setVisibility(View.GONE);
                    } else {
                        mIsOver.setVisibility(collectInfoEntity.getMangaIsOver() == 0 ? View.GONE : View.VISIBLE);
                        mNewestIv.setVisibility(View.GONE);
                    }
                } else if (getTagType() == TagType.NEW) {
                    mNewestIv.setVisibility(isTagNew ? View.VISIBLE : View.GONE);
                    mIsOver.setVisibility(View.GONE);
                } else {
                    mIsOver.setVisibility(collectInfoEntity.getMangaIsOver() == 0 ? View.GONE : View.VISIBLE);
                    mNewestIv.setVisibility(View.GONE);
                }
                // Soman rows pass title and page like manga rows, so their history line can
                // include the page suffix.
                mAuthorTv.setText(getReadHistoryText(collectInfoEntity.getReadHistorySection(),
                        collectInfoEntity.getReadHistorySectionTitle(), collectInfoEntity.getReadHistorySectionAppPage()));
                mTxtTag.setImageResource(R.mipmap.soman_icon);
                mTxtTag.setVisibility(View.VISIBLE);

                if (collectInfoEntity.getIsFav() == 1) {
                    tvSuperLike.setText("移除本命");
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_delete_super_like);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvSuperLike.setCompoundDrawables(null, drawable, null, null);
                    ivSuperLikeStart.setVisibility(View.VISIBLE);
                } else {
                    tvSuperLike.setText("添加本命");
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_add_super_like);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvSuperLike.setCompoundDrawables(null, drawable, null, null);
                    ivSuperLikeStart.setVisibility(View.GONE);
                }

                // Same order as the other overlay handlers, routed to the soman controller.
                tvSuperLike.setOnClickListener(v -> {
                    if ("移除本命".equals(tvSuperLike.getText().toString())) {
                        SomanCollectController.setCollectFlag(UserInfoController.getUserId(), collectInfoEntity.getSomanMangaId(), false);
                    } else {
                        SomanCollectController.setCollectFlag(UserInfoController.getUserId(), collectInfoEntity.getSomanMangaId(), true);
                    }
                    superLikeLayout.setVisibility(View.GONE);
                    isSuperLikePosition = -1;
                    getList().clear();
                    if (superLikeListener != null) {
                        superLikeListener.onSuperLikeChanged();
                    }
                    JobSchedulerUtil.startUploadTask(mContext);
                });
            }
            // Selection marks are set for every row, including ones whose payload did not match a
            // branch.
            mSelectItemIv.setSelected(changedCollectEntity.isSelect());
            if (isEdit()) {
                //是编辑状态
                mSelectItemIv.setVisibility(View.VISIBLE);
                mSelectIv.setVisibility(View.VISIBLE);
                mGoonReadTv.setVisibility(View.GONE);
            } else {
                mSelectItemIv.setVisibility(View.GONE);
                mSelectIv.setVisibility(View.GONE);
                mGoonReadTv.setVisibility(View.VISIBLE);
            }
            // The row's tag is the same entity as the cover's tag, so mOnClickListener gets the
            // record from either view.
            itemView.setTag(changedCollectEntity);
            mSelectItemIv.setVisibility(isEdit() ? View.VISIBLE : View.GONE);
            mSelectIv.setVisibility(isEdit() ? View.VISIBLE : View.GONE);
            mSelectIv.setSelected(changedCollectEntity.isSelect());
            // Unlike the grid, there is no collectType check, so book rows with no lock also open
            // the overlay on long-press.
            if (!isEdit() && mLockTv.getVisibility() == View.GONE) {
                mMangaCoverSdv.setOnLongClickListener(v -> {
                    isSuperLikePosition = position;
                    notifyDataSetChanged();
                    // Returning false leaves the long-press unconsumed, so the view can still
                    // deliver a normal click to mOnClickListener when the finger lifts.
                    return false;
                });
            } else {
                mMangaCoverSdv.setOnLongClickListener(null);
            }
            // Set after the long-press handler so the shared click listener reads the entity from
            // the cover as well as from the row.
            mMangaCoverSdv.setTag(changedCollectEntity);
            mMangaCoverSdv.setOnClickListener(mOnClickListener);

            // Shown only on the row whose bind position matches the stored one; every other row is
            // hidden on each rebind.
            if (isSuperLikePosition >= 0 && isSuperLikePosition == position) {
                superLikeLayout.setVisibility(View.VISIBLE);
            } else {
                superLikeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the list row's read-history line and returns an empty string when there is nothing
     * read. Example: section "S3", title "T" and page 5 give the prefix, then "S3T", then " 第5页".
     */
    private String getReadHistoryText(String section, String sectionTitle, int sectionPage) {
        StringBuilder sb = new StringBuilder();
        // An empty section, or one equal to the literal not-read text, returns "" so the row shows
        // no history.
        if (TextUtils.isEmpty(section) || "未读".equals(section)) {
            return sb.toString();
        }
        sb.append("上次看到：");
        sb.append(section);
        // The title is joined to the section with no separator, and a null or empty title is
        // skipped.
        if (!TextUtils.isEmpty(sectionTitle)) {
            sb.append(sectionTitle);
        }
        // Only a page of 1 or more adds the page suffix; 0, the value book rows pass, adds
        // nothing.
        if (sectionPage > 0) {
            sb.append(" 第").append(sectionPage).append("页");
        }
        return sb.toString();
    }

    /**
     * Called from the overlay click handlers after the flag is written and the adapter's list is
     * emptied, and before the upload job starts.
     */
    public interface SuperLikeListener {
        void onSuperLikeChanged();
    }
}
