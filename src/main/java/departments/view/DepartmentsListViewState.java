/*
 * Forwards departments-list calls to every attached view and records each one as a Moxy command,
 * so views that attach later receive the recorded state.
 */
package departments.view;

import java.util.List;

import app.catalog2.DepartmentInfoModel;
import views.DepartmentsListView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class DepartmentsListViewState extends MvpViewState<DepartmentsListView> implements DepartmentsListView {

    @Override
    public void showDepartments(final List<DepartmentInfoModel> data) {
        RenderDepartmentsCommand command = new RenderDepartmentsCommand(data);
        // The command is recorded before the no-view check, so a call made while no view is
        // attached is still kept for replay according to its strategy.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DepartmentsListView view : views) {
            view.showDepartments(data);
        }

        // Runs only after delivery to the current views; the early return skips it.
        viewCommands.afterApply(command);
    }

    @Override
    public void scrollToDepartment(final int departmentId) {
        ScrollToDepartmentCommand command = new ScrollToDepartmentCommand(departmentId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DepartmentsListView view : views) {
            view.scrollToDepartment(departmentId);
        }

        viewCommands.afterApply(command);
    }

    public class RenderDepartmentsCommand extends ViewCommand<DepartmentsListView> {

        public final List<DepartmentInfoModel> departments;

        RenderDepartmentsCommand(List<DepartmentInfoModel> data) {
            // AddToEndSingleStrategy keeps just the latest command with this tag, so a reattached
            // view receives only the most recent list.
            super("renderDepartments", AddToEndSingleStrategy.class);

            departments = data;
        }

        @Override
        public void apply(DepartmentsListView mvpView) {
            mvpView.showDepartments(departments);
        }

    }

    public class ScrollToDepartmentCommand extends ViewCommand<DepartmentsListView> {

        public final int departmentId;

        ScrollToDepartmentCommand(int departmentId) {
            // SkipStrategy does not keep the command, so a scroll requested while no view is
            // attached is lost.
            super("scrollToDepartment", SkipStrategy.class);

            this.departmentId = departmentId;
        }

        @Override
        public void apply(DepartmentsListView mvpView) {
            mvpView.scrollToDepartment(departmentId);
        }

    }
}
