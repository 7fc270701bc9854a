/*
 * The general flow component, built by each flow container that has no component of its own (the
 * main tabs, the profile, the cards, the bonus screens, the container of the public offer, ...):
 * it makes the presenters, view-model factories and routers of the screens, sheets and dialogs
 * hosted in that container. The container's FragmentModule gives the flow's own Cicerone (router
 * and navigator holder); the activity component gives the activity's router and, through it, the
 * application component with the APIs, caches and schedulers.
 */
package app.di

import app.core.FragmentModule
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import javax.inject.Provider

/**
 * Only Builder.build can create this component. activityComponent and module are plain constructor
 * parameters that the property initializers below read once and do not keep; graph stays as a
 * field for the inject methods.
 */
class DaggerFlowComponent private constructor(
    private val graph: ApplicationComponent,
    activityComponent: ActivityComponent,
    module: FragmentModule
) : DialogComponent {

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()

        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }

    /**
     * The internal constructor makes code outside this module go through the companion functions.
     */
    class Builder internal constructor() {
        /**
         * All three fields start null. build requires the activity component and the module, and
         * falls back to the activity component's application component when none was set.
         */
        private var applicationComponent: ApplicationComponent? = null
        private var activityComponent: ActivityComponent? = null
        private var fragmentModule: FragmentModule? = null

        /** The application component; without it the one the activity component was built on. */
        fun appComponent(applicationComponent: ApplicationComponent): Builder = apply {
            this.applicationComponent = applicationComponent
        }

        /**
         * Required: build throws without it. It supplies the activity router and, when
         * appComponent was not called, the application component.
         */
        fun activityComponent(activityComponent: ActivityComponent): Builder = apply {
            this.activityComponent = activityComponent
        }

        /**
         * The activity's router, which the flow's screens exit to; it is the one the activity
         * component hands out, so the component reads it from there.
         */
        fun activityRouter(router: Router): Builder = this

        /** Same as [activityRouter]. */
        fun router(router: Router): Builder = this

        /**
         * Required: the flow router and navigator holder shared by every screen this component
         * injects come from it.
         */
        fun fragmentModule(fragmentModule: FragmentModule): Builder = apply {
            this.fragmentModule = fragmentModule
        }

        /**
         * For example, builder().activityComponent(a).fragmentModule(m).build() gives a component
         * whose graph is a.applicationComponent(). Adding appComponent(g) makes g the graph even
         * if it differs from a's. Calls to activityRouter or router make no difference to the
         * result.
         */
        fun build(): DialogComponent {
            // Kotlin's checkNotNull throws IllegalStateException with the given message. The
            // activity component is checked first, so when both are missing the error names
            // ActivityComponent.
            val activity = checkNotNull(activityComponent) { "ActivityComponent must be set" }
            val module = checkNotNull(fragmentModule) { "FragmentModule must be set" }
            return DaggerFlowComponent(applicationComponent ?: activity.applicationComponent(), activity, module)
        }
    }

    /** The flow's own router and navigator holder. */
    private val flowRouter: Router = module.getStoreInstance()
    /**
     * Both flow values are read from the module once, at construction, so every inject below hands
     * out the same router and holder instances for the life of this component.
     */
    private val flowHolder: NavigatorHolder = module.getStoreValue()

    /** The activity's router. */
    private val activityRouter: Router = activityComponent.router()

    /**
     * These screens receive both the router and the navigator holder of the flow. The same pair
     * goes to history, tracking, referral, main tabs, bonus program, registration, saved cards,
     * the combo selector, edit profile and ScreenFragment.
     */
    override fun inject(target: address.list.AddressFragment) {
        target.router = flowRouter
        target.holder = flowHolder
    }

    override fun inject(target: app.history.flow.HistoryFlowFragment) {
        target.router = flowRouter
        target.holder = flowHolder
    }

    override fun inject(target: app.search.SearchDishDialog) {
        // The factory maps SearchDishViewModel's class to a Provider. The lambda runs each time
        // that provider is invoked, so every invocation builds a new view model and reads the
        // graph's APIs at that moment, not at inject. Two separate ProductMapper instances are
        // passed as the first two arguments.
        target.viewModelFactory = app.viewmodel.ViewModelFactory(
            mapOf(
        app.search.SearchDishViewModel::class.java to Provider<androidx.lifecycle.ViewModel> {
            app.search.SearchDishViewModel(
                mapper.ProductMapper(),
                mapper.ProductMapper(),
                graph.analytics(),
                graph.cartApi(),
                graph.catalogApi(),
                graph.userApi()
            )
        }
            )
        )
        target.router = flowRouter
    }

    override fun inject(target: app.search.SearchFeedbackDialog) {
        // Sets only the presenter; this dialog gets no router from this component.
        target.presenter = ru.obterel.android.presenter.SearchFeedbackPresenter(
            app.usecase3.CheckVerificationUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread()),
            app.usecase.SaveImageUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread())
        )
    }

    override fun inject(target: delivery.tracking.OrderTrackingFragment) {
        target.router = flowRouter
        target.holder = flowHolder
    }

    override fun inject(target: dialog.RepeatOrderDialog) {
        // Only the bases' members, which the sheet's own onCreate injects.
    }

    override fun inject(target: referral.ui.ReferralSystemFragment) {
        target.router = flowRouter
        target.holder = flowHolder
    }

    override fun inject(target: ru.obterel.android.MainTabsFragment) {
        target.router = flowRouter
        target.holder = flowHolder
        // Besides the flow pair, the tabs screen gets the app cache and the credential store
        // directly.
        target.appCache = graph.appCache()
        target.credentialStore = graph.credentialStore()
        // The presenter and the seven objects constructed inline for it are new on every inject,
        // so a recreated MainTabsFragment gets a new presenter, not the previous one.
        target.burgerMenuPresenter = ru.obterel.android.presenter.BurgerMenuPresenter(
            graph.appCache(),
            app.usecase.GetRestaurantsByCityUseCase(graph.cityApi(), graph.executionThread(), graph.postExecutionThread()),
            app.usecase3.GetSettingsUseCase(
                graph.sessionApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            ),
            app.bonus.interactor.GetFlagUseCase(
                graph.sessionApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            ),
            cart2.CartStreamSubscriber(graph.cartApi(), graph.postExecutionThread()),
            app.usecase3.UserStateSubject(graph.userApi(), graph.executionThread(), graph.postExecutionThread()),
            cart2.GetCartUseCase(graph.cartApi(), graph.executionThread(), graph.postExecutionThread()),
            navigation.GetBurgerMenuNavigationItemsUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread())
        )
    }

    /**
     * Restaurants come from the city API and address suggestions from the geo API; the dialog gets
     * no router here.
     */
    override fun inject(target: ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog) {
        target.presenter = ru.obterel.android.feature.address.screen.search.SelectDeliverySearchPresenter(
            app.usecase.GetRestaurantsByCityUseCase(graph.cityApi(), graph.executionThread(), graph.postExecutionThread()),
            app.usecase3.GetAddressesUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread()),
            usecase.AddressSearchUseCase(graph.geoApi(), graph.executionThread(), graph.postExecutionThread()),
            mapper.DeliveryAddressMapper()
        )
    }

    /**
     * Bonus details gets the flow router without the holder, and BonusProgramUseCase reads both
     * the user and session APIs.
     */
    override fun inject(target: ru.obterel.android.feature.bonus.details.BonusDetailsFragment) {
        target.router = flowRouter
        target.presenter = ru.obterel.android.feature.bonus.details.BonusDetailsPresenter(
            app.usecase3.BonusProgramUseCase(
                graph.userApi(),
                graph.sessionApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            ),
            app.usecase3.GetUserFromLocalUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread())
        )
    }

    /**
     * The info presenter has no constructor arguments and no use case behind it.
     */
    override fun inject(target: ru.obterel.android.feature.bonus.details.dialog.BonusProgramInfoDialog) {
        target.router = flowRouter
        target.presenter = ru.obterel.android.feature.bonus.details.dialog.BonusProgramInfoPresenter()
    }

    override fun inject(target: ru.obterel.android.feature.bonus.program.BonusProgramFragment) {
        target.router = flowRouter
        target.holder = flowHolder
        target.presenter = ru.obterel.android.feature.bonus.program.BonusProgramPresenter(app.usecase3.GetBonusProgramUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread()))
    }

    override fun inject(target: ru.obterel.android.feature.bonus.registration.RegistrationBonusFragment) {
        // Registration gets the local and the remote user reads as separate use cases.
        // GetSettingsUseCase reads the session API rather than the user API.
        target.presenter = ru.obterel.android.feature.bonus.registration.RegistrationBonusPresenter(
            app.usecase3.GetBonusProgramUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread()),
            app.usecase3.GetUserFromLocalUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread()),
            app.usecase3.GetUserFromRemoteUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread()),
            app.usecase3.AddBonusCardUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread()),
            app.usecase3.GetSettingsUseCase(
                graph.sessionApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            )
        )
        target.router = flowRouter
        target.holder = flowHolder
    }

    override fun inject(target: ru.obterel.android.feature.burger.address.SavedAddressesRedesignFragment) {
        // SavedAddressesPresenter gets its own instances of the address use cases, separate from
        // those built for EditAddressesDialog, so the two screens share no use-case object through
        // this component.
        target.presenter = ru.obterel.android.feature.burger.address.SavedAddressesPresenter(
            app.usecase3.GetAddressesUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread()),
            app.usecase3.DeleteAddressByIdUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread())
        )
        target.router = flowRouter
    }

    override fun inject(target: ru.obterel.android.feature.burger.address.dialog.edit.EditAddressesDialog) {
        // EditAddressesPresenter gets its own update and delete use cases; the dialog gets no
        // router here.
        target.presenter = ru.obterel.android.feature.burger.address.dialog.edit.EditAddressesPresenter(
            app.usecase3.UpdateUserAddressUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread()),
            app.usecase3.DeleteAddressByIdUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread())
        )
    }

    override fun inject(target: ru.obterel.android.feature.burger.cards.SavedCardsFragment) {
        target.router = flowRouter
        target.holder = flowHolder
        // Four use cases over the user API: the local and remote user reads, card removal and the
        // card check.
        target.presenter = ru.obterel.android.feature.burger.cards.SavedCardsPresenter(
            app.usecase3.GetUserFromLocalUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread()),
            app.usecase3.RemoveCardsUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread()),
            app.usecase.CheckCardUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread()),
            app.usecase3.GetUserFromRemoteUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread())
        )
    }

    override fun inject(target: ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardFragment) {
        // The card chooser gets its presenter only. The cart read is a new GetCartUseCase,
        // separate from the ones given to other screens here.
        target.presenter = ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardPresenter(
            mapper.DepartmentContacts(),
            cart2.GetCartUseCase(graph.cartApi(), graph.executionThread(), graph.postExecutionThread())
        )
    }

    override fun inject(target: ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog) {
        // PartialPaymentPresenter has no constructor arguments; the only other member set here is
        // the graph's app cache.
        target.cache = graph.appCache()
        target.presenter = ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentPresenter()
    }

    override fun inject(target: ru.obterel.android.feature.cart.delivery.CartDeliveryFragment) {
        // CartDeliveryPresenter takes the raw cart API next to use cases that wrap it.
        // GetLastObtainedCartUseCase is given the work scheduler alone, without the post-execution
        // one.
        target.presenter = ru.obterel.android.feature.cart.delivery.CartDeliveryPresenter(
            graph.cartApi(),
            cart2.SelectGiftsUseCase(graph.cartApi(), graph.executionThread(), graph.postExecutionThread()),
            mapper.CartItemMapper(),
            app.usecase2.AdditionalSalesUseCase(
                graph.catalogApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            ),
            graph.analytics(),
            cart2.AddItemQuantityUseCase(graph.cartApi(), graph.executionThread(), graph.postExecutionThread()),
            cart2.RefreshCartUseCase(graph.cartApi(), graph.executionThread(), graph.postExecutionThread()),
            cart2.DeleteCartUseCase(graph.cartApi(), graph.executionThread(), graph.postExecutionThread()),
            cart2.DecreaseItemUseCase(graph.cartApi(), graph.executionThread(), graph.postExecutionThread()),
            mapper.ProductMapper(),
            app.cart.GetLastObtainedCartUseCase(graph.cartApi(), graph.executionThread()),
            app.cart.GetCartWithDepartmentUseCase(
                graph.cartApi(),
                graph.cityApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            )
        )
        // This screen gets two routers: appRouter is the activity's and router is the flow's.
        target.appRouter = activityRouter
        target.router = flowRouter
    }

    override fun inject(target: ru.obterel.android.feature.cart.delivery.dialog.PromoConfirmationDialog) {
        // The promo confirmation presenter gets a single GetCartUseCase.
        target.presenter = ru.obterel.android.feature.cart.delivery.dialog.PromoConfirmationPresenter(cart2.GetCartUseCase(graph.cartApi(), graph.executionThread(), graph.postExecutionThread()))
    }

    override fun inject(target: ru.obterel.android.feature.cart.delivery.dialog.additional.CartAdditionalDialog) {
        // The additional-items presenter changes quantities with UpdateCartQuantities and converts
        // with a new BasketConverter, next to the raw cart API.
        target.presenter = ru.obterel.android.feature.cart.delivery.dialog.additional.CartDeliveryAdditionalPresenter(
            graph.cartApi(),
            cart2.UpdateCartQuantities(graph.cartApi(), graph.executionThread(), graph.postExecutionThread()),
            app.basket.BasketConverter()
        )
    }

    override fun inject(target: ru.obterel.android.feature.cart.delivery.dialog.promoevent.PromoEventDialog) {
        // An anonymous factory: the dialog supplies the Promo when it calls create, and each call
        // builds a new view model bound to that promo and to graph.cartApi() read at that moment.
        target.viewModelFactory = object : ru.obterel.android.feature.cart.delivery.dialog.promoevent.PromoEventViewModel.Factory {
            override fun create(promo: app.discount.Promo) =
        ru.obterel.android.feature.cart.delivery.dialog.promoevent.PromoEventViewModel(promo, graph.cartApi())
        }
    }

    override fun inject(target: ru.obterel.android.feature.catalog.screens.home.dialog.sort.SortCatalogDialog) {
        // Sending the sort choice and reading it are two separate use cases over the catalog API.
        target.presenter = ru.obterel.android.feature.catalog.screens.home.dialog.sort.SortCatalogPresenter(
            app.usecase2.SendSortCatalogUseCase(
                graph.catalogApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            ),
            app.usecase2.GetSortCatalogUseCase(
                graph.catalogApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            )
        )
    }

    override fun inject(target: ru.obterel.android.feature.catalog.screens.item.CartItemDialog) {
        // The item presenter reads items both locally and remotely and changes quantities through
        // the cart. The dialog also gets both routers, the app cache and the credential store.
        target.presenter = ru.obterel.android.feature.catalog.screens.item.CartItemPresenter(
            graph.cartApi(),
            cart2.GetCartUseCase(graph.cartApi(), graph.executionThread(), graph.postExecutionThread()),
            app.usecase2.GetCatalogItemLocalUseCase(
                graph.catalogApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            ),
            app.usecase2.GetCatalogItemRemoteUseCase(
                graph.catalogApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            ),
            mapper.ProductMapper(),
            graph.analytics(),
            cart2.AddItemQuantityUseCase(graph.cartApi(), graph.executionThread(), graph.postExecutionThread()),
            cart2.DecreaseItemUseCase(graph.cartApi(), graph.executionThread(), graph.postExecutionThread())
        )
        target.appCache = graph.appCache()
        target.credentialStore = graph.credentialStore()
        target.appRouter = activityRouter
        target.router = flowRouter
    }

    override fun inject(target: ru.obterel.android.feature.catalog.screens.item.dialog.SelectorOfComboMenuItemsFragment) {
        // The combo selector gets the flow pair, the app cache and a presenter with no constructor
        // arguments.
        target.appCache = graph.appCache()
        target.router = flowRouter
        target.holder = flowHolder
        target.presenter = ru.obterel.android.feature.catalog.screens.item.dialog.SelectorOfComboMenuItemsPresenter()
    }

    override fun inject(target: ru.obterel.android.feature.catalog.screens.item.dialog.tags.TagsDialog) {
        // The tags presenter gets its own local and remote item reads, separate instances from
        // those given to CartItemPresenter.
        target.presenter = ru.obterel.android.feature.catalog.screens.item.dialog.tags.TagsDialogPresenter(
            app.usecase2.GetCatalogItemLocalUseCase(
                graph.catalogApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            ),
            app.usecase2.GetCatalogItemRemoteUseCase(
                graph.catalogApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            )
        )
    }

    override fun inject(target: ru.obterel.android.feature.common.agreement.AgreementFragment) {
        // The agreement presenter saves the user through SaveUserUseCase, and the screen gets the
        // flow router.
        target.presenter = ru.obterel.android.feature.common.agreement.AgreementPresenter(app.usecase3.SaveUserUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread()))
        target.router = flowRouter
    }

    override fun inject(target: ru.obterel.android.feature.courier.CourierPositionFragment) {
        // OrderByIdUseCase here is built on the geo API, while the current order comes from the
        // order API.
        target.presenter = ru.obterel.android.feature.courier.CourierPositionPresenter(
            usecase.OrderByIdUseCase(graph.geoApi(), graph.executionThread(), graph.postExecutionThread()),
            app.order.usecase.GetCurrentOrderUseCase(
                graph.orderApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            ),
            app.usecase.GetCitiesUseCase(graph.cityApi(), graph.executionThread(), graph.postExecutionThread())
        )
        // The field named navigator receives the activity's router, not a NavigatorHolder; router
        // gets the flow's.
        target.navigator = activityRouter
        target.router = flowRouter
    }

    override fun inject(target: ru.obterel.android.feature.order.current.OrderFragmentRemake) {
        // OrderPresenter receives the analytics and cache objects directly, ahead of its use
        // cases. GetUserBrivoNoUseCase takes only the user API and no schedulers.
        target.presenter = ru.obterel.android.feature.order.current.OrderPresenter(
            graph.analytics(),
            graph.appCache(),
            app.order.usecase.GetCurrentOrderUseCase(
                graph.orderApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            ),
            usecase.OrderByIdUseCase(graph.geoApi(), graph.executionThread(), graph.postExecutionThread()),
            app.usecase.GetCitiesUseCase(graph.cityApi(), graph.executionThread(), graph.postExecutionThread()),
            app.order.usecase.NearbyOrderCheckUseCase(
                graph.geoApi(),
                graph.orderApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            ),
            mapper.ProductDetailMapper(),
            mapper.AdditionalsMapper(),
            app.usecase3.GetSettingsUseCase(
                graph.sessionApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            ),
            cart2.RepeatOrderUseCase(graph.cartApi(), graph.executionThread(), graph.postExecutionThread()),
            app.order.usecase.OrdersSubject(
                graph.orderApi(),
                graph.postExecutionThread(),
                graph.executionThread()
            ),
            app.usecase3.UserAddressesUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread()),
            usecase.GetUserBrivoNoUseCase(graph.userApi())
        )
        target.router = flowRouter
        // onCreate reads the base's cache before the base injects it
        target.cache = graph.appCache()
    }

    override fun inject(target: ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialog) {
        // The cancellation text is fetched through GetStringUseCase on the city API.
        target.presenter = ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialogPresenter(
            app.order.usecase.CancelOrderUseCase(
                graph.orderApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            ),
            app.usecase.GetStringUseCase(graph.cityApi(), graph.executionThread(), graph.postExecutionThread())
        )
    }

    override fun inject(target: ru.obterel.android.feature.order.finished.FinishedOrderFragment) {
        // RepeatOrderUseCase here is a separate instance from the ones built for the history and
        // current order screens; the screen also gets both routers.
        target.presenter = ru.obterel.android.feature.order.finished.FinishedOrderPresenter(
            app.order.usecase.GetOrderByIdUseCase(
                graph.orderApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            ),
            cart2.RepeatOrderUseCase(graph.cartApi(), graph.executionThread(), graph.postExecutionThread()),
            mapper.AdditionalsMapper(),
            mapper.ProductDetailMapper(),
            cart2.GetCacheUseCase(graph.cartApi(), graph.executionThread(), graph.postExecutionThread())
        )
        target.appRouter = activityRouter
        target.router = flowRouter
    }

    override fun inject(target: ru.obterel.android.feature.order.history.OrdersHistoryFragment) {
        target.appCache = graph.appCache()
        target.router = flowRouter
        target.appRouter = activityRouter
        // OrdersSubject receives the post-execution scheduler before the execution one, the
        // reverse of the use cases beside it. The same order is used for it in OrderPresenter and
        // HomePresenter.
        target.presenter = ru.obterel.android.feature.order.history.OrdersHistoryPresenter(
            app.order.usecase.OrdersPageUseCase(
                graph.orderApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            ),
            cart2.RepeatOrderUseCase(graph.cartApi(), graph.executionThread(), graph.postExecutionThread()),
            app.order.usecase.OrdersSubject(
                graph.orderApi(),
                graph.postExecutionThread(),
                graph.executionThread()
            )
        )
    }

    override fun inject(target: ru.obterel.android.feature.order.rating.RatingOrderRedesignFragment) {
        // SubmitScoreUseCase writes through both the order and user APIs.
        target.presenter = ru.obterel.android.feature.order.rating.RatingOrderRedesignPresenter(
            app.order.usecase.GetOrderByIdUseCase(
                graph.orderApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            ),
            app.order.usecase.SubmitScoreUseCase(
                graph.orderApi(),
                graph.userApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            ),
            mapper.RatingMapper(),
            graph.analytics()
        )
        target.router = flowRouter
    }

    override fun inject(target: ru.obterel.android.feature.order.rating.dialog.RatingOrderProductComponentsDialog) {
        // A presenter with no arguments; the dialog receives nothing else here.
        target.presenter = ru.obterel.android.feature.order.rating.dialog.RatingOrderProductComponentsPresenter()
    }

    override fun inject(target: ru.obterel.android.feature.order.tips.TipsFragment) {
        // TypeMapper is the only mapper in this component constructed with an argument, the app
        // cache.
        target.presenter = ru.obterel.android.feature.order.tips.TipsPresenter(
            mapper.TypeMapper(graph.appCache()),
            app.order.usecase.PayOrderUseCase(
                graph.orderApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            )
        )
        target.router = flowRouter
    }

    override fun inject(target: ru.obterel.android.feature.order.tips.TipsReceiptFragment) {
        // The receipt presenter is built on GetTipsReceiptUseCaseImpl, the concrete class.
        target.router = flowRouter
        target.presenter = ru.obterel.android.feature.order.tips.TipsReceiptPresenter(app.order.usecase.GetTipsReceiptUseCaseImpl(
                graph.orderApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            ))
    }

    override fun inject(target: ru.obterel.android.feature.profile.EditProfileFlowFragment) {
        // EditProfilePresenter takes five use cases: four on the user API and GetSettingsUseCase
        // on the session API.
        target.presenter = ru.obterel.android.feature.profile.EditProfilePresenter(
            mapping.UserModelMapper(),
            app.usecase3.GetUserFromLocalUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread()),
            app.usecase3.GetRecordUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread()),
            app.usecase3.HasBonusProgramUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread()),
            app.usecase3.RemoveUserProfileUseCase(graph.userApi(), graph.executionThread(), graph.postExecutionThread()),
            app.usecase3.GetSettingsUseCase(
                graph.sessionApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            )
        )
        target.router = flowRouter
        target.holder = flowHolder
    }

    override fun inject(target: ru.obterel.android.view.dialog.StopListDialog) {
        // The stop-list presenter reads the cart, removes items and looks items up by id, all
        // through the cart API with the usual pair of schedulers.
        target.presenter = ru.obterel.android.presenter.StopListPresenter(
            cart2.GetCartUseCase(graph.cartApi(), graph.executionThread(), graph.postExecutionThread()),
            cart2.RemoveItemsUseCase(graph.cartApi(), graph.executionThread(), graph.postExecutionThread()),
            cart2.GetCartItemByIdUseCase(graph.cartApi(), graph.executionThread(), graph.postExecutionThread())
        )
    }

    /**
     * ScreenFragment gets only the flow pair and no presenter.
     */
    override fun inject(target: ui.fragment.ScreenFragment) {
        target.router = flowRouter
        target.holder = flowHolder
    }

    override fun inject(target: ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment) {
        // GetPromocodesUseCase and GetDeliveryRequestUseCase receive only the work scheduler,
        // while the rest get both. GetBonusInfoUseCase reads the session and user APIs, whereas
        // the user's promocode and bonus lists come from the cart API.
        target.presenter = ru.obterel.android.presenter.cart.BonusesAndPromocodesPresenter(
            checkout.GetPromocodesUseCase(graph.cartApi(), graph.executionThread()),
            app.bonus.interactor.GetBonusInfoUseCase(
                graph.sessionApi(),
                graph.userApi(),
                graph.executionThread(),
                graph.postExecutionThread()
            ),
            cart2.SetPaidModeUseCase(graph.cartApi(), graph.executionThread(), graph.postExecutionThread()),
            cart2.ApplyBonusesUseCase(graph.cartApi(), graph.executionThread(), graph.postExecutionThread()),
            user.GetUserPromocodesUseCase(graph.cartApi(), graph.executionThread(), graph.postExecutionThread()),
            user.GetUserBonusesUseCase(graph.cartApi(), graph.executionThread(), graph.postExecutionThread()),
            cart2.ApplyPromoCodeUseCase(graph.cartApi(), graph.executionThread(), graph.postExecutionThread()),
            checkout.GetDeliveryRequestUseCase(graph.cartApi(), graph.executionThread()),
            mapper.BonusesAndPromocodesMapper()
        )
    }

    override fun inject(target: ru.obterel.android.feature.catalog.screens.home.HomeFragment) {
        // HomePresenter takes the raw cart, user and session APIs and the app cache beside its use
        // cases. SortedCatalogUseCase and TagAssignmentUseCase get only the work scheduler, and
        // GetStoriesUseCase reads both the promo and chat APIs.
        target.presenter = ru.obterel.android.feature.catalog.screens.home.HomePresenter(
            catalog.sorting.SortedCatalogUseCase(graph.catalogApi(), graph.cartApi(), graph.executionThread()),
            catalog.sorting.TagAssignmentUseCase(graph.catalogApi(), graph.executionThread()),
            graph.cartApi(),
            app.checkout4.GetCityNameByIdUseCase(graph.cityApi(), graph.executionThread(), graph.postExecutionThread()),
            app.mapper2.CatalogMapper(),
            app.checkout3.GetStoriesUseCase(graph.promoApi(), graph.chatApi(), graph.executionThread(), graph.postExecutionThread()),
            usecase.GetUserBrivoNoUseCase(graph.userApi()),
            app.order.usecase.OrdersSubject(graph.orderApi(), graph.postExecutionThread(), graph.executionThread()),
            app.usecase3.GetWelcomeBonusesUseCase(graph.userApi(), graph.sessionApi(), graph.executionThread(), graph.postExecutionThread()),
            app.order.usecase.GetScoreOrderInfoUseCase(graph.orderApi(), graph.executionThread(), graph.postExecutionThread()),
            graph.userApi(),
            graph.sessionApi(),
            graph.appCache()
        )
        // Home gets the flow router only, with no holder and no activity router.
        target.router = flowRouter
    }
}
