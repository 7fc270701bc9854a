/*
 * Handles login code entry. The arguments from newInstance configure the presenter before the
 * screen is created. The four digit fields feed onCodeChanged, which sends the joined code to the
 * presenter. The presenter answers with errors, the sent-to text, the resend countdown, messenger
 * links and the skip state. The outcome goes back with setFragmentResult, either when the
 * presenter reports a login or when back is pressed after a skip is allowed.
 */
package ru.obterel.android.feature.login.sms

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.di.LoginComponent
import app.screen.tracking.TrackedActivity
import app.ui.base.viewBinding
import app.ui.binding.SmsCodeBinding as FragmentSmsCodeBinding
import brivono.LoginType
import com.github.terrakok.cicerone.Router
import extensions.hide
import extensions.show
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R

/**
 * Code login: the code sent by SMS, call or WhatsApp SMS is typed into four digit fields; for
 * Telegram and WhatsApp the messenger link is opened and the code arrives over the auth socket.
 * The result goes to the login flow (SmsFragment2) under REQUEST_KEY.
 */
class SmsFragment : TrackedActivity(), SmsView {

    @Inject lateinit var appRouter: Router
    @Inject lateinit var router: Router

    /**
     * Injected by the component and handed to Moxy unchanged through createPresenter.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: SmsCodePresenter

    private val binding: FragmentSmsCodeBinding by viewBinding(SmsBindingFunction)

    /**
     * Set only by showSkipState(true). Once set, back reports a skip instead of leaving.
     */
    private var canSkip = false

    override fun getLayoutResId(): Int = R.layout.sms_code

    override fun onCreate(savedInstanceState: Bundle?) {
        requireComponent(LoginComponent::class.java).inject(this)
        // Configured before super.onCreate, so the presenter already has the phone, nav bar flag
        // and type. The type is an ordinal into LoginType.values(): it defaults to SMS, and an
        // index out of range throws.
        presenter.configure(
            requireArguments().getString(ARG_PHONE),
            requireArguments().getBoolean(ARG_SHOW_NAV_BAR, false),
            LoginType.values()[requireArguments().getInt(ARG_AUTH_TYPE, LoginType.SMS.ordinal)]
        )
        super.onCreate(savedInstanceState)
        // Tied to this screen's lifecycle, so the callback is removed when the screen is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A skip sends a result with no login type and does not call router.exit itself.
                if (canSkip) sendResult(true, null) else router.exit()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            editCode1.addTextChangedListener(FirstDigitWatcher(this, this@SmsFragment))
            editCode2.addTextChangedListener(SecondDigitWatcher(this, this@SmsFragment))
            editCode3.addTextChangedListener(ThirdDigitWatcher(this, this@SmsFragment))
            // Only the fourth field runs onCodeChanged in this file. The first three watchers get
            // the binding and this screen.
            editCode4.addTextChangedListener(LastDigitWatcher())
            repeat.setOnClickListener { presenter.requestCode() }
            repeatBtn.setOnClickListener { presenter.requestCode() }
            changeNumberButton.setOnClickListener { router.exit() }
        }
    }

    @ProvidePresenter
    fun createPresenter(): SmsCodePresenter = presenter

    fun onCodeChanged() {
        with(binding) {
            // Empty fields add nothing, so "1", "2", "" and "4" become "124". The presenter also
            // receives partial codes.
            val code = listOf(editCode1, editCode2, editCode3, editCode4).joinToString("") { it.text?.toString().orEmpty() }
            presenter.onCodeEntered(code)
        }
    }

    /**
     * loginType is null for a skip. Otherwise it carries the method that succeeded.
     */
    private fun sendResult(isSkipped: Boolean, loginType: LoginType?) {
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(RESULT_IS_SKIPPED to isSkipped, RESULT_LOGIN_TYPE to loginType)
        )
    }

    override fun updateErrors(error: Boolean) {
        with(binding) {
            if (error) {
                smsCodeErrorLabel.show()
                // Empties all four fields and returns focus to the first, so the code is typed
                // again from the start.
                listOf(editCode4, editCode3, editCode2, editCode1).forEach { it.text?.clear() }
                editCode1.requestFocus()
            } else {
                smsCodeErrorLabel.hide()
            }
        }
    }

    override fun showAppUrls(appUrl: String, webUrl: String) {
        // Tries the messenger app link first and falls back to the web link. If neither link can
        // be handled, the default error is shown.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)))
        } catch (e: ActivityNotFoundException) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)))
            } catch (e: ActivityNotFoundException) {
                showDefaultError()
            }
        }
    }

    override fun showCodeEntry() {
        binding.groupTilCode.show()
        binding.editCode1.requestFocus()
    }

    override fun showCodeSentTo(phone: String, authType: LoginType) {
        binding.smsCodeBoldLabel.text = phone
        binding.smsCodeLabel.setText(
            when (authType) {
                LoginType.Call -> R.string.sms_code_sent_call
                LoginType.Telegram, LoginType.WhatsApp -> R.string.sms_code_sent_messenger
                else -> R.string.sms_code_sent_sms
            }
        )
    }

    override fun showResendTimer(second: Int, authType: LoginType) {
        with(binding) {
            // A positive value such as 30 shows the countdown and hides the resend button. A value
            // of 0 or less brings the button back.
            if (second > 0) {
                repeatTimer.text = getString(R.string.sms_code_resend_timer, second)
                repeatTimer.show()
                repeatBtn.hide()
            } else {
                repeatTimer.hide()
                repeatBtn.show()
            }
        }
    }

    override fun showSkipState(isSkipped: Boolean, loginType: LoginType) {
        // A skip only arms the back press. A completed login sends its result at once.
        if (isSkipped) {
            canSkip = true
        } else {
            sendResult(false, loginType)
        }
    }

    override fun setActive(active: Boolean) {
        if (active) binding.loadingView.root.show() else binding.loadingView.root.hide()
    }

    private inner class LastDigitWatcher : android.text.TextWatcher {
        override fun afterTextChanged(s: android.text.Editable?) = onCodeChanged()
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    companion object {
        /**
         * Public, so the side receiving the result reads the same keys.
         */
        const val REQUEST_KEY = "ru.dlvry.sushimama.SmsFragment.REQUEST_KEY"
        const val RESULT_IS_SKIPPED = "ru.dlvry.sushimama.SmsFragment.RESULT_IS_SKIPPED"
        const val RESULT_LOGIN_TYPE = "ru.dlvry.sushimama.SmsFragment.RESULT_LOGIN_TYPE"
        private const val ARG_PHONE = "ru.dlvry.sushimama.extra.ARG_PHONE"
        private const val ARG_SHOW_NAV_BAR = "ru.dlvry.sushimama.extra.ARG_SHOW_NAV_BAR"
        private const val ARG_AUTH_TYPE = "ru.dlvry.sushimama.extra.ARG_AUTH_TYPE"

        /**
         * authType is an ordinal of LoginType that onCreate maps back to the enum. phone may be
         * null.
         */
        fun newInstance(phone: String?, showNavBar: Boolean, authType: Int): SmsFragment =
            SmsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PHONE, phone)
                    putBoolean(ARG_SHOW_NAV_BAR, showNavBar)
                    putInt(ARG_AUTH_TYPE, authType)
                }
            }
    }
}
