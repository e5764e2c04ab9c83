/*
 * Binds each column row's cover image and a collect toggle, and keeps the collected flag on the
 * list entity so a recycled row redraws the right state. A tap flips that flag. toggleCollect then
 * restyles the button through applyCollectState. For the current user it either saves a new
 * collect record or marks the existing one as not collected. In both cases it starts the upload
 * job and shows a toast. The static accessors give the adapter access to the inner holder's
 * private fields.
 */
package com.soltetia.cartoon.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.CollectInfoBean;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.entity.BookListMangaEntity;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

/**
 * 文学->专栏<br>
 */
public class BookChannelTxtAdapter extends AdapterBase<BookListMangaEntity> {
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so a holder is created and stored as the tag only when a fresh view
        // is inflated; otherwise it is read back from the tag.
        BookChannelTxtAdapter.ViewHolder holder;
        if (convertView == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_column_txt_item, null);
            holder = new BookChannelTxtAdapter.ViewHolder(view);
            convertView = view;
            convertView.setTag(holder);
        } else {
            holder = (BookChannelTxtAdapter.ViewHolder) convertView.getTag();
        }
        final BookListMangaEntity bookListMangaEntity = getItem(position);
        getCoverView(holder).setController(DrawableHierarchyFactory.buildController(bookListMangaEntity.getMangaCoverimageUrl()));
        getCollectView(holder).setVisibility(View.VISIBLE);
        // The state comes from the entity, not from the recycled view, so a reused view never
        // keeps another row's selection.
        applyCollectState(bookListMangaEntity.is_isCollect(), getCollectView(holder));
        getCollectView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both reads of isSelected happen before toggleCollect changes the view, so they
                // give the same new state; for example, an unselected button passes true to both
                // the entity and toggleCollect.
                bookListMangaEntity.set_isCollect(!v.isSelected());
                toggleCollect(!v.isSelected(), (TextView) v, bookListMangaEntity);
            }
        });
        return convertView;
    }

    /**
     * isSelected is the state after the tap. When true, a record is built from the entity and
     * saved; when false, the sync flag for that manga id is set to false. Either way the upload
     * task is started afterwards.
     */
    private void toggleCollect(boolean isSelected, TextView textView, BookListMangaEntity bookListMangaEntity) {
        applyCollectState(isSelected, textView);
        if (isSelected) {
            CollectInfoBean collectInfoBean = new CollectInfoBean();
            collectInfoBean.setMangaId(StringUtils.toInt(bookListMangaEntity.getMangaId()));
            collectInfoBean.setMangaIsSerialize(bookListMangaEntity.getMangaIsOver());
            collectInfoBean.setMangaCoverimageUrl(StringUtils.toStringOrEmpty(bookListMangaEntity.getMangaCoverimageUrl()));
            collectInfoBean.setMangaName(StringUtils.toStringOrEmpty(bookListMangaEntity.getMangaName()));
            collectInfoBean.setMangaIsNewest(bookListMangaEntity.getMangaIsNewest());
            collectInfoBean.setMangaNewsectionTitle(StringUtils.toStringOrEmpty(bookListMangaEntity.getMangaNewestContent()));
            // The timestamp comes from the synced clock and is stored as text in milliseconds.
            collectInfoBean.setLastUpdateTimestamp(String.valueOf(SyncTimeUtil.getSyncedTimeMillis()));
            CollectController.saveCollectInfo(UserInfoController.getUserId(), collectInfoBean);
        } else {
            CollectController.updateCollectSync(UserInfoController.getUserId(), bookListMangaEntity.getMangaId(), false);
        }
        JobSchedulerUtil.startUploadTask(ManhuarenApplication.getInstance());
        ToastUtils.showAppTypedToast(isSelected
                ? ManhuarenApplication.getInstance().getString(R.string.str_d_collect_success)
                : ManhuarenApplication.getInstance().getString(R.string.str_d_uncollect_success),
                ToastUtils.ToastPersonType.SUCCEED);
    }

    /**
     * A selected view shows the collected text and icon; otherwise it shows the uncollected pair.
     */
    private void applyCollectState(boolean isSelected, TextView textView) {
        textView.setSelected(isSelected);
        textView.setText(ManhuarenApplication.getInstance().getString(isSelected
                ? R.string.str_md_collected : R.string.str_md_uncollect));
        Drawable draw = isSelected
                ? ManhuarenApplication.getInstance().getResources().getDrawable(R.mipmap.d_icon_collect, ManhuarenApplication.getInstance().getTheme())
                : ManhuarenApplication.getInstance().getResources().getDrawable(R.mipmap.d_icon_uncollect, ManhuarenApplication.getInstance().getTheme());
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first;
        // here they come from the minimum width and height.
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        textView.setCompoundDrawables(draw, null, null, null);
    }

    public class ViewHolder {
        private SimpleDraweeView coverView;
        private TextView collectView;
        private TextView nameView;
        private TextView contentView;
        private TextView authorView;
        private View lineView;

        public ViewHolder(View view) {
            coverView = view.findViewById(R.id.iv_cover);
            collectView = view.findViewById(R.id.tv_collect);
            nameView = view.findViewById(R.id.tv_name);
            contentView = view.findViewById(R.id.tv_content);
            authorView = view.findViewById(R.id.tv_author);
            lineView = view.findViewById(R.id.line);
        }
    }

    static SimpleDraweeView getCoverView(ViewHolder holder) {
        return holder.coverView;
    }

    static TextView getCollectView(ViewHolder holder) {
        return holder.collectView;
    }

}
