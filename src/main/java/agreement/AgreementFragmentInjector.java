package agreement;

import com.github.terrakok.cicerone.Router;
import ru.obterel.android.feature.common.agreement.AgreementFragment;
import ru.obterel.android.feature.common.agreement.AgreementPresenter;

/**
 * Static setters of the agreement screen: the flow's router and the presenter.
 */
public final class AgreementFragmentInjector {
  public static void injectRouter(AgreementFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectPresenter(AgreementFragment instance, AgreementPresenter presenter) {
    instance.presenter = presenter;
  }
}
