/*
 * Shows one page of a stories-style banner viewer: a full-screen banner image with a segmented
 * progress bar, where taps on the image step between banners and a touch-and-hold pauses. A Moxy
 * presenter drives the page through the BannerView callbacks. prefetchImages preloads each
 * distinct image URL and reports LOADING, FAILED or SUCCESS to the presenter, which then calls
 * renderHeader and renderBanner with the state to show. The progress view's own callbacks go back
 * to the presenter. Paging and closing are handed to the parent fragment when it implements
 * StoriesHost, and banner actions open a browser, reset the app router, or start login and
 * bonus-card flows.
 */
package ru.obterel.android.feature.catalog.stories

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.banner.BannerModel
import app.banner.LoadableImage
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import dev.chrisbanes.insetter.applyInsetter
import app.di.PresenterInjector
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.catalog.banner.BannerView
import com.github.terrakok.cicerone.Router
import ru.obterel.android.MainActivity
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter as Screens
import app.ui.binding.StoryPageBinding as FragmentBannerBinding
import ru.obterel.android.view.component.stories.StoriesProgressView
import app.ui.base.BaseFragment2
import app.ui.base.viewBinding
import app.media.ImageLoader
import util.withMainFragment
import java.util.Date
import javax.inject.Inject

class BannerFragment : BaseFragment2(), BannerView {

    /**
     * A parent fragment implements this so pages can close the viewer and move between pages; if
     * the parent does not implement it, host stays null and those calls do nothing.
     */
    interface StoriesHost {
        fun closeStories()

        fun navigateToNextPage()

        fun navigateToPrevPage()
    }

    @InjectPresenter
    lateinit var presenter: BannerNewPresenter

    @Inject
    lateinit var appRouter: Router

    // The binding is gone by onDestroyView, so the progress is stopped as the binding is dropped.
    private val binding by viewBinding(FragmentBannerBinding::bind) { it.storiesProgressView.destroy() }

    private var host: StoriesHost? = null

    companion object {
        const val ARG_PAGE_ID = "arg_page_id"
        /**
         * Length of each progress segment in milliseconds, so every banner runs for 10 seconds.
         */
        const val STORY_DURATION = 10_000L

        /**
         * The page id goes into the arguments bundle, so providePresenter can read it back after
         * the fragment is recreated.
         */
        fun create(pageId: Int): BannerFragment {
            val fragment = BannerFragment()
            val args = Bundle().apply {
                putInt(ARG_PAGE_ID, pageId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    @ProvidePresenter
    fun providePresenter(): BannerNewPresenter {
        // A fragment not built through create has no argument, so the presenter gets Int.MIN_VALUE
        // as its page id.
        val pageId = requireArguments().getInt(ARG_PAGE_ID, Int.MIN_VALUE)
        presenter.initPageId(pageId)
        return presenter
    }

    // The stories' component, from the pager that hosts this page
    private fun <C> getComponent(type: Class<C>): C = requireComponent(type)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate, because providePresenter returns the injected
        // lateinit presenter and reading it before injection would throw.
        getComponent(PresenterInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
        // Resolved once per creation; a parent that does not implement StoriesHost leaves host
        // null.
        host = parentFragment as? StoriesHost
    }

    override fun getLayoutResId(): Int? {
        return R.layout.fragment_banner
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener { presenter.onCloseRequested() }

        // onNext fires when a segment runs out and onComplete after the last one; backward steps
        // come only from taps, which call presenter.onPreviousClicked.
        binding.storiesProgressView.setStoriesListener(object : StoriesProgressView.StoriesListener {
            override fun onNext() {
                presenter.onNextStory()
            }

            override fun onPrev() {
                // no-op
            }

            override fun onComplete() {
                presenter.onStoriesFinished()
            }
        })
        setupTouchListener()
        setupInsets()
    }

    private fun setupInsets() {
        // Both views take margins from window insets so they stay clear of the system bars; the
        // boolean arguments select which inset types and which sides apply.
        binding.storiesProgressLayout.applyInsetter {
            type(false, false, true) {
                margin(false, true)
            }
        }

        binding.btnAbout.applyInsetter {
            type(false, true) {
                margin(false, false, false, true)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        // A press pauses the progress. On release, the gesture counts as a tap only if the finger
        // stayed within touchSlop on both axes and less than 1000 ms passed; the tap's side then
        // picks next or previous. Any other release resumes the progress.
        binding.imageView.setOnTouchListener(object : View.OnTouchListener {
            private var lastDownTime: Long? = null
            private var downX = -1f
            private var downY = -1f
            // A fixed 50 raw pixels on each side of the press point, not scaled by screen density.
            private val touchSlop = 50

            override fun onTouch(
                v: View,
                event: MotionEvent
            ): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastDownTime = Date().time
                        downX = event.x
                        downY = event.y
                        binding.storiesProgressView.pause()
                    }

                    MotionEvent.ACTION_UP -> {
                        // movedX is true when the finger stayed inside the slop: with downX 300 it
                        // holds for a release between 250 and 350 (exclusive), so 340 qualifies
                        // and 360 does not.
                        val movedX = downX + touchSlop > event.x && downX - touchSlop < event.x
                        val movedY = downY + touchSlop > event.y && downY - touchSlop < event.y
                        // If no press was recorded, lastDownTime counts as 0, so the elapsed time
                        // is huge and the release is never treated as a tap.
                        if (movedX && movedY && Date().time - (lastDownTime ?: 0L) < 1000) {
                            if (isRightSideTap(downX)) {
                                presenter.onNextClicked()
                                // A tap returns without resuming the progress, so the view stays
                                // paused until the presenter's response to the tap changes it.
                                return true
                            } else {
                                presenter.onPreviousClicked()
                                return true
                            }
                        }
                        binding.storiesProgressView.resume()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Returning false here leaves move events unconsumed, while the pause
                        // still holds the progress for as long as the finger drags.
                        binding.storiesProgressView.pause()
                        return false
                    }
                }

                // Returning true consumes ACTION_DOWN; without that the view would receive no UP
                // or MOVE events for the gesture.
                return true
            }

        })
    }

    private fun isRightSideTap(pointX: Float): Boolean {
        // In RTL layouts the left half counts as forward. With widthPixels 1080 the split is 540,
        // so a tap at x = 700 means next in LTR and previous in RTL.
        return if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            pointX < resources.displayMetrics.widthPixels / 2
        } else {
            pointX > resources.displayMetrics.widthPixels / 2
        }
    }

    override fun prefetchImages(bannerModels: List<BannerModel>) {
        // Tracks URLs already requested: when two banners share a URL, only the first banner's id
        // receives status updates for it.
        val addedUrls: MutableSet<String> = mutableSetOf()
        bannerModels.forEach { bannerModel ->
            val url = bannerModel.imageUrl
            if (!url.isNullOrBlank()) {
                val fullUrl = bannerModel.imageUrl
                if (fullUrl != null && !addedUrls.contains(fullUrl)) {
                    addedUrls.add(fullUrl)
                    presenter.updateBannerStatus(
                        bannerModel.id,
                        fullUrl,
                        LoadableImage.LoadState.LOADING
                    )
                    // Each image is preloaded at the image view's current size, and the listener
                    // reports the outcome to the presenter for the same banner id and URL.
                    ImageLoader.fromContext(requireContext()).load(fullUrl)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ) = run {
                                presenter.updateBannerStatus(
                                    bannerModel.id,
                                    fullUrl,
                                    LoadableImage.LoadState.FAILED
                                )
                                // Returning false lets Glide go on with its normal failure
                                // handling after the status is reported.
                                false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ) = run {
                                presenter.updateBannerStatus(
                                    bannerModel.id,
                                    fullUrl,
                                    LoadableImage.LoadState.SUCCESS
                                )
                                // Returning false lets Glide deliver the resource as usual after
                                // the status is reported.
                                false
                            }
                        })
                        .preload(binding.imageView.width, binding.imageView.height)
                }
            }
        }
    }

    override fun renderHeader(pageId: Int, bannerModels: List<BannerModel>) {
        // One progress segment per banner, each lasting STORY_DURATION.
        binding.storiesProgressView.setStoriesCount(bannerModels.size)
        binding.storiesProgressView.setStoryDuration(STORY_DURATION)
    }

    override fun renderBanner(
        model: BannerModel,
        position: Int,
        status: LoadableImage.LoadState
    ) {
        val hex = model.color
        if (hex != null) {
            // Expects a "#RRGGBB" string. Subtracting 0x1000000 from the 24-bit value sets the
            // alpha byte to FF: "#FF0000" gives 16711680 - 16777216 = -65536, which is 0xFFFF0000,
            // opaque red. A string that is not valid hex makes parseInt throw
            // NumberFormatException.
            val intColor = Integer.parseInt(hex.substring(1), 16) - 0x1000000
            binding.imageView.setBackgroundColor(intColor)
        }
        // Only PAGE destinations get the external-link icon; every other type clears it.
        val icon = if (model.destinationType == BannerModel.DestinationType.PAGE) {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_open_in_new_12)
        } else {
            null
        }
        binding.btnAbout.setEndIconViewDrawable(icon)
        binding.btnAbout.setOnClickListener { presenter.openBanner() }

        // Both indicators are reset first, so a state left over from an earlier render of this
        // page does not persist.
        showLoading(false)
        showConnectionError(false)
        when (status) {
            LoadableImage.LoadState.LOADING -> {
                showLoading(true)
                binding.storiesProgressView.pause()
            }
            LoadableImage.LoadState.FAILED -> {
                showConnectionError(true)
                binding.storiesProgressView.pause()
            }
            LoadableImage.LoadState.SUCCESS -> {
                // The progress starts at this banner's position only once its image is loaded;
                // LOADING and FAILED keep it paused.
                binding.storiesProgressView.startStories(position)
                model.imageUrl?.let {
                    var builder: RequestBuilder<Drawable> = ImageLoader.fromView(binding.imageView).load(it)
                    // A bannerType of "contain" fits the whole image inside the view; any other
                    // value, including null, crops it to fill the view.
                    builder = if (
                        model.bannerType != null &&
                        model.bannerType == "contain"
                    ) {
                        builder.fitCenter()
                    } else {
                        builder.centerCrop()
                    }
                    builder.into(binding.imageView)
                }
            }
            else -> {
                // do nothing
            }
        }
        binding.btnAbout.visibility =
            if (model.destinationType == BannerModel.DestinationType.UNDEFINED) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    override fun showLoading(value: Boolean) {
        binding.loadingView.root.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun showConnectionError(value: Boolean) {
    }

    override fun navigateToAction(model: BannerModel) {
        // UNDEFINED destinations do nothing, which matches the About button being hidden for them
        // in renderBanner.
        if (model.destinationType == BannerModel.DestinationType.UNDEFINED) return

        when (model.destinationType) {
            BannerModel.DestinationType.PAGE -> {
                val url = model.url
                if (!url.isNullOrBlank()) {
                    // Opens the URL in an outside activity. NO_HISTORY keeps that activity off the
                    // back stack once the user leaves it, and MULTIPLE_TASK with NEW_DOCUMENT
                    // opens it as a separate document task. A null or blank URL does nothing.
                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                        addFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        )
                    }.also(requireContext()::startActivity)
                }
            }
            BannerModel.DestinationType.PRODUCT -> {
                // newRootScreen replaces the whole back stack with the main screen, passing the
                // action and ids it should open.
                appRouter.newRootScreen(
                    Screens.mainScreen(
                        MainActivity.Action.SHOW_PRODUCT,
                        categoryId = model.categoryId,
                        productId = model.productId
                    )
                )
            }
            BannerModel.DestinationType.CATEGORY -> {
                appRouter.newRootScreen(
                    Screens.mainScreen(
                        MainActivity.Action.SHOW_CATEGORY,
                        categoryId = model.categoryId
                    )
                )
            }
            // The screen to open is decided only after the presenter's check.
            BannerModel.DestinationType.BONUS_CARD ->
                presenter.checkPromoAvailability()
            else ->
                return
        }
    }

    override fun navigateToLogin() {
        // exit leaves the stories screen first, so login is pushed onto whatever screen was below
        // it.
        appRouter.exit()
        appRouter.navigateTo(Screens.login("login_from_banners", true, false))
    }

    override fun navigateToRegistryBonusCard() {
        appRouter.exit()
        // The listener is registered on the main fragment's router before the registration screen
        // opens, so a result for REQUEST_KEY_REGISTRATION_BONUS opens the card screen directly.
        withMainFragment {
            getRouter().setResultListener("REQUEST_KEY_REGISTRATION_BONUS") { _ ->
                getRouter().showScreen(Screens.openCcCard(openDirectly = true))
            }
        }
        appRouter.navigateTo(Screens.openRegistrationBonus())
    }

    override fun navigateToBonusCard() {
        appRouter.exit()
        appRouter.navigateTo(Screens.openCcCard(openDirectly = false))
    }

    /**
     * Called by the hosting pager. pauseStories freezes the current segment, and startStories
     * resumes it from the same point instead of starting over.
     */
    fun pauseStories() {
        binding.storiesProgressView.pause()
    }

    fun startStories() {
        binding.storiesProgressView.resume()
    }

    fun restartStories() {
        // Restarting passes position 0 to the presenter, which re-renders this page from its first
        // banner.
        presenter.onPageSelected(0)
    }

    /**
     * Closing and paging go to the parent through StoriesHost and do nothing when host is null.
     */
    override fun close() {
        host?.closeStories()
    }

    override fun navigateToPrevPromo() {
        host?.navigateToPrevPage()
    }

    override fun navigateToNextPromo() {
        host?.navigateToNextPage()
    }
}
