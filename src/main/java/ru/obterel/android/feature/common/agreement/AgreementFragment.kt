/*
 * Shows an agreement page in a WebView, with the text loaded by AgreementPresenter. In onCreate
 * the presenter and router are injected from LoginComponent when one is available, and from
 * DialogComponent otherwise. providePresenter then gives the presenter the agreement type taken
 * from the fragment arguments, and the presenter pushes progress, error and content back through
 * the AgreementView callbacks. showAgreement wraps the received HTML in a generated style block
 * that matches the system night mode. The refresh button on the error view starts a new load.
 */
package ru.obterel.android.feature.common.agreement

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import app.ui.base.BaseFragment2
import app.ui.base.viewBinding
import app.di.DialogComponent
import app.di.LoginComponent
import insets.applyInsetter
import javax.inject.Inject
import kotlin.math.roundToInt
import app.model2.InfoPage
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import app.ui.binding.WebPageBinding as FragmentAgreementBinding
import types.AgreementType
import views.AgreementView

class AgreementFragment : BaseFragment2(), AgreementView {

    @Inject
    @InjectPresenter
    lateinit var presenter: AgreementPresenter

    @Inject
    lateinit var router: Router

    private val binding by viewBinding(FragmentAgreementBinding::bind)

    /**
     * Holds the type id stored by newInstance, or 1 if the key is missing; it is lazy because
     * arguments can only be read once the fragment has been created.
     */
    private val agreementLink: Int by lazy { requireArguments().getInt(ARG_AGREEMENT, 1) }

    companion object {

        private const val ARG_AGREEMENT = "agreement_link"

        private const val ARG_BUTTON = "show_button"

        /**
         * Puts the type id and the button flag into the arguments Bundle, so they are still there
         * when the system recreates the fragment.
         */
        fun newInstance(type: AgreementType, showButton: Boolean): AgreementFragment =
                AgreementFragment().apply {
                    arguments = Bundle().apply {
                        putInt(ARG_AGREEMENT, type.id)
                        putBoolean(ARG_BUTTON, showButton)
                    }
                }

        enum class ThemeMode(val value: String) {
            LIGHT("light"),
            DARK("dark")
        }
    }

    /**
     * Reads the night bits of uiMode to choose a theme and sets its value as the body class, which
     * the light and dark selectors from buildStyle then match.
     */
    private fun buildHtml(html: String): String {
        val mode: ThemeMode =
                if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
                    ThemeMode.DARK
                else
                    ThemeMode.LIGHT

        return "<html><head>${buildStyle()}</head><body class=" +
                "\"${mode.value}\">${html}</body>"
    }

    private fun buildStyle(): String {
        val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels
        val screenDensity: Float = resources.displayMetrics.density
        // The full physical width in pixels is turned into CSS pixels and reduced slightly. For
        // example, 1080 px at density 2.75 gives 392.7, and 0.975 of that is about 382.9, which is
        // written as max-width 383px.
        val widthOfScreen = 0.975 * (screenWidth / screenDensity)
        val style: String = "<style type=\"text/css\">* { max-width:" +
                widthOfScreen.roundToInt() +
                "px }" +
                ".${ThemeMode.LIGHT.value} * {" +
                "    color: #000000!important;}" +
                ".${ThemeMode.DARK.value} * {" +
                "    color: #FFFFFF!important;}" +
                ".${ThemeMode.LIGHT.value} {" +
                "    background-color:#FFFFFF!important;}" +
                ".${ThemeMode.DARK.value} {" +
                "    background-color:#121212!important;}" +
                "a { color: #F02F2E; }" +
                "</style>"

        return style
    }

    /**
     * Maps the numeric type ids 1 to 3 to title strings; any other id gets the empty-string
     * resource.
     */
    private fun setToolbarTitle(agreementType: Int) {
        val text: String = when (agreementType) {
            1 -> getString(R.string.privacy_agreement)
            2 -> getString(R.string.offer)
            3 -> getString(R.string.partner_agreement)
            else -> getString(R.string.empty)
        }

        binding.toolbar.titleText = text
    }

    private fun onAgreeClick() {
    }

    private fun onBackClick(value: View?) {
        router.exit()
    }

    private fun onAcceptClick(value: View?) {
        reloadAgreement()
    }

    private fun onDeclineClick(value: View?) {
        onAgreeClick()
    }

    fun reloadAgreement() {
        presenter.loadAgreement()
    }

    /**
     * Moxy calls this to get the presenter instance. The presenter must already be injected here,
     * and agreementType is set before onFirstViewAttach starts the first load.
     */
    @ProvidePresenter
    fun providePresenter(): AgreementPresenter {
        presenter.agreementType = AgreementType.fromId(agreementLink)
        return presenter
    }

    override fun showAgreement(data: InfoPage) {
        binding.webView.settings.builtInZoomControls = false
        val text: String = buildHtml(data.content)
        binding.webView.loadDataWithBaseURL(
                null,
                text,
                "text/html; charset=utf-8",
                "utf-8",
                null
        )

        // The button is shown when the show_button flag is true; a missing key defaults to false
        // and hides it.
        binding.submitButton.visibility =
                when {
                    arguments == null -> View.VISIBLE
                    requireArguments().getBoolean(
                            ARG_BUTTON,
                            false
                    ) -> View.VISIBLE
                    else -> View.GONE
                }

        binding.submitButton.setOnClickListener { onDeclineClick(it) }

        binding.pageView.visibility = View.VISIBLE
        binding.toolbar.titleText = data.title
        // The title set from the page data is then replaced by the title mapped from the type id.
        setToolbarTitle(
                agreementLink
        )
    }

    override fun showError(value: Boolean) {
        binding.connectionError.root.visibility =
                if (value) View.VISIBLE else View.GONE
    }

    override fun showProgress(value: Boolean) {
        binding.loadingView.root.visibility =
                if (value) View.VISIBLE else View.GONE
    }

    override fun getLayoutResId(): Int = R.layout.fragment_agreement

    /**
     * The presenter and router are injected before super.onCreate because the base setup may ask
     * for the presenter, and the lateinit field would throw if it were not yet set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (hasComponent(LoginComponent::class.java)) {
            requireComponent(LoginComponent::class.java).inject(this)
        } else {
            requireComponent(DialogComponent::class.java).inject(this)
        }

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setOnClickListener { onBackClick(it) }
        binding.connectionError.refresh.setOnClickListener {
            onAcceptClick(it)
        }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.pluginState = WebSettings.PluginState.ON
    }

    override fun onViewReady() {
        super.onViewReady()

        // The toolbar and page view are padded for the status bar, and the page view also for the
        // navigation bar.
        binding.toolbar.applyInsetter {
            type(statusBars = true) { padding() }
        }
        binding.pageView.applyInsetter {
            type(statusBars = true) { padding() }
        }
        binding.pageView.applyInsetter {
            type(navigationBars = true) { padding() }
        }
    }
}
