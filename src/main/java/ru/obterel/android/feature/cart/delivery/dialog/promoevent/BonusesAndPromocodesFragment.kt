/*
 * Shows the bonus switch, the promo code input and the promotions list, and passes what the user
 * does to BonusesAndPromocodesPresenter, which answers through the PromoView methods below. The
 * arguments set in newInstance fix the switch mode and the horizontal margin. onCreate injects
 * through whichever component the host offers, then listens for the results of the three dialogs
 * this fragment opens on its child fragment manager. onViewCreated wires both views to the
 * presenter and watches the keyboard insets.
 */
package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.cart.model.BonusesModel
import app.di.CartConfirmationComponent
import app.di.DialogComponent
import app.discount.Promo
import app.promo.view.PromoView
import app.ui.base.BaseFragment2
import app.ui.base.viewBinding
import app.ui.binding.PartialBonusesBinding
import gifts.ui.PromoListAdapter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog
import ru.obterel.android.feature.cart.delivery.dialog.PromoConfirmationDialog
import ru.obterel.android.presenter.cart.BonusesAndPromocodesPresenter
import ru.obterel.android.view.component.PromoInput
import ru.obterel.android.view.component.design_system.GoulashPromocodesView

/**
 * The bonuses and promo codes panel that the cart and checkout embed: the bonus switch with the
 * partial payment, the promo code input and the list of the cart's promotions. The gift choice,
 * the replacement question and the partial payment open as dialogs of this fragment, whose results
 * go back to the presenter.
 */
class BonusesAndPromocodesFragment : BaseFragment2(), PromoView {

    /** With a switch the promo code part opens and closes by it; without one it is always open. */
    enum class ViewType { WITH_SWITCH, WITHOUT_SWITCH }

    @InjectPresenter
    lateinit var presenter: BonusesAndPromocodesPresenter

    /**
     * Returns whatever the field already holds, so the field must be set before Moxy calls this;
     * reading an unset lateinit field throws UninitializedPropertyAccessException.
     */
    @ProvidePresenter
    fun providePresenter(): BonusesAndPromocodesPresenter = presenter

    private val binding by viewBinding(PartialBonusesBinding::bind)

    private val viewType by lazy(ViewTypeGetter(this))

    private val promocodesMargin by lazy(MarginHorizontalGetter(this))

    private val promoAdapter: PromoListAdapter by lazy {
        PromoListAdapter(PromoOpenAction(this), PromoToggleAction(this))
    }

    /** Told how far the focused promo code input lies under the keyboard, in pixels. */
    var onImeOverlap: ((Int) -> Unit)? = null

    /** The horizontal margin the promo code part keeps, given by the embedding screen. */
    val marginHorizontal: Int
        get() = arguments?.getInt(ARG_MARGIN_HORIZONTAL) ?: 0

    override fun getLayoutResId(): Int = R.layout.partial_bonuses

    /**
     * Compares the stored name with each entry name exactly, so missing arguments, a missing key
     * or an unknown name all give WITH_SWITCH. For example "WITHOUT_SWITCH" gives WITHOUT_SWITCH,
     * but "without_switch" gives WITH_SWITCH because the match is case-sensitive.
     */
    fun getViewTypeFromArguments(): ViewType =
        arguments?.getString(ARG_VIEW_TYPE)?.let { name -> ViewType.entries.firstOrNull { it.name == name } }
            ?: ViewType.WITH_SWITCH

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the fields are set when the base class's
        // onCreate runs; a component of any other type injects nothing.
        when (val component = getComponent()) {
            is CartConfirmationComponent -> component.inject(this)
            is DialogComponent -> component.inject(this)
        }
        super.onCreate(savedInstanceState)
        // These listeners are registered in onCreate with this fragment as lifecycle owner. A
        // result posted while the fragment is stopped or being recreated is therefore kept and
        // delivered once the fragment is started again.
        childFragmentManager.setFragmentResultListener(PartialPaymentDialog.REQUEST_KEY, this) { _, result ->
            presenter.applyPartialBonuses(result.getInt(PartialPaymentDialog.CHOSEN_BONUSES))
        }
        // A result without the boolean reads as false and counts as a cancel.
        childFragmentManager.setFragmentResultListener(PROMO_CONFIRMATION_REQUEST_KEY, this) { _, result ->
            if (result.getBoolean(PROMO_CONFIRMATION_RESULT_KEY)) {
                presenter.onPromoReplaceConfirmed(result.getInt(PROMO_CONFIRMATION_RESULT_PROMO))
            } else {
                presenter.onPromoReplaceCancelled()
            }
        }
        // containsKey tells a missing id, which is passed on as null, apart from a real id of 0,
        // because getInt also returns 0 for a missing key.
        childFragmentManager.setFragmentResultListener(PromoEventDialog.REQUEST_KEY, this) { _, result ->
            val declinedPromoId =
                if (result.containsKey(PromoEventDialog.ARG_PROMO_ID)) result.getInt(PromoEventDialog.ARG_PROMO_ID) else null
            presenter.onPromoEventResult(declinedPromoId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.promocodesView) {
            type = when (viewType) {
                ViewType.WITH_SWITCH -> GoulashPromocodesView.SwitchMode.WITH_SWITCH
                ViewType.WITHOUT_SWITCH -> GoulashPromocodesView.SwitchMode.WITHOUT_SWITCH
            }
            marginHorizontal = promocodesMargin
            setChangeEnabledOnChecked(viewType == ViewType.WITH_SWITCH)
            setLayoutManagerToRecycler(LinearLayoutManager(requireContext()))
            setAdapter(promoAdapter)
            setOnSwitchClickListener(PromoeventsSwitchFunction(presenter))
            setOnApplyPromoClickListener(PromoInput.OnApplyPromoClickListener { code -> presenter.applyPromocode(code) })
        }
        with(binding.bonusesView) {
            setChangeEnabledOnChecked(true)
            setSwitchCheckedListener(BonusesSwitchFunction(presenter))
            setPartialPaymentClickListener { presenter.onPartialPaymentClick() }
        }
        // The listener only observes: it returns the insets unchanged and reports the keyboard's
        // bottom inset, which is 0 while the keyboard is hidden.
        ViewCompat.setOnApplyWindowInsetsListener(view) { root, insets ->
            notifyImeOverlap(root, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
            insets
        }
    }

    // How far the bottom of the promo code part lies below the top of the keyboard
    private fun notifyImeOverlap(root: View, imeHeight: Int) {
        // Nothing is reported while the keyboard is hidden or the promo input lacks focus.
        if (imeHeight <= 0 || !binding.promocodesView.getPromoInputFocus()) return
        val location = IntArray(2)
        binding.promocodesView.getLocationInWindow(location)
        // This is the bottom of the promo part in window coordinates minus the top of the
        // keyboard. Example: a root height of 2000 and a keyboard of 800 put the keyboard top at
        // 1200; a promo part at y 1000 with height 400 ends at 1400, so the overlap is 200.
        val overlap = location[1] + binding.promocodesView.height - (root.rootView.height - imeHeight)
        if (overlap > 0) onImeOverlap?.invoke(overlap)
    }

    fun showPromo(promo: Promo, isNewPromo: Boolean) {
        // The dialog is shown on the child fragment manager, so its result reaches the listener
        // registered in onCreate.
        PromoEventDialog.newInstance(promo).show(childFragmentManager, PromoEventDialog::class.java.simpleName)
    }

    override fun showPromoEvent(promoevent: Promo, isNewPromo: Boolean) {
        showPromo(promoevent, isNewPromo)
    }

    override fun showPromoEvents(promoevents: List<Promo>) {
        // toList hands the adapter a new list instance. A ListAdapter ignores a resubmitted
        // identical instance, so without the copy a caller's changes to the same list would not
        // show.
        promoAdapter.submitList(promoevents.toList())
    }

    override fun showEvents(events: List<Promo>) {
        binding.promocodesView.setPromocodesVisible(events.isNotEmpty())
        promoAdapter.submitList(events.toList())
    }

    override fun showPromoChanged(newPromoId: Int, previousPromoId: Int) {
        PromoConfirmationDialog.newInstance(newPromoId, previousPromoId)
            .show(childFragmentManager, PromoConfirmationDialog::class.java.simpleName)
    }

    override fun showPaymentDialog(model: PartialPaymentDialog.PartialPaymentModel) {
        // The chosen bonus amount comes back through the PartialPaymentDialog.REQUEST_KEY listener
        // set in onCreate.
        PartialPaymentDialog.newInstance(model).show(childFragmentManager, PartialPaymentDialog::class.java.simpleName)
    }

    override fun setPromocodesChecked(isChecked: Boolean) {
        binding.promocodesView.setChecked(isChecked)
    }

    override fun setBonusesChecked(isChecked: Boolean) {
        binding.bonusesView.setChecked(isChecked)
    }

    override fun showSuccess(isSuccess: Boolean) {
        binding.promocodesView.setApplyResult(isSuccess)
    }

    override fun showLoading(isLoading: Boolean) {
        binding.promocodesView.setApplyButtonLoading(isLoading)
    }

    override fun resetPromo() {
        showMessage(R.string.promocode_applied)
    }

    override fun showCartModel(model: BonusesModel) {
        binding.bonusesView.bind(model)
        // The switch follows the amount chosen: 0 leaves it off, and any positive amount, such as
        // 150, turns it on.
        binding.bonusesView.setChecked(model.chosenBonuses > 0)
    }

    override fun setActive(active: Boolean) {
        binding.bonusesView.isEnabled = !active
    }

    companion object {
        private const val ARG_VIEW_TYPE = "BonusesAndPromocodesFragment.VIEW_TYPE"
        private const val ARG_MARGIN_HORIZONTAL = "BonusesAndPromocodesFragment.MARGIN_HORIZONTAL"

        // The result PromoConfirmationDialog posts
        private const val PROMO_CONFIRMATION_REQUEST_KEY = "promo_confirmation_dialog.request_key"
        private const val PROMO_CONFIRMATION_RESULT_KEY = "promo_confirmation_dialog.result_key"
        private const val PROMO_CONFIRMATION_RESULT_PROMO = "promo_confirmation_dialog.result_key_promo"

        /**
         * The view type is stored by its enum name and read back by name in
         * getViewTypeFromArguments; the margin defaults to 0.
         */
        fun newInstance(viewType: ViewType, marginHorizontal: Int = 0): BonusesAndPromocodesFragment =
            BonusesAndPromocodesFragment().apply {
                arguments = bundleOf(
                    ARG_VIEW_TYPE to viewType.name,
                    ARG_MARGIN_HORIZONTAL to marginHorizontal
                )
            }
    }
}
