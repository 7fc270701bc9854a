/*
 * Shows a pulsing logo while LaunchPresenter decides the first destination, then routes there. The
 * fragment polls presenter.navigation at the end of each pulse: null restarts the pulse, anything
 * else goes through navigate to one of the open/show methods. Most of these fade the logo out with
 * animateThenRun before navigating, but routes that check for a token open openRa at once when
 * none is stored. Destroying the view cancels the pulse, which also ends the polling.
 */
package ru.obterel.android.feature.launch

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.media.StoreOpener
import app.ui.base.BaseFragment2
import app.ui.base.viewBinding
import app.ui.binding.LogoBinding as FragmentLaunchBinding
import app.di.LaunchComponent
import javax.inject.Inject
import moxy.MvpView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import ru.obterel.android.MainActivity
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import util.CacheCleaner

class LaunchFragment : BaseFragment2(), MvpView {

    /**
     * Injected in onCreate and handed to Moxy by providePresenter, so Moxy uses this instance
     * instead of building its own.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: LaunchPresenter

    private val binding by viewBinding(FragmentLaunchBinding::bind) {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    @Inject
    lateinit var appRouter: Router
    @Inject
    lateinit var router: Router

    /**
     * The running pulse cycle, kept so onDestroyView can cancel it; each new cycle replaces it.
     */
    private var pulseAnimator: ValueAnimator? = null

    override fun getLayoutResId(): Int?
        = R.layout.fragment_launch

    @ProvidePresenter
    fun providePresenter(): LaunchPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setProgressEnabled(false)
        // Injection has to come before super.onCreate, where the base class may call
        // providePresenter while the lateinit is still unset.
        requireComponent(LaunchComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startAnimation()
    }

    override fun onDestroyView() {
        // Cancelling fires onAnimationCancel, which sets the cancelled flag, so the onAnimationEnd
        // that Android calls next neither restarts the pulse nor navigates.
        pulseAnimator?.cancel()
        pulseAnimator = null
        super.onDestroyView()
    }

    private fun startAnimation() {
        // Scale runs 1 → 1.25 → 1 over 2500 ms. Navigation is read only when a cycle ends, so a
        // result that arrives 300 ms in is acted on at 2500 ms.
        ValueAnimator.ofFloat(1f, 1.25f,  1f).also { pulseAnimator = it }.apply {
            duration = 2500
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.logo.scaleX = value
                binding.logo.scaleY = value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) { }

                // Set only by cancel; it stops the end call that follows a cancel from acting.
                private var cancelled = false

                override fun onAnimationEnd(animation: Animator) {
                    if (cancelled) return
                    val navigation = presenter.navigation
                    // Keep pulsing until the presenter has decided where to go
                    if(navigation == null) {
                        // Each restart builds a new animator and listener, so the flag starts
                        // false again.
                        startAnimation()
                    } else {
                        navigate(navigation)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }

                override fun onAnimationStart(animation: Animator) { }
            })
        }.start()
    }

    private fun navigate(navigation: LaunchNavigation) {
        // Data objects match by equality and the data classes by is, so their fields can be read;
        // all six types are covered.
        if (navigation == LaunchNavigation.Banner) {
            openBanners()
        } else if (navigation == LaunchNavigation.Catalog) {
            openMain()
        } else if (navigation is LaunchNavigation.Order) {
            openOrder(navigation.orderId)
        } else if (navigation == LaunchNavigation.SelectDelivery) {
            openDelivery()
        } else if (navigation is LaunchNavigation.Tutorial) {
            openTutorial(navigation.hasReferralProgram, navigation.hasBonusProgram)
        } else if (navigation == LaunchNavigation.UpdateDialog) {
            showUpdateDialog()
        }
    }

    private fun openBanners() {
        // With a token, the banners open after the fade; without one, openRa opens at once with no
        // fade, clears the stack and names this fragment as returnTo.
        val token = credentialStore.getToken()
        if (!token.isNullOrEmpty()) {
            animateThenRun {
                appRouter.navigateTo(ScreenRouter.openBanners())
            }
        } else {
            appRouter.navigateTo(ScreenRouter.openRa("banners", needsResult = false, cleanStack = true, returnTo = LaunchFragment::class.java.canonicalName ?: ""))
        }
    }

    private fun openMain() {
        // Same token check as openBanners, with the "main" key for openRa.
        val token = credentialStore.getToken()
        if (!token.isNullOrEmpty()) {
            animateThenRun {
                appRouter.navigateTo(ScreenRouter.openMainActivity())
            }
        } else {
            appRouter.navigateTo(ScreenRouter.openRa("main", needsResult = false, cleanStack = true, returnTo = LaunchFragment::class.java.canonicalName ?: ""))
        }
    }

    private fun openOrder(orderId: Int) {
        // No token check here: the order screen opens after the fade either way.
        animateThenRun {
            appRouter.navigateTo(ScreenRouter.openMainActivity(screen = MainActivity.Screen.SHOW_ORDER, orderId = orderId))
        }
    }

    private fun openDelivery() {
        val token = credentialStore.getToken()
        if (!token.isNullOrEmpty()) {
            animateThenRun {
                appRouter.navigateTo(ScreenRouter.openDelivery())
            }
        } else {
            appRouter.navigateTo(ScreenRouter.openRa("delivery", needsResult = false, cleanStack = true, returnTo = LaunchFragment::class.java.canonicalName ?: ""))
        }
    }

    private fun openTutorial(hasReferralProgram: Boolean, hasBonusProgram: Boolean) {
        animateThenRun {
            // Uses router, not appRouter; both flags pass through unchanged.
            router.navigateTo(ScreenRouter.openReferralBonus(hasReferralProgram, hasBonusProgram))
        }
    }

    private fun showUpdateDialog() {
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.update_required))
            .setPositiveButton(R.string.update) { _, _ ->
                StoreOpener.openAppStore(requireContext())
                // Both buttons finish the activity, so startup cannot go on past this dialog, and
                // no fade runs first.
                requireActivity().finish()
            }
            .setNegativeButton(R.string.close) { _, _ ->
                CacheCleaner.clear(requireContext())
                requireActivity().finish()
            }
            .create()
        // getButton works only once the dialog is shown, so the recolouring happens in the show
        // listener.
        dialog.setOnShowListener {
            val button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            button.setTextColor(ContextCompat.getColor(requireContext(), R.color.waterline))
        }
        dialog.show()
    }

    private fun animateThenRun(action: () -> Unit) {
        // Fades the logo from opaque to invisible in 500 ms and runs the action in onAnimationEnd,
        // so navigation starts after the fade.
        ObjectAnimator.ofFloat(binding.logo, "alpha", 1f, 0f).apply {
            duration = 500
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) { }

                override fun onAnimationEnd(animation: Animator) {
                    action()
                }

                override fun onAnimationCancel(animation: Animator) { }

                override fun onAnimationStart(animation: Animator) { }
            })
        }.start()
    }
}
