/*
 * Gives Moxy the single presenter field of BaseActivity, named "presenter" with no tag.
 * providePresenter asks the activity to create the presenter, and bind writes it into
 * target.presenter.
 */
package ru.obterel.android.view.base

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.obterel.android.presenter.BaseActivityPresenter

class `BaseActivity$$PresentersBinder` : PresenterBinder<BaseActivity>() {

    override fun getPresenterFields(): List<PresenterField<in BaseActivity>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<BaseActivity>("presenter", null, BaseActivityPresenter::class.java) {

        override fun bind(target: BaseActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter is not a BaseActivityPresenter.
            target.presenter = presenter as BaseActivityPresenter
        }

        override fun providePresenter(delegated: BaseActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
