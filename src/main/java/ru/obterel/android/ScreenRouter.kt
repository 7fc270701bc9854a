/*
 * Maps the app's screens onto Cicerone FragmentScreen objects whose creator lambda builds the
 * fragment only when the navigator asks for it. A small core of builders (openMainTabs, openAuth,
 * openSelectDelivery, openSelectAddressOnMap, openBannerPager, openHome) does the real work, and
 * the older entry points forward to them, translating their arguments on the way. The object keeps
 * no state: arguments are captured in the lambdas, so a returned screen can be reused, and each
 * run of its creator constructs a new fragment. Some pairs build the same fragment:
 * openCurrentOrder and openOrderRemake, openCard and openBonusDetails, openBannerPager and
 * openCatalog.
 */
package ru.obterel.android

import address.list.AddressFragment
import android.os.Bundle
import app.cart.confirmation.PaymentFragment
import app.catalog2.ComboModifierModel
import app.chat.mvp.RouterActivity
import app.model2.User
import app.screen.ScreenFragment
import feature.login.SmsFragment2
import com.github.terrakok.cicerone.androidx.FragmentScreen
import delivery.tracking.OrderTrackingFragment
import dialogs.PushFeedbackDialog
import onboarding.TutorialFlowFragment
import referral.ui.ReferralSystemFragment
import brivono.LoginType
import types.AgreementType as PageType
import ru.obterel.android.feature.address.SelectDeliveryFlowFragment
import ru.obterel.android.feature.address.screen.city.SelectCityFragment
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment
import ru.obterel.android.feature.bonus.details.BonusDetailsFragment
import ru.obterel.android.feature.bonus.program.BonusProgramFragment
import ru.obterel.android.feature.bonus.registration.RegistrationBonusFragment
import ru.obterel.android.feature.burger.address.SavedAddressesRedesignFragment
import ru.obterel.android.feature.burger.cards.SavedCardsFragment
import ru.obterel.android.feature.burger.departments.DepartmentsInfoFlowFragment
import ru.obterel.android.feature.cart.confirmation.CartConfirmationFragment
import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.catalog.screens.item.dialog.SelectorOfComboMenuItemsFragment
import ru.obterel.android.feature.catalog.stories.BannerPagerFragment
import ru.obterel.android.feature.chat.MessagesFragment
import ru.obterel.android.feature.common.agreement.AgreementFragment
import ru.obterel.android.feature.courier.CourierPositionFragment
import ru.obterel.android.feature.launch.LaunchFragment
import ru.obterel.android.feature.login.LoginFromCartFragment
import ru.obterel.android.feature.login.sms.SmsFragment
import ru.obterel.android.feature.order.current.OrderFragmentRemake
import ru.obterel.android.feature.order.finished.FinishedOrderFragment
import ru.obterel.android.feature.order.history.OrdersHistoryFragment
import ru.obterel.android.feature.order.tips.TipsReceiptFragment
import ru.obterel.android.feature.profile.EditProfileFlowFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment

/**
 * Фабрика экранов приложения: каждый метод возвращает [FragmentScreen],
 * создающий нужный фрагмент.
 */
object ScreenRouter {

    /** Callers also reach the router as `ScreenRouter.instance`. */
    val instance: ScreenRouter get() = this

    /** The main screen (the tabs), opening the current order over them when asked. */
    fun openMainActivity(screen: MainActivity.Screen? = null, orderId: Int? = null): FragmentScreen =
        openMainTabs(navigation = screen?.let { MainActivity.Navigation.valueOf(it.name) }, orderId = orderId)

    /**
     * The action's constant name must also exist in MainActivity.Navigation, because enum valueOf
     * throws IllegalArgumentException for a name with no matching constant.
     */
    fun buildScreen(action: MainActivity.Action, orderId: Int?): FragmentScreen =
        openMainTabs(navigation = MainActivity.Navigation.valueOf(action.name), orderId = orderId)

    /**
     * Every openMainTabs argument keeps its default here: no navigation target, no order, category
     * or product, no feedback bundle, and isNewOrder false.
     */
    fun buildMainFragment(): FragmentScreen = openMainTabs()

    /**
     * Passing null for both the page id and the id array lets BannerPagerFragment choose its own
     * start page.
     */
    fun openBanners(): FragmentScreen = openBannerPager(null, null)

    fun buildBannersFragment(): FragmentScreen = openBanners()

    /**
     * Overload resolution picks the single-argument openSelectDelivery, because the other overload
     * has no default for showConfirmationDialog, so canBack is false here.
     */
    fun openDelivery(): FragmentScreen = openSelectDelivery()

    fun buildDeliveryFragment(): FragmentScreen = openDelivery()

    /**
     * The home screen opens with no preselected category or product.
     */
    fun buildCatalogFragment(): FragmentScreen = openHome()

    /**
     * Only canBack reaches the map screen. checkStopList and citiesWasShown keep their defaults,
     * false and true.
     */
    fun openSelectAddress(canBack: Boolean = false, recreateNavigationTab: Boolean = true): FragmentScreen =
        openSelectAddressOnMap(canBack)

    /**
     * With no arguments, canBack stays false, so the map opens without a way back.
     */
    fun buildAddressScreen(): FragmentScreen = openSelectAddress()

    /**
     * The order is identified by its number string, not by the Int ids the order screens take.
     */
    fun openPa(orderNumber: String): FragmentScreen = openOrderTracking(orderNumber)

    /** The login flow; after it the flow opens [screen] ("main", "banners" or "delivery"). */
    fun openRa(screen: String, needsResult: Boolean, cleanStack: Boolean, returnTo: String): FragmentScreen =
        openAuth(screen, showNavBar = !cleanStack, canSkip = !needsResult, sourceScreen = returnTo)

    /**
     * sourceScreen keeps openAuth's default, so no return screen is passed beyond [screen].
     */
    fun buildMainScreen(screen: String, showNavBar: Boolean, canSkip: Boolean): FragmentScreen =
        openAuth(screen, showNavBar, canSkip)

    /** Delivery conditions (the burger menu's row): the delivery setup, whose map shows the zones with their prices and times. */
    fun openNa(): FragmentScreen = openSelectDelivery(canBack = true)

    /** A new saved address: the map, where the address is chosen, with a way back to the list. */
    fun openAddAddress(): FragmentScreen = openSelectAddressOnMap(canBack = true)

    /** The bonus programme's description (info/bonusProgram). */
    fun openBonusProgram(): FragmentScreen = openInfo()

    /**
     * Delivery setup opened after the user agreed to change an address the restaurant can't deliver
     * to (SelectAddressDialog); the agreement was that confirmation, so the flow opens with a way back.
     */
    fun openSelectDelivery(canBack: Boolean = true, showConfirmationDialog: Boolean): FragmentScreen =
        openSelectDelivery(canBack)

    /** The main tabs opened at a product, a category or an order (links from banners and pushes). */
    fun mainScreen(
        action: MainActivity.Action,
        categoryId: Int? = null,
        productId: Int? = null,
        orderId: Int? = null
    ): FragmentScreen = openMainTabs(
        navigation = MainActivity.Navigation.valueOf(action.name),
        orderId = orderId,
        categoryId = categoryId,
        productId = productId
    )

    /** The login flow started from [screen] (e.g. the banners), returning there afterwards. */
    fun login(screen: String, showNavBar: Boolean, canSkip: Boolean): FragmentScreen =
        openAuth(screen, showNavBar, canSkip)

    /** The bonus card; [openDirectly] when it follows the card's registration. */
    fun openCcCard(openDirectly: Boolean): FragmentScreen = openCard(openDirectly)

    /** The year-in-review stories (user/brivoNo); the seeds name the story flow that opened them. */
    fun userBrivoNo(flowSeed: Int, flowSeeds: IntArray): FragmentScreen = FragmentScreen {
        UserBrivoNoFragment()
    }

    fun openLaunch(): FragmentScreen = FragmentScreen {
        LaunchFragment()
    }

    fun openPlaceholder(): FragmentScreen = FragmentScreen {
        ScreenFragment()
    }

    /**
     * openRa inverts its flags before calling here: needsResult true gives canSkip false, and
     * cleanStack true gives showNavBar false. For example, openRa("main", true, false, x) yields
     * canSkip false and showNavBar true.
     */
    fun openAuth(screen: String, showNavBar: Boolean = true, canSkip: Boolean = false,
               sourceScreen: String = ""): FragmentScreen = FragmentScreen {
        SmsFragment2.newInstance(screen, showNavBar, canSkip, sourceScreen)
    }

    /**
     * The model list and title are captured by the lambda and handed to the fragment only when the
     * navigator creates it.
     */
    fun openComboItems(models: List<ComboModifierModel>,
                      groupTitle: String): FragmentScreen = FragmentScreen {
        SelectorOfComboMenuItemsFragment.newInstance(models, groupTitle)
    }

    /**
     * Both ids may be null, and openHome() with none opens the catalogue at its start.
     */
    fun openHome(categoryId: Int? = null, productId: Int? = null): FragmentScreen =
        FragmentScreen { HomeFragment.newInstance(categoryId, productId) }

    /**
     * Builds the same OrderFragmentRemake as openOrderRemake, but both arguments are optional
     * here.
     */
    fun openCurrentOrder(orderId: Int? = null, isNewOrder: Boolean = false): FragmentScreen =
        FragmentScreen { OrderFragmentRemake.create(orderId, isNewOrder) }

    /**
     * All three flags are required, so each call site states whether the nav bar shows, whether
     * login can be skipped and whether to animate.
     */
    fun openLoginFromCart(
        showNavBar: Boolean, canSkip: Boolean, withAnimation: Boolean
    ): FragmentScreen = FragmentScreen {
        LoginFromCartFragment.newInstance(showNavBar, canSkip, withAnimation)
    }

    fun openMessages(): FragmentScreen = FragmentScreen {
        MessagesFragment()
    }

    fun openPublicOffer(): FragmentScreen = FragmentScreen {
        AgreementFragment.newInstance(PageType.PUBLIC_OFFER, false)
    }

    /**
     * openPublicOffer and openPrivacyPolicy are this call with a fixed page type, and all three
     * pass false as the second argument.
     */
    fun openAgreement(pageType: PageType): FragmentScreen = FragmentScreen {
        AgreementFragment.newInstance(pageType, false)
    }

    fun openOrderRemake(orderId: Int?, isNewOrder: Boolean): FragmentScreen = FragmentScreen {
        OrderFragmentRemake.create(orderId, isNewOrder)
    }

    /**
     * Takes the same orderId and isNewOrder pair as the current-order screens, but builds the
     * history list.
     */
    fun openOrdersHistory(orderId: Int?, isNewOrder: Boolean): FragmentScreen = FragmentScreen {
        OrdersHistoryFragment.newInstance(orderId, isNewOrder)
    }

    /**
     * openBonusProgram forwards here, so both names show BonusProgramFragment.
     */
    fun openInfo(): FragmentScreen = FragmentScreen {
        BonusProgramFragment()
    }

    fun openPrivacyPolicy(): FragmentScreen = FragmentScreen {
        AgreementFragment.newInstance(PageType.PRIVATE_POLICY, false)
    }

    /**
     * openBanners passes null for both ids, and openCatalog builds the identical fragment with
     * nullable defaults.
     */
    fun openBannerPager(pageId: Int?, pageIdArray: IntArray?): FragmentScreen = FragmentScreen {
        BannerPagerFragment.newInstance(pageId, pageIdArray)
    }

    /**
     * The URL string is passed straight to PushFeedbackDialog, which is shown through the same
     * screen mechanism as the fragments.
     */
    fun openService(serviceUrl: String): FragmentScreen = FragmentScreen {
        PushFeedbackDialog.newInstance(serviceUrl)
    }

    fun openCatalog(pageId: Int? = null, pageIdArray: IntArray? = null): FragmentScreen = FragmentScreen {
        BannerPagerFragment.newInstance(pageId, pageIdArray)
    }

    fun openReferral(referralSystem: User.ReferralSystem): FragmentScreen = FragmentScreen {
        ReferralSystemFragment.newInstance(referralSystem)
    }

    /**
     * Same fragment as openCard; openCcCard routes its openDirectly flag into isAfterRegistration
     * through openCard.
     */
    fun openBonusDetails(isAfterRegistration: Boolean): FragmentScreen = FragmentScreen {
        BonusDetailsFragment.createFragment(isAfterRegistration)
    }

    fun openAddressList(): FragmentScreen = FragmentScreen {
        AddressFragment()
    }

    /**
     * openAddressList shows AddressFragment, whereas this builds the redesigned saved-addresses
     * list.
     */
    fun openSavedAddresses(): FragmentScreen = FragmentScreen {
        SavedAddressesRedesignFragment()
    }

    fun openCard(isAfterRegistration: Boolean = false): FragmentScreen = FragmentScreen {
        BonusDetailsFragment.createFragment(isAfterRegistration)
    }

    fun openSavedCards(): FragmentScreen = FragmentScreen {
        SavedCardsFragment()
    }

    fun openCartConfirmation(): FragmentScreen = FragmentScreen {
        CartConfirmationFragment()
    }

    /**
     * currentCityId may be null, and the city picker receives it unchanged.
     */
    fun openSelectCity(currentCityId: Int?): FragmentScreen = FragmentScreen {
        SelectCityFragment.newInstance(currentCityId)
    }

    fun openPayment(): FragmentScreen = FragmentScreen {
        PaymentFragment()
    }

    fun openCartDelivery(): FragmentScreen = FragmentScreen {
        CartDeliveryFragment()
    }

    /**
     * canBack defaults to false. openDelivery and buildDeliveryFragment get false; openNa and the
     * showConfirmationDialog overload pass true.
     */
    fun openSelectDelivery(canBack: Boolean = false): FragmentScreen = FragmentScreen {
        SelectDeliveryFlowFragment.newInstance(canBack)
    }

    fun openRouter(): FragmentScreen = FragmentScreen {
        RouterActivity()
    }

    /**
     * The fragment takes the login type as an Int ordinal, so the order of LoginType constants
     * decides what each stored number means.
     */
    fun openSms(phone: String?, showNavBar: Boolean, authType: Int?): FragmentScreen = FragmentScreen {
        // без явного типа авторизации открывается вход по SMS
        SmsFragment.newInstance(phone, showNavBar, authType ?: LoginType.SMS.ordinal)
    }

    /**
     * openSelectAddress and openAddAddress only vary canBack (false and true); no caller shown
     * here sets checkStopList or citiesWasShown.
     */
    fun openSelectAddressOnMap(
        canBack: Boolean = false,
        checkStopList: Boolean = false,
        citiesWasShown: Boolean = true
    ): FragmentScreen = FragmentScreen {
        SelectAddressOnMapFragment.newInstance(canBack, checkStopList, citiesWasShown)
    }

    /**
     * The map-provider flag and the order number pass through unchanged to the courier-position
     * fragment.
     */
    fun openCourierPosition(isUseYandexMap: Boolean, orderNumber: String): FragmentScreen = FragmentScreen {
        CourierPositionFragment.newInstance(isUseYandexMap, orderNumber)
    }


    /**
     * Reached through openPa as well, with the same order-number string.
     */
    fun openOrderTracking(orderNumber: String): FragmentScreen = FragmentScreen {
        OrderTrackingFragment.newInstance(orderNumber)
    }

    /**
     * Every argument is nullable or defaulted. openMainActivity, buildScreen and mainScreen fill
     * navigation from an enum name, and only mainScreen also sets categoryId and productId.
     * feedbackBundle and isNewOrder are set by no caller shown here.
     */
    fun openMainTabs(
        navigation: MainActivity.Navigation? = null,
        orderId: Int? = null,
        categoryId: Int? = null,
        productId: Int? = null,
        feedbackBundle: android.os.Bundle? = null,
        isNewOrder: Boolean = false
    ): FragmentScreen = FragmentScreen {
        MainTabsFragment.newInstance(
            navigation, orderId, categoryId, productId, feedbackBundle, isNewOrder
        )
    }

    fun openDepartmentsInfo(): FragmentScreen = FragmentScreen {
        DepartmentsInfoFlowFragment()
    }

    /**
     * Unlike openCurrentOrder, the order id is required and non-null.
     */
    fun openTipsReceipt(orderId: Int): FragmentScreen = FragmentScreen {
        TipsReceiptFragment.newInstance(orderId)
    }

    fun openEditProfile(): FragmentScreen = FragmentScreen {
        EditProfileFlowFragment()
    }

    /**
     * Despite the name, this builds TutorialFlowFragment and tells it which of the two programmes
     * are available.
     */
    fun openReferralBonus(hasReferralProgram: Boolean, hasBonusProgram: Boolean): FragmentScreen = FragmentScreen {
        TutorialFlowFragment.create(hasReferralProgram, hasBonusProgram)
    }

    /**
     * A finished order is opened by its required Int id through the fragment's create factory.
     */
    fun openFinishedOrder(orderId: Int): FragmentScreen = FragmentScreen {
        FinishedOrderFragment.create(orderId)
    }

    fun openRegistrationBonus(): FragmentScreen = FragmentScreen {
        RegistrationBonusFragment.newInstance()
    }
}
