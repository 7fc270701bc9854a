package ru.obterel.android.feature.burger.departments;

import java.util.List;

import app.catalog2.DepartmentInfoModel;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.obterel.android.feature.burger.departments.DepartmentsPresenter.DepartmentType;

public class DepartmentsViewState extends MvpViewState<DepartmentsView> implements DepartmentsView {

    @Override
    public void showDepartments(List<DepartmentInfoModel> departments) {
        InitDepartmentsCommand command = new InitDepartmentsCommand(departments);
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (DepartmentsView view : views) {
            view.showDepartments(departments);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDepartmentInChildFragment(DepartmentType type, int departmentId) {
        ShowDepartmentInChildFragmentCommand command = new ShowDepartmentInChildFragmentCommand(type, departmentId);
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (DepartmentsView view : views) {
            view.showDepartmentInChildFragment(type, departmentId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showChildFragment(DepartmentType type) {
        ShowChildFragmentCommand command = new ShowChildFragmentCommand(type);
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (DepartmentsView view : views) {
            view.showChildFragment(type);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showConnectionError(boolean value) {
        ShowConnectionErrorCommand command = new ShowConnectionErrorCommand(value);
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (DepartmentsView view : views) {
            view.showConnectionError(value);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean value) {
        ShowLoadingCommand command = new ShowLoadingCommand(value);
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (DepartmentsView view : views) {
            view.showLoading(value);
        }
        viewCommands.afterApply(command);
    }

    public class InitDepartmentsCommand extends ViewCommand<DepartmentsView> {
        public final List<DepartmentInfoModel> departments;

        InitDepartmentsCommand(List<DepartmentInfoModel> departments) {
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
            mvpView.showChildFragment(type);
        }
    }

    public class ShowDepartmentInChildFragmentCommand extends ViewCommand<DepartmentsView> {
        public final DepartmentType type;
        public final int departmentId;

        ShowDepartmentInChildFragmentCommand(DepartmentType type, int departmentId) {
            super("showDepartmentInChildFragment", OneExecutionStateStrategy.class);
            this.type = type;
            this.departmentId = departmentId;
        }

        @Override
        public void apply(DepartmentsView mvpView) {
            mvpView.showDepartmentInChildFragment(type, departmentId);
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
            mvpView.showLoading(value);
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
            mvpView.showConnectionError(value);
        }
    }

}
