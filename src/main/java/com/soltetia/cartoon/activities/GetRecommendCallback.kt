/*
 * Loads recommendations for the detail page, cached under "detailactivity_recommend" plus mangaId.
 * onAsyncPreRequest loads the cached bean and takes its version, which onAsyncPreParams sends as
 * "version". onAsyncPreSuccess rewrites the cache only when the incoming version differs.
 * onSuccess then fills or removes the recommend title row and appends the list rows from
 * getRecommendList.
 */
package com.soltetia.cartoon.activities

import com.soltetia.cartoon.bean.GetRecommendBean
import com.soltetia.cartoon.common.utils.Logger
import com.soltetia.cartoon.common.utils.isActivityFinishingOrDestroyed
import com.soltetia.cartoon.entity.DetailProviderMultiEntity
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener
import com.soltetia.cartoon.module.save.SaveCacheController
import com.brinotor.http.exception.HttpException

class GetRecommendCallback(
    private val mangaId: Int,
    private val activity: DetailActivity,
) : MHRCallbackListener<GetRecommendBean?>() {

    var version = ""

    override fun onAsyncPreParams(): MutableMap<String, Any> {
        val params = super.onAsyncPreParams()!!
        params["version"] = version
        return params
    }

    override fun onAsyncPreRequest(): GetRecommendBean? {
        val res = SaveCacheController.getSerializable(
            "detailactivity_recommend" + mangaId
        ) as GetRecommendBean?
        res?.let { version = it.version }
        return res
    }

    override fun onAsyncPreSuccess(bean: GetRecommendBean?) {
        // Example: if the cached version is "3" and the response's version is "3", nothing is
        // written. With no cache the version is an empty string, so any non-null bean with another
        // version is saved.
        if (bean != null && version != bean.version) {
            SaveCacheController.saveSerializable(
                bean, "detailactivity_recommend" + mangaId
            )
        }
        super.onAsyncPreSuccess(bean)
    }

    override fun onSuccess(bean: GetRecommendBean?, isFromCache: Boolean) {
        // Only results flagged isFromCache update the list. A live activity is also required.
        if (activity.isActivityFinishingOrDestroyed() || !isFromCache) {
            return
        }
        // 5 marks the recommend title item
        val position = activity.adapter.data.indexOfFirst {
            it.viewType == 5
        }
        Logger.info("recommend title position===> $position")
        if (position >= 0) {
            val recommendList = bean?.mangas
            // A null bean or an empty mangas list removes the title row, which shifts the later
            // adapter positions down by one.
            if (recommendList.isNullOrEmpty()) {
                activity.adapter.removeAt(position)
            } else {
                (activity.adapter.data[position] as DetailProviderMultiEntity).mangaRecommendList =
                    bean?.mangas
                activity.adapter.notifyItemChanged(position)
            }
        }

        val recommendList = activity.adapter.getRecommendList(bean)
        // The extra rows are appended only when there are some and the adapter already holds data.
        if (!recommendList.isNullOrEmpty() && activity.adapter.data.size > 0) {
            activity.adapter.addData(recommendList)
        }
    }

    override fun onCustomException(errorCode: String, errorMessage: String) {

    }

    override fun onFailure(result: HttpException) {

    }

}
