/*
 * Turns a list of MainCatalogAdapterModel into one flat RecyclerView list, in one of two modes
 * fixed at construction. Horizontal mode gives one scrolling row per category; vertical mode
 * gives, per category, a title, a tag strip, an optional banner and the products. Items are
 * matched by stringId, and getChangePayload tags each changed pair with an int key. The
 * payload-aware onBindViewHolder reads that key to rebind only the matching holder type, and for
 * rows can first arm a scroll reset. Nested product lists and chip strips draw views from two
 * pools owned by this adapter.
 */
package catalog.home.adapter

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.catalog3.CatalogHorizontalModel
import app.catalog3.CatalogItemModel
import app.catalog3.CatalogTagModel
import app.catalog3.CatalogViewType
import app.indicator.MarginDecoration
import app.model3.CatalogCategoryAdapterModel
import app.model3.CatalogItemAdapterModel
import app.model3.MainCatalogAdapterModel
import app.ui.binding.CatalogItemBinding
import app.ui.binding.CategoryListBinding
import extensions.px
import ru.obterel.android.feature.catalog.screens.home.adapter.CatalogHorizontalLayoutManager
import ru.obterel.android.R

class CatalogAdapter(
    private val isHorizontal: Boolean,
    private val action: (CatalogAction) -> Unit,
    private val onTagClickListener: (Int, Int?) -> Unit
) : ListAdapter<CatalogItemModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Items match when their stringId is equal; their contents match only when the models are
         * fully equal, so any field change leads to getChangePayload.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CatalogItemModel>() {
            override fun areItemsTheSame(oldItem: CatalogItemModel, newItem: CatalogItemModel): Boolean =
                oldItem.stringId == newItem.stringId

            override fun areContentsTheSame(oldItem: CatalogItemModel, newItem: CatalogItemModel): Boolean =
                oldItem == newItem

            // Called only for pairs that match by stringId but whose contents differ. The returned
            // key chooses the partial rebind path, and null means a full rebind.
            override fun getChangePayload(oldItem: CatalogItemModel, newItem: CatalogItemModel): Any? {
                if (oldItem is CatalogTagModel && newItem is CatalogTagModel) {
                    if (oldItem.tags != newItem.tags) {
                        return CATALOG_TAG_DIFF_KEY
                    }
                }
                if (oldItem is CatalogHorizontalModel && newItem is CatalogHorizontalModel) {
                    // True only when the size is the same, the lists differ and the first product
                    // id changed. For example, [A,B,C] to [B,A,C] gives the scroll key. [A,C,B]
                    // keeps A first and gives the plain key, and so does adding a product, because
                    // the size changes.
                    val isHorizontalSame = oldItem.catalog.products.size == newItem.catalog.products.size &&
                            oldItem.catalog.products != newItem.catalog.products &&
                            oldItem.catalog.products.firstOrNull()?.id != newItem.catalog.products.firstOrNull()?.id
                    return if (isHorizontalSame) {
                        CATALOG_HORIZONTAL_DIFF_KEY_SCROLL
                    } else CATALOG_HORIZONTAL_DIFF_KEY
                }
                if (oldItem is CatalogItemAdapterModel && newItem is CatalogItemAdapterModel) {
                    if (oldItem != newItem) {
                        return CATALOG_ITEM_DIFF_KEY
                    }
                }
                // Reached for a tag model whose tags are equal but which differs otherwise, and
                // for other model types; the library default returns null, so the holder gets a
                // full bind.
                return super.getChangePayload(oldItem, newItem)
            }
        }
        /**
         * These keys are only compared with each other in onBindViewHolder, so each must stay
         * different from the others.
         */
        private const val CATALOG_ITEM_DIFF_KEY = 244
        private const val CATALOG_TAG_DIFF_KEY = 222
        private const val CATALOG_HORIZONTAL_DIFF_KEY = 122
        private const val CATALOG_HORIZONTAL_DIFF_KEY_SCROLL = 133
    }

    /**
     * One pool is shared by the product lists of every HorizontalViewHolder, and tagsViewPool by
     * every chip strip, both inside rows and in SubcategoryViewHolder. Each is created when the
     * first holder needs it.
     */
    private val viewPool by lazy { RecyclerView.RecycledViewPool() }
    private val tagsViewPool by lazy { RecyclerView.RecycledViewPool() }

    /**
     * Returns -1 when no CATEGORY or NEW item carries this category id.
     */
    fun findCategoryPosition(categoryId: Int): Int = currentList.indexOfFirst {
        (it.viewType == CatalogViewType.CATEGORY || it.viewType == CatalogViewType.NEW) &&
                it.itemCategoryId == categoryId
    }

    /**
     * Tag models and any other type give 0, so 0 cannot be told apart from a real category with id
     * 0. An out-of-range position throws from getItem.
     */
    fun getCategoryId(position: Int): Int = when (val item = getItem(position)) {
        is CatalogCategoryAdapterModel -> item.id
        is CatalogItemAdapterModel -> item.categoryId
        is CatalogHorizontalModel -> item.catalog.category.id
        else -> 0
    }

    /**
     * For vertical mode, take products [p1,p2,p3] with a banner whose id is p2. The result is
     * category, tag model, banner, p1, p3. A tag model is always added, even when subcategories is
     * empty.
     */
    fun submitCatalog(catalog: List<MainCatalogAdapterModel>) {
        val finalList = mutableListOf<CatalogItemModel>().apply {
            if (isHorizontal) {
                val horizontals = catalog.map {
                    CatalogHorizontalModel(it, false)
                }
                addAll(horizontals)
            } else {
                catalog.forEach { model ->
                    add(model.category)
                    add(CatalogTagModel(categoryId = model.category.id, model.subcategories))
                    model.bannerCard?.let {
                        add(it)
                    }
                    // Drops the product that the banner already shows, so it does not appear
                    // twice; with no banner each id is compared with null.
                    val items = model.products.filterNot {
                        it.id == model.bannerCard?.id
                    }
                    addAll(items)
                }
            }
        }
        // ListAdapter diffs against the current list before applying it, so the payload keys above
        // are computed here.
        submitList(finalList)
    }

    /**
     * View type ids are the enum ordinals, so onCreateViewHolder must compare against the same
     * ordinals.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < 0) return -1
        return when (getItem(position).viewType) {
            CatalogViewType.ITEM -> CatalogViewType.ITEM.ordinal
            CatalogViewType.CATEGORY -> CatalogViewType.CATEGORY.ordinal
            CatalogViewType.NEW -> CatalogViewType.NEW.ordinal
            CatalogViewType.HORIZONTAL -> CatalogViewType.HORIZONTAL.ordinal
            CatalogViewType.SUBCATEGORY -> CatalogViewType.SUBCATEGORY.ordinal
            CatalogViewType.BANNER_CARD -> CatalogViewType.BANNER_CARD.ordinal
        }
    }

    /**
     * Each cast expects the item at this position to be the model type that matches the holder; a
     * mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CategoryTitleViewHolder -> (getItem(position) as CatalogCategoryAdapterModel).run {
                holder.bindTitle(title)
            }

            is CartItemViewHolder -> (getItem(position) as CatalogItemAdapterModel).run {
                holder.bind(this)
            }

            is SubcategoryViewHolder -> (getItem(position) as CatalogTagModel).run {
                holder.bind(this)
            }

            is HorizontalViewHolder -> (getItem(position) as CatalogHorizontalModel).run {
                holder.bind(this)
            }
        }
    }

    /**
     * Only the first payload is read, and a key that does not fit the holder's type leaves the
     * view unchanged. With no payloads, the super call falls through to the full bind above.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            when (payloads.first()) {
                CATALOG_ITEM_DIFF_KEY -> {
                    if (holder is CartItemViewHolder) {
                        (getItem(position) as CatalogItemAdapterModel).run {
                            holder.bind(this)
                        }
                    }
                }

                CATALOG_TAG_DIFF_KEY -> {
                    if (holder is SubcategoryViewHolder) {
                        (getItem(position) as CatalogTagModel).run {
                            holder.bind(this)
                        }
                    }
                }

                CATALOG_HORIZONTAL_DIFF_KEY -> {
                    if (holder is HorizontalViewHolder) {
                        (getItem(position) as CatalogHorizontalModel).run {
                            holder.bind(this)
                        }
                    }
                }

                // The observer is registered before bind calls submitList, so the move events from
                // that inner diff are caught.
                CATALOG_HORIZONTAL_DIFF_KEY_SCROLL -> if (holder is HorizontalViewHolder) {
                    holder.scrollToStartOnMove()
                    (getItem(position) as CatalogHorizontalModel).run {
                        holder.bind(this)
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            // Banner cards reuse the product holder, so a banner must be a CatalogItemAdapterModel
            // for the bind cast.
            viewType == CatalogViewType.ITEM.ordinal || viewType == CatalogViewType.BANNER_CARD.ordinal -> {
                CartItemViewHolder(
                    binding = CatalogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    action = action,
                    isSmallItem = false
                )
            }

            viewType == CatalogViewType.CATEGORY.ordinal -> CategoryTitleViewHolder(
                createCategoryView(parent.context)
            )

            viewType == CatalogViewType.SUBCATEGORY.ordinal -> SubcategoryViewHolder(
                recyclerView = createSubcategoryRecyclerView(parent.context),
                onTagClickListener = onTagClickListener,
                viewPool = tagsViewPool
            )

            else -> {
                // Every view type not matched above, including NEW and HORIZONTAL, gets a category
                // row.
                HorizontalViewHolder(
                    binding = CategoryListBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    action = action,
                    viewPool = viewPool,
                    onTagClickListener = onTagClickListener,
                    tagsViewPool = tagsViewPool
                )
            }
        }
    }

    class CategoryTitleViewHolder(
        private val titleView: TextView
    ) : RecyclerView.ViewHolder(titleView) {

        fun bindTitle(title: String) {
            titleView.text = title
        }
    }

    /**
     * One category row: a title, a horizontal product list and a chip strip, each list with its
     * own adapter created once per holder.
     */
    class HorizontalViewHolder(
        val binding: CategoryListBinding,
        action: (CatalogAction) -> Unit,
        viewPool: RecyclerView.RecycledViewPool,
        onTagClickListener: (Int, Int?) -> Unit,
        tagsViewPool: RecyclerView.RecycledViewPool,
    ) : RecyclerView.ViewHolder(binding.root) {

        val categoryAdapter = CartItemAdapter(action)
        private val tagsAdapter = ChipAdapter(onTagClickListener)
        /**
         * At most one observer is registered at a time; scrollToStartOnMove and
         * clearScrollObserver keep that true.
         */
        private var scrollObserver: RecyclerView.AdapterDataObserver? = null

        init {
            binding.itemsList.apply {
                layoutManager = CatalogHorizontalLayoutManager(context, 0.4f)
                adapter = categoryAdapter
                val divider = resources.getDimensionPixelOffset(R.dimen.d_24)
                addItemDecoration(MarginDecoration(divider))
                // A pool shared across rows lets product views scrolled off one row be reused by
                // another row.
                setRecycledViewPool(viewPool)
                setItemViewCacheSize(3)
                setHasFixedSize(true)
            }
            binding.subcategoriesList.apply {
                adapter = tagsAdapter
                val w = resources.getDimensionPixelOffset(R.dimen.d_8)
                val m = resources.getDimensionPixelOffset(R.dimen.d_8)
                val b = resources.getDimensionPixelOffset(R.dimen.d_24)
                addItemDecoration(
                    MarginDecoration(
                        w,
                        m,
                        b,
                    )
                )
                setRecycledViewPool(tagsViewPool)
            }
        }

        fun bind(catalog: CatalogHorizontalModel) = binding.run {
            categoryTitle.text = catalog.catalog.category.title
            // The commit callback runs after the diff has been applied and its events dispatched.
            // An observer armed by scrollToStartOnMove therefore sees any moves first, and is then
            // removed even if no move happened.
            categoryAdapter.submitList(catalog.catalog.products) { clearScrollObserver() }
            tagsAdapter.submitList(catalog.catalog.subcategories)
        }

        // Scrolls the items list back to the start if the next list update moves items, then stops listening.
        fun scrollToStartOnMove() {
            // Removing a pending observer first keeps two observers from both scrolling the list.
            clearScrollObserver()
            binding.run {
                val observer = object : RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                        itemsList.scrollToPosition(0)
                        clearScrollObserver()
                    }
                }
                scrollObserver = observer
                categoryAdapter.registerAdapterDataObserver(observer)
            }
        }

        /**
         * Calling this when nothing is registered has no effect, so both the observer and the
         * commit callback may call it.
         */
        private fun clearScrollObserver() {
            scrollObserver?.let { categoryAdapter.unregisterAdapterDataObserver(it) }
            scrollObserver = null
        }
    }

    /**
     * The holder's view is the chip RecyclerView itself, created by createSubcategoryRecyclerView.
     */
    class SubcategoryViewHolder(
        recyclerView: RecyclerView,
        onTagClickListener: (Int, Int?) -> Unit,
        viewPool: RecyclerView.RecycledViewPool,
    ) : RecyclerView.ViewHolder(recyclerView) {

        private val tagsAdapter = ChipAdapter(onTagClickListener)

        init {
            recyclerView.apply {
                // This gives the bare RecyclerView its horizontal layout, since
                // createSubcategoryRecyclerView sets only layout params.
                layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
                adapter = tagsAdapter
                val w = resources.getDimensionPixelOffset(R.dimen.d_8)
                val m = resources.getDimensionPixelOffset(R.dimen.d_8)
                val b = resources.getDimensionPixelOffset(R.dimen.d_24)
                val divider = MarginDecoration(
                    w,
                    m,
                    b,
                )
                addItemDecoration(divider)
                setRecycledViewPool(viewPool)
            }
        }

        fun bind(model: CatalogTagModel) {
            tagsAdapter.submitList(model.tags)
        }
    }

    private fun createCategoryView(context: Context): TextView = TextView(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // The bottom margin is passed back unchanged, so only the sides and the top are set;
            // sizes go through the px extension.
            setMargins(16.px, 24.px, 16.px, bottomMargin)
        }
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(
            ContextCompat.getColor(
                context,
                R.color.brand_color_primary
            )
        )
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
    }

    private fun createSubcategoryRecyclerView(context: Context): RecyclerView = RecyclerView(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Events a product holder passes to the action callback; each carries the product model it
     * concerns.
     */
    sealed class CatalogAction {
        data class AddAction(val item: CatalogItemAdapterModel) : CatalogAction()
        data class RemoveAction(val item: CatalogItemAdapterModel) : CatalogAction()
        data class OpenAction(val item: CatalogItemAdapterModel) : CatalogAction()
    }
}
