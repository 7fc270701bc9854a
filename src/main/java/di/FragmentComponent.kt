package di

import app.di.StopListComponent
import ru.obterel.android.feature.address.SelectDeliveryFlowFragment
import ru.obterel.android.feature.address.screen.city.SelectCityDialog
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment

/**
 * The delivery setup flow's component (built by app.di.SelectDeliveryFlowComponent): the flow
 * container, the city choice, the map and the search sheet, and the stop-list dialog.
 */
interface FragmentComponent : SelectCityComponent, SelectDeliveryComponent, StopListComponent {
    fun inject(fragment: SelectAddressOnMapFragment)

    fun inject(dialog: SelectCityDialog)

    fun inject(fragment: SelectDeliveryFlowFragment)
}
