/*
 * Shows the user's saved addresses in a list screen driven by a Moxy presenter through the
 * AddressView callbacks. The presenter pushes lists, selections and loading state into
 * showAddresses, selectPosition and setActive. The fragment sends user actions back: tapping an
 * item opens an edit dialog whose positive result reloads the addresses, and swiping an item goes
 * through SwipeCallback to the presenter. Tapping the toolbar opens the add-address screen through
 * the injected router.
 */
package ru.obterel.android.feature.burger.address

import address.list.AddressAdapter
import address.list.AddressView
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.DialogComponent
import app.ui.base.BaseFragment2
import app.ui.base.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import app.ui.binding.AddressesListBinding as FragmentSavedAddressesBinding
import app.model2.Address as GeoAddress
import ru.obterel.android.feature.burger.address.dialog.edit.EditAddressesDialog
import app.snackbar.SnackbarHelper
import extensions.gone
import extensions.show

class SavedAddressesRedesignFragment : BaseFragment2(), AddressView {
    private val binding by viewBinding(FragmentSavedAddressesBinding::bind)

    @InjectPresenter
    lateinit var presenter: SavedAddressesPresenter

    @Inject
    lateinit var router: Router

    @ProvidePresenter
    fun createPresenter(): SavedAddressesPresenter = presenter

    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.addresses_list

    /**
     * Lazy and internal so SwipeCallback can read currentList. A click on an item opens the edit
     * dialog for that address.
     */
    internal val adapter by lazy {
        AddressAdapter { address ->
            openDialog(address)
        }
    }

    private fun initViews() {
        binding.toolbarTitle.setOnClickListener {
            router.navigateTo(ScreenRouter.openAddAddress())
        }
        binding.addresses.adapter = adapter
        binding.addresses.layoutManager = LinearLayoutManager(requireContext())
        // Swipes on list rows go to SwipeCallback, which asks the presenter to delete the address
        // in the swiped row.
        ItemTouchHelper(SwipeCallback(this, requireContext())).attachToRecyclerView(binding.addresses)
    }

    override fun onViewReady() {
        super.onViewReady()
        // The toolbar is padded by the status bar height and the list by the navigation bar
        // height, so content is not drawn under the system bars.
        binding.toolbarTitle.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        binding.addresses.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the router and the other injected fields are
        // already set when the base class does its own onCreate work.
        requireComponent(DialogComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun openDialog(address: GeoAddress) {
        // A listener for this request key replaces any earlier one, so reopening the dialog
        // rebinds it to the newly tapped address. It is tied to this fragment's lifecycle.
        childFragmentManager.setFragmentResultListener("ru.dlvry.sushimama.edit_address.request_key", this) { _, result ->
            if (result.getBoolean("ru.dlvry.sushimama.edit_address.result_key")) {
                presenter.loadAddresses(address.id)
                SnackbarHelper.showMessage(this, getString(R.string.edit_address_success), 0)
            }
        }
        EditAddressesDialog.create(item = address)
            .show(childFragmentManager, "EDIT_ADDRESSES_DIALOG")
    }

    override fun showAddresses(
        addresses: List<GeoAddress>,
        updatePosition: Int?
    ) {
        // The addresses are copied into a new mutable list before they are submitted.
        adapter.submitList(addresses.toMutableList())
        // A null position leaves the current selection as it is. For example, passing 2 highlights
        // the third row.
        if (updatePosition != null) {
            adapter.selectPosition(updatePosition)
        }
        // An empty list reveals the empty-state layout.
        if (addresses.isEmpty()) {
            showEmptyState()
        }
    }

    private fun showEmptyState() {
        binding.empty.root.show()
    }

    override fun selectPosition(position: Int) {
        adapter.selectPosition(position)
    }

    override fun setActive(active: Boolean) {
        // True shows the shimmer placeholder and starts its animation. False hides it and stops
        // the animation so it does not keep running while gone.
        if (active) {
            binding.shimmer.root.show()
            binding.shimmer.layoutShimmer.startShimmer()
        } else {
            binding.shimmer.root.gone()
            binding.shimmer.layoutShimmer.stopShimmer()
        }
    }
}

// The toolbar under the name the layout id gives it.
private val FragmentSavedAddressesBinding.toolbarTitle get() = toolbar
