/*
 * Shows a list of addresses in a RecyclerView, applies list updates through DiffUtil and reports
 * row taps through onAddressClick. getItemViewType turns the model's subtype into a ViewType
 * ordinal. onCreateViewHolder turns that ordinal back into the matching holder, and
 * onBindViewHolder casts the item to the subtype that holder expects. Both holders inflate the
 * same AddressItemBinding layout and differ only in how they fill the subtitle and distance.
 */
package address

import address.model.AddressModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.media.DateChecker
import app.ui.binding.AddressItemBinding
import ru.obterel.android.R

class AddressAdapter(
    private val onAddressClick: (AddressModel) -> Unit,
) : ListAdapter<AddressModel, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The when has no else branch, so it covers every AddressModel subtype, and a new subtype will
     * not compile until it gets a ViewType here.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is AddressModel.DepartmentAddressModel -> ViewType.DEPARTMENT.ordinal
            is AddressModel.DeliveryAddressModel -> ViewType.MAP.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast holds because this holder was created from the view type that getItemViewType
        // derived from the same item's class.
        when (holder) {
            is DepartmentViewHolder -> {
                holder.bind(item as AddressModel.DepartmentAddressModel)
            }
            is MapViewHolder -> {
                holder.bind(item as AddressModel.DeliveryAddressModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AddressItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // viewType comes from getItemViewType as an ordinal, so indexing entries maps it back to
        // the same constant.
        val type = ViewType.entries[viewType]
        return when (type) {
            ViewType.DEPARTMENT -> DepartmentViewHolder(binding)
            ViewType.MAP -> MapViewHolder(binding)
        }
    }

    private inner class MapViewHolder(
        private val binding: AddressItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AddressModel.DeliveryAddressModel) {
            binding.addressTitle.setText(item.addressTitle)
            // Visibility is set on every bind, so a recycled row never keeps the hidden or shown
            // state of its previous item.
            binding.addressSubtitle.isVisible = item.addressSubtitle.isNotEmpty()

            binding.addressSubtitle.setText(item.addressSubtitle)
            binding.root.setOnClickListener { onAddressClick(item) }
        }
    }

    private inner class DepartmentViewHolder(
        private val binding: AddressItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AddressModel.DepartmentAddressModel) {
            binding.root.setOnClickListener { onAddressClick(item) }
            binding.addressTitle.setText(item.addressTitle)

            // Distance text is written only for a positive rangeFromUser, which is divided by 1000
            // before formatting, e.g. 2500 gives 2.5. A null, zero or negative value leaves
            // addressDistance empty.
            binding.addressDistance.text = ""
            item.rangeFromUser
                ?.takeIf { it > 0 }
                ?.let { range ->

                    val mRange = range / 1000f

                    val text = binding.root.context
                        .getString(R.string.address_from_user_format, mRange)

                    binding.addressDistance.setText(text)
                }

            // The first workTime entry whose dayOfWeek equals DateChecker's weekday index supplies
            // the start and end times. With no match the plain addressSubtitle is used, and an
            // empty result hides the row.
            val weekDayNumber = DateChecker.getWeekDayIndex()
            val workTime = item
                .workTime
                .firstOrNull { it.dayOfWeek == weekDayNumber }

            val subtitle = if (workTime != null) {
                binding.root.context.getString(
                    R.string.address_department_time_format,
                    workTime.start,
                    workTime.end
                )
            } else {
                item.addressSubtitle

            }
            binding.addressSubtitle.isVisible = subtitle.isNotEmpty()
            binding.addressSubtitle.setText(subtitle)
        }
    }

    /**
     * Ordinals of these entries are the view type ints passed between getItemViewType and
     * onCreateViewHolder. Both read this one enum, so reordering it keeps them consistent.
     */
    private enum class ViewType {
        DEPARTMENT, MAP
    }

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<AddressModel>() {
            override fun areContentsTheSame(oldItem: AddressModel, newItem: AddressModel): Boolean = oldItem == newItem

            // Rows are matched by cityId alone, so two addresses sharing a cityId count as the
            // same row, and only their equals result decides whether it is rebound.
            override fun areItemsTheSame(oldItem: AddressModel, newItem: AddressModel): Boolean =
                oldItem.cityId == newItem.cityId
        }
    }
}
