/*
 * A bottom sheet that lists catalog sort options and lets the user pick one. Dependency injection
 * fills the presenter in onCreate, and Moxy then obtains that same instance through
 * createPresenter. The presenter sends the options to the adapter through showSortList. A tapped
 * row goes to presenter.applySort, which dismisses the sheet through closeDialog once the sort has
 * been sent.
 */
package ru.obterel.android.feature.catalog.screens.home.dialog.sort

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import app.di.DialogComponent
import javax.inject.Inject
import app.model2.CatalogSortModel
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogSortCatalogBinding
import sortview.SortCatalogAdapter
import sortview.SortCatalogView

class SortCatalogDialog : BaseBottomSheet(), SortCatalogView {

    companion object Factory {
        fun createDialog() = SortCatalogDialog()
    }

    @Inject
    @InjectPresenter
    lateinit var presenter: SortCatalogPresenter

    private val binding by viewBinding(BindingFactory)

    /**
     * The adapter is built with the dialog, but its lambda reads presenter only when a row is
     * tapped, which is after injection.
     */
    private val sortAdapter = SortCatalogAdapter { sort -> presenter.applySort(sort) }

    override fun getLayoutResId(): Int {
        return R.layout.v_sort_list_with_title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the base onCreate, and it is skipped when no DialogComponent can
        // be found.
        if (hasComponent(DialogComponent::class.java)) {
            requireComponent(DialogComponent::class.java).inject(this)
        }

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupList();
    }

    private fun setupList() {
        binding.recycler.adapter = sortAdapter
        binding.recycler.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
    }


    /**
     * Returns the injected instance so Moxy uses it rather than building its own.
     */
    @ProvidePresenter
    fun createPresenter() = presenter

    override fun closeDialog() {
        dismiss()
    }

    override fun showSortList(
        sortList: List<CatalogSortModel>,
        currentSortModel: CatalogSortModel
    ) {
        sortAdapter.updateSort(sortList, currentSortModel)
    }

    private object BindingFactory : (View) -> DialogSortCatalogBinding {
        override fun invoke(view: View) = DialogSortCatalogBinding.bind(view)
    }
}
