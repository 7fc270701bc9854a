/*
 * Lets Moxy fill the presenter field of a BannerPagerFragment. Its single field, tagged
 * "presenter" with no id, holds a BannersPagerPresenter that the fragment's createPresenter
 * builds.
 */
package ru.obterel.android.feature.catalog.stories

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BannerPagerFragment$$PresentersBinder` : PresenterBinder<BannerPagerFragment>() {

    override fun getPresenterFields(): List<PresenterField<in BannerPagerFragment>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<BannerPagerFragment>("presenter", null, BannersPagerPresenter::class.java) {

        override fun bind(target: BannerPagerFragment, presenter: MvpPresenter<*>) {
            // The cast throws if the presenter given has another type.
            target.presenter = presenter as BannersPagerPresenter
        }

        override fun providePresenter(delegated: BannerPagerFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
