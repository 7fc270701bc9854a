/*
 * Shows a bonus program screen. onCreate first builds a Dagger component that injects the router,
 * navigator holder and presenter, and Moxy then takes that presenter through providePresenter. The
 * presenter pushes a BonusProgram into showProgram, which fills the level list, sets or hides the
 * status-period title, and turns the agreement title into a tappable link. The component field is
 * shared, so get() and providePresenter only work after injectDependencies has run.
 */
package ru.obterel.android.feature.bonus.program

import O9.BonusProgramAdapter
import O9.BonusProgramView
import app.ui.binding.BonusLevelsBinding as FragmentBonusProgramBinding
import app.di.DaggerFlowComponent
import app.di.DialogComponent
import app.core.FragmentModule
import extensions.hide
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import app.ui.base.viewBinding
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.model2.BonusProgram
import qc.ClickableLinkSpan
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import javax.inject.Provider
import dev.chrisbanes.insetter.applyInsetter
import types.AgreementType as AgreementSource

class BonusProgramFragment : BaseFragment(), Provider<DialogComponent>, BonusProgramView {

    /**
     * This stays null until injectDependencies runs in onCreate, and the !! in get() throws if it
     * is read before then.
     */
    private var component: DialogComponent? = null

    override val layoutRes = 2131492995
    override val containerId = R.id.content_view

    @Inject lateinit var router: Router
    @Inject lateinit var holder: NavigatorHolder
    override val parentRouter: Router get() = router
    override val navigatorHolder: NavigatorHolder get() = holder

    @Inject @InjectPresenter lateinit var presenter: BonusProgramPresenter

    private val adapter by lazy { BonusProgramAdapter() }

    private val binding: FragmentBonusProgramBinding by viewBinding(FragmentBonusProgramBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields already hold values when the
        // base class's onCreate runs.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            bonusLevelList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            bonusLevelList.adapter = adapter
            bonusLevelList.isNestedScrollingEnabled = false

            // The bottom icon is padded for the navigation bar and the toolbar for the status bar,
            // so neither is drawn under the system bars.
            firstRuleIcon.applyInsetter {
                type(navigationBars = true) {
                    padding()
                }
            }
            toolbar.applyInsetter {
                type(statusBars = true) {
                    padding()
                }
            }
            // A tap anywhere on the toolbar, not just on an icon, leaves the screen through the
            // router.
            toolbar.setOnClickListener(this@BonusProgramFragment::onBackClick)
        }
    }

    private fun onBackClick(view: View?) {
        router.exit()
    }

    private fun injectDependencies() {
        component = DaggerFlowComponent.builder()
                .appComponent(appComponent)
                .activityComponent(activityComponent)
                .fragmentModule(FragmentModule(this))
                .build()
        component!!.inject(this)
    }

    /**
     * This returns the component built in onCreate for whoever asks this fragment for a
     * DialogComponent.
     */
    override fun get() = component!!

    @ProvidePresenter
    fun providePresenter(): BonusProgramPresenter = presenter

    override fun showProgram(program: BonusProgram) {
        adapter.submitLevels(program.levels)

        // The period is shown only for values from 1 to 365. For example, 0, -5 or 400 hides the
        // title instead.
        if (program.statusPeriod in 1..365) {
            binding.title.text = getString(R.string.bonus_program_status_period, program.statusPeriod.toString())
        } else {
            binding.title.hide()
        }

        binding.regPersonalCheckText.text = buildClickableTitle(program.agreementLinkTitle, program.agreementPageId)
        // Without LinkMovementMethod the TextView never sends taps to the span's onClick.
        binding.regPersonalCheckText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun buildClickableTitle(title: String, id: Int): SpannableStringBuilder {
        val termsLabel = SpannableStringBuilder()
        // The builder is still empty here, so buffer is 0 and the span covers the whole title. For
        // example, a 12-character title gets a span from 0 to 12.
        val buffer = termsLabel.length
        termsLabel.append(title)

        termsLabel.setSpan(object : ClickableLinkSpan() {
            // Every tap opens the BONUS_CARD agreement screen.
            override fun onClick(view: View) = router.navigateTo(ScreenRouter.openAgreement(AgreementSource.BONUS_CARD))
        }, buffer, termsLabel.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return termsLabel
    }

    companion object
}
