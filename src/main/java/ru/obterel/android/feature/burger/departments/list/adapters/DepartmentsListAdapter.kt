/*
 * Shows departments as cards in a RecyclerView, each either collapsed or expanded according to its
 * model's flag. DiffUtil matches items by id. When only the expanded flag or the user distance
 * changed, it sends a payload string, and the payload bind overload uses it to update just that
 * part instead of rebinding the whole card. A full bind fills the address, work hours,
 * description, distance and tags, then applies the collapsed or expanded look. The expanded look
 * adds the photo carousel and the action buttons. Every click is passed on to the
 * DepartmentActionListener given to the constructor.
 */
package ru.obterel.android.feature.burger.departments.list.adapters

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.chip.StyledChip
import app.ui.binding.PlaceDetailsBinding
import app.indicator.MarginDecoration
import app.snackbar.dpToPx
import app.snackbar.setGone
import app.snackbar.setVisible
import app.catalog2.DepartmentInfoModel
import app.imageadapter.ImageListAdapter
import ru.obterel.android.R
import tagview.TagViewBuilder

/**
 * Items arrive through ListAdapter.submitList, and all user actions go to actionOnClick; the
 * adapter never changes a model itself.
 */
class DepartmentsListAdapter(private val actionOnClick: DepartmentActionListener) :
    ListAdapter<DepartmentInfoModel, DepartmentsListAdapter.DepartmentViewHolder>(DiffFactory) {

    companion object {
        @DrawableRes
        private val expandedIcon: Int = R.drawable.ic_arrow_double_up

        @DrawableRes
        private val collapsedIcon: Int = R.drawable.ic_arrow_double_down

        /**
         * An item keeps its identity by id alone, so a department whose fields changed is updated
         * in place rather than removed and re-added.
         */
        private val DiffFactory = object : DiffUtil.ItemCallback<DepartmentInfoModel>() {
            override fun areContentsTheSame(oldItem: DepartmentInfoModel, newItem: DepartmentInfoModel): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: DepartmentInfoModel, newItem: DepartmentInfoModel): Boolean {
                return oldItem.id == newItem.id
            }

            // The expanded flag is checked first, so when both it and rangeFromUser change only
            // "ChangedTypePayload" is sent. Any other difference falls through to the super
            // implementation, which gives null and leads to a full rebind.
            override fun getChangePayload(oldItem: DepartmentInfoModel, newItem: DepartmentInfoModel): Any? {
                return when {
                    oldItem.isExpandedViewListItem != newItem.isExpandedViewListItem ->
                        "ChangedTypePayload"
                    oldItem.rangeFromUser != newItem.rangeFromUser ->
                        "ChangedUserLocation"
                    else -> super.getChangePayload(oldItem, newItem)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: DepartmentViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Changes that are batched can deliver several payloads at once, so the type payload wins over
     * the location payload. An empty payload list falls through to the full bind.
     */
    override fun onBindViewHolder(holder: DepartmentViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.contains("ChangedTypePayload")) {
            getItem(position).also {
                if (it.isExpandedViewListItem) {
                    holder.showExpanded(it)
                } else {
                    holder.showCollapsed()
                }
            }
        } else if (payloads.contains("ChangedUserLocation")) {
            holder.bindDistance(getItem(position))
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepartmentViewHolder {
        return LayoutInflater.from(parent.context).let { inflater ->
            PlaceDetailsBinding.inflate(inflater, parent, false)
        }.let {
            DepartmentViewHolder(it)
        }
    }

    /**
     * Inner so that its click handlers can reach actionOnClick; one holder is recycled across
     * departments, so every bind must overwrite what the previous item set.
     */
    inner class DepartmentViewHolder(private val binding: PlaceDetailsBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Created on first access, which happens in init when it is set as the carousel's adapter.
         */
        private val photosAdapter: ImageListAdapter by lazy {
            ImageListAdapter()
        }
        init {
            binding.rvPhotos.apply {
                layoutManager = object : LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false) {
                    // With several photos each one takes part of the width so the next one peeks in
                    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                        if (itemCount > 1) {
                            val widthFactor = 0.8
                            lp?.width = (width * widthFactor).toInt()
                        } else {
                            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
                        return super.checkLayoutParams(lp)
                    }
                }

                // Each swipe settles on one photo instead of scrolling freely.
                PagerSnapHelper().attachToRecyclerView(this)

                adapter = photosAdapter

                // Puts 8 dp between neighbouring photos, with no margin before the first photo or
                // after the last.
                val space = dpToPx(8)
                val departmentMarginDecorator = MarginDecoration(marginBetween = space, excludeBoundaries = true)
                addItemDecoration(departmentMarginDecorator)
            }

        }

        /**
         * Each tag becomes an extra-small chip with its text and icon URL, built with the tags
         * group's context.
         */
        private fun createTagViews(infoTagList: List<DepartmentInfoModel.InfoTagModel>): List<View> {
            val tagBuilder = TagViewBuilder()
            return infoTagList.map { infoTag ->
                tagBuilder.build(binding.layoutMainInfo.tagsGroup.context) {
                    setText(infoTag.text)
                    setIconUrl(infoTag.iconUrl)
                    setSize(StyledChip.ChipSize.XS)
                }
            }
        }

        /**
         * Old chips are removed before new ones are added, because the recycled holder may still
         * hold another department's tags. An empty list only hides the group.
         */
        private fun bindInfoTags(infoTagList: List<DepartmentInfoModel.InfoTagModel>) {
            val tagsGroup = binding.layoutMainInfo.tagsGroup
            if (infoTagList.isNotEmpty()) {
                tagsGroup.removeAllViews()
                val views = createTagViews(infoTagList)
                for (view in views) {
                    tagsGroup.addView(view)
                }
                tagsGroup.setVisible()
            } else {
                tagsGroup.setGone()
            }
        }

        /**
         * Joins the entries with line breaks and no trailing one, e.g. ["9:00-18:00",
         * "10:00-16:00"] becomes "9:00-18:00\n10:00-16:00", which is then placed into the
         * formatted work-time string.
         */
        private fun bindWorkTime(textView: TextView, workTimes: List<String>) {
            var times = ""
            for (index in workTimes.indices) {
                times += workTimes[index]
                if (index != workTimes.lastIndex) {
                    times += "\n"
                }
            }
            textView.text = textView.context.getString(R.string.department_list_work_time, times)
        }

        /**
         * Tapping the card or the arrow only reports the id. Expanding happens when a new list
         * arrives with isExpandedViewListItem flipped, and it reaches the holder through the
         * payload path.
         */
        private fun bindModel(model: DepartmentInfoModel) {
            binding.root.setOnClickListener {
                actionOnClick.onDepartmentClick(model.id)
            }
            binding.layoutMainInfo.run {
                arrowButton.setOnClickListener {
                    actionOnClick.onDepartmentClick(model.id)
                }
                addressText.text = model.address
                bindWorkTime(workTimeText, model.workTimes)
                descriptionText.text = model.description

                bindDistance(model)
            }
            bindInfoTags(model.infoTagList)
        }

        /**
         * Action buttons are bound here too, so their listeners are set only when a card is shown
         * expanded.
         */
        private fun bindPhotos(model: DepartmentInfoModel) {
            bindActions(model)

            binding.rvPhotos.apply {
                // An empty photo list hides the carousel and leaves the previous list in
                // photosAdapter.
                if (model.photoUrls.isNotEmpty()) {
                    photosAdapter.submitList(model.photoUrls)
                    setVisible()
                } else {
                    setGone()
                }
            }
        }

        /**
         * Handlers capture this model, so they must be set again on every bind of a recycled
         * holder.
         */
        private fun bindActions(model: DepartmentInfoModel) {
            binding.btnShowOnMap.setOnClickListener {
                actionOnClick.onShowOnMapClick(model.id)
            }

            // A missing phone hides the call button; legal details below follow the same rule,
            // while the route button is always shown.
            model.departmentContacts.phone?.let { phone ->
                binding.btnCallDepartment.setOnClickListener { actionOnClick.onCallClick(phone) }
                binding.btnCallDepartment.setVisible()
            } ?: run {
                binding.btnCallDepartment.setGone()
            }

            model.legalDetails?.let { info ->
                binding.btnShowLegalInfo.setOnClickListener { actionOnClick.onLegalInfoClick(info) }
                binding.btnShowLegalInfo.setVisible()
            } ?: run {
                binding.btnShowLegalInfo.setGone()
            }

            binding.btnBuildRouteDepartment.setOnClickListener {
                actionOnClick.onBuildRouteClick(model.address, model.latitude, model.longitude)
            }
            binding.btnBuildRouteDepartment.setVisible()
            binding.flVariantsContact.setVisible()
        }

        /**
         * Full bind: content first, then the collapsed or expanded look chosen by the model's
         * flag.
         */
        fun bind(model: DepartmentInfoModel) {
            bindModel(model)
            if (model.isExpandedViewListItem) {
                showExpanded(model)
            } else {
                showCollapsed()
            }
        }

        /**
         * Every dot in the formatted text is replaced with a comma, so "1.5" is shown as "1,5". A
         * null rangeFromUser hides the distance view.
         */
        fun bindDistance(model: DepartmentInfoModel) {
            val bindingMainInfo = binding.layoutMainInfo
            model.rangeFromUser?.let { range ->
                bindingMainInfo.distanceText.apply {
                    context.getString(R.string.location_distance_in_km,
                              range.toDouble())
                        .replace(".", ",")
                        .also {
                            text = it
                        }
                    setVisible()
                }
            } ?: run {
                bindingMainInfo.distanceText.setGone()
            }
        }

        /**
         * Removes the line limit and ellipsis so the full description shows, turns the arrow up,
         * and binds photos and actions.
         */
        fun showExpanded(model: DepartmentInfoModel) {
            binding.layoutMainInfo.run {
                descriptionText.maxLines = Int.MAX_VALUE
                descriptionText.ellipsize = null
                arrowButton.setStartIconDrawable(expandedIcon)
            }
            binding.groupExpandedViews.visibility = View.VISIBLE
            binding.btnShowOnMap.setVisible()
            bindPhotos(model)
        }

        /**
         * Limits the description to two lines ending in an ellipsis and hides the expanded-only
         * views as one group.
         */
        fun showCollapsed() {
            binding.layoutMainInfo.run {
                descriptionText.maxLines = 2
                descriptionText.ellipsize = TextUtils.TruncateAt.END
                arrowButton.setStartIconDrawable(collapsedIcon)
            }

            binding.groupExpandedViews.visibility = View.GONE
        }
    }

    /**
     * Click callbacks are given ids, the phone string, coordinates or legal details rather than
     * the whole model.
     */
    interface DepartmentActionListener {
        fun onLegalInfoClick(info: DepartmentInfoModel.LegalDetailsModel)
        fun onDepartmentClick(departmentId: Int)
        fun onBuildRouteClick(address: String, latitude: Double, longitude: Double)
        fun onShowOnMapClick(departmentId: Int)
        fun onCallClick(departmentPhone: String)
    }
}
