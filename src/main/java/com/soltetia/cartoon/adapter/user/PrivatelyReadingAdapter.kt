/*
 * Binds each reading-history manga row with its name, a progress line, the cover image and a lock
 * overlay. It also registers the close button so taps on it reach the adapter's child-click
 * listener.
 */
package com.soltetia.cartoon.adapter.user

import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.user.PrivatelyMangaBean
import com.soltetia.cartoon.common.image.loadImage

class PrivatelyReadingAdapter(val activity: AppCompatActivity) : BaseQuickAdapter<PrivatelyMangaBean, BaseViewHolder>(R.layout.item_privately_reading) {

    init {
        addChildClickViewIds(R.id.tv_close)
    }

    override fun convert(holder: BaseViewHolder, item: PrivatelyMangaBean) {
        // Section types 2 and 3 both show the lock icon and its overlay view; any other value
        // hides both.
        val lock = item.mangaSectionType in 2..3
        // The progress text uses sectionName and falls back to mangaNewsectionName only when
        // sectionName is null.
        holder.setText(R.id.tv_name, item.mangaName)
                .setText(R.id.tv_process, "上次看到：".plus(item.sectionName ?: item.mangaNewsectionName))
                .setVisible(R.id.iv_lock, lock)
                .setVisible(R.id.view_lock, lock)
        loadImage(activity, item.mangaCoverimageUrl, holder.getView<ImageView>(R.id.iv_image), 4)
    }

}
