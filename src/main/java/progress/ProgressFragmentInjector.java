package progress;

import com.github.terrakok.cicerone.Router;
import onboarding.TutorialFlowFragment;

/**
 * Static setters of the tutorial flow (the story-progress screen): the activity's router and the
 * flow's own router.
 */
public final class ProgressFragmentInjector {
  public static void injectAppRouter(TutorialFlowFragment instance, Router appRouter) {
    instance.appRouter = appRouter;
  }

  public static void injectRouter(TutorialFlowFragment instance, Router router) {
    instance.router = router;
  }
}
