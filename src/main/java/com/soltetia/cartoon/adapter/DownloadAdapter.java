/*
 * Binds downloaded comics and novels to rows of the bookshelf download list, with a selection mode
 * for deleting. The isEdit flag and each bean's select flag are read only when a row binds, so
 * setEdit and setSelectAll change state and leave refreshing the list to the caller.
 */
package com.soltetia.cartoon.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.MangaDownloadBean;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * 书架“下载”页列表适配器：离线的漫画与小说，编辑模式下每行显示勾选框。
 */
public class DownloadAdapter extends CommonAdapter<MangaDownloadBean> {

    /** 是否编辑模式 */
    private boolean isEdit = false;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        this.isEdit = edit;
    }

    /**
     * 全选或全不选，只改数据，由调用方刷新列表。
     */
    public void setSelectAll(boolean selectAll) {
        // Null entries are skipped.
        for (MangaDownloadBean bean : getItems()) {
            if (bean != null) {
                bean.setSelectDelect(selectAll);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.lv_download_item;
    }

    @Override
    protected void bindData(ViewHolder holder, MangaDownloadBean item, int position) {
        // A null item returns before any view is set.
        if (item == null) {
            return;
        }
        SimpleDraweeView cover = holder.getViewById(R.id.iv_manga_cover);
        TextView name = holder.getViewById(R.id.tv_manga_name);
        TextView progress = holder.getViewById(R.id.tv_manga_newest_content);
        ImageView isOver = holder.getViewById(R.id.iv_is_over);
        ImageView select = holder.getViewById(R.id.iv_select_item);

        cover.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getMangaPic())));
        name.setText(StringUtils.toStringOrEmpty(item.getMangaName()));
        // 已下载话数/总话数，例如 3/10
        progress.setText(item.getDownComplete() + "/" + item.getDownCount());
        // The badge shows only when the flag is exactly 1.
        isOver.setVisibility(item.getMangaIsOver() == 1 ? View.VISIBLE : View.GONE);
        // Checkboxes appear only in edit mode, but their checked state is applied either way, so
        // it is already correct when edit mode turns on.
        select.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        select.setSelected(item.isSelectDelect());
    }
}
