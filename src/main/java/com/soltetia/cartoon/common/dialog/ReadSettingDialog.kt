/*
 * Shows a reader settings panel for one manga: reading direction and page-turn mode, four display
 * toggles, a reset for first-use hints, and a private-reading switch backed by the server. Each
 * choice is written straight to ReadConfig, and the host is told through ReadSetupOnClickListener.
 * initView must run before the toggle clicks work, because it stores each switch's Boolean state
 * in its view tag. The private-reading state arrives asynchronously after construction and is kept
 * in readStatus. That value then decides what a tap on the private-reading switch does.
 */
package com.soltetia.cartoon.common.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseDialog
import com.soltetia.cartoon.base.ManhuarenApplication
import com.soltetia.cartoon.bean.user.PrivatelyReadStatusBean
import com.soltetia.cartoon.bean.user.ResultBean
import com.soltetia.cartoon.common.ext.getSizePair
import com.soltetia.cartoon.common.read.ReadConfig
import com.soltetia.cartoon.common.third.ClickRecordUtil
import com.soltetia.cartoon.common.utils.Logger
import com.soltetia.cartoon.common.utils.ToastUtils
import com.soltetia.cartoon.common.utils.TouchUtil
import com.soltetia.cartoon.common.utils.runIfLoggedIn
import com.soltetia.cartoon.databinding.DialogReadSettingBinding
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener
import com.brinotor.http.exception.HttpException

class ReadSettingDialog : BaseDialog {

    private var isHorizontal: Boolean = false
    /**
     * Mode passed in by the caller. A value of 1 locks reading to up-down scrolling, so the left
     * and right options are refused and the last saved left/right choice is not restored.
     */
    private var mode: Int = 0
    private var listener: ReadSetupOnClickListener? = null
    /**
     * Stays null until the status request succeeds while the dialog is showing. Its eventType
     * picks the private-reading tap behaviour, and a null eventType makes that tap do nothing.
     */
    private var readStatus: PrivatelyReadStatusBean? = null

    /**
     * Manga whose private-reading status is fetched and changed. It defaults to 0 when the caller
     * omits it.
     */
    private var mangaId: Int = 0

    lateinit var binding: DialogReadSettingBinding

    interface ReadSetupOnClickListener {
        enum class ReadSetupMode {
            GESTURE
        }

        fun onSetupModeSelected(setupMode: ReadSetupMode?)

        fun onModeChanged(horizontal: Boolean, mode: Int)

        fun onHorizontalChanged(horizontal: Boolean)

        fun onSetupFinished()

        fun onPageAnimationChanged(enabled: Boolean)
    }

    fun setListener(listener: ReadSetupOnClickListener?) {
        this.listener = listener
    }

    /**
     * Both steps run inside the constructor. restoreSelections reads binding, so the binding must
     * already be inflated through setContentView at this point.
     */
    constructor(context: Context?, mode: Int, mangaId: Int = 0) : super(context, R.style.dialogStyle) {
        this.mode = mode
        this.mangaId = mangaId
        restoreSelections()
        loadPrivatelyReadStatus()
    }

    override fun getLayoutId(type: Int): Int {
        return R.layout.dialog_read_setting
    }

    override fun initData() {
    // Up-down saves vertical read mode 1 whatever the orientation. In landscape it also reports
    // onHorizontalChanged(true) first, and only this option calls onSetupFinished before
    // dismissing.
    binding.rbUpDown.setOnClickListener { v ->
            if (isHorizontal){
                listener?.onHorizontalChanged(isHorizontal)
                ReadConfig.setVerticalReadMode(1)
                notifyModeSelected(1)
            } else {
                ReadConfig.setVerticalReadMode(1)
                notifyModeSelected(1)
            }
            listener?.onSetupFinished()
            dismiss()
        }
    // Left saves vertical read mode 2 with read mode 2, while right saves read mode 1.
    // restoreSelections maps a saved read mode of 1 back to the right button and anything else to
    // left.
    binding.rbLeft.setOnClickListener { v ->
            if (!isUpDownAllowed()){
                ToastUtils.showAppToast("只能上下模式阅读")
                binding.rgMode.check(R.id.rb_up_down)
                return@setOnClickListener
            }
            if (isHorizontal){
                listener?.onHorizontalChanged(isHorizontal)
            }
            ReadConfig.setVerticalReadMode(2)
            ReadConfig.setReadMode(2)

            notifyModeSelected(2)
            notifyGestureMode()
            dismiss()
        }
    binding.rbRight.setOnClickListener { v ->
            if (!isUpDownAllowed()) {
                ToastUtils.showAppToast("只能上下模式阅读")
                binding.rgMode.check(R.id.rb_up_down)
                return@setOnClickListener
            }
            if (isHorizontal){
                listener?.onHorizontalChanged(isHorizontal)
            }
            ReadConfig.setVerticalReadMode(2)
            ReadConfig.setReadMode(1)

            notifyModeSelected(2)
            notifyGestureMode()
            dismiss()
        }
    // Both orientation buttons report the stored isHorizontal, not the button just checked. The
    // dialog is dismissed even when TouchUtil refuses the click.
    binding.rgOrientation.setOnCheckedChangeListener { _, checkedId ->
            when(checkedId){
                R.id.rb_vertical -> {
                    onTouchConfirmed()
                    dismiss()
                }
                R.id.rb_horizontal -> {
                    onTouchConfirmed()
                    dismiss()
                }
            }
        }

    binding.ivSwitchBottomStatus.setOnClickListener { v ->
            val isOpen = !(v.tag as Boolean)
            ReadConfig.setShowSection(isOpen)
            setSwitchState(binding.ivSwitchBottomStatus, isOpen = isOpen)
            ClickRecordUtil.recordReadBottomStatus(context, isOpen) //阅读页底部进度条
        }
    binding.ivSwitchLeftRightWhite.setOnClickListener { v ->
            val isOpen = !(v.tag as Boolean)
            ReadConfig.setClipWhite(isOpen)
            setSwitchState(binding.ivSwitchLeftRightWhite, isOpen = isOpen)
            ClickRecordUtil.recordReadClipWhite(context, isOpen)
        }
    binding.ivSwitchFilter.setOnClickListener { v ->
            val isOpen = !(v.tag as Boolean)
            ReadConfig.setFilterEpisode(isOpen)
            setSwitchState(binding.ivSwitchFilter, isOpen = isOpen)
            ClickRecordUtil.recordReadFilter(context, isOpen)
        }
    binding.ivSwitchPageAnimation.setOnClickListener { v ->
            val isOpen = !(v.tag as Boolean)
            // Opening this switch means removing the page animations. The same open value is
            // passed to the listener as the enabled flag.
            ReadConfig.setRemoveAnimations(isOpen)
            setSwitchState(binding.ivSwitchPageAnimation, isOpen = isOpen)
            listener?.onPageAnimationChanged(isOpen)
        }
    binding.llResetRemind.setOnClickListener { v ->
            ToastUtils.showResourceTypedToast(R.string.str_r_reset_remind, ToastUtils.ToastPersonType.SUCCEED)
            // Setting all three flags back to true lets the vertical, horizontal and left-right
            // hints show again.
            ReadConfig.setTipFirstVertical(true)
            ReadConfig.setTipFirstHorizontal(true)
            ReadConfig.setTipFirstLeftRight(true)
            ClickRecordUtil.recordReadResetRemind(context) //重置提示
        }
    binding.ivSwitchPrivatelyRead.setOnClickListener { view ->
            val eventType = readStatus?.eventType
            
            when {
                // 状态 1：直接切换私密阅读开关
                eventType == 1 -> {
                    // A switch tagged true is currently on, so 0 is sent to turn it off, and false
                    // sends 1. The tag is reliable here because eventType 1 comes from a loaded
                    // readStatus, and loading also set the tag.
                    updatePrivatelyRead(if (view.tag as Boolean) 0 else 1)
                }
                // 状态 2：先引导登录，登录后重新触发开关
                eventType == 2 -> {
                    context.runIfLoggedIn {
                        // After login the event type is forced to 1 and the click is replayed. The
                        // replay therefore takes the direct-toggle branch and sends the update.
                        readStatus?.eventType = 1
                        binding.ivSwitchPrivatelyRead.performClick()
                    }
                }
                // 状态 3、4：打开手机密码设置弹窗
                (eventType == 3 || eventType == 4) -> {
                    // If context is not an AppCompatActivity, no password dialog is shown, but
                    // this dialog still closes.
                    val activity = context as? AppCompatActivity
                    val fragmentManager = activity?.supportFragmentManager
                    fragmentManager?.let { fm ->
                        val dialog = PhonePasswordSetupDialog()
                        val bundle = Bundle().apply {
                            // The password dialog receives the event type under "event_type", or 0
                            // if readStatus became null.
                            putInt("event_type", readStatus?.eventType ?: 0)
                        }
                        dialog.arguments = bundle
                        dialog.show(fm)
                    }
                    // 弹出窗口后关闭当前弹窗
                    dismiss()
                }
            }
        }
    }

    override fun initView() {
        // isHorizontal is read here, so window layout and the later click handlers use the
        // orientation stored when the view was set up.
        isHorizontal = ReadConfig.getModeScreen()
        applyWindowLayout()
        setCanceledOnTouchOutside(true)

        setSwitchState(binding.ivSwitchBottomStatus, isOpen = ReadConfig.getShowSection())
        setSwitchState(binding.ivSwitchLeftRightWhite, isOpen = ReadConfig.getClipWhite())
        setSwitchState(binding.ivSwitchFilter, isOpen = ReadConfig.getFilterEpisode())
        setSwitchState(binding.ivSwitchPageAnimation, isOpen = ReadConfig.getRemoveAnimations())
    }

    override fun setContentView(layoutResID: Int) {
        // The layoutResID from getLayoutId is ignored and the generated binding is inflated
        // instead. Calling the View overload avoids recursing into this override.
        binding = DialogReadSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun loadPrivatelyReadStatus() {
        MHRApiClient.getMangaPrivateReadStatus(
            mangaId,
            object : MHRCallbackListener<PrivatelyReadStatusBean>() {
                override fun onSuccess(response: PrivatelyReadStatusBean?) {
                    super.onSuccess(response)
                    // A response that arrives while the dialog is not showing is discarded. In
                    // that case readStatus stays null and the private switch has no tag.
                    if (isShowing) {
                        readStatus = response
                        setSwitchState(
                            binding.ivSwitchPrivatelyRead,
                            response?.enablePrivateRead == 1)
                    }
                }

                override fun onFailure(e: HttpException?) {
                    super.onFailure(e)
                    ToastUtils.showAppTypedToast(e?.errorMessage, ToastUtils.ToastPersonType.FAILURE)
                }

                override fun onCustomException(type: String?, msg: String?) {
                    super.onCustomException(type, msg)
                    ToastUtils.showAppTypedToast(msg, ToastUtils.ToastPersonType.FAILURE)
                }
            }
        )
    }

    private fun restoreSelections() {
        // In landscape the group always shows up-down. In portrait the left/right choice is
        // restored only if mode is not 1 and vertical read mode 2 was saved. For example, mode 0
        // with vertical mode 2 and read mode 1 checks the right button.
        if (isHorizontal) {
            binding.rgOrientation.check(R.id.rb_horizontal)
            binding.rgMode.check(R.id.rb_up_down)
        } else {
            binding.rgOrientation.check(R.id.rb_vertical)
            val fixed = mode == 1
            val lastMode =
                !fixed && ReadConfig.getVerticalReadMode() == 2
            if (lastMode) {
                val last = ReadConfig.getReadMode()
                if (last == 1) {
                    binding.rgMode.check(R.id.rb_right)
                } else {
                    binding.rgMode.check(R.id.rb_left)
                }
            } else {
                binding.rgMode.check(R.id.rb_up_down)
            }
        }
    }

    // 模式 1 只允许上下阅读
    private fun isUpDownAllowed(): Boolean {
        // Both branches give the same result, so orientation does not matter: the check is false
        // only when mode is 1.
        if (!isHorizontal) {
            return mode != 1
        }
        return mode != 1
    }

    private fun onTouchConfirmed() {
        if (TouchUtil.isClickAllowed()) {
            listener?.onHorizontalChanged(isHorizontal)
        }
    }

    private fun setSwitchState(view: ImageView, isOpen: Boolean) {
        // The tag is the only record of the state that the click handlers read back, so it must be
        // set every time the image changes.
        view.setImageResource(if (isOpen) R.drawable.switch_open_2 else R.drawable.switch_close_2)
        view.tag = isOpen
    }

    private fun applyWindowLayout() {
        Logger.error("isHorizontal:$isHorizontal")
        try {
            val window = window
            // The `!!` throws when there is no window. The catch below then leaves the default
            // layout in place.
            val params = window!!.attributes
            window.setWindowAnimations(
                if (isHorizontal) R.style.dialogRightAnimStyle else R.style.dialogBottomAnimStyle
            )
            window.setGravity(if (isHorizontal) Gravity.END else Gravity.BOTTOM)
            // Landscape anchors a full-height panel to the end edge, with its width taken from
            // getSizePair().second. Portrait uses full screen width at the bottom and keeps the
            // default height.
            params.width =
                if (isHorizontal) getSizePair().second
                else ManhuarenApplication.getScreenWidth()
            if (isHorizontal) {
                params.height = WindowManager.LayoutParams.MATCH_PARENT
            }
            window.attributes = params
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun notifyModeSelected(mode: Int) {
        listener?.onModeChanged(isHorizontal, mode)
    }

    private fun notifyGestureMode() {
        listener?.onSetupModeSelected(ReadSetupOnClickListener.ReadSetupMode.GESTURE)
    }

    private fun updatePrivatelyRead(privlyRead: Int) {
        MHRApiClient.modifyMangaPrivateRead(
            mangaId,
            privlyRead,
            object : MHRCallbackListener<ResultBean>() {
                override fun onSuccess(response: ResultBean?) {
                    super.onSuccess(response)
                    // The switch changes only when the server reports isSuccess equal to 1. Any
                    // other value keeps the old state and shows the server message.
                    if (response?.isSuccess == 1) {
                        setSwitchState(binding.ivSwitchPrivatelyRead, privlyRead == 1)
                        if (privlyRead == 1) {
                            // Only turning private reading on can lead to the first-use
                            // explanation.
                            showFirstSettingDialog()
                        }
                    } else {
                        ToastUtils.showAppTypedToast(
                            response?.message,
                            ToastUtils.ToastPersonType.FAILURE
                        )
                    }
                }

                override fun onFailure(e: HttpException?) {
                    super.onFailure(e)
                    ToastUtils.showAppTypedToast(e?.errorMessage, ToastUtils.ToastPersonType.FAILURE)
                }

                override fun onCustomException(type: String?, msg: String?) {
                    super.onCustomException(type, msg)
                    ToastUtils.showAppTypedToast(msg, ToastUtils.ToastPersonType.FAILURE)
                }
            }
        )
    }

    private fun showFirstSettingDialog() {
        // The flag is cleared when the dialog is dismissed, so the explanation appears at most
        // once while ReadConfig keeps that value false.
        if (ReadConfig.getFirstPrivatelyReading()) {
            val dialog = MaterialDialog(context)
            dialog.cancelOnTouchOutside(true)
            dialog.cancelable(false)
            dialog.cornerRadius(literalDp = 16f)
            dialog.customView(
                viewRes = R.layout.dialog_first_privately_setting,
                scrollable = false,
                horizontalPadding = false,
                noVerticalPadding = false
            )
            dialog.setOnDismissListener {
                ReadConfig.setFirstPrivatelyReading(false)
            }
            val btnConfirm = dialog.findViewById<View>(R.id.tv_confirm)
            btnConfirm.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }
}
