/*
 * Loads the user's year review when the first view attaches, sends it to the view and keeps the
 * reward promocode for later copy requests. A load error closes the view.
 */
package ru.obterel.android.feature.user_year_review.flow

import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import io.reactivex.rxkotlin.addTo
import rx.applySchedulers
import io.reactivex.rxkotlin.subscribeBy
import usecase.GetUserBrivoNoUseCase

@InjectViewState
class UserBrivoNoPresenter(private val getUserBrivoNoUseCase: GetUserBrivoNoUseCase) :
    BasePresenter<UserBrivoNoView>() {

    private var promocode: String? = null

    private fun loadUserReview() {
        getUserBrivoNoUseCase.execute()
            .applySchedulers()
            .doAfterSuccess { userReview ->
                viewState.showUserReview(userReview)
                promocode = userReview.reward?.promocode
            }
            .subscribeBy(onError = { viewState.close() })
            .addTo(disposables)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadUserReview()
    }
    fun copyPromocode() {
        // Null until a review with a reward has loaded, so copy requests made earlier, or made
        // when the code is blank, do nothing.
        if(promocode.isNullOrBlank().not()) {
            viewState.copyPromocode(promocode!!)
        }
    }
}
