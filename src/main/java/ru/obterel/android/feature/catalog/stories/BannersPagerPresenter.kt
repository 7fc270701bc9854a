/*
 * Holds the promo page ids and the page to open first. initPages must run before the view first
 * attaches, since onFirstViewAttach reads the lateinit pageIdArray. The view then gets the items
 * and jumps, without animation, to the index that PageIndexes.indexOfPage finds for pageId.
 */
package ru.obterel.android.feature.catalog.stories

import delegates.PageIdStorage
import delegates.PageIdStorages
import moxy.InjectViewState
import pages.PageIndexes
import ru.obterel.android.presenter.BasePresenter
import views.BannerPagerView

@InjectViewState
class BannersPagerPresenter : BasePresenter<BannerPagerView>() {

    private lateinit var pageIdArray: IntArray
    private val pageIdStorage: PageIdStorage = PageIdStorages.Default.create()

    private var pageId: Int by pageIdStorage

    override fun onFirstViewAttach() {
        viewState.showItems(pageIdArray)
        showInitialPage()
    }

    private fun showInitialPage() {
        val startIdx = PageIndexes.indexOfPage(pageIdArray, pageId)
        viewState.navigateToPageByIndex(startIdx, false)
    }

    fun initPages(pageId: Int, pageIdArray: IntArray) {
        this.pageIdArray = pageIdArray
        this.pageId = pageId
    }
}
