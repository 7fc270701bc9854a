/*
 * A fragment that builds a ChatComponent, injects its own router and navigator holder from it, and
 * hands the component to others through Provider.get. navigatorHolder and parentRouter are backed
 * by the lateinit fields that injection sets. On first creation, the fragment opens the messages
 * screen through that router.
 */
package app.chat.mvp

import android.os.Bundle
import javax.inject.Provider
import app.di.ChatComponent
import app.di.ChatComponentFactory
import app.ui.base.BaseFragment
import app.core.FragmentModule
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import ru.obterel.android.ScreenRouter
import javax.inject.Inject

class RouterActivity : BaseFragment(), Provider<ChatComponent> {

    private var component: ChatComponent? = null

    @Inject lateinit var router: Router
    @Inject lateinit var holder: NavigatorHolder

    private fun initComponent() {
        val component = ChatComponentFactory.builder()
                .router(activityRouter)
                .activityComponent(activityComponent)
                .fragmentModule(FragmentModule(this))
                .build()

        this.component = component
        component.inject(this)
    }

    /**
     * Throws NullPointerException if called before onCreate has built the component.
     */
    override fun get(): ChatComponent = component!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that the lateinit router and holder are set before
        // anything in the superclass's onCreate could read them. Reading either one earlier throws
        // UninitializedPropertyAccessException.
        initComponent()
        super.onCreate(savedInstanceState)

        // Open the messages screen only on first creation, not after a restore
        if (savedInstanceState == null) {
            parentRouter.navigateTo(ScreenRouter.instance.openMessages())
        }

    }

    override val navigatorHolder: NavigatorHolder get() {
        return holder
    }

    override val parentRouter: Router get() {
        return router
    }
}
