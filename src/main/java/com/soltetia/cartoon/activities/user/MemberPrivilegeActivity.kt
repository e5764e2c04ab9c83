/*
 * Shows VIP privilege cards in a ViewPager, with a "current/total" counter below it. init reads an
 * optional target title from the intent. initView sets up the pager, the adapter and the bottom
 * bar. initListener adds the renewal click and requests the privilege list. When the list arrives,
 * the adapter is filled and the pager jumps into its repeated range, offset to the card whose
 * title matches the target; every page change then rewrites the counter.
 */
package com.soltetia.cartoon.activities.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.soltetia.cartoon.R
import com.soltetia.cartoon.adapter.user.VipPrivilegePagerAdapter
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.bean.user.VipPrivilegeBean
import com.soltetia.cartoon.common.ext.dpToPx
import com.soltetia.cartoon.common.image.loadImage
import com.soltetia.cartoon.common.transformer.PagerCardTransformer
import com.soltetia.cartoon.databinding.ActivityMemberPrivilegeBinding
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener
import com.soltetia.cartoon.module.save.UserInfoController
import com.jeremyliao.liveeventbus.LiveEventBus

class MemberPrivilegeActivity : BaseVMActivity() {
    private val binding : ActivityMemberPrivilegeBinding by lazy(LazyThreadSafetyMode.NONE){ ActivityMemberPrivilegeBinding.inflate(layoutInflater)}
    private val vm : BaseViewModel by viewModels()
    private var targetText : String? = null
    private var mAdapter : VipPrivilegePagerAdapter? = null
    override val viewBinding: ActivityMemberPrivilegeBinding
        get() = binding
    override val viewModel: BaseViewModel
        get() = vm

    /**
     * Keeps the title passed to start; when it is null or empty, the pager stays on the first card
     * of the repeated range.
     */
    override fun init(bundle: Bundle?) {
        targetText = intent.getStringExtra(TARGET_TEXT)
    }

    override fun initListener() {

        // Posts a scroll-to-top event on the open-VIP channel, then closes this screen.
        viewBinding.tvRenewal.setOnClickListener {
            LiveEventBus
                .get<String>("page_event_open_vip")
                .post("event_vip_scroll_top")
            onBackPressed()
        }
        // The loaded list only reaches the pager if mAdapter already exists; with a null adapter,
        // the safe calls drop it.
        getVipPrivilegeData()
    }

    private fun getVipPrivilegeData() {

        MHRApiClient.getVipPrivilege(object : MHRCallbackListener<VipPrivilegeBean>(){
            override fun onSuccess(t : VipPrivilegeBean?) {
                val list = t?.vipPrivilegeItems

                mAdapter?.list = list
                mAdapter?.notifyDataSetChanged()

                // start inside the repeated pages; getRealIndex maps a page back to its item
                var  position = (mAdapter?.list?.size?:0)*10
                // Example: with 5 items the start is 50, and a target matching index 2 gives 52.
                // If several titles match, each of their indices is added.
                if(!targetText.isNullOrEmpty()&&t != null){
                    list?.forEachIndexed { index, vipPrivilegeItem ->
                        if(vipPrivilegeItem?.title ==  targetText){
                            position += index
                        }
                    }
                }
                viewBinding.viewPager.setCurrentItem(position)
                // Sets the counter directly, because onPageSelected does not fire when the new
                // position equals the current item.
                resetBottomIndex(position)
            }

        })
    }


    override fun initView() {
        mAdapter = VipPrivilegePagerAdapter()
        viewBinding.includeTitle.apply {
            ivLeft.setOnClickListener {
                onBackPressed()
            }
            tvTitle.text = "会员权益说明"

        }
        viewBinding.viewPager.apply {
            adapter = mAdapter
            pageMargin = 20.dpToPx()
            offscreenPageLimit = 3
            setPageTransformer(true, PagerCardTransformer(0.3f, 0.2f))
            addOnPageChangeListener (object : ViewPager.SimpleOnPageChangeListener(){
                override fun onPageSelected(position: Int) {
                    resetBottomIndex(position)
                }
            } )

        }

        val user = UserInfoController.getUser()
        // Hides the bottom bar only when a user has a vip object with getIsVip 1 and vipStatus 0.
        // It stays visible otherwise, including when no user is stored.
        viewBinding.clBottom.visibility = if(user != null && user.vip!=null&& user.vip?.getIsVip() == 1&& user.vip?.vipStatus == 0 ) View.GONE else View.VISIBLE
        viewBinding.userAvatar.loadImage(user?.userHeadimageUrl, viewBinding.userAvatar, 1, placeholder = R.drawable.icon_user_default)

    }

    private fun resetBottomIndex(it: Int) {
        // Gives text such as "3/5": the real index plus one, over the list size, which falls back
        // to 1 when there is no list.
        val key = "${(mAdapter?.getRealIndex(it)?.plus(1)).toString()}/${mAdapter?.list?.size ?: 1}"
        val keySpan = SpannableString(key)
        // Colours only the current-number part, from 0 to its character count, e.g. the first 2
        // characters of "12/15".
        keySpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(this,R.color.color_333333_bcbbbd)), 0, (mAdapter?.getRealIndex(it)?.plus(1).toString()).length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        viewBinding.tvIndex.text = keySpan
    }

    companion object {
        const val TARGET_TEXT = "target_text"

        @JvmStatic
        fun start(context: Context,target:String? = null) {
            val intent = Intent(context, MemberPrivilegeActivity::class.java).putExtra(TARGET_TEXT,target)
            context.startActivity(intent)
        }
    }

}
