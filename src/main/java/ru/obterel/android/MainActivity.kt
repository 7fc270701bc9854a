/*
 * The launcher activity: hosts the screens in R.id.content and, on first start, opens the
 * placeholder container, which opens the launch screen.
 */
package ru.obterel.android

import android.os.Bundle
import app.di.PresenterInjector
import app.di.StoriesComponent
import javax.inject.Provider
import ru.obterel.android.view.base.BaseActivity

class MainActivity : BaseActivity(), Provider<PresenterInjector> {

    /** The component of the screens opened over the whole activity: the promo stories and the year review. */
    private val stories by lazy { StoriesComponent(activityComponent) }

    override fun get(): PresenterInjector = stories

    /**
     * What a link into the main screen shows.
     */
    enum class Action {
        SHOW_PRODUCT,
        SHOW_CATEGORY,
        SHOW_ORDER
    }

    /**
     * A screen the main screen opens over its tabs.
     */
    enum class Screen {
        SHOW_ORDER
    }

    /**
     * What the main tabs open with: a product, a category or an order.
     */
    enum class Navigation {
        SHOW_PRODUCT,
        SHOW_CATEGORY,
        SHOW_ORDER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            router.newRootScreen(ScreenRouter.openPlaceholder())
        }
    }
}
