/*
 * Runs the login screen that checks a one-time code. configure stores the phone and login type,
 * then onFirstViewAttach shows where the code goes, subscribes to socketAuthSubject and calls
 * requestCode. SMS, Call and WhatsAppSms types request a code through sendSmsCodeUseCase and start
 * a resend countdown. Other types fetch messenger links through getAuthSocketUseCase and show them
 * after one second. A code is verified when the user types four characters or when the socket
 * emits a value, and that emission also cancels the pending link display.
 */
package ru.obterel.android.feature.login.sms

import app.cart.error.TooOftenException
import callback.ResultCallback
import android.os.Handler
import android.os.Looper
import app.model2.SendSms
import app.model2.User
import app.scheduler.MainThreadSchedulers
import securestore.prefs.CredentialStore
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import app.usecase3.VerifyCodeUseCase as CheckCodeUseCase
import app.usecase3.LoginUseCase as MapLayoutBinding
import app.usecase3.RequestAuthUseCase as SendSmsCodeUseCase
import app.usecase3.ObserveStringUseCase as SocketAuthSubject
import ru.obterel.android.presenter.BasePresenter
import java.util.concurrent.TimeUnit
import brivono.SocketInfo as AppUrls
import brivono.LoginType

@InjectViewState
class SmsCodePresenter(
    private val credentialStore: CredentialStore,
    private val checkCodeUseCase: CheckCodeUseCase,
    private val socketAuthSubject: SocketAuthSubject,
    private val sendSmsCodeUseCase: SendSmsCodeUseCase,
    private val getAuthSocketUseCase: MapLayoutBinding
) : BasePresenter<SmsView>() {
    private var phone: String? = null
    private var fromCart: Boolean = false
    private var code: String? = null
    /**
     * This handler runs on the main looper, so the delayed link display runs on the UI thread and
     * onNext can cancel it by clearing every pending callback.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The type stays SMS until configure runs, and it picks the branch in both requestCode and
     * showMessengerLink.
     */
    private var type: LoginType = LoginType.SMS

    /**
     * The callers here pass either a typed code with a null socketCode or a socket value with a
     * null code, never both.
     */
    private fun checkCode(phone: String, code: String?, socketCode: String?) {
        viewState.setActive(true)
        checkCodeUseCase.execute(object : ResultCallback<User>() {
            override fun onSuccess(result: User) {
                viewState.updateErrors(false)
                viewState.setActive(false)
                viewState.showSkipState(false, type)
            }

            override fun onError(error: Throwable) {
                viewState.setActive(false)
                viewState.updateErrors(true)
            }
        }, CheckCodeUseCase.VerifyCodeParams(phone, code, socketCode))
    }

    private fun requestSocketAuth() {
        viewState.setActive(true)
        getAuthSocketUseCase.execute(object : ResultCallback<AppUrls>() {
            override fun onSuccess(result: AppUrls) {
                // The links are posted instead of shown at once, so a socket code that arrives
                // within the second removes this post and the links never appear.
                handler.postDelayed({ showMessengerLink(result) }, 1000)
            }

            override fun onError(error: Throwable) {
                viewState.showError(error)
                viewState.setActive(false)
            }

        }, MapLayoutBinding.LoginParams(phone!!, type))
    }

    fun showMessengerLink(appUrls: AppUrls) {
        viewState.setActive(false)

        // Only Telegram and WhatsApp have links, and any other type just clears the busy state.
        when (type) {
            LoginType.Telegram -> viewState.showAppUrls(
                appUrls.telegramAppChannel.orEmpty(),
                appUrls.telegramWebChannel.orEmpty()
            )
            LoginType.WhatsApp -> viewState.showAppUrls(
                appUrls.whatsappAppChannel.orEmpty(),
                appUrls.whatsappWebChannel.orEmpty()
            )
            else -> {

            }
        }
    }

    /**
     * This is also called once from onFirstViewAttach, so the first code or link is requested as
     * soon as the view attaches.
     */
    fun requestCode() {
        when (type) {
            LoginType.SMS,
            LoginType.Call,
            LoginType.WhatsAppSms -> sendSmsCode()
            else -> requestSocketAuth()
        }
    }

    private fun sendSmsCode() {
        viewState.setActive(true)
        sendSmsCodeUseCase.execute(object : ResultCallback<SendSms>() {
            override fun onSuccess(result: SendSms) {
                viewState.setActive(false)
                startRetryTimer(result.retrySeconds.toLong())
                viewState.showCodeEntry()
            }

            override fun onError(error: Throwable) {
                viewState.setActive(false)
                if (error is TooOftenException) {
                    // A TooOftenException without retrySecond becomes 0, which skips the
                    // countdown.
                    startRetryTimer(error.retrySecond?.toLong() ?: 0L)
                    viewState.showCodeEntry()
                } else {
                    viewState.showError(error)
                }
            }
        }, SendSmsCodeUseCase.RequestAuthParams(phone!!, type))

    }

    private fun startRetryTimer(retrySeconds: Long) {
        // A value of zero or less shows the resend timer at 0 at once and starts no interval.
        if (retrySeconds <= 0) {
            viewState.showResendTimer(0, type)
            return
        }
        // interval emits on a background scheduler, so observeOn moves the updates to the main
        // thread, and the subscription goes into disposables to be released with the presenter.
        disposables.add(Observable.interval(1, TimeUnit.SECONDS)
            .take(retrySeconds)
            .map(RemainingTime(retrySeconds)::invoke)
            .observeOn(MainThreadSchedulers.getMainThread())
            .subscribe { viewState.showResendTimer(it.toInt(), type) })
    }

    fun onCodeEntered(code: String) {
        this.code = code
        // Only a four-character entry triggers verification, and any other length is only stored.
        if (code.length == 4) {
            checkCode(phone!!, code, null)
        }
    }

    /**
     * This must run before the view first attaches, because onFirstViewAttach dereferences phone
     * with !!.
     */
    fun configure(phone: String?, fromCart: Boolean, type: LoginType) {
        this.fromCart = fromCart
        this.type = type
        this.phone = phone
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showCodeSentTo(phone!!, type)

        // A code arriving over the auth socket replaces the pending messenger link
        socketAuthSubject.observe(object : Observer<String> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(t: String) {
                handler.removeCallbacksAndMessages(null)
                checkCode(phone!!, null, t)
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }

        })

        // When a last phone is already stored, the skip option is shown before the code request
        // starts.
        if (!credentialStore.getLastPhone().isNullOrEmpty()) {
            viewState.showSkipState(true, type)
        }

        requestCode()
    }

    // Turns the elapsed tick count into the seconds left before a resend
    private class RemainingTime(private val retrySeconds: Long) : Function1<Long, Long> {
        override fun invoke(time: Long): Long {
            // For retrySeconds 3, ticks 0, 1 and 2 map to 2, 1 and 0, so the countdown ends at 0
            // after three one-second ticks.
            return retrySeconds - 1L - time
        }

    }
}
