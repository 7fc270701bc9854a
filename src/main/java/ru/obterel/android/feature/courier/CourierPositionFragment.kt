/*
 * Shows a courier's position on either a Yandex MapKit view or a Google SupportMapFragment, chosen
 * by a boolean argument. onCreate injects dependencies, hands the order number to the presenter
 * and initializes MapKit. onViewCreated then builds the map, and the presenter starts once a map
 * exists. Resume and pause start and stop the presenter's polling, and the presenter updates the
 * screen through TrackingView calls.
 */
package ru.obterel.android.feature.courier

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.mapview.MapView
import dev.chrisbanes.insetter.applyInsetter
import app.di.DialogComponent
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentCourierPositionBinding
import delivery.tracking.BaseRouteMapFragment
import delivery.tracking.TrackingView
import app.ui.base.viewBinding

class CourierPositionFragment : BaseRouteMapFragment(), TrackingView, OnMapReadyCallback {

    @InjectPresenter
    lateinit var presenter: CourierPositionPresenter

    @Inject
    lateinit var navigator: Router

    @Inject
    lateinit var router: Router


    companion object {

        /**
         * onCreate and onViewCreated read both values back under these exact keys.
         */
        fun newInstance(
            isUseYandexMap: Boolean,
            orderNumber: String
        ): CourierPositionFragment {

            val fragment = CourierPositionFragment()
            val arguments = Bundle()
            arguments.putBoolean("ru.dlvry.sushimama.ARG_MAP_TYPE", isUseYandexMap)
            arguments.putString("ru.dlvry.sushimama.ARG_ORDER_NUMBER", orderNumber)
            fragment.arguments = arguments
            return fragment
        }
    }

    private fun startLoading() {
        presenter.start()
    }

    /**
     * Hides the Yandex view if there is one, then calls clearRoute, which here leaves the screen
     * through the router.
     */
    private fun onCloseClick(view: View) {
        mapView?.visibility = View.GONE
        clearRoute()
    }

    /**
     * With true, the MapView is usable at once, so loading starts right away; the view goes into
     * the activity's mapLayout container. With false, the Google map arrives asynchronously, and
     * onMapReady starts the presenter instead.
     */
    private fun setupMap(icMapProvider: Boolean) {
        if (icMapProvider) {
            mapView = MapView(requireContext())
            (requireActivity().findViewById(R.id.mapLayout) as FrameLayout).addView(mapView)
            mapView!!.map.isRotateGesturesEnabled = false
            startLoading()
        } else {
            val wrappingFragment =
                SupportMapFragment()
            childFragmentManager.beginTransaction()
                .replace(R.id.mapLayout, wrappingFragment).commit()
            wrappingFragment.getMapAsync(this)
        }
    }

    override fun setProgressVisible(isShow: Boolean) {
        binding.mapLayout.progress.visibility =
            if (isShow) View.VISIBLE else View.GONE
    }

    override fun showDeliveryType(deliveryType: String) {
        // Only the exact value "delivery" selects last_mile; any other value, including an empty
        // string, selects last_mile_pa.
        binding.toolbarTitle.setTitleText(getString(if (deliveryType == "delivery") R.string.last_mile else R.string.last_mile_pa))
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // The camera opens on this fixed point at zoom 3 before any route arrives.
        val moskva = LatLng(62.74385609379468, 89.73091140389441)
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(moskva, 3f))
        val googleMapUiSettings = googleMap.uiSettings
        googleMapUiSettings.isZoomControlsEnabled = false
        googleMapUiSettings.isCompassEnabled = false
        googleMapUiSettings.isMyLocationButtonEnabled = false
        presenter.start()
    }

    @ProvidePresenter
    fun providePresenter(): CourierPositionPresenter {
        return presenter
    }

    override fun clearRoute() {
        router.exit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected routers are set before the base
        // class's creation code runs; the presenter is read only after that call.
        requireComponent(DialogComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
        presenter.setOrderNumber(requireArguments().getString("ru.dlvry.sushimama.ARG_ORDER_NUMBER"))

        // MapKit is initialized here, before onViewCreated can construct a Yandex MapView.
        MapKitFactory.initialize(requireActivity());
    }

    override fun onPause() {
        super.onPause()
        presenter.stopPolling();
    }

    override fun onResume() {
        super.onResume()
        // Timer ticks that come before presenter.start() do nothing, because the presenter skips
        // route loads until it is started.
        presenter.startPolling();
    }

    private val binding
            by viewBinding(FragmentCourierPositionBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the argument is absent, the map type defaults to true, the Yandex MapView.
        setupMap(requireArguments().getBoolean("ru.dlvry.sushimama.ARG_MAP_TYPE", true))

        binding.toolbarTitle.setOnClickListener {v -> onCloseClick(v)}
        binding.mapLayout.progress.setVisibility(View.VISIBLE)
    }

    override fun getLayoutResId(): Int? {
        return R.layout.fragment_courier_position
    }

    override fun onViewReady() {
        super.onViewReady()
        // Pad the toolbar title by the status bar inset
        binding.toolbarTitle.applyInsetter { type(false, false, true) { padding() } }
    }
}
