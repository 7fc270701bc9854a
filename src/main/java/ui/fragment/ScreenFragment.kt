/*
 * A container fragment that builds its own DialogComponent in onCreate and injects the router and
 * chat holder it hands to the base class. Child code can reach that component through
 * Provider.get. On first creation it opens the public offer screen. A touch that lands outside the
 * focused text field clears that focus and hides the keyboard.
 */
package ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import javax.inject.Provider
import app.core.FragmentModule
import app.di.DaggerFlowComponent
import app.di.DialogComponent
import utils.KeyboardUtils
import app.ui.base.BaseFragment
import javax.inject.Inject
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import ru.obterel.android.ScreenRouter

class ScreenFragment : BaseFragment(), Provider<DialogComponent> {

    @Inject lateinit var router: Router
    @Inject lateinit var holder: NavigatorHolder

    /**
     * Stays null until initComponent runs in onCreate.
     */
    private var component: DialogComponent? = null

    companion object {
        private val TAG = "mTAG " + ScreenFragment::class.java.simpleName

        fun create(): ScreenFragment {
            return ScreenFragment()
        }
    }

    override val navigatorHolder: NavigatorHolder get() = holder
    override val parentRouter: Router get() = router


    private fun initComponent() {
        val component = DaggerFlowComponent.builder()
            .activityRouter(activityRouter)
            .activityComponent(activityComponent)
            .fragmentModule(FragmentModule(this))
            .build()
        this.component = component
        component.inject(this)
    }

    /**
     * Throws NullPointerException if called before onCreate has built the component.
     */
    override fun get() = component!!

    override fun onTouch(event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val focus = requireActivity().currentFocus
            if (focus is EditText) {
                val bounds = Rect()
                val view: View = focus
                view.getGlobalVisibleRect(bounds)

                // rawX and rawY are screen coordinates, matching the global rectangle, so a tap
                // anywhere outside the field dismisses the keyboard.
                if (!bounds.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    focus.clearFocus()
                    KeyboardUtils.hide(requireActivity())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so router and holder, returned by parentRouter and
        // navigatorHolder, are set before the base class's onCreate runs.
        initComponent()
        super.onCreate(savedInstanceState)
        // Only on first creation, so a recreated fragment does not open the public offer again.
        if (savedInstanceState == null) {
            router.newRootScreen(ScreenRouter.instance.openPublicOffer())
        }
    }
}
