/*
 * Builds and injects the dependencies of the cart-confirmation flow's screens: the fragments and
 * dialogs for cart confirmation, payment, card choice, address search and map, stop list, bonuses
 * and promocodes, compensation and delivery options. A Builder collects a FragmentModule, an
 * ApplicationComponent and an ActivityComponent, then build() checks them and returns a
 * CartFlowComponentImpl typed as CartConfirmationComponent. Each inject overload passes the screen
 * to a private method that first sets its base-class members and then its own routers and
 * presenter. Presenters and use cases are built anew on every injection from the application
 * component's repositories, APIs and thread objects. Only the six DoubleCheck providers created in
 * initialize hand out one shared instance for the component's lifetime, so all screens injected
 * through one component share the same flow Router, NavigatorHolder, DepartmentContacts,
 * TypeMapper and DeliveryAddressMapper.
 */
package app.di;

import address.AddressesConfirmationDialogInjector;
import F9.AddressMapMembersInjector;
import addresssearch.SelectDeliverySearchDialogInjector;
import app.bonus.interactor.GetBonusInfoUseCase;
import app.bonus.interactor.GetSettingUseCase;
import app.cart.confirmation.CartConfirmationFragmentInjector;
import app.cart.confirmation.CartConfirmationViewStateInjector;
import app.cart.confirmation.PaymentFragment;
import app.location2.GetGeoLocationUseCase;
import app.location2.LoadCheckoutDataUseCase;
import app.ui.base.BaseFragment_MembersInjector;
import app.ui.base.BaseDialogFragment_MembersInjector;
import app.ui.base.BaseFragment;
import app.ui.base.BaseFragmentInjector;
import app.cartconfirm.ChooseCardMembersInjector;
import cart2.ApplyBonusesUseCase;
import cart2.ApplyPromoCodeUseCase;
import cart2.CheckCartTypeUseCase;
import cart2.GetDepartmentsForDelivery;
import cart2.GetCacheAndCartUseCase;
import cart2.GetCartItemByIdUseCase;
import cart2.GetCartUseCase;
import cart2.GetScheduledDeliveryTime;
import cart2.PlaceOrderUseCase;
import cart2.RemoveItemsUseCase;
import cart2.SetKitchenCommentsUseCase;
import cart2.SetPaidModeUseCase;
import cart2.UpdateCartUseCase;
import app.cart.CartClearUseCase;
import app.cart.GetCartWithDepartmentUseCase;
import checkout.GetDeliveryRequestUseCase;
import app.cart.GetLastObtainedCartUseCase;
import checkout.GetPromocodesUseCase;
import app.cart.ObtainCartUseCase;
import closestself.DeliveryClosestSelfDialogInjector;
import compensation.CompensationDialogInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import deliverytomorrow.DeliveryTomorrowDialogInjector;
import app.usecase.GetDepartmentByIdUseCase;
import app.checkout4.GetDepartmentsUseCase;
import usecase.DeliveryEstimateUseCase;
import usecase.AddressSearchUseCase;
import javax.inject.Provider;
import mapper.BonusesAndPromocodesMapper;
import app.core.FragmentModule;
import navigation.BaseFragmentFactory;
import navigation.HolderFactory;
import navigation.RouterFactory;
import partial.PartialPaymentDialogInjector;
import app.cart.view.CartChangeRedesignDialogInjector;
import app.cart.view.CartPaymentFragmentInjector;
import promoevent.BonusesAndPromocodesFragmentInjector;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import usecases.sbp.GetSbpMembersUseCase;
import sbppayment.SbpPaymentDialogInjector;
import app.checkout4.GetCityNameByIdUseCase;
import app.checkout4.GetTodayWorkTimeDepartmentUseCase;
import app.checkout4.GetTodayWorkTimeDepartmentUseCase;
import mapper.DeliveryAddressMapper;
import mapper.DepartmentContacts;
import mapper.TypeMapper;
import mapper.TypeMapperFactory;
import stoplist.StopListDialogInjector;
import profile.UpdateUserUseCase;
import app.usecase3.GetAddressesUseCase;
import user.GetUserBonusesUseCase;
import app.usecase3.UserWithAddressesUseCase;
import app.usecase3.GetUserFromLocalUseCase;
import user.GetUserPromocodesUseCase;
import ru.obterel.android.data.cache.AppCache;
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment;
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapPresenter;
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog;
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchPresenter;
import ru.obterel.android.feature.cart.confirmation.CartConfirmationFragment;
import ru.obterel.android.feature.cart.confirmation.CartConfirmationPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.address.AddressesConfirmationDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.address.AddressesConfirmationPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardFragment;
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.closestself.DeliveryClosestSelfDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.closestself.DeliveryClosestSelfPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.compensation.CompensationDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.compensation.CompensationPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.deliverytomorrow.DeliveryTomorrowDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.deliverytomorrow.DeliveryTomorrowPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartChangePresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartChangeRedesignDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentFragment;
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.sbp.SbpPaymentDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.sbp.SbpPaymentPresenter;
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment;
import ru.obterel.android.presenter.StopListPresenter;
import ru.obterel.android.presenter.cart.BonusesAndPromocodesPresenter;
import ru.obterel.android.view.dialog.StopListDialog;

/**
 * Entry point to the flow's dependency graph; it holds no state itself, and every instance-level
 * binding lives in the nested CartFlowComponentImpl that Builder.build() creates.
 */
public final class CartFlowComponent {

    /**
     * Each call returns a fresh, empty Builder, so settings from one flow never leak into another.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Mutable holder for the three parents the flow depends on; every setter rejects null at once
     * through Preconditions.checkNotNull, so an unset field means the setter was never called, not
     * that null was passed.
     */
    public static final class Builder {
        /**
         * Source of the flow-level navigation bindings (BaseFragment, Router, NavigatorHolder)
         * that initialize builds through the module's factories; build() fails if it is missing.
         */
        private FragmentModule flowNavigationModuleField;
        /**
         * May stay null until build(), which then fills it from the activity component.
         */
        private ApplicationComponent applicationComponentField;
        private ActivityComponent activityComponentField;

        private Builder() {
        }

        /**
         * The activity's router, which the flow's screens exit to; the same one the activity component
         * hands out, so the flow reads it from there.
         */
        public Builder activityRouter(Router activityRouter) {
            Preconditions.checkNotNull(activityRouter);
            return this;
        }

        /**
         * Required; this module alone decides which Router and NavigatorHolder the flow's own
         * screens navigate with, as opposed to the activity router they also receive.
         */
        public Builder fragmentModule(FragmentModule flowNavigationModule) {
            this.flowNavigationModuleField = Preconditions.checkNotNull(flowNavigationModule);
            return this;
        }

        /**
         * Optional whenever an activity component is given, because build() can fall back to that
         * component's application component; an explicit value set here takes precedence over the
         * fallback.
         */
        public Builder appComponent(ApplicationComponent applicationComponent) {
            this.applicationComponentField = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Required; besides being the source of router() for every screen's base router, it is the
         * fallback source of the application component in build().
         */
        public Builder activityComponent(ActivityComponent activityComponent) {
            this.activityComponentField = Preconditions.checkNotNull(activityComponent);
            return this;
        }

        /**
         * The fallback runs before the requirement checks, so a builder given only fragmentModule
         * and activityComponent passes. The checks then run in a fixed order, and the first
         * missing value throws IllegalStateException naming its class. For example, with only a
         * module set, the fallback is skipped because the activity component is null, and the
         * error names ApplicationComponent even though ActivityComponent is missing too. Calling
         * build() twice on one builder yields two components whose cached providers are separate.
         */
        public CartConfirmationComponent build() {
            // Without an explicit application component the flow takes the one its activity component was built on.
            if (this.applicationComponentField == null && this.activityComponentField != null) {
              this.applicationComponentField = this.activityComponentField.applicationComponent();
            }
            Preconditions.checkBuilderRequirement(this.flowNavigationModuleField, FragmentModule.class);
            Preconditions.checkBuilderRequirement(this.applicationComponentField, ApplicationComponent.class);
            Preconditions.checkBuilderRequirement(this.activityComponentField, ActivityComponent.class);
            // The constructor takes the resolved fields, so after this point neither parent
            // component can be null.
            return new CartFlowComponentImpl(this.flowNavigationModuleField, this.applicationComponentField, this.activityComponentField);
        }
    }

    /**
     * Holds references to both parent components plus six memoized providers. Every private
     * factory method below builds a new object tree on each call, and each private injection
     * method mutates the screen it receives and returns the same instance.
     */
    private static final class CartFlowComponentImpl implements CartConfirmationComponent {
        private final CartFlowComponentImpl self = this;
        /**
         * Memoized provider of the module's BaseFragment, built through BaseFragmentFactory on
         * first get().
         */
        private Provider<BaseFragment> flowRouter;
        /**
         * Memoized flow-level Router from the module. CartConfirmationFragment,
         * CartPaymentFragment, PaymentFragment and SelectAddressOnMapFragment receive it as their
         * flow router, separately from the activity router they also get.
         */
        private Provider<Router> flowSettings;
        /**
         * Memoized NavigatorHolder from the module; PaymentFragment is the only screen here that
         * receives it.
         */
        private Provider<NavigatorHolder> flowProvider;
        /**
         * One DepartmentContacts instance, created by its no-argument constructor on first use and
         * shared by ChooseCardPresenter and CartConfirmationPresenter within this component.
         */
        private Provider<DepartmentContacts> flowPresenterProvider;
        /**
         * Not memoized itself: each get() asks the application component again. It is assigned
         * inside initialize while paymentMethodProvider is being built.
         */
        private Provider<AppCache> appCacheProvider;
        /**
         * Memoized TypeMapper built by TypeMapperFactory over appCacheProvider;
         * CartPaymentPresenter is its consumer here.
         */
        private Provider<TypeMapper> paymentMethodProvider;
        /**
         * Memoized DeliveryAddressMapper created by its no-argument constructor;
         * SelectDeliverySearchPresenter receives it.
         */
        private Provider<DeliveryAddressMapper> searchProvider;
        /**
         * Assigned in the constructor before initialize runs. All factory and injection methods
         * read it on every call rather than caching what it returns.
         */
        private final ApplicationComponent applicationComponent;
        /**
         * Used only for router(), which every screen receives as its base or app router.
         */
        private final ActivityComponent activityComponent;

        /**
         * Builds a new UpdateCartUseCase from the cart repository and both thread objects.
         * AddressesConfirmationPresenter and CartConfirmationPresenter each call this, so each
         * gets its own instance.
         */
        private UpdateCartUseCase addressesPresenterDeps() {
            return new UpdateCartUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * Builds a new PlaceOrderUseCase over the cart repository; CartConfirmationPresenter is
         * its consumer.
         */
        private PlaceOrderUseCase deliveryHelper() {
            return new PlaceOrderUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * New CheckCartTypeUseCase per call, passed to CartConfirmationPresenter.
         */
        private CheckCartTypeUseCase cartPresenterDeps() {
            return new CheckCartTypeUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * Builds GetUserPromocodesUseCase from the cart repository rather than the user
         * repository, plus both thread objects; it feeds BonusesAndPromocodesPresenter.
         */
        private GetUserPromocodesUseCase timeHelper() {
            return new GetUserPromocodesUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * UpdateUserUseCase receives the user repository and only the execution thread, with no
         * post-execution thread; CartConfirmationPresenter uses it.
         */
        private UpdateUserUseCase timeSlotHelper() {
            return new UpdateUserUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()));
        }

        /**
         * Builds the closest-self presenter from the app cache, a GetRestaurantsByCityUseCase
         * created inline over the city API, a GetDepartmentsForDelivery and a GetCartUseCase. Each
         * argument is constructed at call time, so every dialog injection gets fresh instances.
         */
        private DeliveryClosestSelfPresenter closestSelfPresenter() {
            return new DeliveryClosestSelfPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.appCache()), new app.usecase.GetRestaurantsByCityUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.cityApi()), Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread())), this.cartOrderHelperDeps(), this.paymentMethodHelper());
        }

        /**
         * Combines the today-work-time use case built by orderHelper with a new GetCartUseCase.
         */
        private DeliveryTomorrowPresenter tomorrowPresenter() {
            return new DeliveryTomorrowPresenter(this.orderHelper(), this.paymentMethodHelper());
        }

        /**
         * GetDeliveryRequestUseCase takes only the execution thread alongside the cart repository;
         * BonusesAndPromocodesPresenter uses it.
         */
        private GetDeliveryRequestUseCase deliveryRequestHelper() {
            return new GetDeliveryRequestUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()));
        }

        /**
         * Builds DeliveryEstimateUseCase over the address repository for
         * SelectAddressOnMapPresenter.
         */
        private DeliveryEstimateUseCase addressMapHelper() {
            return new DeliveryEstimateUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.addressRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * Needs the session API and the user repository together, plus both threads; used by
         * BonusesAndPromocodesPresenter.
         */
        private GetBonusInfoUseCase bonusInfoHelper() {
            return new GetBonusInfoUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.sessionApi()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * Presenter arguments, in constructor order: app cache, a GetCartUseCase and an
         * UpdateCartUseCase, each freshly built.
         */
        private AddressesConfirmationPresenter addressesPresenter() {
            return new AddressesConfirmationPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.appCache()), this.paymentMethodHelper(), this.addressesPresenterDeps());
        }

        /**
         * New ApplyBonusesUseCase over the cart repository, for BonusesAndPromocodesPresenter.
         */
        private ApplyBonusesUseCase cartFlowHelper() {
            return new ApplyBonusesUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * Argument order differs from the neighbouring cart use cases: both thread objects come
         * first and the cart repository last, matching SetKitchenCommentsUseCase's constructor.
         * CartConfirmationPresenter and CompensationPresenter each receive a separate instance.
         */
        private SetKitchenCommentsUseCase checkoutHelper() {
            return new SetKitchenCommentsUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()));
        }

        /**
         * New SetPaidModeUseCase over the cart repository, passed third to
         * BonusesAndPromocodesPresenter.
         */
        private SetPaidModeUseCase stopHelper() {
            return new SetPaidModeUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * RemoveItemsUseCase over the cart repository; CartConfirmationPresenter and
         * StopListPresenter each get their own instance.
         */
        private RemoveItemsUseCase stopListItemsHelper() {
            return new RemoveItemsUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * Nine constructor arguments in positional order: promocodes, bonus info, paid mode, apply
         * bonuses, user promocodes, user bonuses, apply promo code, delivery request and a new
         * BonusesAndPromocodesMapper. Reordering them would only compile if the types still line
         * up, so keep this order in step with the presenter's constructor.
         */
        private BonusesAndPromocodesPresenter bonusesPresenter() {
            return new BonusesAndPromocodesPresenter(this.promocodeHelper(), this.bonusInfoHelper(), this.stopHelper(), this.cartFlowHelper(), this.timeHelper(), this.bonusHelper(), this.cartDeps(), this.deliveryRequestHelper(), new BonusesAndPromocodesMapper());
        }

        /**
         * GetCacheAndCartUseCase over the cart repository, shared in kind but not in instance by
         * CartPaymentPresenter and CartConfirmationPresenter.
         */
        private GetCacheAndCartUseCase cartHelper() {
            return new GetCacheAndCartUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * Needs both the cart and department repositories; it is the twenty-first argument of
         * CartConfirmationPresenter.
         */
        private GetCartWithDepartmentUseCase paymentHelper() {
            return new GetCartWithDepartmentUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.departmentRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * GetCartItemByIdUseCase over the cart repository; StopListPresenter is its only caller.
         */
        private GetCartItemByIdUseCase stopListTools() {
            return new GetCartItemByIdUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * Resolves city names through the department repository for CartConfirmationPresenter.
         */
        private GetCityNameByIdUseCase cityNameHelper() {
            return new GetCityNameByIdUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.departmentRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * This variant takes the city API as its third argument, and the cart repository and
         * session API last. DeliveryTomorrowPresenter receives it.
         */
        private GetTodayWorkTimeDepartmentUseCase orderHelper() {
            return new GetTodayWorkTimeDepartmentUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.cityApi()), Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.sessionApi()));
        }

        /**
         * GetDepartmentByIdUseCase over the department repository, passed to
         * CartConfirmationPresenter.
         */
        private GetDepartmentByIdUseCase ratingHelper() {
            return new GetDepartmentByIdUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.departmentRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * Combines the cart repository with the catalog API. DeliveryClosestSelfPresenter and
         * SelectAddressOnMapPresenter each construct their own copy through this method.
         */
        private GetDepartmentsForDelivery cartOrderHelperDeps() {
            return new GetDepartmentsForDelivery(Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.catalogApi()), Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * ObtainCartUseCase gets only the execution thread; it is the twelfth argument of
         * CartConfirmationPresenter.
         */
        private ObtainCartUseCase deliveryRepository() {
            return new ObtainCartUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()));
        }

        /**
         * GetCartUseCase is the most widely used factory here: the closest-self, tomorrow,
         * addresses, cart payment, cart change, choose-card, compensation and stop-list presenters
         * all take a fresh one.
         */
        private GetCartUseCase paymentMethodHelper() {
            return new GetCartUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * GetSettingUseCase reads from the session API; CartChangePresenter is its consumer.
         */
        private GetSettingUseCase cartChangeHelper() {
            return new GetSettingUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.sessionApi()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * GetGeoLocationUseCase over the address repository, for SelectAddressOnMapPresenter.
         */
        private GetGeoLocationUseCase searchHelper() {
            return new GetGeoLocationUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.addressRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * The widest use case here: it takes the address, department, cart and user repositories
         * plus both threads, in that order, and is used by SelectAddressOnMapPresenter.
         */
        private LoadCheckoutDataUseCase loadCheckoutDataUseCase() {
            return new LoadCheckoutDataUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.addressRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.departmentRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * The TypeMapper comes from the memoized paymentMethodProvider, so repeated
         * CartPaymentFragment injections share one mapper while every use case, and analytics
         * lookup, is renewed per call.
         */
        private CartPaymentPresenter cartPaymentPresenter() {
            return new CartPaymentPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.appCache()), this.paymentMethodProvider.get(), this.paymentMethodHelper(), this.addressHelper(), this.cartHelper(), Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
        }

        /**
         * GetDepartmentsUseCase over the department repository, the thirteenth argument of
         * CartConfirmationPresenter.
         */
        private GetDepartmentsUseCase deliverySearchHelper() {
            return new GetDepartmentsUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.departmentRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * Draws on the application component's SBP member provider rather than a repository;
         * SbpPaymentPresenter uses it.
         */
        private GetSbpMembersUseCase sbpHelper() {
            return new GetSbpMembersUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.sbpMemberProvider()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * AddressSearchUseCase over the address repository, for SelectDeliverySearchPresenter.
         */
        private AddressSearchUseCase deliveryMapHelper() {
            return new AddressSearchUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.addressRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        private GetTodayWorkTimeDepartmentUseCase tomorrowHelper() {
            return new GetTodayWorkTimeDepartmentUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.departmentRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.sessionApi()));
        }

        /**
         * GetAddressesUseCase reads the user repository; SelectDeliverySearchPresenter receives
         * it.
         */
        private GetAddressesUseCase searchDeps() {
            return new GetAddressesUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * GetUserFromLocalUseCase over the user repository; CartPaymentPresenter and
         * CompensationPresenter each receive one.
         */
        private GetUserFromLocalUseCase addressHelper() {
            return new GetUserFromLocalUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * UserWithAddressesUseCase over the user repository, the eleventh argument of
         * CartConfirmationPresenter.
         */
        private UserWithAddressesUseCase addressDeps() {
            return new UserWithAddressesUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * Runs once from the constructor. DoubleCheck.provider makes each wrapped provider create
         * its value lazily on the first get() and return that same value afterwards,
         * thread-safely. appCacheProvider is assigned inside the TypeMapperFactory call, so it is
         * set before paymentMethodProvider exists. Nothing here calls get(), so no module method
         * or constructor runs until a screen is injected.
         */
        private void initialize(final FragmentModule flowNavigationModuleParam, final ApplicationComponent applicationComponentParam,
                                final ActivityComponent activityComponentParam) {
            this.flowRouter = DoubleCheck.provider(BaseFragmentFactory.create(flowNavigationModuleParam));
            this.flowSettings = DoubleCheck.provider(RouterFactory.create(flowNavigationModuleParam));
            this.flowProvider = DoubleCheck.provider(HolderFactory.create(flowNavigationModuleParam));
            // The cast turns the constructor reference into a Provider so DoubleCheck can wrap it;
            // searchProvider below uses the same pattern.
            this.flowPresenterProvider = DoubleCheck.provider((Provider<DepartmentContacts>) DepartmentContacts::new);
            this.paymentMethodProvider = DoubleCheck.provider(TypeMapperFactory.create(this.appCacheProvider = new AppCacheProvider(applicationComponentParam)));
            this.searchProvider = DoubleCheck.provider((Provider<DeliveryAddressMapper>) DeliveryAddressMapper::new);
        }

        /**
         * The DepartmentContacts passed here is the component-wide instance, the same one
         * CartConfirmationPresenter receives.
         */
        private ChooseCardPresenter chooseCardPresenter() {
            return new ChooseCardPresenter(this.flowPresenterProvider.get(), this.paymentMethodHelper());
        }

        /**
         * GetScheduledDeliveryTime over the cart repository, the seventh argument of
         * CartConfirmationPresenter.
         */
        private GetScheduledDeliveryTime deliveryTimeHelper() {
            return new GetScheduledDeliveryTime(Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * GetLastObtainedCartUseCase takes only the execution thread; it is the ninth argument of
         * CartConfirmationPresenter.
         */
        private GetLastObtainedCartUseCase cardPaymentHelper() {
            return new GetLastObtainedCartUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()));
        }

        /**
         * Sets base dialog members first, analytics then the activity router, and only then builds
         * the presenter. A null from a parent therefore throws before the presenter, and its use
         * cases, are created.
         */
        private CartChangeRedesignDialog cartChangeDialog(CartChangeRedesignDialog arg0) {
            BaseDialogFragment_MembersInjector.injectAnalytics(arg0, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
            BaseDialogFragment_MembersInjector.injectRouter(arg0, Preconditions.checkNotNullFromComponent(activityComponent.router()));
            CartChangeRedesignDialogInjector.injectPresenter(arg0, cartChangePresenter());
            return arg0;
        }

        /**
         * App cache, a fresh GetCartUseCase and a GetSettingUseCase, in constructor order.
         */
        private CartChangePresenter cartChangePresenter() {
            return new CartChangePresenter(Preconditions.checkNotNullFromComponent(applicationComponent.appCache()), this.paymentMethodHelper(), this.cartChangeHelper());
        }

        /**
         * PaymentFragment gets base members from BaseFragment_MembersInjector, then both the flow
         * Router and the NavigatorHolder from the module-backed providers. It receives no
         * presenter here.
         */
        private PaymentFragment paymentFragment(PaymentFragment arg0) {
            BaseFragment_MembersInjector.injectRouter(arg0, Preconditions.checkNotNullFromComponent(activityComponent.router()));
            BaseFragment_MembersInjector.injectAnalytics(arg0, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
            CartConfirmationViewStateInjector.injectRouter(arg0, flowSettings.get());
            CartConfirmationViewStateInjector.injectHolder(arg0, flowProvider.get());
            return arg0;
        }

        /**
         * The activity router is injected twice: once as the base router and once as the app
         * router. The flow Router from flowSettings becomes the screen's own router. The presenter
         * comes last, and constructing it builds about twenty use cases, so any null from the
         * application component surfaces here after the earlier members are already set.
         */
        private CartConfirmationFragment cartConfirmationFragment(CartConfirmationFragment arg0) {
            BaseFragmentInjector.injectPreferences(arg0, Preconditions.checkNotNullFromComponent(applicationComponent.appCache()));
            BaseFragmentInjector.injectCredentialStore(arg0, Preconditions.checkNotNullFromComponent(applicationComponent.credentialStore()));
            BaseFragmentInjector.injectRouter(arg0, Preconditions.checkNotNullFromComponent(activityComponent.router()));
            BaseFragmentInjector.injectAnalytics(arg0, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
            CartConfirmationFragmentInjector.injectAppRouter(arg0, Preconditions.checkNotNullFromComponent(activityComponent.router()));
            CartConfirmationFragmentInjector.injectRouter(arg0, flowSettings.get());
            CartConfirmationFragmentInjector.injectPresenter(arg0, cartConfirmationPresenter());
            return arg0;
        }

        /**
         * Like CartConfirmationFragment, this screen receives both the activity router, as base
         * and app router, and the shared flow Router before its presenter.
         */
        private CartPaymentFragment cartPaymentFragment(CartPaymentFragment arg0) {
            BaseDialogFragment_MembersInjector.injectAnalytics(arg0, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
            BaseDialogFragment_MembersInjector.injectRouter(arg0, Preconditions.checkNotNullFromComponent(activityComponent.router()));
            CartPaymentFragmentInjector.injectAppRouter(arg0, Preconditions.checkNotNullFromComponent(activityComponent.router()));
            CartPaymentFragmentInjector.injectRouter(arg0, flowSettings.get());
            CartPaymentFragmentInjector.injectPresenter(arg0, cartPaymentPresenter());
            return arg0;
        }

        /**
         * Base dialog members, then a presenter built from the app cache, a GetCartUseCase and an
         * UpdateCartUseCase.
         */
        private AddressesConfirmationDialog addressesDialog(AddressesConfirmationDialog instance) {
            BaseDialogFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
            BaseDialogFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(this.activityComponent.router()));
            AddressesConfirmationDialogInjector.injectPresenter(instance, addressesPresenter());
            return instance;
        }

        /**
         * Twenty-two positional arguments, listed in constructor order. The shared
         * DepartmentContacts comes first, followed by analytics, app cache and credential store.
         * The cart repository is passed at the fifth and eighth positions, with each remaining
         * slot filled by a freshly built use case. Adding or reordering a constructor parameter
         * means updating this list in step, since several slots share nothing but position.
         */
        private CartConfirmationPresenter cartConfirmationPresenter() {
            return new CartConfirmationPresenter(this.flowPresenterProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponent.analytics()), Preconditions.checkNotNullFromComponent(applicationComponent.appCache()), Preconditions.checkNotNullFromComponent(applicationComponent.credentialStore()), Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()), this.timeSlotHelper(), this.deliveryTimeHelper(), Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()), this.cardPaymentHelper(), this.deliveryHelper(), this.addressDeps(), this.deliveryRepository(), this.deliverySearchHelper(), this.addressesPresenterDeps(), this.stopListItemsHelper(), this.cartPresenterDeps(), this.cartHelper(), this.checkoutHelper(), this.ratingHelper(), this.cityNameHelper(), this.paymentHelper(), this.promoHelper());
        }

        /**
         * Built from the cart repository, not the user repository; it is the sixth argument of
         * BonusesAndPromocodesPresenter.
         */
        private GetUserBonusesUseCase bonusHelper() {
            return new GetUserBonusesUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * Base dialog members followed by the closest-self presenter, whose restaurant lookup is
         * created inline on every call.
         */
        private DeliveryClosestSelfDialog closestSelf(DeliveryClosestSelfDialog instance) {
            BaseDialogFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
            BaseDialogFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
            DeliveryClosestSelfDialogInjector.injectPresenter(instance, closestSelfPresenter());
            return instance;
        }

        /**
         * CartClearUseCase gets only the execution thread; it is the last argument of
         * CartConfirmationPresenter.
         */
        private CartClearUseCase promoHelper() {
            return new CartClearUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()));
        }

        /**
         * Local user, cart and kitchen-comments use cases, each newly built.
         */
        private CompensationPresenter compensationPresenter() {
            return new CompensationPresenter(this.addressHelper(), this.paymentMethodHelper(), this.checkoutHelper());
        }

        /**
         * Base dialog members, then the tomorrow presenter, which combines the work-time use case
         * with the cart use case.
         */
        private DeliveryTomorrowDialog tomorrow(DeliveryTomorrowDialog instance) {
            BaseDialogFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
            BaseDialogFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
            DeliveryTomorrowDialogInjector.injectPresenter(instance, tomorrowPresenter());
            return instance;
        }

        /**
         * GetPromocodesUseCase takes only the execution thread; it is the first argument of
         * BonusesAndPromocodesPresenter.
         */
        private GetPromocodesUseCase promocodeHelper() {
            return new GetPromocodesUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()));
        }

        /**
         * The only dialog here that receives the app cache directly, and the only one whose
         * presenter is constructed with no dependencies.
         */
        private PartialPaymentDialog partialPaymentDialog(PartialPaymentDialog arg0) {
            BaseDialogFragment_MembersInjector.injectAnalytics(arg0, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
            BaseDialogFragment_MembersInjector.injectRouter(arg0, Preconditions.checkNotNullFromComponent(activityComponent.router()));
            PartialPaymentDialogInjector.injectAppCache(arg0, Preconditions.checkNotNullFromComponent(applicationComponent.appCache()));
            PartialPaymentDialogInjector.injectPresenter(arg0, new PartialPaymentPresenter());
            return arg0;
        }

        /**
         * Base dialog members, then an SBP presenter built from the app cache and the SBP members
         * use case.
         */
        private SbpPaymentDialog sbpPaymentDialog(SbpPaymentDialog arg0) {
            BaseDialogFragment_MembersInjector.injectAnalytics(arg0, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
            BaseDialogFragment_MembersInjector.injectRouter(arg0, Preconditions.checkNotNullFromComponent(activityComponent.router()));
            SbpPaymentDialogInjector.injectPresenter(arg0, sbpPresenter());
            return arg0;
        }

        /**
         * The activity router reaches this dialog twice, through the base injector and through
         * CompensationDialogInjector, with a separate router() lookup each time.
         */
        private CompensationDialog compensation(CompensationDialog instance) {
            BaseDialogFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
            BaseDialogFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
            CompensationDialogInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
            CompensationDialogInjector.injectPresenter(instance, compensationPresenter());
            return instance;
        }

        /**
         * Full BaseFragment setup (preferences, credential store, router, analytics) but no flow
         * Router; only the presenter is specific to this screen.
         */
        private BonusesAndPromocodesFragment bonusesFragment(BonusesAndPromocodesFragment instance) {
            BaseFragmentInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appCache()));
            BaseFragmentInjector.injectCredentialStore(instance, Preconditions.checkNotNullFromComponent(applicationComponent.credentialStore()));
            BaseFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
            BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
            BonusesAndPromocodesFragmentInjector.injectPresenter(instance, bonusesPresenter());
            return instance;
        }

        /**
         * The restaurant lookup is created inline as in closestSelfPresenter. The
         * DeliveryAddressMapper is the component-wide instance from searchProvider, while the
         * other three arguments are new per call.
         */
        private SelectDeliverySearchPresenter deliverySearchPresenter() {
            return new SelectDeliverySearchPresenter(new app.usecase.GetRestaurantsByCityUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.cityApi()), Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()), Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread())), this.searchDeps(), this.deliveryMapHelper(), this.searchProvider.get());
        }

        /**
         * Base dialog members, then the delivery search presenter.
         */
        private SelectDeliverySearchDialog deliverySearchDialog(SelectDeliverySearchDialog instance) {
            BaseDialogFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
            BaseDialogFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
            SelectDeliverySearchDialogInjector.injectPresenter(instance, deliverySearchPresenter());
            return instance;
        }

        /**
         * Base dialog members, then the stop-list presenter.
         */
        private StopListDialog stopListDialog(StopListDialog instance) {
            BaseDialogFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
            BaseDialogFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
            StopListDialogInjector.injectPresenter(instance, stopListPresenter());
            return instance;
        }

        /**
         * A fresh cart use case, item removal and lookup of a cart item by id, in constructor
         * order.
         */
        private StopListPresenter stopListPresenter() {
            return new StopListPresenter(this.paymentMethodHelper(), this.stopListItemsHelper(), this.stopListTools());
        }

        /**
         * Base dialog members, then a presenter that shares the component's DepartmentContacts.
         */
        private ChooseCardFragment chooseCardFragment(ChooseCardFragment instance) {
            BaseDialogFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
            BaseDialogFragment_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
            ChooseCardMembersInjector.injectPresenter(instance, chooseCardPresenter());
            return instance;
        }

        /**
         * ApplyPromoCodeUseCase over the cart repository, the seventh argument of
         * BonusesAndPromocodesPresenter.
         */
        private ApplyPromoCodeUseCase cartDeps() {
            return new ApplyPromoCodeUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.executionThread()),
                    Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread()));
        }

        /**
         * A full fragment setup: base members, the activity router again as app router, the shared
         * flow Router, and then the map presenter.
         */
        private SelectAddressOnMapFragment selectAddressFragment(SelectAddressOnMapFragment instance) {
            BaseFragmentInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appCache()));
            BaseFragmentInjector.injectCredentialStore(instance, Preconditions.checkNotNullFromComponent(applicationComponent.credentialStore()));
            BaseFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
            BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analytics()));
            AddressMapMembersInjector.injectAppRouter(instance, Preconditions.checkNotNullFromComponent(activityComponent.router()));
            AddressMapMembersInjector.injectRouter(instance, flowSettings.get());
            AddressMapMembersInjector.injectPresenter(instance, selectAddressPresenter());
            return instance;
        }

        /**
         * App cache plus a new SBP members use case.
         */
        private SbpPaymentPresenter sbpPresenter() {
            return new SbpPaymentPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.appCache()), this.sbpHelper());
        }

        /**
         * Six arguments, ending with the address repository passed directly alongside four use
         * cases that also read address data.
         */
        private SelectAddressOnMapPresenter selectAddressPresenter() {
            return new SelectAddressOnMapPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.analytics()), loadCheckoutDataUseCase(), addressMapHelper(), cartOrderHelperDeps(), searchHelper(),
                    Preconditions.checkNotNullFromComponent(applicationComponent.addressRepository()));
        }

        /**
         * Each inject overload is chosen by the screen's static type and hands it to the matching
         * private method; the returned instance is ignored because injection mutates the argument
         * in place.
         */
        @Override
        public void inject(SelectDeliverySearchDialog frg) {
            deliverySearchDialog(frg);
        }

        @Override
        public void inject(SelectAddressOnMapFragment frg) {
            selectAddressFragment(frg);
        }

        @Override
        public void inject(StopListDialog frg) {
            stopListDialog(frg);
        }

        @Override
        public void inject(ChooseCardFragment frg) {
            chooseCardFragment(frg);
        }

        @Override
        public void inject(PartialPaymentDialog frg) {
            partialPaymentDialog(frg);
        }

        @Override
        public void inject(BonusesAndPromocodesFragment frg) {
            bonusesFragment(frg);
        }

        @Override
        public void inject(DeliveryTomorrowDialog frg) {
            tomorrow(frg);
        }

        @Override
        public void inject(DeliveryClosestSelfDialog frg) {
            closestSelf(frg);
        }

        @Override
        public void inject(CartChangeRedesignDialog frg) {
            cartChangeDialog(frg);
        }

        @Override
        public void inject(CompensationDialog frg) {
            compensation(frg);
        }

        @Override
        public void inject(SbpPaymentDialog frg) {
            sbpPaymentDialog(frg);
        }

        @Override
        public void inject(CartPaymentFragment frg) {
            cartPaymentFragment(frg);
        }

        /**
         * The PaymentFragment overload; unlike the others, its helper sets navigation members
         * only.
         */
        @Override
        public void inject(PaymentFragment act) {
            paymentFragment(act);
        }

        @Override
        public void inject(AddressesConfirmationDialog frg) {
            addressesDialog(frg);
        }

        @Override
        public void inject(CartConfirmationFragment frg) {
            cartConfirmationFragment(frg);
        }

        /**
         * Fields are assigned before initialize. initialize itself uses only its parameters, but
         * every factory method called later reads the fields.
         */
        private CartFlowComponentImpl(FragmentModule flowNavigationModuleParam, ApplicationComponent applicationComponentParam, ActivityComponent activityComponentParam) {
            this.activityComponent = activityComponentParam;
            this.applicationComponent = applicationComponentParam;
            initialize(flowNavigationModuleParam, applicationComponentParam, activityComponentParam);
        }

        // Supplies the application-wide AppCache to component-scoped bindings.
        private static final class AppCacheProvider implements Provider<AppCache> {
            /**
             * Captured once at construction; get() reads through it on every call.
             */
            private final ApplicationComponent applicationComponent;

            AppCacheProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            /**
             * Returns whatever the application component currently hands out, with no caching of
             * its own. The TypeMapper built from it is memoized by DoubleCheck in initialize, and
             * a null from the component throws a NullPointerException here.
             */
            @Override
            public AppCache get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.appCache());
            }
        }
    }
}
