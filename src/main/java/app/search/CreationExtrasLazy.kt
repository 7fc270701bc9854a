package app.search

import androidx.fragment.app.M_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.P_2
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class CreationExtrasLazy(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerProducer: Lazy<P_2>
): Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: M_2.a(ownerProducer).let {
            (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        } ?: CreationExtras.Empty
    }
}
