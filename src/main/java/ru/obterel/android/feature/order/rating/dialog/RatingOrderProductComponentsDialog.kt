/*
 * Bottom sheet for rating the nested components of one order item. newInstance puts the parent
 * title and the component list into the arguments. providePresenter reads the list back and hands
 * it to the presenter, and the adapter then reports every rating change to the presenter. The
 * Apply button asks the presenter to save the drafts, and the presenter dismisses the sheet
 * through close.
 */
package ru.obterel.android.feature.order.rating.dialog

import app.checkout.adapters.ComponentsAdapter
import android.os.Build
import android.os.Bundle
import android.view.View
import app.ui.base.HeightBottomSheet
import app.ui.base.viewBinding
import componentview.RatingOrderProductComponentsView
import app.ui.binding.OrderProductsBinding as DialogRatingOrderProdcutComponentsBinding
import app.di.DialogComponent
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.rating.RatingOrderScoreModel
import ru.obterel.android.R

class RatingOrderProductComponentsDialog :
    HeightBottomSheet(),
    RatingOrderProductComponentsView {

    /**
     * Fixed value returned as the sheet's peek height.
     */
    private val themeResId = 22
    private val binding: DialogRatingOrderProdcutComponentsBinding by viewBinding(DialogRatingOrderProdcutComponentsBinding::bind)

    private val adapter: ComponentsAdapter by lazy {
        // Rating changes from the adapter go straight to the presenter's draft list. Being lazy,
        // the adapter is built on first access in onViewCreated, after onCreate.
        ComponentsAdapter(presenter::changeDishScore)
    }

    @InjectPresenter
    lateinit var presenter: RatingOrderProductComponentsPresenter

    override fun getLayoutResId(): Int?
        = R.layout.dialog_rating_order_prodcut_components

    override val peekHeight: Int get() = themeResId

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so dependencies are set before the base class's
        // onCreate runs.
        requireComponent(DialogComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitleText(buildTitle())
        binding.rvOrderProductComponents.adapter = adapter
        binding.buttonApply.setOnClickListener { presenter.saveComponents() }
    }

    private fun buildTitle(): String = buildString {
        // A missing or empty title gives only the base title text. Otherwise the parent name is
        // appended in quotes, for example a parent "Pizza" gives the base title followed by
        // "Pizza" in quotes.
        val parentTitle = requireArguments().getString(ARG_COMPONENTS_TITLE, "")
        append(getString(R.string.order_rating_components_title))
        if (parentTitle.isNotEmpty()) {
            append(" \"$parentTitle\"")
        }
    }

    override fun showComponents(components: List<RatingOrderScoreModel>) {
        adapter.setItems(components)
    }

    @ProvidePresenter
    fun providePresenter(): RatingOrderProductComponentsPresenter {
        // API 33 and later use the typed getter, older versions the deprecated one. A missing list
        // gives null, which setComponents ignores.
        val components = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments()
                .getParcelableArrayList(ARG_COMPONENTS, RatingOrderScoreModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelableArrayList(ARG_COMPONENTS)
        }
        presenter.setComponents(components)
        return presenter
    }

    override fun close() {
        dismiss()
    }

    companion object {

        /**
         * Keys written by newInstance and read back by buildTitle and providePresenter.
         */
        private const val ARG_COMPONENTS_TITLE = "androidx.multidex.rating_components.title"
        private const val ARG_COMPONENTS = "androidx.multidex.rating_components.components"

        fun newInstance(
            componentsParentTitle: String,
            components: ArrayList<RatingOrderScoreModel>
        ): RatingOrderProductComponentsDialog {
            val fragment = RatingOrderProductComponentsDialog()
            val args = Bundle(2).apply {
                putString(ARG_COMPONENTS_TITLE, componentsParentTitle)
                putParcelableArrayList(ARG_COMPONENTS, components)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
