/*
 * Flow fragment for order history. On creation it builds its DI component, injects the router and
 * navigator holder, and on first creation only opens the order history screen as root, using the
 * order id and new-order flag from its arguments. Child screens get the component through get(). A
 * tap outside a focused text field clears focus and hides the keyboard.
 */
package app.history.flow

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import javax.inject.Provider
import app.core.FragmentModule
import app.di.DaggerFlowComponent
import app.di.DialogComponent
import utils.KeyboardUtils
import app.ui.base.BaseFragment
import javax.inject.Inject
import ru.obterel.android.ScreenRouter
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router

class HistoryFlowFragment : BaseFragment(), Provider<DialogComponent> {

    private var component: DialogComponent? = null

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var holder: NavigatorHolder

    /**
     * Reading this property builds the component and injects this fragment's fields.
     */
    private val injectDependencies: Unit
        get() {
            component = DaggerFlowComponent.newBuilder()
                .activityRouter(activityRouter)
                .activityComponent(activityComponent)
                .fragmentModule(FragmentModule(this))
                .build()
            component!!.inject(this)
        }

    /**
     * Throws if called before onCreate has built the component.
     */
    override fun get(): DialogComponent {
        return component!!
    }

    override fun onTouch(ev: MotionEvent) {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val currentFocus = requireActivity().currentFocus
            if (currentFocus is EditText) {
                val outRect = Rect()
                currentFocus.getGlobalVisibleRect(outRect)
                // A tap inside the focused field's visible rectangle leaves the keyboard open.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    currentFocus.clearFocus()
                    KeyboardUtils.hideKeyboard(requireActivity())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the component and injected fields exist before the base
        // class's onCreate runs.
        injectDependencies
        super.onCreate(savedInstanceState)
        // A restored fragment keeps its current screens instead of being reset to the root.
        if (savedInstanceState == null) {
            parentRouter.newRootScreen(
                ScreenRouter.openOrdersHistory(
                    requireArguments().getInt(ARG_ORDER_ID, DEFAULT_ORDER_ID),
                    requireArguments().getBoolean(ARG_IS_NEW_ORDER, false)
                )
            )
        }
    }

	override val navigatorHolder get() = holder

	override val parentRouter get() = router

    companion object {
        private val TAG = "mTAG " + HistoryFlowFragment::class.java.simpleName

        private const val DEFAULT_ORDER_ID = -208410239

        const val ARG_ORDER_ID = "HistoryFlowFragment.ARG.orderId"
        const val ARG_IS_NEW_ORDER = "HistoryFlowFragment.ARG.isNewOrder"

        fun newInstance(orderId: Int?, isNewOrder: Boolean): HistoryFlowFragment {

            val args = Bundle().apply {
                // Both values are stored only for a non-null orderId; for example,
                // newInstance(null, true) stores nothing, so onCreate reads DEFAULT_ORDER_ID and
                // false.
                orderId?.let {
                    putInt(ARG_ORDER_ID, it)
                    putBoolean(ARG_IS_NEW_ORDER, isNewOrder)
                }
            }
            return HistoryFlowFragment().apply {
                arguments = args
            }
        }
    }
}
