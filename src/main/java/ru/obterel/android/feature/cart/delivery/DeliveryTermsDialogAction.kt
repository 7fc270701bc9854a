/*
 * No-argument action that tells the presenter to show the delivery terms dialog.
 */
package ru.obterel.android.feature.cart.delivery

internal class DeliveryTermsDialogAction(
    private val presenter: CartDeliveryPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.showDeliveryTermsDialog()
    }
}
