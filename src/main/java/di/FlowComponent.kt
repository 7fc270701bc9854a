package di

import ru.obterel.android.feature.catalog.screens.item.dialog.SelectorOfComboMenuItemsFragment

/**
 * A component that can inject the combo selector (app.di.DialogComponent is one).
 */
interface FlowComponent {
    fun inject(fragment: SelectorOfComboMenuItemsFragment)
}
