package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;

/**
 * 收藏view
 */
public class CollectView extends BaseCustomRlView {

    private TextView timeView, nameView, sectionView;
    private SimpleDraweeView picView;
    private ImageView pointView;
    private CollectDescriptor descriptor;
    private boolean scroll = false;

    public CollectView(Context context) {
        super(context);
    }

    public CollectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean shouldRefresh() {
        // Always returns false, even though the content has just been redrawn from the descriptor.
        refreshContent();
        return false;
    }

    /**
     * Does nothing until a descriptor is set. Null text fields are shown as empty strings.
     */
    private void refreshContent(){
        if (null == descriptor){
            return;
        }
        // The cover image URI comes from getTitle(). A null value becomes an empty URI.
        picView.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(descriptor.getTitle())));
        timeView.setText(TimerUtil.formatTimestampToDate(descriptor.getAuthor()));
        // The dot shows only when the unread count is exactly 1. Every other value hides it.
        pointView.setVisibility(descriptor.getUnreadCount() == 1 ? VISIBLE : GONE);
        nameView.setText(StringUtils.toStringOrEmpty(descriptor.getCoverUrl()));
        // This writes the "not read" text back into the descriptor, so later refreshes find a
        // non-empty value and keep it.
        if(TextUtils.isEmpty(descriptor.getMangaId())){
            descriptor.setMangaId(ManhuarenApplication.getInstance().getResources().getString(R.string.str_not_read));
        }
        sectionView.setText(StringUtils.toStringOrEmpty(descriptor.getMangaId()) + "/" + StringUtils.toStringOrEmpty(descriptor.getLastReadChapter()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_collect;
    }

    @Override
    protected void initViews(Context context) {
        picView = findViewById(R.id.iv_pic);
        timeView = findViewById(R.id.tv_time);
        pointView = findViewById(R.id.iv_point);
        nameView = findViewById(R.id.tv_manga_name);
        sectionView = findViewById(R.id.tv_manga_section);

        // The cast truncates each value. Example: if getDpToPx(10) gives 30 and getDpToPx(3) gives
        // 9, margin is 120 and padding is 27.
        int margin = (int) ( 4 * ManhuarenApplication.getDpToPx(10));
        int padding  = (int) (3 * ManhuarenApplication.getDpToPx(3));
        // Three covers per row. Example: a 1080 screen gives (1080 - 120 - 27) / 3 = 311.
        int picWith = (ManhuarenApplication.getScreenWidth() - margin - padding) / 3; // 图书宽度
        // Multiplying before dividing keeps integer precision: 311 * 220 / 270 = 253.
        int picHeight = picWith * 220/270; // 高度
        RelativeLayout.LayoutParams lpParams = (RelativeLayout.LayoutParams) picView.getLayoutParams();
        lpParams.width = picWith;
        lpParams.height = picHeight;
        picView.setLayoutParams(lpParams);
    }

    /**
     * Content is redrawn only when scrolling stops. While scroll is true, nothing is reloaded.
     */
    public void setScroll(boolean scroll) {
        this.scroll = scroll;
        if(!scroll){
            refreshContent();
        }
    }


    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // Null is stored as is. Any other type than CollectDescriptor throws ClassCastException.
        this.descriptor = (CollectDescriptor) descriptor;
    }

    @Override
    public BaseDescriptor getDescriptor() {
       // Returns a fresh empty descriptor instead of null, without storing it.
       return descriptor == null ? new CollectDescriptor():descriptor;
    }
}
