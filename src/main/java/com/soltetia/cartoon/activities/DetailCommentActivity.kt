/*
 * Opens a comment screen for one manga. start packs four fields of a GetDetailEntity into a
 * Parcelable CommentParamEntity extra under KEY_PARCEL. init reads that extra back into detail,
 * and initView copies it onto the comment view's descriptor and asks the view to refresh. binding
 * is lateinit and set only in getLayoutView, so touching it in initListener or initView before
 * that has run throws UninitializedPropertyAccessException.
 */
package com.soltetia.cartoon.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.soltetia.cartoon.base.BaseActivity
import com.soltetia.cartoon.databinding.ActivityDetailCommentBinding
import com.soltetia.cartoon.entity.CommentParamEntity
import com.soltetia.cartoon.entity.GetDetailEntity

class DetailCommentActivity : BaseActivity() {

    lateinit var binding: ActivityDetailCommentBinding

    private var detail: CommentParamEntity? = null

    companion object {
        const val KEY_PARCEL = "key_parcel_data"

        /**
         * A null entity still starts the screen, with mangaId and isShowRelateClub set to 0 and
         * the name and relateClubId set to null.
         */
        fun start(context: Context, entity: GetDetailEntity?) {
            val intent = Intent(context, DetailCommentActivity::class.java)
            intent.putExtra(
                KEY_PARCEL,
                CommentParamEntity(
                    entity?.mangaId ?: 0,
                    entity?.mangaName,
                    entity?.isShowRelateClub ?: 0,
                    entity?.relateClubId)
            )
            context.startActivity(intent)
        }
    }

    override fun appStyleVersion() = 2

    /**
     * Returns 0 because the screen's view comes from getLayoutView, which inflates the view
     * binding.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun getLayoutView(): View {
        binding = ActivityDetailCommentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init(savedInstanceState: Bundle?) {
        // From API 33 the typed getParcelableExtra overload is used. Older versions use the
        // untyped one, where the safe cast turns a missing or wrong-typed extra into null instead
        // of throwing.
        detail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                KEY_PARCEL,
                CommentParamEntity::class.java
            )
        } else {
            intent.getParcelableExtra<Parcelable>(KEY_PARCEL) as? CommentParamEntity
        }
    }

    override fun initListener() {
        binding.rlTitle.ivLeft.setOnClickListener { finish() }
    }

    override fun initView() {
        binding.rlTitle.tvTitle.text = "评论"
        // With no parcel the title is still set, but the comment view is neither configured nor
        // refreshed.
        detail?.let {
            // The fields go into descriptor slots with different names: mangaId becomes tabIndex,
            // mangaName becomes title, isShowRelateClub becomes position, and relateClubId becomes
            // subtitle.
            val descriptor = binding.viewComment.descriptor
            descriptor.tabIndex = it.mangaId
            descriptor.title = it.mangaName
            descriptor.position = it.isShowRelateClub
            descriptor.subtitle = it.relateClubId
            binding.viewComment.descriptor = descriptor
            binding.viewComment.shouldRefresh()
        }
    }

}
