/*
 * Bottom sheet that lists delivery levels taken from its arguments. newInstance stores them under
 * the delivery_levels key, onViewCreated reads them into a DeliveryLevelAdapter, and the confirm
 * button dismisses the sheet.
 */
package delivery

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import ru.obterel.android.R
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import app.ui.binding.DeliveryParamsBinding as DialogDeliveryTermsBinding

class DeliveryTermsDialog : BaseBottomSheet() {

    private val binding by viewBinding(DialogDeliveryTermsBinding::bind)
    private val adapterLazy = lazy { DeliveryLevelAdapter() }
    private val adapter by adapterLazy

    override fun getLayoutResId() = R.layout.dialog_delivery_terms

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no arguments were set, so build instances with newInstance,
        // and keep this key equal to the one written there.
        val conditions =
            BundleCompat.getParcelableArrayList(requireArguments(), "delivery_levels", DeliveryCondition::class.java)
                ?: emptyList()
        // An empty list leaves the RecyclerView with no adapter.
        if (conditions.isNotEmpty()) {
            binding.rvDeliveryParams.adapter = adapter
            adapter.submitList(conditions)
        }
        binding.btnConfirm.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    companion object {
        fun newInstance(levels: List<DeliveryCondition>): DeliveryTermsDialog {
            return DeliveryTermsDialog().apply {
                val b = Bundle(1)
                // Copied into an ArrayList because putParcelableArrayList takes only that type.
                b.putParcelableArrayList("delivery_levels", ArrayList(levels))
                arguments = b
            }
        }
    }
}
