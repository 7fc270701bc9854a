/*
 * Wraps each CartItemView call in a Moxy command object and forwards the call to the views
 * attached at that moment, so a view that attaches later can be brought back to the current screen
 * state by replaying the queued commands. Each override builds its command, passes it to the
 * inherited viewCommands queue, then calls the same method on every attached view. The strategy
 * given to each command decides what is kept: AddToEndSingleStrategy keeps only the latest command
 * per tag, OneExecutionStateStrategy keeps a command until it has run once, and SkipStrategy never
 * queues it.
 */
package Fa;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.model2.Cart;

import app.catalog2.CatalogItemModel;
import app.catalog2.ComboModifierModel;
import app.catalog2.KitchenCommentModel;

import ru.obterel.android.feature.catalog.screens.item.CartItemView;

public class CartItemViewState extends MvpViewState<CartItemView> implements CartItemView {

    /**
     * Queued under the renderModifiers tag, so a reattached view replays only the latest model
     * passed here.
     */
    @Override
    public void renderModifiers(CatalogItemModel itemModel) {
        CartItemViewState.RenderModifiersCommand command = new CartItemViewState.RenderModifiersCommand(itemModel);
        // beforeApply runs before the view check so the strategy updates the queue even while no
        // view is attached; a call made while detached is then kept for replay instead of being
        // lost.
        this.viewCommands.beforeApply(command);
        // With no attached view nothing is delivered now and afterApply is not reached; the queued
        // command waits for the next attach.
        if (this.hasNotView()) {
            return;
        }

        // With several attached views, each receives the same argument reference.
        for (final CartItemView cartItemView : this.views) {
            cartItemView.renderModifiers(itemModel);
        }
        // afterApply lets the strategy act after delivery; one-shot commands are dropped from the
        // queue here so they are not replayed again.
        this.viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: the formatted error reaches only views attached right now; with no view it is
     * lost and never replayed.
     */
    @Override
    public void showError(int resId, Object... formatArgs) {
        CartItemViewState.ShowFormattedErrorCommand command = new CartItemViewState.ShowFormattedErrorCommand(resId, formatArgs);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (final CartItemView cartItemView : this.views) {
            cartItemView.showError(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot: if no view is attached, the dialog request waits in the queue and is shown once on
     * the next attach, not on later ones.
     */
    @Override
    public void showSetProductDialog(CatalogItemModel.SetProduct model) {
        CartItemViewState.ShowSetProductDialogCommand command = new CartItemViewState.ShowSetProductDialogCommand(model);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (final CartItemView cartItemView : this.views) {
            cartItemView.showSetProductDialog(model);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Replaces any earlier queued cart update, so a reattached view sees only the most recent Cart
     * passed here.
     */
    @Override
    public void doOnCartUpdate(Cart cart) {
        CartItemViewState.DoOnCartUpdateCommand command = new CartItemViewState.DoOnCartUpdateCommand(cart);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (final CartItemView cartItemView : this.views) {
            cartItemView.doOnCartUpdate(cart);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Not queued, so a throwable reported while no view is attached never reaches the screen.
     */
    @Override
    public void showThrowError(Throwable throwable) {
        CartItemViewState.ShowThrowErrorCommand command = new CartItemViewState.ShowThrowErrorCommand(throwable);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (final CartItemView cartItemView : this.views) {
            cartItemView.showThrowError(throwable);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Shares the showError tag with the formatted overload, but both use SkipStrategy, so neither
     * is stored and the shared tag changes nothing on replay.
     */
    @Override
    public void showError(String error) {
        CartItemViewState.ShowErrorCommand command = new CartItemViewState.ShowErrorCommand(error);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (final CartItemView cartItemView : this.views) {
            cartItemView.showError(error);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses the same renderItem tag as the Modifier overload; because both use
     * AddToEndSingleStrategy, a later call to either overload removes the queued command of the
     * other, and only the last one is replayed.
     */
    @Override
    public void renderItem(CatalogItemModel catalogItemModel) {
        CartItemViewState.RenderItemCommand command = new CartItemViewState.RenderItemCommand(catalogItemModel);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (final CartItemView cartItemView : this.views) {
            cartItemView.renderItem(catalogItemModel);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Only the last flag is kept: calling true then false leaves a single false command to replay.
     */
    @Override
    public void showConnectionErrorView(boolean value) {
        CartItemViewState.ShowConnectionErrorCommand command = new CartItemViewState.ShowConnectionErrorCommand(value);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (final CartItemView cartItemView : this.views) {
            cartItemView.showConnectionErrorView(value);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Keeps only the newest model under the updateCartCount tag for replay.
     */
    @Override
    public void updateCartCount(CatalogItemModel model) {
        CartItemViewState.UpdateCartCountCommand command = new CartItemViewState.UpdateCartCountCommand(model);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (final CartItemView cartItemView : this.views) {
            cartItemView.updateCartCount(model);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * A true followed by false replays only false, so a reattached view does not restart a loading
     * indicator that already ended.
     */
    @Override
    public void showLoading(boolean value) {
        CartItemViewState.ShowLoadingCommand command = new CartItemViewState.ShowLoadingCommand(value);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (final CartItemView cartItemView : this.views) {
            cartItemView.showLoading(value);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Not queued like the other error calls; the command carries no arguments.
     */
    @Override
    public void showDefaultError() {
        CartItemViewState.ShowDefaultErrorCommand command = new CartItemViewState.ShowDefaultErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (final CartItemView cartItemView : this.views) {
            cartItemView.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Passing a Modifier here evicts a queued renderItem with a CatalogItemModel, and the reverse,
     * because the tag is shared.
     */
    @Override
    public void renderItem(CatalogItemModel.Modifier modifier) {
        CartItemViewState.RenderItemModifierCommand command = new CartItemViewState.RenderItemModifierCommand(modifier);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (final CartItemView cartItemView : this.views) {
            cartItemView.renderItem(modifier);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot: a scroll requested while detached runs once when a view attaches and is not
     * repeated on later attaches.
     */
    @Override
    public void scrollToReplacementFenroMex() {
        CartItemViewState.ScrollToReplacementCommand command = new CartItemViewState.ScrollToReplacementCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (final CartItemView cartItemView : this.views) {
            cartItemView.scrollToReplacementFenroMex();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy does not replace by tag, so several group updates made while
     * detached are all replayed in call order, each once; for example ids 3 then 5 replay as 3,
     * then 5.
     */
    @Override
    public void updateGroup(int id, boolean isError) {
        CartItemViewState.UpdateGroupCommand command = new CartItemViewState.UpdateGroupCommand(id, isError);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (final CartItemView cartItemView : this.views) {
            cartItemView.updateGroup(id, isError);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The queued command holds this list reference, and a reattached view gets the latest list
     * passed here.
     */
    @Override
    public void renderExcludedIngredients(List<KitchenCommentModel> comments) {
        CartItemViewState.RenderExcludedIngredientsCommand command = new CartItemViewState.RenderExcludedIngredientsCommand(comments);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (final CartItemView cartItemView : this.views) {
            cartItemView.renderExcludedIngredients(comments);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot navigation: queued while detached and delivered once, so later reattaches do not
     * reopen the combo list.
     */
    @Override
    public void navigateToComboItems(List<ComboModifierModel> models, String groupTitle) {
        CartItemViewState.NavigateToComboItemsCommand command = new CartItemViewState.NavigateToComboItemsCommand(models, groupTitle);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (final CartItemView cartItemView : this.views) {
            cartItemView.navigateToComboItems(models, groupTitle);
        }
        this.viewCommands.afterApply(command);
    }
    /**
     * Render Item
     */
    public class RenderItemCommand extends ViewCommand<CartItemView> {
        public final CatalogItemModel item;

        RenderItemCommand(CatalogItemModel catalogItemModel) {
            // AddToEndSingleStrategy matches commands by this tag string, which is also used by
            // RenderItemModifierCommand.
            super("renderItem", AddToEndSingleStrategy.class);
            this.item = catalogItemModel;
        }

        @Override
        public void apply(CartItemView mvpView) {
            // Runs when the queue is replayed to a newly attached view, repeating the original
            // call with the stored item.
            mvpView.renderItem(this.item);
        }
    }

    /**
     * Render Item Modifier
     */
    public class RenderItemModifierCommand extends ViewCommand<CartItemView> {
        public final CatalogItemModel.Modifier modifier;

        RenderItemModifierCommand(CatalogItemModel.Modifier modifier) {
            // Same renderItem tag as RenderItemCommand, so queuing one of them removes the other.
            super("renderItem", AddToEndSingleStrategy.class);
            this.modifier = modifier;
        }

        @Override
        public void apply(CartItemView mvpView) {
            mvpView.renderItem(this.modifier);
        }
    }

    /**
     * Render Modifiers
     */
    public class RenderModifiersCommand extends ViewCommand<CartItemView> {
        public final CatalogItemModel item;

        RenderModifiersCommand(CatalogItemModel itemModel) {
            super("renderModifiers", AddToEndSingleStrategy.class);
            this.item = itemModel;
        }

        @Override
        public void apply(CartItemView mvpView) {
            mvpView.renderModifiers(this.item);
        }
    }

    /**
     * Update group
     */
    public class UpdateGroupCommand extends ViewCommand<CartItemView> {
        /**
         * Holds the id argument under the name itemId; apply passes it back in the same position.
         */
        public final int itemId;
        public final boolean isError;

        UpdateGroupCommand(int id, boolean isError) {
            super("updateGroup", OneExecutionStateStrategy.class);
            this.itemId = id;
            this.isError = isError;
        }

        @Override
        public void apply(CartItemView mvpView) {
            mvpView.updateGroup(this.itemId, this.isError);
        }
    }

    /**
     * Error
     */
    public class ShowConnectionErrorCommand extends ViewCommand<CartItemView> {
        public final boolean visible;

        ShowConnectionErrorCommand(boolean value) {
            super("showConnectionErrorView", AddToEndSingleStrategy.class);
            this.visible = value;
        }

        @Override
        public void apply(CartItemView mvpView) {
            mvpView.showConnectionErrorView(this.visible);
        }
    }

    /**
     * Cart Count
     */
    public class UpdateCartCountCommand extends ViewCommand<CartItemView> {
        public final CatalogItemModel item;

        UpdateCartCountCommand(CatalogItemModel model) {
            super("updateCartCount", AddToEndSingleStrategy.class);
            this.item = model;
        }

        @Override
        public void apply(CartItemView mvpView) {
            mvpView.updateCartCount(this.item);
        }
    }

    /**
     * SCROLL TO SHOW REPLACEMENT MODIFIER GROUP
     */
    public class ScrollToReplacementCommand extends ViewCommand<CartItemView> {
        ScrollToReplacementCommand() {
            super("scrollToReplacementFenroMex", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartItemView mvpView) {
            mvpView.scrollToReplacementFenroMex();
        }
    }
    /**
     * SHOW COMBO ITEMS
     */
    public class NavigateToComboItemsCommand extends ViewCommand<CartItemView> {
        /**
         * The caller's list reference is stored as is; changes made to that list before replay are
         * seen when apply runs.
         */
        public final List<ComboModifierModel> models;
        public final String groupTitle;

        NavigateToComboItemsCommand(List<ComboModifierModel> models, String groupTitle) {
            super("navigateToComboItems", OneExecutionStateStrategy.class);
            this.models = models;
            this.groupTitle = groupTitle;
        }

        @Override
        public void apply(CartItemView mvpView) {
            mvpView.navigateToComboItems(this.models, this.groupTitle);
        }
    }

    /**
     * Render Excluded Ingredients
     */
    public class RenderExcludedIngredientsCommand extends ViewCommand<CartItemView> {
        public final List<KitchenCommentModel> comments;

        RenderExcludedIngredientsCommand(List<KitchenCommentModel> comments) {
            super("renderExcludedIngredients", AddToEndSingleStrategy.class);
            this.comments = comments;
        }

        @Override
        public void apply(CartItemView mvpView) {
            mvpView.renderExcludedIngredients(this.comments);
        }
    }

    /**
     * Show Set Product Dialog
     */
    public class ShowSetProductDialogCommand extends ViewCommand<CartItemView> {
        public final CatalogItemModel.SetProduct model;

        ShowSetProductDialogCommand(CatalogItemModel.SetProduct model) {
            super("showSetProductDialog", OneExecutionStateStrategy.class);
            this.model = model;
        }

        @Override
        public void apply(CartItemView mvpView) {
            mvpView.showSetProductDialog(this.model);
        }
    }
    /**
     * Cart Update
     */
    public class DoOnCartUpdateCommand extends ViewCommand<CartItemView> {
        public final Cart cart;

        DoOnCartUpdateCommand(Cart cart) {
            super("doOnCartUpdate", AddToEndSingleStrategy.class);
            this.cart = cart;
        }

        @Override
        public void apply(CartItemView mvpView) {
            mvpView.doOnCartUpdate(this.cart);
        }
    }

    /**
     * Loading
     */
    public class ShowLoadingCommand extends ViewCommand<CartItemView> {
        public final boolean loading;

        ShowLoadingCommand(boolean value) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = value;
        }

        @Override
        public void apply(CartItemView mvpView) {
            mvpView.showLoading(this.loading);
        }
    }

    /**
     * DEFAULT ERROR
     */
    public class ShowDefaultErrorCommand extends ViewCommand<CartItemView> {
        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(CartItemView mvpView) {
            mvpView.showDefaultError();
        }
    }

    /**
     * ERROR
     */
    public class ShowErrorCommand extends ViewCommand<CartItemView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CartItemView mvpView) {
            mvpView.showError(this.error);
        }
    }

    /**
     * FORMAT ERROR
     */
    public class ShowFormattedErrorCommand extends ViewCommand<CartItemView> {
        public final int resId;
        /**
         * The varargs array from showError is stored as the same reference, not copied.
         */
        public final Object[] formatArgs;

        ShowFormattedErrorCommand(int resId, Object[] formatArgs) {
            // Same showError tag as ShowErrorCommand; with SkipStrategy the queue never holds
            // either, so the shared tag does not make one replace the other.
            super("showError", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(CartItemView mvpView) {
            mvpView.showError(this.resId, this.formatArgs);
        }
    }

    /**
     * THROW ERROR
     */
    public class ShowThrowErrorCommand extends ViewCommand<CartItemView> {
        public final Throwable throwable;

        ShowThrowErrorCommand(Throwable throwable) {
            super("showThrowError", SkipStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(CartItemView mvpView) {
            mvpView.showThrowError(this.throwable);
        }
    }
}
