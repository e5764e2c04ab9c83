/*
 * A VideoView that ignores the video's aspect ratio and takes whatever size its parent measures.
 * It locks the surface buffer to that size, so frames stretch to fill the view.
 */
package com.soltetia.cartoon.common.view.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CommonVideoView extends VideoView {
    public CommonVideoView(Context context) {
        super(context);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取控件的宽高大小
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        // Fixing the surface size to the measured view size makes the video scale to the full
        // area.
        getHolder().setFixedSize(width, height);
        setMeasuredDimension(width, height);
    }
}
