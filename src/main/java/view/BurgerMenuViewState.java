/*
 * Records every BurgerMenuView call for Moxy and passes it on, so a menu view that attaches later,
 * or is recreated, can be brought up to date. Each public method wraps its arguments in a matching
 * ViewCommand and hands it to viewCommands.beforeApply, where the command's strategy decides
 * whether to save it. The method then calls the same method on each attached view, and finally
 * calls afterApply. The five menu calls use AddToEndSingleStrategy, which keeps only the latest
 * command of each kind for replay through apply. The BaseView message and error calls use
 * SkipStrategy, so only the views attached at that moment receive them.
 */
package view;

import app.model2.User;
import app.settings.AppSettings;
import java.util.List;
import menu.MenuItem;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.ViewCommand;

/**
 * views and viewCommands are inherited from MvpViewState; a presenter calls this object where it
 * would call the real view, and attached views are reached only through it.
 */
public class BurgerMenuViewState extends MvpViewState<BurgerMenuView> implements BurgerMenuView {

    /**
     * The list is stored as given, not copied, and is handed back unchanged when the command is
     * replayed.
     */
    public class ShowNavigationItemsCommand extends ViewCommand<BurgerMenuView> {
        public final List<MenuItem> items;

        ShowNavigationItemsCommand(List<MenuItem> items) {
            super("showNavigationItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(BurgerMenuView mvpView) {
            mvpView.showNavigationItems(items);
        }
    }

    @Override
    public void showNavigationItems(List<MenuItem> items) {
        ShowNavigationItemsCommand command = new ShowNavigationItemsCommand(items);
        // Saving happens before the attached-view check, so the latest rows are kept even with no
        // view; calling with list A and then list B leaves only B saved.
        this.viewCommands.beforeApply(command);
        // With no view attached the method stops here; afterApply does nothing for
        // AddToEndSingleStrategy, so skipping it loses nothing.
        if (hasNotView()) {
            return;
        }
        // Views attached now get the call directly rather than through apply, each with the same
        // list instance.
        for (BurgerMenuView view : this.views) {
            view.showNavigationItems(items);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowUserCommand extends ViewCommand<BurgerMenuView> {
        public final User user;

        /**
         * The user may be null, as the interface declares User?, and a null is saved like any
         * other value: showUser(u) then showUser(null) while detached leaves a later view showing
         * no user.
         */
        ShowUserCommand(User user) {
            super("showUser", AddToEndSingleStrategy.class);
            this.user = user;
        }

        @Override
        public void apply(BurgerMenuView mvpView) {
            mvpView.showUser(user);
        }
    }

    @Override
    public void showUser(User user) {
        ShowUserCommand command = new ShowUserCommand(user);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BurgerMenuView view : this.views) {
            view.showUser(user);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Settings and user travel in one command, so a replay always pairs the settings with the user
     * they were shown for; a newer call replaces both at once.
     */
    public class ShowSettingsCommand extends ViewCommand<BurgerMenuView> {
        public final AppSettings settings;
        public final User user;

        ShowSettingsCommand(AppSettings settings, User user) {
            super("showSettings", AddToEndSingleStrategy.class);
            this.settings = settings;
            this.user = user;
        }

        @Override
        public void apply(BurgerMenuView mvpView) {
            mvpView.showSettings(settings, user);
        }
    }

    @Override
    public void showSettings(AppSettings settings, User user) {
        ShowSettingsCommand command = new ShowSettingsCommand(settings, user);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BurgerMenuView view : this.views) {
            view.showSettings(settings, user);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowUnreadMessagesCommand extends ViewCommand<BurgerMenuView> {
        public final boolean exist;

        ShowUnreadMessagesCommand(boolean exist) {
            // Only the latest flag is kept: true followed by false replays as false.
            super("showUnreadMessages", AddToEndSingleStrategy.class);
            this.exist = exist;
        }

        @Override
        public void apply(BurgerMenuView mvpView) {
            mvpView.showUnreadMessages(exist);
        }
    }

    @Override
    public void showUnreadMessages(boolean exist) {
        ShowUnreadMessagesCommand command = new ShowUnreadMessagesCommand(exist);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BurgerMenuView view : this.views) {
            view.showUnreadMessages(exist);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowSelfDepartmentsCountCommand extends ViewCommand<BurgerMenuView> {
        public final int count;

        ShowSelfDepartmentsCountCommand(int count) {
            // The count is stored as passed, with no range check, so zero or a negative value
            // reaches the view unchanged.
            super("showSelfDepartmentsCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(BurgerMenuView mvpView) {
            mvpView.showSelfDepartmentsCount(count);
        }
    }

    @Override
    public void showSelfDepartmentsCount(int count) {
        ShowSelfDepartmentsCountCommand command = new ShowSelfDepartmentsCountCommand(count);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BurgerMenuView view : this.views) {
            view.showSelfDepartmentsCount(count);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<BurgerMenuView> {
        public final int message;

        ShowMessageCommand(int message) {
            // SkipStrategy saves nothing in beforeApply, so a message sent while no view is
            // attached is lost, and a view that attaches later never sees it.
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BurgerMenuView mvpView) {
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
        for (BurgerMenuView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<BurgerMenuView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            // The varargs array is kept as the same array object, not copied.
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(BurgerMenuView mvpView) {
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
        for (BurgerMenuView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<BurgerMenuView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            // A Throwable sent here is never replayed, so a recreated view does not show an old
            // error again.
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(BurgerMenuView mvpView) {
            mvpView.showError(e);
        }
    }

    @Override
    public void showError(Throwable e) {
        ShowErrorCommand command = new ShowErrorCommand(e);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BurgerMenuView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<BurgerMenuView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(BurgerMenuView mvpView) {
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
        for (BurgerMenuView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<BurgerMenuView> {

        ShowDefaultErrorCommand() {
            // The call carries no data; like the other skipped calls it reaches only the views
            // attached when it is made.
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(BurgerMenuView mvpView) {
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
        for (BurgerMenuView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
