/*
 * Lets the user choose a city, a delivery type, and then either an address under the map centre or
 * a pickup point tapped on the map. User actions in the views, map touches, and results from the
 * child city and search dialogs all go to SelectAddressOnMapPresenter. The presenter calls back
 * through the DeliveryView methods to redraw the bottom sheet, placemarks and chips, and to open
 * dialogs or move to another screen. Arguments set in newInstance decide whether a back button is
 * shown and whether leaving exits or replaces the root screen.
 */
package ru.obterel.android.feature.address.screen.map

import F9.DeliveryView
import address.model.AddressModel
import address.model.AddressModel.DepartmentAddressModel
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import androidx.core.view.isVisible
import app.di.CartConfirmationComponent
import app.screen.tracking.TrackedActivity
import app.ui.base.viewBinding
import app.ui.binding.AddressSelectionBinding as FragmentSelectDeliveryBinding
import com.github.terrakok.cicerone.Router
import com.google.android.material.chip.Chip
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.MapObjectTapListener
import di.FragmentComponent
import insets.applyInsetter
import javax.inject.Inject
import location.UserLocation
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.model2.Delivery.DeliveryType
import app.model2.DeliveryInfo
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import ui.stoplist.StopListNewDialog
import ui.stoplist.StopListNewDialog.StopListItem

/**
 * Address or pickup point on the map: the city, the delivery type, the address under the map
 * centre (geo/address, geo/priceTime) or the chosen pickup point, then cart/delivery on confirm.
 */
class SelectAddressOnMapFragment : TrackedActivity(), DeliveryView {

    /**
     * Used only to replace the root screen in setBannersVisible. router handles exits.
     */
    @Inject lateinit var appRouter: Router
    @Inject lateinit var router: Router

    @Inject
    @InjectPresenter
    lateinit var presenter: SelectAddressOnMapPresenter

    /**
     * Bound lazily; reading it before the view exists would fail.
     */
    private val binding: FragmentSelectDeliveryBinding by viewBinding(ViewBindingFunction)

    /**
     * Read from arguments on first use and never re-read. It defaults to false when newInstance
     * did not set it.
     */
    private val canBack by lazy { requireArguments().getBoolean(ARG_CAN_BACK, false) }

    /**
     * Placemarks carry their address model in userData, so a tap shows that address. Returning
     * true marks the tap as handled for the map.
     */
    private val tapListener = MapObjectTapListener { mapObject, _ ->
        (mapObject.userData as? AddressModel)?.let { presenter.showAddress(it, true) }
        true
    }

    override fun getLayoutResId(): Int = R.layout.address_selection

    /**
     * Injection comes before super.onCreate so the lateinit fields, including the presenter that
     * createPresenter returns, are set before the base class starts. If the component is neither
     * type, nothing is injected and the first read of a lateinit field throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        when (val component = getComponent()) {
            is FragmentComponent -> component.inject(this)
            is CartConfirmationComponent -> component.inject(this)
        }
        super.onCreate(savedInstanceState)
        // The city dialog returns its choice as an int. getInt yields 0 when the key is absent.
        childFragmentManager.setFragmentResultListener(REQUEST_CITY_ID, this) { _, bundle ->
            presenter.selectCity(bundle.getInt(BUNDLE_CITY_ID))
        }
        // From Android 13 the typed getSerializable overload is used; earlier versions use a cast.
        // Either way, a missing or wrongly typed value gives null and is ignored.
        childFragmentManager.setFragmentResultListener(REQUEST_DELIVERY_ADDRESS, this) { _, bundle ->
            val address = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(BUNDLE_DELIVERY_ADDRESS, AddressModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable(BUNDLE_DELIVERY_ADDRESS) as? AddressModel
            }
            address?.let { presenter.showAddress(it, true) }
        }
    }

    /**
     * The map touch listener never calls performClick, which the lint suppression accepts.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The bottom sheet and the back button take different inset configurations so each
            // clears the system bars on its own edge.
            bottomSheet.applyInsetter(MapAltInsetsConfigurator)
            navigationButton.applyInsetter(MapInsetsConfigurator)
            navigationButton.isVisible = canBack
            navigationButton.setOnClickListener { router.exit() }
            currentCityButton.setOnClickListener { presenter.showCityPicker() }
            addressTitle.setOnClickListener { presenter.showDeliveryTypeSelection() }
            addressSubtitle.setOnClickListener { presenter.showDeliveryTypeSelection() }
            deliveryTermsText.setOnClickListener { presenter.showDeliveryInfo() }
            locationFab.setOnClickListener { presenter.requestCurrentLocation() }
            addressButton.setOnClickListener { presenter.confirmAddress() }
            connectionError.retryButton.setOnClickListener { presenter.refresh() }
            // Each radio button carries its DeliveryType in its tag, set by showDeliveryTypes. An
            // unchecked group or an untagged child produces no call.
            deliveryTypes.setOnCheckedChangeListener { group, checkedId ->
                val type = group.findViewById<RadioButton>(checkedId)?.tag as? DeliveryType
                if (type != null) presenter.setDeliveryType(type)
            }
            // Returning false leaves the touch to the map for panning. On each finger lift, the
            // camera's current target is reported as the picked point.
            map.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    val target = map.map.cameraPosition.target
                    presenter.onLocationPicked(target.latitude, target.longitude)
                }
                false
            }
        }
    }

    /**
     * The MapView follows the screen's start and stop, with its stop run before the base class
     * stops.
     */
    override fun onStart() {
        super.onStart()
        binding.map.onStart()
    }

    override fun onStop() {
        binding.map.onStop()
        super.onStop()
    }

    @ProvidePresenter
    fun createPresenter(): SelectAddressOnMapPresenter = presenter

    /**
     * Moves smoothly to the given point at zoom 16 with no tilt or azimuth, over an animation
     * duration of 0.3.
     */
    private fun moveCamera(location: UserLocation) {
        binding.map.map.move(
            CameraPosition(Point(location.lat, location.lng), ZOOM, 0f, 0f),
            Animation(Animation.Type.SMOOTH, ANIMATION_DURATION),
            null
        )
    }

    /**
     * Every child is cast to RadioButton, which holds because showDeliveryTypes adds nothing else.
     * Checking a button fires the group listener, which sends the same type back to
     * setDeliveryType, so already-checked buttons are skipped.
     */
    override fun showCurrentDeliveryType(current: DeliveryType) {
        with(binding.deliveryTypes) {
            for (i in 0 until childCount) {
                val button = getChildAt(i) as RadioButton
                if (button.tag == current && !button.isChecked) button.isChecked = true
            }
        }
    }

    override fun showCityName(name: String) {
        binding.currentCityButton.text = name
    }

    /**
     * Joins only the parts that are present. For example, minutes 30, price 99.9 and no minimum
     * amount give the minutes text and a price text built from "99", joined by ", ". Amounts are
     * truncated by toInt. The view is shown even when every part is null and the text is empty.
     */
    override fun showPriceTime(priceTime: DeliveryInfo) {
        binding.deliveryTermsText.text = listOfNotNull(
            priceTime.minutes?.let { getString(R.string.select_address_delivery_minutes, it) },
            priceTime.price?.let { getString(R.string.delivery_price, it.toInt().toString()) },
            priceTime.minimumAmount?.let { getString(R.string.delivery_sum_from, it.toInt().toString()) }
        ).joinToString(", ")
        binding.deliveryTermsText.isVisible = true
    }

    override fun showMessageId(message: Int) {
        showMessage(message)
    }

    /**
     * Rebuilds the group on each call. generateViewId gives each button a unique id so the group
     * can track the checked one and the listener can find it. The group is hidden when there are
     * fewer than two types, leaving nothing to choose.
     */
    override fun showDeliveryTypes(list: List<DeliveryType>) {
        with(binding.deliveryTypes) {
            removeAllViews()
            list.forEach { type ->
                addView(RadioButton(requireContext()).apply {
                    id = View.generateViewId()
                    tag = type
                    setText(
                        if (type == DeliveryType.DELIVERY) R.string.select_address_type_delivery
                        else R.string.select_address_type_self
                    )
                })
            }
            isVisible = list.size > 1
        }
    }

    /**
     * Opened with canBack, the screen returns to where it came from. Otherwise newRootScreen
     * clears the back stack and starts the banners or main screen.
     */
    override fun setBannersVisible(showBanners: Boolean) {
        when {
            canBack -> router.exit()
            showBanners -> appRouter.newRootScreen(ScreenRouter.buildBannersFragment())
            else -> appRouter.newRootScreen(ScreenRouter.buildMainFragment())
        }
    }

    /**
     * A null model clears both lines and disables the confirm button. The map bubble updates only
     * for a model with a non-empty title, so an empty title leaves the previous bubble text in
     * place.
     */
    override fun showAddress(addressModel: AddressModel?) {
        with(binding) {
            addressTitle.text = addressModel?.addressTitle.orEmpty()
            addressSubtitle.text = addressModel?.addressSubtitle.orEmpty()
            if (addressModel != null && addressModel.addressTitle.isNotEmpty()) {
                bubbleMap.showMessage(addressModel.addressTitle, addressModel.addressSubtitle)
            }
            addressButton.isEnabled = addressModel != null
        }
    }

    override fun showAddressLocation(addressLocation: UserLocation) {
        moveCamera(addressLocation)
    }

    /**
     * Clears placemarks and chips first so repeated calls never stack them. Pickup mode draws
     * placemarks only for department models, tagged with userData for tapListener. Other modes
     * draw one chip per address. The chip strip is shown only outside pickup mode and only when
     * there is at least one address.
     */
    override fun showAddresses(deliveryType: DeliveryType, addresses: List<AddressModel>) {
        val mapObjects = binding.map.map.mapObjects
        mapObjects.clear()
        binding.userAddressesChips.removeAllViews()
        if (deliveryType == DeliveryType.SELF) {
            addresses.filterIsInstance<DepartmentAddressModel>().forEach { department ->
                mapObjects.addPlacemark(Point(department.location.lat, department.location.lng)).apply {
                    userData = department
                    addTapListener(tapListener)
                }
            }
        } else {
            addresses.forEach { address ->
                binding.userAddressesChips.addView(Chip(requireContext()).apply {
                    text = address.addressTitle
                    setOnClickListener { presenter.showAddress(address, true) }
                })
            }
        }
        binding.userAddressesScroll.isVisible = deliveryType != DeliveryType.SELF && addresses.isNotEmpty()
    }

    /**
     * Shown in the child fragment manager under a fixed tag. The false flag is passed through to
     * the dialog as given.
     */
    override fun showStopList(stopList: List<StopListItem>) {
        StopListNewDialog.newInstance(stopList, false).show(childFragmentManager, STOP_LIST_TAG)
    }

    override fun showCity(cityId: Int?) {
        ru.obterel.android.feature.address.screen.city.SelectCityDialog.newInstance(cityId)
            .show(childFragmentManager, CITY_TAG)
    }

    /**
     * With no current location, both coordinates are passed as null.
     */
    override fun showDeliveryState(deliveryTypeOrdinal: Int, currentCityId: Int, currentLocation: UserLocation?) {
        ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog.newInstance(
            deliveryTypeOrdinal, currentCityId, currentLocation?.lat, currentLocation?.lng
        ).show(childFragmentManager, SEARCH_TAG)
    }

    override fun setLoading(isLoading: Boolean) {
        binding.connectionError.root.isVisible = isLoading
    }

    override fun setLoading2(isLoading: Boolean) {
        if (isLoading) binding.bubbleMap.startLoading() else binding.bubbleMap.startMoving()
    }

    override fun showError(message: String?) {
        binding.bubbleMap.showError(message)
    }

    /**
     * While active, the shimmer covers the sheet and confirming is disabled. Inactive reverses
     * both.
     */
    override fun setActive(active: Boolean) {
        binding.shimmerLayout.isVisible = active
        binding.addressButton.isEnabled = !active
    }

    companion object {
        private const val ARG_CAN_BACK = "ru.dlvry.sushimama.extra.NAVIGATION.CAN_BACK"
        private const val ARG_CHECK_STOP_LIST = "ru.dlvry.sushimama.extra.CHECK_STOP_LIST"
        private const val ARG_CITIES_WAS_SHOWN = "ru.dlvry.sushimama.extra.CITIES_WAS_SHOWN"
        private const val REQUEST_CITY_ID = "ru.dlvry.sushimama.request.CITY_ID"
        private const val BUNDLE_CITY_ID = "ru.dlvry.sushimama.bundle.CITY_ID"
        private const val REQUEST_DELIVERY_ADDRESS = "ru.dlvry.sushimama.request.DELIVERY_ADDRESS"
        private const val BUNDLE_DELIVERY_ADDRESS = "ru.dlvry.sushimama.bundle.DELIVERY_ADDRESS"
        private const val STOP_LIST_TAG = "ru.dlvry.sushimama.StopListNewDialog"
        private const val CITY_TAG = "ru.dlvry.sushimama.SelectCityDialog"
        private const val SEARCH_TAG = "ru.dlvry.sushimama.SelectDeliverySearchDialog"
        private const val ZOOM = 16f
        private const val ANIMATION_DURATION = 0.3f

        /**
         * Stores all three flags in arguments so they survive re-creation. In this class only
         * ARG_CAN_BACK is read back.
         */
        fun newInstance(canBack: Boolean, checkStopList: Boolean, citiesWasShown: Boolean): SelectAddressOnMapFragment =
            SelectAddressOnMapFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_CAN_BACK, canBack)
                    putBoolean(ARG_CHECK_STOP_LIST, checkStopList)
                    putBoolean(ARG_CITIES_WAS_SHOWN, citiesWasShown)
                }
            }
    }
}
