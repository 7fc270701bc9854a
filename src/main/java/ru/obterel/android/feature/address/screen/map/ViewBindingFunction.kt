package ru.obterel.android.feature.address.screen.map

import android.view.View
import databinding.FragmentSelectDeliveryBinding
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to FragmentSelectDeliveryBinding.bind, used to bind the fragment's view.
internal object ViewBindingFunction : FunctionReferenceImpl(1, FragmentSelectDeliveryBinding::class.java, "bind", "bind(Landroid/view/View;)Lru/obterel/android/databinding/FragmentSelectDeliveryBinding;", 0), (View) -> FragmentSelectDeliveryBinding {
    override fun invoke(p1: View): FragmentSelectDeliveryBinding {
        return FragmentSelectDeliveryBinding.bind(p1)
    }
}
