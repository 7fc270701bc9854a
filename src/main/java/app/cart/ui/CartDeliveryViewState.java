/*
 * Records every CartView call as a Moxy command and forwards it to the views now attached, so a
 * view that attaches later can be brought up to date. Each public method builds its command and
 * hands it to viewCommands.beforeApply. If no view is attached it stops there; otherwise it calls
 * the same method on every view in views, then calls viewCommands.afterApply. The strategy class
 * and tag given to each command's super constructor decide what stays queued:
 * AddToEndSingleStrategy keeps only the latest command per tag, OneExecutionStateStrategy keeps a
 * command until it has run once, and SkipStrategy keeps nothing.
 */
package app.cart.ui;

import java.util.List;

import app.catalog2.CatalogItemModel;
import app.model2.AdditionalProducts;
import app.model2.Cart;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Every command class is a non-static inner class, so it holds a reference to this view state; its
 * apply replays the stored arguments on one view.
 */
public class CartDeliveryViewState extends MvpViewState<CartView> implements CartView {
  @Override
  public void showItems(List<?> items, Integer itemId) {
    RenderItemsCommand command = new RenderItemsCommand(items, itemId);
    // Queuing happens before the view check so the command is still recorded when nothing is
    // attached; for this tag AddToEndSingleStrategy first drops any earlier renderItems command.
    viewCommands.beforeApply(command);

    // With no view attached the call ends here, and it reaches a view only when the queued command
    // is replayed on attach.
    if (hasNotView()) return;

    // Delivers the live call to each attached view directly, not through command.apply, with the
    // same list and itemId.
    for (CartView controller : views) {
      controller.showItems(items, itemId);
    }

    // afterApply runs only after every view has been called, which is the point where a one-shot
    // strategy drops the command; under AddToEndSingleStrategy the command stays queued.
    viewCommands.afterApply(command);
  }

  public class RenderItemsCommand extends ViewCommand<CartView> {
    /**
     * The list is held by reference, so changes the caller makes to it later show up when the
     * command is replayed.
     */
    public final List<?> items;
    public final Integer itemId;

    RenderItemsCommand(final List<?> items, final Integer itemId) {
      super("renderItems", AddToEndSingleStrategy.class);

      this.items = items;
      this.itemId = itemId;
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.showItems(items, itemId);
    }
  }

  @Override
  public void showEmptyCart() {
    // OneExecutionStateStrategy keeps this command queued until afterApply runs, so if no view is
    // attached it is shown once on the next attach and not again after that.
    ShowCartConfirmationDialogCommand command = new ShowCartConfirmationDialogCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartView controller : views) {
      controller.showEmptyCart();
    }

    viewCommands.afterApply(command);
  }

  public class ShowCartConfirmationDialogCommand extends ViewCommand<CartView> {
    ShowCartConfirmationDialogCommand() {
      super("showCartConfirmationDialog", OneExecutionStateStrategy.class);

    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.showEmptyCart();
    }
  }

  @Override
  public void showRecommendations(List<CatalogItemModel> items) {
    RenderRecommendedProductsCommand command = new RenderRecommendedProductsCommand(items);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartView controller : views) {
      controller.showRecommendations(items);
    }

    viewCommands.afterApply(command);
  }

  public class RenderRecommendedProductsCommand extends ViewCommand<CartView> {
    public final List<CatalogItemModel> items;

    RenderRecommendedProductsCommand(final List<CatalogItemModel> items) {
      super("renderRecommendedProducts", AddToEndSingleStrategy.class);

      this.items = items;
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.showRecommendations(items);
    }
  }

  @Override
  public void showCart(Cart cart) {
    // Repeated showCart calls while detached collapse to one: AddToEndSingleStrategy removes the
    // queued updateDeliveryInfoPanel command before appending the new one, so only the last Cart
    // is replayed.
    UpdateDeliveryInfoPanelCommand command = new UpdateDeliveryInfoPanelCommand(cart);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartView controller : views) {
      controller.showCart(cart);
    }

    viewCommands.afterApply(command);
  }

  public class UpdateDeliveryInfoPanelCommand extends ViewCommand<CartView> {
    public final Cart cart;

    UpdateDeliveryInfoPanelCommand(final Cart cart) {
      super("updateDeliveryInfoPanel", AddToEndSingleStrategy.class);

      this.cart = cart;
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.showCart(cart);
    }
  }

  @Override
  public void showProductAdded(int itemId) {
    // Example: showProductAdded(5) then showProductAdded(7) with no view attached leaves a single
    // updateRecommendedProduct command holding 7, so an attaching view sees only 7.
    UpdateRecommendedProductCommand command = new UpdateRecommendedProductCommand(itemId);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartView controller : views) {
      controller.showProductAdded(itemId);
    }

    viewCommands.afterApply(command);
  }

  public class UpdateRecommendedProductCommand extends ViewCommand<CartView> {
    public final int productId;

    UpdateRecommendedProductCommand(final int productId) {
      super("updateRecommendedProduct", AddToEndSingleStrategy.class);

      this.productId = productId;
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.showProductAdded(productId);
    }
  }

  @Override
  public void showProducts(List<AdditionalProducts> items) {
    UpdateAdditionalItemsCommand command = new UpdateAdditionalItemsCommand(items);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartView controller : views) {
      controller.showProducts(items);
    }

    viewCommands.afterApply(command);
  }

  public class UpdateAdditionalItemsCommand extends ViewCommand<CartView> {
    public final List<AdditionalProducts> items;

    UpdateAdditionalItemsCommand(final List<AdditionalProducts> items) {
      super("updateAdditionalItems", AddToEndSingleStrategy.class);

      this.items = items;
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.showProducts(items);
    }
  }

  @Override
  public void showCartDialog(Cart cart) {
    // Unlike showCart, this queues under OneExecutionStateStrategy, so each call made with no view
    // attached stays queued as a separate command and each is shown once.
    ShowDeliveryTermsDialogCommand command = new ShowDeliveryTermsDialogCommand(cart);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartView controller : views) {
      controller.showCartDialog(cart);
    }

    viewCommands.afterApply(command);
  }

  public class ShowDeliveryTermsDialogCommand extends ViewCommand<CartView> {
    public final Cart cart;

    ShowDeliveryTermsDialogCommand(final Cart cart) {
      super("showDeliveryTermsDialog", OneExecutionStateStrategy.class);

      this.cart = cart;
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.showCartDialog(cart);
    }
  }

  @Override
  public void showOrderComplete() {
    ShowClearCartConfirmationDialogCommand command = new ShowClearCartConfirmationDialogCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartView controller : views) {
      controller.showOrderComplete();
    }

    viewCommands.afterApply(command);
  }

  public class ShowClearCartConfirmationDialogCommand extends ViewCommand<CartView> {
    ShowClearCartConfirmationDialogCommand() {
      super("showClearCartConfirmationDialog", OneExecutionStateStrategy.class);

    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.showOrderComplete();
    }
  }

  @Override
  public void hideCart() {
    // hideCart is one-shot: if no view is attached it runs on the next attach and is then removed,
    // so a later attach does not hide the cart again.
    NavigateToConfirmationCommand command = new NavigateToConfirmationCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartView controller : views) {
      controller.hideCart();
    }

    viewCommands.afterApply(command);
  }

  public class NavigateToConfirmationCommand extends ViewCommand<CartView> {
    NavigateToConfirmationCommand() {
      super("navigateToConfirmation", OneExecutionStateStrategy.class);

    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.hideCart();
    }
  }

  @Override
  public void setActive(boolean value) {
    // Example: showLoading(true) then showLoading(false) while detached keeps only the false
    // command under tag showLoading, so an attaching view receives only false.
    ShowLoadingCommand command = new ShowLoadingCommand(value);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartView controller : views) {
      controller.setActive(value);
    }

    viewCommands.afterApply(command);
  }

  public class ShowLoadingCommand extends ViewCommand<CartView> {
    public final boolean value;

    ShowLoadingCommand(final boolean value) {
      super("showLoading", AddToEndSingleStrategy.class);

      this.value = value;
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.setActive(value);
    }
  }

  @Override
  public void showMessage(int message) {
    ShowErrorCommand command = new ShowErrorCommand(message);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartView controller : views) {
      controller.showMessage(message);
    }

    viewCommands.afterApply(command);
  }

  public class ShowErrorCommand extends ViewCommand<CartView> {
    public final int message;

    ShowErrorCommand(final int message) {
      // SkipStrategy never queues, so an error raised while no view is attached is lost, and an
      // attaching view never sees an old error.
      super("showError", SkipStrategy.class);

      this.message = message;
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.showMessage(message);
    }
  }

  @Override
  public void showFormattedMessage(int message, Object... args) {
    ShowErrorWithArgsCommand command = new ShowErrorWithArgsCommand(message, args);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartView controller : views) {
      controller.showFormattedMessage(message, args);
    }

    viewCommands.afterApply(command);
  }

  public class ShowErrorWithArgsCommand extends ViewCommand<CartView> {
    public final int resId;
    public final Object[] formatArgs;

    ShowErrorWithArgsCommand(final int resId,
        final Object[] formatArgs) {
      // Shares the showError tag with ShowErrorCommand; under SkipStrategy nothing is queued, so
      // the shared tag never makes one command replace the other.
      super("showError", SkipStrategy.class);

      this.resId = resId;
      // Keeps the same varargs array the caller passed.
      this.formatArgs = formatArgs;
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.showFormattedMessage(resId, formatArgs);
    }
  }

  @Override
  public void showError(Throwable value) {
    ShowThrowErrorCommand command = new ShowThrowErrorCommand(value);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartView controller : views) {
      controller.showError(value);
    }

    viewCommands.afterApply(command);
  }

  public class ShowThrowErrorCommand extends ViewCommand<CartView> {
    public final Throwable error;

    ShowThrowErrorCommand(final Throwable value) {
      // The Throwable is delivered only to views attached at the time of the call.
      super("showThrowError", SkipStrategy.class);

      this.error = value;
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.showError(error);
    }
  }

  @Override
  public void setLoading(boolean value) {
    // setLoading is recorded under its own tag, showEmptyCartMessage, separate from showLoading,
    // so the latest value of each is kept side by side in the queue.
    ShowEmptyCartMessageCommand command = new ShowEmptyCartMessageCommand(value);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartView controller : views) {
      controller.setLoading(value);
    }

    viewCommands.afterApply(command);
  }

  public class ShowEmptyCartMessageCommand extends ViewCommand<CartView> {
    public final boolean value;

    ShowEmptyCartMessageCommand(final boolean value) {
      super("showEmptyCartMessage", AddToEndSingleStrategy.class);

      this.value = value;
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.setLoading(value);
    }
  }

  @Override
  public void showDefaultError() {
    ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartView controller : views) {
      controller.showDefaultError();
    }

    viewCommands.afterApply(command);
  }

  public class ShowDefaultErrorCommand extends ViewCommand<CartView> {
    ShowDefaultErrorCommand() {
      // Takes no arguments, so nothing is stored; like the other SkipStrategy commands it reaches
      // only views attached when showDefaultError is called.
      super("showDefaultError", SkipStrategy.class);

    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.showDefaultError();
    }
  }

    public class ShowErrorMessageCommand extends ViewCommand<CartView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CartView mvpView) {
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
        for (CartView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }
}
