/*
 * Supplies a new TagsDialogViewState each time Moxy asks for the view state of
 * TagsDialogPresenter.
 */
package ru.obterel.android.feature.catalog.screens.item.dialog.tags

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import tags.TagsDialogViewState

class `TagsDialogPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = TagsDialogViewState()
}
