/*
 * Edits the dialog's components on copies, so rating changes stay in draftComponents.
 * saveComponents then writes each draft rating back onto the original item at the same index and
 * closes the view. Leaving without Apply keeps the originals unchanged.
 */
package ru.obterel.android.feature.order.rating.dialog

import componentview.RatingOrderProductComponentsView
import moxy.InjectViewState
import app.rating.RatingOrderScoreModel
import ru.obterel.android.presenter.BasePresenter

@InjectViewState
class RatingOrderProductComponentsPresenter : BasePresenter<RatingOrderProductComponentsView>() {

    private var components: ArrayList<RatingOrderScoreModel> = arrayListOf()
    private var draftComponents: List<RatingOrderScoreModel> = emptyList()

    private fun showComponents() {
        viewState.showComponents(draftComponents)
    }

    fun changeDishScore(rating: Float, itemIndex: Int) {
        draftComponents[itemIndex].rating = rating
    }

    fun setComponents(components: ArrayList<RatingOrderScoreModel>?) {
        // Null or empty input keeps both lists empty, so nothing is shown or saved.
        if (!components.isNullOrEmpty()) {
            this.components = components
            this.draftComponents = components.map { it.copy() }
        }
    }

    fun saveComponents() {
        draftComponents.forEachIndexed { index, item ->
            components[index].rating = item.rating
        }
        viewState.close()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        showComponents()
    }
}
