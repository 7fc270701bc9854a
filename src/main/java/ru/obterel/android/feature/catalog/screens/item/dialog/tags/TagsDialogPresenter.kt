/*
 * Loads a catalog item by id, first from the local use case and, if that fails, once from the
 * remote one. It then shows only the tags that have an icon, or dismisses the view.
 */
package ru.obterel.android.feature.catalog.screens.item.dialog.tags

import tags.TagsDialogView
import callback.ResultCallback
import app.model2.CatalogItem
import app.model2.TagItem
import app.usecase2.GetCatalogItemLocalUseCase
import app.usecase2.GetCatalogItemRemoteUseCase
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter

@InjectViewState
class TagsDialogPresenter(
    private val getCatalogItemFromLocalUseCase: GetCatalogItemLocalUseCase,
    private val getCatalogItemFromRemoteUseCase: GetCatalogItemRemoteUseCase
) : BasePresenter<TagsDialogView>() {
    /**
     * Stays 0 unless setItemId runs before the first view attach, since loading starts there.
     */
    private var itemId = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadTags()
    }

    fun setItemId(id: Int) {
        itemId = id
    }

    private fun loadTags(remote: Boolean = false) {
        val useCase = if (remote) {
            getCatalogItemFromRemoteUseCase
        } else {
            getCatalogItemFromLocalUseCase
        }
        useCase.execute(object : ResultCallback<CatalogItem>() {
            override fun onSuccess(item: CatalogItem) {
                val tags = item.tagsItem
                val tagItems = ArrayList<TagItem>()
                for (tag in tags) {
                    if (tag.icon != null) tagItems.add(tag)
                }
                // For three tags where one has a null icon, two are shown; if no tag has an icon,
                // the dialog closes instead of showing an empty list.
                if (tagItems.isEmpty()) viewState.dismiss() else viewState.showTags(tagItems)
            }

            override fun onError(throwable: Throwable) {
                // Falls back to the remote source when the local one fails
                if (remote) viewState.dismiss() else loadTags(true)
            }
        }, itemId)
    }
}
