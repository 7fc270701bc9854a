/*
 * Sits between the sort presenter and its views. Each view method wraps its arguments in a command
 * and records it in the view-command queue. It then forwards the call to every attached view and
 * finishes with afterApply. With no view attached, only the queued command remains, to be replayed
 * when a view attaches. Each command carries a strategy that decides whether it is kept for
 * replay.
 */
package app.cache.sort;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.model2.CatalogSortModel;
import sortview.SortCatalogView;

public class SortCatalogViewState extends MvpViewState<SortCatalogView> implements SortCatalogView {

    @Override
    public void closeDialog() {

        SuccessSendSortCommand onSuccessSendSortCommand = new SuccessSendSortCommand();
        viewCommands.beforeApply(onSuccessSendSortCommand);

        // Returning here skips afterApply, so the command stays queued exactly as beforeApply left
        // it.
        if (hasNotView()) return;

        for (SortCatalogView view : views) {
            view.closeDialog();
        }

        viewCommands.afterApply(onSuccessSendSortCommand);
    }

    @Override
    public void showSortList(List<CatalogSortModel> sortList, CatalogSortModel currentSortModel) {

        ShowSortListCommand onShowSortListCommand = new ShowSortListCommand(sortList, currentSortModel);
        viewCommands.beforeApply(onShowSortListCommand);

        if (hasNotView()) return;

        for (SortCatalogView view : views) {
            view.showSortList(sortList, currentSortModel);
        }

        viewCommands.afterApply(onShowSortListCommand);
    }

    @Override
    public void showErrorMessage(String error) {

        ShowErrorCommand onShowErrorCommand = new ShowErrorCommand(error);
        viewCommands.beforeApply(onShowErrorCommand);

        if (hasNotView()) return;

        for (SortCatalogView view : views) {
            view.showErrorMessage(error);
        }

        viewCommands.afterApply(onShowErrorCommand);
    }

    public class SuccessSendSortCommand extends ViewCommand<SortCatalogView> {
        SuccessSendSortCommand() {
            // OneExecutionStateStrategy keeps the success signal only until it has been applied
            // once, so a reattached view does not receive it again.
            super("onSuccessSendSort", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SortCatalogView mvpView) {
            mvpView.closeDialog();
        }
    }

    public class ShowSortListCommand extends ViewCommand<SortCatalogView> {

        public final List<CatalogSortModel> sortList;
        public final CatalogSortModel currentSortModel;

        ShowSortListCommand(List<CatalogSortModel> sortList, CatalogSortModel currentSortModel) {
            // AddToEndSingleStrategy replaces any earlier showSortList command, so a newly
            // attached view gets only the latest list and selection.
            super("showSortList", AddToEndSingleStrategy.class);
            this.sortList = sortList;
            this.currentSortModel = currentSortModel;
        }

        @Override
        public void apply(SortCatalogView mvpView) {
            mvpView.showSortList(sortList, currentSortModel);
        }
    }

    public class ShowErrorCommand extends ViewCommand<SortCatalogView> {

        public final String error;

        ShowErrorCommand(String error) {
            // SkipStrategy does not keep the command, so an error reported while no view is
            // attached is never shown.
            super("showError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SortCatalogView mvpView) {
            mvpView.showErrorMessage(error);
        }
    }

    public class ShowMessageCommand extends ViewCommand<SortCatalogView> {
        public final int message;

        ShowMessageCommand(int message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SortCatalogView mvpView) {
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
        for (SortCatalogView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<SortCatalogView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(SortCatalogView mvpView) {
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
        for (SortCatalogView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorViewCommand extends ViewCommand<SortCatalogView> {
        public final Throwable e;

        ShowErrorViewCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(SortCatalogView mvpView) {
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
        for (SortCatalogView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<SortCatalogView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(SortCatalogView mvpView) {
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
        for (SortCatalogView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
