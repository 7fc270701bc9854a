package ru.obterel.android.feature.address.screen.map

import android.view.View
import app.ui.binding.AddressSelectionBinding as FragmentSelectDeliveryBinding

// Function reference to FragmentSelectDeliveryBinding.bind, used to bind the fragment's view.
internal object ViewBindingFunction : (View) -> FragmentSelectDeliveryBinding {
    override fun invoke(p1: View): FragmentSelectDeliveryBinding {
        return FragmentSelectDeliveryBinding.bind(p1)
    }
}
