/*
 * Connects the fragment's presenter to Moxy: the binder reports one presenter field, whose binding
 * gets the instance from the fragment's providePresenter and writes the bound presenter back into
 * the fragment's presenter property.
 */
package ru.obterel.android.feature.profile

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `EditProfileFlowFragment$$PresentersBinder` : PresenterBinder<EditProfileFlowFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in EditProfileFlowFragment>> {
        val presenterFields: MutableList<PresenterField<in EditProfileFlowFragment>> = ArrayList(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }

    /**
     * The tag is the field name, and no presenter id is given.
     */
    inner class PresenterFieldBinding : PresenterField<EditProfileFlowFragment>("presenter", null, EditProfilePresenter::class.java) {
        override fun bind(target: EditProfileFlowFragment, presenter: MvpPresenter<*>) {
            target.let {
                it.presenter = presenter as EditProfilePresenter
            }
        }

        override fun providePresenter(delegated: EditProfileFlowFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

}
