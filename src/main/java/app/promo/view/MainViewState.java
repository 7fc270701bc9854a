/*
 * Implements CheckoutView by turning each call into a Moxy command, offering it to the command
 * queue, then passing the call to every attached view. Five commands use AddToEndSingleStrategy,
 * so the queue keeps only the latest of each command class and replays it to views that attach
 * later; the error command uses SkipStrategy and is never replayed. Each method follows the same
 * order: beforeApply, the no-view check, delivery, then afterApply.
 */
package app.promo.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.model2.User;
import app.settings.AppSettings;
import menu.MenuItem;

public class MainViewState extends MvpViewState<CheckoutView> implements CheckoutView {
    @Override
    public void showUser(User user) {

        app.promo.view.MainViewState.ShowUserDataCommand command =
                new app.promo.view.MainViewState.ShowUserDataCommand(user);
        // Queued before the no-view check, so with no view attached the latest user is still
        // stored and shown once a view attaches.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply as well as delivery.
        if (hasNotView()) {
            return;
        }

        for (CheckoutView view : views) {
            view.showUser(user);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCount(int departmentsCount) {

        // The command class names differ from the method names; since AddToEndSingleStrategy
        // replaces by command class, each method must keep its own class.
        app.promo.view.MainViewState.ShowDepartmentsCommand command =
                new MainViewState.ShowDepartmentsCommand(departmentsCount);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckoutView view : views) {
            view.showCount(departmentsCount);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showVisibility(boolean visibility) {

        app.promo.view.MainViewState.ShowUnreadMessagesCommand command =
                new MainViewState.ShowUnreadMessagesCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckoutView view : views) {
            view.showVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSettings(AppSettings settings, User user) {

        // Settings and user travel together in one command, so a replay always restores them as a
        // pair.
        app.promo.view.MainViewState.ShowBonusProgramCommand command =
                new MainViewState.ShowBonusProgramCommand(settings, user);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckoutView view : views) {
            view.showSettings(settings, user);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable error) {

        app.promo.view.MainViewState.ShowThrowErrorCommand command =
                new MainViewState.ShowThrowErrorCommand(error);
        // SkipStrategy means an error raised while no view is attached is dropped, not deferred.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckoutView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showItems(List<MenuItem> links) {

        // The command keeps the list reference it is given, so later changes to that list show up
        // when it is replayed.
        app.promo.view.MainViewState.ShowNavigationItemsCommand command =
                new MainViewState.ShowNavigationItemsCommand(links);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckoutView view : views) {
            view.showItems(links);
        }

        viewCommands.afterApply(command);
    }

    public class ShowUserDataCommand extends ViewCommand<CheckoutView> {

        public final User user;

        ShowUserDataCommand(final User user) {
            // AddToEndSingleStrategy removes any earlier command of this class and appends this
            // one, so only the latest user is replayed.
            super("showUserData", AddToEndSingleStrategy.class);
            this.user = user;
        }

        @Override
        public void apply(final CheckoutView mvpView) {
            mvpView.showUser(user);
        }

    }

    public class ShowDepartmentsCommand extends ViewCommand<CheckoutView> {

        public final int count;

        ShowDepartmentsCommand(final int count) {
            super("showDepartments", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(final CheckoutView mvpView) {
            mvpView.showCount(count);
        }

    }

    public class ShowBonusProgramCommand extends ViewCommand<CheckoutView> {

        public final AppSettings settings;
        public final User user;

        ShowBonusProgramCommand(final AppSettings settings, User user) {
            super("showBonusProgram", AddToEndSingleStrategy.class);
            this.settings = settings;
            this.user = user;
        }

        @Override
        public void apply(final CheckoutView mvpView) {
            mvpView.showSettings(settings, user);
        }

    }

    public class ShowUnreadMessagesCommand extends ViewCommand<CheckoutView> {

        public final boolean visible;

        ShowUnreadMessagesCommand(final boolean visibility) {
            // Replaying restores the last visibility value; for example calls with true then false
            // leave only false queued.
            super("showUnreadMessages", AddToEndSingleStrategy.class);
            visible = visibility;
        }

        @Override
        public void apply(final CheckoutView mvpView) {
            mvpView.showVisibility(visible);
        }

    }

    public class ShowNavigationItemsCommand extends ViewCommand<CheckoutView> {

        public final List<MenuItem> items;

        ShowNavigationItemsCommand(final List<MenuItem> links) {
            super("showNavigationItems", AddToEndSingleStrategy.class);
            items = links;
        }

        @Override
        public void apply(final CheckoutView mvpView) {
            mvpView.showItems(items);
        }

    }

    public class ShowThrowErrorCommand extends ViewCommand<CheckoutView> {

        public final Throwable error;

        ShowThrowErrorCommand(final Throwable throwable) {
            // Not stored, so views attaching later never receive this error.
            super("showThrowError", SkipStrategy.class);
            error = throwable;
        }

        @Override
        public void apply(final CheckoutView mvpView) {
            mvpView.showError(error);
        }

    }

    public class ShowMessageCommand extends ViewCommand<CheckoutView> {
        public final int message;

        ShowMessageCommand(int message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CheckoutView mvpView) {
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
        for (CheckoutView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<CheckoutView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(CheckoutView mvpView) {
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
        for (CheckoutView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<CheckoutView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CheckoutView mvpView) {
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
        for (CheckoutView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<CheckoutView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(CheckoutView mvpView) {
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
        for (CheckoutView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }

    public class SetActiveCommand extends ViewCommand<CheckoutView> {
        public final boolean active;

        SetActiveCommand(boolean active) {
            super("setActive", AddToEndSingleStrategy.class);
            this.active = active;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.setActive(active);
        }
    }

    @Override
    public void setActive(boolean active) {
        SetActiveCommand command = new SetActiveCommand(active);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CheckoutView view : this.views) {
            view.setActive(active);
        }
        this.viewCommands.afterApply(command);
    }
}
