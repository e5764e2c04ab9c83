/*
 * Builds a horizontal row of up to four square image thumbnails from the picture URLs in its
 * descriptor, and opens a full-screen pager when one is tapped. The descriptor comes from
 * setDescriptor, or is created empty on the first getDescriptor call. drawPictures, which
 * shouldRefresh calls, clears the children and rebuilds them from that descriptor. A tap packs
 * every URL, not just the four shown, together with the tapped index into an ImagePagerBean and
 * starts ImagePagerActivity.
 */
package com.soltetia.cartoon.module.admin.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ImagePagerActivity;
import com.soltetia.cartoon.base.BaseCustomLlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.ImagePagerBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理员审核列表中评论的图片：横排最多 4 张缩略图，点击打开大图浏览
 */
public class AdminTopicPicView extends BaseCustomLlView {

    /**
     * Only this many thumbnails are drawn, but the pager still gets the full list; for example,
     * six URLs show four thumbnails and the pager pages through all six.
     */
    private static final int MAX_COUNT = 4;

    private AdminTopicPicViewDescriptor descriptor;

    public AdminTopicPicView(Context context) {
        super(context);
    }

    public AdminTopicPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdminTopicPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews(Context context) {
        setOrientation(HORIZONTAL);
    }

    @Override
    protected int getLayoutId() {
        // Returns -1; the children are created in code by drawPictures instead of coming from a
        // layout resource.
        return -1;
    }

    /**
     * 按 descriptor 中的图片地址重新生成缩略图；没有图片时隐藏
     */
    public void drawPictures() {
        // Clearing first keeps repeated calls from stacking duplicate thumbnails.
        removeAllViews();
        final List<String> urls = getDescriptor().getPictureUrls();
        if (StringUtils.isListEmpty(urls)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // The dimension values are cast to int, which drops any fraction of a pixel.
        int size = (int) getResources().getDimension(R.dimen.space_65);
        int margin = (int) getResources().getDimension(R.dimen.space_10);
        for (int i = 0; i < urls.size() && i < MAX_COUNT; i++) {
            SimpleDraweeView iv = new SimpleDraweeView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(0, 0, margin, 0);
            iv.setLayoutParams(params);
            // Null entries become empty strings, so Uri.parse always gets a string.
            iv.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(urls.get(i))));
            // Effectively final copy of the loop index, for use in the click lambda.
            final int position = i;
            iv.setOnClickListener(v -> openPager(urls, position));
            addView(iv);
        }
    }

    private void openPager(List<String> urls, int position) {
        ImagePagerBean imagePager = new ImagePagerBean();
        imagePager.setP(position);
        List<String> list = new ArrayList<>();
        for (String url : urls) {
            list.add(StringUtils.toStringOrEmpty(url));
        }
        imagePager.setUl(list);
        // Both fields get the same list instance.
        imagePager.setAcronymsUrls(list);
        Bundle bundle = new Bundle();
        bundle.putSerializable("imagePager", imagePager);
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    @Override
    public boolean shouldRefresh() {
        drawPictures();
        // Redraws on every call and always reports false.
        return false;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // The cast throws ClassCastException if a descriptor of another type is passed.
        this.descriptor = (AdminTopicPicViewDescriptor) descriptor;
    }

    @Override
    public AdminTopicPicViewDescriptor getDescriptor() {
        if (descriptor == null) {
            descriptor = new AdminTopicPicViewDescriptor();
        }
        return descriptor;
    }
}
