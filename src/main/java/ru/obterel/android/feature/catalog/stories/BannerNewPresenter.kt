/*
 * Drives one promo page of banner stories. On the first view attach it loads the page's banners
 * through the use case, keeps a load status per image and a current index, and tells the view
 * which banner to render. When navigation runs past either end, it asks the view for the next or
 * previous promo. The view reports image results back through updateBannerStatus. pageId should be
 * set through initPageId before the first attach, since loadBanners passes it to the use case.
 */
package ru.obterel.android.feature.catalog.stories

import callback.ResultCallback
import securestore.prefs.CredentialStore
import delegates.PageIdStorage
import delegates.PageIdStorages
import app.model2.Banners
import mapper.BannerMapper
import moxy.InjectViewState
import app.banner.BannerModel
import app.banner.LoadableImage
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter
import app.checkout3.PromoPageUseCase as GetBannersByPromoPageIdUseCase
import app.catalog.banner.BannerView

@InjectViewState
class BannerNewPresenter(
    private val appCache: AppCache,
    private val credentialStore: CredentialStore,
    private val getBannersByPromoPageIdUseCase: GetBannersByPromoPageIdUseCase,
    private val mapper: BannerMapper,
) : BasePresenter<BannerView>() {

    /**
     * Assigned only in onSuccess; nextBanner and showCurrentBanner check isInitialized before
     * reading it.
     */
    private lateinit var bannerModels: List<BannerModel>
    /**
     * Holds one LoadableImage per loaded banner, appended in result order; currentBanner reads it
     * at the same index as bannerModels.
     */
    private val banners = mutableListOf<LoadableImage>()
    /**
     * nextBanner and previousBanner undo a step that leaves the list, but onPageSelected stores
     * whatever index the view reports.
     */
    private var currentIndex: Int = 0

    private val pageIdStorage: PageIdStorage = PageIdStorages.Default.create()

    private var pageId: Int by pageIdStorage

    private val currentBannerModel: BannerModel
        get() = bannerModels[currentIndex]

    private val currentBanner: LoadableImage
        get() = banners[currentIndex]

    private fun loadBanners() {
        viewState.showLoading(true)
        // pageId goes in as the second argument. On success the presenter fills both lists,
        // renders the header, prefetches every image and shows the banner at currentIndex before
        // hiding the loader.
        getBannersByPromoPageIdUseCase.execute(object : ResultCallback<List<Banners.Banner>>() {
            override fun onSuccess(result: List<Banners.Banner>) {
                result.forEach { banner ->
                    // A banner without an image has nothing to load
                    val loadState = if (banner.imageUrl == null || banner.imageUrl.isBlank()) {
                        LoadableImage.LoadState.SUCCESS
                    } else {
                        // Stays LOADING until the view reports the outcome through
                        // updateBannerStatus.
                        LoadableImage.LoadState.LOADING
                    }
                    banners.add(LoadableImage(banner.id, loadState, banner.imageUrl))
                }
                bannerModels = mapper.mapBanners(result)
                viewState.renderHeader(pageId, bannerModels)
                viewState.prefetchImages(bannerModels)
                showCurrentBanner()

                viewState.showLoading(false)
            }

            // bannerModels stays unset here, so nextBanner and showCurrentBanner return early
            // afterwards.
            override fun onError(e: Throwable) {
                viewState.showDefaultError()
                viewState.showConnectionError(true)
                viewState.showLoading(false)
            }
        }, pageId)
    }

    /**
     * Matches on imageUrl, not id, so every banner sharing that URL gets the status, but the view
     * redraws only when bannerId is the current banner. Example: two banners share a URL, the
     * current id is 5, and a call comes with id 7; both statuses change and nothing rerenders.
     */
    fun updateBannerStatus(bannerId: Int, imageUrl: String, status: LoadableImage.LoadState) {
        banners.filter { it.imageUrl == imageUrl }.forEach {
            it.status = status
        }
        if (currentBannerModel.id == bannerId) {
            showCurrentBanner()
        }
    }

    fun initPageId(pageId: Int) {
        this.pageId = pageId
    }

    fun onCloseRequested() {
        viewState.close()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadBanners()
    }

    fun onPreviousClicked() {
        previousBanner()
    }

    fun onNextClicked() {
        nextBanner()
    }

    fun openBanner() {
        viewState.navigateToAction(currentBannerModel)
    }

    /**
     * A missing or empty token leads to login. With a token, a null user or a null or empty card
     * code leads to card registration; otherwise it leads to the bonus card screen.
     */
    @Suppress("DEPRECATION")
    fun checkPromoAvailability() {
        val isTokenAlive = !credentialStore.token.isNullOrEmpty()
        if (isTokenAlive) {
            val bonusCard = appCache.getUser()?.card?.code
            if (bonusCard.isNullOrEmpty()) {
                viewState.navigateToRegistryBonusCard()
            } else {
                viewState.navigateToBonusCard()
            }
        } else {
            viewState.navigateToLogin()
        }
    }

    /**
     * Example: with 3 banners at index 2, the index goes to 3, is put back to 2, and the view is
     * asked for the next promo.
     */
    private fun nextBanner() {
        if (!this::bannerModels.isInitialized) {
            return
        }

        currentIndex++
        if (currentIndex >= bannerModels.size) {
            currentIndex--
            viewState.navigateToNextPromo()
            return
        }

        showCurrentBanner()
    }

    /**
     * Example: at index 0 the index briefly becomes -1, is restored to 0, and the view is asked
     * for the previous promo.
     */
    private fun previousBanner() {
        currentIndex--
        if (currentIndex < 0) {
            currentIndex++
            viewState.navigateToPrevPromo()
            return
        }

        showCurrentBanner()
    }

    /**
     * The empty-list guard keeps currentBannerModel from indexing an empty list.
     */
    private fun showCurrentBanner() {
        if (!this::bannerModels.isInitialized || bannerModels.isEmpty()) {
            return
        }
        viewState.renderBanner(currentBannerModel, currentIndex, currentBanner.status)
    }

    fun onPageSelected(currentIndex: Int) {
        this.currentIndex = currentIndex
        showCurrentBanner()
    }

    fun onStoriesFinished() {
        viewState.navigateToNextPromo()
    }

    fun onNextStory() {
        nextBanner()
    }
}
