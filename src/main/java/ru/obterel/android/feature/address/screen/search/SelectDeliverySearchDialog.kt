/*
 * A bottom sheet where the user types a query to pick either a delivery address or, for SELF
 * delivery, a department. Arguments written in newInstance are read in providePresenter to
 * configure the presenter before Moxy attaches it. The presenter pushes lists back through
 * showAddresses, which feeds the adapter. Text edits and the keyboard search action are forwarded
 * to the presenter. Tapping an item publishes it as a fragment result and closes the sheet.
 */
package ru.obterel.android.feature.address.screen.search

import address.AddressAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import app.ui.base.HeightBottomSheet
import app.ui.base.viewBinding
import app.di.CartConfirmationComponent
import app.di.DialogComponent
import di.SelectDeliveryComponent
import app.model2.Delivery.DeliveryType
import location.UserLocation
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import mvp.SelectDeliverySearchView
import ru.obterel.android.R
import app.ui.binding.SearchSheetBinding as DialogSelectDeliverySearchBinding
import address.model.AddressModel

class SelectDeliverySearchDialog : HeightBottomSheet(), SelectDeliverySearchView {

    private val binding by viewBinding(DialogSelectDeliverySearchBinding::bind)
    /**
     * Created lazily on first access in onViewCreated; each row click is routed to onAddressClick.
     */
    private val adapter by lazy { AddressAdapter(::onAddressClick) }

    private val dialogHeight = DIALOG_HEIGHT

    @InjectPresenter
    lateinit var presenter: SelectDeliverySearchPresenter

    @LayoutRes
    override fun getLayoutResId(): Int? = R.layout.dialog_select_delivery_search

    override val peekHeight: Int get() = dialogHeight

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects from whichever of the three components the host provides, checked in this order;
        // if none is present nothing is injected. This must run before super.onCreate because
        // providePresenter reads the lateinit presenter field, and reading it before injection
        // throws.
        when {
            hasComponent(SelectDeliveryComponent::class.java) ->
                requireComponent(SelectDeliveryComponent::class.java).inject(this)
            hasComponent(CartConfirmationComponent::class.java) ->
                requireComponent(CartConfirmationComponent::class.java).inject(this)
            hasComponent(DialogComponent::class.java) ->
                requireComponent(DialogComponent::class.java).inject(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This first access creates the lazy adapter.
        binding.recycler.setAdapter(adapter)
        initSearchInput()
        updateHint()
    }

    override fun showAddresses(addresses: List<AddressModel>) {
        // The placeholder appears only when a non-empty query returned nothing. For example, query
        // "ab" with zero matches hides the list and shows the placeholder, while an empty list
        // with empty input keeps the list area visible.
        val noResults = addresses.isEmpty() && binding.searchInput.text?.isNotEmpty() == true
        binding.nestedScroll.isVisible = !noResults
        binding.placeholder.isVisible = noResults
        adapter.submitList(addresses)
    }

    private fun initSearchInput() {
        val searchInput = binding.searchInput
        searchInput.requestFocus()
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every edit, including clearing the field, goes to the presenter, which decides
            // whether to debounce, filter locally or restore the full list.
            override fun afterTextChanged(s: Editable?) {
                presenter.onSearchTextChanged(s.toString())
            }
        })
        // The keyboard search action calls searchAddresses directly, so it skips the debounce on
        // searchSubject. Returning false leaves the action unconsumed, so default IME handling
        // still runs.
        searchInput.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter.searchAddresses(v.text.toString())
            }
            false
        }
    }

    private fun onAddressClick(address: AddressModel) {
        // The chosen address travels as a Serializable under a fixed key, and the listener
        // registered for the request key receives it before the sheet is dismissed.
        Bundle(1)
            .apply { putSerializable("ru.dlvry.sushimama.bundle.DELIVERY_ADDRESS", address) }
            .also { setFragmentResult("ru.dlvry.sushimama.request.DELIVERY_ADDRESS", it) }

        dismiss()
    }

    /**
     * Runs in onViewCreated, after onCreate has configured the presenter. UNDEFINED and any other
     * type fall back to the delivery title.
     */
    private fun updateHint() {
        binding.searchInput.setHint(
            when (presenter.delivery) {
                DeliveryType.DELIVERY -> R.string.search_address_delivery_title
                DeliveryType.SELF -> R.string.search_self_delivery_title
                else -> R.string.search_address_delivery_title
            }
        )
    }

    @ProvidePresenter
    fun providePresenter(): SelectDeliverySearchPresenter {
        // Without arguments the presenter keeps its defaults: UNDEFINED type, city -1 and no
        // location. A location counts as present only when the latitude key exists, and
        // newInstance writes that key only together with the longitude.
        arguments?.let {
            val deliveryTypeOrdinal = it.getInt(ARG_DELIVERY_TYPE)
            val cityId = it.getInt(ARG_CURRENT_CITY_ID)
            val lat = it.getDouble(ARG_CURRENT_LOCATION_LAT)
            val lng = it.getDouble(ARG_CURRENT_LOCATION_LNG)

            presenter.configure(
                deliveryTypeOrdinal,
                cityId,
                if (it.containsKey(ARG_CURRENT_LOCATION_LAT)) UserLocation(lat, lng) else null
            )
        }
        return presenter
    }

    companion object {
        private const val ARG_DELIVERY_TYPE = "delivery_type"
        private const val ARG_CURRENT_CITY_ID = "current_city_id"
        private const val ARG_CURRENT_LOCATION_LAT = "current_location_lat"
        private const val ARG_CURRENT_LOCATION_LNG = "current_location_lng"

        private const val DIALOG_HEIGHT = 75

        /**
         * deliveryTypeOrdinal must be a valid DeliveryType ordinal because the presenter indexes
         * entries with it.
         */
        fun newInstance(
            deliveryTypeOrdinal: Int,
            currentCityId: Int,
            currentLocationLat: Double?,
            currentLocationLng: Double?
        ): SelectDeliverySearchDialog {
            return SelectDeliverySearchDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_DELIVERY_TYPE, deliveryTypeOrdinal)
                    putInt(ARG_CURRENT_CITY_ID, currentCityId)
                    // If either coordinate is null, both are omitted, so the presenter gets a null
                    // location.
                    if (currentLocationLat != null && currentLocationLng != null) {
                        putDouble(ARG_CURRENT_LOCATION_LAT, currentLocationLat)
                        putDouble(ARG_CURRENT_LOCATION_LNG, currentLocationLng)
                    }
                }
            }
        }
    }
}
