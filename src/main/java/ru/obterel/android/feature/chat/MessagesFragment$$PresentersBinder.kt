/*
 * Gives Moxy the presenter field of MessagesFragment. getPresenterFields returns one field entry:
 * its providePresenter asks the fragment to build the presenter, and its bind stores that
 * presenter in the fragment's presenter property.
 */
package ru.obterel.android.feature.chat

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// Moxy finds this binder by the fragment's class name plus "$$PresentersBinder".
class `MessagesFragment$$PresentersBinder` :
    PresenterBinder<MessagesFragment>() {

    override fun getPresenterFields(): List<PresenterField<in MessagesFragment>> {
        // The capacity of 1 matches the single field that is added.
        return ArrayList<PresenterField<in MessagesFragment>>(1).apply {
            add(PresenterFieldBinder())
        }
    }

    inner class PresenterFieldBinder : PresenterField<MessagesFragment>(
        "presenter",
        null,
        MessagesPresenter::class.java
    ) {
        override fun bind(target: MessagesFragment, presenter: MvpPresenter<*>) {
            // The field is declared with MessagesPresenter as its class, so any presenter of
            // another type fails this cast with a ClassCastException.
            target.presenter = presenter as MessagesPresenter
        }

        override fun providePresenter(delegated: MessagesFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }

}
