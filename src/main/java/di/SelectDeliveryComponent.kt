package di

import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog

/**
 * A component that can inject the address search sheet.
 */
interface SelectDeliveryComponent {
    fun inject(dialog: SelectDeliverySearchDialog)
}
