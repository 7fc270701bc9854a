/*
 * Lets Moxy attach a CourierPositionPresenter to the fragment. The binder reports one presenter
 * field, named "presenter" with a null tag; its providePresenter asks the fragment for the
 * instance, and its bind writes the result back into the fragment's field.
 */
package ru.obterel.android.feature.courier

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// Class name follows Moxy's binder naming, by which it is looked up
class `CourierPositionFragment$$PresentersBinder` : PresenterBinder<CourierPositionFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CourierPositionFragment>> {
        return mutableListOf<PresenterField<in CourierPositionFragment>>(PresenterFieldBinder())
    }

    inner class PresenterFieldBinder : PresenterField<CourierPositionFragment>(
        "presenter",
        null,
        CourierPositionPresenter::class.java
    ) {
        override fun bind(
            target: CourierPositionFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast holds because the field declares CourierPositionPresenter as its presenter
            // class.
            target.presenter = presenter as CourierPositionPresenter
        }

        override fun providePresenter(
            delegated: CourierPositionFragment
        ): MvpPresenter<*> {
            val presenter = delegated.providePresenter()
            return presenter
        }
    }
}
