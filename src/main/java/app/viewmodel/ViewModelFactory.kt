package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Makes the screens' view models from the providers the graph holds for each view model class
 * (for example SearchDishViewModel for the dish search).
 */
class ViewModelFactory(
    private val providers: Map<Class<out ViewModel>, Provider<out ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val provider = providers[modelClass]
            ?: providers.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("Unknown view model class $modelClass")
        return provider.get() as T
    }
}
