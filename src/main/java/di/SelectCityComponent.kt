package di

import ru.obterel.android.feature.address.screen.city.SelectCityFragment

/**
 * A component that can inject the city choice screen.
 */
interface SelectCityComponent {
    fun inject(fragment: SelectCityFragment)
}
