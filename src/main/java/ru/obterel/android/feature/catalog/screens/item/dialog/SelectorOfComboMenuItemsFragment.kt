/*
 * Shows the combo modifier options of one group in a horizontal carousel that snaps page by page,
 * and sends the user's pick back to the opening screen. newInstance packs the models and title
 * into arguments, and createPresenter reads them back into the injected presenter, which renders
 * them on first attach. A tap goes to the presenter's selectModifier, which toggles selection and
 * redraws, then calls showComboModifier to post the result and close the screen. Dagger injection
 * in onCreate must happen before Moxy asks for the presenter.
 */
package ru.obterel.android.feature.catalog.screens.item.dialog

import adapter.ComboModifiersAdapter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.ui.base.BaseFragment
import app.ui.base.viewBinding
import combo.SelectorOfComboMenuItemsView
import app.indicator.DotsIndicatorDecoration
import dev.chrisbanes.insetter.applyInsetter
import app.di.DaggerFlowComponent
import di.FlowComponent
import javax.inject.Inject
import app.core.FragmentModule
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache
import app.ui.binding.ComboItemsBinding as FragmentSelectComboMenuItemsBinding
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter
import app.catalog2.ComboModifierModel
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router

class SelectorOfComboMenuItemsFragment : BaseFragment(), SelectorOfComboMenuItemsView {

    @Inject
    lateinit var appCache: AppCache

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var holder: NavigatorHolder

    private val bindingDelegate = viewBinding(FragmentSelectComboMenuItemsBinding::bind)
    private val binding by bindingDelegate

    private var diComponent: FlowComponent? = null

    companion object {

        fun newInstance(models: List<ComboModifierModel>, groupTitle: String): SelectorOfComboMenuItemsFragment {

            val fragment = SelectorOfComboMenuItemsFragment()

            val args = Bundle()
            // Models are stored as a Parcelable array under arg_models, and createPresenter casts
            // each element back to ComboModifierModel under the same key.
            args.putParcelableArray(
                "arg_models",
                models.toTypedArray()
            )
            args.putString("arg_group_title", groupTitle)
            fragment.arguments = args

            return fragment

        }

    }

    @Inject
    @InjectPresenter
    lateinit var presenter: SelectorOfComboMenuItemsPresenter

    /**
     * Lazy, because appCache is injected only in onCreate. The list starts empty and is filled by
     * showModifierGroups, and each click is forwarded to presenter.selectModifier.
     */
    private val adapter: ComboModifiersAdapter by lazy {
        ComboModifiersAdapter(
            items = emptyList(),
            width = appCache.screenWidth,
            callback = { comboModifier: ComboModifierModel,
                         event: CartItemPresenter.ModifierEvent.ModifierEventAction ->
                presenter.selectModifier(comboModifier, event)
            })
    }

    override val navigatorHolder get() = holder

    override val parentRouter get() = router

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies must be injected before the presenter is provided in super.onCreate
        setupComponent()
        super.onCreate(savedInstanceState)
    }

    override val layoutRes get() = R.layout.combo_items

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            toolbar.setOnClickListener { onBackClicked(it) }
            recyclerView.apply {
                adapter = this@SelectorOfComboMenuItemsFragment.adapter
                layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)

                // Snaps scrolling to one item per page and draws a DotsIndicatorDecoration tinted
                // with the indicator_divider colour.
                PagerSnapHelper().attachToRecyclerView(this)
                addItemDecoration(DotsIndicatorDecoration(ContextCompat.getColor(requireContext(), R.color.indicator_divider)))

            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        // Pads the list by the navigation bar inset and the toolbar by the status bar inset.
        binding.recyclerView.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }

        binding.toolbar.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
    }

    @ProvidePresenter
    fun createPresenter(): SelectorOfComboMenuItemsPresenter {

        // The !! throws if arg_models is absent, so the fragment has to be built through
        // newInstance.
        val models: List<ComboModifierModel> = requireArguments()
            .getParcelableArray("arg_models")!!
            .map { it as ComboModifierModel }
            .toList()

        requireArguments()
            .getString("arg_group_title").also {
                // With no title argument, setComboData is skipped and the presenter keeps its
                // empty list and empty title.
                if (it != null)
                    presenter.setComboData(
                        models,
                        it
                    )
            }

        // Returns the Dagger-injected instance, so Moxy uses that object as this screen's
        // presenter.
        return presenter
    }

    override fun showComboModifier(comboModifier: ComboModifierModel,
                                   event: CartItemPresenter.ModifierEvent.ModifierEventAction) {

        // Sends the modifier and its action as a Pair to whoever listens on this result key, then
        // closes the screen.
        appRouter.sendResult("selected_combo_modifier",
            Pair(comboModifier, event))
        appRouter.exit()

    }

    override fun showModifierGroups(models: List<ComboModifierModel>, groupTitle: String) {

        val selectedModifier = models.find { it.isSelected }

        // If the third model is selected, the index is 2 and the carousel opens on that page. With
        // no selection, find gives null and indexOf gives -1.
        val selectedModifierIndex = models.indexOf(selectedModifier)

        binding.toolbar.setTitleText(groupTitle)

        adapter.items = models
        binding.recyclerView.scrollToPosition(selectedModifierIndex)

    }

    private fun onBackClicked(view: View) {
        // parentRouter returns the injected router.
        parentRouter.exit()
    }

    private fun setupComponent() {

        val component = DaggerFlowComponent.builder()
            .activityRouter(activityRouter)
            .activityComponent(activityComponent)
            .fragmentModule(FragmentModule(this))
            .build()

        diComponent = component
        // inject fills appCache, router, holder and presenter, all of which later steps read.
        diComponent!!.inject(this)
    }

}
