/*
 * Hosts promo pages in a ViewPager2 and moves between them. The presenter is seeded with page ids
 * from the arguments and then asks this fragment to install the adapter and jump to the start
 * page. Stepping forward from the last page or back from the first exits through the router, and
 * so does closeStories. A page change callback pauses, starts and restarts the stories of the
 * visible page as the pager drags, settles and changes selection.
 */
package ru.obterel.android.feature.catalog.stories

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import androidx.viewpager2.widget.ViewPager2.PageTransformer
import app.ui.base.BaseFragment2
import app.ui.base.viewBinding
import app.ui.binding.ViewPagerBinding as FragmentBannerPagerBinding
import app.di.PresenterInjector
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import transformers.DefaultPageTransformer
import transformers.RtlPageTransformer
import views.BannerPagerView
import views.CurrentPageFinder

class BannerPagerFragment :
    BaseFragment2(),
    BannerPagerView,
    BannerFragment.StoriesHost {

    /**
     * Field injection fills this in onCreate, and createPresenter hands the same instance back
     * after seeding it with the page ids.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: BannersPagerPresenter

    @Inject
    lateinit var router: Router

    /**
     * The lambda given to viewBinding unregisters pageChangeCallback, a lateinit field that
     * onViewCreated sets.
     */
    private val binding: FragmentBannerPagerBinding by viewBinding(FragmentBannerPagerBinding::bind, {
        it.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    })

    private lateinit var pageChangeCallback: OnPageChangeCallback

    override fun getLayoutResId(): Int? = R.layout.fragment_banner_pager

    /**
     * Chooses the transformer from the layout direction of the current configuration.
     */
    private fun createPageTransformer(): PageTransformer {
        return if (requireContext().resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            RtlPageTransformer()
        } else {
            DefaultPageTransformer()
        }
    }

    /**
     * Missing arguments give Int.MIN_VALUE for the page and an empty array, which is what
     * newInstance leaves when either input is null.
     */
    @ProvidePresenter
    fun createPresenter(): BannersPagerPresenter {
        val args = requireArguments()
        val pageId = args.getInt(PROMO_PAGE, Int.MIN_VALUE)
        val pageIdArray = args.getIntArray(PROMO_PAGE_ARRAY) ?: intArrayOf()
        presenter.initPages(pageId, pageIdArray)
        return presenter
    }

    companion object {
        private const val PROMO_PAGE = "ru.dlvry.sushimama.extra.PROMO_PAGE"
        private const val PROMO_PAGE_ARRAY = "ru.dlvry.sushimama.extra.PROMO_PAGE_ARRAY"

        /**
         * Both values are stored only when both are non-null; otherwise the bundle stays empty and
         * createPresenter uses its defaults.
         */
        fun newInstance(pageId: Int?, pageIdArray: IntArray?): BannerPagerFragment {
            return BannerPagerFragment().apply {
                val args = Bundle()
                if (pageId != null && pageIdArray != null) {
                    args.putInt(PROMO_PAGE, pageId)
                    args.putIntArray(PROMO_PAGE_ARRAY, pageIdArray)
                }
                arguments = args
            }
        }
    }

    override fun closeStories() {
        router.exit()
    }

    override fun navigateToPageByIndex(startIdx: Int, smoothScroll: Boolean) {
        binding.viewPager.setCurrentItem(startIdx, smoothScroll)
    }

    /**
     * Requires showItems to have set the adapter. Example: with 4 pages on index 3, toPage is 4,
     * which equals itemCount, so the router exits instead of scrolling.
     */
    override fun navigateToNextPage() {
        val toPage = binding.viewPager.currentItem + 1
        val adapter = binding.viewPager.adapter!!
        if (toPage == adapter.itemCount) {
            router.exit()
        } else {
            binding.viewPager.setCurrentItem(toPage)
        }
    }

    /**
     * From the first page toPage is -1, so the router exits.
     */
    override fun navigateToPrevPage() {
        val toPage = binding.viewPager.currentItem - 1
        if (toPage < 0) {
            router.exit()
        } else {
            binding.viewPager.setCurrentItem(toPage)
        }
    }

    /**
     * Injection runs before super.onCreate so that presenter and router are set before the base
     * class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requireComponent(PresenterInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.setPageTransformer(createPageTransformer())

        pageChangeCallback = object : OnPageChangeCallback() {
            // Holds the last handled position; -1 means no page has been selected yet.
            private var lastPosition: Int = -1

            // Dragging and settling pause the visible BannerFragment's stories, and idle starts
            // them; any other page type is left alone.
            override fun onPageScrollStateChanged(state: Int) {
                val currentFragment =
                    CurrentPageFinder.find(binding.viewPager, childFragmentManager)
                val storiesFragment = currentFragment as? BannerFragment
                when (state) {
                    ViewPager2.SCROLL_STATE_SETTLING -> storiesFragment?.pauseStories()
                    ViewPager2.SCROLL_STATE_IDLE -> storiesFragment?.startStories()
                    ViewPager2.SCROLL_STATE_DRAGGING -> storiesFragment?.pauseStories()
                }
            }

            override fun onPageSelected(position: Int) {
                val currentFragment =
                    CurrentPageFinder.find(binding.viewPager, childFragmentManager)
                val last = lastPosition
                // Reselecting the same position does nothing, and lastPosition keeps its value.
                if (last == position) return
                when (currentFragment) {
                    is UserBrivoNoFragment -> {
                        // The very first selection leaves the year review untouched
                        if (last != -1) {
                            (currentFragment as UserBrivoNoFragment).resetStories()
                        }
                    }

                    is BannerFragment -> {
                        // Each newly selected banner page starts its stories over.
                        currentFragment.restartStories()
                    }
                }
                // It is recorded after handling, so the first-selection check sees -1 only once.
                lastPosition = position
            }
        }
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Replaces the adapter with one built from the given page ids.
     */
    override fun showItems(pageIdArray: IntArray) {
        binding.viewPager.adapter = BannerPagerAdapter(this, pageIdArray)
    }
}
