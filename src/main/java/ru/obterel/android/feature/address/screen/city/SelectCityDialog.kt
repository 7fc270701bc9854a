/*
 * Bottom sheet that lists cities, filters them as the user types and returns the chosen city id to
 * its caller as a fragment result. The optional current city id travels through the arguments to
 * SelectCityPresenter, which drives the list, the selection and retry through the CityView
 * methods. A click on a row goes to presenter.selectCity, and the presenter's call to
 * showCitySelected posts the result and closes the sheet.
 */
package ru.obterel.android.feature.address.screen.city

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.HeightBottomSheet
import app.ui.base.viewBinding
import app.catalog2.CityModel
import app.city.CityAdapter
import app.address.city.CityView
import app.ui.binding.CitySearchBinding as FragmentCitiesBinding
import di.FragmentComponent
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import app.snackbar.ViewUtils

class SelectCityDialog : HeightBottomSheet(), CityView {

    companion object CityDialogFactory {

        /**
         * A null id leaves the argument out, and providePresenter then reads -1 in its place.
         */
        fun newInstance(currentCityId: Int?): SelectCityDialog {
            val fragment = SelectCityDialog()

            val args = Bundle(1)
            currentCityId?.let {
                args.putInt("ARG_CURRENT_SELECTED_CITY_ID", it)
            }
            fragment.arguments = args

            return fragment
        }

    }

    @Inject
    lateinit var router: Router

    private val defaultPeekHeight = 16

    override fun getLayoutResId(): Int? {
        return R.layout.city_search
    }

    override val peekHeight: Int get() {
        return defaultPeekHeight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that router and presenter are set before the
        // base class's lifecycle code can use them.
        requireComponent(FragmentComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun close() {
    }

    override fun setBackEnabled(canBack: Boolean) {
        router.navigateTo(ScreenRouter.openSelectAddress())
    }

    override fun showCityPreview(cityId: Int) {
        adapter.setSelectedCity(cityId)
    }

    override fun setLoading(value: Boolean) {
        binding.connectionError.getRoot().setVisibility(
            if (value) View.VISIBLE else View.GONE
        )
    }

    override fun setActive(value: Boolean) {
        binding.loadingView.root.setVisibility(if (value) View.VISIBLE else View.GONE)
    }

    override fun setProgressVisible(isVisible: Boolean) {
        binding.searchLayout.setVisibility(
            if (isVisible) View.VISIBLE else View.GONE
        )
    }

    private val binding by viewBinding(FragmentCitiesBinding::bind)

    /**
     * An empty result clears the list and shows the not-found label. Otherwise the label is hidden
     * and a copy of the list is submitted.
     */
    override fun showCities(cities: List<CityModel>) {
        if (cities.isEmpty()) {
            adapter.submitList(emptyList<CityModel>())
            ViewUtils.show(binding.cityNotFound)
        } else {
            adapter.submitList(cities.toMutableList())
            ViewUtils.hide(binding.cityNotFound)
        }
    }

    /**
     * Built lazily on first access; a click on a row hands the city id to onCityClick.
     */
    private val adapter: CityAdapter by lazy {
        CityAdapter {
            this.onCityClick(it)
        }
    }

    private fun onCityClick(cityId: Int) {
        presenter.selectCity(cityId)
    }

    fun onRetryClick() {
        presenter.refresh()
    }

    @Inject
    @InjectPresenter
    lateinit var presenter: SelectCityPresenter

    @ProvidePresenter
    fun providePresenter(): SelectCityPresenter {
        // The current city is handed to the presenter before Moxy stores it; -1 means newInstance
        // got no city.
        presenter.setSelectedCityId(requireArguments().getInt("ARG_CURRENT_SELECTED_CITY_ID", -1))
        return presenter
    }

    override fun showCitySelected(cityId: Int) {
        // A listener registered for this request key reads the id under the bundle key, so both
        // strings must stay in step with that listener.
        setFragmentResult("ru.dlvry.sushimama.request.CITY_ID", bundleOf("ru.dlvry.sushimama.bundle.CITY_ID" to cityId))
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recycler.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.recycler.setAdapter(adapter)
        binding.connectionError.retryButton.setOnClickListener { onRetryClick() }

        val searchField = binding.searchInput
        searchField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
        searchField.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every edit re-filters the cities with the full current text, and the clear icon
            // shows only while the field is non-empty.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.filterCities(text.toString())
                if (text.isNullOrEmpty()) {
                    ViewUtils.hide(binding.clearIcon)
                } else {
                    ViewUtils.show(binding.clearIcon)
                }
            }

            override fun afterTextChanged(text: Editable?) {

            }
        })


        // Setting empty text fires onTextChanged, which resets the filter with an empty query and
        // hides this icon.
        binding.clearIcon.setOnClickListener {
            binding.searchInput.setText("")
        }

    }


}
