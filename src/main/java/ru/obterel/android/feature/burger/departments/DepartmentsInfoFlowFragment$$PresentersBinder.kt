/*
 * Lets Moxy manage DepartmentsInfoFlowFragment's one presenter field under the tag "presenter". A
 * new presenter comes from the fragment's providePresenter. bind then writes the instance Moxy
 * holds into the fragment's presenter field, cast to DepartmentsInfoPresenter.
 */
package ru.obterel.android.feature.burger.departments

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `DepartmentsInfoFlowFragment$$PresentersBinder` : PresenterBinder<DepartmentsInfoFlowFragment>() {

    override fun getPresenterFields(): List<PresenterField<in DepartmentsInfoFlowFragment>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<DepartmentsInfoFlowFragment>("presenter", null, DepartmentsInfoPresenter::class.java) {

        override fun bind(target: DepartmentsInfoFlowFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as DepartmentsInfoPresenter
        }

        override fun providePresenter(delegated: DepartmentsInfoFlowFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
