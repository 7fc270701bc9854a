/*
 * Supplies CreationExtras for a ViewModel lookup: the explicit producer wins, else the owner's
 * default extras if it offers them, else CreationExtras.Empty.
 */
package app.search

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class CreationExtrasLazy(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerProducer: Lazy<ViewModelStoreOwner>
): Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The owner Lazy is only resolved when no extras producer was given.
        return extrasProducer?.invoke() ?: ownerProducer.value.let {
            (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        } ?: CreationExtras.Empty
    }
}
