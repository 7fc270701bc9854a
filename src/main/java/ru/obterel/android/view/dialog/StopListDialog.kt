/*
 * Bottom-sheet dialog that shows cart items in a list with a message and two buttons, in one of
 * three modes the presenter picks through StopListView: available items, a warning selection, or a
 * plain choice. The presenter gets its title, items and button labels from the fragment arguments
 * and decides which show method to call. Button clicks go back to the presenter or, in choice
 * mode, straight to the caller's result listener. Callers must set the result listener before the
 * dialog starts, since onStart dismisses it otherwise and several handlers force-unwrap it.
 */
package ru.obterel.android.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.CartConfirmationComponent
import app.di.DialogComponent
import app.di.StopListComponent
import app.model2.CartItem
import app.model2.CartWarning
import app.promo.view.StopListView
import app.ui.base.HeightBottomSheet
import app.ui.base.viewBinding
import cart3.CartAdapter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import app.ui.binding.StopListBinding as FragmentStopListBinding
import app.catalog2.CartItemModel
import ru.obterel.android.presenter.StopListPresenter

/**
 * Dialog window to display the list of missing products (stoplist)
 */
class StopListDialog : HeightBottomSheet(), StopListView {

    @InjectPresenter
    lateinit var presenter: StopListPresenter

    @ProvidePresenter
    fun providePresenter(): StopListPresenter {
        // Each argument is force-unwrapped, so all four keys must be present whenever arguments
        // exist, and the items array must hold only CartItemModel entries or the cast throws. With
        // no arguments the presenter is returned without data.
        arguments?.let { args ->
            presenter.setData(
                title = args.getString("ru.dlvry.sushimama.STOP_LIST_TITLE")!!,
                items = args.getParcelableArray("ru.dlvry.sushimama.STOP_LIST_ITEMS")!!
                    .map { it as CartItemModel }
                    .toList(),
                confirmText = args.getString("ru.dlvry.sushimama.CATALOG_STOP_LIST_OK")!!,
                cancelText = args.getString("ru.dlvry.sushimama.STOP_LIST_CANCEL")!!
            )
        }
        return presenter
    }

    // callback to be run by calling code
    private var resultListener: ((Boolean) -> Unit)? = null

    fun setResultListener(listener: (Boolean) -> Unit) {
        this.resultListener = listener
    }

    private val binding by viewBinding(FragmentStopListBinding::bind)

    private val contentHeight = 75

    /**
     * Starts empty and is filled by updateItems once the presenter calls a show method.
     */
    private var adapter = CartAdapter(emptyList())

    override fun getLayoutResId(): Int? = R.layout.fragment_stop_list

    override fun onCreate(savedInstanceState: Bundle?) {
        // The first matching component wins, so StopListComponent is used even if the others are
        // also present; with none, error throws an IllegalStateException. Injection runs before
        // super.onCreate so the presenter field is already set when the base class does its own
        // setup, which providePresenter relies on.
        when {
            hasComponent(StopListComponent::class.java) -> {
                requireComponent(StopListComponent::class.java).inject(this)
            }
            hasComponent(CartConfirmationComponent::class.java) -> {
                requireComponent(CartConfirmationComponent::class.java).inject(this)
            }
            hasComponent(DialogComponent::class.java) -> {
                requireComponent(DialogComponent::class.java).inject(this)
            }
            else -> {
                error("Unknown component StopListDialog")
            }
        }

        super.onCreate(savedInstanceState)
    }

    /**
     * Called on any situation when the dialog is hidden.
     */
    private var dismissListener: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.invoke()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Without a listener the ok, cancel and navigateToMenu paths would fail on the
        // force-unwrap, so the dialog closes instead.
        if (resultListener == null) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun showAvailableItems(items: List<CartItem>) {
        binding.confirmButton.text = getString(R.string.stop_list_request)
        binding.clearButton.text = getString(R.string.stop_list_clear)

        binding.confirmButton.visibility = View.VISIBLE
        binding.clearButton.visibility = View.VISIBLE

        // Uses the first item's message as the heading, falling back to the stock title string
        // when it is null.
        binding.stopListMessage.text = when (items[0].stopListMessage) {
            null -> getString(R.string.stop_list_title)
            else -> items[0].stopListMessage
        }

        // Both buttons call removeStopListItems with all set to false, confirm true for the
        // confirm button and false for clear; neither handler dismisses the dialog.
        binding.confirmButton.setOnClickListener(::onConfirmTrue)
        binding.clearButton.setOnClickListener(::onCancelAll)

        updateItems(items)
    }

    override fun showSelectionDialog(items: List<CartItem>, mes: CartWarning) {
        binding.confirmButton.setText(R.string.base_button_approve)
        binding.clearButton.setText(R.string.base_button_decline)
        binding.confirmButton.visibility = View.VISIBLE
        binding.clearButton.visibility = View.VISIBLE
        binding.stopListMessage.text = mes.message
        // Approve confirms the warning's payload, while decline calls removeStopListItems with
        // confirm and all both true.
        binding.confirmButton.setOnClickListener{onStopSelected(mes)}
        binding.clearButton.setOnClickListener(::onConfirmAll)
        updateItems(items)
    }

    override fun showChoiceDialog(items: List<CartItem>, title: String, ok: String, cancel: String) {
        binding.confirmButton.text = ok
        binding.clearButton.text = cancel

        binding.confirmButton.visibility = View.VISIBLE
        binding.clearButton.visibility = View.VISIBLE

        binding.stopListMessage.text = title

        // These handlers only report the result; the dialog stays open unless the caller dismisses
        // it.
        binding.confirmButton.setOnClickListener(::onOkClicked)
        binding.clearButton.setOnClickListener(::onCancelClicked)

        updateItems(items)
    }

    override fun setActive(value: Boolean) {
        binding.loadingView.root.visibility = if (value) View.VISIBLE else View.GONE
    }

    private fun onConfirmAll(view: View) {
        presenter.removeStopListItems(close = true, isRemoveAllItems = true)
    }

    private fun onConfirmTrue(view: View) {
        presenter.removeStopListItems(close = true, isRemoveAllItems = false)
    }

    private fun onCancelAll(view: View) {
        presenter.removeStopListItems(close = false, isRemoveAllItems = false)
    }

    // invokes resultListener with result value true
    private fun onOkClicked(view: View) {
        resultListener!!.invoke(true)
    }

    // invokes resultListener with result value false
    private fun onCancelClicked(view: View) {
        resultListener!!.invoke(false)
    }

    private fun onStopSelected(mes: CartWarning) {
        presenter.approveIngredientChange(mes.id)
    }

    /**
     * Reports the flag to the caller and then closes the dialog.
     */
    override fun navigateToMenu(isNavigateToMenu: Boolean) {
        resultListener!!.invoke(isNavigateToMenu)
        dismiss()
    }

    override val peekHeight: Int get() = contentHeight

    private fun updateItems(items: List<CartItem>?) {
        // Null or empty hides the list but leaves the adapter's previous items in place.
        if (items.isNullOrEmpty()) {
            binding.recycler.visibility = View.GONE
        } else {
            binding.recycler.visibility = View.VISIBLE
            adapter.updateItems(items)
        }
    }

    private fun setupRecyclerView() {
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.isNestedScrollingEnabled = false
        binding.recycler.adapter = adapter

        dialog?.setOnKeyListener(::isBackKey)
    }

    private fun isBackKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returns true for the back key on both down and up events, consuming them so back never
        // closes the dialog; other keys fall through to default handling.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    companion object
}
