/*
 * Runs the onboarding as a ViewPager of page fragments kept in step with a StoriesProgressView. A
 * finished story moves the pager, and a page change restarts the progress at that page. The next
 * button, the skip button, quick taps at the screen edges and the end of the last story each lead
 * either to another page or to leaveTutorial, which navigates away through appRouter. Which pages
 * appear depends on two flags set by create.
 */
package onboarding

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import app.di.LaunchComponent
import dev.chrisbanes.insetter.applyInsetter
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import app.ui.binding.StoriesBinding as FragmentTutorialFlowBinding
import ru.obterel.android.feature.launch.LaunchFragment
import ru.obterel.android.view.component.stories.StoriesProgressView
import app.ui.base.BaseFragment2
import app.ui.base.viewBinding
import java.util.Date
import javax.inject.Inject

class TutorialFlowFragment : BaseFragment2() {
    companion object Factory {
        /**
         * Both flags go into the arguments bundle, which createPages reads back with true as the
         * default, so a fragment built without create shows all five pages.
         */
        fun create(hasReferralProgram: Boolean, hasBonusProgram: Boolean): TutorialFlowFragment {
            val fragment = TutorialFlowFragment()
            fragment.arguments = bundleOf(
                "ru.dlvry.sushimama.extra.HAS_REFERRAL_PROGRAM" to hasReferralProgram,
                "ru.dlvry.sushimama.extra.HAS_BONUS_PROGRAM" to hasBonusProgram
            )
            return fragment
        }
    }

    private val binding by viewBinding(FragmentTutorialFlowBinding::bind)

    override fun getLayoutResId(): Int = R.layout.stories

    @Inject
    lateinit var appRouter: Router

    @Inject
    lateinit var router: Router

    private var adapter: OnboardingAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so appRouter is set before any later lifecycle
        // step can reach leaveTutorial.
        requireComponent(LaunchComponent::class.java).inject(this)
        setProgressEnabled(false)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cache.markTutorialShown()
        setupButtons()

        // The page count drives both the adapter and the progress bar, so each page gets one story
        // segment: 5 with both flags true, 3 with both false.
        val pages = createPages()
        adapter = OnboardingAdapter(childFragmentManager, pages)
        binding.viewPager.adapter = adapter
        binding.storiesProgress.setStoriesCount(pages.size)
        binding.storiesProgress.setStoryDuration(10000L)
        binding.storiesProgress.startStories()
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The label follows the current item rather than the scroll offset, so it switches
                // to the go caption only once the last page is current.
                val cur = binding.viewPager.currentItem
                if (adapter != null && cur == adapter!!.count - 1) {
                    binding.nextButton.text = getString(R.string.frg_onboarding_go_btn_caption)
                } else {
                    binding.nextButton.text = getString(R.string.onboarding_next_btn_caption)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                binding.storiesProgress.startFrom(position)
            }
        })

        binding.nextButton.setOnClickListener { onNextClick() }

        // onNext and onPrev move the pager one page either way, and onComplete after the last
        // story leaves the tutorial.
        binding.storiesProgress.setStoriesListener(object : StoriesProgressView.StoriesListener {
            override fun onNext() {
                val cur = binding.viewPager.currentItem
                binding.viewPager.setCurrentItem(cur + 1, true)
            }

            override fun onPrev() {
                val cur = binding.viewPager.currentItem
                binding.viewPager.setCurrentItem(cur - 1)
            }

            override fun onComplete() {
                leaveTutorial()
            }
        })

        // Holding pauses the stories; a quick tap on the right or left fifth of the screen changes the page
        binding.viewPager.setOnTouchListener(object : View.OnTouchListener {
            // The press time and start point saved at ACTION_DOWN are compared at ACTION_UP to
            // tell a tap from a swipe or a hold.
            private var pressTime: Long? = null
            private var startX = 0f
            private var startY = 0f
            // Pixels of movement allowed on each axis for a tap. For example, down at (100, 200)
            // and up at (140, 230) is a tap, but up at (160, 230) is not.
            private val swipeTreshold = 50

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Returning false leaves the ViewPager's own touch handling in place, so swipes
                // still change pages while these checks run alongside.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        pressTime = Date().time
                        startX = event.x
                        startY = event.y
                        binding.storiesProgress.pause()
                        return false
                    }
                    MotionEvent.ACTION_UP -> {
                        val now = Date().time
                        val nearX = startX + swipeTreshold > event.x && startX - swipeTreshold < event.x
                        val nearY = startY + swipeTreshold > event.y && startY - swipeTreshold < event.y
                        // A tap needs both axes within the threshold and less than 1000 ms since
                        // the press. A missing press time counts from 0, which always fails this
                        // test.
                        if (nearX && nearY && (now - (pressTime ?: 0L)) < 1000) {
                            // Zones use integer division: at 1080 px wide the right zone is past
                            // 864 and the left zone below 216, leaving the middle three fifths
                            // outside both branches.
                            if (startX > resources.displayMetrics.widthPixels / 5 * 4) {
                                val currentIndex = binding.viewPager.currentItem + 1
                                // On the last page the next index equals the count, so a right tap
                                // leaves the tutorial instead of paging. With no adapter the count
                                // reads as 0.
                                if (currentIndex != adapter?.count ?: 0) {
                                    binding.viewPager.setCurrentItem(currentIndex, true)
                                } else {
                                    leaveTutorial()
                                }
                            } else if (startX < resources.displayMetrics.widthPixels / 5) {
                                val currentIndex = binding.viewPager.currentItem - 1
                                if (binding.viewPager.currentItem == 0) {
                                    binding.storiesProgress.resume()
                                } else {
                                    binding.viewPager.setCurrentItem(currentIndex, true)
                                }
                            } else {
                                binding.storiesProgress.resume()
                            }
                        } else {
                            // A swipe or a long press ends here, restarting the progress that was
                            // paused at ACTION_DOWN.
                            binding.storiesProgress.resume()
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        binding.storiesProgress.pause()
                        return false
                    }
                }
                return false
            }

        })

        binding.skipButton.setOnClickListener { onSkipClick() }
    }

    private fun onNextClick() {
        // adapter is assigned in onViewCreated before this click listener is set, so the non-null
        // assertion holds when the button is tapped.
        if (binding.viewPager.currentItem < adapter!!.count - 1) {
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        } else {
            leaveTutorial()
        }
    }

    private fun onSkipClick() {
        leaveTutorial()
    }

    /**
     * Pads the skip button and the root by the window inset types that the boolean flags select.
     */
    private fun setupButtons() {
        binding.skipButton.applyInsetter {
            type(false, false, true) {
                padding()
            }
        }
        binding.root.applyInsetter {
            type(false, true) {
                padding()
            }
        }
    }

    /**
     * The single exit used by skip, next on the last page, a right tap on the last page and story
     * completion. It routes through appRouter to the screen that ScreenRouter.openRa builds.
     */
    private fun leaveTutorial() {
        appRouter.navigateTo(ScreenRouter.instance.openRa("delivery", false, true, LaunchFragment::class.java.canonicalName ?: ""))
    }

    /**
     * The list order sets the page order: two fixed pages, then the bonus and referral pages when
     * their flags are true or absent, then a closing page. The Boolean picks which half of the
     * title gets the brand colour.
     */
    private fun createPages(): MutableList<OnboardingPageFragment> = mutableListOf(
        OnboardingPageFragment.create(
            R.layout.frg_onboarding_1,
            R.string.onboarding_title_page_1,
            R.string.onboarding_title_page_1_1,
            false
        ),
        OnboardingPageFragment.create(
            R.layout.frg_onboarding_2,
            R.string.onboarding_title_page_2,
            R.string.onboarding_title_page_2_1,
            false
        )
    ).apply {
        if (arguments?.getBoolean("ru.dlvry.sushimama.extra.HAS_BONUS_PROGRAM", true) == true) {
            add(
                OnboardingPageFragment.create(
                    R.layout.frg_onboarding_3,
                    R.string.onboarding_title_page_3,
                    R.string.onboarding_title_page_3_1,
                    true
                )
            )
        }

        if (arguments?.getBoolean("ru.dlvry.sushimama.extra.HAS_REFERRAL_PROGRAM", true) == true) {
            add(
                OnboardingPageFragment.create(
                    R.layout.frg_onboarding_4,
                    R.string.onboarding_title_page_4,
                    R.string.onboarding_title_page_4_1,
                    true
                )
            )
        }

        add(
            OnboardingPageFragment.create(
                R.layout.frg_onboarding_5,
                R.string.onboarding_title_page_5,
                R.string.onboarding_title_page_5_1,
                false
            )
        )
    }
}
