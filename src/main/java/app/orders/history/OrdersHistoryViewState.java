/*
 * Moxy view state for StopsView. Each view call is wrapped in a ViewCommand, recorded in
 * viewCommands under that command's strategy, and forwarded to every attached view. A view that
 * attaches later is brought up to date by replaying the recorded commands. Each command stores the
 * call's arguments, and its apply repeats that exact call on a view. Calls made while no view is
 * attached are only recorded.
 */
package app.orders.history;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.model2.Order;
import ui.stoplist.StopListNewDialog;

public class OrdersHistoryViewState extends MvpViewState<StopsView> implements StopsView {
  /**
   * Each nested command captures the argument of one StopsView call so that apply can reissue that
   * call on any view, including one attached later.
   */
  public class AddScrollListenerCommand extends ViewCommand<StopsView> {
    public final boolean add;
    
    AddScrollListenerCommand(boolean add) {
      // AddToEndSingleStrategy keeps only the newest command of this class in the queue, so after
      // setAddMode(true) and then setAddMode(false), a newly attached view receives only
      // setAddMode(false).
      super("addScrollListener", AddToEndSingleStrategy.class);
      this.add = add;
    }
    
    @Override
    public void apply(StopsView view) {
      view.setAddMode(this.add);
    }
  }
  
  public class ExitCommand extends ViewCommand<StopsView> {
    ExitCommand() {
      // OneExecutionStateStrategy keeps the command queued until it has run once on a view, then
      // drops it, so showLoading is not repeated when a view reattaches.
      super("exit", OneExecutionStateStrategy.class);
    }
    
    @Override
    public void apply(StopsView view) {
      view.showLoading();
    }
  }
  
  public class RenderEmptyCommand extends ViewCommand<StopsView> {
    RenderEmptyCommand() {
      super("renderEmpty", AddToEndSingleStrategy.class);
    }
    
    @Override
    public void apply(StopsView view) {
      view.showEmpty();
    }
  }
  
  public class ShowConnectionErrorCommand extends ViewCommand<StopsView> {
    public final boolean connectionError;
    
    ShowConnectionErrorCommand(boolean connectionError) {
      super("showConnectionError", AddToEndSingleStrategy.class);
      this.connectionError = connectionError;
    }
    
    @Override
    public void apply(StopsView view) {
      view.setLoading(this.connectionError);
    }
  }
  
  public class ShowLoadingCommand extends ViewCommand<StopsView> {
    public final boolean loading;
    
    ShowLoadingCommand(boolean loading) {
      super("showLoading", AddToEndSingleStrategy.class);
      this.loading = loading;
    }
    
    @Override
    public void apply(StopsView view) {
      view.setActive(this.loading);
    }
  }
  
  public class ShowOrdersCommand extends ViewCommand<StopsView> {
    /**
     * The list is kept by reference, so changes made to it after the call are seen when the
     * command is replayed.
     */
    public final List<Order> orders;
    
    ShowOrdersCommand(List<Order> orders) {
      super("showOrders", AddToEndSingleStrategy.class);
      this.orders = orders;
    }
    
    @Override
    public void apply(StopsView view) {
      view.showItems(this.orders);
    }
  }
  
  public class ShowPaginationProgressCommand extends ViewCommand<StopsView> {
    public final boolean visible;
    
    ShowPaginationProgressCommand(boolean visible) {
      super("showPaginationProgress", AddToEndSingleStrategy.class);
      this.visible = visible;
    }
    
    @Override
    public void apply(StopsView view) {
      view.setRefreshing(this.visible);
    }
  }
  
  public class ShowRatingCompletionCommand extends ViewCommand<StopsView> {
    public final int orderIndex;
    
    ShowRatingCompletionCommand(int orderIndex) {
      super("showRatingCompletion", AddToEndSingleStrategy.class);
      this.orderIndex = orderIndex;
    }
    
    @Override
    public void apply(StopsView view) {
      view.selectOrder(this.orderIndex);
    }
  }
  
  public class ShowStopListDialogCommand extends ViewCommand<StopsView> {
    public final List<StopListNewDialog.StopListItem> stopList;
    
    ShowStopListDialogCommand(List<StopListNewDialog.StopListItem> stopList) {
      // One-shot like ExitCommand: a stop list shown while no view is attached is delivered on the
      // next attach and then forgotten.
      super("showStopListDialog", OneExecutionStateStrategy.class);
      this.stopList = stopList;
    }
    
    @Override
    public void apply(StopsView view) {
      view.showStops(this.stopList);
    }
  }
  
  public class ShowThrowErrorCommand extends ViewCommand<StopsView> {
    public final Throwable error;
    
    ShowThrowErrorCommand(Throwable error) {
      // SkipStrategy records nothing, so an error raised while no view is attached never reaches
      // any view.
      super("showThrowError", SkipStrategy.class);
      this.error = error;
    }
    
    @Override
    public void apply(StopsView view) {
      view.showError(this.error);
    }
  }
  
  @Override
  public void setLoading(boolean value) {
    ShowConnectionErrorCommand showConnectionErrorCommand = new ShowConnectionErrorCommand(value);
    // Recording happens before the attached-view check, so a call made with no view attached is
    // still replayed later.
    this.viewCommands.beforeApply(showConnectionErrorCommand);
    // Returning here also skips afterApply, which leaves one-shot commands queued for the next
    // view.
    if (hasNotView())
      return; 
    // Every attached view gets the call directly; the recorded command is for views that attach
    // afterwards.
    for (StopsView stopsView : this.views)
      stopsView.setLoading(value); 
    // afterApply lets the strategy update the queue now that the command has run, for example by
    // removing a one-shot command.
    this.viewCommands.afterApply(showConnectionErrorCommand);
  }
  
  @Override
  public void setActive(boolean value) {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(value);
    this.viewCommands.beforeApply(showLoadingCommand);
    if (hasNotView())
      return; 
    for (StopsView stopsView : this.views)
      stopsView.setActive(value); 
    this.viewCommands.afterApply(showLoadingCommand);
  }
  
  @Override
  public void setRefreshing(boolean value) {
    ShowPaginationProgressCommand showPaginationProgressCommand = new ShowPaginationProgressCommand(value);
    this.viewCommands.beforeApply(showPaginationProgressCommand);
    if (hasNotView())
      return; 
    for (StopsView stopsView : this.views)
      stopsView.setRefreshing(value); 
    this.viewCommands.afterApply(showPaginationProgressCommand);
  }
  
  @Override
  public void selectOrder(int orderIndex) {
    // The index is recorded as given; a later selectOrder with another index replaces it in the
    // queue, because both are ShowRatingCompletionCommand.
    ShowRatingCompletionCommand showRatingCompletionCommand = new ShowRatingCompletionCommand(orderIndex);
    this.viewCommands.beforeApply(showRatingCompletionCommand);
    if (hasNotView())
      return; 
    for (StopsView stopsView : this.views)
      stopsView.selectOrder(orderIndex); 
    this.viewCommands.afterApply(showRatingCompletionCommand);
  }
  
  @Override
  public void setAddMode(boolean isAdd) {
    AddScrollListenerCommand addScrollListenerCommand = new AddScrollListenerCommand(isAdd);
    this.viewCommands.beforeApply(addScrollListenerCommand);
    if (hasNotView())
      return; 
    for (StopsView stopsView : this.views)
      stopsView.setAddMode(isAdd); 
    this.viewCommands.afterApply(addScrollListenerCommand);
  }
  
  @Override
  public void showError(Throwable error) {
    ShowThrowErrorCommand showThrowErrorCommand = new ShowThrowErrorCommand(error);
    this.viewCommands.beforeApply(showThrowErrorCommand);
    if (hasNotView())
      return; 
    for (StopsView stopsView : this.views)
      stopsView.showError(error); 
    this.viewCommands.afterApply(showThrowErrorCommand);
  }
  
  @Override
  public void showLoading() {
    // The recorded command is an ExitCommand with OneExecutionStateStrategy, so a showLoading made
    // with no view attached reaches only the first view that attaches afterwards.
    ExitCommand exitCommand = new ExitCommand();
    this.viewCommands.beforeApply(exitCommand);
    if (hasNotView())
      return; 
    for (StopsView stopsView : this.views)
      stopsView.showLoading(); 
    this.viewCommands.afterApply(exitCommand);
  }
  
  @Override
  public void showEmpty() {
    RenderEmptyCommand renderEmptyCommand = new RenderEmptyCommand();
    this.viewCommands.beforeApply(renderEmptyCommand);
    if (hasNotView())
      return; 
    for (StopsView stopsView : this.views)
      stopsView.showEmpty(); 
    this.viewCommands.afterApply(renderEmptyCommand);
  }
  
  @Override
  public void showItems(List<Order> orders) {
    // Only the latest orders list survives in the queue, so a reattached view renders the most
    // recent list, not each earlier one.
    ShowOrdersCommand showOrdersCommand = new ShowOrdersCommand(orders);
    this.viewCommands.beforeApply(showOrdersCommand);
    if (hasNotView())
      return; 
    for (StopsView stopsView : this.views)
      stopsView.showItems(orders); 
    this.viewCommands.afterApply(showOrdersCommand);
  }
  
  @Override
  public void showStops(List<StopListNewDialog.StopListItem> stopList) {
    ShowStopListDialogCommand showStopListDialogCommand = new ShowStopListDialogCommand(stopList);
    // The same one-shot rule applies: once a view has shown this stop list, reattaching does not
    // show it again.
    this.viewCommands.beforeApply(showStopListDialogCommand);
    if (hasNotView())
      return; 
    for (StopsView stopsView : this.views)
      stopsView.showStops(stopList); 
    this.viewCommands.afterApply(showStopListDialogCommand);
  }

    public class ShowMessageCommand extends ViewCommand<StopsView> {
        public final int message;

        ShowMessageCommand(int message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(StopsView mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showMessage(int message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StopsView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<StopsView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(StopsView mvpView) {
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
        for (StopsView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<StopsView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(StopsView mvpView) {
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
        for (StopsView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<StopsView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(StopsView mvpView) {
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
        for (StopsView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
