/*
 * Declares the members-injection entry points: each host hands its own instance to the overload
 * for its type, and the implementing graph fills that instance's injected members. Kotlin picks
 * the overload from the argument's declared type, not its runtime class. A screen typed as a
 * supertype listed here therefore gets only that supertype's members filled. A new screen with no
 * overload of its own still compiles if it extends a listed class, but it then falls to that
 * class's overload, so each new screen needs its own line. Through FlowComponent this interface
 * also carries whatever that parent declares.
 */
package app.di

import di.FlowComponent
import address.list.AddressFragment
import app.history.flow.HistoryFlowFragment
import app.search.SearchDishDialog
import delivery.tracking.OrderTrackingFragment
import dialog.RepeatOrderDialog
import referral.ui.ReferralSystemFragment
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog
import ru.obterel.android.feature.bonus.details.BonusDetailsFragment
import ru.obterel.android.feature.bonus.details.dialog.BonusProgramInfoDialog
import ru.obterel.android.feature.bonus.program.BonusProgramFragment
import ru.obterel.android.feature.burger.address.SavedAddressesRedesignFragment
import ru.obterel.android.feature.burger.address.dialog.edit.EditAddressesDialog
import ru.obterel.android.feature.burger.cards.SavedCardsFragment
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardFragment
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog
import ru.obterel.android.feature.cart.delivery.dialog.PromoConfirmationDialog
import ru.obterel.android.feature.cart.delivery.dialog.additional.CartAdditionalDialog
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.PromoEventDialog
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment
import ru.obterel.android.feature.catalog.screens.home.dialog.sort.SortCatalogDialog
import ru.obterel.android.feature.catalog.screens.item.dialog.tags.TagsDialog
import ru.obterel.android.feature.common.agreement.AgreementFragment
import ru.obterel.android.feature.courier.CourierPositionFragment
import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialog
import ru.obterel.android.feature.order.finished.FinishedOrderFragment
import ru.obterel.android.feature.order.history.OrdersHistoryFragment
import ru.obterel.android.feature.order.rating.RatingOrderRedesignFragment
import ru.obterel.android.feature.order.rating.dialog.RatingOrderProductComponentsDialog
import ru.obterel.android.feature.order.tips.TipsFragment
import ru.obterel.android.feature.order.tips.TipsReceiptFragment
import ru.obterel.android.feature.profile.EditProfileFlowFragment
import ru.obterel.android.view.dialog.StopListDialog
import ui.fragment.ScreenFragment
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog

/**
 * The general flow component (built by DaggerFlowComponent for the flow containers): the screens,
 * sheets and dialogs hosted in a flow container that has no component of its own.
 */
interface DialogComponent : FlowComponent {
    fun inject(target: AddressFragment)

    fun inject(target: HistoryFlowFragment)

    fun inject(target: SearchDishDialog)

    fun inject(target: app.search.SearchFeedbackDialog)

    fun inject(target: OrderTrackingFragment)

    fun inject(target: RepeatOrderDialog)

    fun inject(target: ReferralSystemFragment)

    fun inject(target: SelectDeliverySearchDialog)

    fun inject(target: BonusDetailsFragment)

    fun inject(target: BonusProgramInfoDialog)

    fun inject(target: BonusProgramFragment)

    fun inject(target: SavedAddressesRedesignFragment)

    fun inject(target: EditAddressesDialog)

    fun inject(target: SavedCardsFragment)

    fun inject(target: ChooseCardFragment)

    fun inject(target: PartialPaymentDialog)

    fun inject(target: PromoConfirmationDialog)

    fun inject(target: CartAdditionalDialog)

    fun inject(target: PromoEventDialog)

    fun inject(target: BonusesAndPromocodesFragment)

    fun inject(target: SortCatalogDialog)

    fun inject(target: TagsDialog)

    /**
     * LoginComponent injects AgreementFragment as well, so the same screen can be filled from
     * either flow's component.
     */
    fun inject(target: AgreementFragment)

    fun inject(target: CourierPositionFragment)

    fun inject(target: CancelOrderDialog)

    fun inject(target: FinishedOrderFragment)

    fun inject(target: OrdersHistoryFragment)

    fun inject(target: RatingOrderRedesignFragment)

    fun inject(target: RatingOrderProductComponentsDialog)

    fun inject(target: TipsFragment)

    fun inject(target: TipsReceiptFragment)

    fun inject(target: EditProfileFlowFragment)

    /**
     * StopListComponent declares this same method, but this interface does not extend it, so a
     * DialogComponent cannot be passed where a StopListComponent is expected.
     */
    fun inject(target: StopListDialog)

    /**
     * This is ui.fragment.ScreenFragment, a different type from the app.screen.ScreenFragment that
     * LaunchComponent injects. Importing the other one would change which screens this overload
     * accepts.
     */
    fun inject(target: ScreenFragment)

    /**
     * MainTabsFragment, CartDeliveryFragment, RegistrationBonusFragment and OrderFragmentRemake
     * are named in full here rather than imported, and they behave the same as the imported ones.
     */
    fun inject(target: ru.obterel.android.MainTabsFragment)

    fun inject(target: ru.obterel.android.feature.cart.delivery.CartDeliveryFragment)

    fun inject(target: ru.obterel.android.feature.bonus.registration.RegistrationBonusFragment)

    fun inject(target: ru.obterel.android.feature.order.current.OrderFragmentRemake)

    fun inject(target: HomeFragment)

    fun inject(target: CartItemDialog)
}
