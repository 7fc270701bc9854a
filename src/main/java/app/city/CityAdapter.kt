/*
 * Shows CityModel items as RecyclerView rows and colors a row's text brand_main when its cityId
 * equals the selected id, otherwise text_link_secondary. A tap sends the row's adapter position to
 * the adapter, which turns it into a cityId for onCityClick. Each view holder reads the selected
 * id from its adapter when it binds a row.
 */
package app.city

import ru.obterel.android.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.catalog2.CityModel
import app.ui.binding.CityBinding

class CityAdapter(
    private val onCityClick: (id : Int) -> Unit
) : ListAdapter<CityModel, CityAdapter.CityViewHolder>(
    object : DiffUtil.ItemCallback<CityModel>() {
        override fun areItemsTheSame(oldItem: CityModel, newItem: CityModel): Boolean {
            // DiffUtil matches rows by name alone, so two cities with the same name count as one
            // item.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: CityModel, newItem: CityModel): Boolean {
            return oldItem == newItem
        }
    }
) {
    // -1 means no city is selected. Each new view holder in onCreateViewHolder gets a copy of this
    // value.
    private var selectedCityId : Int = -1


    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        return CityViewHolder(
            CityBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            selectedCityId
        ){
            // Looks up the clicked position in the list at click time and passes that item's
            // cityId to onCityClick.
            onCityClick(getItem(it).cityId)
        }
    }

    fun setSelectedCity(cityId : Int){
        val previousIndex = currentList.indexOfFirst { it.cityId == selectedCityId }
        selectedCityId = cityId
        if (previousIndex >= 0) notifyItemChanged(previousIndex)
        // Finds the row whose cityId is the new id. If no row matches, no further row is
        // redrawn.
        val oldCity = currentList.firstOrNull {
            it.cityId == selectedCityId
        }?:return
        notifyItemChanged(currentList.indexOf(oldCity))
    }

    class CityViewHolder(
        private val binding: CityBinding,
        private val currentCityId : Int,
        private val onCityClick: (position: Int) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        private val selectedColor: Int
        private val defaultColor: Int

        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onCityClick(position)
            }

            selectedColor = ContextCompat.getColor(
                binding.root.context,
                R.color.brand_main
            )
            defaultColor = ContextCompat.getColor(
                binding.root.context,
                R.color.text_link_secondary)
        }

        fun bind(model: CityModel) {
            binding.cityText.text = model.name
            val selectedId = (bindingAdapter as? CityAdapter)?.selectedCityId ?: currentCityId
            binding.cityText.setTextColor(
                when(model.cityId) {
                    selectedId -> selectedColor
                    else -> defaultColor
                }
            )

        }

    }
}
