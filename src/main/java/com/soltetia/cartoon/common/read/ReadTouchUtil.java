/*
 * Splits the screen's horizontal extent into three equal bands and reports a tap's x position to
 * the listener as left, center or right.
 */
package com.soltetia.cartoon.common.read;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.impl.IReadMangaTouchListener;

/**
 * 阅读的手势分区事件分发
 */
public class ReadTouchUtil {

    public static void dispatchTouchArea(float x,
                                         float y,
                                         boolean isLandscape,
                                         IReadMangaTouchListener readMangaTouchListener) {
        int screenWidth = ManhuarenApplication.getScreenWidth();
        int screenHeight = ManhuarenApplication.getScreenHeight();
        // In landscape, when the cached width is not larger than the height, the height is taken
        // as the horizontal extent. For example, 1080x2340 gives 2340 and bands of 780: x 500 is
        // left, 1000 is center and 1600 is right, while exactly 780 or 1560 count as center.
        int mod = (isLandscape && screenWidth <= screenHeight) ? screenHeight : screenWidth;
        int iWidth = mod / 3;
        if (x < iWidth) {
            if (readMangaTouchListener != null) {
                readMangaTouchListener.onTouch(IReadMangaTouchListener.ReadMangaTouch.TOUCH_LEFT);
            }
        } else if (x > 2 * iWidth) {
            if (readMangaTouchListener != null) {
                readMangaTouchListener.onTouch(IReadMangaTouchListener.ReadMangaTouch.TOUCH_RIGHT);
            }
        } else {
            if (readMangaTouchListener != null) {
                readMangaTouchListener.onTouch(IReadMangaTouchListener.ReadMangaTouch.TOUCH_CENTER);
            }
        }
    }



}
