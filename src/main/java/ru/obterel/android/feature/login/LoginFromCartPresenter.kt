/*
 * Loads the available login types when the first view attaches, maps each to a model keyed by its
 * ordinal, and pushes the list to the view while toggling its loading and error states. The phone
 * digits arrive through setPhone on every text change. When a login type is selected, a phone of
 * at least ten characters leads to showCodeSent with that type, and anything shorter leads to
 * closeScreen.
 */
package ru.obterel.android.feature.login

import brivono.LoginType
import callback.ResultCallback
import javax.inject.Inject
import feature.login.LoginTypeModel
import feature.login.LoginTypeView
import moxy.InjectViewState
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter
import app.usecase3.GetLoginTypesUseCase

@InjectViewState
class LoginFromCartPresenter @Inject constructor(
    private val appCache: AppCache,
    private val getLoginTypesUseCase: GetLoginTypesUseCase
) : BasePresenter<LoginTypeView>() {
    private var tempName: String? = null
    /**
     * Holds the last successful result; it stays empty until the first load succeeds.
     */
    private var loginTypes: List<LoginTypeModel> = emptyList()
    private var phone: String? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadLoginTypes()
    }

    private fun pushLoginTypes() {
        viewState.showLoginTypes(loginTypes)
    }

    private fun toLoginTypeModel(loginType: LoginType) = LoginTypeModel(loginType.ordinal, loginType, false)

    /**
     * A null phone or one of fewer than ten characters is invalid: 912345678 fails, 9123456789
     * passes.
     */
    private fun isPhoneValid() = phone?.length?.let { it >= 10 } ?: false

    fun loadLoginTypes() {
        viewState.setActive(true)
        getLoginTypesUseCase.execute(object : ResultCallback<List<LoginType>>() {
            override fun onSuccess(result: List<LoginType>) {
                loginTypes = result.map { toLoginTypeModel(it) }
                viewState.setActive(false)
                viewState.setLoading(false)
                pushLoginTypes()
            }

            // On failure the error panel is shown and the previously loaded list is kept.
            override fun onError(t: Throwable) {
                viewState.showError(t)
                viewState.setActive(false)
                viewState.setLoading(true)
            }
        }, null)
    }

    fun onLoginTypeSelected(loginType: LoginTypeModel) {
        if (isPhoneValid()) {
            tempName?.let {
                if (it.isNotEmpty())
                    appCache.setTempName(it)
            }
            phone?.let {
                viewState.showCodeSent(it, loginType.type)
            }
        } else {
            viewState.closeScreen()
        }
    }

    fun setPhone(formattedPhone: String) {
        phone = formattedPhone
    }
}
