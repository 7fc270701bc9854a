/*
 * Lets Moxy fill the presenter field of a BannerFragment. Its single field, tagged "presenter"
 * with no id, gets a BannerNewPresenter made by the fragment's providePresenter.
 */
package ru.obterel.android.feature.catalog.stories

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BannerFragment$$PresentersBinder` : PresenterBinder<BannerFragment>() {

    override fun getPresenterFields(): List<PresenterField<in BannerFragment>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<BannerFragment>("presenter", null, BannerNewPresenter::class.java) {

        override fun bind(target: BannerFragment, presenter: MvpPresenter<*>) {
            // The cast throws if the presenter given has another type.
            target.presenter = presenter as BannerNewPresenter
        }

        override fun providePresenter(delegated: BannerFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
