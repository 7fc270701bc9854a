/*
 * Drives the sort dialog. On first attach it fetches the sort options with the current choice and
 * shows them. Applying a sort sends it to a use case and closes the dialog once that succeeds.
 * Both requests report failures through showErrorMessage with the exception message.
 */
package ru.obterel.android.feature.catalog.screens.home.dialog.sort

import callback.ResultCallback
import javax.inject.Inject
import app.model2.CatalogSortModel
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import sortview.SortCatalogView
import app.usecase2.GetSortCatalogUseCase as GetCatalogSortUseCase
import app.usecase2.SendSortCatalogUseCase

@InjectViewState
class SortCatalogPresenter @Inject constructor(
    private val sendSortCatalogUseCase: SendSortCatalogUseCase,
    private val catalogSortModel: GetCatalogSortUseCase
) : BasePresenter<SortCatalogView>() {

    fun loadSortList() {
        // The result pair holds the option list first and the active option second; this request
        // passes null as its argument.
        catalogSortModel.execute(object : ResultCallback<Pair<List<CatalogSortModel>, CatalogSortModel>>() {
            override fun onSuccess(data: Pair<List<CatalogSortModel>, CatalogSortModel>) {
                viewState.showSortList(data.first, data.second)
            }

            override fun onError(e: Throwable) {
                viewState.showErrorMessage(e.message)
            }
        }, null)
    }

    fun applySort(sort: CatalogSortModel) {
        sendSortCatalogUseCase.execute(object : ResultCallback<Boolean>() {
            // The Boolean result is not checked, so any success closes the dialog.
            override fun onSuccess(data: Boolean) {
                viewState.closeDialog()
            }

            override fun onError(e: Throwable) {
                viewState.showErrorMessage(e.message)
            }
        }, sort)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadSortList()
    }
}
