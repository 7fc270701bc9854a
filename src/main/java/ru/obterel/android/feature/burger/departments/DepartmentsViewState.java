/*
 * Records and forwards calls to DepartmentsView through Moxy. Each method wraps its arguments in a
 * ViewCommand and passes it to the viewCommands queue, whose strategy decides whether to keep it.
 * It then calls the same method on every attached view. Kept commands are replayed through their
 * apply methods when a view attaches later, so a recreated screen gets back the last department
 * list, view mode and flags. SkipStrategy commands are never queued, so messages and errors reach
 * only the views attached at call time and are lost when none are. Each command's first
 * constructor argument is its tag.
 */
package ru.obterel.android.feature.burger.departments;

import java.util.List;

import app.catalog2.DepartmentInfoModel;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.obterel.android.feature.burger.departments.DepartmentTypes.DepartmentType;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Every method keeps one order: beforeApply, then the view loop, then afterApply. The strategy
 * must see the command before any view runs it, and may drop it from the queue only after the
 * views have run it.
 */
public class DepartmentsViewState extends MvpViewState<DepartmentsView> implements DepartmentsView {

    @Override
    public void showDepartments(List<DepartmentInfoModel> departments) {
        InitDepartmentsCommand command = new InitDepartmentsCommand(departments);
        // Queues or skips the command according to its strategy, even when no view is attached, so
        // the department list is kept for a view that attaches later.
        viewCommands.beforeApply(command);
        // Returning here also skips afterApply, so a command whose strategy removes it after
        // execution stays queued until some view actually runs it.
        if(hasNotView())
            return;
        for (DepartmentsView view : views) {
            view.showDepartments(departments);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void highlightDepartment(DepartmentType type, int departmentId) {
        // Uses OneExecutionStateStrategy. If no view is attached, the command waits in the queue;
        // the first view to attach highlights the department once, and afterApply then removes it.
        // When a view is attached now, the command is removed at afterApply, so a later reattach
        // does not highlight it again.
        ShowDepartmentInChildFragmentCommand command = new ShowDepartmentInChildFragmentCommand(type, departmentId);
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (DepartmentsView view : views) {
            view.highlightDepartment(type, departmentId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showViewMode(DepartmentType type) {
        // The tag strategy removes any queued command tagged showChildFragment before adding this
        // one, so only the latest view mode is replayed.
        ShowChildFragmentCommand command = new ShowChildFragmentCommand(type);
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (DepartmentsView view : views) {
            view.showViewMode(type);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean value) {
        // setLoading is recorded as ShowConnectionErrorCommand, tagged showConnectionError, whose
        // apply calls setLoading. Calls of true then false leave only false queued.
        ShowConnectionErrorCommand command = new ShowConnectionErrorCommand(value);
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (DepartmentsView view : views) {
            view.setLoading(value);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setActive(boolean value) {
        // setActive is recorded as ShowLoadingCommand, whose apply calls setActive; only the last
        // value is kept for replay.
        ShowLoadingCommand command = new ShowLoadingCommand(value);
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (DepartmentsView view : views) {
            view.setActive(value);
        }
        viewCommands.afterApply(command);
    }

    public class InitDepartmentsCommand extends ViewCommand<DepartmentsView> {
        public final List<DepartmentInfoModel> departments;

        InitDepartmentsCommand(List<DepartmentInfoModel> departments) {
            // AddToEndSingleStrategy drops any earlier InitDepartmentsCommand and appends this
            // one, so a reattached view receives only the most recent list, and it receives it
            // last in replay order.
            super("initView", AddToEndSingleStrategy.class);
            this.departments = departments;
        }

        @Override
        public void apply(DepartmentsView mvpView) {
            mvpView.showDepartments(departments);
        }
    }

    public class ShowChildFragmentCommand extends ViewCommand<DepartmentsView> {
        public final DepartmentType type;

        ShowChildFragmentCommand(DepartmentType type) {
            super("showChildFragment", AddToEndSingleTagStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(DepartmentsView mvpView) {
            mvpView.showViewMode(type);
        }
    }

    public class ShowDepartmentInChildFragmentCommand extends ViewCommand<DepartmentsView> {
        public final DepartmentType type;
        public final int departmentId;

        ShowDepartmentInChildFragmentCommand(DepartmentType type, int departmentId) {
            // Tag is showDepartmentInChildFragment; the strategy is what makes the highlight
            // one-shot, as described at highlightDepartment.
            super("showDepartmentInChildFragment", OneExecutionStateStrategy.class);
            this.type = type;
            this.departmentId = departmentId;
        }

        @Override
        public void apply(DepartmentsView mvpView) {
            mvpView.highlightDepartment(type, departmentId);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<DepartmentsView> {
        public final boolean value;

        ShowLoadingCommand(boolean value) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(DepartmentsView mvpView) {
            mvpView.setActive(value);
        }
    }

    public class ShowConnectionErrorCommand extends ViewCommand<DepartmentsView> {
        public final boolean value;

        ShowConnectionErrorCommand(boolean value) {
            super("showConnectionError", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(DepartmentsView mvpView) {
            mvpView.setLoading(value);
        }
    }

    public class ShowMessageCommand extends ViewCommand<DepartmentsView> {
        public final int message;

        ShowMessageCommand(int message) {
            // SkipStrategy never puts the command in the queue, so a message sent while no view is
            // attached is not delivered later.
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DepartmentsView mvpView) {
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
        for (DepartmentsView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<DepartmentsView> {
        public final int resId;
        /**
         * Holds the varargs array exactly as it was passed to showFormattedMessage.
         */
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(DepartmentsView mvpView) {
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
        for (DepartmentsView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<DepartmentsView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(DepartmentsView mvpView) {
            mvpView.showError(e);
        }
    }

    @Override
    public void showError(Throwable e) {
        ShowErrorCommand command = new ShowErrorCommand(e);
        // Skipped, not queued: with no attached view, the error is neither shown nor kept.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DepartmentsView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<DepartmentsView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(DepartmentsView mvpView) {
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
        for (DepartmentsView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<DepartmentsView> {

        ShowDefaultErrorCommand() {
            // Has no arguments; like the other message and error commands, it is skipped rather
            // than queued.
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(DepartmentsView mvpView) {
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
        for (DepartmentsView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
