package order;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class CheckoutViewState extends MvpViewState<CheckoutView> implements CheckoutView {
  @Override
  public void showError(int message) {
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
    viewCommands.beforeApply(showErrorCommand);

    if (hasNotView()) return;

    for (CheckoutView view : views) {
      view.showError(message);
    }

    viewCommands.afterApply(showErrorCommand);
  }

  public class ShowErrorCommand extends ViewCommand<CheckoutView> {
    public final int message;

    ShowErrorCommand(int message) {
      super("showError", SkipStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(CheckoutView mvpView) {
      mvpView.showError(message);
    }
  }

  @Override
  public void showFinalInformation(float finalPrice, String phoneNumber) {
    ShowFinalInformationCommand showFinalInformationCommand =
        new ShowFinalInformationCommand(finalPrice, phoneNumber);
    viewCommands.beforeApply(showFinalInformationCommand);

    if (hasNotView()) return;

    for (CheckoutView view : views) {

      view.showFinalInformation(finalPrice, phoneNumber);
    }

    viewCommands.afterApply(showFinalInformationCommand);
  }

  public class ShowFinalInformationCommand extends ViewCommand<CheckoutView> {
    public final float finalPrice;
    public final String phoneNumber;

    ShowFinalInformationCommand(float finalPrice, String phoneNumber) {
      super("showFinalInformation", OneExecutionStateStrategy.class);
      this.finalPrice = finalPrice;
      this.phoneNumber = phoneNumber;
    }

    @Override
    public void apply(CheckoutView mvpView) {
      mvpView.showFinalInformation(finalPrice, phoneNumber);
    }
  }

  @Override
  public void finish() {
    FinishCommand finishCommand = new FinishCommand();
    viewCommands.beforeApply(finishCommand);

    if (hasNotView()) return;

    for (CheckoutView view : views) {

      view.finish();
    }

    viewCommands.afterApply(finishCommand);
  }

  public class FinishCommand extends ViewCommand<CheckoutView> {
    FinishCommand() {
      super("finish", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CheckoutView mvpView) {
      mvpView.finish();
    }
  }

  @Override
  public void showLoading(boolean value) {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(value);
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) return;

    for (CheckoutView view : views) {

      view.showLoading(value);
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<CheckoutView> {
    public final boolean loading;

    ShowLoadingCommand(boolean value) {
      super("showLoading", AddToEndSingleStrategy.class);
      this.loading = value;
    }

    @Override
    public void apply(CheckoutView mvpView) {
      mvpView.showLoading(loading);
    }
  }
}
