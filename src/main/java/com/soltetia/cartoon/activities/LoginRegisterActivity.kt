/*
 * Login-by-account screen. Text edits and the protocol checkbox push the account, password and
 * agreement state into LoginViewModel. The view model's enableLogin and finished LiveData then
 * enable the login button or close the screen. The login button calls login only after the user
 * has agreed; otherwise it shakes the checkbox. initView attaches every watcher before it
 * pre-fills the account from the saved "user_name" value, so that pre-fill also reaches the view
 * model.
 */
package com.soltetia.cartoon.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.text.HtmlCompat
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.dialog.LoginHelperDialog
import com.soltetia.cartoon.common.ext.resolveColor
import com.soltetia.cartoon.common.manager.ActivityManager
import com.soltetia.cartoon.common.utils.TextHtmlUtil
import com.soltetia.cartoon.databinding.ActivityLoginRegisterBinding
import com.soltetia.cartoon.module.save.SaveSharedPerencesController
import com.soltetia.cartoon.viewmodel.LoginViewModel
import com.soltetia.cartoon.R

class LoginRegisterActivity : BaseVMActivity() {

    override val viewBinding: ActivityLoginRegisterBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLoginRegisterBinding.inflate(layoutInflater)
    }

    override val viewModel: LoginViewModel by lazy {
        LoginViewModel(application)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks ActivityManager to finish the other login-flow screens when this one is created, so
        // they are not left on the back stack behind it.
        ActivityManager.finishActivity(LoginActivity::class.java)
        ActivityManager.finishActivity(EmailRegisterActivity::class.java)
        ActivityManager.finishActivity(RetrievePasswordActivity::class.java)
    }

    override fun initObserver() {
        super.initObserver()
        // A non-clickable button does not run the click listener set in initView; the 0.5 alpha
        // only marks it visually as disabled.
        viewModel.enableLogin.observe(this) {
            viewBinding.btnLogin.isClickable = it
            viewBinding.btnLogin.alpha = if (it) 1f else 0.5f
        }
        viewModel.finished.observe(this) {
            // Only a true value closes the screen; false emissions are ignored.
            if (it) {
                finish()
            }
        }
    }

    override fun initListener() {
    }

    override fun initView() {
        viewBinding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.setAccount(s.toString())
            }
        })
        viewBinding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.setPassword(s.toString())
                // The clear control is shown only while the password field has text.
                viewBinding.tvClear.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
            }
        })
        viewBinding.cbProtocol.setOnCheckedChangeListener { _, isChecked ->
            viewModel.agree = isChecked
        }

        viewBinding.tvClear.setOnClickListener {
            // Clearing the password also stores an empty string under "user_name", the key read at
            // the end of initView to pre-fill the account.
            viewBinding.etPassword.setText("")
            SaveSharedPerencesController.putString("user_name", "")
        }

        viewBinding.tvPasswordForget.setOnClickListener {
            LoginHelperDialog.show(supportFragmentManager)
        }

        viewBinding.tvRegister.setOnClickListener {
            this.startActivity(Intent(this, EmailRegisterActivity::class.java))
        }

        viewBinding.tvInfoHelp.setOnClickListener {
            LoginHelperDialog.show(supportFragmentManager)
        }

        viewBinding.tvPhoneCodeLogin.setOnClickListener {
            val intent = Intent(this, LoginActivity::class.java)
            // With CLEAR_TOP, if a LoginActivity is already in the task, the activities above it,
            // including this one, are finished and that instance is brought forward instead of
            // stacking a new one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            this.startActivity(intent)
        }
        // Read once during initView; later changes to hidePhoneCodeLogin do not update this
        // visibility.
        viewBinding.tvPhoneCodeLogin.visibility = if (viewModel.hidePhoneCodeLogin) View.GONE else View.VISIBLE
        viewBinding.ivLeft.setOnClickListener {
            finish()
        }

        viewBinding.btnLogin.setOnClickListener {
            // agree is kept in step with the checkbox by the listener registered above.
            if (!viewModel.agree) {
                // Shake the protocol checkbox until the user agrees
                viewBinding.cbProtocol.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake))
                return@setOnClickListener
            }
            viewModel.login()
        }

        // The two URLs fill the format arguments of the agreement string, which is then parsed as
        // legacy-mode HTML into the checkbox label.
        viewBinding.cbProtocol.text = HtmlCompat.fromHtml(
            resources.getString(
                R.string.account_login_agree_protocol,
                "https://www.app-site.example/terms", "https://www.app-site.example/privacy"
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        viewBinding.cbProtocol.setLinkTextColor(resolveColor(R.color.color_999999, this))
        TextHtmlUtil.enableLinks(viewBinding.cbProtocol)

        val account = SaveSharedPerencesController.getString("user_name")
        // The account watcher is already attached at this point, so setText fires afterTextChanged
        // and the view model receives the pre-filled account.
        account?.let {
            viewBinding.etAccount.setText(account)
        }
    }

    companion object {
        @JvmStatic
        fun intoActivity(context: Context?) {
            // A null context makes the call a silent no-op.
            if (context == null) {
                return
            }
            context.startActivity(Intent(context, LoginRegisterActivity::class.java))
        }
    }
}
