/*
 * Runs the year-review story flow: a ViewPager2 holds one page per prepared story, and a
 * StoriesProgressView above it shows and times the current story. The presenter pushes the review
 * into showUserReview, which sizes the progress bar and installs the adapter; afterwards taps,
 * swipes and the progress timer all move the pager. onPageSelected then keeps the progress bar on
 * the same index. The adapter field is shared by the touch listener and the close-on-last-page
 * check. Closing goes to a StoriesHost parent when there is one, otherwise to the router.
 */
package ru.obterel.android.feature.user_year_review.flow

import app.brivono.adapter.BrivoNoPagerAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseFragment2
import app.ui.base.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import app.di.PresenterInjector
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import app.ui.binding.StoriesPagerBinding as FragmentUserBrivoNoFlowBinding
import ru.obterel.android.feature.catalog.stories.BannerFragment
import ru.obterel.android.view.component.stories.StoriesProgressView
import stories.YearReviewStoriesPreparer
import transformers.DefaultPageTransformer as LtrPageTransformer
import transformers.RtlPageTransformer
import brivono.UserBrivoNo
import java.util.Date
import kotlin.math.max

class UserBrivoNoFragment : BaseFragment2(), UserBrivoNoView, StoryTypeHandler {


    companion object {
        const val FLOW_SEED = -264297808
    }

    @InjectPresenter
    lateinit var presenter: UserBrivoNoPresenter

    private val binding by viewBinding(FragmentUserBrivoNoFlowBinding::bind)

    private var adapter: BrivoNoPagerAdapter? = null


    //region Callbacks
    // A short tap on the right fifth of the screen goes forward, on the left fifth goes back.
    private val touchListener: View.OnTouchListener = object : View.OnTouchListener {
        // Time of the last ACTION_DOWN in milliseconds; a release counts as a tap only if it comes
        // less than 1000 ms after this.
        private var lastDownTime: Long? = null
        private var downX = 0f
        private var downY = 0f
        // Pixel radius around the down point: the release must land strictly within 50 px on both
        // axes to count as a tap.
        private val tapSlop =
            50

        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastDownTime = Date().time
                    downX = motionEvent.x
                    downY = motionEvent.y
                    // Pausing on every press holds the story timer while the finger is down; the
                    // resume below runs only when no tap navigation returned early.
                    binding.storiesProgress.pause()
                }
                MotionEvent.ACTION_UP -> {
                    val notYetTap = (downX + tapSlop > motionEvent.x
                            && downX - tapSlop < motionEvent.x && downY + tapSlop > motionEvent.y
                            && downY - tapSlop < motionEvent.y)
                    if (notYetTap
                        && Date().time - (lastDownTime ?: 0L) < 1000) {
                        val currentItem: Int = binding.pager.currentItem
                        // The integer division happens first, so for a 1080 px wide screen right
                        // is 216 * 4 = 864 px and left is 216 px.
                        val right: Float = resources.displayMetrics.widthPixels / 5 * 4.toFloat()
                        val left = (resources.displayMetrics.widthPixels / 5).toFloat()
                        if (downX > right) {
                            // With no adapter itemCount is 0 and this never matches, so the tap
                            // falls through to showNextStory, which also does nothing.
                            if (currentItem + 1 == adapter?.itemCount ?: 0) {
                                close()
                            } else {
                                showNextStory(allowScrollAnimation = true)
                            }
                            return true
                        } else if (downX < left) {
                            if (currentItem == 0) {
                                // At the first page the index stays clamped at 0; the animation
                                // flag is only turned off while the pager is still settling.
                                showPreviousStory(!pageChangeListener.isDragging)
                                binding.storiesProgress.resume()
                            } else {
                                // Prev item
                                showPreviousStory(allowScrollAnimation = true)
                            }
                            return true
                        }
                    }
                    binding.storiesProgress.resume()
                }
            }
            // Returning false for everything except handled taps lets swipes reach the pager's own
            // scrolling.
            return false
        }
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        // Set when the pager starts settling and cleared once it is idle; the plain dragging state
        // leaves it unchanged.
        var isDragging = false
            private set

        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager2.SCROLL_STATE_SETTLING -> {
                    isDragging = true
                }
                ViewPager2.SCROLL_STATE_IDLE -> {
                    isDragging = false
                }
            }
        }

        override fun onPageSelected(position: Int) {
            // Runs for swipes and for programmatic setCurrentItem calls alike, which keeps the
            // progress bar in step with the page.
            binding.storiesProgress.showStory(position)
        }

    }

    //endregion
    private fun createPageTransformer(): ViewPager2.PageTransformer  {
        if (requireContext().resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            return RtlPageTransformer()
        }
        return LtrPageTransformer()
    }

    /**
     * MAIN advances to the next page, REWARD asks the presenter for the promocode, and every other
     * type is ignored.
     */
    override fun onStoryTypeSelected(type: UserBrivoNoView.StoryType) {
        when (type) {
            UserBrivoNoView.StoryType.MAIN -> {
                showNextStory(allowScrollAnimation = true)
            }
            UserBrivoNoView.StoryType.REWARD -> {
                presenter.copyPromocode()
            }
            else -> {

            }
        }
    }

    override fun copyPromocode(promocode: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is plain text with the label Promocode.
        val clip = ClipData.newPlainText("Promocode", promocode)
        clipboard.setPrimaryClip(clip)
    }

    private fun setupStoriesListener() {
        binding.storiesProgress.setStoriesListener(object : StoriesProgressView.StoriesListener {
            override fun onNext() {
                // Timer-driven advance; on the last page showNextStory does nothing, and
                // onComplete closes the flow instead.
                showNextStory()
            }

            override fun onComplete() {
                close()
            }

            override fun onPrev() {
            }
        })
    }

    private fun setupPager() {
        // A ViewPager2's first child is its internal RecyclerView, so the tap listener is attached
        // there to see raw touches.
        val recyclerView = binding.pager.getChildAt(0)
        recyclerView?.setOnTouchListener(touchListener)
        binding.pager.registerOnPageChangeCallback(pageChangeListener)
        binding.pager.setPageTransformer(createPageTransformer())
    }
    /**
     * Jumps to the first page without animation and restarts the progress bar at index 0.
     */
    fun resetStories() {
        binding.pager.setCurrentItem(0, false)
        binding.storiesProgress.showStory(0)
    }

    private fun showNextStory(allowScrollAnimation: Boolean = true) {
        // Moves only while a next page exists, so the last page or a missing adapter makes this a
        // no-op.
        if (binding.pager.currentItem + 1 < binding.pager.adapter?.itemCount ?: 0) {
            binding.pager.setCurrentItem(binding.pager.currentItem + 1, allowScrollAnimation)
        }
    }

    private fun showPreviousStory(allowScrollAnimation: Boolean) {
        // Clamped at 0, so calling this on the first page keeps the pager where it is.
        binding.pager.setCurrentItem(max(0, binding.pager.currentItem - 1), allowScrollAnimation)
    }

    private fun injectMembers() {
        requireComponent(PresenterInjector::class.java).inject(this)
    }

    @ProvidePresenter
    fun providePresenter() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because providePresenter returns the injected
        // field, which must be set before the base class can ask for the presenter.
        injectMembers()
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutResId(): Int? = R.layout.fragment_user_year_review_flow

    override fun showUserReview(userReview: UserBrivoNo) {
        binding.run {
            val storiesWithTypes = YearReviewStoriesPreparer.prepareStories(userReview)
            // The story count and the 10-second duration are set from the same list that feeds the
            // adapter, so progress segments and pages match one to one.
            storiesProgress.setStoriesCount(storiesWithTypes.size)
            storiesProgress.setStoryDuration(10000L)
            adapter = BrivoNoPagerAdapter(this@UserBrivoNoFragment, storiesWithTypes, userReview)
            pager.setAdapter(adapter)
        }
    }


    /**
     * A parent that is not a StoriesHost makes the safe cast null, and the router exit runs
     * instead.
     */
    override fun close() {
        (parentFragment as? BannerFragment.StoriesHost)?.closeStories() ?: mainRouter.exit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager()
        setupStoriesListener()
        binding.backButton.setOnClickListener(this@UserBrivoNoFragment::onCloseClick)
    }

    private fun onCloseClick(view: android.view.View?) {
        close()
    }

    override fun onViewReady() {
        binding.apply {
            super.onViewReady()
            // Adds the status bar height as a margin so the progress bar sits below the status
            // bar.
            storiesProgress.applyInsetter {
                type(statusBars = true) {
                    margin()
                }
            }
        }
    }

}
