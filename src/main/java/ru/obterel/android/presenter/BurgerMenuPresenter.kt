/*
 * Fills a burger menu view with navigation items, the signed-in user with settings, an
 * unread-messages flag and a count of self departments. On the first view attach it loads the last
 * cart, observes user state and loads navigation items, while every attach asks again for unread
 * messages. The last cart's cityId goes into cartId and is passed to the departments query. The
 * first result of that query, success or error, starts the live cart subscription. After that, a
 * new cart runs the query again only when its cityId differs.
 */
package ru.obterel.android.presenter

import app.usecase.GetRestaurantsByCityUseCase as GetDepartmentsUseCase
import io.reactivex.rxkotlin.addTo
import app.bonus.interactor.GetFlagUseCase
import app.model2.Cart
import app.model2.Department
import app.model2.User
import view.BurgerMenuView
import cart2.CartStreamSubscriber
import cart2.GetCartUseCase
import menu.MenuItem
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import app.usecase3.GetSettingsUseCase
import app.usecase3.UserStateSubject
import navigation.GetBurgerMenuNavigationItemsUseCase
import ru.obterel.android.data.cache.AppCache
import callback.ResultCallback
import app.settings.AppSettings
import brivono.UserStateEvent

@InjectViewState
class BurgerMenuPresenter(
        private val appCache: AppCache,
        private val getDepartments: GetDepartmentsUseCase,
        private val settingsUseCase: GetSettingsUseCase,
        private val existUnreadMessagesUseCase: GetFlagUseCase,
        private val cartSubject: CartStreamSubscriber,
        private val userStateSubject: UserStateSubject,
        private val getLastObtainedCartUseCase: GetCartUseCase,
        private val getBurgerMenuNavigationItemsUseCase: GetBurgerMenuNavigationItemsUseCase
) : BasePresenter<BurgerMenuView>() {

    /**
     * Stays true until the first departments result, so observeCart subscribes to the cart stream
     * only once.
     */
    private var firstLoad: Boolean = true
    /**
     * Holds the cart's cityId, not a cart id; it stays null when the last cart load fails.
     */
    private var cartId: Int? = null

    private fun loadNavigationItems() {
        // Defaults are shown at once, so the menu is not empty while remote items load; on error
        // only the defaults remain.
        val items = MenuItem.defaultItems()
        viewState.showNavigationItems(items)

        getBurgerMenuNavigationItemsUseCase.execute()
            .subscribe({ it ->
                val tempItems = items.toMutableList()

                // Remote items are appended after the defaults, e.g. 3 defaults plus 2 remote
                // items show 5 entries.
                tempItems.addAll(it.map { item ->
                    MenuItem(
                        null,
                        item.name,
                        item.url,
                        true
                    )
                })

                viewState.showNavigationItems(tempItems)
            }, {
                // noop
            }).addTo(disposables)
    }

    private fun loadLastCart() {
        getLastObtainedCartUseCase.execute(object : ResultCallback<Cart>() {
            override fun onSuccess(t: Cart) {
                cartId = t.cityId
                updateCartBadge()
            }

            // cartId stays null here, yet the query still runs so that the cart stream gets
            // subscribed.
            override fun onError(e: Throwable) {
                updateCartBadge()
            }
        }, null)
    }

    private fun observeUnreadMessages() {
        existUnreadMessagesUseCase.execute(object : ResultCallback<Boolean>() {
            override fun onSuccess(exist: Boolean) {
                viewState.showUnreadMessages(exist)
            }

            override fun onError(e: Throwable) {
                // noop
            }
        }, null)
    }

    /**
     * Queries departments for the current cartId, so a change in cartId only takes effect through
     * a new call.
     */
    private fun updateCartBadge() {
        getDepartments.execute(object : ResultCallback<List<Department>>() {
            override fun onSuccess(t: List<Department>) {
                // Counts departments with isSelf set, e.g. 4 departments with 2 self ones shows 2.
                viewState.showSelfDepartmentsCount(t.count { it.isSelf })

                // Both branches start cart observation on the first result, so a failing query
                // does not stop cart updates.
                if (firstLoad) {
                    observeCart()
                    firstLoad = false
                }
            }

            override fun onError(e: Throwable) {
                viewState.showError(e)

                if (firstLoad) {
                    observeCart()
                    firstLoad = false
                }
            }
        }, cartId)
    }

    private fun loadAndShowSettings(user: User) {
        settingsUseCase.execute(object : ResultCallback<AppSettings>() {
            override fun onSuccess(t: AppSettings) {
                viewState.showSettings(t, user)
            }

            override fun onError(e: Throwable) {
                // noop
            }
        }, null)
    }

    private fun observeCart() {
        cartSubject.subscribeToCart(object : Observer<Cart> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(t: Cart) {
                // With cartId 5, a cart with cityId 5 is skipped, while cityId 7 sets cartId to 7
                // and runs the query again; a null cartId always causes an update.
                if (t.cityId != cartId || cartId == null) {
                    cartId = t.cityId
                    updateCartBadge()
                }
            }

            override fun onError(e: Throwable) {
                // noop
            }
        })
    }

    private fun observeUserState() {
        userStateSubject.observe(object : Observer<UserStateEvent> {

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(t: UserStateEvent) {
                // Logging out only clears the user, while logging in also fetches settings to show
                // with that user.
                when (t) {
                    is UserStateEvent.UserLoggedOut -> {
                        viewState.showUser(null)
                    }

                    is UserStateEvent.UserLoggedIn -> {
                        viewState.showUser(t.user)
                        loadAndShowSettings(t.user)
                    }
                }
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {}
        })
    }

    /**
     * Runs on every attach, unlike onFirstViewAttach, so each attach asks for the unread flag
     * again.
     */
    override fun attachView(view: BurgerMenuView) {
        super.attachView(view)
        observeUnreadMessages()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadLastCart()
        observeUserState()
        loadNavigationItems()
    }
}
