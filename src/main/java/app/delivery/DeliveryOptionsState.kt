/*
 * Keeps the chosen delivery type, the selected address and one address selector for each delivery
 * type the current city offers. updateFromCart seeds the address and type from the cart. The
 * onCity methods rebuild the type list and the selectors from a City; until one of them runs,
 * addresses is empty and strategyAddress is null. Reads of addresses, strategyAddress and
 * secondaryAddress always go through the selector for the current type.
 */
package app.delivery

import location.UserLocation
import address.model.AddressModel
import address.model.toUnknownAddressWithCityId
import address.selection.AddressSelector
import address.selection.AddressSelectorFactory
import app.model2.Address
import app.model2.Cart
import app.model2.City
import app.model2.Delivery.DeliveryType

class DeliveryOptionsState {

    var userLocation: UserLocation? = null
        private set

    private var _deliveryType = DeliveryType.DELIVERY
    val deliveryType: DeliveryType
        get() = _deliveryType
    private var selectedAddress: AddressModel? = null
    private var cartTotal: Int? = null
    private var availableDeliveryTypes: List<DeliveryType> = emptyList()

    private var strategies: Map<DeliveryType, AddressSelector<*>> = emptyMap()
    private var userAddresses: List<Address> = emptyList()

    private fun currentStrategy(): AddressSelector<*>? = strategies[deliveryType]

    val addresses: List<AddressModel>
        get() = currentStrategy()?.addressList ?: emptyList()

    val strategyAddress: AddressModel?
        get() = currentStrategy()?.currentAddress

    /**
     * Copies the current selector's address into selectedAddress; when the selector has none, the
     * earlier value is kept.
     */
    private fun loadStrategyAddress() {
        currentStrategy()?.currentAddress?.let { selectedAddress = it }
    }

    val deliveryTypes: List<DeliveryType>
        get() = availableDeliveryTypes

    val secondaryAddress: AddressModel?
        get() = currentStrategy()?.firstAddress

    private fun refreshDeliveryOptions(currentCity: City) {
        // DELIVERY is added before SELF, so the fallback below prefers delivery. For example, a
        // city without delivery but with a self department yields just SELF, and a current
        // DELIVERY type switches to SELF.
        availableDeliveryTypes = buildList {
            if (currentCity.hasDelivery) {
                add(DeliveryType.DELIVERY)
            }
            if (currentCity.departments.any { it.isSelf }) {
                add(DeliveryType.SELF)
            }
        }

        strategies = buildMap {
            availableDeliveryTypes.forEach { type ->
                if (type == DeliveryType.DELIVERY) {
                    put(
                        type,
                        AddressSelectorFactory.createDeliverySelector(currentCity, userAddresses, selectedAddress)
                    )
                }
                if (type == DeliveryType.SELF) {
                    put(
                        type,
                        AddressSelectorFactory.createSelfSelector(currentCity, selectedAddress, cartTotal)
                    )
                }
            }
        }

        if (deliveryType !in availableDeliveryTypes) {
            // When no types are available, the old type is kept and currentStrategy returns null.
            _deliveryType = availableDeliveryTypes.firstOrNull() ?: _deliveryType
        }
    }

    fun updateFromCart(cart: Cart, userLocation: UserLocation?, userAddresses: List<Address>) {
        this.userAddresses = userAddresses
        this.userLocation = userLocation
        cartTotal = cart.selectedDepartmentId

        // Falls back to an unknown address built from the user's location, or to null when neither
        // exists. The selectors only see this address after the next city refresh rebuilds them.
        selectedAddress = cart.address
            ?.toUnknownAddressWithCityId(cart.cityId)
            ?: userLocation?.let { AddressModel.DeliveryAddressModel.UnknownAddressModel(it) }

        if (cart.type != deliveryType) {
            // Any cart type other than SELF is treated as DELIVERY.
            _deliveryType = when (cart.type) {
                DeliveryType.DELIVERY -> DeliveryType.DELIVERY
                DeliveryType.SELF -> DeliveryType.SELF
                else -> DeliveryType.DELIVERY
            }
        }
    }

    fun updateStrategyAddress(newAddress: AddressModel) {
        currentStrategy()?.updateAddress(newAddress)
    }

    fun onCityChanged(currentCity: City) {
        // Saving the address first carries the one chosen in the old selectors into the rebuilt
        // ones.
        loadStrategyAddress()
        refreshDeliveryOptions(currentCity)
    }

    fun onCityChangedResetAddress(currentCity: City) {
        selectedAddress = null
        refreshDeliveryOptions(currentCity)
    }

    fun onCityRefreshed(currentCity: City) {
        refreshDeliveryOptions(currentCity)
    }

    fun setDeliveryType(newType: DeliveryType) {
        // The old type's address is saved before switching and then pushed into the new type's
        // selector. If the new type has no selector, the push does nothing.
        this.loadStrategyAddress()
        this._deliveryType = newType
        this.selectedAddress?.let(::updateStrategyAddress)
    }

    fun updateUserLocation(new: UserLocation) {
        userLocation = new
    }
}
