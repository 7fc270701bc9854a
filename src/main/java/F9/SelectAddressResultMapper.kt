/*
 * Wraps SelectAddressOnMapPresenter.mapResult as a function object with a fixed address model, so
 * a stream can turn each raw result into a DeliveryAddressModel.
 */
package F9

import address.model.AddressModel.DeliveryAddressModel
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapPresenter

class SelectAddressResultMapper constructor(private val presenter: SelectAddressOnMapPresenter, private val model: DeliveryAddressModel) : (Any) -> DeliveryAddressModel {

    override fun invoke(result: Any): DeliveryAddressModel {
        return presenter.mapResult(model, result)
    }
}
