/*
 * Decides where the app goes after launch and stores the answer in navigation, which the launch
 * fragment polls. Settings load first: a locked version wins, then an unshown tutorial. Otherwise,
 * and also when settings fail, the cart is refreshed and picks delivery selection or the catalog.
 */
package ru.obterel.android.feature.launch

import callback.ResultCallback
import cart2.RefreshCartUseCase
import app.settings.AppSettings
import app.model2.Cart
import moxy.InjectViewState
import moxy.MvpView
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter
import app.usecase3.GetSettingsUseCase

@InjectViewState
class LaunchPresenter(
    private val cache: AppCache,
    private val settingsUseCase: GetSettingsUseCase,
    private val cartUseCase: RefreshCartUseCase
) : BasePresenter<MvpView>() {

    /**
     * Stays null until a callback sets it; only this class can set it.
     */
    var navigation: LaunchNavigation? = null
        private set

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadSettings()
    }

    private fun loadSettings() {
        settingsUseCase.execute(object : ResultCallback<AppSettings>() {
            override fun onSuccess(settings: AppSettings) {
                if (settings.isLockVersion) {
                    navigation = LaunchNavigation.UpdateDialog
                } else if(!cache.isTutorialShown) {
                    navigation = LaunchNavigation.Tutorial(
                            settings.hasReferralProgram,
                            settings.bonusSystemSettings?.enabled ?: false
                    )
                } else {
                    loadCart()
                }
            }

            // A settings failure does not block startup; the cart step still runs.
            override fun onError(e: Throwable) {
                loadCart()
            }
        }, null)
    }

    private fun loadCart() {
        cartUseCase.execute(object : ResultCallback<Cart>() {
            override fun onSuccess(cart: Cart) {
                // Only fill in the city when none has been chosen yet
                if (cache.cityId == -1) {
                    cart.cityId?.let { cache.cityId = it }
                }
                // A department id of 0 leads to delivery selection; any other id leads to the
                // catalog.
                navigation = if (cart.cartDepartmentId == 0) {
                    LaunchNavigation.SelectDelivery
                } else {
                    LaunchNavigation.Catalog
                }
            }

            override fun onError(e: Throwable) {
                // If the cart cannot be refreshed, delivery selection is the fallback.
                navigation = LaunchNavigation.SelectDelivery
            }
        }, RefreshCartUseCase.RefreshCartParams(true))
    }
}
