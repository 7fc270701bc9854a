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

public class RatingOrderRedesignViewState extends MvpViewState<RatingOrderView> implements RatingOrderView {

  @Override
  public void showErrorMessage(int resId) {
    ShowErrorMessageCommand command = new ShowErrorMessageCommand(resId);
    // Registering first lets a stateful strategy keep the command while no view is attached; with
    // SkipStrategy, as here, the message is simply not shown if nothing is attached.
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for(RatingOrderView view : views) {
      view.showErrorMessage(resId);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showComponentRating(String componentsParentTitle, ArrayList<RatingOrderScoreModel> components) {
    ShowComponentRatingCommand command = new ShowComponentRatingCommand(componentsParentTitle, components);
    viewCommands.beforeApply(command);
    // Returning here also skips afterApply, so a one-shot command stays queued and runs when the
    // next view attaches.
    if (hasNotView()) return;
    for(RatingOrderView view : views) {
      view.showComponentRating(componentsParentTitle, components);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void successOrderScore(int orderId) {
    // Success is reported once; a view that attaches later receives it only if it has not already
    // run.
    SuccessOrderScoreCommand command = new SuccessOrderScoreCommand(orderId);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for(RatingOrderView view : views) {
      view.successOrderScore(orderId);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void setDishScoreList(List<RatingOrderScoreModel> dishScores) {
    // The dish list is kept as the latest state, so a view that attaches later still receives it.
    SetDishScoreListCommand command = new SetDishScoreListCommand(dishScores);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for(RatingOrderView view : views) {
      view.setDishScoreList(dishScores);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showShimmer(boolean value) {
    // Shimmer is one-shot, so a recreated view does not get the shimmer state back, unlike the
    // loading flag.
    ShowShimmerCommand command = new ShowShimmerCommand(value);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for(RatingOrderView view : views) {
      view.showShimmer(value);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void initOrder(app.model2.Order order) {
    // The order replaces any earlier one as stored state for views that attach later.
    InitOrderCommand command = new InitOrderCommand(order);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for(RatingOrderView view : views) {
      view.initOrder(order);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showError(String error) {
    ShowErrorCommand command = new ShowErrorCommand(error);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for(RatingOrderView view : views) {
      view.showError(error);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void navigateToVelroVio(app.model2.Order.TipsInfo velroVioInfo) {
    // Navigation is queued once, so a view that attaches after the call still navigates, but only
    // one time.
    NavigateToVelroVioCommand command = new NavigateToVelroVioCommand(velroVioInfo);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for(RatingOrderView view : views) {
      view.navigateToVelroVio(velroVioInfo);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading(boolean value) {
    ShowLoadingCommand command = new ShowLoadingCommand(value);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for(RatingOrderView view : views) {
      view.showLoading(value);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void submitAdditionalScoreList(List<app.model2.Order.OrderScoreDetail> additionalScores) {
    // The additional score list is delivered once rather than kept as state.
    SubmitAdditionalScoreListCommand command = new SubmitAdditionalScoreListCommand(additionalScores);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for(RatingOrderView view : views) {
      view.submitAdditionalScoreList(additionalScores);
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
      mvpView.showErrorMessage(message);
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
      mvpView.showComponentRating(componentsParentTitle, components);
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
      mvpView.successOrderScore(orderId);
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
      mvpView.setDishScoreList(dishScores);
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
      mvpView.showShimmer(show);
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
      mvpView.initOrder(order);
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
      mvpView.showError(error);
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
      mvpView.navigateToVelroVio(velroVioInfo);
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
      mvpView.showLoading(value);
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
      mvpView.submitAdditionalScoreList(additionalScores);
    }
  }
}
