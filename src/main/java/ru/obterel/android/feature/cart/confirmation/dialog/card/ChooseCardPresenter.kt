/*
 * Holds the card form's current values, which the fragment sets field by field. On pay, it either
 * sends a saved card by id, or checks the fields and turns the new card into a cryptogram. The
 * result is mapped to a PaymentCard and pushed to the view, while errors go back as one validation
 * state per tap. The cart total is loaded once, when the first view attaches.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.card

import callback.ResultCallback
import domain.CardPaymentData
import app.model2.Cart
import javax.inject.Inject
import mapper.DepartmentContacts as UserMapper
import moxy.InjectViewState
import moxy.MvpPresenter
import app.cartconfirm.CartConfirmationView
import ru.quasavia.sdk.card.Card
import cart2.GetCartUseCase as GetLastObtainedCartUseCase

@InjectViewState
class ChooseCardPresenter @Inject constructor(
    private val userMapper: UserMapper,
    private val getLastObtainedCartUseCase: GetLastObtainedCartUseCase,
) : MvpPresenter<CartConfirmationView>() {

    /**
     * Set by the fragment's createPresenter; cryptogram reads it, so it must be set before any pay
     * tap or the lateinit access throws.
     */
    private lateinit var publicKey: String

    private var savedCardId: Int? = null

    private var cardHolder: String = ""
    private var cardNumber: String = ""
    private var expDate: String = ""
    private var cvv: String = ""
    private var saveCard: Boolean = true

    private fun cryptogram(number: String, cardExp: String, cardSvv: String): String? {
        return Card.cardCryptogram(number, cardExp, cardSvv, publicKey)
    }

    private fun sendPaymentCard(paymentCard: CardPaymentData) {
        viewState.showPaymentCard(userMapper.map(paymentCard))
    }

    private fun loadTotalAmount() {
        getLastObtainedCartUseCase.execute(object : ResultCallback<Cart>() {
            override fun onSuccess(result: Cart) {
                viewState.showTotalAmount(result.paymentPrice.toFloat())
            }

            override fun onError(e: Throwable) {
                viewState.showDefaultError()
            }
        }, null)
    }

    /**
     * Moxy calls this once per presenter, so the total is not reloaded when the view is recreated.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadTotalAmount()
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one field's error shows
     * per tap. For example, a blank holder with a valid number reports CardHolder even if the
     * expiry is also blank. The CVV is checked only for being non-empty.
     */
    private fun validateFields(): Boolean {
        if (cardNumber.isEmpty()) {
            viewState.showDialog(CardValidationState.CardNumber(isEmptyError = true))
            return false
        }
        if (!Card.isValidNumber(cardNumber)) {
            viewState.showDialog(CardValidationState.CardNumber(isEmptyError = false))
            return false
        }
        if (cardHolder.isEmpty()) {
            viewState.showDialog(CardValidationState.CardHolder())
            return false
        }
        if (expDate.isEmpty()) {
            viewState.showDialog(CardValidationState.CardExpDate(isEmptyError = true))
            return false
        }
        if (!Card.isValidExpDate(expDate)) {
            viewState.showDialog(CardValidationState.CardExpDate(isEmptyError = false))
            return false
        }
        if (cvv.isEmpty()) {
            viewState.showDialog(CardValidationState.CardCVV())
            return false
        }
        return true
    }

    fun setCvv(value: String) {
        cvv = value
    }

    fun setCardHolder(value: String) {
        cardHolder = value
    }

    fun setExpDate(value: String) {
        expDate = value
    }

    fun setCardNumber(value: String) {
        cardNumber = value
    }

    fun setPublicKey(publicKey: String) {
        this.publicKey = publicKey
    }

    fun setSaveCard(value: Boolean) {
        saveCard = value
    }

    fun onPayClick() {
        // A saved card is sent by its id, a new one by its cryptogram
        savedCardId?.let {
            sendPaymentCard(CardPaymentData(it))
            return
        }
        val exp = expDate
        if (!validateFields()) return
        // The non-null assertion throws if the library returns no cryptogram for fields that
        // passed validation.
        val cryptogram = cryptogram(cardNumber, exp, cvv)!!
        sendPaymentCard(CardPaymentData(cardHolder, cryptogram, saveCard))
    }
}
