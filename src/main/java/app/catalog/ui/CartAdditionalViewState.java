/*
 * Moxy view state for CatalogMvpView: each view method becomes a command that is recorded in
 * viewCommands according to its strategy and then forwarded to every attached view. Recorded
 * commands let a view that attaches later be brought up to date. The strategy decides what is
 * kept: only the latest call for price, items, loading and button state, nothing for errors, and a
 * single delivery for the card dialog.
 */
package app.catalog.ui;

import java.util.List;

import app.cart.model.CartSummary;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class CartAdditionalViewState extends MvpViewState<CatalogMvpView> implements CatalogMvpView {

    /**
     * beforeApply records the command first, so when no view is attached the early return leaves
     * it queued for replay, and afterApply runs only once views have received the call. With
     * AddToEndSingleStrategy, calling this with 10 and then 12 while detached leaves only the 12
     * command to replay.
     */
    @Override
    public void showTotalPrice(float price) {
        UpdatePriceCommand command = new UpdatePriceCommand(price);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CatalogMvpView view : views) {
            view.showTotalPrice(price);
        }
        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy keeps nothing, so an error raised while no view is attached is lost rather than
     * shown later.
     */
    @Override
    public void showError(Throwable throwable) {
        ShowErrorCommand command = new ShowErrorCommand(throwable);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CatalogMvpView view : views) {
            view.showError(throwable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Only the latest list is kept for replay; the command holds the list by reference, so later
     * changes to it show up when it is replayed.
     */
    @Override
    public void showItems(List<CartSummary> list) {
        RenderAdditionalCommand command = new RenderAdditionalCommand(list);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CatalogMvpView view : views) {
            view.showItems(list);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Only the most recent loading flag is kept for replay.
     */
    @Override
    public void setActive(boolean loading) {
        ShowLoadingCommand command = new ShowLoadingCommand(loading);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CatalogMvpView view : views) {
            view.setActive(loading);
        }
        viewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy queues the command in beforeApply and removes it in afterApply, so
     * the dialog is shown once: right away if a view is attached, otherwise on the first view that
     * attaches later.
     */
    @Override
    public void showCardDialog() {
        SendSuccessResultCommand command = new SendSuccessResultCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CatalogMvpView view : views) {
            view.showCardDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Only the most recent enabled flag is kept for replay.
     */
    @Override
    public void setButtonEnabled(boolean enable) {
        EnableClearButtonCommand command = new EnableClearButtonCommand(enable);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CatalogMvpView view : views) {
            view.setButtonEnabled(enable);
        }
        viewCommands.afterApply(command);
    }

    public class RenderAdditionalCommand extends ViewCommand<CatalogMvpView> {
        public final List<CartSummary> items;

        RenderAdditionalCommand(List<CartSummary> list) {
            super("renderAdditional", AddToEndSingleStrategy.class);
            this.items = list;
        }

        @Override
        public void apply(CatalogMvpView catalogMvpView) {
            catalogMvpView.showItems(this.items);
        }
    }

    public class ShowErrorCommand extends ViewCommand<CatalogMvpView> {
        public final Throwable error;

        ShowErrorCommand(Throwable throwable) {
            super("showThrowError", SkipStrategy.class);
            this.error = throwable;
        }

        @Override
        public void apply(CatalogMvpView catalogMvpView) {
            catalogMvpView.showError(this.error);
        }
    }

    public class UpdatePriceCommand extends ViewCommand<CatalogMvpView> {
        public final float totalPrice;

        UpdatePriceCommand(float totalPrice) {
            super("updateAdditionalPrice", AddToEndSingleStrategy.class);
            this.totalPrice = totalPrice;
        }

        @Override
        public void apply(CatalogMvpView catalogMvpView) {
            catalogMvpView.showTotalPrice(this.totalPrice);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CatalogMvpView> {
        public final boolean value;

        ShowLoadingCommand(boolean value) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(CatalogMvpView catalogMvpView) {
            catalogMvpView.setActive(this.value);
        }
    }

    /**
     * Carries no data; applying it calls showCardDialog.
     */
    public class SendSuccessResultCommand extends ViewCommand<CatalogMvpView> {
        SendSuccessResultCommand() {
            super("sendSuccessResult", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CatalogMvpView catalogMvpView) {
            catalogMvpView.showCardDialog();
        }
    }

    public class EnableClearButtonCommand extends ViewCommand<CatalogMvpView> {
        public final boolean enable;

        EnableClearButtonCommand(boolean enable) {
            super("enableClearButton", AddToEndSingleStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(CatalogMvpView catalogMvpView) {
            catalogMvpView.setButtonEnabled(this.enable);
        }
    }

    public class ShowMessageCommand extends ViewCommand<CatalogMvpView> {
        public final int message;

        ShowMessageCommand(int message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CatalogMvpView mvpView) {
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
        for (CatalogMvpView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<CatalogMvpView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(CatalogMvpView mvpView) {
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
        for (CatalogMvpView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<CatalogMvpView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CatalogMvpView mvpView) {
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
        for (CatalogMvpView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<CatalogMvpView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(CatalogMvpView mvpView) {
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
        for (CatalogMvpView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
