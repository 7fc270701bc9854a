/*
 * Holds the dialog's partial-payment state: the model bound from the arguments and the mutable
 * chosen bonus count. Until bindModel runs, every limit reads as zero and chosenBonuses starts at
 * 0. isModified can only be switched on, through markModified, and the dialog uses it to show the
 * over-limit message once.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.partial

import javax.inject.Inject
import moxy.InjectViewState
import moxy.MvpView
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog.PartialPaymentModel
import ru.obterel.android.presenter.BasePresenter

@InjectViewState
class PartialPaymentPresenter @Inject constructor() : BasePresenter<MvpView>() {

    private var model: PartialPaymentModel? = null
    var chosenBonuses: Int = 0
        set
    var isModified: Boolean = false
        private set

    fun bindModel(model: PartialPaymentModel) {
        this.model = model
        // Binding replaces any amount set earlier with the model's starting choice.
        this.chosenBonuses = model.chosenBonuses
    }

    fun markModified() {
        this.isModified = true
    }

    val maxBonusPoints: Int
        get() = model?.maxBonusPoints ?: 0

    val maxPaymentPercent: Int
        get() = model?.maxPaymentPercent ?: 0

    val orderPrice: Float
        get() = model?.orderPrice ?: 0.0F

    val userBonuses: Int
        get() = model?.userBonuses ?: 0

}
