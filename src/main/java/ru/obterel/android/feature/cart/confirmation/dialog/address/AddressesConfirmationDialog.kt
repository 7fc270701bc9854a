/*
 * Shows a delivery address in a dialog fragment so the user can confirm it and fill in its flat,
 * intercom, entrance, floor and comment. The fragment seeds its fields from the address in its
 * arguments and hands the same address to the presenter. Each text edit and each switch toggle is
 * written straight into the presenter's model, and the save button asks the presenter to submit.
 * The presenter answers through the view methods: it can refresh the title, clear the fields, flag
 * a flat error, hide fields for a region, or close the dialog.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.address

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import analytics.UserAction
import app.di.CartConfirmationComponent
import app.model2.Address
import app.screen.tracking.TrackedFragment
import app.ui.base.viewBinding
import app.ui.binding.EditAddressBinding
import app.ui.binding.EditAddressBinding2 as DialogAddressesConfirmationBinding
import confirmation.AddressesConfirmationView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.feature.burger.address.dialog.edit.AddressFieldError
import app.media.Region as AppLocale
import app.snackbar.SnackbarHelper
import app.snackbar.ViewUtils

class AddressesConfirmationDialog : TrackedFragment(), AddressesConfirmationView {

    override fun getLayoutResId(): Int? = 2131492949

    @InjectPresenter
    lateinit var presenter: AddressesConfirmationPresenter

    private val binding: DialogAddressesConfirmationBinding by viewBinding(DialogAddressesConfirmationBinding::bind)

    @ProvidePresenter
    fun providePresenter(): AddressesConfirmationPresenter {
        // A missing argument, or one that is not an Address, gives null here.
        val address = arguments?.get(EXTRA_ADDRESS) as? Address

        presenter.setAddress(address)

        return presenter
    }

    private fun populateViews() {
        // Without an address the method returns at once, so no fields are filled and no listeners
        // are attached.
        val address = arguments?.get(EXTRA_ADDRESS) as? Address ?: return

        with(binding.editAddress) {
            val privateHouseSwitch = deliveryToPrivateHouse
            privateHouseSwitch.isChecked = address.isPrivate
            // The binding receiver is passed along so that the handler hides and shows the same
            // field views that are filled here.
            privateHouseSwitch.setOnCheckedChangeListener { button, isChecked ->
                onPrivateHouseToggled(this, button, isChecked)
            }
            privateHouseSwitch.setOnClickListener { view -> onPrivateHouseClick(view) }

            // The flat text is skipped when it holds the "ч/д" marker that submit stores for a
            // private house, so the field stays empty.
            if (address.flat != "ч/д") {
                editAddressFlatTil.setText(address.flat)
            }

            // The listener is attached after setText, so the initial fill does not write back to
            // the presenter. Later calls to setText, such as those in clearFields, do reach the
            // model.
            editAddressFlatTil.onTextChanged { charSequence, _, _, _ ->
                presenter.setFlat(charSequence.toString())
            }
            editAddressFlatTil.setOnClickListener { view -> onFlatClick(view) }

            editAddressIntercomTil.setText(address.intercom)
            editAddressIntercomTil.onTextChanged { charSequence, _, _, _ ->
                presenter.setIntercom(charSequence.toString())
            }
            editAddressIntercomTil.setOnClickListener { view -> onIntercomClick(view) }

            editAddressEntranceTil.setText(address.entrance)
            editAddressEntranceTil.onTextChanged { charSequence, _, _, _ ->
                presenter.setEntrance(charSequence.toString())
            }
            editAddressEntranceTil.setOnClickListener { view -> onEntranceClick(view) }

            editAddressFloorTil.setText(address.floor)
            editAddressFloorTil.onTextChanged { charSequence, _, _, _ ->
                presenter.setFloor(charSequence.toString())
            }
            editAddressFloorTil.setOnClickListener { view -> onFloorClick(view) }

            editAddressCommentTil.setText(address.comment)
            editAddressCommentTil.onTextChanged { charSequence, _, _, _ ->
                presenter.setComment(charSequence.toString())
            }
            editAddressCommentTil.setOnClickListener { view -> onCommentClick(view) }

            binding.save.setOnClickListener { view -> onEditAddressInfoClick(view) }

            // The initial visibility matches what onPrivateHouseToggled would set for a checked
            // switch.
            if (address.isPrivate) {
                ViewUtils.hide(editAddressEntranceTil)
                ViewUtils.hide(editAddressFloorTil)
                ViewUtils.hide(editAddressIntercomTil)
                ViewUtils.hide(editAddressFlatTil)
            }

            // These are the starting values. showAddress overwrites them once the cart has been
            // read.
            binding.title.text = address.shortAddress
            binding.title.setOnClickListener { view -> onEmptyClick(view) }
            binding.subtitle.text = address.city
        }
    }

    private fun onFloorClick(view: View) {
        utility.track(UserAction.INPUT_FLOOR)
    }

    private fun onCommentClick(view: View) {
        utility.track(UserAction.INPUT_COMMENT_ADDRESS)
    }

    private fun onEditAddressInfoClick(view: View) {
        utility.track(UserAction.EDIT_ADDRESS_INFO)
        presenter.submit()
    }

    private fun onPrivateHouseToggled(
        editAddress: EditAddressBinding,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        presenter.setPrivateHouse(isChecked)

        // A private house has no entrance, floor, flat or intercom
        if (isChecked) {
            ViewUtils.hide(editAddress.editAddressEntranceTil)
            ViewUtils.hide(editAddress.editAddressFloorTil)
            ViewUtils.hide(editAddress.editAddressFlatTil)
            ViewUtils.hide(editAddress.editAddressIntercomTil)
        } else {
            ViewUtils.show(editAddress.editAddressEntranceTil)
            ViewUtils.show(editAddress.editAddressFloorTil)
            ViewUtils.show(editAddress.editAddressFlatTil)
            ViewUtils.show(editAddress.editAddressIntercomTil)
        }
    }

    private fun onPrivateHouseClick(view: View) {
        utility.track(UserAction.SWITCH_PRIVATE_HOUSE)
    }

    private fun onFlatClick(view: View) {
        utility.track(UserAction.INPUT_FLAT)
    }

    private fun onIntercomClick(view: View) {
        utility.track(UserAction.INPUT_INTERCOM)
    }

    private fun onEntranceClick(view: View) {
        utility.track(UserAction.INPUT_ENTRANCE)
    }

    /**
     * The handler is empty, so a tap on the title does nothing.
     */
    private fun onEmptyClick(view: View) {
        // Clicks on the title are consumed without any action
    }

    /**
     * The comment field is left as it is. Because the text listeners are already attached, each
     * cleared field sets the matching model value to "". For example, a cleared flat then fails
     * the flat check in submit unless the address is private.
     */
    override fun clearFields() {
        binding.editAddress.editAddressIntercomTil.setText("")
        binding.editAddress.editAddressFlatTil.setText("")
        binding.editAddress.editAddressEntranceTil.setText("")
        binding.editAddress.editAddressFloorTil.setText("")
    }

    /**
     * When city is null or empty, the subtitle is hidden. Otherwise only its text is set here.
     */
    override fun showAddress(address: Address) {
        binding.title.text = address.shortAddress

        if (address.city.isNullOrEmpty()) {
            ViewUtils.hide(binding.subtitle)
        } else {
            binding.subtitle.text = address.city
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, so the injected members are in place before the
        // base class runs its own creation steps.
        requireComponent(CartConfirmationComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The cart is read again each time the fragment resumes, so an address changed elsewhere
        // is picked up.
        presenter.refreshFromCart()
    }

    override fun closeDialog() {
        dismiss()
    }

    /**
     * Only the AE region changes anything: it hides the private-house switch, a text view and all
     * four detail fields. Any other region leaves visibility untouched.
     */
    override fun applyLocale(locale: AppLocale) {
        with(binding.editAddress) {
            if (locale == AppLocale.AE) {
                ViewUtils.hide(deliveryToPrivateHouse)
                ViewUtils.hide(textView)
                ViewUtils.hide(editAddressFlatTil)
                ViewUtils.hide(editAddressIntercomTil)
                ViewUtils.hide(editAddressEntranceTil)
                ViewUtils.hide(editAddressFloorTil)
            }
        }
    }

    override fun showError(error: AddressFieldError) {
        // Only FlatNumberError gets a response, which is a toast plus the error state on the flat
        // field. Any other error value is ignored.
        if (error == AddressFieldError.FlatNumberError) {
            SnackbarHelper.toasterInstance.show(this, 2131821006, 0)
            binding.editAddress.editAddressFlatTil.showErrorState(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // populateViews runs here because the binding needs the created view.
        populateViews()
    }

    companion object DialogFactory {

        /**
         * The address goes into the arguments, which is where providePresenter and populateViews
         * both read it back.
         */
        fun newInstance(address: Address) = AddressesConfirmationDialog().apply {
            arguments = bundleOf(EXTRA_ADDRESS to address)
        }
    }
}

private const val EXTRA_ADDRESS =
    "ru.dlvry.sushimama.addresses_confirmation_dialog.extra_addresses"
