/*
 * Shows an item's tags as a vertical list in a bottom sheet. newInstance stores the item id in the
 * arguments, providePresenter hands it to the injected presenter, and the presenter pushes results
 * back through showTags. The sheet's height is capped when the view is created, so a long list
 * scrolls inside it.
 */
package ru.obterel.android.feature.catalog.screens.item.dialog.tags

import tags.TagsAdapter
import tags.TagsDialogView
import extensions.px
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.DialogComponent
import app.model2.TagItem
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import ru.obterel.android.R
import app.ui.binding.TagsBinding as DialogTagsBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class TagsDialog : BaseBottomSheet(), TagsDialogView {
    @InjectPresenter
    lateinit var presenter: TagsDialogPresenter

    override fun getLayoutResId() = R.layout.tags

    private val binding by viewBinding(DialogTagsBinding::bind)
    private val adapter by lazy { TagsAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // providePresenter returns this injected field, so injection comes before super.onCreate,
        // where the presenter may be requested; in the reverse order the lateinit field would be
        // read while still unset.
        requireComponent(DialogComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateMaxHeight()

        binding.tagsRecycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.tagsRecycler.adapter = adapter
    }

    override fun showTags(tags: List<TagItem>) {
        adapter.setTags(tags)
    }

    // Keeps the dialog below the screen height, leaving a fixed top offset
    private fun updateMaxHeight() {
        val height = resources.displayMetrics.heightPixels
        // With heightPixels at 2000 and 102.px at 204, the cap is 1796.
        val maxHeight = height - 102.px
        binding.root.setMaxHeight(maxHeight)
    }

    @ProvidePresenter
    fun providePresenter(): TagsDialogPresenter {
        arguments?.let {
            // Without arguments itemId stays 0; with arguments that lack the key it becomes
            // Int.MIN_VALUE.
            presenter.setItemId(it.getInt(EXTRA_ID_ITEM, Int.MIN_VALUE))
        }
        return presenter
    }

    companion object {
        private const val EXTRA_ID_ITEM = "TagsDialog.EXTRA_ID_ITEM"

        fun newInstance(itemId: Int): TagsDialog {
            return TagsDialog().apply {
                arguments = Bundle().apply { putInt(EXTRA_ID_ITEM, itemId) }
            }
        }
    }
}
