/*
 * Binds an already inflated view to a CheckoutBinding, imported here as
 * FragmentCartConfirmationBinding, so the object can serve as a view binder.
 */
package ru.obterel.android.feature.cart.confirmation

import android.view.View
import app.ui.binding.CheckoutBinding as FragmentCartConfirmationBinding

internal object ViewBinderFunction : (View) -> FragmentCartConfirmationBinding {
    override fun invoke(p1: View): FragmentCartConfirmationBinding {
       return FragmentCartConfirmationBinding.bind(p1)
    }
}
