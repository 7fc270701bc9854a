/*
 * Shows an image, full-size and in a bottom-sheet dialog, from a URL passed in its arguments. The
 * dialog uses a horizontal RecyclerView that snaps one page per swipe. Callers build the arguments
 * with createArguments, and setupImageList reads them back under the same key, so the two keys
 * must stay identical. onCreate injects the router from ChatComponent and sets the dialog style.
 * onCreateView removes the title and makes the window background transparent. onViewCreated sets
 * up the toolbar and the list. When the fragment is destroyed, the shared ImageCache singleton is
 * reset.
 */
package ru.obterel.android.feature.chat

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.chat.mvp.ImageAdapter
import app.di.ChatComponent
import app.ui.base.HeightBottomSheet
import app.ui.base.viewBinding
import imagecache.ImageCache
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import app.ui.binding.GalleryBinding as FragmentViewImageBinding

class ImageDialogFragment : HeightBottomSheet() {

    private val binding by viewBinding(FragmentViewImageBinding::bind)

    internal lateinit var router: Router
    private var themeResId = 0

    override fun getLayoutResId(): Int
        = R.layout.fragment_view_image

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so router is assigned before the base class's
        // creation logic runs.
        requireComponent(ChatComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
        // The style is set here because DialogFragment reads it when it builds the dialog, which
        // happens after onCreate and before onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Gallery)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // By onCreateView, DialogFragment has already created the dialog. requestFeature must come
        // before the dialog's content is set, which happens later in the lifecycle.
        dialog!!.apply {
            window?.apply {
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        return super.onCreateView(inflater,
                                  container,
                                  savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // ImageCache is a process-wide instance, so closing the gallery resets it for every other
        // user of the cache.
        ImageCache.getInstance().reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(R.string.sheet_gallery)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        // The back arrow only dismisses this dialog and does not use router.
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        // The single-image view stays hidden, and images are shown only through the recycler
        // below.
        binding.image.visibility = View.GONE
        setupImageList()
    }

    override val peekHeight: Int
        get() = themeResId

    private fun setupImageList() {
        // The list always holds exactly one entry, the URL from the arguments, so the pager has a
        // single page.
        val urlList = mutableListOf<String>()
        val url = requireArguments().getString("ru.dlvry.sushimama.IMAGE_ITEM_URL", null)
        urlList.add(url)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext(),
                                                             RecyclerView.HORIZONTAL,
                                                             false)
        binding.recycler.adapter = ImageAdapter(urlList)
        // PagerSnapHelper makes each swipe settle on exactly one item instead of scrolling freely.
        PagerSnapHelper().attachToRecyclerView(binding.recycler)
    }

    companion object {
        /**
         * Stores the URL under the key that setupImageList reads, and the bundle is meant to be
         * set as this fragment's arguments.
         */
        fun createArguments(url: String): Bundle {
            val args = Bundle()
            args.putString("ru.dlvry.sushimama.IMAGE_ITEM_URL",
                           url)
            return args
        }
    }
}
