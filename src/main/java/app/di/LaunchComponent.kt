package app.di

import app.screen.ScreenFragment
import onboarding.TutorialFlowFragment
import ru.obterel.android.feature.launch.LaunchFragment

/**
 * The start flow's component: the container screen, the launch screen and the tutorial.
 */
interface LaunchComponent {
    fun inject(fragment: LaunchFragment)

    fun inject(fragment: TutorialFlowFragment)

    fun inject(fragment: ScreenFragment)
}
