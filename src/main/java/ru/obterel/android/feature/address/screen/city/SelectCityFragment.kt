/*
 * Shows a searchable list of cities and hands the chosen city id back through the Cicerone router.
 * The fragment injects itself from SelectCityComponent and gives the Moxy-managed
 * SelectCityPresenter the earlier chosen id from its arguments. It forwards search text and list
 * clicks to the presenter, which answers through CityView callbacks such as showCities that update
 * the adapter and the loading, error and search views. Location permission is requested through a
 * launcher registered in onCreate, and a grant of either permission leads to navigating back.
 */
package ru.obterel.android.feature.address.screen.city

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.city.CityAdapter as CitiesAdapter
import app.ui.base.BaseFragment2
import app.ui.base.viewBinding
import app.catalog2.CityModel
import app.address.city.CityView
import dev.chrisbanes.insetter.applyInsetter
import di.SelectCityComponent
import app.snackbar.ViewUtils.hide
import app.snackbar.ViewUtils.show
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import app.ui.binding.CitySearchBinding as FragmentCitiesBinding

class SelectCityFragment : BaseFragment2(), CityView {

    companion object Factory {
        /**
         * The id is stored only when it is non-null, so a missing id later reads as -1 in
         * createPresenter.
         */
        fun newInstance(currentCityId: Int?): SelectCityFragment {
            val fragment = SelectCityFragment()
            fragment.arguments = Bundle(1).apply {
                currentCityId?.let { putInt("ARG_CURRENT_SELECTED_CITY_ID", it) }
            }
            return fragment
        }
    }

    @Inject
    lateinit var router: Router

    // read by createPresenter before Moxy binds the field, so it has to be injected
    @Inject
    @InjectPresenter
    lateinit var presenter: SelectCityPresenter

    private val binding by viewBinding(FragmentCitiesBinding::bind)
    private val citiesAdapter by lazy { CitiesAdapter(::onCityClick) }
    private var requestPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * True when either fine or coarse location is granted, so coarse alone is enough.
     */
    private val hasLocationPermission
        get() = ContextCompat.checkSelfPermission(
            appInstance,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    appInstance,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

    private fun onCityClick(cityId: Int) {
        presenter.selectCity(cityId)
    }

    private fun requestLocationPermission() {
        // Does nothing if called before onCreate has registered the launcher. Both permissions are
        // asked for at once, and the callback in onCreate accepts a grant of either one.
        requestPermissionLauncher?.launch(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    }

    override fun getLayoutResId() = R.layout.city_search

    override fun setBackEnabled(canBack: Boolean) {
        router.navigateTo(ScreenRouter.buildAddressScreen())
    }

    fun loadCities() {
        presenter.refresh()
    }

    @ProvidePresenter
    fun createPresenter(): SelectCityPresenter {
        // With no argument the id is -1, which the presenter treats as no earlier choice: it then
        // checks location permission on first attach and sends clicks through its select use case.
        presenter.setSelectedCityId(requireArguments().getInt("ARG_CURRENT_SELECTED_CITY_ID", -1))
        return presenter
    }

    override fun showCities(cities: List<CityModel>) {
        // An empty list clears the adapter and shows the not-found message, which also covers a
        // search that matches nothing.
        if (cities.isEmpty()) {
            citiesAdapter.submitList(emptyList())
            show(binding.cityNotFound)
        } else {
            citiesAdapter.submitList(cities.toMutableList())
            hide(binding.cityNotFound)
        }
    }

    override fun setProgressVisible(isVisible: Boolean) {
        // The presenter turns this on only for 20 or more cities, so short lists keep the search
        // layout hidden.
        binding.searchLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showCitySelected(cityId: Int) {
        // Delivers the id to any listener registered on the router for this key, then closes this
        // screen.
        router.sendResult("ru.dlvry.sushimama.bundle.CITY_ID", cityId)
        router.exit()
    }

    override fun showCityPreview(cityId: Int) {
        citiesAdapter.setSelectedCity(cityId)
    }

    override fun setLoading(value: Boolean) {
        binding.connectionError.root.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun setActive(value: Boolean) {
        binding.loadingView.root.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so that router and presenter are already set when super.onCreate
        // and later callbacks use them.
        requireComponent(SelectCityComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)

        // Registered in onCreate because AndroidX allows registration only before the fragment is
        // started. If both permissions are denied, the screen stays open.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val fineLocationGranted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] ?: false
            val coarseLocationGranted = permissions[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false
            if (fineLocationGranted || coarseLocationGranted) {
                navigateBack(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = citiesAdapter
        binding.connectionError.retryButton.setOnClickListener { loadCities() }
        // These flags keep the keyboard from offering suggestions or autocorrect while a city name
        // is typed.
        binding.searchInput.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            // Each keystroke re-filters the presenter's cached list, and the clear icon is shown
            // only while there is text.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.filterCities(text.toString())
                if (text.isNullOrEmpty()) {
                    hide(binding.clearIcon)
                } else {
                    show(binding.clearIcon)
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // Setting empty text fires onTextChanged, which restores the full list and hides the icon.
        binding.clearIcon.setOnClickListener { binding.searchInput.setText("") }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Pads the title by the status bar height so it is not drawn under the status bar.
        binding.selectCityTitle.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
    }

    override fun close() {
        // Asks only when neither location permission is held. If one is already granted, nothing
        // happens here.
        if (!hasLocationPermission) {
            requestLocationPermission()
        }

    }
}
