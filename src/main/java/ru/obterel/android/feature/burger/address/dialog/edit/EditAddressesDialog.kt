/*
 * Shows a bottom sheet for editing one saved address passed in the arguments, forwarding each
 * field edit to EditAddressesPresenter, which owns the Address being changed. Save asks the
 * presenter to validate and update, and Remove first opens a confirmation dialog. The presenter
 * answers through showError, which marks a field, or closeDialog, which posts a result and
 * dismisses.
 */
package ru.obterel.android.feature.burger.address.dialog.edit

import feature.address.view.EditAddressErrorView
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.setFragmentResult
import app.ui.base.HeightBottomSheet
import app.ui.base.viewBinding
import app.ui.binding.AddressEditBinding
import app.ui.binding.DeliveryAddressFormBinding
import app.di.DialogComponent
import extensions.hide
import extensions.show
import app.model2.Address
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ui.removeaddress.RemoveAddressDialog
import ru.obterel.android.R

class EditAddressesDialog : HeightBottomSheet(), EditAddressErrorView {

    companion object Factory {
        /**
         * The address travels in the arguments under one key; providePresenter and bindAddressForm
         * both read it back from there.
         */
        fun create(item: Address): EditAddressesDialog {
            return EditAddressesDialog().apply {
                arguments = bundleOf(
                    "ru.dlvry.sushimama.ADDRESSES" to item
                )
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: EditAddressesPresenter

    private val binding by viewBinding(AddressEditBinding::bind)
    private val themeResId = 0

    override val peekHeight get() = themeResId

    override fun getLayoutResId() = R.layout.address_edit

    /**
     * Injection runs before super.onCreate so that the presenter field is set before
     * providePresenter, which returns it, can be asked for.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requireComponent(DialogComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    @ProvidePresenter
    fun providePresenter(): EditAddressesPresenter {
        // pass the address from the arguments to the injected presenter
        val address = arguments?.get("ru.dlvry.sushimama.ADDRESSES") as? Address
        // setModel dereferences with !!, so a missing or non-Address argument throws here.
        presenter.setModel(address)
        return presenter
    }

    private fun bindAddressForm() {
        with(binding.editAddress) {
            //set private house toggle
            val address = arguments?.get("ru.dlvry.sushimama.ADDRESSES") as? Address
            // Without an address nothing is bound, so no listener is set and Save and Remove do
            // nothing.
            if (address == null) return@with
            // The checked state is set before the listener is attached, so loading it does not
            // call the presenter.
            deliveryToPrivateHouse.isChecked = address.isPrivate
            deliveryToPrivateHouse.setOnCheckedChangeListener { buttonView, isPrivate ->
                onPrivateHouseToggled(this, buttonView, isPrivate)
            }
            //set street field
            this.street.setText(address.street)
            this.street.isEnabled = false
            //set house field
            this.house.hint = HtmlCompat.fromHtml(
                getString(R.string.home) + "<font color=#FF8795>*</font>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            this.house.setText(address.house)
            // House edits go to setStreet, which writes model.house, the field submitAddress
            // requires.
            this.house.onTextChanged { it, _, _, _ -> presenter.setStreet(it.toString()) }
            //set flat field
            this.flat.hint = HtmlCompat.fromHtml(
                getString(R.string.fragment_apartment) + "<font color=#FF8795>*</font>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // The flat value that submitAddress stores for private addresses is kept out of the
            // field.
            if (address.flat != "ч/д") this.flat.setText(address.flat)
            this.flat.onTextChanged { it, _, _, _ -> presenter.setFlat(it.toString()) }
            //set entrance
            this.entrance.setText(address.entrance)
            this.entrance.onTextChanged { it, _, _, _ -> presenter.setEntrance(it.toString()) }
            //set floor
            this.floor.setText(address.floor)
            this.floor.onTextChanged { it, _, _, _ -> presenter.setFloor(it.toString()) }
            //set comment
            this.comment.setText(address.comment)
            // Comment edits go to setHouseNumber, which writes model.comment.
            this.comment.onTextChanged { it, _, _, _ -> presenter.setHouseNumber(it.toString()) }
            //set save listener
            binding.save.setOnClickListener { onSaveClicked(it) }

            // Matches the initial visibility to the toggle, as onPrivateHouseToggled does on later
            // changes.
            if (address.isPrivate) {
                entrance.hide()
                floor.hide()
                flat.hide()
            }
            //show remove dialog
            binding.remove.setOnClickListener { onRemoveClicked(it) }
        }
    }

    private fun onPrivateHouseToggled(
        view: DeliveryAddressFormBinding,
        buttonView: CompoundButton,
        isPrivate: Boolean,
    ) {
        presenter.setPrivateHouse(isPrivate)
        if (isPrivate) {
            view.entrance.hide()
            view.floor.hide()
            view.flat.hide()
        } else {
            view.entrance.show()
            view.floor.show()
            view.flat.show()
            // Writes the visible flat text back when the field reappears; for a loaded private
            // address the field was left empty, so model.flat becomes empty.
            presenter.setFlat(view.flat.text.toString())
        }
    }

    private fun onSaveClicked(view: View) {
        presenter.submitAddress()
    }

    private fun onRemoveClicked(view: View) {
        showRemoveDialog()
    }

    private fun showRemoveDialog() {
        val removeDialog = RemoveAddressDialog.newInstance()
        // The listener is tied to this fragment's lifecycle and fires only for a result sent under
        // this request key.
        childFragmentManager.setFragmentResultListener(
            "ru.dlvry.sushimama.remove_address.request_key",
            this,
            ::onRemoveConfirmed
        )
        removeDialog.show(childFragmentManager, "RemoveAddressDialog")
    }

    private fun onRemoveConfirmed(requestKey: String, bundle: Bundle) {
        // A missing result key reads as false, so only an explicit true deletes the address.
        if (bundle.getBoolean("ru.dlvry.sushimama.remove_address.result_key")) {
            presenter.deleteAddress()
        }
    }

    override fun closeDialog() {
        // Called by the presenter after a successful update or delete; setFragmentResult on a
        // Fragment posts to its parent fragment manager.
        setFragmentResult("ru.dlvry.sushimama.edit_address.request_key", bundleOf(
            "ru.dlvry.sushimama.edit_address.result_key" to true
        ))
        dismiss()
    }

    override fun showError(error: AddressFieldError) {
        // One submit can bring both errors; StreetError marks the house field, as house is what
        // submitAddress checks.
        if (error is AddressFieldError.FlatNumberError) {
            binding.editAddress.flat.setErrorState(true)
        } else if (error is AddressFieldError.StreetError) {
            binding.editAddress.house.setErrorState(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding needs the view, so the form is filled only once it exists.
        bindAddressForm()
    }
}
