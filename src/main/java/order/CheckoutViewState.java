/*
 * Records each PaymentView call as a Moxy command and forwards it to the attached views, so a view
 * that attaches later can be brought up to date from the command queue. Each method builds its
 * command and lets the command's strategy update the queue through beforeApply. It returns early
 * when no view is attached; otherwise it calls the same method on each view and then afterApply.
 * The strategies decide what is kept: loading state as its latest value, payment details and
 * finish until applied once, and messages and errors not at all.
 */
package order;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class CheckoutViewState extends MvpViewState<PaymentView> implements PaymentView {
  @Override
  public void showMessage(int message) {
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
    viewCommands.beforeApply(showErrorCommand);

    // Returning before afterApply leaves the command where beforeApply put it, so an attaching
    // view can still receive it; under SkipStrategy nothing was stored, so a message sent with no
    // view attached is lost.
    if (hasNotView()) return;

    for (PaymentView view : views) {
      view.showMessage(message);
    }

    viewCommands.afterApply(showErrorCommand);
  }

  /**
   * Its tag "showError" matches ShowErrorViewCommand's, but both use SkipStrategy, which neither
   * stores nor removes commands, so the shared tag never makes one replace the other.
   */
  public class ShowErrorCommand extends ViewCommand<PaymentView> {
    public final int message;

    ShowErrorCommand(int message) {
      super("showError", SkipStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(PaymentView mvpView) {
      mvpView.showMessage(message);
    }
  }

  @Override
  public void showPaymentDetails(float finalPrice, String phoneNumber) {
    ShowFinalInformationCommand showFinalInformationCommand =
        new ShowFinalInformationCommand(finalPrice, phoneNumber);
    viewCommands.beforeApply(showFinalInformationCommand);

    if (hasNotView()) return;

    for (PaymentView view : views) {

      view.showPaymentDetails(finalPrice, phoneNumber);
    }

    viewCommands.afterApply(showFinalInformationCommand);
  }

  /**
   * The tag differs from the method name; OneExecutionStateStrategy keeps the command until it has
   * been applied once, so details sent while no view is attached appear once when a view attaches.
   */
  public class ShowFinalInformationCommand extends ViewCommand<PaymentView> {
    public final float finalPrice;
    public final String phoneNumber;

    ShowFinalInformationCommand(float finalPrice, String phoneNumber) {
      super("showFinalInformation", OneExecutionStateStrategy.class);
      this.finalPrice = finalPrice;
      this.phoneNumber = phoneNumber;
    }

    @Override
    public void apply(PaymentView mvpView) {
      mvpView.showPaymentDetails(finalPrice, phoneNumber);
    }
  }

  @Override
  public void finish() {
    FinishCommand finishCommand = new FinishCommand();
    viewCommands.beforeApply(finishCommand);

    if (hasNotView()) return;

    for (PaymentView view : views) {

      view.finish();
    }

    viewCommands.afterApply(finishCommand);
  }

  /**
   * Same one-shot strategy: a finish issued while detached still reaches the view when it
   * attaches, but is not replayed after that.
   */
  public class FinishCommand extends ViewCommand<PaymentView> {
    FinishCommand() {
      super("finish", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PaymentView mvpView) {
      mvpView.finish();
    }
  }

  @Override
  public void setActive(boolean value) {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(value);
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) return;

    for (PaymentView view : views) {

      view.setActive(value);
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  /**
   * AddToEndSingleStrategy drops any earlier command with the showLoading tag before appending
   * this one, so only the latest flag is replayed: setActive(true) then setActive(false) leaves
   * just false in the queue.
   */
  public class ShowLoadingCommand extends ViewCommand<PaymentView> {
    public final boolean loading;

    ShowLoadingCommand(boolean value) {
      super("showLoading", AddToEndSingleStrategy.class);
      this.loading = value;
    }

    @Override
    public void apply(PaymentView mvpView) {
      mvpView.setActive(loading);
    }
  }

    /**
     * Holds the varargs array as passed; with SkipStrategy the command is never queued, so it only
     * lives for the current call.
     */
    public class ShowFormattedMessageCommand extends ViewCommand<PaymentView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.showFormattedMessage(resId, formatArgs);
        }
    }

    @Override
    public void showFormattedMessage(int resId, Object... formatArgs) {
        ShowFormattedMessageCommand command = new ShowFormattedMessageCommand(resId, formatArgs);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorViewCommand extends ViewCommand<PaymentView> {
        public final Throwable e;

        ShowErrorViewCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.showError(e);
        }
    }

    @Override
    public void showError(Throwable e) {
        ShowErrorViewCommand command = new ShowErrorViewCommand(e);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Like the other message and error commands, uses SkipStrategy, so none of them reaches a view
     * that attaches afterwards.
     */
    public class ShowErrorMessageCommand extends ViewCommand<PaymentView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.showErrorMessage(error);
        }
    }

    @Override
    public void showErrorMessage(String error) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Carries no arguments, so its apply calls showDefaultError() alone and the command differs
     * from the others only by its tag.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<PaymentView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.showDefaultError();
        }
    }

    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
