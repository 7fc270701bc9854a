/*
 * Records each call made on the rating view as a command object so Moxy can replay it to views
 * that attach later, and forwards the call to every view already attached. Each method follows the
 * same steps: build the command, pass it to viewCommands.beforeApply so its strategy can store it,
 * stop if no view is attached, call each view, then call afterApply. The strategy given to each
 * command decides what survives. AddToEndSingleStrategy keeps only the latest command with that
 * tag, OneExecutionStateStrategy keeps it until it has run once, and SkipStrategy stores nothing.
 */
package order.rating;

import java.util.ArrayList;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.model2.Order;
import app.rating.RatingOrderScoreModel;
import ratingview.RatingOrderView;

public class RatingOrderRedesignViewState extends MvpViewState<RatingOrderView> implements RatingOrderView {

  @Override
  public void showMessage(int resId) {
    ShowErrorMessageCommand command = new ShowErrorMessageCommand(resId);
    // Registering first lets a stateful strategy keep the command while no view is attached; with
    // SkipStrategy, as here, the message is simply not shown if nothing is attached.
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for(RatingOrderView view : views) {
      view.showMessage(resId);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showComponentsDialog(String componentsParentTitle, ArrayList<RatingOrderScoreModel> components) {
    ShowComponentRatingCommand command = new ShowComponentRatingCommand(componentsParentTitle, components);
    viewCommands.beforeApply(command);
    // Returning here also skips afterApply, so a one-shot command stays queued and runs when the
    // next view attaches.
    if (hasNotView()) return;
    for(RatingOrderView view : views) {
      view.showComponentsDialog(componentsParentTitle, components);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void onRatingSent(int orderId) {
    // Success is reported once; a view that attaches later receives it only if it has not already
    // run.
    SuccessOrderScoreCommand command = new SuccessOrderScoreCommand(orderId);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for(RatingOrderView view : views) {
      view.onRatingSent(orderId);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showDishScores(List<RatingOrderScoreModel> dishScores) {
    // The dish list is kept as the latest state, so a view that attaches later still receives it.
    SetDishScoreListCommand command = new SetDishScoreListCommand(dishScores);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for(RatingOrderView view : views) {
      view.showDishScores(dishScores);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading(boolean value) {
    // Shimmer is one-shot, so a recreated view does not get the shimmer state back, unlike the
    // loading flag.
    ShowShimmerCommand command = new ShowShimmerCommand(value);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for(RatingOrderView view : views) {
      view.showLoading(value);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showOrder(app.model2.Order order) {
    // The order replaces any earlier one as stored state for views that attach later.
    InitOrderCommand command = new InitOrderCommand(order);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for(RatingOrderView view : views) {
      view.showOrder(order);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showErrorMessage(String error) {
    ShowErrorCommand command = new ShowErrorCommand(error);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for(RatingOrderView view : views) {
      view.showErrorMessage(error);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showVelroVio(app.model2.Order.TipsInfo velroVioInfo) {
    // Navigation is queued once, so a view that attaches after the call still navigates, but only
    // one time.
    NavigateToVelroVioCommand command = new NavigateToVelroVioCommand(velroVioInfo);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for(RatingOrderView view : views) {
      view.showVelroVio(velroVioInfo);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void setSubmitLoading(boolean value) {
    ShowLoadingCommand command = new ShowLoadingCommand(value);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for(RatingOrderView view : views) {
      view.setSubmitLoading(value);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showDetailsScores(List<app.model2.Order.OrderScoreDetail> additionalScores) {
    // The additional score list is delivered once rather than kept as state.
    SubmitAdditionalScoreListCommand command = new SubmitAdditionalScoreListCommand(additionalScores);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for(RatingOrderView view : views) {
      view.showDetailsScores(additionalScores);
    }
    viewCommands.afterApply(command);
  }

  public class ShowErrorMessageCommand extends ViewCommand<RatingOrderView> {

    public final int message;

    ShowErrorMessageCommand(int message) {
      // Uses the same tag, showError, as ShowErrorCommand; both use SkipStrategy, so neither is
      // stored.
      super("showError", SkipStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(RatingOrderView mvpView) {
      mvpView.showMessage(message);
    }
  }

  public class ShowComponentRatingCommand extends ViewCommand<RatingOrderView> {

    public final String componentsParentTitle;
    public final ArrayList<RatingOrderScoreModel> components;

    ShowComponentRatingCommand(String componentsParentTitle, ArrayList<RatingOrderScoreModel> components) {
      // Runs once on a view and is then removed from the queue.
      super("showComponentRating", OneExecutionStateStrategy.class);
      this.componentsParentTitle = componentsParentTitle;
      this.components = components;
    }

    @Override
    public void apply(RatingOrderView mvpView) {
      mvpView.showComponentsDialog(componentsParentTitle, components);
    }
  }

  public class SuccessOrderScoreCommand extends ViewCommand<RatingOrderView> {

    public final int orderId;

    SuccessOrderScoreCommand(int orderId) {
      super("successOrderScore", OneExecutionStateStrategy.class);
      this.orderId = orderId;
    }

    @Override
    public void apply(RatingOrderView mvpView) {
      mvpView.onRatingSent(orderId);
    }
  }

  public class SetDishScoreListCommand extends ViewCommand<RatingOrderView> {

    public final List<RatingOrderScoreModel> dishScores;

    SetDishScoreListCommand(List<RatingOrderScoreModel> dishScores) {
      // AddToEndSingleStrategy drops any earlier setDishScoreList command when this one is added.
      super("setDishScoreList", AddToEndSingleStrategy.class);
      this.dishScores = dishScores;
    }

    @Override
    public void apply(RatingOrderView mvpView) {
      mvpView.showDishScores(dishScores);
    }
  }

  public class ShowShimmerCommand extends ViewCommand<RatingOrderView> {

    public final boolean show;

    ShowShimmerCommand(boolean show) {
      // Uses the same one-shot strategy as the success and navigation commands.
      super("showShimmer", OneExecutionStateStrategy.class);
      this.show = show;
    }

    @Override
    public void apply(RatingOrderView mvpView) {
      mvpView.showLoading(show);
    }
  }

  public class InitOrderCommand extends ViewCommand<RatingOrderView> {

    public final Order order;

    InitOrderCommand(Order order) {
      super("initOrder", AddToEndSingleStrategy.class);
      this.order = order;
    }

    @Override
    public void apply(RatingOrderView mvpView) {
      mvpView.showOrder(order);
    }
  }

  public class ShowErrorCommand extends ViewCommand<RatingOrderView> {

    public final String error;

    ShowErrorCommand(String error) {
      // Not stored, so an error raised while no view is attached is never shown.
      super("showError", SkipStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(RatingOrderView mvpView) {
      mvpView.showErrorMessage(error);
    }
  }

  public class NavigateToVelroVioCommand extends ViewCommand<RatingOrderView> {

    public final app.model2.Order.TipsInfo velroVioInfo;

    NavigateToVelroVioCommand(app.model2.Order.TipsInfo velroVioInfo) {
      super("navigateToVelroVio", OneExecutionStateStrategy.class);
      this.velroVioInfo = velroVioInfo;
    }

    @Override
    public void apply(RatingOrderView mvpView) {
      mvpView.showVelroVio(velroVioInfo);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<RatingOrderView> {

    public final boolean value;

    ShowLoadingCommand(boolean value) {
      // Kept as the latest state, so a reattached view gets the last loading flag.
      super("showLoading", AddToEndSingleStrategy.class);
      this.value = value;
    }

    @Override
    public void apply(RatingOrderView mvpView) {
      mvpView.setSubmitLoading(value);
    }
  }

  public class SubmitAdditionalScoreListCommand extends ViewCommand<RatingOrderView> {

    public final List<app.model2.Order.OrderScoreDetail> additionalScores;

    SubmitAdditionalScoreListCommand(List<app.model2.Order.OrderScoreDetail> additionalScores) {
      // Removed after it has run once on a view.
      super("submitAdditionalScoreList", OneExecutionStateStrategy.class);
      this.additionalScores = additionalScores;
    }

    @Override
    public void apply(RatingOrderView mvpView) {
      mvpView.showDetailsScores(additionalScores);
    }
  }

    public class ShowFormattedMessageCommand extends ViewCommand<RatingOrderView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(RatingOrderView mvpView) {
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
        for (RatingOrderView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorViewCommand extends ViewCommand<RatingOrderView> {
        public final Throwable e;

        ShowErrorViewCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(RatingOrderView mvpView) {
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
        for (RatingOrderView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<RatingOrderView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(RatingOrderView mvpView) {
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
        for (RatingOrderView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
