/*
 * Stand-in for imageloader.ImageLoaderHelper, a renamed class of the original build that no
 * library or own class supplies. reset cancels a Universal Image Loader task still bound to a
 * reused ImageView, so a late result cannot land in the new row.
 */
package imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class ImageLoaderHelper {
    private ImageLoaderHelper() {
    }

    public static void reset(Context context, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        ImageLoader loader = ImageLoader.getInstance();
        if (loader.isInited()) {
            loader.cancelDisplayTask(imageView);
        }
    }
}
