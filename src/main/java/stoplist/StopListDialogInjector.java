package stoplist;

import ru.obterel.android.presenter.StopListPresenter;
import ru.obterel.android.view.dialog.StopListDialog;

/**
 * Static setter of the stop-list dialog's presenter.
 */
public final class StopListDialogInjector {
  public static void injectPresenter(StopListDialog instance, StopListPresenter presenter) {
    instance.presenter = presenter;
  }
}
