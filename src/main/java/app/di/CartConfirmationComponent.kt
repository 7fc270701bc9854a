/*
 * Declares one inject overload per checkout screen. Kotlin picks the overload from the argument's
 * static type at compile time, so a caller must pass the concrete screen type. A screen held only
 * as a shared base type matches none of these overloads.
 */
package app.di

import app.cart.confirmation.PaymentFragment
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog
import ru.obterel.android.feature.cart.confirmation.CartConfirmationFragment
import ru.obterel.android.feature.cart.confirmation.dialog.address.AddressesConfirmationDialog
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardFragment
import ru.obterel.android.feature.cart.confirmation.dialog.closestself.DeliveryClosestSelfDialog
import ru.obterel.android.feature.cart.confirmation.dialog.compensation.CompensationDialog
import ru.obterel.android.feature.cart.confirmation.dialog.deliverytomorrow.DeliveryTomorrowDialog
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartChangeRedesignDialog
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentFragment
import ru.obterel.android.feature.cart.confirmation.dialog.sbp.SbpPaymentDialog
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment
import ru.obterel.android.view.dialog.StopListDialog

/**
 * The checkout flow's component (built by CartFlowComponent): the checkout container and screen,
 * its sheets and dialogs, and the address screens opened from checkout.
 */
interface CartConfirmationComponent {
    /**
     * SelectDeliverySearchDialog, StopListDialog, ChooseCardFragment, PartialPaymentDialog and
     * BonusesAndPromocodesFragment also have inject overloads in DaggerFlowComponent, so what such
     * a screen receives depends on which component its caller holds.
     */
    fun inject(dialog: SelectDeliverySearchDialog)

    fun inject(fragment: SelectAddressOnMapFragment)

    fun inject(dialog: StopListDialog)

    fun inject(fragment: ChooseCardFragment)

    fun inject(dialog: PartialPaymentDialog)

    fun inject(fragment: BonusesAndPromocodesFragment)

    fun inject(dialog: DeliveryTomorrowDialog)

    fun inject(dialog: DeliveryClosestSelfDialog)

    fun inject(dialog: CartChangeRedesignDialog)

    fun inject(dialog: CompensationDialog)

    fun inject(dialog: SbpPaymentDialog)

    fun inject(fragment: CartPaymentFragment)

    fun inject(fragment: PaymentFragment)

    fun inject(dialog: AddressesConfirmationDialog)

    /**
     * A subclass of any type listed here resolves to its parent's overload.
     */
    fun inject(fragment: CartConfirmationFragment)
}
