/*
 * Binds three kinds of favourites into three-column grid cells of view_collect. collectType 0
 * reads the manga info, 1 the book info and 2 the soman info. Each branch sets the cover, name,
 * "read/newest" section line, finished badge, update badge, lock icon and tag icon from its own
 * object. The cell size is worked out once in the constructor from the screen width, and
 * per-position margins space the columns. setEditMode switches later binds from the update badge
 * to the selection marker, and each cover carries its entity as tag for the shared click listener.
 */
package com.soltetia.cartoon.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.entity.SomanCollectInfoEntity;

public class CollectAdapter extends CommonAdapter<ChangedCollectEntity> {
	
	/**
	 * 条目宽度
	 */
	private int itemWidth = 0;
	/**
	 * 条目高度
	 */
	private int itemHeight = 0;
	/**
	 * 左右边距
	 */
	private int itemSpacing;

	/**
	 * 点击事件监听
	 */
	private View.OnClickListener clickListener;
	
	/** 是否编辑模式 */
	private boolean editMode = false;
	
	/**
	 * 设置条目点击事件监听
	 * 
	 * @param clickListener
	 */
	public void setClickListener(View.OnClickListener clickListener) {
		// The listener is attached to each cover during bind, so rows bound before this call keep
		// their old listener until they are bound again.
		this.clickListener = clickListener;
	}

	
	/**
	 * Example with a 1080px screen and space_10 at 30px: width = (1080 - 4 × 30) / 3 = 320, and
	 * height = 320 / 0.75 ≈ 426.67, cut to 426, a 3:4 cover.
	 */
	public CollectAdapter() {
		itemSpacing = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10);
		int width = ManhuarenApplication.getWidth();
		itemWidth = (width - itemSpacing * 4) / 3;
		double height = itemWidth / 0.75;
		itemHeight = (int) height;
		// space_10 only serves the size sum above, which counts four gaps across three columns;
		// from here itemSpacing is 5dp, the unit the margins in bindData use.
		itemSpacing = (int) ManhuarenApplication.getDpToPx(5);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.view_collect;
	}

	/**
	 * Views are looked up through the holder first, then filled from whichever info object
	 * collectType picks. Sizing, margins, click wiring and the selection marker follow for any
	 * non-null entity.
	 */
	@Override
	protected void bindData(ViewHolder holder, ChangedCollectEntity entity, int position) {
		final SimpleDraweeView imageview = holder.getViewById(R.id.iv_pic);
        final ImageView superScript = holder.getViewById(R.id.iv_point);
        final ImageView superPointFlag = holder.getViewById(R.id.iv_select);
        final ImageView superPointBg = holder.getViewById(R.id.iv_select_bg);

        final TextView name = holder.getViewById(R.id.tv_manga_name);
        final TextView section = holder.getViewById(R.id.tv_manga_section);
        final ImageView iv_lock = holder.getViewById(R.id.iv_lock);
        final ImageView iv_is_over = holder.getViewById(R.id.iv_is_over);
        final ImageView iv_txt_tag = holder.getViewById(R.id.iv_txt_tag);

        // A null entity returns before sizing, margins and the click listener are applied, so the
        // cell is left as it was.
        if(entity == null)
        	return ;
        
        int collectType = entity.getCollectType();
		
		// If collectType is none of 0, 1 or 2, or the matching info is null, no content view is
		// set in this call; only the cover's tag, listener, size and margins and the marker are.
		if(collectType == 0 && entity.getMangaCollectInfo() != null) {
            if (StringUtils.isBlank(entity.getMangaCollectInfo().getMangaCoverimageUrl())) {
				imageview.setImageResource(R.drawable.icon_loading_default);
            } else {
                imageview.setController(DrawableHierarchyFactory.createController(entity.getMangaCollectInfo().getMangaCoverimageUrl()));
            }

			name.setText(StringUtils.toStringOrEmpty(entity.getMangaCollectInfo().getMangaName()));
			if (TextUtils.isEmpty(entity.getMangaCollectInfo().getReadHistorySection())) {
				// The not-read string is written back into the entity itself, so the data object
				// keeps it after this bind.
				entity.getMangaCollectInfo().setReadHistorySection(ManhuarenApplication.getInstance().getResources().getString(R.string.str_not_read));
			}
			section.setText(StringUtils.toStringOrEmpty(entity.getMangaCollectInfo().getReadHistorySection()) + "/"
					+ StringUtils.toStringOrEmpty(entity.getMangaCollectInfo().getMangaNewsectionName()));
			// This is set before the badge logic, which reads this visibility back: a finished
			// title (flag not 0) never shows the update badge.
			iv_is_over.setVisibility(entity.getMangaCollectInfo().getMangaIsOver() == 0 ? View.GONE : View.VISIBLE);

			// 有编辑模式没有角标
			if(editMode) {
				superScript.setVisibility(View.GONE);
			}	
			else {
				// 完结漫画不显示最新角标
				if(iv_is_over.getVisibility() == View.VISIBLE) {
					superScript.setVisibility(View.GONE);
				}
				else {
					// The update badge needs the newest flag equal to 1 and TimerUtil.isAfter of
					// the last update time against the last read time; if either fails it stays
					// hidden.
					boolean isUpdated = TimerUtil.isAfter(entity.getMangaCollectInfo().getMangaLastUpdatetime(), entity.getMangaCollectInfo().getMangaLastReadTime());
					superScript.setVisibility(entity.getMangaCollectInfo().getMangaIsNewest() == 1 && isUpdated ? View.VISIBLE : View.GONE);
				}
			}

			// 判断是否为锁链电子书
			if (entity.getMangaCollectInfo().getMangaSectionType( ) == 2 || entity.getMangaCollectInfo().getMangaSectionType( ) == 3) {
                // Section types 2 and 3 count as locked. The lock hides only when another source
                // exists, and the update badge is forced off whatever the branch above chose. The
                // section line ends with the lock string instead of the newest section name.
                if(entity.getMangaCollectInfo().getMangaIsHaveOtherSource()== 1){   //有其他源才不显示锁
                    iv_lock.setVisibility(View.GONE);
                }else{
                    iv_lock.setVisibility(View.VISIBLE);
                }
                superScript.setVisibility(View.GONE);
				section.setText(StringUtils.toStringOrEmpty(entity.getMangaCollectInfo().getReadHistorySection()) + "/"
						+ holder.getContext().getString(R.string.str_lock));
            } else {
                iv_lock.setVisibility(View.GONE);
            }
			// Manga favourites never show the tag icon; the other two kinds set their own image on
			// it.
			iv_txt_tag.setVisibility(View.GONE);
		}
		else if(collectType == 1 &&entity.getBookCollectInfo() != null) {
            if (StringUtils.isBlank(entity.getBookCollectInfo().getBookCoverimageUrl())) {
				imageview.setImageResource(R.drawable.icon_loading_default);
            } else {
                imageview.setController(DrawableHierarchyFactory.createController(entity.getBookCollectInfo().getBookCoverimageUrl()));
            }
			name.setText(StringUtils.toStringOrEmpty(entity.getBookCollectInfo().getBookName()));
			if (TextUtils.isEmpty(entity.getBookCollectInfo().getReadHistorySection())) {
				entity.getBookCollectInfo().setReadHistorySection(ManhuarenApplication.getInstance().getResources().getString(R.string.str_not_read));
			}

			section.setText(StringUtils.toStringOrEmpty(entity.getBookCollectInfo().getReadHistorySection()) + "/"
					+ StringUtils.toStringOrEmpty(entity.getBookCollectInfo().getBookNewsectionName()));
			
			iv_is_over.setVisibility(entity.getBookCollectInfo().getBookIsOver() == 0 ? View.GONE : View.VISIBLE);

			// 有编辑模式没有角标
			if(editMode) {
				superScript.setVisibility(View.GONE);
			}	
			else {
				// 完结小说不显示最新角标
				if(iv_is_over.getVisibility() == View.VISIBLE) {
					superScript.setVisibility(View.GONE);
				}
				else {
					boolean isUpdated = TimerUtil.isAfter(entity.getBookCollectInfo().getBookLastUpdateTime(), entity.getBookCollectInfo().getBookLastReadTime());
					superScript.setVisibility(entity.getBookCollectInfo().getBookIsNewest() == 1 && isUpdated ? View.VISIBLE : View.GONE);
				}
			}
			
			// 判断是否为锁链电子书
			if (entity.getBookCollectInfo().getBookSectionType() == 2 || entity.getBookCollectInfo().getBookSectionType() == 3) {
				// Unlike the manga branches, a locked book always shows the lock, with no
				// other-source check.
				iv_lock.setVisibility(View.VISIBLE);
                superScript.setVisibility(View.GONE);
				section.setText(StringUtils.toStringOrEmpty(entity.getBookCollectInfo().getReadHistorySection()) + "/"
						+ holder.getContext().getString(R.string.str_lock));
            } else {
                iv_lock.setVisibility(View.GONE);
            }
			// Books get the text tag image; the soman branch sets a different icon on the same
			// view.
			iv_txt_tag.setImageResource(R.mipmap.icon_tag_txt);
			iv_txt_tag.setVisibility(View.VISIBLE);
		}
		else if(collectType == 2 && entity.getSomanCollectInfo() != null) {
			// This branch mirrors the manga one, reading fields of the same names from
			// SomanCollectInfoEntity.
			SomanCollectInfoEntity manhuaInfo = entity.getSomanCollectInfo();
            if (StringUtils.isBlank(manhuaInfo.getMangaCoverimageUrl())) {
				imageview.setImageResource(R.drawable.icon_loading_default);
            } else {
                imageview.setController(DrawableHierarchyFactory.createController(manhuaInfo.getMangaCoverimageUrl()));
            }
			name.setText(StringUtils.toStringOrEmpty(manhuaInfo.getMangaName()));
			if (TextUtils.isEmpty(manhuaInfo.getReadHistorySection())) {
				manhuaInfo.setReadHistorySection(ManhuarenApplication.getInstance().getResources().getString(R.string.str_not_read));
			}

			section.setText(StringUtils.toStringOrEmpty(manhuaInfo.getReadHistorySection()) + "/"
					+ StringUtils.toStringOrEmpty(manhuaInfo.getMangaNewsectionName()));
			iv_is_over.setVisibility(manhuaInfo.getMangaIsOver() == 0 ? View.GONE : View.VISIBLE);

			// 有编辑模式没有角标
			if(editMode) {
				superScript.setVisibility(View.GONE);
			}	
			else {
				// 完结漫画不显示最新角标
				if(iv_is_over.getVisibility() == View.VISIBLE) {
					superScript.setVisibility(View.GONE);
				}
				else {
					boolean isUpdated = TimerUtil.isAfter(manhuaInfo.getMangaLastUpdatetime(), manhuaInfo.getMangaLastReadTime());
					superScript.setVisibility(manhuaInfo.getMangaIsNewest() == 1 && isUpdated ? View.VISIBLE : View.GONE);
				}
			}

			// 判断是否为锁链电子书
			if (manhuaInfo.getMangaSectionType( ) == 2 || manhuaInfo.getMangaSectionType( ) == 3) {
                if(manhuaInfo.getMangaIsHaveOtherSource() == 1){   //有其他源才不显示锁
                    iv_lock.setVisibility(View.GONE);
                }else{
                    iv_lock.setVisibility(View.VISIBLE);
                }
                superScript.setVisibility(View.GONE);
				section.setText(StringUtils.toStringOrEmpty(manhuaInfo.getReadHistorySection()) + "/"
						+ holder.getContext().getString(R.string.str_lock));
            } else {
                iv_lock.setVisibility(View.GONE);
            }
			iv_txt_tag.setImageResource(R.mipmap.soman_icon);
			iv_txt_tag.setVisibility(View.VISIBLE);
		}
		
        // The tag lets the shared click listener tell from the clicked view which entity was
        // tapped.
        imageview.setTag(entity);
        imageview.setOnClickListener(clickListener);
        
        // 动态设置条目宽高
		final RelativeLayout.LayoutParams lpRl = (RelativeLayout.LayoutParams) imageview.getLayoutParams();
		// Every cell gets the same size from the constructor.
		lpRl.width = itemWidth;
		lpRl.height = itemHeight;
		imageview.setLayoutParams(lpRl);

		final RelativeLayout.LayoutParams lpRl2 = (RelativeLayout.LayoutParams) imageview.getLayoutParams();
		// Margins by column with s = itemSpacing (5dp): column 0 gets 2s left and s right, column
		// 1 gets s on both sides, column 2 gets s left and 2s right, and each gets 2s on top. At
		// 3x density s = 15px, so the outer edges are 30px and neighbours sit 30px apart.
		int position3 = position % 3;
		if(position3 == 0)
		{
			lpRl2.setMargins(2 * itemSpacing, 2 * itemSpacing, itemSpacing, 0);
		}
		else if(position3 == 1) {
			lpRl2.setMargins(itemSpacing, 2 * itemSpacing, itemSpacing, 0);
		}
		else if(position3 == 2) {
			lpRl2.setMargins(itemSpacing, 2 * itemSpacing, 2 * itemSpacing, 0);
		}
        
		imageview.setLayoutParams(lpRl2);

        // 编辑状态显示选中的标记
        superPointBg.setVisibility(editMode ? View.VISIBLE : View.GONE);
		superPointFlag.setVisibility(editMode ? View.VISIBLE : View.GONE);
		// The selected state follows entity.isSelect() on every bind, even while the marker is
		// hidden outside edit mode.
		superPointFlag.setSelected(entity.isSelect());
	}

	public boolean getEditMode() {
		return editMode;
	}

	/**
	 * 设置是否编辑模式
	 * @param editMode
	 */
	public void setEditMode(boolean editMode) {
		// Only stores the flag; rows show the new mode when they are next bound.
		this.editMode = editMode;
	}
	

}
