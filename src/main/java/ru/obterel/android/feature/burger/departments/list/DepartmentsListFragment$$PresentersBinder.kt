/*
 * Declares for Moxy that the fragment's `presenter` field holds a DepartmentsListPresenter with no
 * tag. The presenter comes from the fragment's providePresenter, and bind writes it back into that
 * field through an unchecked cast.
 */
package ru.obterel.android.feature.burger.departments.list

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `DepartmentsListFragment$$PresentersBinder` : PresenterBinder<DepartmentsListFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in DepartmentsListFragment>> =
        mutableListOf<PresenterField<in DepartmentsListFragment>>().apply {
            add(PresenterFieldBinding())
        }

    open inner class PresenterFieldBinding :
        PresenterField<DepartmentsListFragment>("presenter",
            null,
            DepartmentsListPresenter::class.java) {

        @Suppress("UNCHECKED_CAST")
        override fun bind(target: DepartmentsListFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as DepartmentsListPresenter
        }

        /**
         * Creation is left to the fragment, which returns its injected instance after loading the
         * department list into it.
         */
        override fun providePresenter(delegated: DepartmentsListFragment): MvpPresenter<*> =
            delegated.providePresenter()
    }
}
