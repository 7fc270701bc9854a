package app.di

import app.ui.base.BaseBottomSheet
import app.ui.base.BaseFragment
import app.ui.base.BaseFragment2
import com.github.terrakok.cicerone.Router
import ru.obterel.android.view.base.BaseActivity

/**
 * The per-activity component: injects the screen bases and hands the activity's router to the
 * flow components built on it.
 */
interface ActivityComponent {
    fun inject(activity: BaseActivity)

    fun inject(fragment: BaseFragment)

    fun inject(fragment: BaseFragment2)

    fun inject(dialog: BaseBottomSheet)

    fun router(): Router

    /** The application component this activity component was built on. */
    fun applicationComponent(): ApplicationComponent
}
