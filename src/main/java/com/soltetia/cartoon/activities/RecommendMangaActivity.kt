/*
 * Shows a list of recommended manga passed in through the intent. `init` reads the serializable
 * list from the "obj_manga_recommend" extra into `data`. `initView` then titles the screen and
 * hands that list to a `RecommendMangaAdapter` in a vertical `LinearLayoutManager`, so `data` must
 * already be set when `initView` runs.
 */
package com.soltetia.cartoon.activities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.soltetia.cartoon.adapter.RecommendMangaAdapter
import com.soltetia.cartoon.base.BaseActivity
import com.soltetia.cartoon.bean.MangaRecommendBean
import com.soltetia.cartoon.databinding.ActivityRecommendMangaBinding

class RecommendMangaActivity : BaseActivity() {
    lateinit var binding: ActivityRecommendMangaBinding

    override fun getLayoutView(): View {
        binding = ActivityRecommendMangaBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun appStyleVersion(): Int {
        return 2
    }

    /**
     * Returns 0 because the layout comes from the binding returned by `getLayoutView`.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initListener() {
        binding.rlTitle.ivLeft.setOnClickListener { finish() }
    }

    @Suppress("UNCHECKED_CAST")
    override fun init(bundle: Bundle?) {
        // If the extra is missing, the null result fails the cast to the non-null `ArrayList` and
        // throws.
        data = intent.getSerializableExtra("obj_manga_recommend") as ArrayList<MangaRecommendBean>
    }


    var data: ArrayList<MangaRecommendBean>? = null

    override fun initView() {
        binding.rlTitle.tvTitle.text = "同类作品推荐"
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter receives the list only once, here, so later changes to `data` do not reach
        // it.
        binding.recyclerView.adapter = RecommendMangaAdapter(data)
    }
}
